/*
 * Holds one row's group, title label and two buttons; nothing here assigns them, so each stays
 * null until set.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.actor.BuyButton;

public class ButtonRowView {
    public Group rowGroup;
    public Label titleLabel;
    public ImageButton actionButton;
    public BuyButton confirmButton;
}
