/*
 * Shows the dialog for a lost level, which offers two ways out. The primary button gives up: it
 * clears the win streak and opens a LevelPassDialog for the same level, whose close callback is
 * set to a ResetBannerRunnable for this dialog. The action button buys a level pass through the
 * billing service. A successful purchase hides the dialog and retries the level, and a failed one
 * shows a toast. Touch is blocked while the purchase is pending.
 */
package app.dialog;

import cn.lorrolix.entities.BuyCoinType;
import cn.lorrolix.frame.PopDialog;
import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.match3.core.utils.LevelDataReaderAgent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import account.AccountManager;
import app.ui.actor.BuyButton;
import billing.BillingService;
import board.GameContext;
import app.core.UiContainer;
import app.dailycheckin.TaggedCallback;
import app.resource.SoundManager;
import app.resource.UiLoader;
import buildroom.ui.ToastHelper;

/**
 * Shown after a lost level. Its close callback ends the win streak, saves and goes home.
 */
public class FailureDialog extends PopDialog{
	public UiContainer ui = new UiContainer(3);
	public GameContext gameContext;
	
	public FailureDialog(GameContext gameContext) {
		this.gameContext = gameContext;
		this.setCloseCallback(new Runnable() {
			
			@Override
			public void run() {
				TaggedCallback.getInstance().clearWinStreak();
				
				AccountManager.flush();
			}
		});
	}

	@Override
	public void bindUI() {
		UiLoader.load(this, "ui/dialog/failure_dialog.xml");
	}

	@Override
	public void initUI() {
		// The ui is bound here rather than in bindUI, so ui.primary and ui.action are only set
		// once initUI has run.
		ui.bind(this);
		
		((Label)ui.content).setText(LorroLix.localization.format("vstring/game_level", gameContext.getMap().levelNumber));
	}

	@Override
	public void bindListeners() {
		
		this.bindClickListener((BuyButton)ui.primary, new Runnable() {
			
			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.close");
				
				hide(null);
				
				TaggedCallback.getInstance().clearWinStreak();
				
				// The level data is loaded again by the map's level number, so the pass dialog
				// shows the lost level. The streak flags are set only when both the pass-level
				// check and the weekend check hold.
				LevelDataReaderAgent levelAgent = new LevelDataReaderAgent();
				LevelDataDefinition levelData = levelAgent.getLevelData(gameContext.getMap().levelNumber);
				//判断是否连胜
				
				if(TaggedCallback.getInstance().isPassLevelReached() && TaggedCallback.getInstance().isWeekend()) {
					levelData.setWinStreak(true);
					levelData.setWinStreakLevels(TaggedCallback.getInstance().getWinStreakLevel());
				}
				
				//在弹过关框前，需要传入参数，是否显示连胜
				LevelPassDialog dialog = new LevelPassDialog(levelData,false);
				
				((LevelPassDialog) dialog.build(gameContext.getStage())).setCloseCallback(new ResetBannerRunnable(FailureDialog.this));
			}
		});
		
		this.bindClickListener((BuyButton)ui.action, new Runnable() {
			
			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				// Touch stays off until the billing callback reports a result.
				setCanTouch(false);
				
				LorroLixCallback callback = new LorroLixCallback() {
					
					@Override
					public void callback(final CallbackData callbackData) {
						// postRunnable moves the result handling onto the render thread, where the
						// scene2d actors and the controller are changed.
						Gdx.app.postRunnable(new Runnable() {
							
							@Override
							public void run() {
								setCanTouch(true);
								if(callbackData.result){
									//成功的话，关闭界面并直接重玩关卡
									hide(new Runnable() {
										
										@Override
										public void run() {
											// The retry is passed as the hide callback rather than
											// called directly.
											gameContext.getController().retry();
										}
									});
								}
								else{
									//失败的提示信息
									ToastHelper.createToast(LorroLix.localization.get("vstring/msg_oper_failed")).show(getStage());
								}
							}
						});
					}
				};
				if(LorroLix.billingService != null)
					((BillingService)LorroLix.billingService).purchase(BuyCoinType.passLevel.produceId,callback);
			}
		});
	}

}
