/*
 * Holds one match-3 level's definition as a serializable bag of settings filled through setters
 * and read through getters. These cover the level number, star scores, pass condition, per-cell
 * layer data keyed by GridPoint2, spawn rates and chance maps, boss settings and mode flags.
 * Getters return the stored objects themselves, so callers share the collections and the
 * starScores array instead of receiving copies. Cell lookups pass dataMap to BoardGrid.getAt, and
 * the layer queries scan layerNames. Only dataMap and the five chance maps start as empty
 * HashMaps; every other reference field stays null until its setter runs.
 */
package cn.lorrolix.match3.core.entity;

import com.badlogic.gdx.math.GridPoint2;

import board.BoardGrid;

import model.CameraTarget;
import entity.HelperHolder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关卡定义
 */
public class LevelDataDefinition implements Serializable {
	/**
	 * A fixed value, so Java serialization matches stored streams to this class by this number
	 * rather than by one computed from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	private int level;
	/**
	 * Stored and returned as the same array, so writing into the array from getStarScores changes
	 * this definition.
	 */
	private int[] starScores;
	/**
	 * Null until setPassCondition is called; nothing here builds a default.
	 */
	private PassCondition passCondition;
	//区域名称列表
	private List<String> layerNames;
	//数据图
	private Map<GridPoint2,Map<String,String>> dataMap = new HashMap<GridPoint2, Map<String,String>>();
	/**
	 * Keyed by grid point like dataMap, but each cell holds a list of string maps. It starts null,
	 * unlike dataMap.
	 */
	private Map<GridPoint2,List<Map<String,String>>>  seqsData;
	/**
	 * A flat list of string maps, kept separately from the per-cell seqsData; it is null until
	 * set.
	 */
	private List<Map<String, String>> seqsList;
	
	/**********************General Specification*************************/
	//概率 
	private Map<String, Integer> elementChance = new HashMap<String, Integer>();
	/**
	 * Like elementChance, it starts empty, so getBasicElementChance returns an empty map rather
	 * than null before any setter runs.
	 */
	private Map<String, Integer> basicElementChance = new HashMap<String, Integer>();
	
	//目标刷新率
	private int goalSpawnRate;
	/**
	 * A list of integers that starts null; callers iterating it before setGoalNoColumns runs get a
	 * NullPointerException.
	 */
	private List<Integer> goalNoColumns;
	//最小数目
	private int goalMinCount;
	//最大数目
	private int goalMaxCount;
	
	private int dynamicSpawnRate;
	private int directSpawnRate;
	/**
	 * Starts as an empty map, as transformerChance below does.
	 */
	private Map<String, Integer> directSpawnChance = new HashMap<String, Integer>();
	private Map<String, Integer> transformerChance = new HashMap<String, Integer>();
	private int gridSpawnRate;
	private int doubleColorSpawnRate;
	
	private int barrierProducerSpawnRate;
	/**
	 * Like goalNoColumns, this list is null until set.
	 */
	private List<Integer> barrierProducerNoColumns;
	//最小数目
	private int barrierProducerMinCount;
	//最大数目
	private int barrierProducerMaxCount;
	//最小数量
	private int barrierProducerMinAmount;
	//最大数量
	private int barrierProducerMaxAmount;
	
	/**
	 * The lowercase d prefix makes the accessors getdBarrierSpawnRate and setdBarrierSpawnRate,
	 * and callers must use those exact names.
	 */
	private int dBarrierSpawnRate;
	
	//最小数目
	private int dBarrierMinCount;
	//最大数目
	private int dBarrierMaxCount;
	
	private int hdBarrierSpawnRate;
	//最小数目
	private int hdBarrierMinCount;
	//最大数目
	private int hdBarrierMaxCount;
	private int difficultyLevel;
	
	private int helperSpawnRate;
	/**
	 * Null until setHelperHolders runs; the list passed in is stored as is.
	 */
	private List<HelperHolder> helperHolders;
	
