/*
 * Holds public references to twelve widgets, nine labels and three images, with no methods; every
 * field stays null until something outside assigns it.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class StatusWidgets {

	public Label countLabel;
	public Label nameLabel;
	public Label hintLabel;
	public Image frameImage;
	public Image iconImage;
	public Label valueLabel;
	public Label statusLabel;
	public Label titleLabel;
	public Label levelLabel;
	public Image bgImage;
	public Label scoreLabel;
	public Label moveLabel;

}
