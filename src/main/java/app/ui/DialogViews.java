/*
 * Binds the named actors of a dialog layout to public fields, using one of three name sets chosen
 * by kind. Kind 0 binds a dialog's labels, groups, images and buttons. Kind 2 binds the reward
 * chest's actors. Every other kind binds numbered price labels, time labels, groups and images
 * into the same fields.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import app.ui.actor.ActionButton;
import app.ui.actor.BuyButton;
import app.ui.actor.SpineActor;

public class DialogViews {

    /**
     * Only 0 and 2 have their own branches; every other value uses the default names.
     */
    public final int kind;

    public Label coinLabel;
    public Label infoLabel;
    public Label levelLabel;
    /**
     * These Object fields hold ActionButton or BuyButton actors for kind 0 but Label actors in the
     * default branch. Callers must check kind before casting them.
     */
    public Object watchAd;
    public Object buyButton;
    public Object playButton;
    public Group buyGroup;
    public Group dialogGroup;
    public Group difficultyGroup;
    public Group pointerGroup;
    public Image coinImage;
    public Image dialogBg;
    public Label difficultyLabel;
    public Image difficultyLabelBg;
    public Image targetDescImg;
    public Object watchAdGroup;
    /** Kind 2, the reward chest (CommonRewardDialog): "claim" BuyButton, "chest" SpineActor, "messageLabel", "messageGroup", "root" (the panel). */
    public Object claimButton;
    public Object chestSpine;
    public Object messageLabel;
    public Object messageGroup;
    public Group root;

    public DialogViews(int kind) {
        this.kind = kind;
    }

    /**
     * findActor yields null for a missing name. An actor of another type throws ClassCastException
     * at its cast.
     */
    public void bindActors(Group root) {
        switch (kind) {
            case 0:
                coinLabel = (Label) root.findActor("coinLabel");
                infoLabel = (Label) root.findActor("infoLabel");
                levelLabel = (Label) root.findActor("levelLabel");
                buyGroup = (Group) root.findActor("buyGroup");
                dialogGroup = (Group) root.findActor("dialogGroup");
                difficultyGroup = (Group) root.findActor("difficultyGroup");
                pointerGroup = (Group) root.findActor("pointerGroup");
                Group targetDescGroup = (Group) root.findActor("targetDescGroup");
                watchAdGroup = (Group) root.findActor("watchAdGroup");
                watchAd = (ActionButton) root.findActor("watchAd");
                coinImage = (Image) root.findActor("coin");
                dialogBg = (Image) root.findActor("dialogBg");
                difficultyLabelBg = (Image) root.findActor("difficultyLabelBg");
                targetDescImg = (Image) root.findActor("targetDescImg");
                Image titleBg = (Image) root.findActor("titleBg");
                ImageButton closeButton = (ImageButton) root.findActor("close");
                buyButton = (BuyButton) root.findActor("buy");
                playButton = (BuyButton) root.findActor("play");
                difficultyLabel = (Label) root.findActor("difficultyLabel");

                return;

            case 2:
                claimButton = (BuyButton) root.findActor("claim");
                chestSpine = (SpineActor) root.findActor("chest");
                messageLabel = (Label) root.findActor("messageLabel");
                messageGroup = (Group) root.findActor("messageGroup");
                // This looks up a child named "root" and stores it in the field, which the
                // parameter of the same name hides.
                this.root = (Group) root.findActor("root");
                return;

            // The default branch reuses kind 0 fields under different names: coinLabel to
            // levelLabel and difficultyLabel take the four price labels, and the Object fields
            // take the time labels.
            default:
                coinLabel = (Label) root.findActor("priceLabbel1");
                infoLabel = (Label) root.findActor("priceLabel2");
                levelLabel = (Label) root.findActor("priceLabel3");
                difficultyLabel = (Label) root.findActor("priceLabel4");
                watchAdGroup = (Label) root.findActor("timeLabel");
                watchAd = (Label) root.findActor("timeLabel1");
                Label timeLabel2 = (Label) root.findActor("timeLabel2");
                buyButton = (Label) root.findActor("timeLabel3");
                playButton = (Label) root.findActor("timeLabel4");
                buyGroup = (Group) root.findActor("group1");
                dialogGroup = (Group) root.findActor("group2");
                difficultyGroup = (Group) root.findActor("group3");
                pointerGroup = (Group) root.findActor("group4");
                Group timeGroup = (Group) root.findActor("timeGroup");
                coinImage = (Image) root.findActor("img1");
                dialogBg = (Image) root.findActor("img2");
                difficultyLabelBg = (Image) root.findActor("img3");
                targetDescImg = (Image) root.findActor("img4");
                ImageButton close = (ImageButton) root.findActor("close");

                return;
        }
    }

}
