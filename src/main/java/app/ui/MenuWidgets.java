/*
 * Plain holder with no behaviour; every field is public and stays null until it is assigned, so
 * callers must wait until the screen has filled them.
 */
package app.ui;

import app.ui.actor.BuyButton;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The menu screen's actors; MenuScreen fills them from menu_screen.xml.
 */
public class MenuWidgets {
	public Group connectGroup;
	public Image firstLoginReward;
	public Image google;
	public Image loading;
	public BuyButton connect;
	public BuyButton play;
	public Label privacyPolicy;
}
