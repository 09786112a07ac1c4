/*
 * A match-3 board piece as a scene2d actor, holding its cell, its type and the optional layers
 * stacked on it (trigger, hard lock, soft lock, bind, behavior, magic links). A hit goes through
 * crush: prepareCombo at once decides whether the element scores and claims its goal slot. A
 * delayed step then sends the hit to the first present layer, or to the element itself, shows the
 * score and starts the collect flight. About 0.2 s later clearState takes a scoreable element off
 * the grid and updates the pending combo lists. Touch, drag and link callbacks animate the first
 * present layer in the same order, or else the view. Most methods cast board to GameView, so
 * setBoard or the four-argument constructor must run first.
 */
package board;

import app.ui.actor.EffectActor;
import actors.ScoreLabel;
import actors.ScoreLabelRemover;
import animation.DefaultAnimationRunner;
import app.barrier.Animation2;
import app.barrier.BlockElement;
import app.barrier.Crate;
import app.barrier.MoveStepElement;
import app.game.view.GameView;
import account.AccountManager;
import app.fill.ElementConnector;
import level.data.ActorFactory;
import level.data.DefaultElementController;
import level.data.ElementController;
import effect.pool.EffectPoolRegistry;
import effect.pool.PooledEffectActor;
import app.element.ElementView2;
import app.screen3.LevelResultScreen;
import app.ui.actor.SpineActor;
import app.resource.PreferencesUtil;
import app.resource.EffectPlayer;
import app.resource.Logger;
import app.resource.SoundManager;
import app.resource.UiUtils;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.match3.core.enums.Direction;
import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.PassConditionType;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pools;

