/*
 * Holds a panel's groups, images, close and next buttons, title label and a ProgressBar under
 * detailsActor; nothing here assigns them, so each is null until a caller sets it.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.actor.BuyButton;
import app.ui.actor.ProgressBar;

public class PanelActors {
    public Group rootGroup, bodyGroup, headerGroup, footerGroup, topGroup, bottomGroup, leftGroup, rightGroup;
    public Group overlayGroup, innerGroup, outerGroup, centerGroup;
    public Image bgImage, iconImage, frameImage, badgeImage;
    public ImageButton closeButton;
    public BuyButton nextButton;
    public Label titleLabel;
    public ProgressBar detailsActor;
}
