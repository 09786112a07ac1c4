/*
 * Fills the screen's actor fields by calling findActor on a root group, once per name. Because
 * findActor's return type is generic, no casts appear in the code. The compiler still checks each
 * assignment, so an actor of the wrong type throws ClassCastException, and a missing name leaves
 * its field null.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.actor.BuyButton;

/**
 * The daily challenge screen's actors, looked up by name in init(Group). The first group of
 * fields is never assigned and stays null.
 */
public class PanelView {
    public Label nameLabel;
    public Label titleLabel;
    public Label descLabel;
    public Group topGroup;
    public Group middleGroup;
    public Group bottomGroup;
    public Group sideGroup;
    public Image headImage;
    public ImageButton closeButton;
    public BuyButton claimButton;
    public BuyButton extraButton;

    /**
     * Declared as Actor, so these five accept any actor type found under their names.
     */
    public Actor close;
    public Actor reward1;
    public Actor reward2;
    public Actor onceMore;
    public Actor challenge;
    public Group timeGroup;
    public Group finishGroup;
    public Group onceMoreGroup;
    public Label timeLabel;
    public Label nextTimeLabel;
    public Label onceMoreCoinLabel;

    /**
     * Every call repeats all eleven lookups and overwrites the earlier references.
     */
    public void init(Group root) {
        close = root.findActor("close");
        reward1 = root.findActor("reward1");
        reward2 = root.findActor("reward2");
        onceMore = root.findActor("onceMore");
        challenge = root.findActor("challenge");
        timeGroup = root.findActor("timeGroup");
        finishGroup = root.findActor("finishGroup");
        onceMoreGroup = root.findActor("onceMoreGroup");
        timeLabel = root.findActor("timeLabel");
        nextTimeLabel = root.findActor("nextTimeLabel");
        onceMoreCoinLabel = root.findActor("onceMoreCoinLabel");
    }
}
