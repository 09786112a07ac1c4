/*
 * Loads room and build-step definitions from an XML file into an in-memory list, and keeps each
 * room's build progress in a libGDX Preferences store as a "history|current|id" string keyed by
 * room name. The start, finish and update methods read the stored record, build a fresh BuildRoom
 * from it and pass it to saveAndSubmitBuildRoom. That method writes the record locally and, when
 * the player is logged in, sends it to the server. Status queries parse the stored strings back
 * into BuildStep objects, sort history by z and work out the next step from the definition order.
 * The helper is a lazily created singleton whose definitions are loaded on the first getInstance
 * call.
 */
package cn.lorrolix.buildroom.utils;

import config.GameConfig;

import cn.lorrolix.buildroom.entities.BuildRoleDefine;
import cn.lorrolix.buildroom.entities.BuildRoomDefine;
import cn.lorrolix.buildroom.entities.BuildStatus;
import cn.lorrolix.buildroom.entities.BuildStep;
import cn.lorrolix.buildroom.entities.BuildStepDefine;
import cn.lorrolix.restful.entity.BuildRoom;
import cn.lorrolix.screens.RoomAScreen;
import cn.lorrolix.screens.RoomBScreen;
import cn.lorrolix.screens.RoomCScreen;
import cn.lorrolix.screens.RoomDScreen;
import cn.lorrolix.screens.RoomEScreen;
import cn.lorrolix.screens.RoomFScreen;
import cn.lorrolix.screens.RoomGScreen;
import cn.lorrolix.screens.RoomHScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;
import com.lorrolix.common.LorroLix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.ServerConfig;

import app.resource.GameUtils;
import app.resource.Logger;
import app.resource.NumberParser;
import app.resource.PreferencesUtil;

import account.AccountLoginService;

import app.dailycheckin.BuildRoomCallback;
import app.dailycheckin.PlayerData;
import app.dailycheckin.TaskCallback;

public class BuildStepHelper {
	/**
	 * Read only when the singleton is first created, so changing this path later has no effect on
	 * an existing instance.
	 */
	public static String FILE_PATH_BUILD_ROOMS = "buildRooms.xml";
	public static final String BUILDING_A = "buildingA";
	public static final String BUILDING_B = "buildingB";
	public static final String BUILDING_C = "buildingC";
	public static final String TYPE_IMAGE = "Image";
	public static final String TYPE_REPLACE = "Replace";
	public static final String TYPE_REMOVE = "Remove";
	public static final String TYPE_ANIMATION = "Animation";
	public static final String TYPE_SPINE = "SpineAnimation";
	public static final String TYPE_PARTICLE = "Particle";
	/**
	 * Order matters: getCurrentBuildRoomName advances to the next room by its index in this list.
	 */
	public static final List<String> allRoomNames = new ArrayList<String>();
	/**
	 * Maps room names to screen classes; findRoomClass returns null for a name not listed here.
	 */
	public static final Map<String, Class> allRoomMapping = new HashMap<String, Class>();
	static {
		allRoomNames.add("roomA");
		allRoomNames.add("roomB");
		allRoomNames.add("roomC");
		allRoomNames.add("roomD");
		allRoomNames.add("roomE");
		allRoomNames.add("roomF");
		allRoomNames.add("roomG");
		allRoomNames.add("roomH");

		allRoomMapping.put("roomA", RoomAScreen.class);
		allRoomMapping.put("roomB", RoomBScreen.class);
		allRoomMapping.put("roomC", RoomCScreen.class);
		allRoomMapping.put("roomD", RoomDScreen.class);
		allRoomMapping.put("roomE", RoomEScreen.class);
		allRoomMapping.put("roomF", RoomFScreen.class);
		allRoomMapping.put("roomG", RoomGScreen.class);
		allRoomMapping.put("roomH", RoomHScreen.class);
	}

	public static final int UNLOCKED_LEVEL = 5;
	private static BuildStepHelper instance;

