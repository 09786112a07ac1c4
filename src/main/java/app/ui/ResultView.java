/*
 * Looks up a result panel's actors by name under a root group, choosing the name set from the mode
 * fixed at construction. Mode 0 reads four content groups, the two squad result groups, the
 * buttons and the squad labels. Any other mode puts a next-info group, six images, a "receive"
 * button and three labels into the same fields.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.actor.BuyButton;

public class ResultView {

    public final int mode;

    public ResultView(int mode) {
        this.mode = mode;
    }

    /**
     * contentGroup1 is a Group in both branches, so it is the only content group typed as one.
     */
    public Group contentGroup1;
    public Object contentGroup2;
    public Object contentGroup3;
    public Object contentGroup4;
    /**
     * Object-typed so that mode 0 can store Groups and buttons here while other modes store Images
     * and Labels. Callers must cast to the type their mode stored.
     */
    public Object opponentSquadResultGroup;
    public Object yourSquadResultGroup;
    public Object leaderboardButton;
    public BuyButton adButton;
    public Object playButton;
    public Object removeAdButton;
    public Label opponentSquadLabel;
    public Label yourSquadLabel;

    /**
     * findActor returns null for a name it cannot find, and the cast lets that null through. An
     * actor of another type throws ClassCastException.
     */
    public void bindViews(Group rootGroup) {
        switch (mode) {
            case 0: {
                contentGroup1 = (Group) rootGroup.findActor("contentGroup1");
                contentGroup2 = (Group) rootGroup.findActor("contentGroup2");
                contentGroup3 = (Group) rootGroup.findActor("contentGroup3");
                contentGroup4 = (Group) rootGroup.findActor("contentGroup4");
                opponentSquadResultGroup = (Group) rootGroup.findActor("opponentSquadResultGroup");
                yourSquadResultGroup = (Group) rootGroup.findActor("yourSquadResultGroup");
                ImageButton closeButton = (ImageButton) rootGroup.findActor("close");
                leaderboardButton = (ImageButton) rootGroup.findActor("leaderboard");
                adButton = (BuyButton) rootGroup.findActor("buy");
                playButton = (BuyButton) rootGroup.findActor("play");
                removeAdButton = (BuyButton) rootGroup.findActor("removeAd");
                opponentSquadLabel = (Label) rootGroup.findActor("opponentSquadLabel");
                yourSquadLabel = (Label) rootGroup.findActor("yourSquadLabel");
                break;
            }
            // Here playButton and removeAdButton hold Labels ("infoLabel", "titleLabel"), and
            // adButton holds the "receive" BuyButton.
            default: {
                opponentSquadLabel = (Label) rootGroup.findActor("timeLabel");
                contentGroup1 = (Group) rootGroup.findActor("nextInfoGroup");
                contentGroup2 = (Image) rootGroup.findActor("img1");
                contentGroup3 = (Image) rootGroup.findActor("img2");
                contentGroup4 = (Image) rootGroup.findActor("img3");
                opponentSquadResultGroup = (Image) rootGroup.findActor("img4");
                yourSquadResultGroup = (Image) rootGroup.findActor("img5");
                leaderboardButton = (Image) rootGroup.findActor("img6");
                ImageButton closeButton = (ImageButton) rootGroup.findActor("close");
                adButton = (BuyButton) rootGroup.findActor("receive");
                yourSquadLabel = (Label) rootGroup.findActor("fullnfoLabel");
                playButton = (Label) rootGroup.findActor("infoLabel");
                removeAdButton = (Label) rootGroup.findActor("titleLabel");
                break;
            }
        }
    }
}
