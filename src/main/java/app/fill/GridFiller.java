/*
 * Refills empty board cells after elements are removed and queues the animations that show each
 * move. fillBoard first loops spawnNext, which moves an element into an empty cell from a mapped
 * source position or, at a spawn slot, creates a new element whose data comes from the first
 * priority-sorted Spawner that returns non-null. It then repeatedly moves a falling element
 * straight or diagonally into the first hole it finds and reruns spawning. Each move appends
 * actions and time to the element's controller and adds the element to board.fallingItems;
 * playDropAnimations later wraps those queued actions in one sequence per element. The visited map
 * is cleared at the start of each fillBoard and stops the loops once an element would re-enter a
 * cell it already entered.
 */
package app.fill;

import app.barrier.BarrierProducerElement;
import app.barrier.DropableBarrier;
import app.barrier.HardDropBarrierElement;
import app.listener.DropHandler;
import app.slot.Position;
import app.slot.SourcePair;
import app.slot.Slot;

import app.game.view.GameView;
import app.resource.PreferencesUtil;
import app.resource.GameUtils;

import board.ClearUserObjectTask;
import board.GameElement;
import board.LevelBoard;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.VisibleAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import level.data.DefaultElementController;
import level.data.ElementController;
import level.data.FinishCallback;
import level.data.ResetCallback;

import level.factory.ElementFactory;

/**
 * 格子内的元素填充
 */
public class GridFiller implements DropHandler {

	public GameView stage;
	public LevelBoard board;
	
	//防止无限循环填充
	public Map<GameElement, List<GridPoint2>> visited = new HashMap<GameElement, List<GridPoint2>>();
	
	/**
	 * The board is read from stage once here, so stage.board has to be set before this constructor
	 * runs.
	 */
	public GridFiller(GameView stage){
		this.stage=stage;
		this.board=stage.board;
	}
	
	/**
	 * 判断是否已经进入过指定地点，避免死循环
	 */
	public final boolean markVisited(GameElement element, int x, int y){	
		// Each element keeps its own list of the cells it entered during the current fillBoard
		// pass; the list is created on first use.
		List<GridPoint2> points = visited.get(element);
		
		if (points == null){
			//使用数组类型
			points = new ArrayList<GridPoint2>();
			visited.put(element, points);
		}
			
		// Linear search by coordinates: a cell already in the list returns true without being
		// added again, so only a first entry is recorded and returns false.
		for (GridPoint2 position : points)
			if (x == position.x && y == position.y){
				return true;
			}
		
		points.add(new GridPoint2(x, y));
		
		return false;
	}
	
	/**
	 * Returns false and does nothing when no element is falling; otherwise it starts one action
	 * sequence per falling element and returns true.
	 */
	public boolean playDropAnimations(){
		if (board.fallingItems != null && board.fallingItems.size() > 0){
			//按非确定的雨滴效果，设置延时
			GridPoint2 tmpPoint = new GridPoint2();
			// Each falling element's layer comes from the stringHolder map keyed by its cell, with
			// 0 when the cell has no entry; the smallest layer is tracked so delays start from
			// zero.
			Map<GameElement, Integer> falling2Layers = new HashMap<GameElement, Integer>();
			int minLayer = Integer.MAX_VALUE;
			for (GameElement ele : board.fallingItems){
				// The single tmpPoint is reset for each lookup; this works because GridPoint2
				// compares by its x and y.
				Integer layer = ((Map<GridPoint2, Integer>) board.scoreBoard.stringHolder).get(tmpPoint.set(ele.posX, ele.posY));
				if (layer == null)
					layer = 0;
				if (layer < minLayer)
					minLayer = layer;
				falling2Layers.put(ele, layer);
			}
			
			// For example, layers 3 and 5 give a minimum of 3, so pendingCount is 0 and 2, and the
			// start delays become 0 and 0.1 seconds.
			for (GameElement ele : board.fallingItems)
				ele.pendingCount = falling2Layers.get(ele)-minLayer;
			
			for(GameElement gameElement:board.fallingItems){
				DefaultElementController controller = (DefaultElementController)gameElement.controller;
				
				//恢复成最初的状态，总不能掉到空中还斜着吧
				GameElement element = controller.element;
				// Scale and origin are reset so an element interrupted mid-effect lands upright,
				// with the origin at the bottom centre of the cell.
				element.setScale(1);
				element.setOrigin(GameElement.cellWidth/2, 0);
				
				//先移除上次设置的action
				Action msgOneLastSetAction = (Action) element.getUserObject();
				// The previous sequence is kept as the user object; removing it first keeps two
				// drop sequences from running on one element at once.
				if(msgOneLastSetAction != null){
					element.removeAction(msgOneLastSetAction);
					element.setUserObject(null);
				}
				
				// Order: the layer delay, then every queued move in the order spawnNext,
				// animateFall and fillBoard added them, then the reset callback, the loaded
				// landing action, clearing the user object and finally the finish callback.
				SequenceAction actionOne = Actions.sequence();
				actionOne.addAction(Actions.delay(0.05f * controller.element.pendingCount));
				for(int i=0;i<controller.actions.size();i++){
					actionOne.addAction(controller.actions.get(i));
				}
				actionOne.addAction(Actions.run(new ResetCallback(controller)));
				actionOne.addAction(PreferencesUtil.loadAction("action_element/EleDropDown", null));
				actionOne.addAction(Actions.run(new ClearUserObjectTask(element)));
				actionOne.addAction(Actions.run(new FinishCallback(controller)));
				element.addAction(actionOne);
				// Stored so a later call can cancel this sequence before starting a new one.
				element.setUserObject(actionOne);
			}
			return true;
		}
		return false;
	}
	
