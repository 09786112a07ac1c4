package app.ui.actor;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The home's reward widget slot (MainScreenWidgets.rewardWidget); nothing assigns or reads it.
 */
public class RewardWidget extends Group {
}
