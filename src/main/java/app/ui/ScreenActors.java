package app.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.actor.BuyButton;

/**
 * Plain holder; nothing here assigns these fields, so each stays null until a caller sets it.
 */
public class ScreenActors {
    public Group contentGroup, topGroup, tapItemsGroup, openMoreButton, bottomGroup, iconGroup, buttonGroup, listGroup;
    public Label titleLabel, subtitleLabel, scoreLabel, countLabel;
    public Image image1, image2, image3;
    public ImageButton closeButton;
    public BuyButton nextButton;
    /** The tap-card board's groups (app.reward.LuckyPackDialog): buy offer, tap hint, collected rewards. */
    public Group panelGroup, rowGroup, extraGroup;
    /** The board's other names for its actors: pickTip = rowGroup, doubleOffer = panelGroup, doubledTag = fireworksLayer = topGroup, doubleButton = nextButton. */
    public Group pickTip, doubleOffer, doubledTag, fireworksLayer;
    public BuyButton doubleButton;
}
