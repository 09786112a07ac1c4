/*
 * Holds public references to nine widgets, six labels and three images, with no methods; each
 * stays null until assigned from outside.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class InfoPanelWidgets {

	public Label subtitleLabel;
	public Image frameImage;
	public Image iconImage;
	public Label valueLabel;
	public Label countLabel;
	public Label nameLabel;
	public Label hintLabel;
	public Label titleLabel;
	public Image bgImage;

}