import java.util.ArrayList;
import java.util.List;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public abstract class GameElement extends Actor implements Breakable{
	
	/**
	 * Grid column and row; setGridPosition keeps them in step with the actor position, and the
	 * tile lookups, crush and getNeighbor all read them.
	 */
	public int posX;
	public int posY;
	public ElementType type;
	public BoardContext board;
	
	/**
	 * Reset to false with busy and disappearing by clearFlags; nothing in this class sets either
	 * to true.
	 */
	public boolean pending;
	public boolean busy;
	
	/**
	 * Each Magic link is bound to this element and to grid by its setter, so set the board before
	 * attaching links.
	 */
	public Magic primaryLink;
	public Magic secondaryLink;
	/**
	 * Layer setters hand this element and the current board to the layer; a layer attached before
	 * setBoard keeps a null board.
	 */
	public ElementTrigger trigger;
	public Magic backupLink;
    public HardLockTile hardLock;
    public FrozenTile softLock;
    public Magic tertiaryLink;
    public ElementBehavior behavior;
    public Bind bind;
    public ElementController controller;
    
    public ElementView2 view;

	public static float defaultScale = 1.0f;
	/**
	 * Cell size in local units: setGridPosition puts cell (2, 3) at (152, 228).
	 */
	public static float cellWidth = 76f;
	public static float cellHeight = 76f;
	/**
	 * hit shrinks the touch area by half of each margin on every side.
	 */
	public static float hitMarginX = 20;
	public static float hitMarginY = 20;
	public int pendingCount;
	
	public LevelBoard grid;
	
	/**
	 * Set in crush's delayed step, to getBaseScore() when the element is really hit and 0 when a
	 * layer took the hit; clearState adds it to the rule handler.
	 */
	public int score;
	
	public boolean locked;
	public boolean linked;
	public boolean touched;
	public boolean pressed;
	public boolean animating;
	
	public boolean highlighted;
	
	/**
	 * Goal slot from getScoreValue, 0 when the element counts toward no goal; a positive value
	 * drives onItemRemoved, the stagger delay and playCollectAnimation.
	 */
	public int comboIndex;
	public boolean scoreable;
	/**
	 * Delay read from grid.scoreMultipliers for this slot before prepareCombo raises it by 0.05,
	 * so successive elements of one slot fly 0, 0.05, 0.1 seconds apart.
	 */
	public float comboDelay;
	/**
	 * Per-hit state: settled and afterMatch pick crush's branch and delayCount staggers it by 0.1
	 * s per count; clearState resets every field.
	 */
	public BoardState state = new BoardState();
	
	public boolean disappearing;
	/** An effect carried by a plain element; BossPrepAction removes such elements. Nothing sets it yet. */
	public Object attachedEffect;
	
	/**
	 * Sizes the actor to one cell and installs the default controller and touch listener; board
	 * and grid stay null here.
	 */
	public GameElement(){
		setSize(cellWidth,cellHeight);
		UiUtils.adapt(this);
		controller = new DefaultElementController(this);
		addListener(new ElementTouchListener(this));
	}
	
	/**
	 * The container must be a GameView; the cast fails otherwise.
	 */
	public GameElement(int x, int y, ElementType type,BoardContext container){
		this();
		setGridPosition(x, y);
		this.type = type;
		this.board = container;
		this.grid = ((GameView) container).board;
	}
	
	/**
	 * Looked up from the grid on every call, so the result follows posX/posY rather than being
	 * cached.
	 */
	public ElementEntry getPrimaryTile(){
		return grid.getCovering(posX, posY);
	}
	
	public CoveringActor getSecondaryTile(){
		return grid.getSpecial(posX, posY);
	}
	
	/**
	 * These three forward to the GameView's player event listener: addToGroup reports onMiss,
	 * removeFromGroup onHit and moveInGroup onFinish.
	 */
	public void addToGroup() {
		((GameView) board).playerEventListener.onMiss(this);
	}
	
	public void removeFromGroup() {
		((GameView) board).playerEventListener.onHit(this);
	}
	
	public void moveInGroup() {
		((GameView) board).playerEventListener.onFinish(this);
	}
	
	public void initName(){
		// Gives names such as a_3_5; setGridPosition does not rename, so call activate again after
		// a move if the name matters.
		setName("a_"+posX+"_"+posY);
	}
	
	public void activate(){
		initName();
	}
	
    public boolean hasHardLock() {
        return hardLock != null;
	}

	public boolean isFixed(){
		return false;
	}
	
	public boolean isSpecial(){
		return false;
	}
	
	public boolean isLinkable(){
		return false;
	}

	/** A special's beam stops after an element that blocks it. */
	public boolean isBlocking(){
		return false;
	}

	/**
	 * A barrier's hit rule: called when a match or an explosion reaches this element and no layer
	 * over it takes the hit. isDestroyed tells, before the hit, whether this hit clears it.
	 */
	public void onHit(){
	}

	/**
	 * By default every hit clears the element; prepareCombo folds this into scoreable.
	 */
	public boolean isDestroyed(){
		return true;
	}

	public boolean accepts(GameElement element){
		return false;
	}

	public void playSound(){
	}

	public void playEffect(){
	}

	/** Called for every element an explosion reaches, once the explosion has spread. */
	public void onExploded(){
		crush();
	}

	/** A tap on an element without layers gives its touch feedback. */
	public void onTapped(){
		playTouchFeedback();
	}

	/** After a drag ends the element goes back to its cell. */
	public void onAfterAction(){
		animateToCell();
	}
	
	/**
	 * Animation2 instances count as obstacles and are not filled; prepareCombo uses canBeFilled
	 * and isNotObstacle to decide whether the element scores.
	 */
	public boolean isObstacle(){
		return this instanceof Animation2;
	}
    /**
     * Builds a separate actor from the type code at this element's size; the collect flight moves
     * this copy, not the element.
     */
    public Actor createActor() {
        Actor actor = ActorFactory.create(getCode());
        actor.setSize(getWidth(), getHeight());
        UiUtils.adapt(actor);
        return actor;
    }
    
	public ElementType getType() {
		return type;
	}
	
	public boolean canBeFilled() {
		return !(this instanceof Animation2);
	}
	
	public boolean isNotObstacle() {
		return !(this instanceof Animation2);
	}
	
	/**
	 * False only for Crate; for a settled element this alone decides scoreable.
	 */
	public boolean isNotMovable() {
		return !(this instanceof Crate);
	}

	public boolean canFall(){
		return false;
	}
	
	public boolean canCombineWith(GameElement item){
		// Only a BlockElement refuses to combine.
		return !(this instanceof BlockElement);
	}
	
	public boolean canSwapWithItem(GameElement item){
		return this instanceof MoveStepElement;
	}
	
	/**
	 * Returns true whenever isBlocking reports true for the two tiles and the soft lock; only when
	 * it reports false does canSwapWithItem decide.
	 */
	public boolean canSwap(GameElement item) {
        if (!AccountManager.isBlocking(
                getPrimaryTile(),
                getSecondaryTile(),
                softLock
                )) {
			return canSwapWithItem(item);
		}
		return true;
	}
	
    /**
     * Same pattern as canSwap, with trigger, hard lock and bind also passed to isBlocking and
     * canCombineWith deciding the false case.
     */
    public boolean canMerge(GameElement item) {
        if (!AccountManager.isBlocking(
                trigger,
                hardLock,
                softLock,
                getPrimaryTile(),
                getSecondaryTile(),
                bind
                )) {
			return canCombineWith(item);
		}
		return true;
	}
	
	/**
	 * Counts all eight surrounding cells, diagonals included: (2, 2) is adjacent to (3, 3) but not
	 * to (4, 2), and a cell is never adjacent to itself.
	 */
	public boolean isAdjacentTo(GameElement another){
		if(posX == another.posX && Math.abs(posY-another.posY)==1){
			return true;
		}else if(posY == another.posY && Math.abs(posX-another.posX)==1){
			return true;
		}else if (Math.abs(posY-another.posY)==1 && Math.abs(posX-another.posX)==1) {
			return true;
		}
		return false;
	}
	
	/**
	 * Layers attached earlier keep the board they were given, so call this before the layer
	 * setters.
	 */
	public void setBoard(BoardContext container){
		this.board = container;
		this.grid = ((GameView) container).board;
	}
	
	public void setGridPosition(int x,int y){
		this.posX = x;
		this.posY = y;
		// Places the bottom-left corner, whereas animateToCell aligns the center at (posX + 0.5) *
		// cellWidth; with the actor at cell size both agree.
		setPosition(x * cellWidth, y * cellHeight);
	}

	/**
	 * Primary, secondary and backup links are copied and bound to target through its setters;
	 * trigger, locks, behavior and bind are assigned directly, so both elements share those
	 * objects, which still name source as their element; tertiaryLink is not carried over.
	 */
	public static void copyStateFrom(GameElement source, GameElement target){
		if (source.primaryLink != null) target.setPrimaryLink(source.primaryLink.copy());
		if (source.secondaryLink != null) target.setSecondaryLink(source.secondaryLink.copy());
		if (source.backupLink != null) target.setBackupLink(source.backupLink.copy());
		target.trigger = source.trigger;
		target.hardLock = source.hardLock;
		target.softLock = source.softLock;
		target.behavior = source.behavior;
		target.bind = source.bind;
	}
	
	public void setTrigger(ElementTrigger trigger){
		if (trigger != null) {
			trigger.element = this;
			trigger.board = this.board;
		}
		this.trigger = trigger;
	}
	
	public void setSecondaryLink(Magic secondaryLink) {
		if (secondaryLink != null) {
			secondaryLink.element = this;
			secondaryLink.grid = this.grid;
		}
		this.secondaryLink = secondaryLink;
	}
	
	public void setPrimaryLink(Magic primaryLink) {
		if (primaryLink != null) {
			primaryLink.element = this;
			primaryLink.grid = this.grid;
		}
		this.primaryLink = primaryLink;
	}

	public void setBackupLink(Magic backupLink) {
		if (backupLink != null) {
			backupLink.element = this;
			backupLink.grid = this.grid;
		}
		this.backupLink = backupLink;
	}

	public void restoreBackupLink(){
		// backupLink stays set as well, so the same object is then held in two fields.
		setPrimaryLink(this.backupLink);
		setSecondaryLink(null);
	}
	
	public void setHardLock(HardLockTile hardLock){
		if (hardLock != null) {
			hardLock.tile = this;
			hardLock.board = this.board;
			
			// Each attached hard lock gets a new spine actor with a 0.2 s mix between animations,
			// which onTouchDown and onDragDown restart at idle.
			hardLock.spineAnimation = new SpineActor("game/hardLock",GameHolder.get().skeletonRenderer);
			hardLock.spineAnimation.stateData.setDefaultMix(0.2f);
		}
		this.hardLock = hardLock;
	}

	public void setSoftLock(FrozenTile softLock){
		if (softLock != null) {
			softLock.tile = this;
			softLock.board = this.board;
		}
		this.softLock = softLock;
	}

	public void setBehavior(ElementBehavior behavior){
		if (behavior != null) {
			behavior.element = this;
			behavior.board = this.board;
			behavior.grid = this.grid;
			// createState is called after the references are set, so it can read element, board
			// and grid.
			behavior.state = behavior.createState();
		}
		this.behavior = behavior;
	}

	/**
	 * Unlike crush's default branch, every present layer is hit at once, trigger first, before the
	 * state hooks run.
	 */
	public void settleAfterMatch(){
		runAll(trigger,hardLock,softLock,getPrimaryTile(),getSecondaryTile());
		refreshState();
	}

    /**
     * Each exit animation runs only when its flag is set, so it is not replayed on an idle
     * element; then the actor returns to its cell.
     */
    public void restoreIdle() {
        if (linked) {
            endLinked();
        }
        if (pressed) {
            onDragUp();
        }
        if (touched) {
            onTouchUp();
        }
        animateToCell();
        clearFlags();
    }

    public void settleIdle(){
		// Same steps as settleAfterMatch; crush uses this one for settled elements.
		runAll(trigger,hardLock,softLock,getPrimaryTile(),getSecondaryTile());
        refreshState();
    }

    public void setBind(Bind bind) {
        if (bind != null) {
            bind.element = this;
            bind.board = this.board;
            bind.grid = this.grid;
        }
        this.bind = bind;
    }

	public void refreshState(){
		// onUpdateState runs before onSettle; both are empty hooks here.
		onUpdateState();
		onSettle();
	}
	
	public void onSettle(){
		
	}
	
	public void onUpdateState(){
		
	}
	
	public void onClear(){
		
	}
	
	@Override
	public void crush() {
        // Runs now, before the delay, so the goal slot is claimed and onItemRemoved fires at once
        // while the visible part waits.
        prepareCombo();
        // The hit waits delayCount * 0.1 s, for example 0.3 s at three counts; clearState follows
        // 0.2 s after the hit step.
        addAction(sequence(
        		delay( state.delayCount*0.1f,
        				run(new Runnable() {
							@Override
							public void run() {
								boolean fly = false;
								// Settled and after-match elements hit every layer; otherwise only
								// the first present layer in this order takes the hit, and the
								// element's own onHit runs only when none is present.
								if (state.settled) {
									settleIdle();
									fly = true;
								}else if (!state.afterMatch) {
									if (getPrimaryTile()!=null) {
										getPrimaryTile().crush();
									}else if (getSecondaryTile()!=null) {
										getSecondaryTile().crush();
									}else if (softLock!=null){
										softLock.crush();
									}else if (hardLock!=null){
										hardLock.crush();
									}else if (trigger!=null){
										trigger.crush();
									}else if (bind!=null){
										bind.crush();
									}else{
										onHit();
										refreshState();
										fly = true;
									}
								}else{
									settleAfterMatch();
									fly = true;
								}
								// fly marks a hit on the element itself; when a layer absorbed the
								// hit the score is 0, so clearState adds nothing.
								if (!fly) {
									score = 0;
								}
								if (fly) {
									score = getBaseScore();
									if (getStage()!=null) {
										ScoreLabel scoreLabel = Pools.obtain(ScoreLabel.class);
										scoreLabel.label.setText(score+"");
										scoreLabel.setSize(scoreLabel.label.getPrefWidth(),scoreLabel.label.getPrefHeight());
										UiUtils.adapt(scoreLabel);
										// Converted to stage coordinates because the label is
										// added to the stage, not to the board group.
										Vector2 pos = getParent().localToStageCoordinates(new Vector2(getX(Align.center),getY(Align.center)));
										scoreLabel.setPosition(pos.x, pos.y,Align.center);
										scoreLabel.addAction(sequence(
												AccountManager.createAction("action_screen_game/GameAddScore"),
						    					Actions.run(new ScoreLabelRemover(scoreLabel))));
										getStage().addActor(scoreLabel);
									}
									// The score-target effect runs only on targetScore levels
									// while the board is neither finished nor waiting for a fall.
									// It requires the top bar to be a LevelResultScreen.
									if (grid.levelData.getPassCondition().getPassConditionType() == PassConditionType.targetScore  && !grid.finished && !grid.waitingForFall){
										if (getStage()!=null) {
											Vector2 pos2 = ((GameView) board).cellCenterOnStage(posX, posY);
											PooledEffectActor actor = new PooledEffectActor(new EffectPoolRegistry.PoolKey("addScore"));
											actor.setPosition(pos2.x, pos2.y);
											getStage().addActor(actor);
											LevelResultScreen current = (LevelResultScreen) ((GameView) board).context.getRuleHandler();
											Vector2 target = current.panel.targetsGroup.localToStageCoordinates(new Vector2(current.panel.targetsGroup.getWidth()/2,current.panel.targetsGroup.getHeight()/2));
											actor.addAction(sequence(
				    								moveTo(target.x, target.y, 0.5f),
				    								Actions.run(new EffectCompletionTask(GameElement.this, actor)),
				    								delay(1),
				    								removeActor()
				    								));
										}
									}
								}
								// comboIndex is positive only for a scoreable element whose code
								// matches a goal, so the collect flight runs only then.
								if (comboIndex > 0) {
									playCollectAnimation();
								}
					        }
				      })
				  ),
				  delay(0.2f,
				      run(new Runnable() {
						@Override
						public void run() {
							clearState();
						}
					}))
				)
			   );
	}

	public void playCollectAnimation() {
		// The callback credits the slot captured here, while getEndPosition rereads comboIndex
		// when it is called; clearState does not reset comboIndex.
		final int index = comboIndex;
		AnimationRunner runner = createAnimationRunner();
		runner.target = new FlyTarget() {

			@Override
			public int getIndex() {
				return index;
			}

			@Override
			public Runnable getCallback() {
				return new Runnable() {

					@Override
					public void run() {
						((GameView) board).context.getRuleHandler().onItemChanged(index, 1);
					}
				};
			}

			@Override
			public Actor getActor() {
				return GameElement.this.createActor();
			}

			@Override
			public float getDelay() {
				return comboDelay;
			}

			@Override
			public Vector2 getEndPosition() {
				Vector2 itemPosition = ((GameView) GameElement.this.board).context.getRuleHandler().getItemPosition(comboIndex);
				return itemPosition;
			}

			@Override
			public Vector2 getStartPosition() {
				return ((GameView) board).cellCenterOnStage(posX, posY);
			}
		};
		// board is cast to Group only to reach its stage.
		runner.stage = ((Group) board).getStage();
		runner.run();
	}

	public AnimationRunner createAnimationRunner() {
		return new DefaultAnimationRunner();
	}
	
	public void playDisappear(){
		UiUtils.adapt(this);
		// The running scale action is kept in the user object so the next one (here, onLinked or
		// animateToCell) can cancel it; the action clears the slot when it ends.
		Action action = (Action)getUserObject();
		if (action != null){
			removeAction(action);
			this.setUserObject(null);
		}
		action = sequence(
					scaleTo(1.8f,1.8f,0.2f,Interpolation.pow2In),
					scaleTo(1,1,0.1f,Interpolation.pow2Out),
					run(new Runnable() {
						@Override
						public void run() {
							setUserObject(null);
						}
					})
					);
		addAction(action);
		setUserObject(action);
		EffectActor actor = Pools.obtain(EffectActor.class);
		actor.toFront();
    	actor.reset();
    	actor.setPosition(getX(Align.center), getY(Align.center),Align.center);
    	// Without a parent the pooled effect is obtained but never shown.
    	if(getParent()!=null){
    		getParent().addActor(actor);
    	}
	}
	
	public void showFloatingText(String text){
		Vector2 pos = ((GameView) board).cellCenterOnStage(posX, posY);
		EffectPlayer.play(text,pos.x, pos.y,((Group) board).getStage());
	}
	
	public void playConnectSound(){
		SoundManager.playSound("game/sound.connect.1");
	}
	
	public void playTouchFeedback(){
		// Views that implement TouchEffect play their own effect plus the connect sound; any other
		// view gets the shared touched action.
		if (view instanceof TouchEffect) {
			((TouchEffect) view).play();
			playConnectSound();
		}else{
			PreferencesUtil.runAction(this, "action_element/EleBeTouched");
		}
	}
	
	public void onLinked(){
		Logger.info("handleLinked()  - "+this);
		linked = true;
		UiUtils.adapt(this);
		Action action = (Action)getUserObject();
		if (action != null){
			removeAction(action);
			this.setUserObject(null);
		}
		// The pulse ends at scale 1.2 and stays there until animateToCell scales back to 1.
		action = sequence(
					scaleTo(1.8f,1.8f,0.1f),
					scaleTo(1,1,0.1f),
					scaleTo(1.13f,1.13f,0.1f),
					scaleTo(1.15f,1.15f,0.05f),
					scaleTo(1.2f,1.2f,0.1f),
					run(new Runnable() {
						@Override
						public void run() {
							setUserObject(null);
						}
					})
					);
		addAction(action);
		setUserObject(action);
		EffectActor actor = Pools.obtain(EffectActor.class);
		actor.toFront();
    	actor.reset();
    	actor.setPosition(getX(Align.center), getY(Align.center),Align.center);
    	if(getParent()!=null){
    		getParent().addActor(actor);
    	}
    	// Linking also puts the trigger in its active state and loops the bind's idle2;
    	// endLinked restores both.
    	view.playLinked();
    	if (trigger != null) trigger.activate();
      	if (bind != null) {
      		bind.actor.skeleton.setToSetupPose();
      		bind.actor.state.setAnimation(0, "idle2", true);
      	}
	}
	
	public void endLinked(){
		linked = false;
		view.playEnd();
		if (trigger != null) trigger.deactivate();
		if (bind != null) {
			bind.actor.skeleton.setToSetupPose();
			bind.actor.state.setAnimation(0, "idle", true);
		}
	}

	public void createView() {
		view = new ElementView2(this);
	}

	// Only the inner part of the cell, shrunk by half of each margin, accepts touches.
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		if (touchable && getTouchable() != Touchable.enabled) return null;
		// With margins of 20 and cells of 76 the accepted range is [10, 66) on both axes: x = 9 or
		// x = 66 misses, x = 10 hits.
		return x >= hitMarginX/2 && x < cellWidth-hitMarginX/2 && y >= hitMarginY/2 && y < cellHeight-hitMarginY/2 ? this : null;
	}
	
	/**
	 * Asks findGoal only for a scoreable element, else returns 0; prepareCombo treats a positive
	 * result as a goal slot.
	 */
	public int getScoreValue(){
		int factor = 0;
		if (scoreable) {
			factor = ((GameView) board).context.getRuleHandler().findGoal(getCode());
		}
		return factor;
	}
	
	public abstract GameElement createCopy();
	
	public String getCode() {
		return type.code;
	}
	
	public void unhighlight(){
		if(!highlighted)return;
		highlighted = false;
		addAction(Actions.color(Color.WHITE, 0.2f));
	}
	
	public void destroy(){
		
	}
	
    /**
     * Must run before the delayed step in crush. The layer checks mirror crush's branches, so
     * scoreable is true only when crush will settle this element rather than crush a covering
     * layer, and the hit clears it (isDestroyed).
     */
    public void prepareCombo() {
        comboIndex = 0;
		scoreable = false;
		// Settled and after-match elements are hit through all layers, so only the element's own
		// kind decides.
		if (state.settled) {
			scoreable = isNotMovable();
		}else if (state.afterMatch) {
			scoreable = isNotObstacle();
		}else{
			if (getPrimaryTile()!=null) {
				scoreable = false;
			}else if (getSecondaryTile()!=null) {
				scoreable = false;
			}else if (softLock!=null){
				scoreable = false;
			}else if (hardLock!=null){
				scoreable = false;
			}else if (trigger!=null){
				scoreable = false;
			}else if (bind!=null){
				scoreable = false;
			}else{
				scoreable = canBeFilled() && isDestroyed();
			}
		}
		comboIndex = getScoreValue();
		if (comboIndex > 0) {
			// For example, the first element for slot 2 gets delay 0 and stores 0.05, and the next
			// gets 0.05 and stores 0.1; the map is not reset here.
			Float f = grid.scoreMultipliers.get(comboIndex);
			if (null == f) f = 0f;
			comboDelay = f;
			grid.scoreMultipliers.put(comboIndex, f + 0.05f);
			((GameView) board).context.getRuleHandler().onItemRemoved(comboIndex, 1);
		}
    }

    public void clearState() {
        linked = false;
        touched = false;
        pressed = false;
        animateToCell();
        clearFlags();

		// Only scoreable elements leave the grid, and the spawn point at their cell goes with
		// them.
		if (scoreable) {
			removeFromBoard();
			if (grid.spawnPoints!=null) {
				grid.spawnPoints.remove(new GridPoint2(posX,posY));
			}
		}
		onClear();
        ElementConnector manager = (ElementConnector) ((GameView) board).playerEventListener;
        // Holds the listener's monitor while resetting state and moving combos, so code that also
        // synchronizes on it sees both done together.
        synchronized (manager) {
            state.queuedSteps.clear();
            state.queuedActions.clear();
            state.queuedEffects.clear();
            state.phase = 1;
            state.delayCount = 0;
            state.actionCount = 0;
            state.settled = false;
            state.afterMatch = false;
            state.dropped = false;
            state.frozen = false;
            Combo group = null;
            state.group = null;
            // Adds whatever score holds. It is set in crush: the base score when the element
            // flies, and 0 otherwise.
            manager.game.context.getRuleHandler().addScore(score);

            // The first pending combo holding this element drops it; when the combo empties it
            // moves to waitingCombos and onBegin is called, so the last element of a combo to
            // clear triggers it.
            for (Combo candidate : manager.model.pendingCombos) {
                if (candidate.all.contains(this)) {
                    group = candidate;
                    break;
                }
            }
            if (group != null) {
                group.all.remove(this);
                if (group.all.isEmpty()) {
                    manager.model.pendingCombos.remove(group);
                    manager.model.waitingCombos.add(group);
                    manager.onBegin();
                }
            }
		}
    }

	@Override
	public String toString() {
		return "(posX=" + posX + ",posY=" + posY + ")";
	}
    
    public void onAdded(){
		
	}
	
	public void onRemoved(){
		
	}

	public void removeFromBoard() {
		// Empties the grid cell before detaching the actor.
		grid.putItem(posX, posY, null);
		this.remove();
	}

	public void removeElement() {
		removeFromBoard();
	}

    public void clearFlags() {
        disappearing = false;
        busy = false;
        pending = false;
	}

	/**
	 * Same layer order as crush; with a primary tile present nothing plays, but touched is still
	 * set so restoreIdle undoes it.
	 */
	public void onTouchDown() {
		touched = true;
		if (getPrimaryTile() != null) {
			
		}else if (getSecondaryTile()!=null) {
			getSecondaryTile().playAnimation("touch", true);
		}else if (softLock!=null){
			softLock.playIdle();
		}else if (hardLock!=null){
			hardLock.animating = true;
			hardLock.spineAnimation.skeleton.setToSetupPose();
			hardLock.spineAnimation.state.setAnimation(0, "idle", true);
		}else if (trigger!=null){
			trigger.activate();
		}else if (bind!=null){
			bind.actor.skeleton.setToSetupPose();
			bind.actor.state.setAnimation(0, "idle2", true);
		}else{
	    	view.playTouchDown();
		}
	}
	
	/**
	 * Mirrors onTouchDown layer by layer, returning the same layer to idle.
	 */
	public void onTouchUp() {
		touched = false;
		if (getPrimaryTile() != null) {
			
		}else if (getSecondaryTile()!=null) {
			getSecondaryTile().playAnimation("idle", true);
		}else if (softLock!=null){
			softLock.playReset();
		}else if (hardLock!=null){
			hardLock.playReset();
		}else if (trigger!=null){
			trigger.deactivate();
		}else if (bind!=null){
			bind.actor.skeleton.setToSetupPose();
			bind.actor.state.setAnimation(0, "idle", true);
		}else{
			view.playTouchUp();
		}
	}
	
	/**
	 * Same dispatch as onTouchDown, but sets pressed and plays the view's drag animation.
	 */
	public void onDragDown() {
		pressed = true;
		if (getPrimaryTile() != null) {
			
		}else if (getSecondaryTile()!=null) {
			getSecondaryTile().playAnimation("touch", true);
		}else if (softLock!=null){
			softLock.playIdle();
		}else if (hardLock!=null){
			hardLock.animating = true;
			hardLock.spineAnimation.skeleton.setToSetupPose();
			hardLock.spineAnimation.state.setAnimation(0, "idle", true);
		}else if (trigger!=null){
			trigger.activate();
		}else if (bind!=null){
			bind.actor.skeleton.setToSetupPose();
			bind.actor.state.setAnimation(0, "idle2", true);
		}else{
			view.playDragDown();
		}
	}
	
	/**
	 * Mirrors onDragDown layer by layer.
	 */
	public void onDragUp() {
		pressed = false;
		if (getPrimaryTile() != null) {
			
		}else if (getSecondaryTile()!=null) {
			getSecondaryTile().playAnimation("idle", true);
		}else if (softLock!=null){
			softLock.playReset();
		}else if (hardLock!=null){
			hardLock.playReset();
		}else if (trigger!=null){
			trigger.deactivate();
		}else if (bind!=null){
			bind.actor.skeleton.setToSetupPose();
			bind.actor.state.setAnimation(0, "idle", true);
		}else{
			view.playDragUp();
		}
	}

	/**
	 * Cancels any stored action first, then moves the center to (posX + 0.5, posY + 0.5) cells,
	 * for example cell (2, 3) to (190, 266), and scales back to 1 over 0.3 s.
	 */
	public void animateToCell() {
		UiUtils.adapt(this);
		Action action = (Action)getUserObject();
		if (action != null){
			removeAction(action);
			this.setUserObject(null);
		}
		action = sequence(
				parallel(moveToAligned(((float)posX+0.5f)*cellWidth, ((float)posY+0.5f)*cellHeight,Align.center,0.3f),
						scaleTo(1,1,0.3f,Interpolation.pow2In)),
				run(new Runnable() {
					
					@Override
					public void run() {
						setUserObject(null);
					}
				})
				);
		addAction(action);
		setUserObject(action);
	}
	
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Applies the actor's tint times parentAlpha to the batch; without a view nothing is
		// drawn.
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		if (view!=null) {
			view.render(batch,parentAlpha);
		}
	}
	
	// Crushes the topmost covering tile that is not broken yet.
	public void triggerCoveringTile(){
		// The layers are checked from tiles3 down to genTiles, and a tile already broken is
		// skipped.
		IceTile topTile = grid.getLayerItem(posX, posY, "tiles3");
		IceTile middleTile = grid.getLayerItem(posX, posY, "tiles2");
		IceTile baseTile = grid.getLayerItem(posX, posY, "tiles");
		IceTile genTile = grid.getLayerItem(posX, posY, "genTiles");
		if (topTile!=null && !topTile.broken) {
			topTile.onCrush();
		}else if (middleTile!=null && !middleTile.broken) {
			middleTile.onCrush();
		}else if (baseTile!=null && !baseTile.broken) {
			baseTile.onCrush();
		}else if (genTile!=null && !genTile.broken) {
			genTile.onCrush();
		}
	}

	public void runAll(Breakable... befores){
		// Null entries are skipped, so callers can pass every layer slot; the hits follow argument
		// order.
		for (Breakable p : befores) {
			if (p!=null) {
				p.crush();
			}
		}
	}
	
	/**
	 * Returns null when the step would leave the visible window, bounded below by scrollX/scrollY
	 * and above by visibleEndX/visibleEndY - 1.
	 */
	public GameElement getNeighbor(Direction direction){
		// With scrollY 0 and visibleEndY 9, a top step from row 8 returns null and one from row 7
		// returns the item at row 8; each diagonal needs both of its bounds.
		if (direction == Direction.top) {
			if (posY < grid.visibleEndY-1) 
				return grid.getItem(posX, posY+1);
		}
		if (direction == Direction.bottom) {
			if (posY > grid.scrollY) 
				return grid.getItem(posX, posY-1);
		}
		if (direction == Direction.left) {
			if (posX > grid.scrollX) 
				return grid.getItem(posX-1, posY);
		}
		if (direction == Direction.right) {
			if (posX < grid.visibleEndX-1) 
				return grid.getItem(posX+1, posY);
		}

		if (direction == Direction.leftTop) {
			if (posX > grid.scrollX && 
					posY < grid.visibleEndY-1) 
				return grid.getItem(posX-1, posY+1);
		}

		if (direction == Direction.leftBottom) {
			if (posX > grid.scrollX && 
					posY > grid.scrollY) 
				return grid.getItem(posX-1, posY-1);
		}

		if (direction == Direction.rightTop) {
			if (posX < grid.visibleEndX-1 && 
					posY < grid.visibleEndY-1) 
				return grid.getItem(posX+1, posY+1);
		}

		if (direction == Direction.rightBottom) {
			if (posX < grid.visibleEndX-1 && 
					posY > grid.scrollY) 
				return grid.getItem(posX+1, posY-1);
		}
		return null;
	}
	  
	  public int getBaseScore(){
		  // Flat score for every hit that reaches the element itself.
		  return 50;
	  }
	  
	  /**
	   * Returns null when any covering layer is present or when neither primary nor tertiary link
	   * is set, never an empty list; bind and secondaryLink are not consulted.
	   */
	  public List<Magic> getLinks(){
		  if (trigger!=null) return null;
		  if (hardLock!=null) return null;
		  if (softLock!=null) return null;
		  if (getPrimaryTile()!=null) return null;
		  if (getSecondaryTile()!=null) return null;
		  if (primaryLink!=null || tertiaryLink!=null) {
			  List<Magic> result =new ArrayList<Magic>();
			  if (primaryLink!=null) {
				  result.add(primaryLink);
			  }
			  if (tertiaryLink!=null) {
				  result.add(tertiaryLink);
			  }
			  return result;
		}
		  return null;
	  }
}
