/*
 * Lands a flying board actor on the covering layer. It puts the actor at the centre of the cell
 * where elementBoss sits and registers it under that cell in the layer's actor map. It then plays
 * a one-shot landing animation followed by a looping idle and runs the final callback. The
 * FreezeEffect is used only to reach the covering layer through its context.
 */
package app.hint;

import app.ui.actor.SpineActor;
import board.BoardActor;
import board.GameElement;
import board.layers.CoveringLayer;
import com.badlogic.gdx.math.GridPoint2;
import java.util.Map;

/**
 * FlyArrivalTask - 飞行结束后，把角色放回覆盖层上元素所在的格子，并播放落地动画
 */
public class FlyArrivalTask implements Runnable {

    public final GameElement elementBoss;
    public final BoardActor bossActor;
    public final Runnable finalComplete;
    public final FreezeEffect finalCheckoutService;

    public FlyArrivalTask(FreezeEffect s, GameElement elementBoss, BoardActor actorBoss, Runnable f2) {
        this.finalCheckoutService = s;
        this.elementBoss = elementBoss;
        this.bossActor = actorBoss;
        this.finalComplete = f2;
    }

    @Override
    public void run() {
        CoveringLayer covering = finalCheckoutService.context.covering;
        int x = elementBoss.posX;
        int y = elementBoss.posY;
        BoardActor actor = bossActor;
        // 按格子中心放到覆盖层上
        actor.gridX = x;
        actor.gridY = y;
        // The actor is centered in the cell, e.g. cell (2,3) gives (2.5*cellWidth,
        // 3.5*cellHeight).
        actor.setX((x + 0.5F) * GameElement.cellWidth);
        actor.setY((y + 0.5F) * GameElement.cellHeight);
        ((Map) covering.actorsByCell).put(new GridPoint2(x, y), actor);
        covering.addActor(actor);

        SpineActor spine = bossActor;
        spine.setAnimation("flyEnd", false);
        spine.addAnimation(0, "idle", true, 0);

        if (finalComplete != null) {
            finalComplete.run();
        }
    }
}