	/**
	 * 1、需要落位置移动 2、移动 3、元素落到顶端时，需要Spwaner 4、棋盘还有空缺位置需要填充
	 */
	public void fillBoard(){
		// visited only spans one fill pass, so cells entered during an earlier pass do not block
		// moves now.
		visited.clear();
		// Controller delays are zeroed so this pass's move times accumulate from zero.
		for (GameElement target : board.cells.values()) {
			if (target != null) {
				target.controller.delay=0;
			}
		}
		// Spawn slots and mapped sources are used until none can fill a cell before any hole is
		// filled from above or the diagonal.
		while(true){
			if(!spawnNext())break;
		}
		
		while(true){//填充洞坑位
			boolean fillFlag=false;
			//拿到掉落的元素列表
			List<GameElement>dropList=board.fallingItems;
			// Scans from the highest row index down to 0, left to right, and handles only the
			// first hole that has a source in each round.
			out: for (int y = board.sizeY - 1; y >= 0; y--) {
				for (int x = 0; x < board.sizeX; x++) {
					if(board.getItem(x, y)==null){//需要填充洞坑
						GameElement source= findSource(x,y);//寻找上方的元素
						GameElement source2= findRightSource(x,y);//寻找右下角的元素
						// When both the straight source and the diagonal source can fill the hole,
						// one is picked at random with equal odds.
						if(source!=null&&source2!=null){//洞坑位左下和右下区域都有元素能填充，随机选取一个
							source=MathUtils.randomBoolean()?source:source2;
						}else if(source==null){//使用右下角元素填充
							source=source2;
						}
						if(source!=null){//判断右侧或者左侧有可填充元素
							// If this element already entered this cell in this pass, the whole
							// fill stops here to avoid moving elements in a cycle.
							if(markVisited(source,x,y))return;
							//设置目标点元素
							int sourceX=source.posX;
							int sourceY=source.posY;
							// The element's own position is updated before the board arrays so
							// animateFall computes its target from the new cell.
							source.posX=x;
							source.posY=y;
							board.putItem(x, y,source);
							board.putItem(sourceX, sourceY,null);
							
							//设置元素动画
							animateFall(source, sourceX, sourceY);
							//将元素添加都掉落元素集合中
							if(!dropList.contains(source))dropList.add(source);
							// The vacated source cell may now let spawnNext move or create more
							// elements, so spawning runs again before the next scan.
							while(true){
								if(!spawnNext())break;
							}
							fillFlag=true;
							// Restarts the scan from the first row, because the move changed which
							// cells are empty.
							break out;
						}
					}
				}
			}
			// A full scan with no fill means no hole has a reachable source, which ends the fill.
			if(!fillFlag)return;
		}
	}
	/**
	 * 设置最顶端的元素生成掉落动画
	 */
	public boolean spawnNext() {
		List<GameElement>dropList=board.fallingItems;
		// Scans from row 0 upward and fills at most one cell per call; the caller loops until it
		// returns false.
		for (int y = 0; y < board.sizeY; y++) {
			for (int x = 0; x < board.sizeX; x++) {
				if(board.getItem(x, y)==null){
					// First tries to move an existing element into the empty cell through the
					// position mapping before creating anything new.
					SourcePair sPair=getSlot(x, y);
					if(sPair!=null){
						GameElement source=sPair.element;
						// A repeat visit returns false, which also ends the caller's spawn loop.
						if(markVisited(source,x,y))return false;
						Position position=sPair.position;  
						//设置目标点元素
						int sourceX=source.posX;
						int sourceY=source.posY;
						board.putItem(x, y, source);
						board.putItem(sourceX, sourceY, null);
						source.posX=x;
						source.posY=y;
						// Animated moves shrink and fade out, wait, then grow and fade in while
						// moving; moveTime is capped at 0.3 and the wait is moveTime minus 0.1,
						// never below 0. With moveTime 0.3 the phases are 0.05, 0.2 and 0.05,
						// matching the move.
						if(position.animate){//设置scale，alpha动作
							ElementController controller=source.controller;
							float startX=sourceX*GameElement.cellWidth;
							float startY=sourceY*GameElement.cellHeight;
							float targetX=controller.element.posX*GameElement.cellWidth;
							float targetY=controller.element.posY*GameElement.cellHeight;
							float moveTime = GameUtils.distanceRatio(startX, startY, targetX, targetY, 1200f);
							if(moveTime>0.3f)moveTime=0.3f;
							float delayTime=moveTime-0.1f;
							if(delayTime<0){//根据移动的时间 调整 缩放、渐隐渐出动画持续时间
								delayTime=0;
							}
							float prepareActionOneDur=0.05f;
							float prepareActionTwoDur=0.05f;
							ParallelAction action0=Actions.parallel(Actions.moveTo(controller.element.posX*GameElement.cellWidth, controller.element.posY*GameElement.cellHeight, moveTime),
									Actions.sequence(
										Actions.parallel(Actions.scaleTo(0.2f,0.2f,prepareActionOneDur),Actions.alpha(0,prepareActionOneDur)),
										Actions.delay(delayTime),
										Actions.parallel(Actions.scaleTo(1,1,prepareActionTwoDur),Actions.alpha(1,prepareActionTwoDur))
									));
							controller.actions.add(action0);
							float delay=controller.delay;
							// The delay grows by the longer of the move and the fade phases; with
							// moveTime 0.05 the wait is 0, so the delay grows by max(0.05, 0.1) =
							// 0.1.
							controller.delay=delay+Math.max(moveTime, delayTime+prepareActionOneDur+prepareActionTwoDur);
						}else{
							// Non-animated sources just slide to the new cell.
							animateFall(source, sourceX, sourceY);
						}
						//将元素添加都掉落元素集合中
						if(!dropList.contains(source))dropList.add(source);
						return true;
					}
					else{//检查是否可以有生成点可以生成
						// No element can be moved here, so a new element is created when the cell
						// has a spawn slot.
						if(board.matchFinder.board.inputController.findSlot(x,y)!=null){
							Slot slot=board.inputController.findSlot(x,y);
							if(slot==null){
								slot=new Slot(x,y);
								board.inputController.slotList.add(slot);
							}
							// count is read before it is incremented, so the first element created
							// at a slot gets index 0 and no show delay.
							int nextIndex=slot.count++;
							Map<String,String> elementData=null;
							GameView stage=this.stage;
							//生成生成器
							List<Spawner>spawnerList=createSpawners(slot);
							//对生成器进行排序
							Collections.sort(spawnerList);
							// RandomSpawner always returns a map, so elementData is not null after
							// this loop.
							for(Spawner spawner:spawnerList){
								elementData=spawner.buildSpawnData(slot);
								if(elementData!=null){
									break;
								}
							}
							// The new element is created at the slot and moved into its cell by
							// the actions below, starting hidden.
							GameElement element=stage.createElementAt(x, y, elementData,slot.direction);
							stage.elementGroup.addElement(element);
							board.putItem(x, y, element);
							slot.spawned++;
							
							ElementController controller=element.controller;
							float startX=element.getX();
							float startY=element.getY();
							controller.element.setVisible(false);
							float moveTime=GameUtils.distanceRatio(startX, startY, controller.element.posX*GameElement.cellWidth, controller.element.posY*GameElement.cellHeight, 1200f);	
							//出现的延时
							float showDelay=0.1f*nextIndex;
							AlphaAction action=Actions.alpha(0);
							DelayAction action1=Actions.delay(showDelay);
							VisibleAction action2=Actions.visible(true);
							AlphaAction action3=Actions.alpha(1,moveTime);
							// The element starts fully transparent, waits, becomes visible, then
							// fades in while moving over the same moveTime.
							SequenceAction action4=Actions.sequence(action,action1,action2,
									Actions.parallel(action3,Actions.moveTo(controller.element.posX*GameElement.cellWidth, controller.element.posY*GameElement.cellHeight, moveTime)));
							
							controller.actions.add(action4);
							float delay=controller.delay;
							// The controller delay covers both the show wait and the move.
							controller.delay=moveTime+showDelay+delay;
							
							// The spawn cell is recorded so the element cannot be moved back into
							// it later in this pass.
							markVisited(element, x, y);
							
							if(!dropList.contains(element))dropList.add(element);
							return true;
						}
					}
				}
			}
		}
		return false;
	}
	/**
	 * Returns a special element at one of the positions mapped to (x,y), or null when the list is
	 * missing or empty or no mapped position holds a special element.
	 */
	public SourcePair getSlot(int x,int y){
		GridPoint2 point = new GridPoint2(x, y);
		List<Position>tmpSourceList = ((Map<GridPoint2, List<Position>>) board.scoreBoard.sourceContext).get(point);
		if (tmpSourceList!= null && tmpSourceList.size() > 0){
			// With a single mapped position no random choice is needed.
			if(tmpSourceList.size()==1){
				Position position=tmpSourceList.get(0);
				GameElement target = board.getItem(position.x, position.y);
				if ((target != null && target.isSpecial()))
					return new SourcePair(target,position);
			}else{
				List<SourcePair>sPairList=new ArrayList<SourcePair>();
				for(Position position:tmpSourceList){
					GameElement target = board.getItem(position.x, position.y);
					if ((target != null && target.isSpecial()))sPairList.add(new SourcePair(target,position));
				}
				if(sPairList.size()>0){
					// MathUtils.random(int,int) includes both ends, so every qualifying pair can
					// be chosen.
					int in=MathUtils.random(0,sPairList.size()-1);
					return sPairList.get(in);
					
				}
			}
		}
		return null;
	}
	/**
	 * 向上寻找可填充的元素实例
	 */
	public GameElement findSource(int x, int y) {
		//判断是否有源点对应当前位置
		GridPoint2 point = new GridPoint2(x, y);
		// Only an element that can fall at the mapped point counts as a source.
		GridPoint2 sourcePoint = ((Map<GridPoint2, GridPoint2>) board.scoreBoard.contextHolder).get(point);
		if (sourcePoint != null){
			//判断源点是否存在元素
			GameElement target = board.getItem(sourcePoint.x, sourcePoint.y);
			// An empty mapped cell, or an element that cannot fall, gives null so fillBoard can
			// try the diagonal source instead.
			if ((target != null && target.canFall()))
				return target;
		}
		return null;
	}
	/**
	 * 向右下寻找元素实例
	 */
	public GameElement findRightSource(int x, int y){
		//判断是否右下角有可填充元素
		GridPoint2 point = new GridPoint2(x, y);
		// Only an element that can fall at the mapped point counts as a source.
		GridPoint2 rightpoint =  ((Map<GridPoint2, GridPoint2>) board.scoreBoard.zqHolder).get(point);
		if (rightpoint != null){
			//判断右下角是否存在元素
			GameElement target = board.getItem(rightpoint.x, rightpoint.y);
			// Same rule as findSource, but read from the zqHolder mapping.
			if ((target != null && target.canFall()))
				return target;
		}
		return null;
	}
	/**
	 * compareTo subtracts priorities, so sorting puts lower numbers first; a subclass that returns
	 * null passes the choice to the next spawner.
	 */
	public abstract class Spawner implements Comparable{
		//优先级，有限制的生成器>不限制的生成器
		public LevelBoard board;
		public Spawner(int priority,LevelBoard board){
			this.priority=priority;
			this.board=board;
		}
		public int priority;
		@Override
		public int compareTo(Object spawner) {
			return this.priority-((Spawner)spawner).priority;
		}
		/**
		 * 按优先级（上控制）依次生成元素，若为null，认为item的数据，需要执行下一个Spawner
		 * 若不为null，就是下一次要生成的元素类型，然后退出生成流程
		 */
		public abstract Map<String,String> buildSpawnData(Slot slot);
	}
	/**
	 * 按固定序列填充
	 *
	 */
	public class SeqSpawner extends Spawner{