	private List<BuildRoomDefine> rooms;
	/**
	 * Each key is a room name, and each value is "history|current" or "history|current|id" as
	 * written by saveBuildRoom.
	 */
	private Preferences buildRoomPref;

	private BuildStepHelper() {
		buildRoomPref = Gdx.app.getPreferences(GameConfig.prefsPrefix + "_buildRoom");
	}
	/**
	 * Synchronized so that concurrent first calls create only one instance; the definitions are
	 * parsed right after construction, on that first call only.
	 */
	public synchronized static BuildStepHelper getInstance() {
		if (instance == null) {
			instance = new BuildStepHelper();
			instance.rooms = instance.load(FILE_PATH_BUILD_ROOMS);
		}
		return instance;
	}

	public static Class findRoomClass(String roomName){
		return allRoomMapping.get(roomName);
	}
	
	private List<BuildRoomDefine> load(String xml) {
		xml = GameUtils.readFileText(xml);
		return loadByXML(xml);
	}

	private List<BuildRoomDefine> loadByXML(String xml) {
		List<BuildRoomDefine> buildRooms = new ArrayList<BuildRoomDefine>();
		XmlReader reader = new XmlReader();
		// Each child of the root is one room, kept in document order, which is also the search
		// order of getBuildRoomDefine.
		Element root = reader.parse(xml);
		int len = root.getChildCount();
		for (int i = 0; i < len; i++) {
			Element element = root.getChild(i);
			BuildRoomDefine room = parseBuildRoom(element);
			buildRooms.add(room);
		}
		return buildRooms;
	}

	private BuildRoomDefine parseBuildRoom(Element e) {
		BuildRoomDefine room = new BuildRoomDefine();
		// Name defaults to null, but getBuildRoomDefine calls equals on it, so every room in the
		// XML needs a name attribute.
		String roomName = e.getAttribute("name", null);
		String roomNameKey = e.getAttribute("nameKey", null);
		String type = e.getAttribute("type", BUILDING_A);
		int floor = e.getIntAttribute("floor", 0);
		String roomNumber = e.getAttribute("roomNumber", "");
		room.setRoomName(roomName);
		room.setRoomNameKey(roomNameKey);
		room.setType(type);
		room.setFloor(floor);
		room.setRoomNumber(roomNumber);

		// Both Steps and Roles children are required; if either is absent, getChildCount is called
		// on null.
		Element stepsElement = e.getChildByName("Steps");
		Element rolesElement = e.getChildByName("Roles");

		List<BuildStepDefine> steps = new ArrayList<BuildStepDefine>();
		Element element;
		int len = stepsElement.getChildCount();
		// The XML order of steps is the build order that getNextBuildStepDefine and getNext
		// follow. Each step also gets a back reference to its room so later code can go from a
		// step to its room name.
		for (int i = 0; i < len; i++) {
			element = stepsElement.getChild(i);
			BuildStepDefine step = parseBuildStep(element);
			step.setBuildRoomDefine(room);
			steps.add(step);
		}

		List<BuildRoleDefine> roles = new ArrayList<BuildRoleDefine>();
		len = rolesElement.getChildCount();
		for (int i = 0; i < len; i++) {
			element = rolesElement.getChild(i);
			BuildRoleDefine role = parseBuildRole(element);
			roles.add(role);
		}
		room.setStepDefines(steps);
		room.setRoleDefines(roles);
		return room;
	}

