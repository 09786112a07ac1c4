/*
 * Win-streak dialog for a level. initUI shows either the weekend group or the weekday group, and
 * act refreshes a weekend countdown label every frame. Its button can mark the level for a win
 * streak before building a LevelPassDialog for it.
 */
package app.dialog;

import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.match3.core.entity.LevelDataDefinition;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.dailycheckin.TaggedCallback;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.resource.UiUtils;
import app.ui.ResultDialogBinder;
import app.ui.actor.BuyButton;

public class WinStreakDialog extends BaseDialog {
	public ResultDialogBinder ui = new ResultDialogBinder(6);
	public LevelDataDefinition level;
	public WinStreakDialog(LevelDataDefinition level){
		this.level = level;
		this.level.getLevel();
	}
	@Override
	public void bindUI() {
		UiLoader.load(this, "ui/dialog/win_streak_dialog.xml");
	}
	@Override
	public void initUI(){
		ui.bindActors(this);
		// On weekends group third is shown and second hidden; on weekdays it is the other way
		// round.
		if(TaggedCallback.getInstance().isWeekend()) {
			((Group) ui.third).setVisible(true);
			((Group) ui.second).setVisible(false);
			level.getWinStreakLevels();

		}else {
			((Group) ui.third).setVisible(false);
			((Group) ui.second).setVisible(true);
		}

	}
	@Override
	public void postProcessUI(){
		// Positions the close button against the dialog's current stage, passing 10 through to
		// placeCloseButton.
		UiUtils.placeCloseButton(close, getStage(), 10);
	}

	@Override
	public void bindListeners(){
		bindClickListener((BuyButton) ui.fourth, new Runnable(){
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				Stage stage = getStage();
				// The level is flagged only when the pass level has been reached and it is also
				// the weekend; otherwise the pass dialog opens with the level unchanged.
				if(TaggedCallback.getInstance().isPassLevelReached()) {
					if(TaggedCallback.getInstance().isWeekend()) {
						level.setWinStreak(true);
						level.setWinStreakLevels(TaggedCallback.getInstance().getWinStreakLevel());
					}
				}
				// The new dialog is built on the same stage with false as its second argument;
				// this dialog is not removed here.
				new LevelPassDialog(level,false).build(stage);
				
			};
		});
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		// Checked every frame, so the countdown label stops updating if the weekend ends while the
		// dialog is open.
		if(TaggedCallback.getInstance().isWeekend()) {
			((Label) ui.first).setText(TaggedCallback.getInstance().getWeekendCountdown());
		}
	}
}
