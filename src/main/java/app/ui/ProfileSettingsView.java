/*
 * Looks up a profile panel's or a settings panel's actors by name under a root group, choosing the
 * name set from the mode fixed at construction. Mode 0 reads the profile names, and any other mode
 * stores the settings actors in the same fields. After the lookup, bindViews copies five fields
 * into alias fields, so code can use either set of names for the same actors.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.actor.BuyButton;

public class ProfileSettingsView {
    /**
     * Only 0 has its own branch; every other value selects the settings names.
     */
    public final int mode;

    public ProfileSettingsView(int mode) {
        this.mode = mode;
    }

    public Label challengeLevelLabel;
    public Label coinLabel;
    /**
     * Object-typed fields let the two branches store different types. For example, idlLabel gets
     * the Label "idlLabel" in mode 0 and the Image "soundOff" otherwise.
     */
    public Object idlLabel;
    public Object passLevelLabel;
    public Object rankLabel;
    public Object scoreLabel;
    public Object nameLabel;
    public Image head;
    public Image vip;
    public Object copyButton;
    public Object editNameButton;
    public BuyButton editHeadButton;
    public BuyButton logoutButton;
    /** The settings and profile dialogs' names for challengeLevelLabel, head, vip, idlLabel, passLevelLabel. */
    public Label topLabel;
    public Image headImage;
    public Image vipImage;
    public Object idLabel;
    public Object passLabel;

    /**
     * A name missing from the tree leaves its field null. An actor of an unexpected type makes the
     * cast throw ClassCastException.
     */
    public void bindViews(Group rootGroup) {
        switch (mode) {
            case 0: {
                challengeLevelLabel = (Label) rootGroup.findActor("challengeLevelLabel");
                coinLabel = (Label) rootGroup.findActor("coinLabel");
                idlLabel = (Label) rootGroup.findActor("idlLabel");
                passLevelLabel = (Label) rootGroup.findActor("passLevelLabel");
                rankLabel = (Label) rootGroup.findActor("rankLabel");
                scoreLabel = (Label) rootGroup.findActor("scoreLabel");
                nameLabel = (Label) rootGroup.findActor("nameLabel");
                head = (Image) rootGroup.findActor("head");
                vip = (Image) rootGroup.findActor("vip");
                ImageButton closeButton = (ImageButton) rootGroup.findActor("close");
                copyButton = (ImageButton) rootGroup.findActor("copy");
                editNameButton = (ImageButton) rootGroup.findActor("editName");
                editHeadButton = (BuyButton) rootGroup.findActor("editHead");
                logoutButton = (BuyButton) rootGroup.findActor("logout");
                break;
            }
            // Settings names go into the profile fields. For example, coinLabel gets "title", and
            // head and vip get the "musicOff" and "musicOn" images.
            default: {
                challengeLevelLabel = (Label) rootGroup.findActor("version");
                head = (Image) rootGroup.findActor("musicOff");
                vip = (Image) rootGroup.findActor("musicOn");
                idlLabel = (Image) rootGroup.findActor("soundOff");
                passLevelLabel = (Image) rootGroup.findActor("soundOn");
                ImageButton closeButton = (ImageButton) rootGroup.findActor("close");
                editHeadButton = (BuyButton) rootGroup.findActor("connect");
                logoutButton = (BuyButton) rootGroup.findActor("language");
                rankLabel = (BuyButton) rootGroup.findActor("menu");
                scoreLabel = (BuyButton) rootGroup.findActor("privacyPolicy");
                nameLabel = (BuyButton) rootGroup.findActor("profile");
                copyButton = (BuyButton) rootGroup.findActor("redeemCode");
                editNameButton = (BuyButton) rootGroup.findActor("restorePurchases");
                coinLabel = (Label) rootGroup.findActor("title");
                break;
            }
        }
        // These copies run after either branch, so the aliases always match this call's lookups.
        // They copy references once, though: replacing challengeLevelLabel later does not change
        // topLabel until bindViews runs again.
        topLabel = challengeLevelLabel;
        headImage = head;
        vipImage = vip;
        idLabel = idlLabel;
        passLabel = passLevelLabel;
    }
}
