/*
 * Shows three paged rankings (player level, pet and PK), each in its own content group with a
 * top-three header above a scrolling table, switched by a three-button tab group. A tab switch
 * toggles group visibility and, when that list shows nothing yet and no request is pending, calls
 * loadData, loadData2 or loadData3. The server callback stores the page in dataList, dataList2 or
 * dataList3 and posts showUsers, showPetSystemUsers or showPKInfoUsers to the libGDX render
 * thread. The first page fills the top-three header and adds table rows from rank 4, and later
 * pages only append rows. More pages are fetched by holding a drag at the bottom of the visible
 * pane for TOUCH_TIME milliseconds, while afterRender feeds the held time into a progress actor;
 * the isLoading, draged, touchTime and gone flags are shared by all three tabs.
 */
package cn.lorrolix.screens;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;
import cn.lorrolix.petsystem.restful.entities.PetSystemUser;
import cn.lorrolix.petsystem.restful.services.PetSystemService;
import cn.lorrolix.pk.core.restful.entities.PKInfoUser;
import cn.lorrolix.pk.core.restful.services.PKInfoService;
import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.ui.actors.MultiStateButton;
import cn.lorrolix.ui.actors.MultiStateButtonGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model2.PlayerProfile;

import pet.PetManager;

import account.AccountManager;

import app.resource.SoundManager;
import app.resource.UiLoader;
import app.resource.UiUtils;

import server.ResultCallback;
import server.ServerConfig;

import app.dailycheckin.PlayerData;

import util.PathUtils;

import app.ui.InfoLabels;
import app.ui.InfoPanelWidgets;
import app.ui.PanelActors;
import app.ui.StatusWidgets;

public class LeaderboardScreen extends VScreen {

	/**
	 * Minimum hold, in milliseconds, of a drag at the bottom of a list before touchUp fetches the
	 * next page; initUI gives the progress actor the same maximum of 100.
	 */
	private static final long TOUCH_TIME = 100;
	/**
	 * Context-map key read by setContextMapInternal to choose the opening tab: 0 is level, 1 is
	 * pet, 2 is PK.
	 */
	public static final String key_type = "type";
	/**
	 * Row height used only by the scroll-offset arithmetic in the three show methods.
	 */
	private static final float LINE_HEIGHT = 96;
	public PanelActors ui = new PanelActors();
	public PlayerProfile gameUser;

	public ScrollPane pane;
	public Table table;
	/**
	 * Next page to request for the level list; it starts at 1 and showUsers advances it after each
	 * delivered page. The fields with the 2 and 3 suffixes do the same for the pet and PK tabs.
	 */
	public int pageNum = 1;
	public int pageSize = 20;
	public ScrollPane pane2;
	public Table table2;
	public int pageNum2 = 1;
	public int pageSize2 = 20;
	public ScrollPane pane3;
	public Table table3;
	public int pageNum3 = 1;
	public int pageSize3 = 20;

	/**
	 * Set when the close button is pressed; posted runnables check it so a late server reply
	 * builds no actors once the screen has been left.
	 */
	public boolean gone = false;
	/**
	 * One in-flight guard shared by all three tabs: while any request is pending, every loader and
	 * tab switch skips fetching.
	 */
	public boolean isLoading = false;
	/**
	 * Latest page from the server, consumed and then nulled by showUsers. count is the number of
	 * ranks shown so far, the top three included, and it becomes the rank of the next row.
	 */
	public List<SocializeUser> dataList;
	public int count = 0;
	public List<PetSystemUser> dataList2;
	public int count2 = 0;
	public List<PKInfoUser> dataList3;
	public int count3 = 0;

	public MultiStateButtonGroup typeMuitiStateButtons;
	public MultiStateButton btnRankLevel;
	public MultiStateButton btnRankPetLevel;
	public MultiStateButton btnRankPK;
	/**
	 * Start time of the current bottom-of-list drag, or 0 when there is none; draged marks that
	 * such a drag is armed. Both fields are shared by the three panes.
	 */
	public long touchTime = 0L;
	public boolean draged = false;

	/**
	 * Selected tab (0 level, 1 pet, 2 PK), set from the context map and by the switch methods.
	 */
	public int type = 0;

	public LeaderboardScreen(VGame game) {
		super(game);
	}

	/**
	 * Maps a null Integer from the server entities to 0, so labels show 0 rather than null.
	 */
	private static int getIntValue(Integer value) {
		return (value != null ? value : 0);
	}