	private BuildStepDefine parseBuildStep(Element e) {
		int id = e.getIntAttribute("id", 0);
		String ids = e.getAttribute("resourceIds", "");
		String type = e.getAttribute("resourceType", TYPE_IMAGE);
		String replaceId = e.getAttribute("replaceId","");
		// Has no default, and libGDX's getAttribute without a default throws when the attribute is
		// missing, so every step must declare iconType.
		String iconType = e.getAttribute("iconType");
		int z = e.getIntAttribute("z", 0);
		int time = e.getIntAttribute("time", 0);
		int price = e.getIntAttribute("price", 0);
		int speedPrice = e.getIntAttribute("speedPrice", 0);
		int changePrice = e.getIntAttribute("changePrice", 0);
		String key = e.getAttribute("key", "");
		boolean clickAction = e.getBooleanAttribute("clickAction", true);
		String[] resourceIds = null;
		// "a,b" becomes ["a","b"], while "a" becomes ["a"]; an empty value gives a one-element
		// array holding "".
		if (ids.contains(",")) {
			resourceIds = ids.split(",");
		} else {
			resourceIds = new String[] { ids };
		}
		BuildStepDefine d = new BuildStepDefine();
		d.setId(id);
		d.setResourceIds(resourceIds);
		d.setResourceType(type);
		d.setReplaceId(replaceId);
		d.setIconType(iconType);
		d.setZ(z);
		d.setTime(time);
		d.setPrice(price);
		d.setSpeedPrice(speedPrice);
		d.setChangePrice(changePrice);
		d.setKey(key);
		d.setClickAction(clickAction);
		return d;
	}

	private BuildRoleDefine parseBuildRole(Element e) {
		String id = e.getAttribute("id", "");
		String resourceId = e.getAttribute("resourceId", "");
		String petType = e.getAttribute("petType", "");
		float x = e.getFloatAttribute("x", 0);
		float y = e.getFloatAttribute("y", 0);
		BuildRoleDefine d = new BuildRoleDefine();
		d.setId(id);
		d.setResourceId(resourceId);
		d.setPetType(petType);
		d.setX(x);
		d.setY(y);
		return d;
	}

	/**
	 * Linear search by exact name; returns null when no definition matches.
	 */
	public BuildRoomDefine getBuildRoomDefine(String roomName) {
		for (BuildRoomDefine r : rooms) {
			if (r.getRoomName().equals(roomName)) {
				return r;
			}
		}
		return null;
	}

	/**
	 * Appends the step to the stored history and clears the current step. User id is not copied
	 * here; saveAndSubmitBuildRoom sets it only when logged in. If the step id is already in
	 * history, historySteps2String keeps the earlier entry and its select index.
	 */
	public void finishBuildStep(BuildStep step) {
		String roomName = step.getStepDefine().getBuildRoomDefine().getRoomName();
		BuildRoom buildRoomPref = getBuildRoom(roomName);
		BuildRoom buildRoom = new BuildRoom();
		buildRoom.setId(buildRoomPref.getId());
		buildRoom.setRoomName(buildRoomPref.getRoomName());
		buildRoom.setCurrentSteps("");
		List<BuildStep> steps = getHistorySteps(buildRoomPref);
		steps.add(step);
		String stepString = historySteps2String(steps);
		buildRoom.setHistorySteps(stepString);
		saveAndSubmitBuildRoom(buildRoom);
	}

	/**
	 * 提交到服务器端和保存到本地
	 */
	public void saveAndSubmitBuildRoom(BuildRoom buildRoom) {
		// The local save comes first, so progress is kept even when offline or not logged in. A
		// record with no id is created on the server with a callback that receives this BuildRoom;
		// one with an id is updated with no callback.
		saveBuildRoom(buildRoom);
		Logger.log("submitBuildRoom() - buildRoom=" + buildRoom);
		if (LorroLix.loginService != null && ((AccountLoginService) LorroLix.loginService).isLoggedIn()) {
			buildRoom.setUserId(PlayerData.getInstance().loadUser().user.getId());

			if (buildRoom.getId() == null) {
				Logger.log("submitBuildRoom() - begion,buildRoom=" + buildRoom);
				ServerConfig.restApi.saveBuildRoom(buildRoom, new BuildRoomCallback(buildRoom));
			} else {
				ServerConfig.restApi.updateBuildRoom(buildRoom, null);
			}
		}
	}

