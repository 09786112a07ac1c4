/*
 * Builds a LevelDataDefinition for one level from named grid layers and a string property map.
 * getLevelData stores the level number and file path, calls read(), then postProcess(). read()
 * loads every layer into a map keyed by cell coordinate and parses the properties into the
 * definition's fields. It then merges all layers into one map per cell and builds the
 * PassCondition last, because the target counts read the layer fields and the boss HP list set
 * earlier. Layer maps, w, h, propertyMap and layerNames are instance state shared by these
 * methods, so postProcess must run after read() on the same reader.
 */
package level.data;

import board.BoardGrid;

import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.match3.core.entity.LevelDataOriginalInfo;
import cn.lorrolix.match3.core.entity.PassCondition;
import cn.lorrolix.match3.core.enums.Direction;
import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.MagicType;
import cn.lorrolix.match3.core.enums.PassConditionType;
import cn.lorrolix.match3.core.enums.TileType;

import com.badlogic.gdx.math.GridPoint2;

import model.CameraTarget;
import entity.HelperHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.resource.Logger;
import app.resource.NumberParser;

import pk.elvivik.TargetPair;

public class LevelDataReader {

	/**
	 * Layer names; the elements, magics and numbers names are passed to loadLayerDatas in read(),
	 * and the per-cell map built there stores elements and magics values under these same strings.
	 */
	public final String TILE_SET_ELEMENTS = "elements";
	public final String TILE_SET_MAGICS = "magics";
	public final String TILE_SET_NUMBERS = "numbers";
	public final String TILE_SET_DROPS = "drops";
	
	/**
	 * Property-map keys. SCORES, CHANCE and TARGET are dereferenced without a null check in read()
	 * and buildPassCondition, so every level must define them.
	 */
	public final String TYPE = "type";
	public final String CHANCE = "chance";
	public final String SCORES = "scores";
	public final String MOVE = "move";
	public final String TARGET = "target";
	/**
	 * Comma list of "type:amount" entries, read by the sequence branch of buildPassCondition,
	 * counted by getTypeCount and kept verbatim in the original info.
	 */
	public static final String SEQS = "seqs";
	
	/**
	 * Optional keys: read() calls the matching setter only when the property is non-null, so an
	 * absent key leaves the definition's own default in place.
	 */
	public static final String GOAL_MIN_COUNT = "goalMinCount";
	public static final String GOAL_MAX_COUNT = "goalMaxCount";
	public static final String GOAL_SPAWN_RATE = "goalSpawnRate";
	public static final String GOAL_NO_COLUMNS = "goalNoColumns";

	public static final String BARRIER_PRODUCER_MIN_COUNT = "barrierProducerMinCount";
	public static final String BARRIER_PRODUCER_MAX_COUNT = "barrierProducerMaxCount";
	public static final String BARRIER_PRODUCER_MIN_AMOUNT = "barrierProducerMinAmount";
	public static final String BARRIER_PRODUCER_MAX_AMOUNT = "barrierProducerMaxAmount";
	public static final String BARRIER_PRODUCER_SPAWN_RATE = "barrierProducerSpawnRate";
	public static final String BARRIER_PRODUCER_NO_COLUMNS = "barrierProducerNoColumns";

	public static final String RABBIT_MIN_COUNT = "rabbitMinCount";
	public static final String RABBIT_MAX_COUNT = "rabbitMaxCount";
	public static final String RABBIT_TOTAL_NUMBER = "rabbitTotalNumber";
	public static final String RABBIT_TOTAL_NUMBER_LOCAL = "rabbitTotalNumberLocal";
	public static final String RABBIT_SPAWN_RATE = "rabbitSpawnRate";
	public static final String RABBIT_GEM_PREFERENCE_CHANCE = "rabbitGemPreferenceChance";
	
	public static final String TRANSFORMER_CHANCE = "transformerChance";

	public static final String GRID_SPAWN_RATE = "gridSpawnRate";
	public static final String DOUBLE_COLOR_SPAWN_RATE = "doubleColorSpawnRate";
	public static final String DIRECT_SPAWN_RATE = "directSpawnRate";
	public static final String DIRECT_SPAWN_CHANCE = "directSpawnChance";
	public static final String DYNAMIC_SPAWN_RATE = "dynamicSpawnRate";
	
	public static final String HD_BARRIER_MIN_COUNT = "hdBarrierMinCount";
	public static final String HD_BARRIER_MAX_COUNT = "hdBarrierMaxCount";
	public static final String HD_BARRIER_SPAWN_RATE = "hdBarrierSpawnRate";
	
	public static final String D_BARRIER_MIN_COUNT = "dBarrierMinCount";
	public static final String D_BARRIER_MAX_COUNT = "dBarrierMaxCount";
	public static final String D_BARRIER_SPAWN_RATE = "dBarrierSpawnRate";
	
    public static final String HELPER_SPAWN_RATE = "helperSpawnRate";

	/**
	 * Boss keys are tested with NumberParser.hasValue rather than a plain null check before
	 * parsing.
	 */
	public static final String BIG_BOSS_BEAT_TYPES = "bigBossBeatTypes";
	public static final String BIG_BOSS_BAD_COUNT = "bigBossBadCount";
	public static final String BIG_BOSS_BAD_FREQUENCY = "bigBossBadFrequency";
	public static final String BIG_BOSS_BAD_CHANCE = "bigBossBadChance";
	public static final String BIG_BOSS_HPS = "bigBossHps";

	public static final String BOSS_BEAT_TIMES = "bossBeatTimes";
	public static final String BOSS_BAD_COUNT = "bossBadCount";
	public static final String BOSS_BAD_CHANCE = "bossBadChance";

	/**
	 * When this property has no value the difficulty is set to 0.
	 */
	public static final String DIFFICULTY_LEVEL = "difficultyLevel";
	
