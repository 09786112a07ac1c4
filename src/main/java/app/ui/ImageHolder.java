/*
 * Holds one public Image, which stays null until a caller assigns it.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ImageHolder {
    public Image image;
}
