/*
 * Carries out the boss's doBad on the board. For each cell stored in board.spawnPoints, it creates
 * an element of board.targetElement and launches it from a point near the boss. It empties the
 * board cell while the element flies and fades out the element that was there. A configured action
 * moves the new element to the cell centre, and its end runnable puts the element back into the
 * element group and the board. After the loop it clears the stored cells and type, hides the
 * markers and plays a sound. BigBossBadAction schedules it only after checking that both fields
 * are set.
 */
package app.hint;

import app.resource.PreferencesUtil;
import app.resource.SoundManager;
import app.ui.actor.SpineActor;
import board.GameElement;
import cn.lorrolix.roleui.BossSpineActor;
import cn.lorrolix.match3.core.enums.ElementType;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import java.util.HashMap;
import level.factory.ElementFactory;

/**
 * Holds the owning action to reach its board, context, boss state and UI.
 */
public class BigBossDoBadTask implements Runnable {
    public final BigBossBadAction domain;

    public BigBossDoBadTask(BigBossBadAction domain) {
        this.domain = domain;
    }

    @Override
    public void run() {
        for (int i = 0; i < this.domain.board.spawnPoints.size(); i++) {
            GridPoint2 gridPoint2 = this.domain.board.spawnPoints.get(i);
            // Lower-left pixel corner of the cell, e.g. cell (2,3) gives (2*cellWidth,
            // 3*cellHeight); the landing runnable places the element here.
            final float boardX = (gridPoint2.x) * GameElement.cellWidth;
            final float boardY = (gridPoint2.y) * GameElement.cellHeight;
            // 原目标格子位置
            Actor ele = this.domain.board.getItem(gridPoint2.x, gridPoint2.y);

            // 创建元素
            ElementType type = this.domain.board.targetElement;
            HashMap<String, String> args = new HashMap<String, String>();
            args.put("elements", type.code);
            // The created element reads its type code from the "elements" key.
            final GameElement element = ElementFactory.createElement(gridPoint2.x, gridPoint2.y, args, this.domain.context);

            // 从头领位置发射出来
            BossSpineActor actor = this.domain.bigBossState.getBossActor();
            // The launch point is the offset (-120,10) in the boss spine's local space, converted
            // to the stage; without a boss actor it is the stage origin.
            Vector2 coord2 = actor != null ? ((SpineActor)(actor.bossHolder.spine)).localToStageCoordinates(new Vector2(-120, 10)): new Vector2();

            Vector2 startPoints = this.domain.context.cellCenterOnStage(element.posX, element.posY);
            // Alignment 1 is libGDX Align.center, so the element is centered on the launch point.
            element.setPosition(coord2.x, coord2.y, 1);
            this.domain.context.getStage().addActor(element);
            // The old actor was fetched above, so this only empties the cell during the flight.
            this.domain.board.putItem(element.posX, element.posY, null);

            // The replaced element fades out over 0.2 seconds and then leaves the stage.
            if(ele != null){
                ele.addAction(Actions.sequence(
                        Actions.alpha(0, 0.2f),
                        Actions.removeActor()
                ));
            }

            // Runs when the flight action ends: it snaps the element to the cell corner, moves it
            // from the stage into the element group and registers it on the board.
            final Runnable finalCheckoutService = new Runnable() {
                @Override
                public void run() {
                    element.setPosition(boardX, boardY);
                    domain.context.elementGroup.addElement(element);
                    domain.context.board.putItem(element.posX, element.posY, element);
                }
            };

            HashMap<String, Object> config = new HashMap<String, Object>();
            config.put("mt.x", startPoints.x);
            config.put("mt.y", startPoints.y);
            config.put("r.runnable", finalCheckoutService);

            // The named action script reads the move target from mt.x/mt.y and calls r.runnable
            // when it finishes.
            PreferencesUtil.runAction(element, "action_element/BossDoBad", config);
        }

        // Each landing runnable has already captured its own element, so clearing the shared
        // fields here does not affect flights still running.
        this.domain.board.targetElement = null;
        this.domain.board.spawnPoints = null;

        //清除预警标记
        this.domain.ui.spawnMarkers.showPoints(null);

        SoundManager.playSound("game/sound.boss.dobad");

    }
}
