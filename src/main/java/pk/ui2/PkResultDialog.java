/*
 * Shows the outcome of a PK battle. The layout is loaded from XML, and four ResultLineGroup cards
 * are placed with the higher scorer of each pair in that side's first slot. Win and lose Spine
 * animations are played for both squads. After the player's animation has slid into place, the
 * squad labels are revealed. For ad-free accounts the remove-ads button is hidden, and an
 * analytics event records the result. The listeners open a new match, the booster shop or the VIP
 * offer, or switch to the leaderboard. Showing and closing are reported to AccountManager as a
 * pair.
 */
package pk.ui2;

import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.screens.LeaderboardScreen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.lorrolix.common.LorroLix;

import app.pk.ui.ResultLineGroup;
import app.resource.UiUtils;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.ui.ResultView;
import app.ui.actor.BuyButton;
import app.ui.actor.SpineActor;
import app.dialog.BuyVipDialog;
import pk.ui.PkLevel;
import level.LevelDataFactory;
import account.AccountManager;

public class PkResultDialog extends BaseDialog {

	/**
	 * Supplies the four users whose cards and scores drive the layout.
	 */
	public PkLevel battleData;
	/**
	 * When true, the player's side gets the win animation and the opponent side gets the lose
	 * animation; when false, the two are swapped.
	 */
	public boolean won;
	
	public ResultView dialogUi = new ResultView(0);
	public ResultLineGroup pkCardB;
	public ResultLineGroup pkCardC;
	public ResultLineGroup pkCardD;
	public ResultLineGroup pkCardE;
	/**
	 * onDialogShown runs at construction, and the close callback set just before it runs the
	 * matching onDialogClosed.
	 */
	public PkResultDialog(PkLevel battleData, boolean won){
		this.battleData=battleData;
		this.won=won;
		setCloseCallback(new Runnable() {
			@Override
			public void run() {
				AccountManager.onDialogClosed();
			}
		});
		AccountManager.onDialogShown();
	}

	@Override
	public void bindUI() {
		UiLoader.load(this, "ui/dialog/pk_result_dialog.xml");
	}

