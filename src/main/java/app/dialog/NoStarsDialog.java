/*
 * A notice that more stars are needed, with a single confirm button that plays the click sound and
 * closes the dialog through its close callback.
 */
package app.dialog;

import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.dailycheckin.DailyCheckIn;
import app.ui.actor.BuyButton;
import app.resource.SoundManager;
import app.resource.UiLoader;

public class NoStarsDialog extends PopDialog{
	public DailyCheckIn view = new DailyCheckIn(6);

	@Override
	public void bindUI() {
		UiLoader.loadDialog(this, "ui/dialog/need_more_stars_dialog.xml");
		// Binding happens right after loading, so the confirm button exists when bindListeners
		// reads view.extra.
		view.bindActors(this);
	}
	@Override
	public void bindListeners() {
		((BuyButton) view.extra).addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				hide(closeCallback);
			}
		});
	}
}
