/*
 * Scores tiles by whether they lie on the path a goal piece will fall along. Each call adds to the
 * base score 200 when isOnGoalPath holds and 400 for a non-special block; group scoring also gives
 * helpers 100. Because isOnGoalPath rejects every BlockElement, a tile gets at most one of the 200
 * and 400 bonuses. Fall data comes from the board's scoreBoard and the static TaggedCallback path
 * helpers.
 */
package app.game.scoring;

import app.barrier.BlockElement;
import app.barrier.HelperElement;
import app.dailycheckin.TaggedCallback;
import app.ui.MenuViews;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.math.GridPoint2;

import app.slot.Position;
import app.slot.Slot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import board.GameElement;
import board.LevelBoard;

/**
 * 目标路径积分策略
 * 
 * 判定块是否在目标物的下落路径上
 * 如果在，加额外分数
 */
public class GoalPathScorer extends BaseScorer {
    /**
     * The board's scoreBoard; its contextHolder, zqHolder and sourceContext are read as point maps
     * in isOnGoalPath.
     */
    public MenuViews board2;

    public GoalPathScorer(LevelBoard board) {
        super(board);
        board2 = board.scoreBoard;
    }

    @Override
    public int scoreTile(GameElement tile, GroupHolder group) {
        int score = baseScore(tile);

        if(isOnGoalPath(tile)) {
            // 在目标路径上的块 +200
            score += 200;
        }

        // 非特殊的阻挡块 +400
        if(tile instanceof BlockElement && !tile.isSpecial()){
            score += 400;
        }

        return score;
    }

    @Override
    public int scoreTileInGroup(GameElement tile, ScoringContext context) {
        int score = baseScore(tile);

        // 辅助块 +100 基础分 
        if (tile instanceof HelperElement) {
            score += 100;
        }

        if(isOnGoalPath(tile)) {
            // 在目标路径上的块 +200
            score += 200;
        }

        // 非特殊的阻挡块 +400
        if(tile instanceof BlockElement && !tile.isSpecial()){
            score += 400;
        }
        return score;
    }

    /**
     * 判断块是否在目标路径上
     */
    public boolean isOnGoalPath(GameElement tile) {
        if(tile instanceof BlockElement){
            return false;
        }

        ArrayList<GameElement> sList = (ArrayList<GameElement>) board.matchFinder
                .findElements(ElementType.goal.code);

        // With no goal on the board, a tile qualifies only if it sits on a visible slot listing
        // goal among its types. The scan starts at the scroll offsets and ends at visibleEndY
        // and visibleEndX as absolute indices.
        if (sList.size() <= 0) {

            // 棋盘上没有 goal 时，检查该块是否为 goal 的生成位置
            for (int i = board.scrollY; i < board.visibleEndY; i++) {

                for (int j = board.scrollX; j < board.visibleEndX; j++) {

                    // getSlot takes the column j before the row i.
                    Slot s = board.inputController.getSlot(j,i);
                    if(s != null && s.elements != null && s.elements.contains(ElementType.goal.code)){
                        if(tile.posX == s.x && tile.posY == s.y){
                          return true;
                        }
                    }

                }
            }
            return false;

        }

        // 构建目标点
        GridPoint2 destPoint = new GridPoint2(tile.posX, tile.posY);

        for (GameElement se : sList) {
            // A goal whose cell is busy is skipped and can't make a tile qualify.
            if(board.inputController.isBusy(se.posX, se.posY)){
                continue;
            }

            GridPoint2 d = TaggedCallback
                    .findNextDropPoint(
                            new GridPoint2(se.posX, se.posY), board2, board);

            // A goal that can't fall further still counts a tile when an entry in contextHolder or
            // zqHolder has the goal's position as value and the tile's position as key; only the
            // first matching key in each map's iteration order is compared.
            if (d == null) {
                // 目标无法继续下落：查找映射到目标当前位置的点
                GridPoint2 froupp = new GridPoint2(se.posX, se.posY);
                GridPoint2 froup = null;
                 Map<GridPoint2, GridPoint2> map = (Map<GridPoint2, GridPoint2>) board2.contextHolder;
                List<GridPoint2> list= new java.util.ArrayList<GridPoint2>();
                for(GridPoint2 key:map.keySet()){
                    GridPoint2 v = map.get(key);
                    if(v.equals(froupp)){
                        froup = key;
                        break;
                    }
                } 

                GridPoint2 froupp2 = new GridPoint2(se.posX, se.posY);
                GridPoint2 froup2 = null;
                Map<GridPoint2, GridPoint2> zqMap = (Map<GridPoint2, GridPoint2>) board2.zqHolder;
                for(GridPoint2 key:zqMap.keySet()){
                    GridPoint2 v = zqMap.get(key);
                    if(v.equals(froupp2)){
                        froup2 = key;
                        break;
                    }
                }

                if(froup != null && froup.equals(destPoint)){
                    return true;
                }

                if(froup2 != null && froup2.equals(destPoint)){
                    return true;
                } 

            } else {

                // 收集路径
                List<GridPoint2> path = (ArrayList<GridPoint2>)TaggedCallback
                        .collectPath(new GridPoint2(se.posX, se.posY), board2,
                                board);

                // On the path, the tile qualifies unless its feeding source is busy: the source is
                // the first Position listed for this point in sourceContext that is not animating
                // and whose elements layer holds a non-blank value. With no such source the tile
                // qualifies outright; a busy source moves on to the next goal.
                if (path.contains(destPoint)) {
                    // 查找该位置的第一个非空来源块，若来源块正忙则跳过

                    GridPoint2 froup = null;

                    List<Position> list =  (List<Position>) ((Map) board2.sourceContext).get(destPoint);
                    if(list != null){
                        for(Position p:list){
                            if(!p.animate){
                                String type1 = board.levelData.getLayerValue(p.x, p.y, "elements");
                                if(type1 != null && !ElementType.blank.code.equals(type1)){
                                    froup = new GridPoint2(p.x, p.y);
                                    break;
                                } 
                            } 
                        }
                    }
                    if((froup !=null) && board.inputController.isBusy(froup.x, froup.y)){
                      continue;
                    } 
                    return true;
                }

            }

        }

        return false;
    }

}