		public SeqSpawner(int priority,LevelBoard board) {
			super(priority,board);
		}

		@Override
		public Map<String, String> buildSpawnData(Slot slot) {
			// A sequence listed for the slot's own cell is used before the shared list.
			Map<GridPoint2, List<Map<String,String>>>seqsData=board.levelData.getSeqsData();
			List<Map<String, String>> seqsList = board.levelData.getSeqsList();
			GridPoint2 point=new GridPoint2(slot.x,slot.y);
			// remove(0) consumes the entry, so each scripted element is produced once, in list
			// order.
			if(seqsData!=null&&seqsData.size()>0&&seqsData.get(point)!=null&&seqsData.get(point).size()>0){
				return seqsData.get(point).remove(0);
			}else if(seqsList!=null&&seqsList.size()>0){
				return seqsList.remove(0);
			}
			return null;
		}
		
	}
	public class HdBarrierSpawner extends Spawner{

		public HdBarrierSpawner(int priority,LevelBoard board) {
			super(priority,board);
		}

		@Override
		public Map<String, String> buildSpawnData(Slot slot) {
			// Produces this barrier only while the count in the visible area plus falling elements
			// is below the level's minimum and its spawn rate is positive.
			boolean flag=board.levelData.getHdBarrierMinCount()>0&&board.levelData.getHdBarrierSpawnRate()>0&&countElements(HardDropBarrierElement.class, true)<board.levelData.getHdBarrierMinCount();
			if(flag){
				// When the level has a pointSeeds layer, the slot must also list this barrier's
				// code.
				if(board.levelData.hasLayerByPrefix("pointSeeds")){
					List<String> elements = slot.elements;
					flag=(elements!= null && elements.contains(ElementType.hardDropableBarrier.code));
				}
			}
			if(flag){
				Map<String,String> elementData=new HashMap<String,String>();
				elementData.put("elements",ElementType.hardDropableBarrier.code);
				return elementData;
			}
			return null;
		}
		
	}
	public class DropBarrierSpawner extends Spawner{

