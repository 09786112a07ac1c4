/*
 * Represents one background cell of the board at a column and row, placed at column and row times
 * the cell size. It shows one of two tile images in a checkerboard, or nothing for a blank cell.
 * Its edge flags are set by updateEdges from the level data's elements layer. They mark the sides
 * and corners that touch the board or visible-area bounds or a blank neighbour.
 */
package board;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.resource.UiUtils;
import app.game.view.GameView;

public class TileActor extends Actor {

    public static final String blankImageName = ElementType.blank.imageName;

    /** column in the map. */
    public int column;

    /** row in the map. */
    public int row;

    public LevelBoard map;

    public boolean blank;

    /** image to display. */
    public TextureRegion image;

    // true where the neighbour in that direction lies outside the board or is blank
    public boolean topEdge;
    public boolean bottomEdge;
    public boolean leftEdge;
    public boolean rightEdge;

    public boolean topLeftEdge;
    public boolean topRightEdge;
    public boolean bottomLeftEdge;
    public boolean bottomRightEdge;

    public TileActor(int _column, int _row, boolean _blank, GameView view) {
        column = _column;
        row = _row;
        blank = _blank;
        map = view.board;

        setWidth(GameElement.cellWidth);
        setHeight(GameElement.cellHeight);

        UiUtils.centerOrigin(this);

        setX(column * GameElement.cellWidth);
        setY(row * GameElement.cellHeight);
        // Edges are computed against the full board here, so view.board and its levelData must
        // already be set.
        updateEdges(true);

        if(blank){
            image = UiUtils.getRegion(blankImageName);
        }else{
            // Images alternate by parity: cell (1,1) sums to 2 and gets tile0, while cell (2,3)
            // sums to 5 and gets tile0_.
            if((column + row)%2==0){
                image = UiUtils.getRegion("element/tile0");
            }else{
                image = UiUtils.getRegion("element/tile0_");
            }
        }
    }

    public void draw(Batch batch, float parentAlpha) {
        // Blank cells load an image but draw nothing.
        if(!blank){
            // blend with parent
            Color color = getColor();
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

            batch.draw(image, getX(),getY(),GameElement.cellWidth,GameElement.cellHeight);
        }
    }

    public final boolean isBlankType(String type){
    	// dropableBlank counts as blank too. A null type gives false because equals on the code
    	// returns false for null.
    	return ElementType.blank.code.equals(type) || ElementType.dropableBlank.code.equals(type);
    }
    
    /**
     * With init, bounds are the full board (0..sizeX-1, 0..sizeY-1); otherwise they are
     * scrollX/scrollY up to visibleEndX-1/visibleEndY-1. With sizeY 9, row 8 is a top edge at
     * init. A corner is an edge when either of its sides is at a bound or the diagonal cell is
     * blank.
     */
    public void updateEdges(boolean init){
        // Each neighbour's type is read before the bound test, so cells on a bound look up a
        // position one step outside. The || then ignores that value, because the bound alone makes
        // the edge.
        String topType = map.levelData.getLayerValue(column, row + 1, "elements");
        topEdge = row >= (init ? map.sizeY : map.visibleEndY) - 1 || isBlankType(topType);

        String bottomType = map.levelData.getLayerValue(column, row - 1, "elements");
        // Outside init the lower bound is the scroll offset: with scrollY 2, row 2 is a bottom
        // edge even when row 1 holds an element.
        bottomEdge = row <= (init ? 0 : map.scrollY) || isBlankType(bottomType);

        String leftType = map.levelData.getLayerValue(column - 1, row, "elements");
        leftEdge = column <= (init ? 0 : map.scrollX) || isBlankType(leftType);

        String rightType = map.levelData.getLayerValue(column + 1, row, "elements");
        // visibleEndX is exclusive: with visibleEndX 6, column 5 is a right edge.
        rightEdge = column >= (init ? map.sizeX : map.visibleEndX) - 1 || isBlankType(rightType);

        String topLeftType = map.levelData.getLayerValue(column - 1, row + 1, "elements");
        topLeftEdge = column <= (init ? 0 : map.scrollX) || row >= (init ? map.sizeY : map.visibleEndY) - 1 || isBlankType(topLeftType);

        String topRightType = map.levelData.getLayerValue(column + 1, row + 1, "elements");
        topRightEdge = column >= (init ? map.sizeX : map.visibleEndX) - 1 || row >= (init ? map.sizeY : map.visibleEndY) - 1 || isBlankType(topRightType);

        String bottomLeftType = map.levelData.getLayerValue(column - 1, row - 1, "elements");
        bottomLeftEdge = column <= (init ? 0 : map.scrollX) || row <= (init ? 0 : map.scrollY) || isBlankType(bottomLeftType);

        String bottomRightType = map.levelData.getLayerValue(column + 1, row - 1, "elements");
        bottomRightEdge = column >= (init ? map.sizeX : map.visibleEndX) - 1 || row <= (init ? 0 : map.scrollY) || isBlankType(bottomRightType);

    }

}