	@Override
	public void initUI() {
		dialogUi.bindViews(this);
		pkCardB=new ResultLineGroup(battleData.myUser);
		pkCardC=new ResultLineGroup(battleData.partnerUser);
		pkCardD=new ResultLineGroup(battleData.opponentUser);
		pkCardE=new ResultLineGroup(battleData.opponentPartnerUser);
		
		// Ties favour the player, so with scores of 120 each the player's card goes into the first
		// slot.
		if(battleData.myUser.getPkInfo().getScore()>=battleData.partnerUser.getPkInfo().getScore()){
			dialogUi.contentGroup1.addActor(pkCardB);
			((Group) dialogUi.contentGroup2).addActor(pkCardC);
		}else{
			dialogUi.contentGroup1.addActor(pkCardC);
			((Group) dialogUi.contentGroup2).addActor(pkCardB);
		}
		// The same rule applies to the opponents: on a tie the opponent's card takes slot three
		// and the partner's card slot four.
		if(battleData.opponentUser.getPkInfo().getScore()>=battleData.opponentPartnerUser.getPkInfo().getScore()){
			((Group) dialogUi.contentGroup3).addActor(pkCardD);
			((Group) dialogUi.contentGroup4).addActor(pkCardE);
		}else{
			((Group) dialogUi.contentGroup3).addActor(pkCardE);
			((Group) dialogUi.contentGroup4).addActor(pkCardD);
		}
		
		// The opponent side shows a looping idle animation centred at half scale. The player's
		// side plays an explode animation once and then idles.
		if(won){
			SpineActor draw =new SpineActor("pk/lose");
			draw.setAnimation( "idle", true);
			draw.setScale(0.5f);
			draw.setPosition(((Group) dialogUi.opponentSquadResultGroup).getWidth()/2,((Group) dialogUi.opponentSquadResultGroup).getHeight()/2);
			((Group) dialogUi.opponentSquadResultGroup).addActor(draw);
	    	
	    	SpineActor glass =new SpineActor("pk/win");
			glass.setAnimation( "explode", false);
			// Queues the looping idle on track 0 to start right after explode, with no extra
			// delay.
			glass.addAnimation(0,"idle", true,0f);
			// Starts 450 units below centre, and the action below waits 1 s, then within 0.2 s
			// moves it up those 450 units to centre while scaling it to 0.6.
			glass.setPosition(((Group) dialogUi.yourSquadResultGroup).getWidth()/2,((Group) dialogUi.yourSquadResultGroup).getHeight()/2-450);
			((Group) dialogUi.yourSquadResultGroup).addActor(glass);
	    	glass.addAction(Actions.sequence(Actions.delay(1f),
	    			Actions.parallel(Actions.moveBy(0, 450,.2f),Actions.scaleTo(.6f, .6f,0.2f))));
		}else{
			// Same layout as the won branch with the animations swapped: the opponent idles as the
			// winner and the player's side plays the lose animation.
			SpineActor draw =new SpineActor("pk/win");
			draw.setAnimation( "idle", true);
			draw.setScale(0.5f);
			draw.setPosition(((Group) dialogUi.opponentSquadResultGroup).getWidth()/2,((Group) dialogUi.opponentSquadResultGroup).getHeight()/2);
			((Group) dialogUi.opponentSquadResultGroup).addActor(draw);
	    	
	    	SpineActor glass =new SpineActor("pk/lose");
			glass.setAnimation( "explode", false);
			glass.addAnimation(0,"idle", true,0f);
			glass.setPosition(((Group) dialogUi.yourSquadResultGroup).getWidth()/2,((Group) dialogUi.yourSquadResultGroup).getHeight()/2-450);
			((Group) dialogUi.yourSquadResultGroup).addActor(glass);
	    	glass.addAction(Actions.sequence(Actions.delay(1f),
	    			Actions.parallel(Actions.moveBy(0, 450,.2f),Actions.scaleTo(.6f, .6f,0.2f))));
		}
		
		// The 1.2 s delay equals the 1 s wait plus the 0.2 s slide, so the labels appear once the
		// player's animation has settled.
		addAction(Actions.delay(1.2f, Actions.run(new PkResultRevealTask(this))));
    	// For ad-free accounts the remove-ads button is hidden and the remaining ad button is
    	// re-centred so the row stays balanced.
    	if(AccountManager.isAdsRemoved()){
    		((BuyButton) dialogUi.removeAdButton).setVisible(false);
    		UiUtils.centerHorizontally(dialogUi.adButton);
    	}
    	//analysis
    	if(LorroLix.analysisSevice!=null){
        	if(won){
        		LorroLix.analysisSevice.logEvent("pk_game_succeed");
        	}else{
        		LorroLix.analysisSevice.logEvent("pk_game_failed");
        	}
        }
	}
	
	@Override
	public void bindListeners() {
		bindClickListener((BuyButton) dialogUi.playButton, new Runnable() {
			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				Stage stage = getStage();
				// Each replay builds a fresh level definition for the matching dialog.
				LevelDataDefinition definition = new LevelDataFactory().create();
				PkMatchingDialog dialog = new PkMatchingDialog(definition);
				dialog.build(stage);
				
			}
		});
		bindClickListener(dialogUi.adButton, new Runnable() {
			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				Stage stage = getStage();
				BoosterBuyDialog dialog = new BoosterBuyDialog();
				dialog.build(stage);
			}
		});
		bindClickListener((BuyButton) dialogUi.removeAdButton, new Runnable() {
			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				Stage stage = getStage();
				BuyVipDialog dialog = new BuyVipDialog();
				dialog.build(stage);
			}
		});
		bindClickListener((ImageButton) dialogUi.leaderboardButton, new Runnable() {
			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				GameHolder.get().goScreen(LeaderboardScreen.class,new VMap().set("type", 2));
			}
		});
	}

	@Override
	public void postProcessUI() {
		UiUtils.fitInStage(close,getStage(), 10);
	}
}