	//兔子刷新率
	private int rabbitSpawnRate;
	//兔子目标总数
	private int rabbitTotalNumber;
	//本地兔子目标总数
	private int rabbitTotalNumberLocal;
	//最小数目
	private int rabbitMinCount;
	//最大数目
	private int rabbitMaxCount;
	//兔子宝石偏好
	private Map<String, Integer> rabbitGemPreferenceChance = new HashMap<String, Integer>();
	
	/**************************大Boss定义**********************************/
	//大怪刷新频率
	private int bigBossBadFrequency;
	//大怪血量
	private List<Integer> bigBossHps;
	/**
	 * Held separately from the list sizes of bigBossHps and bigBossBeatTypes; nothing here checks
	 * that these values agree.
	 */
	private int bigBossBadCount;
	//大怪打一只需要类型
	private List<String> bigBossBeatTypes;
	//大怪刷怪几率
	private Map<String,Integer> bigBossBadChance;
	/**************************小Boss定义**********************************/
	//怪物击杀的次数
	private int bossBeatTimes;
	/**
	 * A plain int that defaults to 0 when never set, as every int field here does.
	 */
	private int bossBadCount;
	//怪物刷怪几率
	private Map<String,Integer> bossBadChance;
	
	//步数
	private int preAddMoves;
	
	//原始信息
	private LevelDataOriginalInfo originalInfo;
	
	//是否无限生命关
	private boolean unlimitedLife;
	//是否连胜关
	private boolean winStreak;
	//是否每日挑战
	private boolean dailyChallenge;
	/**
	 * Set on its own and not tied to the winStreak flag; a level can carry a count while the flag
	 * is false.
	 */
	private int winStreakLevels;
	
	/**
	 * A free-form string map that is null until set; nothing in this class reads it.
	 */
	private Map<String, String> propertyMap;
	
	private List<CameraTarget> cameraTargets;
	public int getBarrierProducerMaxAmount() {
		return barrierProducerMaxAmount;
	}
	public int getBarrierProducerMaxCount() {
		return barrierProducerMaxCount;
	}
	public int getBarrierProducerMinAmount() {
		return barrierProducerMinAmount;
	}
	public int getBarrierProducerMinCount() {
		return barrierProducerMinCount;
	}
	public List<Integer> getBarrierProducerNoColumns() {
		return barrierProducerNoColumns;
	}
	public int getBarrierProducerSpawnRate() {
		return barrierProducerSpawnRate;
	}
	public Map<String, Integer> getBasicElementChance() {
		return basicElementChance;
	}
	public Map<String, Integer> getBigBossBadChance() {
		return bigBossBadChance;
	}
	public int getBigBossBadCount() {
		return bigBossBadCount;
	}
	public int getBigBossBadFrequency() {
		return bigBossBadFrequency;
	}
	public List<String> getBigBossBeatTypes() {
		return bigBossBeatTypes;
	}
	public List<Integer> getBigBossHps() {
		return bigBossHps;
	}
	public Map<String, Integer> getBossBadChance() {
		return bossBadChance;
	}
	public int getBossBadCount() {
		return bossBadCount;
	}
	public int getBossBeatTimes() {
		return bossBeatTimes;
	}
	public List<CameraTarget> getCameraTargets() {
		return cameraTargets;
	}
	/**
	 * Returns whatever BoardGrid.getAt finds in dataMap for the cell, which is the whole
	 * layer-name-to-value map for that point.
	 */
	public Map<String, String> getContext(int x,int y) {
		return BoardGrid.getAt(x, y, dataMap);
	}
	public Map<GridPoint2, Map<String, String>> getDataMap() {
		return dataMap;
	}
	public int getDifficultyLevel() {
		return difficultyLevel;
	}
	public Map<String, Integer> getDirectSpawnChance() {
		return directSpawnChance;
	}
	public int getDirectSpawnRate() {
		return directSpawnRate;
	}
	public int getDoubleColorSpawnRate() {
		return doubleColorSpawnRate;
	}
	public int getDynamicSpawnRate() {
		return dynamicSpawnRate;
	}
	public Map<String, Integer> getElementChance() {
		return elementChance;
	}
	public int getGoalMaxCount() {
		return goalMaxCount;
	}
	public int getGoalMinCount() {
		return goalMinCount;
	}
	public List<Integer> getGoalNoColumns() {
		return goalNoColumns;
	}
	public int getGoalSpawnRate() {
		return goalSpawnRate;
	}
	public int getGridSpawnRate() {
		return gridSpawnRate;
	}
	public int getHdBarrierMaxCount() {
		return hdBarrierMaxCount;
	}
	public int getHdBarrierMinCount() {
		return hdBarrierMinCount;
	}
	public int getHdBarrierSpawnRate() {
		return hdBarrierSpawnRate;
	}
	public List<HelperHolder> getHelperHolders() {
		return helperHolders;
	}
	public int getHelperSpawnRate() {
		return helperSpawnRate;
	}
	public List<String> getLayerNames() {
		return layerNames;
	}
	/**
	 * Uses the same cell lookup as getContext, then reads one layer. It returns null when the cell
	 * has no map and also when the map has no entry for layerName.
	 */
	public String getLayerValue(int x,int y,String layerName) {
		Map<String, String> layerTypeValues = BoardGrid.getAt(x, y, dataMap);
		if(layerTypeValues!=null)
			return layerTypeValues.get(layerName);
		return null;
	}
	public int getLevel() {
		return level;
	}
	public LevelDataOriginalInfo getOriginalInfo() {
		return originalInfo;
	}
	public PassCondition getPassCondition() {
		return passCondition;
	}
	public int getPreAddMoves() {
		return preAddMoves;
	}
	public Map<String, String> getPropertyMap() {
		return propertyMap;
	}
	
