/*
 * A confirmation dialog for one level. It shows the level number after a "Level " prefix. When the
 * timeLabel actor is tapped, it plays the click sound, hides itself and then shows a "Delete OK!"
 * toast.
 */
package app.dialog;

import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.barrier.LabelTextSetter;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.ui.LockedLevelBinder;
import buildroom.ui.ToastHelper;

public class DeleteLevelDataDialog extends PopDialog {

	public LockedLevelBinder view = new LockedLevelBinder(1);
	public int level;

	public DeleteLevelDataDialog(int level) {
		super();
		this.level = level;
	}

	@Override
	public void bindUI() {
		UiLoader.loadDialog(this, "ui/dialog/delete_leveldata_dialog.xml");
	}

	@Override
	public void initUI() {
		view.bindActors(this);
		Label infoLabel = view.infoLabel;
		LabelTextSetter.setNumberText(new StringBuilder("Level "), level, infoLabel);

	}

	@Override
	public void bindListeners() {
		bindClickListener(view.timeLabel, new Runnable() {

			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				// The toast is shown from the hide callback, so it appears after the dialog has
				// closed.
				DeleteLevelDataDialog.this.hide(new Runnable() {

					@Override
					public void run() {
						ToastHelper.createToast("Delete OK!").show(DeleteLevelDataDialog.this.getStage());
					}
				});
			}
		});
	}
}