	/**
	 * Binds the layout XML, collects its named actors into ui, builds the tab buttons, then sizes
	 * each content group and puts a vertical ScrollPane over its list area. Each content group
	 * spans from the top of footerGroup up to overlayGroup's y, so both must already be placed
	 * when this runs.
	 */
	private void initUI() {

		super.bindUI("ui/screen/leaderboard_screen.xml");

		ui.rootGroup = stage.getRoot().findActor("contentGroup");
		ui.headerGroup = stage.getRoot().findActor("contentGroup2");
		ui.bodyGroup = stage.getRoot().findActor("contentGroup3");
		ui.footerGroup = stage.getRoot().findActor("myInfoGroup");

		ui.leftGroup = stage.getRoot().findActor("realGroup");
		ui.rightGroup = stage.getRoot().findActor("realGroup2");
		ui.centerGroup = stage.getRoot().findActor("realGroup3");
		ui.topGroup=stage.getRoot().findActor("tabGroup");

		Group titleGroup=stage.getRoot().findActor("titleGroup");
		ui.bottomGroup=stage.getRoot().findActor("top3Group");
		ui.innerGroup=stage.getRoot().findActor("top3Group2");
		ui.outerGroup=stage.getRoot().findActor("top3Group3");
		ui.overlayGroup=stage.getRoot().findActor("topGroup");

		ui.bgImage=stage.getRoot().findActor("bg1");
		ui.iconImage=stage.getRoot().findActor("bg2");
		ui.badgeImage=stage.getRoot().findActor("bg3");

		ui.frameImage=stage.getRoot().findActor("loading");
		ui.closeButton=stage.getRoot().findActor("close");
		ui.nextButton=stage.getRoot().findActor("login");

		ui.titleLabel=stage.getRoot().findActor("label_no_data");
		ui.detailsActor=stage.getRoot().findActor("progressBar");

		// All three tab buttons share the rankTypeStateBtn style, use their Off image for both
		// non-selected states and get the common/new tag icon.
		btnRankLevel=new MultiStateButton("rankTypeStateBtn", "leaderboard/typeLevelOn", "leaderboard/typeLevelOff", "leaderboard/typeLevelOff");
		btnRankLevel.tagIcons.put(MultiStateButton.Tag.tagNew, "common/new");

		btnRankPetLevel=new MultiStateButton("rankTypeStateBtn", "leaderboard/typePetOn", "leaderboard/typePetOff", "leaderboard/typePetOff");
		btnRankPetLevel.tagIcons.put(MultiStateButton.Tag.tagNew, "common/new");

		btnRankPK=new MultiStateButton("rankTypeStateBtn", "leaderboard/typePKOn", "leaderboard/typePKOff", "leaderboard/typePKOff");
		btnRankPK.tagIcons.put(MultiStateButton.Tag.tagNew, "common/new");

		typeMuitiStateButtons = new MultiStateButtonGroup(btnRankLevel, btnRankPetLevel, btnRankPK);
		typeMuitiStateButtons.spacing = 20;
		typeMuitiStateButtons.layout();

		ui.topGroup.addActor(typeMuitiStateButtons);
		UiUtils.adjust(typeMuitiStateButtons);

		postProcessUI();

		//调整V高指标为实体指标
		ui.rootGroup.setHeight(ui.overlayGroup.getY() - ui.footerGroup.getY(Align.top));
		ui.rootGroup.setY(ui.footerGroup.getY(Align.top));

		// Example: for a content group 900 high and a top-three group 300 high, the header sits at
		// y 600 and the list area gets the remaining 600, so the pane sized from it fills exactly
		// the space under the header.
		ui.bottomGroup.setY(ui.rootGroup.getHeight() - ui.bottomGroup.getHeight());
		ui.leftGroup.setHeight(ui.rootGroup.getHeight() - ui.bottomGroup.getHeight());
		// The background starts 30 below the group and is 30 taller, so it still reaches the
		// group's top edge.
		ui.bgImage.setY(-30);
		ui.bgImage.setHeight(ui.rootGroup.getHeight() + 30);

		table = new Table();

		pane = new ScrollPane(table);
		// Horizontal scrolling is off and vertical scrolling on. With cancel-touch-focus off,
		// starting a scroll does not take touch focus from other listeners, including the
		// drag-to-load listener that bindListeners adds to this pane.
		pane.setScrollingDisabled(true, false);
		pane.setCancelTouchFocus(false);
		pane.setPosition(0, 0);
		pane.setSize(ui.leftGroup.getWidth(), ui.leftGroup.getHeight());

		ui.leftGroup.addActor(pane);

		//调整V高指标为实体指标
		ui.headerGroup.setHeight(ui.overlayGroup.getY() - ui.footerGroup.getY(Align.top));
		ui.headerGroup.setY(ui.footerGroup.getY(Align.top));

		// Same layout as the level tab, applied to the pet tab's header, list area and background.
		ui.innerGroup.setY(ui.headerGroup.getHeight() - ui.innerGroup.getHeight());
		ui.rightGroup.setHeight(ui.headerGroup.getHeight() - ui.innerGroup.getHeight());
		ui.iconImage.setY(-30);
		ui.iconImage.setHeight(ui.headerGroup.getHeight() + 30);

		table2 = new Table();

		pane2 = new ScrollPane(table2);
		pane2.setScrollingDisabled(true, false);
		pane2.setCancelTouchFocus(false);
		pane2.setPosition(0, 0);
		pane2.setSize(ui.rightGroup.getWidth(), ui.rightGroup.getHeight());

		ui.rightGroup.addActor(pane2);

		//调整V高指标为实体指标
		ui.bodyGroup.setHeight(ui.overlayGroup.getY() - ui.footerGroup.getY(Align.top));
		ui.bodyGroup.setY(ui.footerGroup.getY(Align.top));

		// Same layout again, for the PK tab.
		ui.outerGroup.setY(ui.bodyGroup.getHeight() - ui.outerGroup.getHeight());
		ui.centerGroup.setHeight(ui.bodyGroup.getHeight() - ui.outerGroup.getHeight());
		ui.badgeImage.setY(-30);
		ui.badgeImage.setHeight(ui.bodyGroup.getHeight() + 30);

		table3 = new Table();

		pane3 = new ScrollPane(table3);
		pane3.setScrollingDisabled(true, false);
		pane3.setCancelTouchFocus(false);
		pane3.setPosition(0, 0);
		pane3.setSize(ui.centerGroup.getWidth(), ui.centerGroup.getHeight());

		ui.centerGroup.addActor(pane3);

		// Matches TOUCH_TIME, so the held milliseconds that afterRender writes fill the actor just
		// as a hold reaches the load threshold.
		ui.detailsActor.maxValue=100;

		// Players with a channel account get their own rank row, centred in the footer, in place
		// of the login button; the others see the button, which opens MenuScreen with willLogin
		// set.
		if (gameUser.hasChannelAccount()) {

			ui.nextButton.setVisible(false);
			MyInfoLineGroup lineGroup = new MyInfoLineGroup(gameUser.user);
			lineGroup.setPosition(ui.footerGroup.getWidth() / 2 - lineGroup.getWidth() / 2, ui.footerGroup.getHeight() / 2 - lineGroup.getHeight() / 2);
			ui.footerGroup.addActor(lineGroup);

		} else {
			ui.nextButton.setVisible(true);
		}

	}

