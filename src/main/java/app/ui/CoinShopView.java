/*
 * Looks up a coin shop panel's actors by name under a root group and keeps them in public fields,
 * so other code can reach each widget without searching the tree again. The constructor fixes a
 * mode, and bindViews uses it to choose one of two name sets. Mode 0 reads the shop's own names,
 * and every other mode puts a second panel's price labels, groups and buttons into the same
 * fields. The fields stay null until bindViews runs.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.actor.BuyButton;
import app.ui.actor.ProgressBar;
import app.ui.actor.SpineActor;

public class CoinShopView {
    /**
     * Set once. Only 0 has its own branch in bindViews; any other value, negative ones included,
     * takes the default name set.
     */
    public final int mode;

    public CoinShopView(int mode) {
        this.mode = mode;
    }

    public Label coinLabel;
    public Label maxNumLabel;
    public Label timeLabel;
    public BuyButton buyButton;
    public Label origPriceLabel;
    public Group btnGroup;
    public Group coinGroup;
    public Group progressGroup;
    public Group remindGroup;
    /**
     * Typed as Object because the two branches store different actor types here, such as a Group
     * in mode 0 and an Image otherwise; callers must cast to the type their mode stored.
     */
    public Object savingGroup;
    public Image coinImage;
    public Image loadingImage;
    public Object fullLabel;
    public Object infoLabel;
    public Object progressBar;
    public Object moneyBox;

    /**
     * findActor searches the root's descendants by name and returns null when none matches, and
     * the cast lets that null through. An actor of another type makes the cast throw
     * ClassCastException. Calling this again overwrites every field the branch assigns.
     */
    public void bindViews(Group rootGroup) {
        switch (mode) {
            case 0: {
                coinLabel = (Label) rootGroup.findActor("coinLabel");
                maxNumLabel = (Label) rootGroup.findActor("maxNumLabel");
                timeLabel = (Label) rootGroup.findActor("timeLabel");
                buyButton = (BuyButton) rootGroup.findActor("buy");
                origPriceLabel = (Label) rootGroup.findActor("origPriceLabel");
                btnGroup = (Group) rootGroup.findActor("btnGroup");
                coinGroup = (Group) rootGroup.findActor("coinGroup");
                progressGroup = (Group) rootGroup.findActor("proogressGroup");
                remindGroup = (Group) rootGroup.findActor("remindGroup");
                savingGroup = (Group) rootGroup.findActor("savingGroup");
                coinImage = (Image) rootGroup.findActor("coin");
                loadingImage = (Image) rootGroup.findActor("loading");
                ImageButton closeButton = (ImageButton) rootGroup.findActor("close");
                fullLabel = (Label) rootGroup.findActor("fullLabell");
                infoLabel = (Label) rootGroup.findActor("infoLabel");
                progressBar = (ProgressBar) rootGroup.findActor("progressBar");
                moneyBox = (SpineActor) rootGroup.findActor("moneyBox");
                break;
            }
            // The same fields get the second panel's actors, for example coinLabel from
            // "add10PriceLabel" and buyButton from "add10BtnFree".
            default: {
                coinLabel = (Label) rootGroup.findActor("add10PriceLabel");
                maxNumLabel = (Label) rootGroup.findActor("add3PriceLabbel");
                timeLabel = (Label) rootGroup.findActor("add5PriceLabbel");
                origPriceLabel = (Label) rootGroup.findActor("watchAdLabel");
                btnGroup = (Group) rootGroup.findActor("add10Group");
                coinGroup = (Group) rootGroup.findActor("add3Group");
                progressGroup = (Group) rootGroup.findActor("add3GroupAd");
                remindGroup = (Group) rootGroup.findActor("add5Group");
                coinImage = (Image) rootGroup.findActor("add10Btn");
                loadingImage = (Image) rootGroup.findActor("add10Coin");
                // Unlike mode 0, fullLabel and infoLabel hold Images here, so code that casts them
                // to Label only works in mode 0.
                fullLabel = (Image) rootGroup.findActor("add3Btn");
                infoLabel = (Image) rootGroup.findActor("add3Coin");
                savingGroup = (Image) rootGroup.findActor("add5Btn");
                progressBar = (Image) rootGroup.findActor("add5Coin");
                moneyBox = (Image) rootGroup.findActor("watchAdBtn");
                ImageButton closeButton = (ImageButton) rootGroup.findActor("close");
                buyButton = (BuyButton) rootGroup.findActor("add10BtnFree");
                break;
            }
        }
    }
}
