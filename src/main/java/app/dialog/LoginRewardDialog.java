/*
 * Pop-up that offers a first-login reward with two buttons. bindUI loads the layout and binds the
 * actors, and initUI fills in the reward text and, on iOS, swaps the icon and relabels the second
 * button. Each button removes the dialog and then runs its own optional callback. The callbacks
 * are read at click time, so they can be assigned after the dialog is built.
 */
package app.dialog;

import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import app.resource.SoundManager;
import app.resource.UiLoader;
import app.resource.UiUtils;
import app.ui.ActorHolder;
import app.ui.actor.BuyButton;

public class LoginRewardDialog extends PopDialog {

	public ActorHolder ui = new ActorHolder(7);

	public LoginRewardDialog() {
	}

	@Override
	public void bindUI() {
		UiLoader.load(this, "ui/dialog/select_login_dialog.xml");
		ui.bindActors(this);
	}

	@Override
	public void initUI(){
		((Label)ui.labelActor).setText(LorroLix.localization.getString("vstring/label_first_login_reward", 100));
		// Only on iOS, the target image gets the platform icon, and the second button's label is
		// scaled to 0.7 so the longer sign-in text fits.
		if(LorroLix.platform == LorroLix.Platform.ios){
			((Image)ui.targetActor).setDrawable(UiUtils.loadDrawable("core/apple"));
			((BuyButton)ui.roleActor).label.setText("Sign in with Apple    ");
			((BuyButton)ui.roleActor).label.setFontScale(0.7f);
		}
	}

	@Override
	public void bindListeners(){
		((BuyButton)ui.titleActor).addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				// The dialog leaves the stage before the callback runs, so the callback sees it
				// already removed.
				LoginRewardDialog.this.remove();
				if(confirmCallback != null){
					confirmCallback.run();
				}
				super.clicked(event, x, y);
			};
		});
		((BuyButton)ui.roleActor).addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				LoginRewardDialog.this.remove();
				if(cancelCallback != null){
					cancelCallback.run();
				}
				super.clicked(event, x, y);
			};
		});
	}
	/**
	 * Runs after the title button removes the dialog; if it is null, the click only closes the
	 * dialog.
	 */
	public Runnable confirmCallback;
	/**
	 * Runs after the role button, the one relabelled on iOS, removes the dialog; if it is null,
	 * the click only closes the dialog.
	 */
	public Runnable cancelCallback;
}