	/**
	 * Requests one page of the level ranking unless any request is pending. The loading image
	 * stays until the callback, which replaces dataList, turns a null payload into an empty list
	 * and posts showUsers, so actors are built on the render thread and only while the screen is
	 * still open.
	 */
	private void loadData(int pageNum, int pageSize) {

		if (isLoading)
			return;

		isLoading = true;
		ui.frameImage.setVisible(true);
		// directly is true only for a channel-account user whose getCrack() is 1; a null
		// getCrack() leaves it false.
		boolean directly = false;
		if (gameUser.hasChannelAccount()) {
			if (gameUser.user.getCrack() != null && gameUser.user.getCrack().intValue() == 1) {
				directly = true;
			}
		}
		ServerConfig.instance.getUserTopRank(pageNum, pageSize, directly, new ResultCallback() {

			@Override
			public void callback(ResultData data) {

				isLoading = false;
				ui.frameImage.setVisible(false);
				// Unchecked cast: the payload is taken as this page's list of SocializeUser
				// entries.
				dataList = (List<SocializeUser>)data.data;
				if (dataList == null)
					dataList = new ArrayList<>();

				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						if (!gone)
							showUsers();
					}
				});
			}
		});
	}

	/**
	 * Pet counterpart of loadData: same guard and directly rule, calling PetSystemService and
	 * handing the page to showPetSystemUsers.
	 */
	private void loadData2(int pageNum, int pageSize) {

		if (isLoading)
			return;

		isLoading = true;
		ui.frameImage.setVisible(true);

		boolean directly = false;
		if (gameUser.hasChannelAccount()) {
			if (gameUser.user.getCrack() != null && gameUser.user.getCrack().intValue() == 1) {
				directly = true;
			}
		}

		new PetSystemService().getTopRank(pageNum, pageSize, directly, new ResultCallback() {

			@Override
			public void callback(ResultData data) {


				isLoading = false;
				ui.frameImage.setVisible(false);
				dataList2 = (List<PetSystemUser>)data.data;
				if (dataList2 == null)
					dataList2 = new ArrayList<>();

				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						if (!gone)
							showPetSystemUsers();
					}
				});
			}
		});
	}

	/**
	 * PK counterpart of loadData, calling PKInfoService and handing the page to showPKInfoUsers.
	 */
	private void loadData3(int pageNum, int pageSize) {

		if (isLoading)
			return;

		isLoading = true;
		ui.frameImage.setVisible(true);

		boolean directly = false;
		if (gameUser.hasChannelAccount()) {
			if (gameUser.user.getCrack() != null && gameUser.user.getCrack().intValue() == 1) {
				directly = true;
			}
		}

		new PKInfoService().getTopRank(pageNum, pageSize, directly, new ResultCallback() {

			@Override
			public void callback(ResultData data) {

				isLoading = false;
				ui.frameImage.setVisible(false);
				dataList3 = (List<PKInfoUser>)data.data;
				if (dataList3 == null)
					dataList3 = new ArrayList<>();
						Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						if (!gone)
							showPKInfoUsers();
					}
				});
			}
		});
	}

	/**
	 * Called from a pane's touchUp after a long enough drag at the bottom; it calls the current
	 * tab's loader with that tab's next page number and page size.
	 */
	private void loadNextPage(){
		if (isLoading)return;

		ui.frameImage.setVisible(true);

		if (type == 0) {
			loadData(pageNum, pageSize);
		}else if (type == 1) {
			loadData2(pageNum2, pageSize2);
		}else if (type == 2) {
			loadData3(pageNum3, pageSize3);
		}

	}


	/**
	 * Runs inside initUI before the content-group heights are derived from the overlayGroup and
	 * footerGroup positions.
	 */
	private void postProcessUI() {

		UiUtils.applyEffect(ui.closeButton,stage, 18);
		UiUtils.applyEffect(ui.overlayGroup,stage, 2);
		UiUtils.applyEffect(ui.footerGroup,stage, 4);

	}

	/**
	 * Shows the level group and the footer, hides the other tabs, and fetches the first page only
	 * if no rank is shown yet (count 0) and no request is pending.
	 */
	private void switchToLevelRank(){
		ui.rootGroup.setVisible(true);
		ui.headerGroup.setVisible(false);
		ui.bodyGroup.setVisible(false);
		ui.footerGroup.setVisible(true);

		type=0;
		if (!isLoading && count==0)
				loadData(pageNum, pageSize);
	}

	/**
	 * The footer is hidden here and on the PK tab; its own-rank row holds the SocializeUser data
	 * shown by the level list.
	 */
	private void switchToPetLevelRank(){
		ui.rootGroup.setVisible(false);
		ui.headerGroup.setVisible(true);
		ui.bodyGroup.setVisible(false);
		ui.footerGroup.setVisible(false);
		type=1;
		if (!isLoading && count2==0)
				loadData2(pageNum2, pageSize2);
	}

	private void switchToPKRank(){
		ui.rootGroup.setVisible(false);
		ui.headerGroup.setVisible(false);
		ui.bodyGroup.setVisible(true);
		ui.footerGroup.setVisible(false);
		type=2;
		if (!isLoading && count3==0)
				loadData3(pageNum3, pageSize3);
	}

	/**
	 * Runs every frame. While a bottom drag is armed and nothing is loading, it writes the held
	 * milliseconds to the progress actor for the current tab's pane; once that pane leaves the
	 * bottom, it clears the drag state and hides the actor. Example: 60 ms into a hold, the actor
	 * shows 60 of 100.
	 */
	@Override
	public void afterRender(float delta) {		
		super.afterRender(delta);
		if(draged && !isLoading){
			if (type==0){
				if (pane.getVisualScrollPercentY() == 1) {
					long duration=System.currentTimeMillis()-touchTime;
					ui.detailsActor.setValue(duration);
				}else{
					draged=false;
					touchTime=0L;

					ui.detailsActor.setValue(0f);
					ui.detailsActor.setVisible(false);
				}
			}else if(type==1){
				if (pane2.getVisualScrollPercentY() == 1) {
					long duration=System.currentTimeMillis()-touchTime;
					ui.detailsActor.setValue(duration);
				}else{
					draged=false;
					touchTime=0L;

					ui.detailsActor.setValue(0f);
					ui.detailsActor.setVisible(false);
				}
			}else if(type==2){
				if (pane3.getVisualScrollPercentY() == 1) {
					long duration=System.currentTimeMillis()-touchTime;
					ui.detailsActor.setValue(duration);
				}else{
					draged=false;
					touchTime=0L;

					ui.detailsActor.setValue(0f);
					ui.detailsActor.setVisible(false);
				}
			}

		}

	}

	/**
	 * Plays the click sound and leaves through AccountManager.backToMain; the close button reaches
	 * it only after setting gone.
	 */
	@Override
	public void back() {

		SoundManager.playSound("common/sound.button.click");
		AccountManager.backToMain();
	}

	@Override
	public void bindListeners() {

		ui.closeButton.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {

				// Set before leaving, so any pending server reply skips building rows.
				gone = true;
				back();

				super.clicked(event, x, y);
			}

		});

		ui.nextButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				// Only players without a channel account are sent to MenuScreen, with willLogin
				// set to true in the context map.
				if (!gameUser.hasChannelAccount()) {
					Map contextMap = new HashMap<String, Object>();
					contextMap.put("willLogin", true);
                    game.goScreen(MenuScreen.class, contextMap);
				}

				super.clicked(event, x, y);
			}
						});

		// The tab buttons only play the click sound and call their switch method.
		btnRankLevel.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				switchToLevelRank();
			}
		});

		btnRankPetLevel.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				switchToPetLevelRank();
			}
		});
		btnRankPK.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				switchToPKRank();
			}
		});

		// Returning true from touchDown is what makes scene2d send the later touchDragged and
		// touchUp of that touch to this listener.
		pane.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				return true;
			}

			public void touchDragged(InputEvent event, float x, float y, int pointer)
			{

				// A drag arms the load only when the pane is at its very bottom (scroll percent
				// exactly 1) and nothing is loading; the first such drag records its start time
				// and shows the progress actor.
				if(!isLoading && pane.getVisualScrollPercentY() == 1){
					if(!draged){
						draged=true;
						touchTime=System.currentTimeMillis();

						ui.detailsActor.setVisible(true);
					}
				}
			}


			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

				// On release, a page is fetched only if the drag was armed, lasted at least
				// TOUCH_TIME, and the pane is still at the bottom: a 150 ms hold loads and an 80
				// ms hold does not. The drag state is reset in every case.
				if(draged && touchTime>0){
					long duration=System.currentTimeMillis()-touchTime;
					if(duration>=TOUCH_TIME && pane.getVisualScrollPercentY() == 1){

						loadNextPage();
					}
				}
				draged=false;
				touchTime = 0L;

				ui.detailsActor.setVisible(false);
			}
		});

		// Same drag-to-load handling for the pet pane, using the shared draged and touchTime
		// fields.
		pane2.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				return true;
			}

			public void touchDragged(InputEvent event, float x, float y, int pointer)
			{

				if(!isLoading && pane2.getVisualScrollPercentY() == 1){
					if(!draged){
						draged=true;
						touchTime=System.currentTimeMillis();

						ui.detailsActor.setVisible(true);
					}
				}
			}


			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

				if(draged && touchTime>0){
					long duration=System.currentTimeMillis()-touchTime;
					if(duration>=TOUCH_TIME && pane2.getVisualScrollPercentY() == 1){

						loadNextPage();
					}
				}
				draged=false;
				touchTime = 0L;

				ui.detailsActor.setVisible(false);
			}
		});

		// Same drag-to-load handling for the PK pane.
		pane3.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				return true;
			}

			public void touchDragged(InputEvent event, float x, float y, int pointer)
			{

				if(!isLoading && pane3.getVisualScrollPercentY() == 1){
					if(!draged){
						draged=true;
						touchTime=System.currentTimeMillis();

						ui.detailsActor.setVisible(true);
					}
				}
			}


			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

				if(draged && touchTime>0){
					long duration=System.currentTimeMillis()-touchTime;
					if(duration>=TOUCH_TIME && pane3.getVisualScrollPercentY() == 1){

						loadNextPage();
					}
				}
				draged=false;
				touchTime = 0L;

				ui.detailsActor.setVisible(false);
			}
		});

	}

	/**
	 * Resets paging, counters and flags to a fresh state and loads the saved player; type is not
	 * reset. gameUser, set here, is read by initUI, the loaders and MyInfoLineGroup.
	 */
	@Override
	public void initProperties() {
		super.initProperties();

		pageNum = 1;
		pageSize = 20;

		pageNum2 = 1;
		pageSize2 = 20;

		pageNum3 = 1;
		pageSize3 = 20;

		count = 0;
		count2 = 0;
		count3 = 0;

		gone = false;
		isLoading = false;

		gameUser = PlayerData.getInstance().loadUser();
	}

	/**
	 * Builds the UI, then selects the button and opens the tab for the current type, and that
	 * switch issues the first request. A type outside 0 to 2 selects no tab.
	 */
	@Override
	public void initScreenUIs() {

		initUI();

		if (type == 0) {
			btnRankLevel.select();
			switchToLevelRank();
		}else if (type == 1) {
			btnRankPetLevel.select();
			switchToPetLevelRank();
		}else if (type == 2) {
			btnRankPK.select();
			switchToPKRank();
		}

		super.setShowBannerBg(false);
		AccountManager.setBannerVisible(false);
	}

	/**
	 * type changes only when the map holds the key; VUtil.getIntValue is given 0 as its default.
	 */
	@Override
	public void setContextMapInternal(Map<String, Object> contextMap) {
		if(contextMap.containsKey(key_type))
			type = VUtil.getIntValue(contextMap, key_type, 0);
	}

	/**
	 * Adds the PK page in dataList3 to the PK tab. Content is drawn when the page has entries or
	 * earlier ranks are already shown; otherwise the no-data label appears. On the first page
	 * (count3 0), up to three entries are removed from the front for PKTopLeadboardLineGroup and
	 * the rest become table rows; later pages go straight to rows. Afterwards dataList3 is cleared
	 * and pageNum3 advanced.
	 */
	public void showPKInfoUsers(){
		if(dataList3!=null && !dataList3.isEmpty() || count3!=0){
			ui.titleLabel.setVisible(false);
			if (count3==0){
				// With fewer than three entries, the missing top slots stay null and the header
				// skips them; a first page of 2 entries leaves count3 at 2 and adds no table rows.
				PKInfoUser firstUser=null;
				if(dataList3.size()>0){
					firstUser=dataList3.remove(0);
					count3++;
				}
				PKInfoUser secondUser=null;
				if(dataList3.size()>0){
					secondUser=dataList3.remove(0);
					count3++;
				}
				PKInfoUser threeUser=null;
				if(dataList3.size()>0){
					threeUser=dataList3.remove(0);
					count3++;
				}
				PKTopLeadboardLineGroup lineGroup = new PKTopLeadboardLineGroup(firstUser,secondUser,threeUser);
				ui.outerGroup.addActor(lineGroup);
				UiUtils.adjust(lineGroup);

				if(dataList3.size()>0){
					for(int i=0;i<dataList3.size();i++){
						PKInfoUser data=dataList3.get(i);
						// count3 rises before the row is built, so it is the rank the row shows;
						// the first table row of the first page gets 4.
						count3++;

						PKLeadboardLineGroup cur = null;
						// A getVip() of 1 picks the VIP row layout; null or any other value uses
						// the plain one.
						if (data.getUser().getVip() != null && data.getUser().getVip().intValue() == 1) {
							cur = new PKLeadboardLineVipGroup(count3,data);
						}else
							cur = new PKLeadboardLineGroup(count3,data);

						table3.row();
						table3.add(cur);
					}
				}
			}else{
				if(dataList3.size()>0){
					for(int i=0;i<dataList3.size();i++){
						PKInfoUser data=dataList3.get(i);
						count3++;

						PKLeadboardLineGroup cur = null;
						if (data.getUser().getVip() != null && data.getUser().getVip().intValue() == 1) {
							cur = new PKLeadboardLineVipGroup(count3,data);
						}else
							cur = new PKLeadboardLineGroup(count3,data);

						table3.row();
						table3.add(cur);
					}
				}
			}
			dataList3=null;
			pageNum3++;
			// From the second page on (pageNum3 now above 2), a scroll runs on the pane after a
			// 0.4 s delay.
			if(pageNum3>2){
				pane3.addAction(Actions.delay(0.4f,Actions.run(new Runnable(){
					public void run(){
						// Worked example with pageSize3 20: after page two, count3 is 40 and
						// pageNum3 is 3, so the target height is 40*96 - 1*20*96 = 1920 and
						// offsetY is 1920 minus the pane height, floored at 0; after page three,
						// 60*96 - 2*20*96 gives 1920 again.
						float offsetY=count3*LINE_HEIGHT-(pageNum3-2)*pageSize3*LINE_HEIGHT;
						offsetY=offsetY-pane3.getHeight();
						if(offsetY<0)offsetY=0;
						pane3.scrollTo(0, offsetY, pane3.getWidth(), count3*LINE_HEIGHT-(pageNum3-2)*pageSize3*LINE_HEIGHT);
					}
				})));
			}

		}else{

			ui.titleLabel.setVisible(true);
		}

	}

	/**
	 * Pet counterpart of showPKInfoUsers over dataList2, count2, table2 and pageNum2, with
	 * PetTopLeadboardLineGroup in innerGroup for the first three.
	 */
	public void showPetSystemUsers(){
		if(dataList2!=null && !dataList2.isEmpty() || count2!=0){
			ui.titleLabel.setVisible(false);
			if (count2==0){
				PetSystemUser pu1=null;
				if(dataList2.size()>0){
					pu1=dataList2.remove(0);
					count2++;
				}
				PetSystemUser pu2=null;
				if(dataList2.size()>0){
					pu2=dataList2.remove(0);
					count2++;
				}
				PetSystemUser pu3=null;
				if(dataList2.size()>0){
					pu3=dataList2.remove(0);
					count2++;
				}
				PetTopLeadboardLineGroup lineGroup = new PetTopLeadboardLineGroup(pu1, pu2,pu3);
				ui.innerGroup.addActor(lineGroup);
				UiUtils.adjust(lineGroup);

				if(dataList2.size()>0){
					for(int i=0;i<dataList2.size();i++){
						PetSystemUser data=dataList2.get(i);
						count2++;

						PetLeaderboardLineGroup cur = null;
						if (data.getUser().getVip() != null && data.getUser().getVip().intValue() == 1) {
							cur = new PetLeadboardLineVipGroup(count2,data);
						}else
							cur = new PetLeaderboardLineGroup(count2,data);

						table2.row();
						table2.add(cur);
					}
				}
			}else{
				if(dataList2.size()>0){
					for(int i=0;i<dataList2.size();i++){
						PetSystemUser data=dataList2.get(i);
						count2++;

						PetLeaderboardLineGroup cur = null;
						if (data.getUser().getVip() != null && data.getUser().getVip().intValue() == 1) {
							cur = new PetLeadboardLineVipGroup(count2,data);
						}else
							cur = new PetLeaderboardLineGroup(count2,data);

						table2.row();
						table2.add(cur);
					}
				}
			}
			dataList2=null;
			pageNum2++;
			if(pageNum2>2){
				pane2.addAction(Actions.delay(0.4f,Actions.run(new Runnable(){
					public void run(){
						float offsetY=count2*LINE_HEIGHT-(pageNum2-2)*pageSize2*LINE_HEIGHT;
						offsetY=offsetY-pane2.getHeight();
						if(offsetY<0)offsetY=0;
						pane2.scrollTo(0, offsetY, pane2.getWidth(), count2*LINE_HEIGHT-(pageNum2-2)*pageSize2*LINE_HEIGHT);
					}
				})));
			}

		}else{

			ui.titleLabel.setVisible(true);
		}

	}

	/**
	 * Level-ranking version: the first three go to TopLeadboardLineGroup in bottomGroup, and VIP
	 * status is read from the SocializeUser itself rather than from a nested user.
	 */
	public void showUsers(){

		if (dataList != null && !dataList.isEmpty() || count != 0) {
			ui.titleLabel.setVisible(false);
			if (count == 0) {

				SocializeUser first = null;
				if (dataList.size() > 0) {
					first = dataList.remove(0);
					count++;
				}
				SocializeUser second = null;
				if (dataList.size() > 0) {
					second = dataList.remove(0);
					count++;
				}
				SocializeUser three = null;
				if (dataList.size() > 0) {
					three = dataList.remove(0);
					count++;
				}

				TopLeadboardLineGroup lineGroup = new TopLeadboardLineGroup(first, second, three);
				ui.bottomGroup.addActor(lineGroup);
				UiUtils.adjust(lineGroup);

				if (dataList.size() > 0) {

					for (int i = 0; i < dataList.size(); i++) {
						SocializeUser data = dataList.get(i);
						count++;

						LeadboardLineGroup cur = null;
						if (data.getVip() != null && data.getVip().intValue() == 1) {
							cur = new LeadboardLineVipGroup(count, data);
						}else
							cur = new LeadboardLineGroup(count, data);

						table.row();
						table.add(cur);

					}

				}
			} else {
				if (dataList.size() > 0) {
					for (int i = 0; i < dataList.size(); i++) {
						SocializeUser data = dataList.get(i);
						count++;

						LeadboardLineGroup cur = null;
						if (data.getVip() != null && data.getVip().intValue() == 1) {
							cur = new LeadboardLineVipGroup(count, data);
						}else
							cur = new LeadboardLineGroup(count, data);

						table.row();
						table.add(cur);
					}
				}
			}
			dataList = null;
			pageNum++;
			if (pageNum > 2)
				pane.addAction(Actions.delay(0.4f, Actions.run(new Runnable() {
					public void run() {

						// Same offset rule as the PK list: count minus the ranks of all pages
						// before the newest one, times LINE_HEIGHT, less the pane height.
						float offset = count * LINE_HEIGHT - (pageNum - 2) * pageSize * LINE_HEIGHT;
						offset = offset - pane.getHeight();
						if (offset < 0) offset = 0;
						pane.scrollTo(0, offset, pane.getWidth(), count * LINE_HEIGHT - (pageNum - 2) * pageSize * LINE_HEIGHT);
					}
				})));

		} else {
			ui.titleLabel.setVisible(true);
		}

	}

	/**
	 * One table row of the level ranking, built from the leaderboardLine layout. The constructor
	 * calls bindUI, initUI, initCrown, initHead and initLabel in that order, because initUI looks
	 * up the actors the layout made and the later steps write to them. An exception at any step is
	 * printed, and the row stays as far as it got; subclasses replace only bindUI to load another
	 * layout.
	 */
	public class LeadboardLineGroup extends Group {
		public int index;
		public SocializeUser user;
		public Label nameLabel;

		public Image crownImg;
		public Image headImg;
		public Label rankLabel;
		public Label scoreLabel;
		public Group nameGroup;
		public Label levelLabel;
		public Label challengeLevelLabel;


		public LeadboardLineGroup(int i, SocializeUser user) {
			this.index = i;
			this.user = user;
			try {
				bindUI();
				initUI();

				initCrown();

				initHead();

				initLabel();

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		public void bindUI() {
			UiLoader.load(this,"leaderboardLine");
		}

		public void initCrown() {

			// Ranks 1 to 3 swap the rank number for that rank's crown image; any other index, 0
			// from MyInfoLineGroup included, shows the number.
			if (index >= 1 && index <= 3) {
				crownImg.setVisible(true);
				crownImg.setDrawable(UiUtils.loadDrawable("leaderboard/crown" + index));
				rankLabel.setVisible(false);
			} else {
				crownImg.setVisible(false);
				rankLabel.setVisible(true);

			}

		}

		public void initHead() {
			// The head image is replaced only when the joined path exists per UiUtils; otherwise
			// the layout's image stays.
			String imgName = PathUtils.join("common/", user.getHeadPicFileName());
			if (UiUtils.exists(imgName))
				headImg.setDrawable(UiUtils.loadDrawable(imgName));
		}

		public void initLabel() {

			nameLabel.setText(user.getDisplayName() != null ? user.getDisplayName() : "");
			scoreLabel.setText(String.valueOf(getIntValue(user.getScore())));
			levelLabel.setText(String.valueOf(getIntValue(user.getPassLevel())));
			challengeLevelLabel.setText(String.valueOf(getIntValue(user.getChallengeLevel())));
			// An index of 0 or below, as MyInfoLineGroup passes before its rank arrives, shows a
			// question mark.
			if (index <= 0) {
				rankLabel.setText("?");
			} else {
				rankLabel.setText(String.valueOf(index));
			}

			// Font scale shrinks with the digits of index: 7 keeps the layout scale, 42 gets 0.95,
			// 123 gets 0.9, 1234 gets 0.8, 12345 gets 0.7, and six or more digits get 0.6.
			int digitNum =String.valueOf(index).length();
			if(digitNum==2){
				rankLabel.setFontScale(0.95f);
			}else if(digitNum==3){
				rankLabel.setFontScale(0.9f);
			}else if(digitNum==4){
				rankLabel.setFontScale(0.8f);
			}else if(digitNum==5){
				rankLabel.setFontScale(0.7f);
			}else if(digitNum>5){
				rankLabel.setFontScale(0.6f);
			}

			// Challenge levels longer than four characters, such as 12345, are drawn at 0.8; a
			// null value becomes the four-character string null and keeps the default scale.
			if(String.valueOf(user.getChallengeLevel()).length()>4){
				challengeLevelLabel.setFontScale(0.8f);
			}
		}

		public void initUI() {

			            crownImg = (Image)findActor("crownImg");
			 headImg = (Image)findActor("headImg");

			nameLabel = (Label)findActor("nameLabel");
			rankLabel = (Label)findActor("rankLabel");
			scoreLabel = (Label)findActor("scoreLabel");
			      levelLabel = (Label)findActor("levelLabel");
			      challengeLevelLabel = (Label)findActor("challengeLevelLabel");

            nameGroup = (Group)findActor("nameGroup");

		}

	}
    /**
     * The player's own footer row, loaded from leaderboardLineMe with index 0 so it first shows a
     * question mark. loadProfile asks the server for the player's rank position, and on success
     * updateInfo rewrites the rank text and scale on the render thread.
     */
    public class MyInfoLineGroup extends LeadboardLineGroup {

        public MyInfoLineGroup(SocializeUser user) {
            super(0, user);

            loadProfile();
        }

        private void loadProfile(){

            // The flag is the same getCrack() equals 1 test the loaders use; when built from
            // initUI, this row's user is the same object as gameUser.user.
            ServerConfig.instance.getUserRankPosition(gameUser.user.getId(),user.getCrack()!=null && user.getCrack().intValue()==1, new ResultCallback() {
                @Override
                public void callback(ResultData data) {
                    if (data.success) {
                        // On success the payload is taken as the Integer rank; a failure leaves
                        // index at 0 and the question mark shown.
                        index = (Integer)data.data;

                                Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                if (!gone)
                                    updateInfo();
                            }
                        });
                    }
                }
            });

        }

        /**
         * Repeats initLabel's digit-based scaling for the new rank (rank 2500 gets 0.8); initCrown
         * is not called again, so the crown state chosen for index 0 stays.
         */
        private void updateInfo(){

            rankLabel.setText(String.valueOf(index));

            int digitNum =String.valueOf(index).length();
            if(digitNum==2){
                rankLabel.setFontScale(0.95f);
            }else if(digitNum==3){
                rankLabel.setFontScale(0.9f);
            }else if(digitNum==4){
                rankLabel.setFontScale(0.8f);
            }else if(digitNum==5){
                rankLabel.setFontScale(0.7f);
            }else if(digitNum>5){
                rankLabel.setFontScale(0.6f);
            }

            if(String.valueOf(user.getChallengeLevel()).length()>4){
                challengeLevelLabel.setFontScale(0.8f);
            }
        }

        @Override
        public void bindUI() {
            UiLoader.load(this,"leaderboardLineMe");
        }

    }

	/**
	 * Pet-ranking row from the petLeaderboardLine layout, built in the order bindUI, initUI,
	 * initHead, initLabel with the same catch-and-print handling. It shows the happy value, pet
	 * count, rank and the owner's display name.
	 */
	public class PetLeaderboardLineGroup extends Group {
		public int index;
		public PetSystemUser petSystemUser;
		public Label nameLabel;

		public Image headImg;
		public Label rankLabel;
		public Label petLabel;
		public Group nameGroup;
		public Label levelLabel;


		public PetLeaderboardLineGroup(int i, PetSystemUser ps) {
			this.index = i;
			this.petSystemUser = ps;
			try {
				bindUI();
				initUI();

				initHead();

				initLabel();

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		public void bindUI() {
			UiLoader.load(this,"petLeaderboardLine");
		}

		public void initHead() {

			// The head picture comes from the pet system through PetManager, not from the user's
			// own head picture.
			String headName = PetManager.getPetHeadNameForSystem(petSystemUser.getPetSystem());
			String imgName = PathUtils.join("common/", headName);
			if (UiUtils.exists(imgName))
				headImg.setDrawable(UiUtils.loadDrawable(imgName));
		}

		public void initLabel() {


			// levelLabel carries the happy value, with null read as 0.
			levelLabel.setText(String.valueOf(getIntValue(petSystemUser.getPetSystem().getHappyValue())));
			petLabel.setText(petSystemUser.getPetSystem().getPetCount());
			if (index <= 0) {
				rankLabel.setText("?");
			} else {
				rankLabel.setText(String.valueOf(index));
			}

			int digitNum =String.valueOf(index).length();
			if(digitNum==2){
				rankLabel.setFontScale(0.95f);
			}else if(digitNum==3){
				rankLabel.setFontScale(0.9f);
			}else if(digitNum==4){
				rankLabel.setFontScale(0.8f);
			}else if(digitNum==5){
				rankLabel.setFontScale(0.7f);
			}else if(digitNum>5){
				rankLabel.setFontScale(0.6f);
			}

			initNameLabel();
		}

		public void initNameLabel() {
			nameLabel.setText(petSystemUser.getUser().getDisplayName() != null ? petSystemUser.getUser().getDisplayName() : "");

		}

		public void initUI() {

			headImg = (Image)findActor("headImg");
			nameLabel = (Label)findActor("nameLabel");
			rankLabel = (Label)findActor("rankLabel");
			levelLabel = (Label)findActor("levelLabel");
			petLabel = (Label)findActor("petLabel");
			nameGroup = (Group)findActor("nameGroup");

		}

	}

	/**
	 * VIP pet row: same behavior, loaded from the petLeaderboardLineVip layout.
	 */
	public class PetLeadboardLineVipGroup extends PetLeaderboardLineGroup {

		public PetLeadboardLineVipGroup(int index, PetSystemUser petSystemUser) {
			super(index, petSystemUser);
		}


		@Override
		public void bindUI() {
			UiLoader.load(this,"petLeaderboardLineVip");
		}


	}

	/**
	 * VIP level row: same behavior, loaded from the leaderboardLineVip layout.
	 */
	public class LeadboardLineVipGroup extends LeadboardLineGroup {

		public LeadboardLineVipGroup(int index, SocializeUser user) {
			super(index, user);
		}


		@Override
		public void bindUI() {
			UiLoader.load(this,"leaderboardLineVip");
		}


	}
	/**
	 * PK row from pkLeaderboardLine. It shows the PK score in levelLabel, plus the rank and the
	 * nested user's head picture and name; construction order and error handling match the other
	 * rows.
	 */
	public class PKLeadboardLineGroup extends Group {
		public int index;
		public PKInfoUser pkInfoUser;
		public Label nameLabel;

		public Image headImg;
		public Label rankLabel;
		public Group nameGroup;
		public Label levelLabel;


		public PKLeadboardLineGroup(int i, PKInfoUser ps) {
			this.index = i;
			this.pkInfoUser = ps;
			try {
				bindUI();
				initUI();

				initHead();

				initLabel();

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		public void bindUI() {
			UiLoader.load(this,"pkLeaderboardLine");
		}

		public void initHead() {

			String imgName = PathUtils.join("common/", pkInfoUser.getUser().getHeadPicFileName());
			if (UiUtils.exists(imgName))
				headImg.setDrawable(UiUtils.loadDrawable(imgName));
		}

		public void initLabel() {


			levelLabel.setText(String.valueOf(getIntValue(pkInfoUser.getPkInfo().getScore())));
			if (index <= 0) {
				rankLabel.setText("?");
			} else {
				rankLabel.setText(String.valueOf(index));
			}

			int digitNum =String.valueOf(index).length();
			if(digitNum==2){
				rankLabel.setFontScale(0.95f);
			}else if(digitNum==3){
				rankLabel.setFontScale(0.9f);
			}else if(digitNum==4){
				rankLabel.setFontScale(0.8f);
			}else if(digitNum==5){
				rankLabel.setFontScale(0.7f);
			}else if(digitNum>5){
				rankLabel.setFontScale(0.6f);
			}

			initNameLabel();
		}

		public void initNameLabel() {
			nameLabel.setText(pkInfoUser.getUser().getDisplayName() != null ? pkInfoUser.getUser().getDisplayName() : "");

		}

		public void initUI() {

			headImg = (Image)findActor("headImg");
			nameLabel = (Label)findActor("nameLabel");
			rankLabel = (Label)findActor("rankLabel");
			levelLabel = (Label)findActor("levelLabel");
			nameGroup = (Group)findActor("nameGroup");

		}

	}

	public class PKLeadboardLineVipGroup extends PKLeadboardLineGroup {

		public PKLeadboardLineVipGroup(int index, PKInfoUser user) {
			super(index, user);
		}


		@Override
		public void bindUI() {
			UiLoader.load(this,"pkLeaderboardLineVip");
		}


	}

	/**
	 * Header for the first three level ranks from leaderboardLineTop. Any of the three users may
	 * be null when the first page is short, and initUI then leaves that slot's head and labels as
	 * the layout made them.
	 */
	public class TopLeadboardLineGroup extends Group {

		public InfoLabels ui = new InfoLabels();

		public SocializeUser user1;
		public SocializeUser user2;
		public SocializeUser user3;

		public TopLeadboardLineGroup(SocializeUser firstUser, SocializeUser secondUser, SocializeUser threeUser) {
			this.user1 = firstUser;
			this.user2 = secondUser;
			this.user3 = threeUser;
			try {
				bindUI();
				initUI();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		public void bindUI() {

			UiLoader.load(this,"leaderboardLineTop");

			// The holder's field names differ from the layout names, and initUI pairs them per
			// slot. For slot 1 these are nameLabel1 through infoLabel, levelLabel1 through
			// levelLabel, challengeLevelLabel1 through titleLabel and scoreLabel1 through
			// statusLabel.
			ui.titleLabel = this.findActor("challengeLevelLabel1");
			ui.valueLabel = this.findActor("challengeLevelLabel2");
			ui.nameLabel = this.findActor("challengeLevelLabel3");
			ui.levelLabel = this.findActor("levelLabel1");
			ui.scoreLabel = this.findActor("levelLabel2");
			ui.timeLabel = this.findActor("levelLabel3");
			ui.statusLabel = this.findActor("scoreLabel1");
			ui.hintLabel = this.findActor("scoreLabel2");
			ui.countLabel = this.findActor("scoreLabel3");
			ui.infoLabel = this.findActor("nameLabel1");
			ui.totalLabel = this.findActor("nameLabel2");
			ui.extraLabel = this.findActor("nameLabel3");
			Group g1=this.findActor("group1");
			Group g2=this.findActor("group2");
			Group g3=this.findActor("group3");
			ui.iconImage = this.findActor("headImg1");

			ui.bgImage = this.findActor("headImg2");

			ui.bannerImage = this.findActor("headImg3");

			Image imgBg = this.findActor("rowBg");
		}

		public void initHead(SocializeUser user, Image headImg) {
			String imgName = PathUtils.join("common/", user.getHeadPicFileName());
			if (UiUtils.exists(imgName))
				headImg.setDrawable(UiUtils.loadDrawable(imgName));
		}

		/**
		 * Fills one slot's labels with the same null-to-0 and long-challenge-level rules as a
		 * plain row.
		 */
		public void initLabel(SocializeUser user, Label nameLabel, Label levelLabel, Label challengeLevelLabel, Label scoreLabel) {

			nameLabel.setText(user.getDisplayName() != null ? user.getDisplayName() : "");
			scoreLabel.setText(String.valueOf(getIntValue(user.getScore())));
			levelLabel.setText(String.valueOf(getIntValue(user.getPassLevel())));
			challengeLevelLabel.setText(String.valueOf(getIntValue(user.getChallengeLevel())));

			if(String.valueOf(user.getChallengeLevel()).length()>4){
				challengeLevelLabel.setFontScale(0.8f);
			}
		}

		public void initUI() {

			if (user1 != null) {
				initHead(user1, ui.iconImage);
			}
			if (user2 != null) {
				initHead(user2, ui.bgImage);
			}
			if (user3 != null) {
				initHead(user3, ui.bannerImage);
			}

			if (user1 != null) {
				initLabel(user1, ui.infoLabel, ui.levelLabel, ui.titleLabel, ui.statusLabel);
			}
			if (user2 != null) {
				initLabel(user2, ui.totalLabel, ui.scoreLabel, ui.valueLabel, ui.hintLabel);
			}
			if (user3 != null) {
				initLabel(user3, ui.extraLabel, ui.timeLabel, ui.nameLabel, ui.countLabel);
			}

		}
	}

	/**
	 * Pet header for the first three. Slot 1 uses headImg1, nameLabel1, levelLabel1 and petLabel1
	 * through iconImage, valueLabel, levelLabel and nameLabel, and slots 2 and 3 follow the same
	 * numbering.
	 */
	public class PetTopLeadboardLineGroup extends Group {

		public StatusWidgets ui = new StatusWidgets();

		public PetSystemUser user1;
		public PetSystemUser user2;
		public PetSystemUser user3;

		public PetTopLeadboardLineGroup(PetSystemUser firstUser, PetSystemUser secondUser,PetSystemUser third) {
			this.user1 = firstUser;
			this.user2 = secondUser;
			this.user3 = third;
			try {
				bindUI();
				initUI();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		public void bindUI() {

			UiLoader.load(this,"petLeaderboardLineTop");

			ui.levelLabel = this.findActor("levelLabel1");
			ui.moveLabel = this.findActor("levelLabel2");
			ui.scoreLabel = this.findActor("levelLabel3");
			ui.nameLabel = this.findActor("petLabel1");
			ui.countLabel = this.findActor("petLabel2");
			ui.titleLabel = this.findActor("petLabel3");
			ui.valueLabel = this.findActor("nameLabel1");
			ui.statusLabel = this.findActor("nameLabel2");
			ui.hintLabel = this.findActor("nameLabel3");
			Group g1=this.findActor("group1");
			Group g2=this.findActor("group2");
			Group g3=this.findActor("group3");
			ui.iconImage = this.findActor("headImg1");

			ui.frameImage = this.findActor("headImg2");

			ui.bgImage = this.findActor("headImg3");

			Image imgBg = this.findActor("rowBg");
		}

		public void initHead(PetSystemUser user, Image headImg) {
			String headName = PetManager.getPetHeadNameForSystem(user.getPetSystem());
			String imgName = PathUtils.join("common/", headName);
			if (UiUtils.exists(imgName))
				headImg.setDrawable(UiUtils.loadDrawable(imgName));
		}

		public void initLabel(PetSystemUser user, Label nameLabel, Label levelLabel, Label countLabel) {

			nameLabel.setText(user.getUser().getDisplayName() != null ? user.getUser().getDisplayName() : "");
			levelLabel.setText(String.valueOf(getIntValue(user.getPetSystem().getHappyValue())));
			// Pet count goes through getIntValue here, so a null count shows 0.
			countLabel.setText(String.valueOf(getIntValue(user.getPetSystem().getPetCount())));
		}

		public void initUI() {

			if (user1 != null) {
				initHead(user1, ui.iconImage);
			}
			if (user2 != null) {
				initHead(user2, ui.frameImage);
			}
			if (user3 != null) {
				initHead(user3, ui.bgImage);
			}

			if (user1 != null) {
				initLabel(user1, ui.valueLabel, ui.levelLabel, ui.nameLabel);
			}
			if (user2 != null) {
				initLabel(user2, ui.statusLabel, ui.moveLabel, ui.countLabel);
			}
			if (user3 != null) {
				initLabel(user3, ui.hintLabel, ui.scoreLabel, ui.titleLabel);
			}

		}
	}
	/**
	 * PK header for the first three. Slot 1 uses headImg1, nameLabel1 and levelLabel1 through
	 * bgImage, nameLabel and titleLabel, and slots 2 and 3 follow the same numbering.
	 */
	public class PKTopLeadboardLineGroup extends Group {

		public InfoPanelWidgets ui = new InfoPanelWidgets();

		public PKInfoUser user1;
		public PKInfoUser user2;
		public PKInfoUser user3;

		public PKTopLeadboardLineGroup(PKInfoUser firstUser, PKInfoUser secondUser,PKInfoUser third) {
			this.user1 = firstUser;
			this.user2 = secondUser;
			this.user3 = third;
			try {
				bindUI();
				initUI();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		public void bindUI() {

			UiLoader.load(this,"pkLeaderboardLineTop");

			ui.titleLabel = this.findActor("levelLabel1");
			ui.subtitleLabel = this.findActor("levelLabel2");
			ui.valueLabel = this.findActor("levelLabel3");
			ui.nameLabel = this.findActor("nameLabel1");
			ui.countLabel = this.findActor("nameLabel2");
			ui.hintLabel = this.findActor("nameLabel3");
			Group g1=this.findActor("group1");
			Group g2=this.findActor("group2");
			Group g3=this.findActor("group3");
			ui.bgImage = this.findActor("headImg1");

			ui.iconImage = this.findActor("headImg2");

			ui.frameImage = this.findActor("headImg3");

			Image imgBg = this.findActor("rowBg");
		}

		/**
		 * Takes the nested SocializeUser, so initUI passes each PK entry's getUser().
		 */
		public void initHead(SocializeUser user, Image headImg) {
			String imgName = PathUtils.join("common/", user.getHeadPicFileName());
			if (UiUtils.exists(imgName))
				headImg.setDrawable(UiUtils.loadDrawable(imgName));
		}

		public void initLabel(PKInfoUser user, Label nameLabel, Label levelLabel) {

			nameLabel.setText(user.getUser().getDisplayName() != null ? user.getUser().getDisplayName() : "");
			// Each slot's level label carries the PK score, 0 when null.
			levelLabel.setText(String.valueOf(getIntValue(user.getPkInfo().getScore())));
		}

		public void initUI() {

			if (user1 != null) {
				initHead(user1.getUser(), ui.bgImage);
			}
			if (user2 != null) {
				initHead(user2.getUser(), ui.iconImage);
			}
			if (user3 != null) {
				initHead(user3.getUser(), ui.frameImage);
			}

			if (user1 != null) {
				initLabel(user1, ui.nameLabel, ui.titleLabel);
			}
			if (user2 != null) {
				initLabel(user2, ui.countLabel, ui.subtitleLabel);
			}
			if (user3 != null) {
				initLabel(user3, ui.hintLabel, ui.valueLabel);
			}

		}
	}



}
