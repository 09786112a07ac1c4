/*
 * A no-network notice with a single confirm button, which plays the click sound and closes the
 * dialog through its close callback.
 */
package app.dialog;

import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.dailycheckin.DailyCheckIn;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.ui.actor.BuyButton;

public class NoNetworkDialog extends PopDialog{
	 public DailyCheckIn view = new DailyCheckIn(6);

	@Override
	public void bindUI() {
		 // Loading comes first, so the layout's actors exist when view binds to them below.
		 UiLoader.loadDialog(this,"ui/dialog/no_network_dialog.xml");
		 // Kind 6 binds "close", "confirm" (extra) and "titleLabel", as in NoStarsDialog.
		 view.bindActors(this);
	}
	/**
	 * Nothing is set up here; all actors are already bound in bindUI.
	 */
	@Override
	public void initUI() {
	}
	@Override
	public void bindListeners() {
		((BuyButton) view.extra).addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				hide(closeCallback);
				super.clicked(event, x, y);
			}
		});
	}
}
