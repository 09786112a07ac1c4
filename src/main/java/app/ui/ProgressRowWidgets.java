package app.ui;

import app.ui.actor.IconActor;
import app.ui.actor.SpineActor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Every field starts null and this class never assigns one.
 */
public class ProgressRowWidgets {

	public SpineActor roleButton;
	public Label titleLabel;
	public Group rowGroup;
	public IconActor progressBar;

}
