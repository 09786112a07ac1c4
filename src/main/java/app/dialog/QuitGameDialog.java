/*
 * A quit confirmation dialog with confirm and cancel buttons, whose actions the caller supplies
 * through onConfirm and onCancel.
 */
package app.dialog;

import app.binder.WidgetBinder;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.ui.actor.BuyButton;

import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class QuitGameDialog extends PopDialog {
	public WidgetBinder ui=new WidgetBinder(4);
	
	public Runnable onConfirm;
	public Runnable onCancel;
	
	@Override
	public void bindUI() {
		UiLoader.load(this, "ui/dialog/quit_game_dialog.xml");
		ui.bind(this);
	}
	
	@Override
	public void bindListeners() {
		((BuyButton)ui.primaryButton).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Confirm only runs onConfirm, if it is set; it does not hide the dialog or play
				// the click sound.
				if (onConfirm != null) {
					onConfirm.run();
				}
				super.clicked(event, x, y);
			}
		});
		((BuyButton)ui.secondaryButton).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				// Cancel plays the click sound and hides the dialog, passing onCancel to hide as
				// the action to run once it closes.
				hide(onCancel);
				super.clicked(event, x, y);
			}
		});
	}
}
