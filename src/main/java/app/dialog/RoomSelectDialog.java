/*
 * Dialog that lists build rooms as minimaps in two scrollable tables, one per building type, with
 * three type tabs to switch between them. initUI creates the tabs, the panes, the placeholders and
 * the minimaps, and marks each room as locked, finished or in progress. bindListeners then
 * attaches click handlers to what initUI created. postProcessUI fits the panes between the title
 * and the bottom group once a stage exists.
 */
package app.dialog;

import cn.lorrolix.buildroom.entities.BuildRoomDefine;
import cn.lorrolix.buildroom.entities.BuildStatus;
import cn.lorrolix.buildroom.utils.BuildStepHelper;
import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.ui.actors.MultiStateButton;
import cn.lorrolix.ui.actors.MultiStateButtonGroup;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;

import app.resource.SoundManager;
import app.resource.UiLoader;
import app.resource.UiUtils;
import app.ui.ActorHolder;
import app.ui.actor.BuyButton;
import app.ui.actor.IconActor;
import app.ui2.ToastPanel;
import buildroom.ui.BuildRoomMinimap;
import buildroom.ui.SecondaryRoomMinimap;
import config.GameConfig;

import java.util.ArrayList;
import java.util.List;

public class RoomSelectDialog extends BaseDialog{

	public ActorHolder ui = new ActorHolder(8);

	/**
	 * Name of the room the dialog was opened for. initUI sets it to "roomA" when it is null, and
	 * clicking this room's minimap closes the dialog instead of changing screen.
	 */
	public String selectedRoom;

	public Table tableA;
	public Table tableB;
	public ScrollPane scrollA;
	public ScrollPane scrollB;
	/**
	 * Every room minimap, in reverse order of BuildStepHelper.allRoomNames. initUI fills it;
	 * bindListeners and the scroll calculation read it.
	 */
	public List<BuildRoomMinimap> roomButtons;
	/**
	 * The two placeholder minimaps that form the first rows of tableB; clicking one only shows a
	 * coming-soon toast.
	 */
	public List<SecondaryRoomMinimap> placeholderButtons;
	public MultiStateButton typeButton1;
	public MultiStateButton typeButton2;
	public MultiStateButton typeButton3;
	public MultiStateButtonGroup typeTabs;