	/**
	 * Keeps the stored history and replaces the current step with "stepId:selectIndex:finishTime".
	 */
	public void startBuildStep(BuildStep step) {
		String roomName = step.getStepDefine().getBuildRoomDefine().getRoomName();
		BuildRoom buildRoomPref = getBuildRoom(roomName);
		BuildRoom buildRoom = new BuildRoom();
		buildRoom.setId(buildRoomPref.getId());
		buildRoom.setUserId(buildRoomPref.getUserId());
		buildRoom.setRoomName(buildRoomPref.getRoomName());
		buildRoom.setHistorySteps(buildRoomPref.getHistorySteps());
		// Mutates the caller's step so that it carries the computed finish time.
		long finished = getFinished(step);
		step.setFinished(finished);
		String stepString = currentStep2String(step);
		buildRoom.setCurrentSteps(stepString);
		saveAndSubmitBuildRoom(buildRoom);
	}

	private long getFinished(BuildStep step) {
		BuildStepDefine d = step.getStepDefine();
		String roomName = d.getBuildRoomDefine().getRoomName();
		// Looks the definition up again by room name and id in the loaded list rather than using
		// the one attached to the step.
		d = getBuildStepDefine(roomName, step.getStepId());
		// Minutes to milliseconds in int arithmetic before widening, so time must stay below
		// 35,791 minutes to avoid wrapping. Example: 30 minutes gives 1,800,000 ms.
		long time = d.getTime() * 60 * 1000;
		if (TaskCallback.getInstance().getOnlineVip2() == 1) {
			// The compound assignment goes through float and back to long: 1,800,000 * 0.8f gives
			// 1,440,000 ms.
			time *= 0.8f;
		}
		return System.currentTimeMillis() + time;
	}

	private String currentStep2String(BuildStep step) {
		// Example: step 3, option 0, finishing at millis T gives "3:0:T", which is the form that
		// getCurrentStep parses.
		return step.getStepId() + ":" + step.getSelectIndex() + ":" + step.getFinished();
	}

	/**
	 * A null room definition or an unknown id yields null.
	 */
	private BuildStepDefine getBuildStepDefine(BuildRoomDefine buildRoomDefine, int id) {
		if (buildRoomDefine != null) {
			for (BuildStepDefine buildStepDefine : buildRoomDefine.getStepDefines()) {
				if (buildStepDefine.getId() == id) {
					return buildStepDefine;
				}
			}
		}
		return null;
	}

	/**
	 * Changes the select index of the history entry with the same step id and leaves the current
	 * step untouched.
	 */
	public void updateBuildHistory(BuildStep buildStep) {
		String roomName = buildStep.getStepDefine().getBuildRoomDefine().getRoomName();
		BuildRoom buildRoomPref = getBuildRoom(roomName);
		List<BuildStep> steps = getHistorySteps(buildRoomPref);
		for (BuildStep step : steps) {
			if (step.getStepId() == buildStep.getStepId()) {
				step.setSelectIndex(buildStep.getSelectIndex());
			}
		}

		BuildRoom buildRoom = new BuildRoom();
		buildRoom.setId(buildRoomPref.getId());
		buildRoom.setUserId(buildRoomPref.getUserId());
		buildRoom.setRoomName(buildRoomPref.getRoomName());
		buildRoom.setCurrentSteps(buildRoomPref.getCurrentSteps());
		// Re-serializing also drops any duplicate ids, keeping the first entry of each.
		String stepString = historySteps2String(steps);
		buildRoom.setHistorySteps(stepString);
		saveAndSubmitBuildRoom(buildRoom);
	}

	/**
	 * Example: ids 2 (select 0), 5 (select 1), 2 (select 3) give "2:0,5:1". An empty list gives
	 * "".
	 */
	private String historySteps2String(List<BuildStep> steps) {
		String ss = "";
		List<Integer> hasStepIds = new ArrayList<Integer>();
		for (BuildStep s : steps) {
			if (!hasStepIds.contains(s.getStepId())) {
				ss += s.getStepId() + ":" + s.getSelectIndex() + ",";
				hasStepIds.add(s.getStepId());
			}
		}
		if (ss.endsWith(",")) {
			ss = ss.substring(0, ss.length() - 1);
		}
		return ss;
	}

