package app.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.actor.BuyButton;

/**
 * This holder only declares fields. Nothing here assigns them, so they start null.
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
}