		public DropBarrierSpawner(int priority,LevelBoard board) {
			super(priority,board);
		}

		@Override
		public Map<String, String> buildSpawnData(Slot slot) {
			boolean flag=board.levelData.getdBarrierMinCount()>0&&board.levelData.getdBarrierSpawnRate()>0&&countElements(DropableBarrier.class, true)<board.levelData.getdBarrierMinCount();
			if(flag){
				if(board.levelData.hasLayerByPrefix("pointSeeds")){
					List<String> elements = slot.elements;
					flag=(elements!= null && elements.contains(ElementType.dropableBarrier.code));
				}
			}
			if(flag){
				Map<String,String> elementData=new HashMap<String,String>();
				elementData.put("elements",ElementType.dropableBarrier.code);
				return elementData;
			}
			return null;
		}
		
	}
	public class ProducerSpawner extends Spawner{

		public ProducerSpawner(int priority,LevelBoard board) {
			super(priority,board);
		}

		@Override
		public Map<String, String> buildSpawnData(Slot slot) {
			boolean flag=board.levelData.getBarrierProducerMinCount()>0&&board.levelData.getBarrierProducerSpawnRate()>0&&countElements(BarrierProducerElement.class, true)<board.levelData.getBarrierProducerMinCount();
			if(flag){
				if(board.levelData.hasLayerByPrefix("pointSeeds")){
					List<String> elements = slot.elements;
					flag=(elements!= null && elements.contains(ElementType.randomBarrierProducer.code));
				}
			}
			if(flag){
				Map<String,String> elementData=new HashMap<String,String>();
				// The amount is drawn from the level's minimum to maximum, both included, and
				// stored as text under numbers.
				int value=MathUtils.random(board.levelData.getBarrierProducerMinAmount(), board.levelData.getBarrierProducerMaxAmount());
				elementData.put("elements",ElementType.randomBarrierProducer.code);
				elementData.put("numbers",""+value);
				return elementData;
			}
			return null;
		}
		
	}
	public class RandomSpawner extends Spawner{

