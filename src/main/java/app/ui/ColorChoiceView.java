/*
 * Binds two Image actors from a Group by name, with the constructor's variant choosing between two
 * sets of names.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ColorChoiceView {
    public final int variant;
    public Image colorBImage, colorAImage;
    public void bindActors(Group container) {
        switch (variant) {
            case 0:
                // In variant 0 the names cross over: colorBImage comes from the actor named colorA
                // and colorAImage from colorB.
                colorBImage = (Image) container.findActor("colorA");
                colorAImage = (Image) container.findActor("colorB");
                return;
            default:
                colorBImage = (Image) container.findActor("img");
                colorAImage = (Image) container.findActor("ok");
                break;
        }
    }
    public ColorChoiceView(int i) {
        variant = i;
    }
}