	/**
	 * 保存到本地
	 */
	public void saveBuildRoom(BuildRoom buildRoom) {
		String roomName = buildRoom.getRoomName();
		// Null fields become empty strings. Example: history "1:0,2:1", no current step, id 7 give
		// "1:0,2:1||7".
		String value = getStringValue(buildRoom.getHistorySteps()) + "|" + getStringValue(buildRoom.getCurrentSteps());
		if (buildRoom.getId() != null) {
			value = value + "|" + buildRoom.getId();
		}
		PreferencesUtil.putString(buildRoomPref, roomName, value, true);
	}

	/**
	 * Merges with the stored record, keeping whichever has more history, and writes locally only,
	 * without contacting the server.
	 */
	public void saveOrUpdateBuildRoom(BuildRoom buildRoom) {
		String roomName = buildRoom.getRoomName();
		BuildRoom buildRoomPref = getBuildRoom(roomName);
		buildRoom = getLastestBuildRoom(buildRoomPref, buildRoom);
		if (buildRoom != null) {
			String value = getStringValue(buildRoom.getHistorySteps()) + "|" + getStringValue(buildRoom.getCurrentSteps());
			if (buildRoom.getId() != null) {
				value = value + "|" + buildRoom.getId();
			}
			PreferencesUtil.putString(this.buildRoomPref, roomName, value, true);
		}
	}

	private BuildRoom getLastestBuildRoom(BuildRoom buildRoomPref, BuildRoom buildRoom) {
		if (buildRoomPref == null) {
			return buildRoom;
		}
		if (buildRoom == null) {
			return buildRoomPref;
		}
		// Compares deduplicated history counts; on a tie the incoming room wins.
		if (getHistorySteps(buildRoomPref).size() > getHistorySteps(buildRoom).size()) {
			return buildRoomPref;
		}
		return buildRoom;
	}

	private String getStringValue(String startRoomName) {
		if (startRoomName != null) {
			return startRoomName;
		}
		return "";
	}

	public boolean isBuildUnlocked() {
		// The pass level goes through a string and back; building is unlocked at level 4 or
		// higher.
		String pass = PlayerData.getInstance().loadUser().user.getPassLevel().intValue() + "";
		return Integer.valueOf(pass) >= 4;
	}

	/**
	 * Never returns null: a missing or empty stored value gives an empty BuildRoom. The name is
	 * always set from the argument because the stored value does not contain it.
	 */
	public BuildRoom getBuildRoom(String roomName) {
		BuildRoom buildRoom = null;
		String s = PreferencesUtil.getString(buildRoomPref, "" + roomName, null);
		if (s != null && !"".equals(s)) {
			buildRoom = parse(s);
		} else {
			buildRoom = new BuildRoom();
		}
		buildRoom.setRoomName(roomName);

		return buildRoom;
	}

	private BuildRoom parse(String s) {
		if (s == null || "".equals(s)) {
			return null;
		}
		// The positive limit keeps trailing empty parts, so "1:0,2:1||7" splits into
		// ["1:0,2:1","","7"]. Any count other than 2 or 3 returns a BuildRoom with no fields set.
		String[] ss = s.split("\\|", 1000);
		if (ss != null) {
			BuildRoom buildRoom = new BuildRoom();
			if (ss.length == 2) {
				buildRoom.setHistorySteps(ss[0]);
				buildRoom.setCurrentSteps(ss[1]);
			} else if (ss.length == 3) {
				buildRoom.setHistorySteps(ss[0]);
				buildRoom.setCurrentSteps(ss[1]);
				buildRoom.setId(NumberParser.parseInt(ss[2]));
			}
			return buildRoom;
		}
		return null;
	}