		public RandomSpawner(int priority,LevelBoard board) {
			super(priority,board);
		}

		@Override
		public Map<String, String> buildSpawnData(Slot slot) {
			// Draws a type by weight from computeSpawnChances and never returns null.
			Map<String,String> elementData=new HashMap<String,String>();
			Map<String, Integer> chances = computeSpawnChances(slot);
			ElementType elementType=ElementFactory.randomElementType(chances);
			if (elementType == ElementType.randomBarrierProducer) {
				elementData.put("numbers",""+MathUtils.random(board.levelData.getBarrierProducerMinAmount(), board.levelData.getBarrierProducerMaxAmount()));
			} else if (elementType == ElementType.randomDynamicElements) {
				elementType = ElementFactory.randomElementType(board.levelData.getBasicElementChance());
				elementData.put("dynamics","u");
			}
			elementData.put("elements",elementType.code);
			
			return elementData;
		}
		
	}
	/**
	 * 按顺序产生生成器
	 */
	public List<Spawner> createSpawners(Slot slot) {
		// Priorities 10 to 50 set the order after sorting: scripted sequence, the three
		// minimum-count barrier spawners, then the random fallback.
		List<Spawner> spawnerList = new ArrayList<Spawner>();
		// 过程必须按顺序走，不可随意变更顺序
		spawnerList.add(new SeqSpawner(10, board));
		spawnerList.add(new HdBarrierSpawner(20, board));
		spawnerList.add(new DropBarrierSpawner(30, board));
		spawnerList.add(new ProducerSpawner(40, board));
		spawnerList.add(new RandomSpawner(50, board));
		return spawnerList;
	}