	public Map<String, Integer> getRabbitGemPreferenceChance() {
		return rabbitGemPreferenceChance;
	}
	public int getRabbitMaxCount() {
		return rabbitMaxCount;
	}
	public int getRabbitMinCount() {
		return rabbitMinCount;
	}
	public int getRabbitSpawnRate() {
		return rabbitSpawnRate;
	}
	public int getRabbitTotalNumber() {
		return rabbitTotalNumber;
	}
	public int getRabbitTotalNumberLocal() {
		return rabbitTotalNumberLocal;
	}
	public Map<GridPoint2, List<Map<String, String>>> getSeqsData() {
		return seqsData;
	}
	public List<Map<String, String>> getSeqsList() {
		return seqsList;
	}
	/**
	 * sizeX and sizeY are declared at the bottom of the class; they are plain ints that default to
	 * 0.
	 */
	public int getSizeX() {
		return sizeX;
	}
	public int getSizeY() {
		return sizeY;
	}

	public int[] getStarScores() {
		return starScores;
	}
	public Map<String, Integer> getTransformerChance() {
		return transformerChance;
	}

	public int getWinStreakLevels() {
		return winStreakLevels;
	}
	public int getdBarrierMaxCount() {
		return dBarrierMaxCount;
	}
	public int getdBarrierMinCount() {
		return dBarrierMinCount;
	}
	public int getdBarrierSpawnRate() {
		return dBarrierSpawnRate;
	}
	/**
	 * This is an exact match on the whole name. It throws NullPointerException if setLayerNames
	 * was never called, because layerNames has no initial list.
	 */
	public boolean hasLayer(String layerName) {
		return layerNames.contains(layerName);
	}

