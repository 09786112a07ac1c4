/*
 * Builds and runs one room's building scene from a layout file and the saved build status. The
 * constructor makes one layer per step definition, replays finished steps into those layers, and
 * then shows the in-progress step or the next step. It also creates the roles and blocks touch
 * until the intro scale animation ends. Buying a step goes from the info panel through a
 * star-flight animation, then either removes resources straight away or opens a confirm dialog
 * through startBuild. finishBuild records the step, animates it, reloads state, refocuses the view
 * and may show a reward dialog. Every flow reads and replaces the shared fields nextStepDefine,
 * currentStep, buildButton, buildInfoPanel, buildStateActor and canTouch.
 */
package cn.lorrolix.buildroom.ui;

import buildroom.ui.BuildConfirmDialog;
import buildroom.ui.BuildInfoReminder;
import buildroom.ui.BuildReminder;
import buildroom.ui.BuildRoomPanZoomListener;
import buildroom.ui.BuildStepReminder;
import buildroom.ui.BuildStepZComparator;
import buildroom.ui.DisableTouchAction;
import buildroom.ui.DisableTouchTask;
import buildroom.ui.FinishBuildStepRunnable;
import buildroom.ui.InvokeBuildRoomRunnable;
import buildroom.ui.NullSafeCallbackRunnable;
import buildroom.ui.NullSafeRunnable;
import buildroom.ui.RandomSpeechTask;
import buildroom.ui.RefreshBagThenRunRunnable;
import buildroom.ui.RemoveBuildStepActorRunnable;
import buildroom.ui.RemoveLastActorRunnable;
import buildroom.ui.RestoreButtonsRunnable;
import buildroom.ui.RoleDialogue;
import buildroom.ui.RolePositionAction;
import buildroom.ui.RolePositionTask;
import buildroom.ui.ShowPanelsRunnable;
import buildroom.ui.ShowRandomTipRunnable;
import buildroom.ui.StartBuildStepRunnable;
import config.GameConfig;
import app.dailycheckin.PlayerData;
import app.dailycheckin.UserSync;
import app.dialog.BuyCoinDialog;
import app.dialog.CommonRewardDialog;
import app.dialog.NoStarsDialog;
import guide.GuideManager;
import app.reward.BaseRewardItem;
import account.AccountManager;
import app.model.reward.BoosterReward;
import app.model.reward.Reward;
import role.RoleActor;
import app.ui.MainScreenWidgets;
import app.resource.EffectPlayer;
import app.resource.GameUtils;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.resource.UiUtils;
import app.ui.actor.ActionButton;
import app.ui.actor.ProgressBar;