	public List<BuildRoom> getAllBuildRooms() {
		List<BuildRoom> result = new ArrayList<BuildRoom>();
		// Covers every stored key, in whatever order the preferences map yields them.
		for (String key : buildRoomPref.get().keySet()) {
			String s = PreferencesUtil.getString(buildRoomPref, key, null);
			BuildRoom buildRoom = parse(s);
			if (buildRoom != null) {
				buildRoom.setRoomName(key);
				result.add(buildRoom);
			}
		}
		return result;
	}

	/**
	 * Picks the lexicographically greatest stored key; for roomA to roomH this matches list order.
	 * If that room reports finished, moves to the next room unless it is the last one. With
	 * nothing stored, the first room is returned. A stored key not in the list gives index -1,
	 * which is bumped to 0 and yields the first room.
	 */
	public String getCurrentBuildRoomName() {
		String roomName = allRoomNames.get(0);
		List<String> ss = new ArrayList<String>(buildRoomPref.get().keySet());
		if (ss.size() > 0) {
			Collections.sort(ss);
			roomName = ss.get(ss.size() - 1);
			BuildStatus status = getBuildStatus(roomName);
			if (status.isFinished()) {
				int idx = allRoomNames.indexOf(roomName);
				if (idx < allRoomNames.size() - 1) {
					idx += 1;
					roomName = allRoomNames.get(idx);
				}
			}
		} else {
			return allRoomNames.get(0);
		}
		return roomName;
	}

	/**
	 * Returns the stored history entry whose id matches the definition, or null if that step has
	 * not been built.
	 */
	public BuildStep getHistoryBuildStep(BuildStepDefine buildStepDefine) {
		BuildRoomDefine buildRoomDefine = buildStepDefine.getBuildRoomDefine();
		BuildRoom buildRoom = getBuildRoom(buildRoomDefine.getRoomName());
		List<BuildStep> steps = getHistorySteps(buildRoom);
		for (BuildStep step : steps) {
			if (step.getStepId() == buildStepDefine.getId()) {
				return step;
			}
		}
		return null;
	}

	public BuildStepDefine getBuildStepDefine(String roomName, int stepId) {
		return getBuildStepDefine(getBuildRoomDefine(roomName), stepId);
	}

	/**
	 * The room must have a loaded definition, because roomDefine is dereferenced. The next step is
	 * computed only when nothing is in progress. Example: 3 of 8 steps built gives currPercent 37,
	 * since 37.5 is truncated by the cast.
	 */
	public BuildStatus getBuildStatus(String roomName) {
		BuildStatus status = new BuildStatus();
		BuildRoom buildRoom = getBuildRoom(roomName);
		List<BuildStep> steps = getHistorySteps(buildRoom);
		BuildStep currentStep = getCurrentStep(buildRoom);
		BuildStepDefine nextBuildStepDefine = null;
		if (currentStep == null) {
			nextBuildStepDefine = getNextBuildStepDefine(buildRoom, steps);
		}
		status.setHistorySteps(steps);
		status.setCurrentStep(currentStep);
		status.setNextStepDefine(nextBuildStepDefine);

		BuildRoomDefine roomDefine = getBuildRoomDefine(roomName);
		int totalProgress = roomDefine.getStepDefines().size();
		int currProgress = steps.size();
		status.setBuildRoomDefine(roomDefine);
		status.setTotalProgress(totalProgress);
		status.setCurrProgress(currProgress);
		status.setCurrPercent((int) (currProgress * 1f * 100 / (totalProgress * 1f)));
		return status;
	}

	private BuildStepDefine getNextBuildStepDefine(BuildRoom buildRoom, List<BuildStep> steps) {
		// With an empty history, the next step is the first one defined.
		List<BuildStepDefine> allStepDefines = getBuildRoomDefine(buildRoom.getRoomName()).getStepDefines();
		if (steps != null && !steps.isEmpty()) {
			// steps is in draw (z) order; the last built is the one furthest along the build order.
			BuildStep lastStep = steps.get(0);
			for (BuildStep step : steps) {
				if (allStepDefines.indexOf(step.getStepDefine()) > allStepDefines.indexOf(lastStep.getStepDefine())) {
					lastStep = step;
				}
			}
			return getNext(allStepDefines, lastStep.getStepDefine());
		}
		return allStepDefines.get(0);
	}

