/*
 * Looks up three Image actors by name inside a libGDX Group and keeps them in public fields; the
 * variant fixed at construction picks which set of actor names is used.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class AvatarView {
    public final int variant;
    public Image headImage, headImageBg, vipImage;

    public void bindActors(Group container) {
        switch (variant) {
            case 0:
                headImage = (Image) container.findActor("headImage");
                headImageBg = (Image) container.findActor("headImageBg");
                vipImage = (Image) container.findActor("vip");
                return;
            default:
                // Every variant other than 0 lands here and fills the same three fields from
                // differently named actors.
                headImage = (Image) container.findActor("bg");
                headImageBg = (Image) container.findActor("direct");
                vipImage = (Image) container.findActor("img");
                break;
        }
    }
    public AvatarView(int i) {
        variant = i;
    }
}