	/**
	 * 计算生成几率（元素 数字配置的概率 优先于元素关卡配置概率）
	 * 支持根据位置配置
	 */
	public Map<String, Integer> computeSpawnChances(Slot slot) {
		// Starts from a copy of the level's element chances and adds special types; each added key
		// replaces any earlier weight for that key.
		Map<String, Integer> chances = new HashMap<String, Integer>();
		//初始化概率集合
		chances.putAll(board.levelData.getElementChance());
		
		//掉落型障碍物（上下移动生成型）
		int hdBarrierSpawnChance = board.levelData.getHdBarrierSpawnRate();
		//掉落型障碍物（掉落生成型）
		int dBarrierSpawnChance = board.levelData.getdBarrierSpawnRate();
		//障碍物生成器
		int producerSpawnChance = board.levelData.getBarrierProducerSpawnRate();
		//随机帮助元素
		int helperSpawnChance = board.levelData.getHelperSpawnRate();
		//随机填满格子元素
		int gridSpawnChance = board.levelData.getGridSpawnRate();
		//定向元素
		int directSpawnChance = board.levelData.getDirectSpawnRate();
		//动态元素
		int dynamicSpawnChance = board.levelData.getDynamicSpawnRate();
		//双色元素
		int doubleSpawnChance = board.levelData.getDoubleColorSpawnRate();
		// flag is reused for each barrier type: positive max count, positive rate, count below
		// max, and the slot listing the code when pointSeeds exists.
		boolean flag;
		//上下移动的障碍物（固定数量）
		flag=board.levelData.getHdBarrierMaxCount()>0&&board.levelData.getHdBarrierSpawnRate()>0&&countElements(HardDropBarrierElement.class, true)<board.levelData.getHdBarrierMaxCount();
		if(flag){
			if(board.levelData.hasLayerByPrefix("pointSeeds")){
				List<String> elements = slot.elements;
				flag=(elements!= null && elements.contains(ElementType.hardDropableBarrier.code));
			}
		}
		// The max count here allows random barriers up to a higher cap than the minimum that
		// HdBarrierSpawner enforces.
		if(flag)chances.put(ElementType.hardDropableBarrier.code, hdBarrierSpawnChance);
		//掉落型障碍物(不固定数量)
		flag=board.levelData.getdBarrierMaxCount()>0&&board.levelData.getdBarrierSpawnRate()>0&&countElements(DropableBarrier.class, true)<board.levelData.getdBarrierMaxCount();
		if(flag){
			if(board.levelData.hasLayerByPrefix("pointSeeds")){
				List<String> elements = slot.elements;
				flag=(elements!= null && elements.contains(ElementType.dropableBarrier.code));
			}
		}
		if(flag)chances.put(ElementType.dropableBarrier.code, dBarrierSpawnChance);
		//障碍物生成器(不固定数量)
		flag=board.levelData.getBarrierProducerMaxCount()>0&&board.levelData.getBarrierProducerSpawnRate()>0&&countElements(BarrierProducerElement.class, true)<board.levelData.getBarrierProducerMaxCount();
		if(flag){
			if(board.levelData.hasLayerByPrefix("pointSeeds")){
				List<String> elements = slot.elements;
				flag=(elements!= null && elements.contains(ElementType.randomBarrierProducer.code));
			}
		}
		// Producer weight is added only under its maximum count, like the two barrier types above.
		if(flag)chances.put(ElementType.randomBarrierProducer.code, producerSpawnChance);
		//随机帮助元素
		if(helperSpawnChance>0) chances.put(ElementType.randomHelper.code, helperSpawnChance);
		//只掉随机填满格子的元素
		if(gridSpawnChance>0)chances.put(ElementType.randomGridElement.code, gridSpawnChance);
		//随机动态元素
		if(dynamicSpawnChance>0)chances.put(ElementType.randomDynamicElements.code,dynamicSpawnChance);
		//随机双色元素
		if(doubleSpawnChance>0)chances.put(ElementType.randomDoubleColor.code, doubleSpawnChance);
		//只掉随机定向元素
		if(directSpawnChance>0){
			// The directional weight is split among directional types in proportion to their own
			// chances; with weights 1 and 3 and a total rate of 100 they get 25 and 75.
			Map<String,Integer>tmpChance=board.levelData.getDirectSpawnChance();
			//根据各自的几率计算真实几率
			if(tmpChance!=null&&tmpChance.size()>0){
				//根据各自的几率计算真实元素几率
				int total=0;
				for(Integer i:tmpChance.values())total+=i;
				for(String key:tmpChance.keySet()){
					int in=tmpChance.get(key);
					double perc=in*1.0/total;
					// The cast truncates, so weights 1 and 2 with rate 100 give 33 and 66, one
					// short of the rate.
					chances.put(key, (int)(perc*directSpawnChance));
				}
			}
		}
		return chances;
	}
	