	/**
	 * Finds the current definition by id. If it is absent, index stays 0 and the second definition
	 * is returned. Example: ids [10,20,30] with current 20 give 30, while current 30 gives null,
	 * meaning no step remains.
	 */
	private BuildStepDefine getNext(List<BuildStepDefine> defines, BuildStepDefine currStepDefine) {
		int index = 0;
		for (int i = 0; i < defines.size(); i++) {
			if (defines.get(i).getId() == currStepDefine.getId()) {
				index = i;
				break;
			}
		}
		if (index < defines.size() - 1) {
			index += 1;
			return defines.get(index);
		}
		return null;
	}

	private BuildStep getCurrentStep(BuildRoom buildRoom) {
		String strCurr = buildRoom.getCurrentSteps();
		// Expects "stepId:selectIndex:finished". A string rejected by NumberParser.isValid, or one
		// that fails to parse, prints the stack trace and yields null.
		if (NumberParser.isValid(strCurr)) {
			try {
				String[] strCurrs = strCurr.split(":");
				int stepId = NumberParser.parseInt(strCurrs[0]);
				int selectIdx = NumberParser.parseInt(strCurrs[1]);
				Long finished = NumberParser.parseLong(strCurrs[2]);
				BuildStep step = new BuildStep();
				step.setStepId(stepId);
				step.setSelectIndex(selectIdx);
				step.setFinished(finished);
				step.setStepDefine(getBuildStepDefine(buildRoom.getRoomName(), stepId));
				return step;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	private List<BuildStep> getHistorySteps(BuildRoom buildRoom) {
		List<BuildStep> result = new ArrayList<BuildStep>();

		List<Integer> hasStepIds = new ArrayList<Integer>();
		String historySteps = buildRoom.getHistorySteps();
		// Duplicate ids keep their first entry, and malformed pairs are skipped after printing the
		// stack trace.
		if (NumberParser.isValid(historySteps)) {
			String[] hidxs = historySteps.split(",");
			for (String c : hidxs) {
				try {
					String[] a = c.split(":");
					int id = NumberParser.parseInt(a[0]);
					int selectIdx = NumberParser.parseInt(a[1]);
					if (!hasStepIds.contains(id)) {
						BuildStep buildStep = new BuildStep();
						buildStep.setStepId(id);
						buildStep.setSelectIndex(selectIdx);
						buildStep.setStepDefine(getBuildStepDefine(buildRoom.getRoomName(), id));
						result.add(buildStep);
						hasStepIds.add(id);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// Sorts by ascending z, so history comes back in draw order, not build order. The
		// comparator dereferences each step's definition, so every stored id must match a loaded
		// definition.
		Collections.sort(result, new Comparator<BuildStep>() {
			@Override
			public int compare(BuildStep o1, BuildStep o2) {
				return o1.getStepDefine().getZ() - o2.getStepDefine().getZ();
			}
		});
		return result;
	}

	/**
	 * 获取角色位置
	 */
	public Vector2 getRolePosition(String suffix) {
		// Reads "x,y" as written by setRolePosition; returns null when no position has been stored
		// for this suffix.
		Vector2 rolePosition = null;
		String ss = PlayerData.getInstance().getString("position_" + suffix);
		if (ss != null) {
			String[] s = ss.split(",");
			rolePosition = new Vector2();
			rolePosition.set(NumberParser.parseFloat(s[0]), NumberParser.parseFloat(s[1]));
		}
		return rolePosition;
	}

	/**
	 * 设置角色位置
	 */
	public void setRolePosition(String suffix, float x, float y) {
		// Example: x 1.5 and y 2 are stored as "1.5,2.0".
		String ss = x + "," + y;
		PreferencesUtil.putString(PlayerData.getInstance().settingPrefs, "position_" + suffix, ss, true);
	}
}
