/*
 * Loads the definitions of a fixed range of levels (1 to 620 by default) through a LevelDataSource
 * and prints the numbers of the levels that match a condition, such as a layer, an element code, a
 * pass condition type or a board size. Most methods follow the same pattern: fetch each level in
 * ascending order, test it, collect the matching level numbers, then print the list directly and
 * again through Dispatcher.printList with a labelled StringBuilder. printAllWrongLevels is the
 * validator: it runs an ordered chain of checks on each level, keeps one reason per faulty level
 * and uses hasLoopRoad for kite road graphs. getTypeLevelMapping groups levels by pass condition
 * type, and printTypeLevelMapping builds its report on that grouping. No fields exist, so nothing
 * is shared between calls except what the reader itself keeps.
 */
package cn.lorrolix.match3.core.utils;

import board.IceTile;

import app.dailycheckin.TaggedCallback;

import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.PassConditionType;

import com.badlogic.gdx.math.GridPoint2;

import app.core.DispatchHolder;

import element.ElementData;

import leveldata.Dispatcher;
import leveldata.IssueRecorder;
import leveldata.LevelDataSource;

import app.resource.Logger;

import pk.elvivik.TargetPair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LevelDataReaderTest {
    
    /**
     * Each call builds a new LevelDataReader, and the loops call this once per level, so every
     * lookup goes through a fresh reader instance.
     */
    public LevelDataSource getLevelDataReader(){
        return new LevelDataReader();
    }
    
    public Map<PassConditionType, List<Integer>> getTypeLevelMapping(){
        // Covers the default range, 1 to 620 inclusive.
        return getTypeLevelMapping(1, 620);
    }
    
    /**
     * 打印关卡难度
     */
    public void printAllDifficulty(){
        // Prints one "level difficulty" pair per line. The loop does not guard against
        // getLevelData returning null for a level in the range.
        for(int i=1; i<=620; i++){
            LevelDataDefinition levelData = getLevelDataReader().getLevelData(i);
            System.out.println(i+" "+levelData.getDifficultyLevel());
        }
    }
    
    /**
     * 有可掉落空格的关卡
     */
    public void printAllDropableBlankLevels(){
        // Holds level numbers in ascending order. The break below keeps each level from being
        // added more than once.
        List<Integer> levels = new ArrayList<Integer>();
        for(int i=1; i<=620; i++){
            LevelDataDefinition levelData = getLevelDataReader().getLevelData(i);
            // Maps each grid cell to its layer-name to value map. Cells are visited in the map's
            // iteration order, which does not matter here because any single match is enough.
            Map<GridPoint2, Map<String, String>> dataMap = levelData.getDataMap();
            Collection<Map<String, String>> values = dataMap.values();
            for(Map<String, String> map: values){
                String elements = map.get("elements");
                // The equals call starts from the constant, so a cell without an "elements" value
                // (null) is simply not a match.
                if(ElementType.dropableBlank.code.equals(elements)){
                    levels.add(i);
                    break;
                }
            }
        }
        
        // The raw list is printed first, then the same list goes to Dispatcher.printList with the
        // method's label as the prefix.
        System.out.println(levels);
        Dispatcher.printList(levels , new StringBuilder("printAllDropableBlankLevels() - size="), System.out);
    }
    
    public List<Integer> printAllFAndDoubleColorLevels(){
        // Delegates to the range version, which prints the list and also returns it.
        return printAllFAndDoubleColorLevels(1, 620);
    }
    
    /**
     * 可以有F元素的关卡
     */
    public void printAllFLevels(){
        // Same scan as printAllDropableBlankLevels, but it matches the F element code on any cell.
        List<Integer> levels = new ArrayList<Integer>();
        for(int i=1; i<=620; i++){
            LevelDataDefinition levelData = getLevelDataReader().getLevelData(i);
            Map<GridPoint2, Map<String, String>> dataMap = levelData.getDataMap();
            Collection<Map<String, String>> values = dataMap.values();
            for(Map<String, String> map: values){
                String elements = map.get("elements");
                if(ElementType.eleF.code.equals(elements)){
                    levels.add(i);
                    break;
                }
            }
        }
        
        System.out.println(levels);
        Dispatcher.printList(levels , new StringBuilder("printAllFLevels() - size="), System.out);
    }
    
    /**
     * 食品多的关卡 
     * 只要是有Food元素的，就是
     */
    public void printAllFoodieLevels(){
        List<Integer> levels = new ArrayList<Integer>();
        for(int i=1; i<=620; i++){
            // Loads the level before the size filter, so oversized boards are still read and then
            // skipped.
            LevelDataDefinition levelData = getLevelDataReader().getLevelData(i);
            
            // Only boards of at most 9x9 are considered. For example, a 9x12 board is skipped even
            // if it holds food.
            if(levelData.getSizeX() > 9 || levelData.getSizeY() > 9){
                continue;
            }
            
            Map<GridPoint2, Map<String, String>> dataMap = levelData.getDataMap();
            Collection<Map<String, String>> values = dataMap.values();
            for(Map<String, String> map: values){
                String elements = map.get("elements");
                // A level qualifies on its first cell whose element is the food code; no count or
                // ratio is computed.
                if(ElementType.food.code.equals(elements)){
                    levels.add(i);
                    break;
                }
            }
        }
        
        System.out.println(levels);
        Dispatcher.printList(levels , new StringBuilder("printAllFoodieLevels() - size="), System.out);
    }
    
    /**
     * 有genTile目标的关卡
     */
    public void printAllGenTileLevels(){
        List<Integer> levels = new ArrayList<Integer>();
        for(int i=1; i<=620; i++){
            LevelDataDefinition levelData = getLevelDataReader().getLevelData(i);
            // Tests the pass condition for a target of type "genTile", whatever its count.
            if(levelData.getPassCondition().hasTarget("genTile")) {
                levels.add(i);
            }
        }
        
        System.out.println(levels);
        Dispatcher.printList(levels , new StringBuilder("printAllGenTileLevels() - size="), System.out);
    }
    

    
    /**
     * 打印所有关卡的步数
     */
    public void printAllMoveLimit(){
        for(int i=1; i<=620; i++){
            LevelDataDefinition levelData = getLevelDataReader().getLevelData(i);
            // Prints the move limit from the pass condition, one "level moves" line per level.
            System.out.println(i+" "+levelData.getPassCondition().getMoveLimit());
        }
    }
    
    /**
     * 打印关卡的类型
     */
    public void printAllPassConditionType(){
        for(int i=1; i<=620; i++){
            LevelDataDefinition levelData = getLevelDataReader().getLevelData(i);
            // Prints the enum's type string, not its Java constant name.
            System.out.println(i+" "+levelData.getPassCondition().getPassConditionType().type);
        }
    }
    
    /**
     * 打印出所有的关卡数据中起点、终点设置有误的关卡
     */
    public void printAllWrongDropEndLevels(){
        // Collects levels with at least one cell that marks an end point and also carries a drop
        // start.
        List<Integer> levels = new ArrayList<Integer>();
        for(int i=1; i<=620; i++){
            LevelDataDefinition levelData = getLevelDataReader().getLevelData(i);
            Map<GridPoint2, Map<String, String>> dataMap = levelData.getDataMap();
            
            Set<GridPoint2> points = dataMap.keySet();
            for(GridPoint2 point:points){
                Map<String, String> map = dataMap.get(point);
                String endPoints = map.get("endPoints");
                String dropStarts = map.get("dropStarts");
                // A cell counts when endPoints is exactly "END" and a dropStarts value is present;
                // any non-null dropStarts value, including an empty one, is enough.
                if(endPoints!=null && endPoints.equals("END") && dropStarts!=null){
                    levels.add(i);
                    break;
                }
            }
        }
        
        System.out.println(levels);
        Dispatcher.printList(levels , new StringBuilder("printAllWrongDropEndLevels() - size="), System.out);
    }
    
    /**
     * 打印出所有的关卡数据中起点、终点设置有误的关卡
     */
    public void printAllWrongDropStartLevels(){
        // The mirror of printAllWrongDropEndLevels: a start-point cell that also carries a drop
        // end.
        List<Integer> levels = new ArrayList<Integer>();
        for(int i=1; i<=620; i++){
            LevelDataDefinition levelData = getLevelDataReader().getLevelData(i);
            Map<GridPoint2, Map<String, String>> dataMap = levelData.getDataMap();
            
            Set<GridPoint2> points = dataMap.keySet();
            for(GridPoint2 point:points){
                Map<String, String> map = dataMap.get(point);
                String startPoints = map.get("startPoints");
                String dropEnds = map.get("dropEnds");
                // Matches startPoints exactly "START" together with any non-null dropEnds value on
                // the same cell.
                if(startPoints!=null && startPoints.equals("START") && dropEnds!=null){
                    levels.add(i);
                    break;
                }
            }
        }
        
        System.out.println(levels);
        Dispatcher.printList(levels , new StringBuilder("printAllWrongDropStartLevels() - size="), System.out);
    }    
    
    /**
     * 打印所有错误的关卡
     * @param fromLevel 包括
     * @param toLevel 包括
     */
    public Map<Integer, String> printAllWrongLevels(int fromLevel, int toLevel){
        // Banner line that separates this report from earlier console output.
        System.out.println("=============================================");
        // wrongLevelList records levels in the order they were first flagged, and
        // level2WrongMsgMap holds the reason text. Every check below runs only while the level is
        // not yet in wrongLevelList, so after a recording adds it the remaining checks are
        // skipped, and the order of the checks decides which reason is kept.
        List<Integer> wrongLevelList = new ArrayList<Integer>();
        Map<Integer, String> level2WrongMsgMap = new HashMap<Integer, String>();
        
        // Both bounds are inclusive; for example, fromLevel 5 and toLevel 7 checks levels 5, 6 and
        // 7.
        for(int level=fromLevel; level<=toLevel; level++){
            LevelDataDefinition levelData = null;
            try{
                // A load failure is logged with its level and stack trace instead of being thrown,
                // leaving levelData null.
                levelData = getLevelDataReader().getLevelData(level);
            }catch(Exception e){
                Logger.error("error: level="+level);
                e.printStackTrace();
            }
            
            if(levelData == null){
                // A level that fails to load, or loads as null, ends the whole run at once. Null
                // is returned and nothing gathered for earlier levels is printed.
                return null;
            }
            
            PassConditionType passConditionType = levelData.getPassCondition().getPassConditionType();
            Map<String, Integer> elementChance = levelData.getElementChance();
            
            // Element code to occurrence count on the board. The sequence check later uses it as
            // the number of pieces already placed.
            Map<String, Integer> elementCountMap = new HashMap<String, Integer>();
            // Values of the six seed layers found on any cell. A colour found here counts as
            // obtainable in the sequence check.
            Set<String> seedElements = new HashSet<String>();
            // Colour letters A to E that appear as tint elements on the board, also treated as
            // obtainable in the sequence check.
            Set<String> tintElements = new HashSet<String>();
            List<GridPoint2> kitePoints = new ArrayList<GridPoint2>(); // 风筝的位置

            // True for a board that fits in 9x9 and still has camera targets, which is reported as
            // "wrongCameraTargets".
            boolean w9 = levelData.getSizeX() <= 9 && levelData.getSizeY() <= 9 && levelData.getCameraTargets() != null;
            // By De Morgan this is true only when the board exceeds 9 in either dimension and has
            // no camera targets. For example, a 9x12 board with null targets gives true, while a
            // 9x9 board always gives false.
            boolean hasNoCameraTarget = !((levelData.getSizeX() <= 9 && levelData.getSizeY() <= 9) || levelData.getCameraTargets() != null);
            
            // 概率有没有错误
            boolean hasWrongChance = false;
            // Each chance key must be a substring of "ABCDEF". A key such as "u" fails, but
            // because this is a substring test a multi-letter key such as "BC" passes.
            for(String key:elementChance.keySet()){
                if(!"ABCDEF".contains(key)){
                    hasWrongChance = true;
                    break;
                }
                
                Integer chance = elementChance.get(key);
                // Comparing with 0 unboxes the Integer. The null test before it keeps a missing
                // value from throwing.
                if(chance == null || chance == 0){
                    hasWrongChance = true;
                    break;
                }
            }

            // 判断是否有错误的goal目标
            boolean hasWrongGoalTarget = false;
            // The raw target text is comma-separated, so the number of parts is the number of
            // targets. For example, "bigBoss:1,A:20" gives 2.
            String target = levelData.getOriginalInfo().getTarget();
            int targetCount = target.contains(",") ? target.split(",").length : 1;
            // All of these are substring tests on the raw text. A target whose text contains any
            // of these words is allowed to be the level's only target; a second target is flagged
            // as wrongGoalTarget.
            if(target.contains("score") || target.contains("goal") || target.contains("bind") || target.contains("map") || 
                    target.contains("seq") || target.contains("bigBoss") || target.contains("home") || target.contains("carrot")){
                if(targetCount > 1){
                    hasWrongGoalTarget = true;
                }
            }
            // The first three checks are recorded in the order goal target, camera targets too
            // many, camera targets missing.
            if(!wrongLevelList.contains(level) && hasWrongGoalTarget){
                IssueRecorder.record(level, wrongLevelList, level, level2WrongMsgMap, "wrongGoalTarget");
            }
            if(!wrongLevelList.contains(level) && w9){
                IssueRecorder.record(level, wrongLevelList, level, level2WrongMsgMap, "wrongCameraTargets");
            }
            if(!wrongLevelList.contains(level) && hasNoCameraTarget){
                IssueRecorder.record(level, wrongLevelList, level, level2WrongMsgMap, "noCameraTargets");
            }
            
            // 普通元素目标排在其他目标之后，需要调整顺序
            boolean hasTFFFFFF = false;
            // hasTFFFFFF means a normal-element target has been seen, and hasFFFFFFT means a
            // non-normal one has been seen. hasImproveF is set only when a normal target follows a
            // non-normal one.
            boolean hasFFFFFFT = false;
            boolean hasImproveF = false;
            // The level is flagged exactly when its first target is non-normal and a normal one
            // comes later. For example, [bringDown, A] is flagged, while [A, bringDown] breaks at
            // bringDown with hasImproveF still false.
            loop:for(TargetPair pair:levelData.getPassCondition().getTargets()){
                // "Normal" here means a substring of "ABCDE". F therefore counts as non-normal in
                // this check, unlike the chance checks, which use "ABCDEF".
                if("ABCDE".contains(pair.type)){
                    if(!hasFFFFFFT){
                        hasTFFFFFF = true;
                    }else{
                        hasImproveF = true;
                        hasTFFFFFF = true;
                        break loop;
                    }
                }else{
                    if(!hasTFFFFFF){
                        hasFFFFFFT = true;
                    }else{
                        hasFFFFFFT = true;
                        break loop;
                    }
                }
            }
            if(!wrongLevelList.contains(level) && hasTFFFFFF && hasFFFFFFT && hasImproveF){
                IssueRecorder.record(level, wrongLevelList, level, level2WrongMsgMap, "调整一个Target顺序");
            }
            
            // The chance error is recorded only after the target-order check, so a level with both
            // problems is reported for the target order.
            if(!wrongLevelList.contains(level) && hasWrongChance){
                IssueRecorder.record(level, wrongLevelList, level, level2WrongMsgMap, "hasWrongChance");
            }
            
            boolean hasWrongGoalEnd = false;
            boolean hasWrongMagic = false;
            boolean hasGoalEnd = false;
            boolean hasStart = false;
            // goalcount, bosscount and homecount count goal, kite and kite-home element cells. The
            // bringDown and takeHome checks compare them with the targets.
            int goalcount = 0;
            int bosscount = 0;
            int homecount = 0;
            boolean hasGoalSeeds = false;
            boolean hasAnotherKiteRoad = false;
            // Scans every cell, row by row, inside the declared board size. Each layer value is
            // tested against null before use, and a missing layer yields null.
            for(int y=0; y<levelData.getSizeY(); y++){
                for(int x=0; x<levelData.getSizeX(); x++){
                    String startStr = levelData.getLayerValue(x, y, "startPoints");
                    String endStr = levelData.getLayerValue(x, y, "endPoints");
                    String element = levelData.getLayerValue(x, y, "elements");
                    String magic = levelData.getLayerValue(x, y, "magics");
                    String pointSeeds1 = levelData.getLayerValue(x, y, "pointSeeds1");
                    String pointSeeds2 = levelData.getLayerValue(x, y, "pointSeeds2");
                    String pointSeeds3 = levelData.getLayerValue(x, y, "pointSeeds3");
                    String pointSeeds4 = levelData.getLayerValue(x, y, "pointSeeds4");
                    String pointSeeds5 = levelData.getLayerValue(x, y, "pointSeeds5");
                    String pointSeeds6 = levelData.getLayerValue(x, y, "pointSeeds6");
                    String pointSeeds7 = levelData.getLayerValue(x, y, "pointSeeds7");
                    String road1 = levelData.getLayerValue(x, y, "roads1");
                    String road2 = levelData.getLayerValue(x, y, "roads2");
                    String road3 = levelData.getLayerValue(x, y, "roads3");
                    String road4 = levelData.getLayerValue(x, y, "roads4");
                    String road5 = levelData.getLayerValue(x, y, "roads5");
                    String road6 = levelData.getLayerValue(x, y, "roads6");
                    String road7 = levelData.getLayerValue(x, y, "roads7");
                    String road8 = levelData.getLayerValue(x, y, "roads8");
                    String road9 = levelData.getLayerValue(x, y, "roads9");
                    String road10 = levelData.getLayerValue(x, y, "roads10");
                    String road11 = levelData.getLayerValue(x, y, "roads11");
                    String road12 = levelData.getLayerValue(x, y, "roads12");
                    String road13 = levelData.getLayerValue(x, y, "roads13");
                    String road14 = levelData.getLayerValue(x, y, "roads14");
                    String road15 = levelData.getLayerValue(x, y, "roads15");
                    String road16 = levelData.getLayerValue(x, y, "roads16");
                    String road17 = levelData.getLayerValue(x, y, "roads17");
                    String road18 = levelData.getLayerValue(x, y, "roads18");
                    String road19 = levelData.getLayerValue(x, y, "roads19");
                    String road20 = levelData.getLayerValue(x, y, "roads20");
                    String seed = levelData.getLayerValue(x, y, "seeds");
                    String seed1 = levelData.getLayerValue(x, y, "topSeeds");
                    String seed2 = levelData.getLayerValue(x, y, "bottomSeeds");
                    String seed3 = levelData.getLayerValue(x, y, "leftSeeds");
                    String seed4 = levelData.getLayerValue(x, y, "rightSeeds");
                    String seed5 = levelData.getLayerValue(x, y, "centerSeeds");
                    
                    // 有Seeds
                    if(seed != null){
                        seedElements.add(seed);
                    }
                    if(seed1 != null){
                        seedElements.add(seed1);
                    }
                    if(seed2 != null){
                        seedElements.add(seed2);
                    }
                    if(seed3 != null){
                        seedElements.add(seed3);
                    }
                    if(seed4 != null){
                        seedElements.add(seed4);
                    }
                    if(seed5 != null){
                        seedElements.add(seed5);
                    }
                    
                    // 落点
                    if(startStr!=null && "START".equals(startStr)){
                        hasStart = true;
                    }
                    
                    // 终点
                    if(endStr!=null && "END".equals(endStr)){
                        hasGoalEnd = true;
                    }
                    // An endPoints value of "B_THROUGH" on any cell sets the flag that is reported
                    // as hasWrongGoalEnd.
                    if(endStr!=null && "B_THROUGH".equals(endStr)){
                        hasWrongGoalEnd = true;
                    }
                    
                    // 判断有没有goals目标但是seeds没有对应
                    if((pointSeeds1!=null && ElementType.goal.code.equals(pointSeeds1)) || 
                            (pointSeeds2!=null && ElementType.goal.code.equals(pointSeeds2)) || 
                            (pointSeeds3!=null && ElementType.goal.code.equals(pointSeeds3)) || 
                            (pointSeeds4!=null && ElementType.goal.code.equals(pointSeeds4)) || 
                            (pointSeeds5!=null && ElementType.goal.code.equals(pointSeeds5)) || 
                            (pointSeeds6!=null && ElementType.goal.code.equals(pointSeeds6)) || 
                            (pointSeeds7!=null && ElementType.goal.code.equals(pointSeeds7))){
                        hasGoalSeeds = true;
                    }

                    // 统计风筝、风筝的家和goal元素
                    if(element != null){
                        if(ElementType.kite.code.equals(element)){
                            kitePoints.add(new GridPoint2(x, y));
                            
                            bosscount++;
                        }else if(ElementType.kiteHome.code.equals(element)){
                            homecount++;
                        }else if(ElementType.goal.code.equals(element)){
                            goalcount++;
                        }
                    }
                    
                    // 风筝的家上面有路
                    if(element!=null && ElementType.kiteHome.code.equals(element)){
                        if(road1 != null || road2 != null || road3 != null || road4 != null || road5 != null || 
                                road6 != null || road7 != null || road8 != null || road9 != null || road10 != null || 
                                road11 != null|| road12 != null || road13 != null || road14 != null || road15 != null || 
                                road16 != null || road17 != null || road18 != null || road19 != null || road20 != null){
                            hasAnotherKiteRoad = true;
                        }
                    }

                    // 有错误的魔法
                    if(element != null && magic != null){
                        if(!"ABCDEF@".contains(element)){
                            hasWrongMagic = true;
                        }
                    }
                    
                    // 统计元素个数
                    if(element != null){
                        // A null lookup starts the count at 0, so the first occurrence stores 1.
                        Integer count = elementCountMap.get(element);
                        if(count == null){
                            count = 0;
                        }
                        
                        elementCountMap.put(element, count.intValue()+1);
                    }
                    
                    // 统计颜色
                    if(element!=null){
                        // Only the five tint codes are mapped to colour letters A to E. There is
                        // no F tint here.
                        if(ElementType.tintA.code.equals(element)){
                            tintElements.add("A");
                        }else if(ElementType.tintB.code.equals(element)){
                            tintElements.add("B");
                        }else if(ElementType.tintC.code.equals(element)){
                            tintElements.add("C");
                        }else if(ElementType.tintD.code.equals(element)){
                            tintElements.add("D");
                        }else if(ElementType.tintE.code.equals(element)){
                            tintElements.add("E");
                        }
                    }
                }
            }
            
            // 有错误的目标
            boolean hasWrongTarget = false;
            
            // bigBossBeatTypes没有掉落概率
            boolean hasWrongBigBossBeatType = false;
            
            // 序列关卡里面的目标有错误
            boolean isSeqWrongTarget = false;
            boolean isSeqWrongType= false;
            boolean isSeqWrongCount= false;
            // 目标个数大于有的个数
            if(passConditionType == PassConditionType.sequence){
                String sequence = levelData.getOriginalInfo().getTarget();
                if(!sequence.equals("seq:all")){
                    isSeqWrongTarget = true;
                }
                
                List<TargetPair> targets = levelData.getPassCondition().getTargets();
                TargetPair targetPair = targets.get(0);
                List<TargetPair> sequenceList = targetPair.sequenceList;
                loop:for(TargetPair pair:sequenceList){
                    // A normal step fails only when its colour cannot come from anywhere: no drop
                    // chance, fewer pieces on the board than required, not seeded, not tinted and
                    // no dynamic spawn. For example, A needed 30 times with 12 A on the board and
                    // every source absent gives seqWrongCount.
                    if("ABCDEF".contains(pair.type)){ // 普通元素需要消除次数
                        Integer chance = elementChance.get(pair.type);
                        Integer floorCount = elementCountMap.get(pair.type); // 底层个数统计
                        
                        if((chance == null || chance==0) && (floorCount == null || floorCount < pair.targetCount) && 
                                !seedElements.contains(pair.type) && !tintElements.contains(pair.type) && 
                                levelData.getDynamicSpawnRate()<=0){ 
                            isSeqWrongCount = true;
                            break loop;
                        }
                    }else{ // 非普通元素
                        // Any non-normal step in the sequence ends the scan as seqWrongType.
                        isSeqWrongType = true;
                        break loop;
                    }
                }
            }else if(passConditionType == PassConditionType.collectElements){ // 收集关卡
                // Collect levels: a target for a colour in "ABCDEF" must have a non-zero drop
                // chance. Targets for other types are not checked here.
                loop:for(TargetPair targetPair : levelData.getPassCondition().getTargets()){
                    if("ABCDEF".contains(targetPair.type)){ // 普通元素没有掉落概率
                        Integer chance = elementChance.get(targetPair.type);
                        if(chance == null || chance == 0){ 
                            hasWrongTarget = true;
                            break loop;
                        }
                    }
                }
            }else if(!wrongLevelList.contains(level) && levelData.getPassCondition().getPassConditionType() == PassConditionType.bigBoss){
                for(String beatType:levelData.getBigBossBeatTypes()){
                    Integer chance = elementChance.get(beatType);
                    if((chance == null || chance == 0)){
                        hasWrongBigBossBeatType = true;
                        break;
                    }
                }
            }
            
            // 有错误的目标,没有排除seeds的目标，但是需要seeds
            if(!wrongLevelList.contains(level) && hasWrongTarget && !levelData.hasLayer("seeds")){
                IssueRecorder.record(level, wrongLevelList, level, level2WrongMsgMap, "hasWrongTarget");
            }
            
            // 序列关卡有错误的目标
            if(!wrongLevelList.contains(level) && isSeqWrongTarget){
                IssueRecorder.record(level, wrongLevelList, level, level2WrongMsgMap, "seqWrongTarget");
            }
            
            // 序列关卡有错误的类型
            if(!wrongLevelList.contains(level) && isSeqWrongType){
                IssueRecorder.record(level, wrongLevelList, level, level2WrongMsgMap, "seqWrongType");
            }
            
            // 序列关卡有错误的个数
            if(!wrongLevelList.contains(level) && isSeqWrongCount){
                IssueRecorder.record(level, wrongLevelList, level, level2WrongMsgMap, "seqWrongCount");
            }
            
            // bigBossBeatTypes有错误
            if(!wrongLevelList.contains(level) && hasWrongBigBossBeatType){
                IssueRecorder.record(level, wrongLevelList, level, level2WrongMsgMap, "hasBigBossBeatTypes");
            }
            
            // carrot里面还有寒冰
            if(!wrongLevelList.contains(level) && passConditionType == PassConditionType.carrot && levelData.hasLayer("frozens")){
                IssueRecorder.record(level, wrongLevelList, level, level2WrongMsgMap, "carrot has frozens");
            }
            
            // Only a board exactly 9 wide and under 9 high is flagged, for example 9x8. A 9x9
            // board or an 8x7 board passes.
            if(!wrongLevelList.contains(level) && levelData.getSizeX() == 9 && levelData.getSizeY() < 9){
                IssueRecorder.record(level, wrongLevelList, level, level2WrongMsgMap, "可以调整一下布局");
            }
            
            // BigBossBadFrequency
            if(!wrongLevelList.contains(level) && levelData.getBigBossBadFrequency()>0 && levelData.getPassCondition().getPassConditionType()!=PassConditionType.bigBoss){
                IssueRecorder.record(level, wrongLevelList, level, level2WrongMsgMap, "不是bigBoss有BigBossBadFrequency");
            }
            
            // Any layer whose name starts with "tiles" is allowed only on findMaps levels or on
            // levels with the IceTile tile target.
            if(!wrongLevelList.contains(level) && levelData.hasLayerByPrefix("tiles") && levelData.getPassCondition().getPassConditionType()!=PassConditionType.findMaps && !levelData.getPassCondition().hasTarget(IceTile.TILE_TARGET)){
                IssueRecorder.record(level, wrongLevelList, level, level2WrongMsgMap, "去掉Tile层");
            }
            
            // goal element
            if(!wrongLevelList.contains(level) && (levelData.getGoalMinCount()>0 || levelData.getGoalMaxCount()>0 || levelData.getGoalSpawnRate()>0 || goalcount > 0) && levelData.getPassCondition().getPassConditionType()!=PassConditionType.bringDown){
                IssueRecorder.record(level, wrongLevelList, level, level2WrongMsgMap, "去掉GoalEle");
            }

            // 没有落点
            if(!wrongLevelList.contains(level) && !hasStart){
                IssueRecorder.record(level, wrongLevelList, level, level2WrongMsgMap, "!hasStart");
            }
            
            // 有终点的开启可落下状态
            if(!wrongLevelList.contains(level) && hasWrongGoalEnd){
                IssueRecorder.record(level, wrongLevelList, level, level2WrongMsgMap, "hasWrongGoalEnd");
            }
            
            // 步数不大于0
            if(!wrongLevelList.contains(level) && levelData.getPassCondition().getMoveLimit() <= 0){
                IssueRecorder.record(level, wrongLevelList, level, level2WrongMsgMap, "Move<=0");
            }
            
            // takeHome have no boss
            if(!wrongLevelList.contains(level) && levelData.getPassCondition().getPassConditionType() == PassConditionType.takeHome){
                if(!(bosscount == 0 || homecount == 0 || bosscount<homecount)){ // 有kite
                    // A road loop or a road-layout mismatch is reported before the kite-home road
                    // check, so a level with both shows only hasLoopRoad.
                    boolean hasLoodRoads = hasLoopRoad(levelData, kitePoints);
                    if(hasLoodRoads){
                        IssueRecorder.record(level, wrongLevelList, level, level2WrongMsgMap, "hasLoopRoad");
                    }else{
                        if(hasAnotherKiteRoad){
                            IssueRecorder.record(level, wrongLevelList, level, level2WrongMsgMap, "roadContainsRoad");
                        }
                    }
                }else{
                    IssueRecorder.record(level, wrongLevelList, level, level2WrongMsgMap, "bossCount == 0 || homeCount == 0 || bossCount <distinationCount");
                }
            }
            
            // bringDown has no end
            if(!wrongLevelList.contains(level)){
                if(levelData.getPassCondition().getPassConditionType() == PassConditionType.bringDown){
                    if(!hasGoalEnd){
                        IssueRecorder.record(level, wrongLevelList, level, level2WrongMsgMap, "!hasGoalEnd");
                    }else{
                        TargetPair target2 = levelData.getPassCondition().getTarget(PassConditionType.bringDown.type);
                        // Flagged only when too few goals are placed and no other source exists.
                        // For example, a target of 5 with 3 goal cells, spawn rate 0 and no goal
                        // seeds is flagged; a positive spawn rate or any goal seed clears it.
                        if(target2.targetCount > goalcount && levelData.getGoalSpawnRate()<=0 && !hasGoalSeeds){
                            IssueRecorder.record(level, wrongLevelList, level, level2WrongMsgMap, "targetGoalCount != goalCount");
                        }
                    }
                }
            }
                
            // 长屏关卡
            if(!wrongLevelList.contains(level) && (levelData.getSizeX() > 9 || levelData.getSizeY() > 9)){
                if(levelData.getCameraTargets()==null || "".equals(levelData.getCameraTargets())){
                    IssueRecorder.record(level, wrongLevelList, level, level2WrongMsgMap, "no CameraTargets");
                }else{
                    int size = levelData.getCameraTargets().size();
                    if(size<=1 && !levelData.hasLayer("hidePortals")){
                        IssueRecorder.record(level, wrongLevelList, level, level2WrongMsgMap, "假长屏");
                    }
                }
            }
            
            // 不能有f的概率
            if(!wrongLevelList.contains(level)){
                // Works on the raw chance text from the original info, not on the parsed map. Any
                // "F:" or "G:" entry is reported.
                String chance = levelData.getOriginalInfo().getChance();
                if(chance.contains("F:") || chance.contains("G:")){
                    IssueRecorder.record(level, wrongLevelList, level, level2WrongMsgMap, "有F,G的掉落概率");
                }
            }
            
            // 有错误的法阵或者图腾
            if(!wrongLevelList.contains(level) && hasWrongMagic){
                IssueRecorder.record(level, wrongLevelList, level, level2WrongMsgMap, "wrongMagic");
            }
        }
        
        // 输出原因

        System.out.println("printAllWrongLevels() - "+wrongLevelList);
        System.out.println("printAllWrongLevels() - size="+wrongLevelList.size()+"=============================================");
        
        for(int level:wrongLevelList){
            String reason = level2WrongMsgMap.get(level);
            System.out.println(level+":"+reason);
        }
        // The returned map is a HashMap. Its iteration order does not follow level order;
        // wrongLevelList is the ordered view.
        return level2WrongMsgMap;
    }
    
    /**
     * 打印所有错误的关卡
     */
    public Map<Integer, String> printAllWrongLevels(){
        // Validates the default range, 1 to 620 inclusive.
        return printAllWrongLevels(1, 620);
    }
    
    /**
     * bind玩法的关卡
     */
    public void printBindLevels(){
        System.out.println("printBindLevels()");
        List<Integer> levels = new ArrayList<Integer>();
        for(int i=1; i<=620; i++){
            LevelDataDefinition levelData = getLevelDataReader().getLevelData(i);
            // Selects freeBind levels only.
            if(levelData.getPassCondition().getPassConditionType() == PassConditionType.freeBind){
                levels.add(i);
            }
        }
        
        System.out.println(levels);
        Dispatcher.printList(levels , new StringBuilder("printBindLevels() - size="), System.out);
    }
    
    /**
     * 带掉落的关卡
     */
    public void printBringDownLevels(){
        System.out.println("printBringDownLevels()");
        List<Integer> levels = new ArrayList<Integer>();
        for(int i=1; i<=620; i++){
            LevelDataDefinition levelData = getLevelDataReader().getLevelData(i);
            // Selects bringDown levels only; printBringDownNoEndLevels narrows the same set
            // further.
            if(levelData.getPassCondition().getPassConditionType() == PassConditionType.bringDown){
                levels.add(i);
            }
        }
        
        System.out.println(levels);
        Dispatcher.printList(levels , new StringBuilder("printBringDownLevels() - size="), System.out);
    }
    
    /**
     * 没有终点有掉落的关卡
     */
    public void printBringDownNoEndLevels(){
        System.out.println("printBringDownNoEndLevels()");
        List<Integer> levels = new ArrayList<Integer>();
        for(int i=1; i<=620; i++){
            LevelDataDefinition levelData = getLevelDataReader().getLevelData(i);
            if(levelData.getPassCondition().getPassConditionType() == PassConditionType.bringDown){
                Map<GridPoint2, Map<String, String>> dataMap = levelData.getDataMap();
                
                boolean hasEnd = false;
                Collection<Map<String, String>> values = dataMap.values();
                for(Map<String, String> map : values){
                    String endPoints = map.get("endPoints");
                    // Only an exact "END" value counts; the empty-string test before it never
                    // changes the result of the equals test.
                    if(endPoints !=null && !"".equals(endPoints) && "END".equals(endPoints)){
                        hasEnd = true;
                        break;
                    }
                }
                
                // Levels of other types are never added, whatever their end points are.
                if(!hasEnd){
                    levels.add(i);
                }
            }
        }
        
        System.out.println(levels);
        Dispatcher.printList(levels , new StringBuilder("printBringDownNoEndLevels() - size="), System.out);
    }
    
    /**
     * 有传送带的关卡
     */
    public void printConveyorLevels(){
        System.out.println("printConveyorLevels()");
        List<Integer> levels = new ArrayList<Integer>();
        for(int i=1; i<=620; i++){
            LevelDataDefinition levelData = getLevelDataReader().getLevelData(i);
            // Only checks that the "conveyors" layer exists, not what its cells hold.
            if(levelData.hasLayer("conveyors")){
                levels.add(i);
            }
        }
        
        System.out.println(levels);
        Dispatcher.printList(levels , new StringBuilder("printConveyorLevels() - size="), System.out);
    }
    
    /**
     * 有Startpoints和endpoints的传送带
     */
    public void printConveyorStartEndsLevels(){
        System.out.println("printConveyorStartEndsLevels()");
        List<Integer> levels = new ArrayList<Integer>();
        for(int i=1; i<=620; i++){
            LevelDataDefinition levelData = getLevelDataReader().getLevelData(i);
            if(levelData.hasLayer("conveyors")){
                Map<GridPoint2, Map<String, String>> dataMap = levelData.getDataMap();
                
                Collection<Map<String, String>> values = dataMap.values();
                loop:for(Map<String, String> map:values){
                    String board = map.get("conveyors");
                    // A conveyor value that is not a substring of the four-direction list counts
                    // as a transfer point. Plain direction values such as "B_UP" are skipped, and
                    // the first other value adds the level.
                    if(board!=null && !"".equals(board) && !"B_UP,B_DOWN,B_LEFT,B_RIGHT".contains(board)){ // 有传送点的
                        levels.add(i);
                        break loop;
                    }
                }
            }
        }
        
        System.out.println(levels);
        Dispatcher.printList(levels , new StringBuilder("printConveyorStartEndsLevels() - size="), System.out);
    }
    
    /**
     * 有dropStarts和dropEnds的关卡
     */
    public void printDropStartEndsLevels(){
        System.out.println("printDropStartEndsLevels()");
        List<Integer> levels = new ArrayList<Integer>();
        for(int i=1; i<=620; i++){
            LevelDataDefinition levelData = getLevelDataReader().getLevelData(i);
            // Both layers must exist; neither one alone is enough.
            if(levelData.hasLayer("dropStarts") && levelData.hasLayer("dropEnds")){
                levels.add(i);
            }
        }
        
        System.out.println(levels);
        Dispatcher.printList(levels , new StringBuilder("printDropStartEndsLevels() - size="), System.out);
    }
    
    /**
     * 下落方向关卡
     */
    public void printDropsLevels(){
        System.out.println("printDropsLevels()");
        List<Integer> levels = new ArrayList<Integer>();
        for(int i=1; i<=620; i++){
            LevelDataDefinition levelData = getLevelDataReader().getLevelData(i);
            // Checks only that a "drops" layer exists.
            if(levelData.hasLayer("drops")){
                levels.add(i);
            }
        }
        
        System.out.println(levels);
        Dispatcher.printList(levels , new StringBuilder("printDropsLevels() - size="), System.out);
    }
    
    /**
     * 有ghosts和binds的关卡
     */
    public void printGhostLevels(){
        System.out.println("printBindGhostLevels()");
        List<Integer> levels = new ArrayList<Integer>();
        for(int i=1; i<=620; i++){
            LevelDataDefinition levelData = getLevelDataReader().getLevelData(i);
            // Needs both the "ghosts" layer and the "binds" layer.
            if(levelData.hasLayer("ghosts") && levelData.hasLayer("binds")){
                levels.add(i);
            }
        }
        
        System.out.println(levels);
        Dispatcher.printList(levels , new StringBuilder("printGhostLevels() - size="), System.out);
    }
    
    /**
     * 横向长屏的关卡
     */
    public void printHLongLevels(){
        System.out.println("printHLongLevels()");
        List<Integer> levels = new ArrayList<Integer>();
        for(int i=1; i<=620; i++){
            LevelDataDefinition levelData = getLevelDataReader().getLevelData(i);
            // A width greater than 9; a 9-wide board is not counted here.
            if(levelData.getSizeX()>9){
                levels.add(i);
            }
        }
        
        System.out.println(levels);
        Dispatcher.printList(levels , new StringBuilder("printHLongLevels() - size="), System.out);
    }
    
    /**
     * 硬锁的关卡
     */
    public void printHardLockLevels(){
        List<Integer> levels = new ArrayList<Integer>();
        for(int i=1; i<=620; i++){
            LevelDataDefinition levelData = getLevelDataReader().getLevelData(i);
            // Presence of the "hardLocks" layer is the only test.
            if(levelData.hasLayer("hardLocks")){
                levels.add(i);
            }
        }
        
        System.out.println(levels);
        Dispatcher.printList(levels , new StringBuilder("printHardLockLevels() - size="), System.out);
    }
    
    /**
     * 有U元素的关卡
     */
    public void printHaseULevels(){
        System.out.println("printHaseULevels()");
        List<Integer> levels = new ArrayList<Integer>();
        for(int i=1; i<=620; i++){
            LevelDataDefinition levelData = getLevelDataReader().getLevelData(i);
            // Looks up the lowercase key "u" in the parsed chance map; any entry counts, including
            // 0.
            Integer uPercent = levelData.getElementChance().get("u");
            if(uPercent != null){
                levels.add(i);
            }
        }
        
        System.out.println(levels);
        Dispatcher.printList(levels , new StringBuilder("printHaseULevels() - size="), System.out);
        
        System.out.println("printHaseULevels()");
    }
    
    /**
     * 打印freeBind玩法的关卡
     */
    public void printLevelScores(){
        System.out.println("printLevelScores()");
        List<Integer> levels = new ArrayList<Integer>();
        for(int i=1; i<=620; i++){
            LevelDataDefinition levelData = getLevelDataReader().getLevelData(i);
            // Uses the same freeBind filter as printBindLevels; no score is read or printed.
            if(levelData.getPassCondition().getPassConditionType() == PassConditionType.freeBind){
                levels.add(i);
            }
        }
        
        System.out.println(levels);
        Dispatcher.printList(levels , new StringBuilder("printLevelScores() - size="), System.out);
    }
    
    /**
     * 没有真正的Magic的关卡
     */
    public void printNoRealMagicLevels(){
        System.out.println("printNoRealMagicLevels()");
        List<Integer> levels = new ArrayList<Integer>();
        for(int i=1; i<=620; i++){
            LevelDataDefinition levelData = getLevelDataReader().getLevelData(i);
            // Levels that declare a "magics" layer but have no cell with a non-empty magic value.
            if(levelData.hasLayer("magics")){
                Map<GridPoint2, Map<String, String>> dataMap = levelData.getDataMap();
                
                boolean hasMagics = false;
                Collection<Map<String, String>> values = dataMap.values();
                for(Map<String, String> map:values){
                    String magics = map.get("magics");
                    if(magics!=null && !"".equals(magics)){
                        hasMagics = true;
                        break;
                    }
                }
                
                if(!hasMagics){
                    levels.add(i);
                }
            }
        }
        
        System.out.println(levels);
        Dispatcher.printList(levels , new StringBuilder("printNoRealMagicLevels() - size="), System.out);
    }
    
    /**
     * 有个生成器，但是没有seeds的关卡
     */
    public void printNoSeedGeneraterLevels(){
        System.out.println("printNoSeedGeneraterLevels()");
        List<Integer> levels = new ArrayList<Integer>();
        for(int i=1; i<=620; i++){
            LevelDataDefinition levelData = getLevelDataReader().getLevelData(i);
            // Only freeBind levels are scanned for generator cells.
            if(levelData.getPassCondition().getPassConditionType() == PassConditionType.freeBind){
                Map<GridPoint2, Map<String, String>> dataMap = levelData.getDataMap();
                
                boolean hasWrong = false;
                Collection<Map<String, String>> values = dataMap.values();
                for(Map<String, String> map:values){
                    String elements = map.get("elements");
                    String seeds = map.get("seeds");
                    // A generator cell whose seeds value is missing or empty marks the level. The
                    // first such cell is enough.
                    if(elements!=null && ElementType.generator.code.equals(elements) && (seeds==null || "".equals(seeds))){ // 有生成器但是没有种子
                        hasWrong = true;
                        break;
                    }
                }
                
                if(hasWrong){
                    levels.add(i);
                }
            }
        }
        
        System.out.println(levels);
        Dispatcher.printList(levels , new StringBuilder("printNoSeedGeneraterLevels() - size="), System.out);
    }
    
    /**
     * 没有落点的关卡
     */
    public void printNoStartLevels(){
        System.out.println("printNoStartLevels()");
        List<Integer> levels = new ArrayList<Integer>();
        for(int i=1; i<=620; i++){
            LevelDataDefinition levelData = getLevelDataReader().getLevelData(i);
            Map<GridPoint2, Map<String, String>> dataMap = levelData.getDataMap();
            
            boolean hasStart = false;
            Collection<Map<String, String>> values = dataMap.values();
            for(Map<String, String> map : values){
                String startPoints = map.get("startPoints");
                // Only an exact "START" value marks the level as having a start point.
                if(startPoints !=null && !"".equals(startPoints) && "START".equals(startPoints)){
                    hasStart = true;
                    break;
                }
            }
            
            if(!hasStart){
                levels.add(i);
            }
        }
        
        System.out.println(levels);
        Dispatcher.printList(levels , new StringBuilder("printNoStartLevels() - size="), System.out);
    }
    
    /**
     * 把适合PK难度的关卡找出来
     */
    public void printPKLevels(){
        List<Integer> levels = new ArrayList<Integer>();
        for(int i=1; i<=620; i++){
            LevelDataDefinition levelData = getLevelDataReader().getLevelData(i);
            
            Map<GridPoint2, Map<String, String>> dataMap = levelData.getDataMap();
            
            int blankType = 0;
            Set<GridPoint2> points = dataMap.keySet();
            for(GridPoint2 point:points){
                Map<String, String> map = dataMap.get(point);
                String elements = map.get("elements");
                // Cells whose element is a substring of "#^" are counted as blank and subtracted
                // from the board area.
                if(elements!=null && "#^".contains(elements)){
                    blankType++;
                }
            }
            
            // Usable cells must number at least 64 and the width must be at most 8. For example,
            // an 8x9 board with 5 blanks has 72 - 5 = 67 usable cells and is added, while any
            // 9-wide board is excluded.
            if((levelData.getSizeX()* levelData.getSizeY() - blankType) >= 64 && levelData.getSizeX() <= 8){ // 格子不少于64个
                levels.add(i);
            }
        }
        
        System.out.println(levels);
        Dispatcher.printList(levels , new StringBuilder("printPKLevels() - size="), System.out);
    }
    
    /**
     * 同一格既有binds又有seeds的freeBind关卡
     */
    public void printSeedBindLevels(){
        System.out.println("printSeedBindLevels()");
        List<Integer> levels = new ArrayList<Integer>();
        for(int i=1; i<=620; i++){
            LevelDataDefinition levelData = getLevelDataReader().getLevelData(i);
            if(levelData.getPassCondition().getPassConditionType() == PassConditionType.freeBind){
                Map<GridPoint2, Map<String, String>> dataMap = levelData.getDataMap();
                
                boolean hasWrong = false;
                Collection<Map<String, String>> values = dataMap.values();
                for(Map<String, String> map:values){
                    String binds = map.get("binds");
                    String seeds = map.get("seeds");
                    // Both values must be non-null and non-empty on the same cell. Binds and seeds
                    // on different cells do not count.
                    if(binds!=null && seeds!=null && !"".equals(binds) && !"".equals(seeds)){ // 既有binds又有seeds
                        hasWrong = true;
                        break;
                    }
                }
                
                if(hasWrong){
                    levels.add(i);
                }
            }
        }
        
        System.out.println(levels);
        Dispatcher.printList(levels , new StringBuilder("printSeedBindLevels() - size="), System.out);
    }
    
    /**
     * 序列关卡
     */
    public void printSequenceLevels(){
        System.out.println("printSequenceLevels()");
        List<Integer> levels = new ArrayList<Integer>();
        for(int i=1; i<=620; i++){
            LevelDataDefinition levelData = getLevelDataReader().getLevelData(i);
            // Only sequence levels are listed.
            if(levelData.getPassCondition().getPassConditionType() == PassConditionType.sequence){
                levels.add(i);
            }
        }
        
        System.out.println(levels);
        Dispatcher.printList(levels , new StringBuilder("printSequenceLevels() - size="), System.out);
    }
    
    /**
     * 输出关卡的目标分数
     */
    public void printTargetScoreLevels(){
        System.out.println("printTargetScoreLevels()");
        for(int i=1; i<=620; i++){
            LevelDataDefinition levelData = getLevelDataReader().getLevelData(i);
            // Reads the first three entries of the star score array, so the array must hold at
            // least three scores.
            int[] starScores = levelData.getStarScores();
            System.out.println(i+"="+starScores[0]+","+starScores[1]+","+starScores[2]);
        }
    }
    
    /**
     * 有typeBarrier的关卡
     */
    public void printTypeBarrierLevels(){
        List<Integer> levels = new ArrayList<Integer>();
        for(int i=1; i<=620; i++){
            LevelDataDefinition levelData = getLevelDataReader().getLevelData(i);
            // Tests for a target of type "typeBarrier" in the pass condition.
            if(levelData.getPassCondition().hasTarget("typeBarrier")){
                levels.add(i);
            }
        }
        
        System.out.println(levels);
        Dispatcher.printList(levels , new StringBuilder("printTypeBarrierLevels() - size="), System.out);
    }
    
    /**
     * 打印类型和关卡的对应关系
     */
    public List<String> printTypeLevelMapping(int fromLevel, int toLevel){
        System.out.println("printTypeLevelMapping()");
        // Every level in the range is loaded again by getTypeLevelMapping; nothing is reused from
        // other methods.
        Map<PassConditionType, List<Integer>> map = getTypeLevelMapping(fromLevel, toLevel);

        List<String> infos = new ArrayList<String>();
        // Inclusive count of levels; for example, 1 to 620 gives 620.
        int size = toLevel - fromLevel + 1;
        for(PassConditionType type:PassConditionType.values()){
            List<Integer> list = map.get(type);
            if(list == null){
                list = new ArrayList<Integer>();
            }
            // size*1.0f forces float division. Example: 31 of 620 levels gives 5.0. A
            // PassConditionType with no level in the range is counted as 0.
            float percent = list.size()/(size*1.0f)*100;
            // Each line reads as the type string, the level count and the percentage of the range.
            String info = type.type+" = "+list.size()+", rate="+percent;
            infos.add(info);
            System.out.println(info);
        }
        
        infos.add("--------------------------");
        System.out.println("--------------------------");
        System.out.println("--------------------------");
        
        // Unlike the first loop, there is no empty-list default here, so a type with no levels
        // prints its list as "null".
        for(PassConditionType type:PassConditionType.values()){
            List<Integer> list = map.get(type);
            System.out.println(type.type+"="+list);
            
            String info = type.type+"="+list;
            System.out.println(info);
            
            infos.add(info);
        }
        
        return infos;
    }
    
    /**
     * VLong和有Bump的关卡
     */
    public void printVLongAndBumpLevels(){
        System.out.println("printVLongAndBumpLevels()");
        List<Integer> levels = new ArrayList<Integer>();
        for(int i=1; i<=620; i++){
            LevelDataDefinition levelData = getLevelDataReader().getLevelData(i);
            // Needs a height greater than 9 and a "bumps" layer.
            if(levelData.getSizeY()>9 && levelData.hasLayer("bumps")){
                levels.add(i);
            }
        }
        
        System.out.println(levels);
        Dispatcher.printList(levels , new StringBuilder("printVLongAndBumpLevels() - size="), System.out);
    }
    
    /**
     * VLong关卡
     */
    public void printVLongLevels(){
        System.out.println("printVLongLevels()");
        List<Integer> levels = new ArrayList<Integer>();
        for(int i=1; i<=620; i++){
            LevelDataDefinition levelData = getLevelDataReader().getLevelData(i);
            // A height greater than 9 counts as a vertical long level.
            if(levelData.getSizeY()>9){
                levels.add(i);
            }
        }
        
        System.out.println(levels);
        Dispatcher.printList(levels , new StringBuilder("printVLongLevels() - size="), System.out);
    }
    
    /**
     * 打印W9的关卡
     */
    public void printW9Levels(){
        List<Integer> levels = new ArrayList<Integer>();
        for(int i=1; i<=620; i++){
            LevelDataDefinition levelData = getLevelDataReader().getLevelData(i);
            // A width of 9 or more, so exactly-9 boards are included here but not in
            // printHLongLevels.
            if(levelData.getSizeX()>=9){
                levels.add(i);
            }
        }
        
        System.out.println(levels);
        Dispatcher.printList(levels , new StringBuilder("printW9Levels() - size="), System.out);
    }

    /**
     * 获取各种玩法的分类
     */
    public Map<PassConditionType, List<Integer>> getTypeLevelMapping(int fromLevel, int toLevel){
        // Keys are only the pass condition types that occur in the range. Each list is in
        // ascending level order because the loop counts upward.
        Map<PassConditionType, List<Integer>> map = new HashMap<PassConditionType, List<Integer>>();
        for(int level=fromLevel; level<=toLevel; level++){
            LevelDataDefinition levelData = getLevelDataReader().getLevelData(level);
            PassConditionType passConditionType = levelData.getPassCondition().getPassConditionType();
            // The list is created and put into the map once, on the first level of each type;
            // later levels append to the same list.
            List<Integer> list = map.get(passConditionType);
            if(list == null){
                list = new ArrayList<Integer>();
                map.put(passConditionType, list);
            }
            list.add(level);
        }
        
        return map;
    }
    
    /**
     * 有F元素、双色元素或者双色概率的关卡
     */
    public List<Integer> printAllFAndDoubleColorLevels(int fromLevel, int toLevel){
        List<Integer> levels = new ArrayList<Integer>();
        for(int level=fromLevel; level<=toLevel; level++){
            LevelDataDefinition levelData = getLevelDataReader().getLevelData(level);
            // The checks run from cheapest to most costly. Each match adds the level and continues
            // at once, so a level is added at most once.
            if(levelData.getDoubleColorSpawnRate() > 0){
                levels.add(level);
                continue;
            }
            
            if(levelData.getTransformerChance() != null){
                // The transformer chance values are cast to Integer; "rainbow" and "gem" count
                // only when present and positive.
                Integer rainbow = (Integer) levelData.getTransformerChance().get("rainbow");
                Integer gem = (Integer) levelData.getTransformerChance().get("gem");
                if(rainbow != null && rainbow > 0){
                    levels.add(level);
                    continue;
                }
                if(gem != null && gem > 0){
                    levels.add(level);
                    continue;
                }
            }
            
            // The last test scans the cells for the F element, any of the ten two-colour codes or
            // the random double-colour code.
            Collection<Map<String, String>> values = levelData.getDataMap().values();
            for(Map<String, String> map: values){
                String elements = map.get("elements");
                if(ElementType.eleF.code.equals(elements) || ElementType.doubleAB.code.equals(elements) || 
                        ElementType.doubleAC.code.equals(elements) || ElementType.doubleAD.code.equals(elements) || 
                        ElementType.doubleAE.code.equals(elements) || ElementType.doubleBC.code.equals(elements) || 
                        ElementType.doubleBD.code.equals(elements) || ElementType.doubleBE.code.equals(elements) || 
                        ElementType.doubleCD.code.equals(elements) || ElementType.doubleCE.code.equals(elements) || 
                        ElementType.doubleDE.code.equals(elements) || ElementType.randomDoubleColor.code.equals(elements)){
                    levels.add(level);
                    break;
                }
            }
        }
        
        System.out.println(levels);
        Dispatcher.printList(levels , new StringBuilder("printAllFAndDoubleColorLevels() - size="), System.out);
        return levels;
    }
    
    private boolean hasLoopRoad(LevelDataDefinition levelDataDefinition, List<GridPoint2> bossLocations){
        // Builds the road layers of the level. The primary result is treated as a map whose size
        // is compared with the number of kites.
        TaggedCallback result = DispatchHolder.buildRoadLayers(levelDataDefinition);
        
        Map<?, ?> allDataMap = (Map<?, ?>)result.primary;
        // A kite count that differs from the number of road entries is reported as a loop as well.
        // For example, 2 kites with 3 road entries returns true without walking any road.
        if(allDataMap.size() != bossLocations.size()){ // 有至少1个是多余的路
            return true;
        }
        
        // 检查有没有循环路径
        for(GridPoint2 bossLocation:bossLocations){
            // The key "x,y" of the kite's own cell selects which road is followed for the whole
            // walk.
            String key = bossLocation.x+","+bossLocation.y;
            ElementData elementData = result.getCell(key, bossLocation);
            List<GridPoint2> loopPoints = new ArrayList<GridPoint2>();
            // Follows the road cell by cell until getCell returns null. Revisiting a cell already
            // on this walk means the road loops; for example, (2,3) to (2,4) and back to (2,3)
            // returns true.
            while(elementData != null){
                GridPoint2 roadLocation = elementData.cell;
                if(loopPoints.contains(roadLocation)){ // 存在死循环
                    return true;
                }else{
                    // The kite's start cell is not in the visited list at the start, so a road
                    // that returns there is caught only on its second arrival.
                    loopPoints.add(roadLocation);
                }
                
                elementData = result.getCell(key, roadLocation);
            }
        }
        
        // Every kite's road ended without revisiting a cell.
        return false;
    }

}
