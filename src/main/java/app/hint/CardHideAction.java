/*
 * Relocates and upgrades ghost barrier cards in the visible board window as one timed step with
 * priority 1600. A first scan collects cards at hp 2. A second scan collects hp 1 cards already
 * marked hit and marks the unhit ones, so an hp 1 card is promoted on the second pass that sees
 * it. Each hp 2 card is paired with a shuffled empty tile, lifted onto the stage, moved there and
 * put back by CardFlipEndRunnable. The finisher is called once: after 0.8 s when anything changed,
 * at once otherwise.
 */
package app.hint;

import app.barrier.BaseElement;
import app.barrier.GhostBarrier;
import app.dailycheckin.TaskCallback;
import app.element.GhostElement;
import app.game.view.GameView;
import app.ui.actor.SpineActor;
import account.AccountManager;
import board.GameElement;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CardHideAction extends ActionBase {

    public CardHideAction(GameView game) {
        super(game);
        priority = 1600;
    }

    @Override
    public void execute(Map<String, Object> hint, TaskCallback finisher) {

        boolean changed = false;
        ArrayList<GameElement> highCards = new ArrayList<>();
        for (int y = levelBoard.scrollY; y < levelBoard.visibleEndY; y++) {
            for (int x = levelBoard.scrollX; x < levelBoard.visibleEndX; x++) {
                GameElement tile = levelBoard.getItem(x, y);
                if (tile != null && tile instanceof GhostBarrier) {
                    GhostBarrier node = (GhostBarrier) tile;
                    if (node.hp == 2) {
                        highCards.add(tile);
                    }
                }
            }
        }

        // Collected before any card moves, so a card promoted in this run is not also relocated
        // until the next execute.
        ArrayList<GameElement> normalCards = new ArrayList<>();
        for (int y = levelBoard.scrollY; y < levelBoard.visibleEndY; y++) {
            for (int x = levelBoard.scrollX; x < levelBoard.visibleEndX; x++) {
                GameElement tile = levelBoard.getItem(x, y);
                if (tile != null && tile instanceof GhostBarrier) {
                    GhostBarrier node = (GhostBarrier) tile;
                    if (node.hp == 1) {
                        if (node.hit) {
                            normalCards.add(tile);
                        } else {
                            node.hit = true;
                        }
                    }
                }
            }
        }

        //找空的格子
        if (highCards.size() > 0) {
            HashMap<GameElement, GameElement> highToEmpty = new HashMap<>();
            ArrayList<GameElement> emptyTiles = new ArrayList<>();
            for (int y = levelBoard.scrollY; y < levelBoard.visibleEndY; y++) {
                for (int x = levelBoard.scrollX; x < levelBoard.visibleEndX; x++) {
                    GameElement tile = levelBoard.getItem(x, y);
                    // A tile counts as empty only when it is a BaseElement with no bind,
                    // lock, trigger, or primary or secondary tile on it.
                    boolean emptyFound = tile != null
                            && tile instanceof BaseElement
                            && tile.bind == null
                            && tile.softLock == null
                            && tile.getSecondaryTile() == null
                            && tile.trigger == null
                            && tile.hardLock == null
                            && tile.getPrimaryTile() == null;
                    if (emptyFound) {
                        emptyTiles.add(tile);
                    }
                }
            }

            // Shuffling gives random destinations; with no empty tiles nothing is paired.
            if (emptyTiles.size() > 0) {
                Collections.shuffle(emptyTiles);
            }
            // Pairs min(high cards, empty tiles) in scan order: with 3 high cards and 2 empty
            // tiles, the first two cards found row by row move and the third stays.
            int loopCount = highCards.size();
            if (emptyTiles.size() < loopCount) {
                loopCount = emptyTiles.size();
            }
            for (int a = 0; a < loopCount; a++) {
                highToEmpty.put(highCards.get(a), emptyTiles.get(a));

            }
            // changed is set only when a pair exists, so high cards left without an empty tile do
            // not delay the finisher.
            if (highToEmpty.size() > 0) {
                changed = true;
                for (GameElement highTile : highToEmpty.keySet()) {
                    GameElement emptyTile = highToEmpty.get(highTile);


                    GhostBarrier node = (GhostBarrier) highTile;
                    // p1 and p2 are used while the card is a direct child of the stage; toX and
                    // toY are the empty tile's own position, applied once the card rejoins the
                    // element group.
                    Vector2 p1 = game.cellCenterOnStage(node.posX, node.posY);
                    Vector2 p2 = game.cellCenterOnStage(emptyTile.posX, emptyTile.posY);

                    float toX = emptyTile.getX();
                    float toY = emptyTile.getY();

                    //抬起, 翻个
                    SpineActor spine = ((GhostElement) node.view).spine;
                    // doBad starts from the setup pose rather than the current pose.
                    spine.skeleton.setToSetupPose();
                    spine.animState.setAnimation(0, "doBad", false);


                    //卡片该位置加入到stage上,去掉原位置
                    node.setPosition(p1.x, p1.y);
                    game.getStage().addActor(node);
                    // Both cells are emptied, so the board holds neither the card nor the empty
                    // tile while the card is moving; the card's posX and posY then point at the
                    // destination.
                    levelBoard.putItem(node.posX, node.posY, null);
                    levelBoard.putItem(emptyTile.posX, emptyTile.posY, null);
                    node.posX = emptyTile.posX;
                    node.posY = emptyTile.posY;


                    // The empty tile fades out after 0.3 s over 0.2 s and is then removed from its
                    // parent.
                    emptyTile.addAction(
                            Actions.sequence(
                                    Actions.delay(0.3f),
                                    Actions.alpha(0f, 0.2f),
                                    Actions.removeActor()
                            )
                    );


                    // end0 runs only after the move action completes, putting the card back on the
                    // board at its new cell.
                    CardFlipEndRunnable end0 = new CardFlipEndRunnable(this, node, toX, toY);

                    //移入空的位置,加入到元素层
                    node.addAction(
                            Actions.sequence(
                                    Actions.delay(0.15f),
                                    AccountManager.moveTo(
                                            p2.x,
                                            p2.y,
                                            500,
                                            0.5f,
                                            null
                                    ),
                                    Actions.run(end0)
                            )
                    );

                }
            }
        }
        if (normalCards.size() > 0) {
            changed = true;
            for (GameElement cardTile : normalCards) {
                GhostBarrier cardNode = (GhostBarrier) cardTile;
                // Promoted to hp 2, so the next execute relocates this card.
                cardNode.hp = 2;
                SpineActor spine = ((GhostElement) cardNode.view).spine;
                spine.skeleton.setToSetupPose();
                spine.animState.setAnimation(0, "idle", true);
            }
        }
        if (changed) {
            // The 0.8 s delay outlasts the 0.5 s fade of the empty tiles; stepIndex then takes
            // this step's priority and the chain continues.
            game.addAction(Actions.delay(0.8f, Actions.run(new Runnable() {
                @Override
                public void run() {
                    levelBoard.stepIndex = priority;
                    finisher.nextCallback(hint);
                }
            })));
        } else {
            finisher.nextCallback(hint);
        }
    }
}
