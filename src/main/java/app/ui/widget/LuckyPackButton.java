package app.ui.widget;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The lucky pack that flies across the home screen; the layout element LuckyPackButton builds it
 * with its image as a child, and a tap opens the lucky pack dialog.
 */
public class LuckyPackButton extends Group {
}
