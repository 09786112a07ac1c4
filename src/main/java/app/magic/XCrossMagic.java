/*
 * Finds the cells on both diagonals through the element, an X shape, and adds two explosion
 * sprites for it. collectCells walks nine steps out; at each step it tests all four diagonal cells
 * at that distance with LevelBoard.isInRange and adds those accepted. No isBlocking check is made,
 * and no playSound override is defined here. playEffect places the horizontal and vertical sprites
 * at vector2, rotated by 45 and -45 degrees.
 */
package app.magic;

import board.BoardGrid;

import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.MagicType;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ui.actor.EffectActor;

import board.GameElement;
import board.LevelBoard;
import board.Magic;

public class XCrossMagic extends Magic {
    @Override // board.Magic
    public List<GridPoint2> collectCells(Map<GridPoint2, GameElement> map, GameElement gameElement, LevelBoard levelBoard) {
        ArrayList arrayList = new ArrayList();
        int i = gameElement.posX;
        int i2 = gameElement.posY;
        // Cells come out interleaved by distance, not ray by ray. Example: from (4,4), step 2 adds
        // (2,6), (6,6), (2,2) and (6,2) in that order, each only when in range.
        for (int i3 = 1; i3 <= 9; i3++) {
            int i4 = i - i3;
            int i5 = i2 + i3;
            if (LevelBoard.isInRange(i4, i5, levelBoard.scrollX, levelBoard.visibleEndX, levelBoard.scrollY, levelBoard.visibleEndY)) {
                BoardGrid.addCell(i4, i5, arrayList);
            }
            int i6 = i + i3;
            if (LevelBoard.isInRange(i6, i5, levelBoard.scrollX, levelBoard.visibleEndX, levelBoard.scrollY, levelBoard.visibleEndY)) {
                BoardGrid.addCell(i6, i5, arrayList);
            }
            int i7 = i2 - i3;
            if (LevelBoard.isInRange(i4, i7, levelBoard.scrollX, levelBoard.visibleEndX, levelBoard.scrollY, levelBoard.visibleEndY)) {
                BoardGrid.addCell(i4, i7, arrayList);
            }
            if (LevelBoard.isInRange(i6, i7, levelBoard.scrollX, levelBoard.visibleEndX, levelBoard.scrollY, levelBoard.visibleEndY)) {
                BoardGrid.addCell(i6, i7, arrayList);
            }
        }
        return arrayList;
    }

    @Override // board.Magic
    public MagicType getMagicType() {
        return MagicType.xCross;
    }

    @Override // board.Magic
    public void playEffect(Vector2 vector2, ElementType elementType, Stage stage) {
        EffectActor effectActor = new EffectActor("game/eleHV", "explodeH");
        effectActor.setPosition(vector2.x, vector2.y);
        stage.addActor(effectActor);
        effectActor.setRotation(45.0f);
        EffectActor effectActor2 = new EffectActor("game/eleHV", "explodeV");
        effectActor2.setPosition(vector2.x, vector2.y);
        stage.addActor(effectActor2);
        effectActor2.setRotation(-45.0f);
    }
}
