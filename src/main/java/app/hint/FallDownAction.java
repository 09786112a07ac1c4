/*
 * Pipeline step that drops a two-by-two square down its columns into empty space. It scans the
 * Animation2 pieces, finds the first square leader with empty cells in both its columns below it,
 * and moves its four cells down by that many rows in the board grid. The leader animates the drop,
 * and when that ends the connector's onBegin is called rather than the step callback. If nothing
 * can fall, the chain continues at once through callback.nextCallback.
 */
package app.hint;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Map;

import app.barrier.Animation2;
import app.game.view.GameView;
import app.resource.GameUtils;
import app.dailycheckin.TaskCallback;
import board.GameElement;

public class FallDownAction extends ActionBase {

    public FallDownAction(GameView view) {
        super(view);
        this.priority = 2750;
    }

    @Override
    public void execute(Map<String, Object> context, TaskCallback callback) {
        // fall down item
        var elements = this.board.matchFinder.findAll(Animation2.class);
        FallTarget fall = null;
        for (var item : elements) {
            var cast2 = (Animation2) item;
            // Only a square's leader (its bottom-left cell) falls, and not from row 0.
            if (cast2.grouped && cast2.posY >= 1) {
                // 从起始高度开始，取得所有下落数目，在彻底搜索不到后 移动
                int y = item.posY - 1;
                int fallCount = 0;
                // This counts the empty rows under the square, and both of its columns must be
                // free. For example, with the leader at row 5, rows 4 and 3 empty, and row 2
                // occupied, fallCount ends at 2.
                while (y >= 0) {
                    var cell = this.board.getItem(item.posX, y);
                    var cellNext = this.board.getItem(item.posX + 1, y);
                    if (cell == null && cellNext == null) {
                        fallCount++;
                        y--;
                    } else {
                        break;
                    }
                }
                if (fallCount > 0) {
                    fall = new FallTarget();
                    fall.target = cast2;
                    fall.fallDistance = fallCount;
                    // Only the first square that can fall is handled on each run.
                    break;
                }
            }
        }
        if (fall != null) {
            final FallTarget fallX = fall;
            var element = fall.target;

            var runnable = new Runnable() {
                @Override
                public void run() {
                    FallDownAction.this.connector.onBegin();
                 }
            };

            int column = element.posX;
            int row = element.posY;
            // fromRow is the landing row: row 5 with a fall of 2 gives row 3.
            int fromRow = row - fallX.fallDistance;

            // 二连方块的四个格子一起移动
            var bottomCell = this.board.getItem(column + 1, row);
            var middleCell = this.board.getItem(column, row + 1);
            var topCell = this.board.getItem(column + 1, row + 1);

            element.posY = fromRow;
            bottomCell.posY = fromRow;
            middleCell.posY = fromRow + 1;
            topCell.posY = fromRow + 1;

            // All four old cells are cleared before any new one is written. With a fall of 1, the
            // new upper row equals the old lower row, so writing first and clearing afterwards
            // would wipe out two of the moved cells.
            this.board.putItem(column, row, null);
            this.board.putItem(column + 1, row, null);
            this.board.putItem(column, row + 1, null);
            this.board.putItem(column + 1, row + 1, null);

            this.board.putItem(column, fromRow, element);
            this.board.putItem(column + 1, fromRow, bottomCell);
            this.board.putItem(column, fromRow + 1, middleCell);
            this.board.putItem(column + 1, fromRow + 1, topCell);

            float fromX = column * GameElement.cellWidth;
            float fromY = row * GameElement.cellHeight;
            float toX = fromX;
            float toY = fromRow * GameElement.cellHeight;

            float dt = GameUtils.distanceRatio(fromX, fromY, toX, toY, 1000.0f);

            bottomCell.addAction(Actions.moveBy(0, -GameElement.cellHeight * fallX.fallDistance, 0));
            middleCell.addAction(Actions.moveBy(0, -GameElement.cellHeight * fallX.fallDistance, 0));
            topCell.addAction(Actions.moveBy(0, -GameElement.cellHeight * fallX.fallDistance, 0));

            // Only the leader moves over time, using dt derived from the start and end pixel
            // points with a speed argument of 1000. The run action fires once that move ends.
            element.addAction(Actions.sequence(
                    Actions.moveBy(0, -GameElement.cellHeight * fallX.fallDistance, dt),
                    Actions.run(new ChainedRunnable(this, runnable))));
        } else {
            callback.nextCallback(context);
        }
    }

    /**
     * Holds the square chosen to fall and the number of rows it drops.
     */
    public class FallTarget {
        public int fallDistance;
        public GameElement target;
    }
}