	/**
	 * Returns true at the first layer name that begins with the argument. For example, "bg"
	 * matches a layer named "bg2", while hasLayer("bg") would not. It has the same
	 * NullPointerException risk as hasLayer.
	 */
	public boolean hasLayerByPrefix(String layerName) {
		for(String layerName2:layerNames){
			if(layerName2.startsWith(layerName)){
				return true;
			}
		}
		return false;
	}
	public boolean isDailyChallenge() {
		return dailyChallenge;
	}
	public boolean isUnlimitedLife() {
		return unlimitedLife;
	}
	public boolean isWinStreak() {
		return winStreak;
	}
	public void setBarrierProducerMaxAmount(int barrierProducerMaxAmount) {
		this.barrierProducerMaxAmount = barrierProducerMaxAmount;
	}
	public void setBarrierProducerMaxCount(int barrierProducerMaxCount) {
		this.barrierProducerMaxCount = barrierProducerMaxCount;
	}
	public void setBarrierProducerMinAmount(int barrierProducerMinAmount) {
		this.barrierProducerMinAmount = barrierProducerMinAmount;
	}
	public void setBarrierProducerMinCount(int barrierProducerMinCount) {
		this.barrierProducerMinCount = barrierProducerMinCount;
	}
	public void setBarrierProducerNoColumns(List<Integer> barrierProducerNoColumns) {
		this.barrierProducerNoColumns = barrierProducerNoColumns;
	}
	public void setBarrierProducerSpawnRate(int barrierProducerSpawnRate) {
		this.barrierProducerSpawnRate = barrierProducerSpawnRate;
	}
	public void setBigBossBadChance(Map<String, Integer> bigBossBadChance) {
		this.bigBossBadChance = bigBossBadChance;
	}
	public void setBigBossBadCount(int bigBossBadCount) {
		this.bigBossBadCount = bigBossBadCount;
	}
	public void setBigBossBadFrequency(int bigBossBadFrequency) {
		this.bigBossBadFrequency = bigBossBadFrequency;
	}
	public void setBigBossBeatTypes(List<String> bigBossBeatTypes) {
		this.bigBossBeatTypes = bigBossBeatTypes;
	}
	public void setBigBossHps(List<Integer> bigBossHps) {
		this.bigBossHps = bigBossHps;
	}
	public void setBossBadChance(Map<String, Integer> bossBadChance) {
		this.bossBadChance = bossBadChance;
	}
	public void setBossBadCount(int bossBadCount) {
		this.bossBadCount = bossBadCount;
	}
	public void setBossBeatTimes(int bossBeatTimes) {
		this.bossBeatTimes = bossBeatTimes;
	}
	public void setCameraTargets(List<CameraTarget> cameraTargets) {
		this.cameraTargets = cameraTargets;
	}
	public void setDailyChallenge(boolean dailyChallenge) {
		this.dailyChallenge = dailyChallenge;
	}
	/**
	 * Replaces the map outright. Passing null makes getContext and getLayerValue depend on how
	 * BoardGrid.getAt handles a null map.
	 */
	public void setDataMap(Map<GridPoint2, Map<String, String>> dataMap) {
		this.dataMap = dataMap;
	}
	public void setDifficultyLevel(int difficultyLevel) {
		this.difficultyLevel = difficultyLevel;
	}
	public void setDirectSpawnChance(Map<String, Integer> directSpawnChance) {
		this.directSpawnChance = directSpawnChance;
	}
	public void setDirectSpawnRate(int directSpawnRate) {
		this.directSpawnRate = directSpawnRate;
	}
	public void setDoubleColorSpawnRate(int doubleColorSpawnRate) {
		this.doubleColorSpawnRate = doubleColorSpawnRate;
	}
	public void setDynamicSpawnRate(int dynamicSpawnRate) {
		this.dynamicSpawnRate = dynamicSpawnRate;
	}
	public void setGoalMaxCount(int goalMaxCount) {
		this.goalMaxCount = goalMaxCount;
	}
	public void setGoalMinCount(int goalMinCount) {
		this.goalMinCount = goalMinCount;
	}
	public void setGoalNoColumns(List<Integer> goalNoColumns) {
		this.goalNoColumns = goalNoColumns;
	}
	public void setGoalSpawnRate(int goalSpawnRate) {
		this.goalSpawnRate = goalSpawnRate;
	}
	public void setGridSpawnRate(int gridSpawnRate) {
		this.gridSpawnRate = gridSpawnRate;
	}
	public void setHdBarrierMaxCount(int hdBarrierMaxCount) {
		this.hdBarrierMaxCount = hdBarrierMaxCount;
	}
	public void setHdBarrierMinCount(int hdBarrierMinCount) {
		this.hdBarrierMinCount = hdBarrierMinCount;
	}
	public void setHdBarrierSpawnRate(int hdBarrierSpawnRate) {
		this.hdBarrierSpawnRate = hdBarrierSpawnRate;
	}
	public void setHelperHolders(List<HelperHolder> helperHolders) {
		this.helperHolders = helperHolders;
	}
	public void setHelperSpawnRate(int helperSpawnRate) {
		this.helperSpawnRate = helperSpawnRate;
	}
	public void setLayerNames(List<String> layerNames) {
		this.layerNames = layerNames;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setOriginalInfo(LevelDataOriginalInfo originalInfo) {
		this.originalInfo = originalInfo;
	}
	public void setPassCondition(PassCondition passCondition) {
		this.passCondition = passCondition;
	}
	public void setPreAddMoves(int preAddMoves) {
		this.preAddMoves = preAddMoves;
	}
	public void setPropertyMap(Map<String, String> propertyMap) {
		this.propertyMap = propertyMap;
	}
	public void setRabbitGemPreferenceChance(Map<String, Integer> rabbitGemPreferenceChance) {
		this.rabbitGemPreferenceChance = rabbitGemPreferenceChance;
	}
	public void setRabbitMaxCount(int rabbitMaxCount) {
		this.rabbitMaxCount = rabbitMaxCount;
	}
	public void setRabbitMinCount(int rabbitMinCount) {
		this.rabbitMinCount = rabbitMinCount;
	}
	public void setRabbitSpawnRate(int rabbitSpawnRate) {
		this.rabbitSpawnRate = rabbitSpawnRate;
	}
	public void setRabbitTotalNumber(int rabbitTotalNumber) {
		this.rabbitTotalNumber = rabbitTotalNumber;
	}
	public void setRabbitTotalNumberLocal(int rabbitTotalNumberLocal) {
		this.rabbitTotalNumberLocal = rabbitTotalNumberLocal;
	}
	public void setSeqsData(Map<GridPoint2, List<Map<String, String>>> seqsData) {
		this.seqsData = seqsData;
	}
	public void setSeqsList(List<Map<String, String>> seqsList) {
		this.seqsList = seqsList;
	}
	public void setSizeX(int sizeX) {
		this.sizeX = sizeX;
	}
	public void setSizeY(int sizeY) {
		this.sizeY = sizeY;
	}
	public void setStarScores(int[] starScores) {
		this.starScores = starScores;
	}
	public void setTransformerChance(Map<String, Integer> transformerChance) {
		this.transformerChance = transformerChance;
	}
	public void setUnlimitedLife(boolean unlimitedLife) {
		this.unlimitedLife = unlimitedLife;
	}
	public void setWinStreak(boolean winStreak) {
		this.winStreak = winStreak;
	}
	public void setWinStreakLevels(int winStreakLevels) {
		this.winStreakLevels = winStreakLevels;
	}
	public void setdBarrierMaxCount(int dBarrierMaxCount) {
		this.dBarrierMaxCount = dBarrierMaxCount;
	}
	public void setdBarrierMinCount(int dBarrierMinCount) {
		this.dBarrierMinCount = dBarrierMinCount;
	}
	public void setdBarrierSpawnRate(int dBarrierSpawnRate) {
		this.dBarrierSpawnRate = dBarrierSpawnRate;
	}
	/**
	 * Kept after the methods; the getters and setters above refer to these fields.
	 */
	private int sizeX;
	private int sizeY;
}
