/*
 * Holds the lucky pack dialog's labels, groups, images and buttons as public fields, so the dialog
 * and its callbacks can reach them; it has no behaviour, and every field starts null.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.actor.BuyButton;
import app.ui.actor.ProgressBar;

/**
 * Plain holder of the lucky pack dialog's actors (app.dialog.LuckyPackDialog.initUI assigns them).
 */
public class LuckyPackViews {
    public Label coinsLabel, infoLabel, littleLabel, remindLabel, btnLabel;
    public Group coinGroup, doubleRewardGroup, infoGroup;
    public Image adIcon, bg1, bg2, bg3, bg4, bg5, bg6, coinImage;
    public ImageButton closeButton;
    public BuyButton receiveButton, doubleRewardButton;
    public ProgressBar progressBar;

    /**
     * The callbacks' names for the same actors: watchButton = watchArea = doubleRewardButton,
     * buttonLabel = loadingLabel = btnLabel, multiplierLabel = coinsLabel, multiplierGroup =
     * rewardCard = coinGroup, badgeImage = adIcon, adButton = doubleRewardGroup, rewardLabel =
     * infoLabel, claimedIcon = infoGroup.
     */
    public Actor watchButton, watchArea, adButton, badgeImage, claimedIcon;
    /**
     * Nothing here ties these names to the fields above: each alias stays null until the dialog
     * assigns the same actor to it, so both names must be set together.
     */
    public Label buttonLabel, loadingLabel, multiplierLabel, rewardLabel;
    public Group multiplierGroup, rewardCard;
}