import cn.lorrolix.buildroom.entities.BuildRoleDefine;
import cn.lorrolix.buildroom.entities.BuildStatus;
import cn.lorrolix.buildroom.entities.BuildStep;
import cn.lorrolix.buildroom.entities.BuildStepDefine;
import cn.lorrolix.buildroom.utils.BuildStepHelper;
import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.reward.RewardType;
import cn.lorrolix.screens.BuildScreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.SnapshotArray;
import com.lorrolix.common.LorroLix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BuildRoomPanel extends Group {
	public Stage stage;
	public String roomName;
	public Group contentGroup;//主显示
	public Group roleGroup;//人物层
	public Group reminderGroup;//提示层
	/**
	 * Order matters: refreshSteps moves the build button away from element 0 only, and finishBuild
	 * uses only the first two elements when it picks a speaker.
	 */
	public List<RoleActor> roleActors = new ArrayList<RoleActor>();
	public Actor completeHint;
	public Group progressGroup;
	public ProgressBar progressBar;
	public Label progressLabel;
	public BuildReminder buildButton;
	public BuildInfoReminder buildInfoPanel;
	public BuildStepReminder buildStateActor;
	/**
	 * When non-null, refreshSteps builds a fresh build button and info panel for this definition.
	 */
	public BuildStepDefine nextStepDefine;
	/**
	 * When non-null, refreshSteps builds a BuildStepReminder for it, with speed-up, cancel,
	 * complete and skip callbacks.
	 */
	public BuildStep currentStep;
	public List<BuildStep> historySteps;
	public BaseRewardItem coinItem;
	public BaseRewardItem starItem;
	public Group roleLayer;
	public BuildStatus buildStatus;
	public BuildScreen screen;
	public static final int NONE = 0;
	public float maxScale = 1.3f;
	public float minScale = 1.0f;
	/**
	 * startBuild resets this to NONE; nothing else in this class reads it.
	 */
	public int sequenceIndex = NONE;
	/**
	 * moveToFocus resets this to the screen centre, then replaces it with a new vector when a
	 * button or reminder exists.
	 */
	public Vector2 focusPoint = new Vector2();
	public float scrollOffset = 0f;
	/**
	 * Kept in step with the group's touchable state by setCanTouch; onInfoClick ignores clicks
	 * while it is false.
	 */
	public boolean canTouch = true;
	/**
	 * Order matters here: the layout must be loaded before the named sub-groups are looked up,
	 * layers must exist before history images are added to them, and refreshSteps needs
	 * reminderGroup and the role list.
	 */
	public BuildRoomPanel(BuildScreen buildScreen){
		screen = buildScreen;
		// These widgets belong to the screen and are shared with it; the panel only refreshes or
		// toggles them.
		coinItem = screen.myCoinItem;
		starItem = screen.myStarItem;
		roomName=screen.roomName;	//房间名称
		MainScreenWidgets ui = screen.ui;
		progressGroup = ui.progressGroup;
		progressBar = ui.progressBar;
		progressLabel = ui.progressLabel;
		completeHint = ui.gift;
		roleLayer = ui.rowGroup;
		stage = screen.getStage();
		// 加载主数据
		BuildStatus status = BuildStepHelper.getInstance().getBuildStatus(roomName);//建造状态 内存中
		this.buildStatus = status;
		nextStepDefine = status.getNextStepDefine();	//下一步动作数据
		currentStep = status.getCurrentStep();   //当前步骤
		historySteps = status.getHistorySteps();  //历史步骤
		//*****************************************************************
		//主场景构建
		UiLoader.load(this, "ui/room/" + roomName + ".xml");
		contentGroup = (Group)findActor("contentGroup");
		roleGroup = (Group)findActor("roleGroup");
		reminderGroup = (Group)findActor("reminderGroup");
		//*****************************************************************
		//按BuildStepZComparator排序后创建图层
		List<BuildStepDefine> stepDefines = status.getBuildRoomDefine().getStepDefines();
		ArrayList<BuildStepDefine> arrayList = new ArrayList<BuildStepDefine>(stepDefines);
		BuildStepZComparator buildStepZComparator = new BuildStepZComparator(this);
		// Sorting first makes the order the layers are added equal their drawing order, since a
		// later child of contentGroup draws on top.
		Collections.sort(arrayList,buildStepZComparator);
		for(BuildStepDefine def : arrayList) {
			//******************************************************************
			if(def.getResourceType().equals("Remove")){
				//do nothing
			}else{
				//放置图层
				Group layerGroup = new Group();
				layerGroup.setSize(contentGroup.getWidth(), contentGroup.getHeight());
				layerGroup.setTouchable(Touchable.childrenOnly);
				// This name is the key addToLayer uses to find a step's layer.
				layerGroup.setName("__layer"+def.getId());
				contentGroup.addActor(layerGroup);
			}
			//******************************************************************
		}
		//*****************************************************************
		//加载已经建造的房间
		for(BuildStep step : historySteps) {
			BuildStepDefine stepDefine =  step.getStepDefine();
			// Steps without resources have nothing to replay.
			if(stepDefine.getResourceIds()==null||stepDefine.getResourceIds().length==0){
				//do nothing
				continue;
			}
			if(stepDefine.getResourceType().equalsIgnoreCase("Remove")){
				// For Remove, the first resource id names an actor from the layout that this step
				// removed.
				Actor remObj = this.findActor(stepDefine.getResourceIds()[0]);
				if(remObj!=null){
					remObj.remove();
				}
			}else if(stepDefine.getResourceType().equalsIgnoreCase("Replace")){
				// Replace removes the actor named by the replace id, then adds the chosen variant
				// like a normal step.
				Actor orgObj = this.findActor(stepDefine.getReplaceId());
				if(orgObj!=null){
					orgObj.remove();
				}
				// Clamps the saved choice into the resource range, e.g. index 5 with 3 resources
				// gives 2, and -1 gives 0.
				int selectIndex = MathUtils.clamp(step.getSelectIndex(), 0, stepDefine.getResourceIds().length-1);
				Actor newObj = UiUtils.createImage(stepDefine.getResourceIds()[selectIndex]);
				// Naming the image with the step id lets startBuild and finishBuild find it again.
				newObj.setName(stepDefine.getId()+"");
				addToLayer(stepDefine,newObj);
			}else{
				int selectIndex = MathUtils.clamp(step.getSelectIndex(), 0, stepDefine.getResourceIds().length-1);
				Actor newObj = UiUtils.createImage(stepDefine.getResourceIds()[selectIndex]);
				newObj.setName(stepDefine.getId()+"");
				addToLayer(stepDefine,newObj);
			}
		}
		//*****************************************************************
		this.refreshSteps(true);
		this.updateProgress();
		this.addListener(new BuildRoomPanZoomListener(this));
		//禁用
		setCanTouch(false);
		// Every branch below ends by running cb, so the intro animation starts whether or not
		// roles exist.
		Runnable cb = new Runnable() {
			public void run() {
				Runnable cb = new Runnable() {
					public void run() { 
						//启动
						BuildRoomPanel.this.setCanTouch(true);
						// The first-time guide shows only if it is registered, the room is roomA,
						// progress is zero and the player has at least 3 stars.
						if(GuideManager.getInstance().getGuide("guide_room_first_time")!=null
								&&"roomA".equals(BuildRoomPanel.this.roomName)
								&&BuildRoomPanel.this.buildStatus.getCurrPercent()==0
								&&PlayerData.getInstance().getStars()>=3){
							GuideManager.getInstance().showGuide("guide_room_first_time", BuildRoomPanel.this.stage.getRoot(), null,null);
						}
					}
				};
				//房间缩放动画
				BuildRoomPanel.this.addAction(Actions.sequence(Actions.delay(0) 
						,Actions.scaleTo(1, 1, 1, Interpolation.pow2Out)
						,Actions.run(new InvokeBuildRoomRunnable(BuildRoomPanel.this, cb))
						));
			}
		};
		//*****************************************************************
		//创建角色
		List<BuildRoleDefine> roles = buildStatus.getBuildRoomDefine().getRoleDefines();
		// With no role definitions, role setup is skipped and only the intro runs.
		if(roles==null||roles.isEmpty()){	//空判断
			cb.run();
			return;
		}
		//判断是否第1次登入
		boolean first = false;	//第一次登入
		{
			// A first entry means zero progress and no saved position for the first role.
			if(buildStatus.getCurrPercent()==0) {
				BuildStepHelper helper = BuildStepHelper.getInstance();
				Vector2 rp = helper.getRolePosition(roles.get(0).getId());
				if(rp==null) {
					first = true;
				}
			}
		}
		if(first) {//第1次登入
			// On first entry only the first role is created, at its defined position, and it gets
			// the Task variants of the touch and position helpers.
			List<BuildRoleDefine> rolesTmp = new ArrayList<BuildRoleDefine>(roles);
			if(rolesTmp.size()>0){
			    BuildRoleDefine role = rolesTmp.remove(0);
			    RoleActor roleActor = new RoleActor(role);
			    RoleDialogue roleDialog = new RoleDialogue();
				roleActor.roleDialogue = roleDialog;
				roleDialog.target=roleActor;
				roleLayer.addActor(roleDialog);
				roleDialog.setVisible(false);
			    //图片提示对话框
			    RoleImageDialogue roleImageDialog = new RoleImageDialogue();
			    // Maps each role state to the text key the image dialogue shows for it.
			    roleImageDialog.stateTexts.put(RoleImageDialogue.State.hungry, "common/remindFeed");
			    roleImageDialog.stateTexts.put(RoleImageDialogue.State.dirty, "common/remindBathe");
			    roleImageDialog.stateTexts.put(RoleImageDialogue.State.dress, "common/remindDress");
			    roleActor.imageDialogue = roleImageDialog;
			    roleImageDialog.target=roleActor;
				roleLayer.addActor(roleImageDialog);
				roleImageDialog.setVisible(false);
				
			    roleActor.setPosition(role.getX(), role.getY());
				roleGroup.addActor(roleActor);
				roleActors.add(roleActor);
				roleActor.touchTask = new DisableTouchTask(this);
				roleActor.positionTask = new RolePositionTask(this,role,roleActor);
				cb.run();
			}else{
				cb.run();
			}
		}else{//不是第1次登入
			// On later entries every role is created, with the Action variants of the helpers.
			if(roles.size()>0){
				RoleActor roleActor;
				RoleDialogue roleDialog;
			    for(BuildRoleDefine role : roles) {
				    roleActor = new RoleActor(role);
				    roleDialog = new RoleDialogue();
					roleActor.roleDialogue = roleDialog;
					roleDialog.target=roleActor;
					roleLayer.addActor(roleDialog);
					roleDialog.setVisible(false);
					//图片提示对话框
				    RoleImageDialogue roleImageDialog = new RoleImageDialogue();
				    roleImageDialog.stateTexts.put(RoleImageDialogue.State.hungry, "common/remindFeed");
				    roleImageDialog.stateTexts.put(RoleImageDialogue.State.dirty, "common/remindBathe");
				    roleImageDialog.stateTexts.put(RoleImageDialogue.State.dress, "common/remindDress");
				    roleActor.imageDialogue = roleImageDialog;
				    roleImageDialog.target=roleActor;
					roleLayer.addActor(roleImageDialog);
					roleImageDialog.setVisible(false);
				    float roleX = role.getX();
				    float roleY = role.getY();
					//上次的位置
					Vector2 rp = BuildStepHelper.getInstance().getRolePosition(role.getId());
					if(rp!=null) {
						roleX = rp.x;
						roleY = rp.y;
					}
					roleActor.setPosition(roleX,roleY);
					roleGroup.addActor(roleActor);
					roleActors.add(roleActor);
					roleActor.touchTask = new DisableTouchAction(this);
					roleActor.positionTask = new RolePositionAction(this,role,roleActor);
			    }
			    // Staggers random speech by one second per role, e.g. the third role starts after
			    // 2 seconds.
			    int index = 0;
			    for(RoleActor role : roleActors) {
			    	role.addAction(Actions.delay(index*1, Actions.run(new RandomSpeechTask(this,role))));
					index++;
			    }
			    cb.run();
			}else{
				cb.run();
			}
		}
		//*****************************************************************
	}
	/**
	 * Showing delegates to BuildReminder.show; hiding turns off touch and visibility and sets
	 * alpha to 0.
	 */
	public static void toggleBuildButton(BuildRoomPanel pa,boolean vi){
		Actor buildButton = pa.buildButton;
		if(buildButton!=null){
			if(vi){
				((BuildReminder)buildButton).show();
			}else{
				buildButton.setTouchable(Touchable.disabled);
				buildButton.setVisible(false);
				buildButton.getColor().a=0;
			}
		}
	}
	/**
	 * Showing starts at scale 0.2, pops to 1.2, 0.8 and then 1.0 over 0.7 seconds, while alpha
	 * rises to 1 in 0.1 seconds. Hiding sets alpha to 0, so the next show fades in from zero.
	 */
	public static void toggleInfoPanel(BuildRoomPanel pa,boolean vi){
		Actor buildInfoPanel = pa.buildInfoPanel;
		if(buildInfoPanel!=null){
			if(vi){
				buildInfoPanel.setTouchable(Touchable.enabled);
				buildInfoPanel.setVisible(true);
				buildInfoPanel.setScale(0.2f);
				buildInfoPanel.addAction(Actions.sequence(
					Actions.parallel(
						Actions.alpha(1,0.1f),
						Actions.sequence(
							Actions.scaleTo(1.2f, 1.2f,0.3f),
							Actions.scaleTo(0.8f, 0.8f,0.2f),
							Actions.scaleTo(1.0f, 1.0f,0.2f)
						)
					)
					));
			}else{
				buildInfoPanel.setTouchable(Touchable.disabled);
				buildInfoPanel.setVisible(false);
				buildInfoPanel.getColor().a=0;
			}
		}
	}
	/**
	 * Shows or hides the screen's own buttons.
	 */
	public static void toggleButtons(BuildRoomPanel pa,boolean vi){
		if(vi){
			pa.screen.showButtons();
		}else{
			pa.screen.hiddenButtons();
		}
	}
	/**
	 * Blocks touch, opens the confirm dialog centred horizontally at the configured dialog height,
	 * and puts a preview of the first resource into the step's layer. Confirming runs
	 * StartBuildStepRunnable; closing runs RemoveBuildStepActorRunnable.
	 */
	public static void startBuild(BuildRoomPanel pa,BuildStepDefine def){
		pa.setCanTouch(false);
		BuildConfirmDialog d = new BuildConfirmDialog(def);
		BuildConfirmDialog dia = (BuildConfirmDialog) d.build(pa.getStage());
		dia.setPosition(pa.getStage().getWidth()/2-dia.getWidth()/2, GameConfig.dialogY);
		pa.sequenceIndex =NONE;
		int id = def.getId();
	    // Removes any earlier actor with this step's name so only one preview exists.
	    Actor subObj = pa.findActor(id+"");
	    if(subObj!=null){
	    	subObj.remove();
	    }
		subObj = UiUtils.createImage(def.getResourceIds()[0]);
		subObj.setName(id+"");
		pa.addToLayer(def, subObj);
		// A click-type step hops 15 up and back in 0.3 seconds, squashes for 0.2 seconds, then
		// flashes gray and white forever.
		if(def.isClickAction()){
			//点击类型，播放点击声音，然后，上下抬，缩放，颜色移动
			SoundManager.playSound("common/sound.button.click");
			subObj.setOrigin(Align.bottom);
			subObj.clearActions();
			subObj.setColor(Color.WHITE);
			subObj.setScale(1);
			subObj.addAction(Actions.sequence(
				Actions.moveBy(0,15,0.15f)
				 ,Actions.moveBy(0,-15,0.15f)
				 ,Actions.scaleTo(1.05f, 0.95f,0.1f)
				 ,Actions.scaleTo(1, 1,0.1f)
				 ,Actions.forever(
				Actions.sequence(
					Actions.color(Color.LIGHT_GRAY, 0.5f)
					,Actions.color(Color.WHITE, 0.5f)
				
				)
				 )
			));
		}else{
			//非点击类型，高亮
			pa.playHighlight(subObj);
		}
		dia.confirmAction = new StartBuildStepRunnable(pa,def);
		dia.setCloseCallback(new RemoveBuildStepActorRunnable(pa,def));
	}
	/**
	 * Has two independent parts: the reminder for the step under construction, and the button and
	 * info panel for the next step. With guide false, the Add or Replace image is created only so
	 * its bounds can place the reminder, and it is never added to a layer.
	 */
	public final void refreshSteps(boolean guide) {
		if (currentStep != null) {
			buildStateActor = new BuildStepReminder(currentStep);
			buildStateActor.setName("buildState_"+currentStep.getStepId());
			// 当前状态提示对话框
			BuildStepDefine step = currentStep.getStepDefine();
			// Clamps the chosen variant the same way the constructor does.
			String resId = step.getResourceIds()[MathUtils.clamp(currentStep.getSelectIndex(), 0, step.getResourceIds().length-1)];
			Actor obj;
			if (step.getResourceType().equalsIgnoreCase("Remove")) {
				// For Remove the reminder sits over an existing actor; if none is found, obj is
				// null and the reminder is not added to the group, though its callbacks are still
				// set.
				obj = this.findActor(resId);
			} else if (step.getResourceType().equalsIgnoreCase("Replace")) {
				Actor oldObj = findActor(step.getReplaceId());
				if (oldObj != null) {
					// Replace hides the old actor here instead of removing it; the constructor's
					// replay removes it.
					oldObj.setVisible(false);
				}
				obj = UiUtils.createImage(resId);
				if (guide) {
					obj.setName(step.getId() + "");
					addToLayer(step, obj);
				}
			} else {
				obj = UiUtils.createImage(resId);
				if (guide) {
					obj.setName(step.getId() + "");
					addToLayer(step, obj);
				}
			}
			if (obj != null) {
				if (guide) {
					playHighlight(obj);
				}
				// Centres the reminder over obj, then keeps it 50 in from each side, at least 280
				// from the bottom and 180 from the top. For example, a group 720 wide and a
				// reminder 100 wide limit x to 50..570.
				float x = obj.getX() + obj.getWidth() / 2 - buildStateActor.getWidth() / 2;
				float y = obj.getY() + obj.getHeight() / 2 - buildStateActor.getHeight() / 2;
				//range
				float ox =50;
				float oy = 280;
				x = MathUtils.clamp(x, ox, reminderGroup.getWidth() - buildStateActor.getWidth()-ox);
				y = MathUtils.clamp(y, oy, reminderGroup.getHeight() - buildStateActor.getHeight()-180);
				buildStateActor.setPosition(x, y);
				reminderGroup.addActor(buildStateActor);
			}

			// Speed-up: if coins are short, fade the coin and star items and open the buy-coin
			// dialog. Otherwise fly a coin icon to the reminder's button icon in 0.7 seconds, show
			// a "-price" label that rises 80 and fades, then run FinishBuildStepRunnable through
			// NullSafeCallbackRunnable.
			buildStateActor.onSpeedUp = new Runnable() {
				public void run() {
					BuildStepReminder buildStateActor = BuildRoomPanel.this.buildStateActor;
					// Reads the step from the current field, not from the reminder captured when
					// this callback was made.
					BuildStep currentStep = BuildRoomPanel.this.buildStateActor.step;
					BuildStepDefine define = currentStep.getStepDefine();
					int price = define.getSpeedPrice();
					// 金币是否够
					if (PlayerData.getInstance().getCoins() < price) {
						{
							BaseRewardItem coinItem = BuildRoomPanel.this.coinItem;
							coinItem.addAction(Actions.sequence(Actions.alpha(0, 0.1f, Interpolation.pow2In)));
						}
						{
							BaseRewardItem starItem = BuildRoomPanel.this.starItem;
							starItem.addAction(Actions.sequence(Actions.alpha(0, 0.1f, Interpolation.pow2In)));
						}
						Runnable callback = new ShowPanelsRunnable(BuildRoomPanel.this);
						BuyCoinDialog d = new BuyCoinDialog();
						BuyCoinDialog dia = (BuyCoinDialog) d.build(BuildRoomPanel.this.getStage());
						dia.setCloseCallback(callback);
						return;
					}
					BuildRoomPanel.this.setCanTouch(false);
					// The coin's flight target is the centre of the reminder's icon, in stage
					// coordinates.
					Vector2 start2 = ((ActionButton) buildStateActor.ui.roleActor).icon
							.localToStageCoordinates(new Vector2(((ActionButton) buildStateActor.ui.roleActor).icon.getWidth() / 2, ((ActionButton) buildStateActor.ui.roleActor).icon.getHeight() / 2));
					//执行操作
					Runnable r = new FinishBuildStepRunnable(BuildRoomPanel.this, buildStateActor, price);
					//飞碰
					BuildRoomPanel.this.setCanTouch(false);
					Vector2 pos = BuildRoomPanel.this.coinItem.iconStageCenter();
					Actor start = UiUtils.getImage("common/coin");
					start.setSize(50, 50);
					start.setOrigin(Align.center);
					start.setPosition(pos.x, pos.y, Align.center);
					BuildRoomPanel.this.getStage().addActor(start);
					Interpolation it =Interpolation.pow2In;
					float duration =0.7f ;
					start.addAction(Actions.sequence(AccountManager.flyTo(
							start2.x - start.getWidth() / 2,
							start2.y - start.getHeight() / 2,
							0.2f,
							false, duration,	it	),
										Actions.removeActor()));
					Group useCoinsGroop = UiLoader.load(new Group(), "useCoinsGroop");
					Label numLabel = (Label) useCoinsGroop.findActor("numLabel");
					numLabel.setText("-" + price);
					useCoinsGroop.setPosition(start2.x - useCoinsGroop.getWidth() / 2, start2.y - useCoinsGroop.getHeight() / 2);
					BuildRoomPanel.this.getStage().addActor(useCoinsGroop);
					useCoinsGroop.setVisible(false);
					// The label stays hidden until the coin lands, moves up for 1 second and fades
					// during its last 0.4 seconds.
					useCoinsGroop.addAction(Actions.sequence(Actions.delay(duration), Actions.visible(true)
					, Actions.parallel(Actions.moveBy(0, 80, 1), Actions.delay(0.6f, Actions.alpha(0, 0.4f)))
					, Actions.run(new NullSafeCallbackRunnable(BuildRoomPanel.this, r)), Actions.removeActor()
					));
				}
			};
			// Cancel and complete do the same work: finish the step, refresh the counters and sync
			// user stats.
			buildStateActor.onCancel = new Runnable() {
				public void run() {
					finishBuild(buildStateActor);
					//刷新body
					refreshCoinAndStar();
					//同步状态
					UserSync.syncUserStats();
				}
			};
			buildStateActor.onComplete =new Runnable() {
				public void run() {
					finishBuild(buildStateActor);
					//刷新body
					refreshCoinAndStar();
					//同步状态
					UserSync.syncUserStats();
				}
			};
			// Skip finishes the step without refreshing the counters or syncing.
			buildStateActor.onSkip=new Runnable() {
				public void run() {
					finishBuild(buildStateActor);
				}
			};
		}

		if (nextStepDefine != null) {
			{
				// Drops the previous button and panel so repeated refreshes do not stack them.
				if (buildButton != null) {
					buildButton.remove();
					buildButton = null;
				}
			}
			{
				if (buildInfoPanel != null) {
					buildInfoPanel.remove();
					buildInfoPanel = null;
				}
			}
			buildButton = new BuildReminder(nextStepDefine);
			buildButton.setName("build_"+nextStepDefine.getId());
			// Clicking the button swaps it for the info panel; the panel's close button swaps them
			// back.
			buildButton.addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					SoundManager.playSound("common/sound.button.click");
					toggleBuildButton(BuildRoomPanel.this,false);
					toggleInfoPanel(BuildRoomPanel.this,true);
				}
			});
			buildInfoPanel = new BuildInfoReminder(nextStepDefine);
			buildInfoPanel.setName("buildInfo_"+nextStepDefine.getId());
			buildInfoPanel.onCloseClick = new Runnable() {
				public void run() {
					SoundManager.playSound("common/sound.button.click");
					toggleInfoPanel(BuildRoomPanel.this,false);
					toggleBuildButton(BuildRoomPanel.this, true);
				}
			};
			buildInfoPanel.onInfoClick = new Runnable() {
				public void run() {
					if (!canTouch) {
						return;
					}
					SoundManager.playSound("common/sound.button.click");
					BuildStepDefine 	def = buildInfoPanel.define;
					{
						//价格检测
						if (PlayerData.getInstance().getStars() < def.getPrice()) {
							{
								toggleButtons(BuildRoomPanel.this,false);
								Runnable callback = new Runnable() {
									public void run() {
										screen.showPassConditionDialog();
									}
								};
								NoStarsDialog d = new NoStarsDialog();
								NoStarsDialog dia = (NoStarsDialog) d.build(BuildRoomPanel.this.getStage());
								dia.setCloseCallback(callback);
							}
							return;
						}
					}
					// Disabling the panel stops a second purchase while the star animation plays.
					buildInfoPanel.setTouchable(Touchable.disabled);
					int price = def.getPrice();
					// Runs after the star reaches the panel; it chooses the action by the step's
					// resource type.
					Runnable r = new Runnable() {
						public void run() {
							// Remove steps skip the confirm dialog: stars are deducted and the
							// step is recorded here at once.
							if("Remove".equals(def.getResourceType())){
								toggleInfoPanel(BuildRoomPanel.this,false);
								toggleButtons(BuildRoomPanel.this, false);
								setProgressGroupVisible(true);
								{
									BuildStepDefine define = buildInfoPanel.define;
									BuildRoomPanel pa=BuildRoomPanel.this;
									PlayerData 	playerData = PlayerData.getInstance();
									int val = playerData.getStars();
									val -= define.getPrice();
									// Stars never go below zero, e.g. 2 stars and a price of 3
									// leaves 0.
									if (val < 0) {
										val = 0;
									}
									playerData.setStars(val);
									refreshCoinAndStar();
									BuildStep step = new BuildStep();
									step.setStepId(define.getId());
									step.setSelectIndex(0);
									step.setStepDefine(define);
									BuildStepHelper.getInstance().finishBuildStep(step);
									
									{
										Actor actor = pa.findActor(step.getStepDefine().getResourceIds()[0]);
										if(actor!=null){
											// Each child of a group fades and rises 100 over 0.7
											// seconds, starting 0.1 seconds after the one before,
											// e.g. child 3 starts at 0.3 seconds;
											// RemoveLastActorRunnable gets the index and the child
											// list.
											if(actor instanceof Group){
												SnapshotArray<Actor> children = ((Group)actor).getChildren();
												for(int index = 0; index < children.size; index++){
													Actor subActor = children.get(index);
													RemoveLastActorRunnable removeLastActorRunnable = new RemoveLastActorRunnable(pa,index,children,actor);
													float s=0.1f *(index) ;
													Action act =Actions.sequence(
														Actions.delay(s),
														Actions.parallel(
														Actions.alpha(0, 0.7f),
														Actions.moveBy(0, 100,0.7f,Interpolation.pow2In)),
														Actions.run(removeLastActorRunnable)
																	  );
													subActor.addAction(act);
													
												}
											}else{
												
												// A single actor fades and rises over 1 second and
												// is then removed.
												actor.addAction(Actions.sequence(
														Actions.parallel(
														Actions.alpha(0, 1f),
														Actions.moveBy(0, 100,1 )),
														Actions.removeActor()
														));
											}
										}
									}
									
									// Buttons come back after 2 seconds, once the group fades have
									// ended.
									pa.addAction(Actions.delay(2,
											Actions.run(new RestoreButtonsRunnable(pa))));
								}
							}else if("Replace".equals(def.getResourceType())){
								// Replace hides the old actor before the preview goes into the
								// layer.
								Actor oldObj = BuildRoomPanel.this.findActor(def.getReplaceId());
								if(oldObj!=null){
									oldObj.setVisible(false);
								}
								BuildRoomPanel.toggleInfoPanel(BuildRoomPanel.this,false);
								BuildRoomPanel.toggleButtons(BuildRoomPanel.this, false);
								setProgressGroupVisible(true);
								BuildRoomPanel.startBuild(BuildRoomPanel.this, buildInfoPanel.define);
							}else{
								BuildRoomPanel.toggleInfoPanel(BuildRoomPanel.this,false);
								BuildRoomPanel.toggleButtons(BuildRoomPanel.this, false);
								setProgressGroupVisible(true);
								BuildRoomPanel.startBuild(BuildRoomPanel.this, buildInfoPanel.define);
							}
						}
					};
					//飞碰
					BuildRoomPanel pa = (BuildRoomPanel)BuildRoomPanel.this;
					pa.setCanTouch(false);
					// The star flies from the star counter to the centre of the panel's fifth
					// image.
					Vector2 pos = pa.starItem.iconStageCenter();
					Actor  start = UiUtils.getImage("interface/starOn");
					start.setSize(50, 50);
					start.setOrigin(Align.center);
					start.setPosition(pos.x, pos.y, Align.center);
					pa.getStage().addActor(start);
					Vector2 start2 = ((Image) buildInfoPanel.ui.fifth)
							.localToStageCoordinates(new Vector2(((Image) buildInfoPanel.ui.fifth).getWidth() / 2,
									((Image) buildInfoPanel.ui.fifth).getHeight() / 2));
					Interpolation it =Interpolation.pow2In;
					float duration =0.7f ;
					start.addAction(Actions.sequence(AccountManager.flyTo(
							start2.x - start.getWidth() / 2,
							start2.y - start.getHeight() / 2,
							0.2f,
							false, duration,	it	),
										Actions.removeActor()));
					Group useStarsGroop = UiLoader.load(new Group(), "useStarsGroop");
					Label numLabel = (Label) useStarsGroop.findActor("numLabel");
					numLabel.setText("-" + price);
					useStarsGroop.setPosition(start2.x - useStarsGroop.getWidth() / 2, start2.y - useStarsGroop.getHeight() / 2);
					pa.getStage().addActor(useStarsGroop);
					useStarsGroop.setVisible(false);
					// Same timing as the coin flow: the "-price" label appears at landing, then r
					// runs through NullSafeRunnable.
					useStarsGroop.addAction(Actions.sequence(Actions.delay(duration), Actions.visible(true)
					, Actions.parallel(Actions.moveBy(0, 80, 1), Actions.delay(0.6f, Actions.alpha(0, 0.4f)))
					, Actions.run(new NullSafeRunnable(pa, r)), Actions.removeActor()
					));
				}
			};
			//建造提示对话框
			String resId = nextStepDefine.getResourceIds()[0];
			Actor obj = null;
			if("Remove".equalsIgnoreCase(nextStepDefine.getResourceType())) {
				obj = this.findActor(resId);
			}else {
				obj = UiUtils.createImage(resId);
			}
			float x = obj.getX()+obj.getWidth()/2; //x 轴中心点
			float y = obj.getY()+obj.getHeight()/2;//y 轴中心点
			int scanSize = roleActors.size();
			//避开第一个角色
			if(scanSize>0) {
				int index = 0;
				float sw = reminderGroup.getWidth()/2;
				float sh = reminderGroup.getHeight()/2;
				boolean sr = x>sw;
				boolean tb = y>sh;
				float xmax = -20;
				float ymax = -20;
				if(!sr) {//左
					xmax = 20;
				}
				if(!tb) {//下
					ymax = 20;
				}
				RoleActor role = roleActors.get(index);
				Rectangle r1 = new Rectangle(role.getX(), role.getY(), role.getWidth(), role.getHeight());
				Rectangle r2 = new Rectangle(x-buildButton.getWidth()/2, y-buildButton.getHeight()/2, buildButton.getWidth(), buildButton.getHeight());
				while(r1.overlaps(r2)) {
					x+=xmax;
					y+=ymax;
					r2 = new Rectangle(x-buildButton.getWidth()/2, y-buildButton.getHeight()/2, buildButton.getWidth(), buildButton.getHeight());
				}
			}
			// Clamps the shared centre so the info panel keeps margins of 50 at the sides, 280 at
			// the bottom and 180 at the top; the button and panel share this centre.
			float x1 = MathUtils.clamp(x, 50+buildInfoPanel.getWidth()/2, reminderGroup.getWidth() - buildInfoPanel.getWidth()/2-50);
			float y1 = MathUtils.clamp(y, 280+buildInfoPanel.getHeight()/2, reminderGroup.getHeight() - buildInfoPanel.getHeight()/2-180);
			buildButton.setPosition(x1-buildButton.getWidth()/2, y1-buildButton.getHeight()/2);
			buildInfoPanel.setPosition(x1-buildInfoPanel.getWidth()/2, y1-buildInfoPanel.getHeight()/2);
			reminderGroup.addActor(buildButton);
			reminderGroup.addActor(buildInfoPanel);
			buildButton.show();
		}
	}
	/**
	 * 聚焦到建造位置
	 */
	public void moveToFocus(Runnable callback,boolean showToFit) {
		focusPoint.set(GameConfig.width / 2f, GameConfig.height / 2f);
		Actor observer = buildButton;
		if (observer == null) {
			observer = buildStateActor;
		}
		if (observer != null) {
			focusPoint = observer.localToStageCoordinates(
					new Vector2(observer.getWidth() / 2, observer.getHeight() / 2));
		}
		float offsetX = GameConfig.width / 2f - focusPoint.x;
		float offsetY = GameConfig.height / 2f - focusPoint.y;
		{// 越界修正
			Vector2 leftBottomPoint = this.localToStageCoordinates(new Vector2(0, 0));
			Vector2 rightTopPoint = this.localToStageCoordinates(new Vector2(this.getWidth(), this.getHeight()));
			
			// Moving right is allowed only while the left edge hangs off-screen, and at most by
			// that overhang. For example, an offset of 200 with the left edge at -150 becomes 150.
			if (offsetX > 0) {
				if (leftBottomPoint.x < 0) {//left
					offsetX = Math.min(offsetX, -leftBottomPoint.x);
				} else {
					offsetX = 0;
				}
			} else if (offsetX < 0) {
				if (rightTopPoint.x > GameConfig.width) {
					offsetX = Math.max(offsetX, GameConfig.width - rightTopPoint.x);
				} else {
					offsetX = 0;
				}
			}
			if (offsetY > 0) {
				if (leftBottomPoint.y < 0) {//Bottom
					offsetY = Math.min(offsetY, - leftBottomPoint.y);
				} else {
					offsetY = 0;
				}
			} else if (offsetY < 0) {
				if (rightTopPoint.y > GameConfig.height) {//over
					offsetY = Math.max(offsetY, GameConfig.height - rightTopPoint.y);
				} else {
					offsetY = 0;
				}
			}
		}
		// The duration grows with the move distance, scaled by 800, and is clamped to 0.5–1.8
		// seconds.
		float duration =MathUtils.clamp(
							GameUtils.distanceRatio(0, 0, offsetX, offsetY, 800f), 0.5f, 1.8f);
		// When no move is needed, the callback runs at once, inside this call.
		if ((offsetX == 0 && offsetY == 0)) {
			if (callback != null) {
				callback.run();
			}
		} else {
			addAction(
					Actions.sequence(
							Actions.moveBy(offsetX, offsetY, duration, Interpolation.pow2), 
							Actions.run(new Runnable() {

								@Override
								public void run() {
									if (callback != null) {
										callback.run();
									}
								}
							})));
		}
	}

	/** 重新加载当前状态 */
	public final void reloadState() {
		// Reads the stored status again after a step changed and rebuilds the reminders. Passing
		// false stops the step image from being added a second time, because startBuild already
		// placed it.
		BuildStatus status = BuildStepHelper.getInstance().getBuildStatus(roomName);
		this.buildStatus = status;
		nextStepDefine = status.getNextStepDefine();
		currentStep = status.getCurrentStep();
		historySteps = status.getHistorySteps();
		if (buildStateActor != null) {
			buildStateActor.remove();
			buildStateActor = null;
		}
		if (buildButton != null) {
			buildButton.remove();
			buildButton = null;
		}
		this.refreshSteps(false);
		this.updateProgress();
	}

	public final void updateProgress() {
		// Sets the maximum before the value, so the value is applied against the new total.
		progressBar.maxValue = buildStatus.getTotalProgress();
		progressBar.setValue(buildStatus.getCurrProgress());
		progressLabel.setText(buildStatus.getCurrProgress() + "/" + buildStatus.getTotalProgress());
		// The completion hint stays visible until the room is finished.
		completeHint.setVisible(!buildStatus.isFinished());
	}

	public final void refreshCoinAndStar() {
		coinItem.refresh();
		starItem.refresh();
	}

	/** 进度未满时才显示进度组 */
	public final void setProgressGroupVisible(boolean visible) {
		// Visible only when asked for and progress is under 100%, e.g. at a percent of 1.0 it
		// stays hidden.
		progressGroup.setVisible(progressBar.getPercent() < 1.0f && visible);
	}

	public void setCanTouch(boolean canTouch) {
		this.canTouch = canTouch;
		// Disabling touch blocks the panel and all of its children.
		setTouchable(canTouch ? Touchable.enabled : Touchable.disabled);
	}

	/** 放入步骤对应的图层 */
	public final void addToLayer(BuildStepDefine define, Actor actor) {
		// Silently drops the actor when the step has no layer, as with Remove steps.
		Group layerGroup = (Group) contentGroup.findActor("__layer" + define.getId());
		if (layerGroup != null) {
			layerGroup.addActor(actor);
		}
	}

	/** 高亮闪烁 */
	public final void playHighlight(Actor actor) {
		if (actor != null) {
			SoundManager.playSound("common/sound.button.click");
			actor.setOrigin(Align.bottom);
			actor.clearActions();
			actor.setColor(Color.WHITE);
			actor.setScale(1);
			// The flashing runs until clearActions is called on the actor.
			actor.addAction(Actions.forever(Actions.sequence(
					Actions.color(Color.LIGHT_GRAY, 0.5f),
					Actions.color(Color.WHITE, 0.5f))));
		}
	}

	/**
	 * 完成建造
	 */
	public final void finishBuild(BuildStepReminder actor) {
		setCanTouch(false);
		SoundManager.playSound("build/sound.build.finished");
		BuildStepReminder buildStateActor = actor;
		Action act = Actions.sequence(Actions.delay(0), Actions.alpha(0f, 0.2f), Actions.visible(false));
		buildStateActor.addAction(act);
		BuildStep step = buildStateActor.step;
		BuildStepHelper.getInstance().finishBuildStep(step);
		BuildStepDefine stepDefine = step.getStepDefine();
		if (stepDefine.getResourceType().equals("Remove")) {
			//do nothing
		}else{
			Actor newObj = findActor(step.getStepId()+"");
			if(newObj!=null){
				newObj.clearActions();
				newObj.setColor(Color.WHITE);
				if (stepDefine.isClickAction()) {
					//点击类型，播放点击声音，然后，上下抬
					SoundManager.playSound("common/sound.button.click");
					newObj.setOrigin(Align.bottom);
					newObj.clearActions();
					newObj.setColor(Color.WHITE);
					newObj.setScale(1);
					// Touch is off during the bounce and turned back on by the last action in the
					// sequence.
					newObj.setTouchable(Touchable.disabled);
					Action actionO = Actions.sequence(
						 Actions.moveBy(0,15,0.15f)
						 ,Actions.moveBy(0,-15,0.15f)
						 ,Actions.scaleTo(1.05f, 0.95f,0.1f)
						 ,Actions.scaleTo(1, 1,0.1f)
						 ,Actions.touchable(Touchable.enabled)
					);
					newObj.addAction(actionO);
				}
			}
		}
		//*****************************************************************
		//离提示最近的角色说话
		RoleActor role1=null;
		RoleActor role2=null;
		// One role speaks alone. With exactly two, the one closer to the reminder speaks and the
		// other shows a tip 1.5 seconds later. With three or more, neither happens.
		if(roleActors.size()==1) {
			role1 = roleActors.get(0);
		}else if(roleActors.size()==2) {
			role1 = roleActors.get(0);
			role2 = roleActors.get(1);
			Vector2 cp = actor.localToStageCoordinates(new Vector2(actor.getWidth()/2, actor.getHeight()/2));
			Vector2 r1p = role1.localToStageCoordinates(new Vector2(role1.getWidth()/2, role1.getHeight()/2));
			Vector2 r2p = role2.localToStageCoordinates(new Vector2(role2.getWidth()/2, role2.getHeight()/2));
			float d1 = GameUtils.distance(cp.x, cp.y, r1p.x, r1p.y);
			float d2 = GameUtils.distance(cp.x, cp.y, r2p.x, r2p.y);
			// On equal distances the roles are swapped, so the second role speaks.
			if(d1<d2) {
				//nothing
			}else {
				RoleActor temp = role1;
				role1 = role2;
				role2 = temp;
			}
		}else {
			//nothing
		}
		if(role1!=null) {
			String[] speeches = RoleActor.speeches;
			// MathUtils.random with two ints includes both bounds, so every speech can be chosen.
			String text = speeches[MathUtils.random(0, speeches.length-1)] ;
			role1.say(text,1.5f);
		}
		if(role2!=null) {
			Action act11 = Actions.run(new ShowRandomTipRunnable(this,role2));
			Action act13 = Actions.delay(1.5f,act11);
			role2.addAction(act13);
		}
		//*****************************************************************
		//1秒后播放烟花，然后重新加载并聚焦
		{
			BuildRoomPanel self =  this;
			Action action = Actions.delay(1, Actions.run(new Runnable() {
				public void run() {
					Runnable callback = new Runnable() {
						public void run() {
							self.reloadState();
							self.moveToFocus(new Runnable() {
								@Override
								public void run() {
									Runnable cb = new Runnable() {
										public void run() {
											setProgressGroupVisible(false);
											setCanTouch(true);
										}
									};
									Runnable action = new Runnable() {
										public void run() {
											AccountManager.onRoomCompleted();
										}
									};
									// A finished room shows a fixed reward list; its close
									// callback passes onRoomCompleted to
									// RefreshBagThenRunRunnable.
									if (self.buildStatus.isFinished()) {
										RefreshBagThenRunRunnable refreshBagThenRunRunnable = new RefreshBagThenRunRunnable(
												self, action);
										CommonRewardDialog rewardDialog = new CommonRewardDialog();
										CommonRewardDialog dialog = (CommonRewardDialog) rewardDialog.build(self.getStage());
										dialog.showMessage(LorroLix.localization.getString("vstring/title_receive_reward"));
										ArrayList<Reward> rewards = new ArrayList<Reward>();
										rewards.add(new Reward(RewardType.coin, 20));
										rewards.add(new BoosterReward(BoosterType.boosterA, 1));
										rewards.add(new BoosterReward(BoosterType.boosterC, 1));
										rewards.add(new BoosterReward(BoosterType.boosterB, 1));
										rewards.add(new Reward(RewardType.unlimitedLife30Min,1));
										dialog.setRewards(rewards);
										dialog.setCloseCallback(refreshBagThenRunRunnable);
									} else {
										cb.run();
									}
								}
							}, true);
						}
					};
					Runnable r = callback;
					{
						// Fireworks play at the stage centre, and r is given to the effect player
						// as its callback.
						SoundManager.playSound("game/sound.fireworks");
						String animationName = "common/fireworks";
						String sectionName = "explode";
						Stage stage = self.getStage();
						float x = stage.getWidth() / 2;
						float y = stage.getHeight() / 2;
						EffectPlayer.play(
								animationName,
								sectionName,
								x,
								y,
								stage,
								r);
					}
				}
			}));
			this.addAction(action);
		}
	}
}
