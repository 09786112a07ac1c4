/*
 * Moves the boss to a random free 2x2 block in the visible area. It collects every lower-left
 * corner whose four cells pass isFreeCell and picks one at random. It clears the elements in the
 * landing cells and snaps the three companion elements to their new cells. It then reparents the
 * boss onto the stage and runs a jump move to the landing cell's centre, with BossJumpMoveTask
 * updating the board at the end. If no block is free, the completion runs at once and the boss
 * stays in place.
 */
package app.hint;

import app.barrier.Animation2;
import app.element.BossBehavior;
import app.element.GhostStopTask;
import app.resource.SoundManager;
import board.GameElement;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import java.util.ArrayList;
import account.AccountManager;

/**
 * BossJumpTask - 头领跳跃，寻找新的落脚点（2x2空白位置）
 */
public class BossJumpTask implements Runnable {
    public final Animation2 bossElement;
    public final Runnable complete;
    public final BossBadSmileAction sls;

    public BossJumpTask(BossBadSmileAction bossBadSmileAction, Animation2 bossElement, Runnable complete) {
        this.sls = bossBadSmileAction;
        this.bossElement = bossElement;
        this.complete = complete;
    }

    @Override
    public void run() {

        ArrayList<GridPoint2> validPoints = new ArrayList<GridPoint2>();

        // Loops stop one short of visibleEndX and visibleEndY so x+1 and y+1 stay in range. All
        // four cells of the block must pass isFreeCell.
        for(int y = sls.board.scrollY; y < sls.board.visibleEndY-1; y++){
            for(int x = sls.board.scrollX; x < sls.board.visibleEndX-1; x++){
                GameElement item1 = this.sls.board.getItem(x, y);
                GameElement item2 = this.sls.board.getItem(x + 1, y);
                GameElement item3 = this.sls.board.getItem(x, y + 1);
                GameElement item4 = this.sls.board.getItem(x + 1, y + 1);
                if(this.sls.isFreeCell(item1) && this.sls.isFreeCell(item2) && this.sls.isFreeCell(item3) && this.sls.isFreeCell(item4)){
                    // 记录可落脚的左下角格子
                    board.BoardGrid.addCell(x, y, validPoints);
                }
            }
        }

        GridPoint2 p = null;
        if(validPoints.size() > 0){
            // MathUtils.random with inclusive bounds, e.g. 3 corners give index 0, 1 or 2.
            p = validPoints.get(MathUtils.random(0, validPoints.size()-1));
        }

        //飞机头跳跃
        if(p != null){
            SoundManager.playSound("game/sound.boss.jump");

            BossBehavior behaviour = (BossBehavior) bossElement.behavior;
            // The boss becomes active again, and GhostStopTask runs when the one-shot fly
            // animation ends.
            behaviour.active = true;
            behaviour.spine.setAnimationThen("fly", false, new GhostStopTask(behaviour));
            behaviour.spine.addAnimation(0, "idle", true, 0);
            behaviour.phase = 0;

            GridPoint2 orignal_position = new GridPoint2(bossElement.posX, bossElement.posY);
            // These three cells are used without null checks, so the boss must fill a complete 2x2
            // block.
            final GameElement ele11 = sls.board.getItem(orignal_position.x+1, orignal_position.y);
            final GameElement ele21 = sls.board.getItem(orignal_position.x, orignal_position.y+1);
            final GameElement ele31 = sls.board.getItem(orignal_position.x+1, orignal_position.y+1);

            final GameElement ele12 = sls.board.getItem(p.x, p.y);
            final GameElement ele22 = sls.board.getItem(p.x+1, p.y);
            final GameElement ele32 = sls.board.getItem(p.x, p.y+1);
            final GameElement ele42 = sls.board.getItem(p.x+1, p.y+1);
            //清空落点的四个格子
            if(ele12 != null){
                ele12.remove();
                sls.board.putItem(ele12.posX, ele12.posY, null);
            }

            if(ele22 != null){
                ele22.remove();
                sls.board.putItem(ele22.posX, ele22.posY, null);
            }
            if(ele32 != null){
                ele32.remove();
                sls.board.putItem(ele32.posX, ele32.posY, null);
            }
            if(ele42 != null){
                ele42.remove();
                sls.board.putItem(ele42.posX, ele42.posY, null);
            }

            final float targetX1= p.x * GameElement.cellWidth;
            final float targetY1= p.y * GameElement.cellHeight;
            // Actions.moveTo without a duration takes zero time, so the companions snap to their
            // new cells on the next act.
            ele11.addAction(Actions.moveTo( (p.x + 1) * GameElement.cellWidth, targetY1));
            ele21.addAction(Actions.moveTo( p.x * GameElement.cellWidth, (p.y + 1) * GameElement.cellHeight));
            ele31.addAction(Actions.moveTo( (p.x + 1) * GameElement.cellWidth, (p.y + 1) * GameElement.cellHeight));

            // The stage position is read before reparenting, so the boss starts the jump where it
            // was drawn.
            Vector2 sp = bossElement.localToStageCoordinates(new Vector2());
            Vector2 tp = sls.context.cellCenterOnStage(p.x, p.y);
            sls.context.getStage().addActor(bossElement);
            bossElement.setPosition(sp.x, sp.y);
            float jumpHeight = 400;
            float wt = 0.5f;

            // The jump ends at the landing cell centre on the stage, with height 400 and 0.5
            // passed through to createJumpMove; BossJumpMoveTask then places the boss in the grid.
            bossElement.addAction(Actions.sequence(
                    AccountManager.createJumpMove(tp.x, tp.y, jumpHeight, wt, null),
                    Actions.run(new BossJumpMoveTask(sls, p, bossElement, ele11, ele21, ele31, orignal_position, targetX1, targetY1, complete))
            ));

        }else{
            // Without a landing block, no sound or animation plays and the caller's completion
            // runs now.
            if (complete != null) {
                complete.run();
            }
        }
    }
}
