/*
 * A pop-up whose accept button records consent and closes it, and whose privacy policy link opens
 * an address taken from the remote configuration.
 */
package app.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.dailycheckin.PlayerData;
import app.resource.NumberParser;
import app.resource.PreferencesUtil;
import app.resource.RemoteConfig;
import app.resource.SoundManager;
import app.resource.UiLoader;
import cn.lorrolix.frame.PopDialog;

/**
 * Asks for consent on the first start; accepting stores acceptConsent, which MenuScreen reads.
 */
public class ConsentDialog extends PopDialog {

	@Override
	public void bindUI() {
		UiLoader.load(this, "ui/dialog/consent_dialog.xml");
	}

	@Override
	public void bindListeners() {
		bindClickListener(findActor("accept"), new Runnable() {
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				// The flag is written before the dialog hides; hide gets no callback, so nothing
				// more runs once the dialog closes.
				PreferencesUtil.setBoolean(PlayerData.getInstance().settingPrefs, "acceptConsent", true, true);
				hide(null);
			}
		});
		findActor("privacyPolicy").addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Read at click time, so a value fetched after the dialog opened is still used.
				String url = (String) RemoteConfig.getInstance().params.get("privacy_policy_url");
				// Only an address that NumberParser.isValid accepts is opened; otherwise the click
				// does nothing.
				if (NumberParser.isValid(url)) {
					Gdx.net.openURI(url);
				}
			}
		});
	}
}