	/**
	 * With isRect true only the visible window from scrollX and scrollY to the visible end bounds
	 * is searched; otherwise the whole board.
	 */
	public int countElements(Class<?> elementClass,boolean isRect){
		int count = 0;
		int startX=(isRect)?board.scrollX:0;
		int endX=(isRect)?board.visibleEndX:board.sizeX;
		int startY=(isRect)?board.scrollY:0;
		int endY=(isRect)?board.visibleEndY:board.sizeY;
		// Board elements found by the match finder are counted first.
		List<GameElement> list =  board.matchFinder.findMatches(board.cells, elementClass, startX, endX, startY, endY);
		if(list.size()>0){
			count =list.size();
		}
		
		// Falling elements are added when their exact class matches, so subclasses of elementClass
		// are not counted here.
		for (GameElement ele : board.fallingItems){
			if(ele!=null&&ele.getClass().equals(elementClass)){
				count++;
			}
		}
		return count;
	}
	//设置上下掉落的动画效果
	public void animateFall(GameElement source, int sourceX, int sourceY) {
		// Queues a straight move from the old cell to the element's new cell and extends the
		// controller delay by its duration.
		ElementController controller=source.controller;
		float startX=sourceX*GameElement.cellWidth;
		float startY=sourceY*GameElement.cellHeight;
		float moveTime = GameUtils.distanceRatio(startX, startY, controller.element.posX*GameElement.cellWidth, controller.element.posY*GameElement.cellHeight,1200f);
		MoveToAction action=Actions.moveTo(controller.element.posX*GameElement.cellWidth, controller.element.posY*GameElement.cellHeight, moveTime);
		controller.actions.add(action);
		// The delay accumulates over successive moves of the same element within one fill pass.
		controller.delay+=moveTime;
	}
	
}
