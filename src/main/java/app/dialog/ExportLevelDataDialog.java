/*
 * Shows two editable text labels, timestamp and payload, and a copy button. Tapping a label opens
 * the platform text input, prefilled with that label's text and titled From or To;
 * ActivatableElement or ToInputListener receives the entry. The copy button puts both texts on the
 * clipboard, one per line, hides the dialog and then shows a toast.
 */
package app.dialog;

import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.resource.NumberParser;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.ui.ResultDialogBinder;
import app.ui.actor.BuyButton;
import buildroom.ui.ToastHelper;

public class ExportLevelDataDialog extends PopDialog {

	public ResultDialogBinder view = new ResultDialogBinder(3);

	@Override
	public void bindUI() {
		UiLoader.loadDialog(this, "ui/dialog/export_leveldata_dialog.xml");
	}

	@Override
	public void initUI() {
		view.bindActors(this);
	}

	@Override
	public void bindListeners() {
		bindClickListener((BuyButton) view.owner, new Runnable() {
			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				try {
					// Copy failures are only logged. The dialog still hides and shows the toast.
					// One copy of both, a line each: a second copy would replace the first.
					NumberParser.copyToClipboard(((Label) view.timestamp).getText() + "\n" + ((Label) view.payload).getText());
				} catch (Exception e) {
					e.printStackTrace();
				}
				ExportLevelDataDialog.this.hide(new Runnable() {

					@Override
					public void run() {
						ToastHelper.createToast("Copyed,Please Paste!").show(ExportLevelDataDialog.this.getStage());
					}
				});
			}
		});
		((Label) view.timestamp).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ActivatableElement fromInputListener = new ActivatableElement(ExportLevelDataDialog.this);
				// getTextInput is asynchronous, so the entered text reaches the listener later
				// rather than within this method.
				String msg = ((Label) view.timestamp).getText().toString();
				Gdx.input.getTextInput(fromInputListener, "From", msg, "");
				super.clicked(event, x, y);
			}
		});
		((Label) view.payload).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Works the same way as the timestamp label; only the listener and the prompt
				// title differ.
				ToInputListener toInputListener = new ToInputListener(ExportLevelDataDialog.this);
				String msg = ((Label) view.payload).getText().toString();
				Gdx.input.getTextInput(toInputListener, "To", msg, "");
				super.clicked(event, x, y);
			}
		});
	}
}