	/**
	 * Value format is "x,y;x,y;...", parsed by parseCameraTargets.
	 */
	public static final String CAMERA_TARGETS = "cameraTargets";
	/**
	 * Cells of the numbers layer equal to this value are skipped when getTypeCount counts distinct
	 * map pieces.
	 */
	public final String NULL = "";
	/**
	 * Marker that beforeProcess writes into every element cell the elements layer left without a
	 * value.
	 */
	public final String RANDOM = "@";
	/**
	 * Each layer map holds one layer's cell values keyed by GridPoint2; a cell with no entry
	 * yields null, and read() then leaves that layer out of the cell's merged map.
	 */
	public Map<GridPoint2,String> elementsData;
	public Map<GridPoint2,String> magicsData;
	public Map<GridPoint2,String> locksData;
	public Map<GridPoint2,String> hardLocksData;
	public Map<GridPoint2,String> frozensData;
	public Map<GridPoint2,String> tilesData;
	public Map<GridPoint2,String> tilesData2;
	public Map<GridPoint2,String> tilesData3;
	public Map<GridPoint2,String> watersData;
	public Map<GridPoint2,String> ghostsData;
	public Map<GridPoint2,String> coveringsData;
	public Map<GridPoint2,String> dynamicsData;
	public Map<GridPoint2,String> numbersData;
	public Map<GridPoint2,String> conveyorsData;
	public Map<GridPoint2,String> conveyorStartsData;
	public Map<GridPoint2,String> conveyorEndsData;
	public Map<GridPoint2,String> seedsData;
	public Map<GridPoint2,String> seedMagicsData;
	public Map<GridPoint2,String> startPointsData;
	public Map<GridPoint2,String> endPointsData;
	public Map<GridPoint2,String> dropsData;
	public Map<GridPoint2,String> dropStartsData;
	public Map<GridPoint2,String> dropEndsData;
	public Map<GridPoint2,String> mapsData;
	public Map<GridPoint2,String> hidePortalsData;
	
	public Map<GridPoint2,String> bindsData;

	public Map<GridPoint2,String> transformsData;
	
	public Map<GridPoint2,String> bumpsData;
	public Map<GridPoint2,String> dCoveringsData;
	
	public Map<GridPoint2,String> topSeedsData;
	public Map<GridPoint2,String> bottomSeedsData;
	public Map<GridPoint2,String> leftSeedsData;
	public Map<GridPoint2,String> rightSeedsData;
	public Map<GridPoint2,String> centerSeedsData;
	
	public Map<GridPoint2,String> beatTimesData;
	
	public int level;
	public String filePath;
	public int w;
	public int h;
	public int[] starScores;
	public List<Map<String,String>> seqsList;
	public Map<String,String> propertyMap;
	public List<String> layerNames;
	/**
	 * Layers whose names start with "roads" or "pointSeeds", keyed by their full layer name;
	 * read() replaces both maps on each call so layers from an earlier level do not carry over.
	 */
	public Map<String,Map<GridPoint2,String>> roadsData=new HashMap<String, Map<GridPoint2,String>>();
	public Map<String,Map<GridPoint2,String>> pointSeedsData=new HashMap<String, Map<GridPoint2,String>>();
	/**
	 * Fills every empty cell of the w-by-h elements grid with RANDOM, so each cell map built later
	 * in read() has an elements entry. It writes into the map loadLayerDatas returned, and must
	 * run after elementsData is loaded.
	 */
	private void beforeProcess() {
		for (int y = 0; y < this.h; y++) {
			for (int x = 0; x < this.w; x++) {
				// A fresh GridPoint2 per cell is needed here because the point is stored as a map
				// key; lookups match it by its x and y values.
				GridPoint2 point =new GridPoint2(x, y);
				String elementData = elementsData.get(point);
				if (elementData == null) {
					elementData = RANDOM;
					elementsData.put(point, elementData);
				}
			}
		}
	}

