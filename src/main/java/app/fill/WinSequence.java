/*
 * Plays the level-complete sequence. playWinAnimation drops pending drag effects and plays the win
 * effect. When the effect ends, the callback adds the skip button unless level.hasMoves is set. It
 * then explodes every visible piece with a primary link as one combo through explode2. If there
 * are none, it either turns remaining moves into linked pieces via playBonusTails or shows the win
 * result.
 */
package app.fill;

import cn.lorrolix.match3.core.enums.MagicType;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.listener.ActionHandler;
import app.game.view.GameView;
import app.resource.EffectPlayer;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.resource.UiUtils;
import config.GameConfig;
import board.Combo;
import board.GameElement;
import board.LevelBoard;
import effect.pool.EffectPoolRegistry;
import effect.pool.PooledEffectActor;
import level.factory.MagicFactory;

/**
 * 胜利序列，设置胜利的动画等
 */
public class WinSequence implements ActionHandler{
	public LevelBoard level;
	public GameView gameScreen;

	@Override
	public void playWinAnimation() {
		// explode2 stores its chain effects in actors and dragActor, so clearing them drops
		// effects queued by an earlier explosion.
		level.actors.clear();
        level.dragActor = null;
        
        gameScreen.context.getTopBar().clearTips();
        
        final Runnable callback = new Runnable() {
			@Override
			public void run() {
                LevelBoard level = WinSequence.this.level;
                // hasMoves is set on first entry, so the skip button and its listener are added
                // only once.
                if(!level.hasMoves) {
                    level.hasMoves = true;
                    
                    Group skipGroup = UiLoader.load(new Group(), "skipView");
                    Stage stage = gameScreen.getStage();
                    skipGroup.setPosition(stage.getWidth()/2  - skipGroup.getWidth()/2, GameConfig.topY + 180);
                    stage.addActor(skipGroup);
                    skipGroup.setName("skipGroup");

                    skipGroup.addListener(new SkipClickListener(WinSequence.this, skipGroup));
				}
                int minX = level.scrollX;
        		int minY = level.scrollY;
        		int maxX = level.visibleEndX;
        		int maxY = level.visibleEndY;
				
				Map<GridPoint2, GameElement> cells = level.cells;
				
		    	ArrayList<GameElement> cornerItems = new ArrayList<GameElement>();

		    	// Rows are scanned from the highest y down, and each row from left to right; this
		    	// is the order in which the pieces are handed to addCombo.
		    	for(int y = maxY-1; y>=minY; y--) {
		            for(int x = minX; x < maxX; x++) {
		                GameElement element = LevelBoard.getCell(cells, x, y);
		                if(element != null && element.primaryLink != null){
		                	cornerItems.add(element);
		                }
		            }
		        }
		    	
		    	if(cornerItems.size()>0){
		    		level.selectedItems = cornerItems;
		            level.waitingForSwap = true;
		            
		            // The combo gets a copy because selectedItems is the same list as cornerItems
		            // and is cleared right after.
		            Combo dm = level.addCombo(new ArrayList<GameElement>(level.selectedItems), true);
		            level.selectedItems.clear();

		          //引爆带链接的元素
					((ExplosionHandler) gameScreen.dragHandler).explode2(dm);
		        }else{
		        	// waitingForSwap is set on both branches, and explode2 skips its chain effects
		        	// while it is set.
		        	level.waitingForSwap = true;
		        
		        	if(level.progress.moves>0){
		        		playBonusTails();
		        	}else{
				 		gameScreen.context.getResultHandler().showWin();
				 	}
		        }
			}
		};
        
		SoundManager.playSound("game/sound.fireworks");
		SoundManager.playSound("game/sound.blast.time");
        EffectPlayer.play("game/youWin", "idle", GameConfig.width/2f, GameConfig.height/2f - 200, gameScreen.getStage(), new NullSafeRunnable(this, callback));

	}

	/**
	 * Flies one effect per move left (each takes one off the move counter) to a random piece and
	 * gives that piece a link, then explodes all of them together.
	 */
	public void playBonusTails(){
		LevelBoard level = this.level;
		
		int tail = level.progress.moves;
		if(tail>0){
			// Up to 15 moves give one piece per move, while more than 15 become 10 pieces; for
			// example, 12 moves give 12 and 16 give 10.
			if(tail>15){
				tail = 10;
			}
			final List<GameElement> pieces = level.matchFinder.pickRandomPieces(tail);
			
			for(int i=0;i<pieces.size();i++){
				final int index = i;
				final GameElement element = pieces.get(i);
				final Image image = UiUtils.createImage("game/smallPoint");
				image.setSize(0,0);
				final PooledEffectActor effectActor = new PooledEffectActor(new EffectPoolRegistry.PoolKey("bigTail"));
				Vector2 vector2 = gameScreen.context.getTopBar().getTargetPosition();
				effectActor.setPosition(vector2.x, vector2.y);
				
				// Pieces start 0.2 s apart, so piece 3 starts at 0.6 s. Each step takes one move
				// off the counter and flies the effect from the top bar to the piece in 0.6 s.
				image.addAction(Actions.sequence(Actions.delay(i * 0.2f), Actions.run(new Runnable() {
					@Override
					public void run() {
						gameScreen.context.getTopBar().decreaseMoves(1);
						SoundManager.playSound("game/sound.step.to.line");
						Vector2 itemVector = element.localToStageCoordinates(new Vector2());

						effectActor.addAction(Actions.sequence(
								Actions.moveTo(itemVector.x + GameElement.cellHeight/2f, itemVector.y + GameElement.cellHeight/2f, 0.6f),
								Actions.run(new Runnable() {
									public void run() {
										effectActor.stop();
										effectActor.remove();
									}
								})
						));
					}
				}),
						Actions.delay(0.6f),
						Actions.run(new Runnable() {
							
							@Override
							public void run() {
								element.showFloatingText("wave");
								element.playDisappear();
								element.setPrimaryLink(MagicFactory.createMagic(index%2==0?MagicType.horizontal:MagicType.vertical));
								image.remove();
							}
						})
				));
				
				// Both actors are added only when a stage exists, and their actions advance only
				// while they are on a stage.
				if(gameScreen.getStage() != null){
					gameScreen.getStage().addActor(image);
					gameScreen.getStage().addActor(effectActor);
				}
			}
			
			// The explosion waits until after the last link. With 5 pieces, the last one starts at
			// 0.8 s and is linked at 1.4 s, and the combo fires at 5*0.2+0.8 = 1.8 s.
			float delayTime = tail*0.2f + 0.8f;
			gameScreen.addAction(Actions.sequence(Actions.delay(delayTime), Actions.run(new Runnable() {
				@Override
				public void run() {
					LevelBoard level = WinSequence.this.level;
		            // Clearing selectedItems below also empties pieces, which is the same list;
		            // the combo already holds a copy.
		            level.selectedItems = pieces;

		           Combo dm =  level.addCombo(new ArrayList<GameElement>(level.selectedItems), true);
		            level.selectedItems.clear();

		          //引爆选中的元素
					((ExplosionHandler) gameScreen.dragHandler).explode2(dm);
					
				}
			})));
		}
	}
	
	public WinSequence(GameView screen) {
		this.gameScreen = screen;
		this.level = screen.board;
	}
}