	@Override
	public void bindListeners() {
		// Relies on initUI having created roomButtons and the tab buttons. A minimap marked
		// selected, meaning locked, gets no click handler unless GameConfig.unlockAll is set.
		for(final BuildRoomMinimap minimap : roomButtons){
			if(!minimap.selected || GameConfig.unlockAll){
				minimap.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						SoundManager.playSound("common/sound.button.click");
						// Clicking the room already chosen only hides the dialog; any other room
						// switches to the screen class found for it.
						if(minimap.getRoomName().equals(selectedRoom)){
							hide(null);
						}else{
							GameHolder.get().goScreen(minimap.targetClass);
						}
					}
				});
			}
		}
		typeButton1.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				showBuildingA();
			}
		});
		typeButton2.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				showBuildingB();
			}
		});
		// The third tab is locked in initUI and only shows a localized coming-soon toast for 3
		// seconds.
		typeButton3.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				ToastPanel toast = new ToastPanel();
				toast.setMessage(LorroLix.localization.getString("vstring/label_comingsoon"));
				toast.displayDelay = 3f;
				toast.show(getStage());
			}
		});

		for(final SecondaryRoomMinimap placeholder : placeholderButtons){
			placeholder.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					SoundManager.playSound("common/sound.button.click");
					ToastPanel toast = new ToastPanel();
					toast.setMessage(LorroLix.localization.getString("vstring/label_comingsoon"));
					toast.displayDelay = 3f;
					toast.show(getStage());
				}
			});
		}
	}

	@Override
	public void bindUI() {
		UiLoader.loadUi(this, "ui/dialog/select_room_dialog.xml");
	}

	@Override
	public void initUI() {
		ui.bindActors(this);

		typeButton1 = new MultiStateButton("roomTypeBtn", "roomCommon/roomType1On", "roomCommon/roomType1Off", "roomCommon/roomType1Lock");
		typeButton1.tagImages.put(MultiStateButton.Tag.tagNew, "common/new");

		typeButton2 = new MultiStateButton("roomTypeBtn", "roomCommon/roomType2On", "roomCommon/roomType2Off", "roomCommon/roomType2Lock");
		typeButton2.tagImages.put(MultiStateButton.Tag.tagNew, "common/new");

		typeButton3 = new MultiStateButton("roomTypeBtn", "roomCommon/roomType3On", "roomCommon/roomType3Off", "roomCommon/roomType3Lock");
		typeButton3.tagImages.put(MultiStateButton.Tag.tagNew, "common/new");

		// The group lays out the three tabs with 40 units of spacing and is added to
		// ui.labelActor.
		typeTabs = new MultiStateButtonGroup(typeButton1, typeButton2, typeButton3);
		typeTabs.spacing = 40;
		typeTabs.layout();
		((Group) ui.labelActor).addActor(typeTabs);
		UiUtils.setupLayout(typeTabs);

		//未解锁
		typeButton3.setState(MultiStateButton.State.locked);

		// Both panes fill ui.targetActor and overlap at its origin. Only one is visible at a time,
		// and each scrolls vertically only.
		tableA = new Table();
		scrollA = new ScrollPane(tableA);
		scrollA.setScrollingDisabled(true, false);
		scrollA.setSize(((Group) ui.targetActor).getWidth(), ((Group) ui.targetActor).getHeight());
		scrollA.setPosition(0, 0);
		((Group) ui.targetActor).addActor(scrollA);

		tableB = new Table();
		scrollB = new ScrollPane(tableB);
		scrollB.setScrollingDisabled(true, false);
		scrollB.setSize(((Group) ui.targetActor).getWidth(), ((Group) ui.targetActor).getHeight());
		scrollB.setPosition(0, 0);
		((Group) ui.targetActor).addActor(scrollB);

		//未解锁占位元素
		scrollB.setVisible(false);
		roomButtons = new ArrayList<BuildRoomMinimap>();
		placeholderButtons = new ArrayList<SecondaryRoomMinimap>();

		// Placeholders are added before any room, so they take the first rows of tableB.
		int placeHolderCount = 2;
		for(int i=0;i<placeHolderCount;i++){
			SecondaryRoomMinimap placeholder = new SecondaryRoomMinimap();
			tableB.row();
			tableB.add(placeholder);
			placeholderButtons.add(placeholder);
		}

		List<String> allRoomNames = BuildStepHelper.allRoomNames;
		// Walking the names backwards puts the last room in the first row. Each minimap gets its
		// room definition and the screen class it opens.
		for(int i=allRoomNames.size()-1;i>=0;i--){
			String roomName = allRoomNames.get(i);
			BuildRoomDefine brd = BuildStepHelper.getInstance().getBuildRoomDefine(roomName);
			Class targetClass = BuildStepHelper.findRoomClass(roomName);
			BuildRoomMinimap minimap = new BuildRoomMinimap(brd,targetClass);
			// Rooms whose type is neither buildingA nor buildingB are still in roomButtons but in
			// no table.
			roomButtons.add(minimap);
			//哪个table?
			if("buildingA".equals(brd.getType())){
				tableA.row();
				tableA.add(minimap);
			}else if("buildingB".equals(brd.getType())){
				tableB.row();
				tableB.add(minimap);
			}
		}

		String currentRoom = BuildStepHelper.getInstance().getCurrentBuildRoomName();
		for(BuildRoomMinimap minimap : roomButtons){
			// States come from plain string comparison with the current room. With current
			// "roomB", for example, "roomC" is locked, "roomA" is finished, and "roomB" itself
			// shows its build progress.
			if(minimap.getRoomName().compareTo(currentRoom)>0){
				//未解锁状态
				minimap.selected = true;
				minimap.ui.closeButton.setVisible(true);
				((BuyButton)minimap.ui.targetsGroup).setVisible(false);
				((Image)minimap.ui.lotteryGroup).setVisible(false);
				minimap.ui.infoGroup.setVisible(false);
			}else if(minimap.getRoomName().compareTo(currentRoom)<0){
				//已经建造完成
				minimap.selected = false;
				minimap.ui.closeButton.setVisible(false);
				((BuyButton)minimap.ui.targetsGroup).setVisible(true);
				((Image)minimap.ui.lotteryGroup).setVisible(true);
				minimap.ui.infoGroup.setVisible(false);
			}else{
				//进行中
				BuildStatus bs = BuildStepHelper.getInstance().getBuildStatus(currentRoom);

				minimap.selected = false;
				minimap.ui.closeButton.setVisible(false);
				((BuyButton)minimap.ui.targetsGroup).setVisible(false);
				((Image)minimap.ui.lotteryGroup).setVisible(false);

				minimap.ui.infoGroup.setVisible(true);
				minimap.ui.levelLabel.setText(bs.getCurrProgress()+"/"+bs.getTotalProgress());
				((IconActor)minimap.ui.infoButton).totalProgress = bs.getTotalProgress();
				((IconActor)minimap.ui.infoButton).setProgress(bs.getCurrProgress());
			}
			// The chosen room shows its typeGroup label and hides the targetsGroup button,
			// overriding the finished state set above.
			if(minimap.getRoomName().equals(selectedRoom)){
				((Label)minimap.ui.typeGroup).setVisible(true);
				((BuyButton)minimap.ui.targetsGroup).setVisible(false);
			}
		}

		//根据当前选择的部分，展示对应的楼层
		if(selectedRoom==null){
			selectedRoom = "roomA";
		}
		// With no definition for the chosen room, no tab is selected and no scroll happens, so the
		// panes keep the visibility set earlier.
		BuildRoomDefine brd = BuildStepHelper.getInstance().getBuildRoomDefine(selectedRoom);
		ScrollPane targetPane = scrollA;
		MultiStateButton targetTab = typeButton1;
		if(brd!=null){
			int floor = brd.getFloor();
			// The first minimap's height is used as the row height, so this needs at least one
			// room and minimaps of equal height.
			float h = roomButtons.get(0).getHeight();
			if("buildingA".equals(brd.getType())){
				targetPane = scrollA;
				targetTab = typeButton1;
				showBuildingA();
			}else if("buildingB".equals(brd.getType())){
				targetPane = scrollB;
				targetTab = typeButton2;
				showBuildingB();
			}
			targetTab.select();
			// Centers the room's floor in the pane. For example, floor 3, row height 200 and pane
			// height 600 give (3-1)*200-300 = 100.
			float scrollY = (floor-1) * h - targetPane.getHeight()/2f;
			// The scroll runs from a 0.01-second delay action on the pane, not immediately.
			targetPane.addAction(Actions.delay(0.01f, Actions.run(new ScrollToRunnable(this,targetPane,scrollY))));
		}
	}

	@Override
	public void postProcessUI() {
		Stage stage = getStage();
		// Without a stage nothing is positioned. Otherwise the title is pinned to the top and
		// groupA to the bottom, ui.targetActor is stretched to fill the gap between them, and both
		// panes are resized to match.
		if(stage!=null){
			UiUtils.positionInStage((Group) ui.titleActor, stage, Align.top);
			UiUtils.positionInStage((Group) ui.groupA, stage, Align.bottom);

			((Group) ui.targetActor).setY(((Group) ui.groupA).getY(Align.top));
			((Group) ui.targetActor).setHeight(((Group) ui.titleActor).getY()-((Group) ui.targetActor).getY());
			scrollA.setSize(((Group) ui.targetActor).getWidth(), ((Group) ui.targetActor).getHeight());
			scrollB.setSize(((Group) ui.targetActor).getWidth(), ((Group) ui.targetActor).getHeight());
		}
	}

	/**
	 * Shows one building's pane, hides the other and swaps the background image in ui.groupB; the
	 * tab buttons and initUI call these.
	 */
	public final void showBuildingA(){
		scrollA.setVisible(true);
		scrollB.setVisible(false);
		((Image) ui.groupB).setDrawable(UiUtils.loadDrawable("roomCommon/bg1"));
	}

	public final void showBuildingB(){
		scrollA.setVisible(false);
		scrollB.setVisible(true);
		((Image) ui.groupB).setDrawable(UiUtils.loadDrawable("roomCommon/bg2"));
	}

}