	/**
	 * Parses TARGET, either "type:score" or a comma list of such pairs, into TargetPairs, and
	 * takes the move limit from MOVE. The pass condition type comes from the text before the first
	 * colon, so for a list it is the type of the first pair.
	 */
	private PassCondition buildPassCondition(LevelDataDefinition definition){
		
		PassCondition pc = new PassCondition();
		List<TargetPair> targets = pc.getTargets();
		
		pc.setMoveLimit(NumberParser.parseInt( propertyMap.get(MOVE)));
		int tsIndex;
		String target = propertyMap.get(TARGET);
		// A target without ':' gives -1 here and substring then throws.
		tsIndex = target.indexOf(":");
		String targetType = target.substring(0, tsIndex);
		PassConditionType pct = PassConditionType.getType(targetType);
		pc.setPassConditionType(pct);
		
		// Each pair becomes a TargetPair numbered from 1 in list order, with "all" replaced by
		// getTypeCount. Example: "tile:all,barrier:5" gives pair 1 = ("tile", count of tile
		// layers) and pair 2 = ("barrier", 5).
		if(target.contains(",")){//multi target
			String[] targetParams = target.split(",");
			int i=1;
			for(String param : targetParams){
				String[] t = param.split(":");
				String targetTypeTemp = t[0];
				String targetScoreStr = t[1];
				int targetScore;
				if("all".equals(targetScoreStr))
					targetScore = getTypeCount(targetTypeTemp, definition);
				else targetScore	= NumberParser.parseInt(targetScoreStr);
				targets.add(new TargetPair(i++,targetTypeTemp,targetScore));
			}
			
		}else{
			String[] t = target.split(":");
			String targetTypeTemp = t[0];
			String targetScoreStr = t[1];
			// With "all", the score is counted from the board; otherwise it is parsed from the
			// text after the colon.
			int targetScore = "all".equals(targetScoreStr)?getTypeCount(targetTypeTemp, definition):NumberParser.parseInt(targetScoreStr);
			
			// One main pair with id 1 carries a sequenceList built from SEQS, whose entries are
			// numbered from 11. Example: SEQS "A:3,B:4" gives sub-pairs (11, "A", 3) and (12, "B",
			// 4).
			if (pct == PassConditionType.sequence) {
				// 序列关
				TargetPair tp = new TargetPair(1, targetTypeTemp, targetScore);
				targets.add(tp);

				String[] seqs = propertyMap.get(SEQS).split(",");
				int i = 11;
				for (String seq : seqs) {
					String[] s = seq.split(":");
					String seqType = s[0];
					int amount = NumberParser.parseInt(s[1]);
					TargetPair stp = new TargetPair(i++, seqType, amount);
					if (tp.sequenceList == null) {
						tp.sequenceList = new ArrayList<TargetPair>();
					}
					tp.sequenceList.add(stp);
				}

			} else if (pct == PassConditionType.findMaps) {
				// 找图关
				int j = 1;
				for (int i = 0; i < targetScore; i++) {
					targets.add(new TargetPair(j++, PassConditionType.findMaps.type, 1));
				}
			}else if(pct == PassConditionType.bigBoss){
				//boss拍摄关
				List<Integer> hps=definition.getBigBossHps();
				for (int i = 0; i < targetScore; i++) {
					int hp=hps.get(i);
					targets.add(new TargetPair(i+1, PassConditionType.bigBoss.type, hp));
				}
			} else {
				// Any other type yields a single pair with id 1.
				targets.add(new TargetPair(1, targetTypeTemp, targetScore));
			}
		}
		return pc;
	}
	/**
	 * Counts the board items that a target type refers to, used where the level gives "all" as the
	 * score. The one GridPoint2 is reused via set() only as a lookup key and never stored, so
	 * overwriting it between lookups leaves the map keys untouched.
	 */
	private int getTypeCount(String type,LevelDataDefinition definition){
		GridPoint2 point = new GridPoint2();
		int count=0;
		// Each cell adds up to 3, one for each of tiles, tiles2 and tiles3 whose value is that
		// layer's own code. Example: tile1 on tiles plus tile2 on tiles2 counts 2 for that cell.
		if("tile".equals(type)){ //tile: the ice tiles' collector key, IceTile.tileActorName
			for (int y = 0; y < this.h; y++) {
				for (int x = 0; x < this.w; x++) {	
					String d1=tilesData.get(point.set(x, y));
					String d2=tilesData2.get(point.set(x, y));
					String d3=tilesData3.get(point.set(x, y));
					if(d1!=null&&TileType.tile1.code.equals(d1))
						count++;
					if(d2!=null&&TileType.tile2.code.equals(d2))
						count++;
					if(d3!=null&&TileType.tile3.code.equals(d3))
						count++;
				}
			}
		}else if("barrier".equals(type)){ //barrier
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					String elementData = elementsData.get(point.set(x, y));
					if(elementData!=null&&(elementData.equals(ElementType.barrier.code)||elementData.equals(ElementType.barrier2.code)||elementData.equals(ElementType.barrier3.code)||elementData.equals(ElementType.barrier4.code)))
						count++;
				}
			}
		}else if("dropableBarrier".equals(type)){ //barrier
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					String elementData = elementsData.get(point.set(x, y));
					if(elementData!=null&&(elementData.equals(ElementType.dropableBarrier.code)||elementData.equals(ElementType.dropableBarrier2.code)||elementData.equals(ElementType.dropableBarrier3.code)))
						count++;
				}
			}
		}else if(PassConditionType.findMaps.type.equals(type)){ //maps
			Set<String> mapsDataSet=new HashSet<String>();
			for (int y = 0; y < this.h; y++) {
				for (int x = 0; x < this.w; x++) {	
					String d=numbersData.get(point.set(x, y));
					if(d!=null&&!NULL.equals(d)){
						mapsDataSet.add(d);
					}
				}
			}
			count=mapsDataSet.size();
		}else if(PassConditionType.freeBind.type.equals(type)){ //binds
			for (int y = 0; y < this.h; y++) {
				for (int x = 0; x < this.w; x++) {	
					String d=bindsData.get(point.set(x, y));
					if(d!=null&&(d.equals("t")||d.equals("s"))){
						count++;
					}
				}
			}
		}else if(PassConditionType.takeHome.type.equals(type)){ //kite
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					String elementData = elementsData.get(point.set(x, y));
					if(elementData!=null&&elementData.equals(ElementType.kite.code))
						count++;
				}
			}
		}else if("boss".equals(type)){ 
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					String elementData = elementsData.get(point.set(x, y));
					if(elementData!=null&&elementData.equals(ElementType.boss.code))
						count++;
				}
			}
			count/=4;
		}else if(PassConditionType.bigBoss.type.equals(type)){ //boss拍摄关
			// The count is the number of boss HPs parsed from BIG_BOSS_HPS.
			count=definition.getBigBossHps().size();
		}else if(PassConditionType.sequence.type.equals(type)){ //序列关
			// The count is the number of comma-separated SEQS entries.
			count=propertyMap.get(SEQS).split(",").length;
		}else if(PassConditionType.carrot.type.equals(type)){ //兔子关
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					String elementData = elementsData.get(point.set(x, y));
					if(elementData!=null&&(elementData.equals(ElementType.rabbitHayStack.code)||elementData.equals(ElementType.rabbitHayStack2.code)||elementData.equals(ElementType.rabbitHayStack3.code)))
						count++;
				}
			}
		}else{
			for (int y = 0; y < this.h; y++) {
				for (int x = 0; x < this.w; x++) {	
					String d=elementsData.get(point.set(x, y));
					if(d!=null&&d.equals(type)){
						count++;
					}
				}
			}
			
		}
		
		return count;
	}
	/**
	 * Left-pads to four digits: 7 gives "0007", 42 gives "0042", 123 gives "0123", and 12345 stays
	 * "12345". Negative numbers fall to the last branch, so -5 gives "000-5".
	 */
	public static String num2Str(int no) {
		if (no >= 1000) {
			return no + "";
		} else if (no >= 100) {
			return "0" + no;
		} else if (no >= 10) {
			return "00" + no;
		} else {
			return "000" + no;
		}
	}
	/**
	 * Parses "x,y" pairs separated by ';' into CameraTargets indexed by position. Each target
	 * except the last then gets the direction toward the next one, with y growing toward top.
	 * Example: "2,5;2,1;4,1" gives bottom for the first, right for the second, and no direction
	 * for the last.
	 */
	private List<CameraTarget> parseCameraTargets(String input){
		List<CameraTarget> cts=new ArrayList<CameraTarget>();
		final String cameraTargetSplit=";";
		String[] targets = input.split(cameraTargetSplit);
		
		for(int i=0;i<targets.length;i++){
			String val = targets[i];
			String[] values = val.split(",");
			int x=NumberParser.parseInt(values[0]);
			int y=NumberParser.parseInt(values[1]);
			CameraTarget ct=new CameraTarget();
			ct.x=x;
			ct.y=y;
			ct.index=i;
			cts.add(ct);
		}

		// size is count minus one, so each target is paired with its successor and the last one is
		// never assigned a direction here.
		for(int i=0,size=cts.size()-1;i<size;i++){
			CameraTarget t1 = cts.get(i);
			CameraTarget t2 = cts.get(i+1);
			// Two consecutive identical points match no branch and leave the direction unset.
			if(t1.x==t2.x){
				//vertical
				if(t1.y>t2.y){
					t1.direction=Direction.bottom;
				}else if(t1.y<t2.y){
					t1.direction=Direction.top;
				}
			}else if(t1.y==t2.y){
				//horizontal
				if(t1.x>t2.x){
					t1.direction=Direction.left;
				}else if(t1.x<t2.x){
					t1.direction=Direction.right;
				}
			}else{
				//diagal
				if(t1.x>t2.x){
					if(t1.y>t2.y){
						t1.direction=Direction.leftBottom;
					}else{
						t1.direction=Direction.leftTop;
					}
				}else{
					if(t1.y>t2.y){
						t1.direction=Direction.rightBottom;
					}else{
						t1.direction=Direction.rightTop;
					}
				}
			}
		}
		
		return cts;
	}

	/**
	 * The level number and file path are stored on the reader before read() runs. Any failure is
	 * logged with the level number and rethrown unchanged, so postProcess runs only after a
	 * successful read.
	 */
	public LevelDataDefinition getLevelData(int level) {
		LevelDataDefinition levelData;
		this.level = level;
		this.filePath = this.getLevelFilePath();
			try {
				levelData = this.read();
				levelData.setLevel(level);
			} catch (Exception e) {
				Logger.log("Level file error,level=" + level + ",e=" + e.toString());
				throw e;
			}

			this.postProcess(levelData);

		return levelData;
	}

	public void main(String[] args){
		System.out.println(getLevelData(1));
	}
	/**
	 * Collects helper holders from layers helperHolders1 to helperHolders9, skipping names absent
	 * from layerNames, which read() must have filled. Each non-null cell value becomes a MagicType
	 * at that cell. The list is ordered by layer number, then row, then column, and it replaces
	 * the definition's list even when empty.
	 */
	public void postProcess(LevelDataDefinition levelData){
    	List<HelperHolder> helperHolders = new ArrayList<HelperHolder>();
    	 //helper
    	for(int i=1; i<=9; i++){
    		String name = "helperHolders"+i;
    		if(this.layerNames.contains(name)){
    			Map<GridPoint2, String> mapsData	= loadLayerDatas(name);
    			for(int y = 0; y < this.h; ++y) {
    				for(int x = 0; x < this.w; ++x) {
    					String helperMagic = BoardGrid.valueAt(x,y,mapsData);
    	    			if (helperMagic != null) {
    	    				MagicType mt=MagicType.getMaigcType(helperMagic);
    	    				helperHolders.add(new HelperHolder(x,y,mt));
    	    			}
    				}
    			}
    		}
    	}
    	levelData.setHelperHolders(helperHolders);
		
	}

	/**
	 * Step order matters: prepare() and the property map come first, and elementsData is padded by
	 * beforeProcess before other layers load. BIG_BOSS_HPS and the layer maps are parsed before
	 * buildPassCondition, which reads them.
	 */
	public LevelDataDefinition read() {
		this.prepare();
		LevelDataDefinition levelData = new LevelDataDefinition();
		levelData.setSizeX(this.w);
		levelData.setSizeY(this.h);
		LevelDataOriginalInfo originalInfo=new LevelDataOriginalInfo();
		this.layerNames = this.loadLayerName();
		this.propertyMap = this.initPropertyMap();
		levelData.setLayerNames(this.layerNames);
		levelData.setPropertyMap(this.propertyMap);
		// The elements layer is loaded alone first so beforeProcess can pad it before the other
		// layers load.
		elementsData	= loadLayerDatas(TILE_SET_ELEMENTS);
		
		beforeProcess();
		
		magicsData	= loadLayerDatas(TILE_SET_MAGICS);
		locksData	= loadLayerDatas("locks");
		hardLocksData	= loadLayerDatas("hardLocks");
		frozensData	= loadLayerDatas("frozens");
		tilesData	= loadLayerDatas("tiles");
		tilesData2	= loadLayerDatas("tiles2");
		tilesData3	= loadLayerDatas("tiles3");
		watersData	= loadLayerDatas("waters");
		ghostsData	= loadLayerDatas("ghosts");
		coveringsData	= loadLayerDatas("coverings");
		dCoveringsData	= loadLayerDatas("dCoverings");
		dynamicsData	= loadLayerDatas("dynamics");
		bindsData	= loadLayerDatas("binds");
		numbersData	 	= loadLayerDatas(TILE_SET_NUMBERS);
		conveyorsData	= loadLayerDatas("conveyors");
		conveyorStartsData	= loadLayerDatas("conveyorStarts");
		conveyorEndsData	= loadLayerDatas("conveyorEnds");
		seedsData	= loadLayerDatas("seeds");
		seedMagicsData	= loadLayerDatas("seedMagics");
		startPointsData	= loadLayerDatas("startPoints");
		endPointsData	= loadLayerDatas("endPoints");
		mapsData	= loadLayerDatas("maps");
		dropsData	= loadLayerDatas("drops");
		dropStartsData	= loadLayerDatas("dropStarts");
		dropEndsData	= loadLayerDatas("dropEnds");
		hidePortalsData	= loadLayerDatas("hidePortals");

		transformsData	= loadLayerDatas("transforms");
		bumpsData	= loadLayerDatas("bumps");
		topSeedsData	= loadLayerDatas("topSeeds");
		bottomSeedsData	= loadLayerDatas("bottomSeeds");
		leftSeedsData	= loadLayerDatas("leftSeeds");
		rightSeedsData	= loadLayerDatas("rightSeeds");
		centerSeedsData	= loadLayerDatas("centerSeeds");
		beatTimesData=loadLayerDatas("beatTimes");
		roadsData=new HashMap<String, Map<GridPoint2,String>>();
		pointSeedsData=new HashMap<String, Map<GridPoint2,String>>();
		// Every layer named with the "roads" prefix is loaded; any number of them is allowed.
		for(String layerName:this.layerNames){
			if(layerName.startsWith("roads")){
				Map<GridPoint2,String> roadData	= loadLayerDatas(layerName);
				roadsData.put(layerName, roadData);
			}
		}
		for(String layerName:this.layerNames){
			if(layerName.startsWith("pointSeeds")){
				Map<GridPoint2,String> roadData	= loadLayerDatas(layerName);
				pointSeedsData.put(layerName, roadData);
			}
		}
		
		seqsList = loadSeqsList();
		
		// Only the first three comma-separated values are used, e.g. "1000,2000,3000"; fewer than
		// three makes the index access throw.
		String scoresStr = propertyMap.get(SCORES);
		String[] scores = scoresStr.split(",");
		
		starScores=new int[]{
			NumberParser.parseInt(scores[0]),
			NumberParser.parseInt(scores[1]),
			NumberParser.parseInt(scores[2])
		};

		final String elementChanceSeparator = ",";
		final String elementChanceKvSeparator = ":";
		//map
		Map<String, Integer> elementChance=levelData.getElementChance();
		Map<String, Integer> basicElementChance=levelData.getBasicElementChance();
		// CHANCE is a comma list of "key:value" pairs with trimmed keys. A key also goes into the
		// basic chance map when it is a substring of "ABCDEF". Example: "A:20,B:20,X:5" puts all
		// three in elementChance but only A and B in basicElementChance.
		String input = propertyMap.get(CHANCE);
		String[] kvs = input.split(elementChanceSeparator);
		for(String kv : kvs){
			String[] values = kv.split(elementChanceKvSeparator);
			String k = values[0].trim();
			int v = NumberParser.parseInt(values[1].trim());
			elementChance.put(k, v);
			if("ABCDEF".contains(k)){
				basicElementChance.put(k, v);
			}
		}
		
		//camera target
		String cameraTargetsStr = propertyMap.get(CAMERA_TARGETS);
		if(cameraTargetsStr!=null){
			List<CameraTarget> ctList = parseCameraTargets(cameraTargetsStr);
			levelData.setCameraTargets(ctList);
		}
		
		String goalMinCount = propertyMap.get(GOAL_MIN_COUNT);
		String goalMaxCount = propertyMap.get(GOAL_MAX_COUNT);
		String goalNoColumns = propertyMap.get(GOAL_NO_COLUMNS);
		String goalSpawnRate = propertyMap.get(GOAL_SPAWN_RATE);
		
		if(goalMinCount!=null)
			levelData.setGoalMinCount(NumberParser.parseInt(goalMinCount));
		if(goalMaxCount!=null)
			levelData.setGoalMaxCount(NumberParser.parseInt(goalMaxCount));
		if(goalSpawnRate!=null)
			levelData.setGoalSpawnRate(NumberParser.parseInt(goalSpawnRate));
		// Comma list of column numbers, e.g. "0,3" gives [0, 3].
		if(goalNoColumns!=null){
			String[] noColumns = goalNoColumns.split(",");
			List<Integer> noColumnsList =new ArrayList<Integer>();
			for(String noColumn : noColumns){
				noColumnsList.add(NumberParser.parseInt(noColumn));
			}
			levelData.setGoalNoColumns(noColumnsList);
		}
		
		
		String barrierProducerMinCount = propertyMap.get(BARRIER_PRODUCER_MIN_COUNT);
		String barrierProducerMaxCount = propertyMap.get(BARRIER_PRODUCER_MAX_COUNT);
		String barrierProducerMinAmount = propertyMap.get(BARRIER_PRODUCER_MIN_AMOUNT);
		String barrierProducerMaxAmount = propertyMap.get(BARRIER_PRODUCER_MAX_AMOUNT);
		String barrierProducerNoColumns = propertyMap.get(BARRIER_PRODUCER_NO_COLUMNS);
		String barrierProducerSpawnRate = propertyMap.get(BARRIER_PRODUCER_SPAWN_RATE);
		
		if(barrierProducerMinCount!=null)
			levelData.setBarrierProducerMinCount(NumberParser.parseInt(barrierProducerMinCount));
		if(barrierProducerMaxCount!=null)
			levelData.setBarrierProducerMaxCount(NumberParser.parseInt(barrierProducerMaxCount));
			
		if(barrierProducerMinAmount!=null)
			levelData.setBarrierProducerMinAmount(NumberParser.parseInt(barrierProducerMinAmount));
		if(barrierProducerMaxAmount!=null)
			levelData.setBarrierProducerMaxAmount(NumberParser.parseInt(barrierProducerMaxAmount));
			
		if(barrierProducerSpawnRate!=null)
			levelData.setBarrierProducerSpawnRate(NumberParser.parseInt(barrierProducerSpawnRate));
		
		if(barrierProducerNoColumns!=null){
			String[] noColumns = barrierProducerNoColumns.split(",");
			List<Integer> noColumnsList =new ArrayList<Integer>();
			for(String noColumn : noColumns){
				noColumnsList.add(NumberParser.parseInt(noColumn));
			}
			levelData.setBarrierProducerNoColumns(noColumnsList);
		}
		
		String rabbitMinCount = propertyMap.get(RABBIT_MIN_COUNT);
		String rabbitMaxCount = propertyMap.get(RABBIT_MAX_COUNT);
		String rabbitTotalNumber = propertyMap.get(RABBIT_TOTAL_NUMBER);
		String rabbitTotalNumberLocal = propertyMap.get(RABBIT_TOTAL_NUMBER_LOCAL);
		String rabbitSpawnRate = propertyMap.get(RABBIT_SPAWN_RATE);
		String rabbitGemPreferenceChance = propertyMap.get(RABBIT_GEM_PREFERENCE_CHANCE);
		
		if(rabbitMinCount!=null)
			levelData.setRabbitMinCount(NumberParser.parseInt(rabbitMinCount));
		if(rabbitMaxCount!=null)
			levelData.setRabbitMaxCount(NumberParser.parseInt(rabbitMaxCount));
		if(rabbitTotalNumber!=null)
			levelData.setRabbitTotalNumber(NumberParser.parseInt(rabbitTotalNumber));
		if(rabbitTotalNumberLocal!=null)
			levelData.setRabbitTotalNumberLocal(NumberParser.parseInt(rabbitTotalNumberLocal));
		if(rabbitSpawnRate!=null)
			levelData.setRabbitSpawnRate(NumberParser.parseInt(rabbitSpawnRate));
		// The pairs are added into the map the definition returns, not a new one, so entries
		// already there under other keys remain.
		if(rabbitGemPreferenceChance!=null){
			Map<String,Integer> gpc = levelData.getRabbitGemPreferenceChance();
			String[] kvs2 = rabbitGemPreferenceChance.split(",");
			for(String stringKeyValue : kvs2){
				String[] values = stringKeyValue.split(":");
				String key = values[0].trim();
				int value = NumberParser.parseInt(values[1].trim());
				gpc.put(key, value);
			}	
		}
		
		String transformerChance = propertyMap.get(TRANSFORMER_CHANCE);
		if(transformerChance!=null){
			Map<String,Integer> gpc = levelData.getTransformerChance();
			String[] kvs2 = transformerChance.split(",");
			for(String stringKeyValue : kvs2){
				String[] values = stringKeyValue.split(":");
				String key = values[0].trim();
				int value = NumberParser.parseInt(values[1].trim());
				gpc.put(key, value);
			}	
		}
		
		// When the property is present, setRabbitTotalNumberLocal is called again here with the
		// same value.
		if(rabbitTotalNumberLocal!=null)
			levelData.setRabbitTotalNumberLocal(NumberParser.parseInt(rabbitTotalNumberLocal));
		
		String gridSpawnRate = propertyMap.get(GRID_SPAWN_RATE);
		if(gridSpawnRate!=null)
			levelData.setGridSpawnRate(NumberParser.parseInt(gridSpawnRate));
		String doubleColorSpawnRate = propertyMap.get(DOUBLE_COLOR_SPAWN_RATE);
		if(doubleColorSpawnRate!=null)
			levelData.setDoubleColorSpawnRate(NumberParser.parseInt(doubleColorSpawnRate));
		
		String directSpawnRate = propertyMap.get(DIRECT_SPAWN_RATE);
		if(directSpawnRate!=null)
			levelData.setDirectSpawnRate(NumberParser.parseInt(directSpawnRate));
		
		String directSpawnChance = propertyMap.get(DIRECT_SPAWN_CHANCE);
		// Same "key:value" comma format as CHANCE, added into the definition's own direct-spawn
		// map.
		if(directSpawnChance!=null){
			Map<String,Integer> directSpawnChanceMap = levelData.getDirectSpawnChance();
			String[] kvs3 = directSpawnChance.split(",");
			for(String keyValue : kvs3){
				String[] values = keyValue.split(":");
				String key = values[0].trim();
				int value = NumberParser.parseInt(values[1].trim());
				directSpawnChanceMap.put(key, value);
			}		
		}
		
		String dynamicSpawnRate = propertyMap.get(DYNAMIC_SPAWN_RATE);
		if(dynamicSpawnRate!=null)
			levelData.setDynamicSpawnRate(NumberParser.parseInt(dynamicSpawnRate));
		
		String hdBarrierMinCount = propertyMap.get(HD_BARRIER_MIN_COUNT);
		String hdBarrierMaxCount = propertyMap.get(HD_BARRIER_MAX_COUNT);
		String hdBarrierSpawnRate = propertyMap.get(HD_BARRIER_SPAWN_RATE);
		
		if(hdBarrierMinCount!=null)
			levelData.setHdBarrierMinCount(NumberParser.parseInt(hdBarrierMinCount));
		if(hdBarrierMaxCount!=null)
			levelData.setHdBarrierMaxCount(NumberParser.parseInt(hdBarrierMaxCount));
			
		if(hdBarrierSpawnRate!=null)
			levelData.setHdBarrierSpawnRate(NumberParser.parseInt(hdBarrierSpawnRate));
		
		String dBarrierMinCount = propertyMap.get(D_BARRIER_MIN_COUNT);
		String dBarrierMaxCount = propertyMap.get(D_BARRIER_MAX_COUNT);
		String dBarrierSpawnRate = propertyMap.get(D_BARRIER_SPAWN_RATE);
		
		if(dBarrierMinCount!=null)
			levelData.setdBarrierMinCount(NumberParser.parseInt(dBarrierMinCount));
		if(dBarrierMaxCount!=null)
			levelData.setdBarrierMaxCount(NumberParser.parseInt(dBarrierMaxCount));
			
		if(dBarrierSpawnRate!=null)
			levelData.setdBarrierSpawnRate(NumberParser.parseInt(dBarrierSpawnRate));

		String helperSpawnRate = propertyMap.get(HELPER_SPAWN_RATE);
		if(helperSpawnRate!=null)
			levelData.setHelperSpawnRate(NumberParser.parseInt(helperSpawnRate));
		
		// Merges all layers into one map per cell, from layer name to value, containing only
		// layers that have a value at that cell. After beforeProcess every cell has at least an
		// elements entry. The dynamic roads and pointSeeds layers use their full layer names as
		// keys.
		Map<GridPoint2,Map<String,String>> dataMap = new HashMap<GridPoint2,Map<String,String>>();
		for (int y = 0; y < this.h; y++) {
			for (int x = 0; x < this.w; x++) {
				GridPoint2 point = new GridPoint2(x, y);
				HashMap<String,String> map=new HashMap<String, String>();
				String elementData = elementsData.get(point);
				String magicData = magicsData.get(point);
				String lockData = locksData.get(point);
				String hardLockData = hardLocksData.get(point);
				String frozenData = frozensData.get(point);
				String tilesDataT1 = tilesData.get(point);
				String tilesDataT2 = tilesData2.get(point);
				String tilesDataT3 = tilesData3.get(point);
				String watersData2 = watersData.get(point);
				String ghostData = ghostsData.get(point);
				String coveringData = coveringsData.get(point);
				String dCoveringData = dCoveringsData.get(point);
				String dynamicData = dynamicsData.get(point);
				String bindData = bindsData.get(point);
				String numberData = numbersData.get(point);
				String mapData = mapsData.get(point);
				String conveyorData = conveyorsData.get(point);
				String conveyorStartData = conveyorStartsData.get(point);
				String conveyorEndData = conveyorEndsData.get(point);
				String seedData = seedsData.get(point);
				String seedMagicData = seedMagicsData.get(point);
				String startPointData = startPointsData.get(point);
				String endPointData = endPointsData.get(point);
				String dropStartData = dropStartsData.get(point);
				String dropEndData = dropEndsData.get(point);
				String dropData = dropsData.get(point);
				String hidePortalSData = hidePortalsData.get(point);
				
				

				String transformData=transformsData.get(point);
				
				String bumpsData2=bumpsData.get(point);
				
				String topSeedData = topSeedsData.get(point);
				String bottomSeedData = bottomSeedsData.get(point);
				String leftSeedData = leftSeedsData.get(point);
				String rightSeedData = rightSeedsData.get(point);
				String centerSeedData = centerSeedsData.get(point);
				String bigBossBeatTimesData = beatTimesData.get(point);
				
				if(elementData!=null)
					map.put(TILE_SET_ELEMENTS, elementData);
				if(magicData!=null)
					map.put(TILE_SET_MAGICS, magicData);
				if(lockData!=null)
					map.put("locks", lockData);
				if(hardLockData!=null)
					map.put("hardLocks", hardLockData);
				if(frozenData!=null)
					map.put("frozens", frozenData);
				if(tilesDataT1!=null)
					map.put("tiles", tilesDataT1);
				if(tilesDataT2!=null)
					map.put("tiles2", tilesDataT2);
				if(tilesDataT3!=null)
					map.put("tiles3", tilesDataT3);
				if(watersData2!=null)
					map.put("waters", watersData2);
				if(ghostData!=null)
					map.put("ghosts", ghostData);
				if(coveringData!=null)
					map.put("coverings", coveringData);
				if(dCoveringData!=null)
					map.put("dCoverings", dCoveringData);
				if(dynamicData!=null)
					map.put("dynamics", dynamicData);
				if(bindData!=null)
					map.put("binds", bindData);
				if(mapData!=null)
					map.put("maps", mapData);
				if(numberData!=null)
					map.put("numbers", numberData);
				if(conveyorData!=null)
					map.put("conveyors", conveyorData);
				if(conveyorStartData!=null)
					map.put("conveyorStarts", conveyorStartData);
				if(conveyorEndData!=null)
					map.put("conveyorEnds", conveyorEndData);
				if(seedData!=null)
					map.put("seeds", seedData);
				if(seedMagicData!=null)
					map.put("seedMagics", seedMagicData);
				if(startPointData!=null)
					map.put("startPoints", startPointData);
				if(endPointData!=null)
					map.put("endPoints", endPointData);
				if(dropStartData!=null)
					map.put("dropStarts", dropStartData);
				if(dropEndData!=null)
					map.put("dropEnds", dropEndData);
				if(dropData!=null)
					map.put("drops", dropData);
				if(hidePortalSData!=null)
					map.put("hidePortals", hidePortalSData);
				
				if(transformData!=null)
					map.put("transforms", transformData);
				
				if(bumpsData2!=null)
					map.put("bumps", bumpsData2);
				
				
				if(topSeedData!=null)
					map.put("topSeeds", topSeedData);
				if(bottomSeedData!=null)
					map.put("bottomSeeds", bottomSeedData);
				if(leftSeedData!=null)
					map.put("leftSeeds", leftSeedData);
				if(rightSeedData!=null)
					map.put("rightSeeds", rightSeedData);
				if(centerSeedData!=null)
					map.put("centerSeeds", centerSeedData);
				// Values from the beatTimes layer are stored under the key "beatTimes".
				if(bigBossBeatTimesData!=null)
					map.put("beatTimes",bigBossBeatTimesData);
				
				for(String key:roadsData.keySet()){
					String roadData=roadsData.get(key).get(point);
					if(roadData!=null)
						map.put(key, roadData);
				}
				for(String key:pointSeedsData.keySet()){
					String pointSeedData=pointSeedsData.get(key).get(point);
					if(pointSeedData!=null)
						map.put(key, pointSeedData);
				}
				
				dataMap.put(point, map);
			}
		}
		
		// Wrapping Arrays.asList in an ArrayList gives a list that can grow or shrink. The raw
		// string is also kept in the original info.
		String bigBossBeatTypes = propertyMap.get(BIG_BOSS_BEAT_TYPES);
		if(NumberParser.hasValue(bigBossBeatTypes)){
			String[] btds = bigBossBeatTypes.split(",");
			List<String> bigBossBeatTypesList = new ArrayList<String>(Arrays.asList(btds));
			levelData.setBigBossBeatTypes(bigBossBeatTypesList);
			originalInfo.setBigBossBeatTypes(bigBossBeatTypes);
		}

		
		String bbbc = propertyMap.get(BIG_BOSS_BAD_COUNT);
		if(NumberParser.hasValue(bbbc)){
			levelData.setBigBossBadCount(NumberParser.parseInt(bbbc));
		}
		
		String bossBadFrequency=propertyMap.get(BIG_BOSS_BAD_FREQUENCY);
		if(NumberParser.hasValue(bossBadFrequency)){
			levelData.setBigBossBadFrequency(NumberParser.parseInt(bossBadFrequency));
		}
		
		// Unlike the chance maps above, a new map is built and set, replacing any map the
		// definition held.
		String bbc= propertyMap.get(BIG_BOSS_BAD_CHANCE);
		if(NumberParser.hasValue(bbc)){
			Map<String, Integer> bbcs = new HashMap<String, Integer>();
			String[] kvs4 = bbc.split(",");
			for(String kv4:kvs4){
				String[] kvss = kv4.split(":");
				String kk = kvss[0].trim();
				int vv = NumberParser.parseInt(kvss[1].trim());
				bbcs.put(kk, vv);
			}
			levelData.setBigBossBadChance(bbcs);
			originalInfo.setBigBossBadChance(bbc);
		}
		
		// A single value or a comma list: "100,200" gives [100, 200] and "150" gives [150]. The
		// raw string is kept too, and buildPassCondition reads this list.
		String hps=propertyMap.get(BIG_BOSS_HPS);
		if(NumberParser.hasValue(hps)){
			List<Integer> hpss=new ArrayList<Integer>();
			if(hps.contains(",")){
				String[] hpsArray=hps.split(",");
				for(String v:hpsArray){
					hpss.add(NumberParser.parseInt(v));
				}
			}else
				hpss.add(NumberParser.parseInt(hps));
			levelData.setBigBossHps(hpss);
			originalInfo.setBigBossHps(hps);
		}
		
		String bossBeatTimesData=propertyMap.get(BOSS_BEAT_TIMES);
		if(NumberParser.hasValue(bossBeatTimesData)){
			levelData.setBossBeatTimes(NumberParser.parseInt(bossBeatTimesData));
		}
		String bossBadCount=propertyMap.get(BOSS_BAD_COUNT);
		if(NumberParser.hasValue(bossBadCount)){
			levelData.setBossBadCount(NumberParser.parseInt(bossBadCount));
		}
		String bossBadChance=propertyMap.get(BOSS_BAD_CHANCE);
		if(NumberParser.hasValue(bossBadChance)){
			Map<String, Integer> bbcs = new HashMap<String, Integer>();
			String[] kvs4 = bossBadChance.split(",");
			for(String kv4:kvs4){
				String[] kvss = kv4.split(":");
				String kk = kvss[0].trim();
				int vv = NumberParser.parseInt(kvss[1].trim());
				bbcs.put(kk, vv);
			}
			levelData.setBossBadChance(bbcs);
			originalInfo.setBossBadChance(bossBadChance);
		}
		
		String seqs=propertyMap.get(SEQS);
		if(NumberParser.hasValue(seqs))
			originalInfo.setSeqs(seqs);	
		
		levelData.setDataMap(dataMap);
		levelData.setSeqsList(seqsList);
		levelData.setStarScores(starScores);
	
		// Built after dataMap and the boss HP list are in place, since the target counts depend on
		// the layer fields and on getBigBossHps.
		PassCondition pc = buildPassCondition(levelData);
		levelData.setPassCondition(pc);
		
		// The original info keeps the raw scores, chance and target strings alongside their parsed
		// forms.
		originalInfo.setScores(scoresStr);
		originalInfo.setChance(input);
		originalInfo.setTarget(propertyMap.get(TARGET));
	
		levelData.setOriginalInfo(originalInfo);
		String difficultyLevel=propertyMap.get(DIFFICULTY_LEVEL);
		levelData.setDifficultyLevel(NumberParser.hasValue(difficultyLevel)?NumberParser.parseInt(difficultyLevel):0);
		
		return levelData;
	}

	public List<String> loadLayerName() {
		throw null;
	}

	public Map<String,String> initPropertyMap() {
		throw null;
	}
	
	public Map<GridPoint2, String> loadLayerDatas(String layerName) {
		throw null;
	}

	public List<Map<String,String>> loadSeqsList() {
		throw null;
	}

	public void prepare() {
		throw null;
	}

	public String getLevelFilePath() {
		throw null;
	}

}
