/*
 * Keeps twelve Label and three Image references as public fields; none is assigned here, so all
 * start null.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class InfoLabels {
    public Label infoLabel, timeLabel, hintLabel, countLabel, totalLabel, titleLabel, statusLabel, nameLabel, levelLabel, extraLabel, scoreLabel, valueLabel;
    public Image bgImage, bannerImage, iconImage;
}
