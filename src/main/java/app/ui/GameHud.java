/*
 * Holds public references to a screen's labels, buttons, groups and images for other classes to
 * share. It has no methods, so every field is null until outside code assigns it, and readers must
 * allow for that.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.actor.BuyButton;

public class GameHud {
    public Label scoreLabel;
    public Label levelLabel;
    /**
     * These two use the project's BuyButton type, while the other controls are plain libgdx
     * Labels, Groups and Images.
     */
    public BuyButton pauseButton;
    public BuyButton extraButton;
    public Label comboLabel;
    public Label descLabel;
    public Label titleLabel;
    public Group topGroup;
    public Group sideGroup;
    public Group comboGroup;
    public Group bottomGroup;
    public Image mapImage;
    public Image comboImage;
    public Image cdImg;
    public Image bgImage;
    public Label itemRemainLabel;
    public Label itemCdLabel;
    public Label itemNumLabel;
    /** The VIP dialog's actors (BuyVipDialog.initUI assigns them). */
    public Image frameImage;
    public Image iconImage;
    public Image badgeImage;
    public BuyButton leftButton;
    public BuyButton rightButton;
    public Label subtitleLabel;
    public Label valueLabel;
    public Label priceLabel;
    public Label countLabel;
    public Label footerLabel;
    public Label hintLabel;
    public Label extraLabel;
    public Group middleGroup;
}
