/*
 * Finds the eight cells around the element, the 3x3 block minus its centre, and plays a bomb
 * explosion there. collectCells adds the posY+1 row first, then the two side cells, then the
 * posY-1 row, each from left to right. No isBlocking test is made, so blockers neither stop nor
 * shield any of them.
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

import app.resource.SoundManager;

import board.GameElement;
import board.LevelBoard;
import board.Magic;

public class GridMagic extends Magic {
    @Override // board.Magic
    public List<GridPoint2> collectCells(Map<GridPoint2, GameElement> map, GameElement gameElement, LevelBoard levelBoard) {
        ArrayList arrayList = new ArrayList(9);
        int i = gameElement.posX;
        int i2 = gameElement.posY;
        // Each test checks only the window bound on the side the offset moves toward: x-1 against
        // scrollX, x+1 against visibleEndX, y+1 against visibleEndY and y-1 against scrollY.
        // Example: element (0,0) with scrollX and scrollY 0 keeps only (0,1), (1,1) and (1,0),
        // three cells.
        int i3 = i - 1;
        if (i3 >= levelBoard.scrollX) {
            int i4 = i2 + 1;
            if (i4 < levelBoard.visibleEndY) {
                BoardGrid.addCell(i3, i4, arrayList);
            }
        }
        if (i >= levelBoard.scrollX) {
            int i5 = i2 + 1;
            if (i5 < levelBoard.visibleEndY) {
                BoardGrid.addCell(i, i5, arrayList);
            }
        }
        int i6 = i + 1;
        if (i6 < levelBoard.visibleEndX) {
            int i7 = i2 + 1;
            if (i7 < levelBoard.visibleEndY) {
                BoardGrid.addCell(i6, i7, arrayList);
            }
        }
        // The side cells test posY against visibleEndY only, so both are skipped if posY itself is
        // at or past that bound.
        if (i3 >= levelBoard.scrollX && i2 < levelBoard.visibleEndY) {
            BoardGrid.addCell(i3, i2, arrayList);
        }
        if (i6 < levelBoard.visibleEndX && i2 < levelBoard.visibleEndY) {
            BoardGrid.addCell(i6, i2, arrayList);
        }
        if (i3 >= levelBoard.scrollX) {
            int i8 = i2 - 1;
            if (i8 >= levelBoard.scrollY) {
                BoardGrid.addCell(i3, i8, arrayList);
            }
        }
        if (i >= levelBoard.scrollX) {
            int i9 = i2 - 1;
            if (i9 >= levelBoard.scrollY) {
                BoardGrid.addCell(i, i9, arrayList);
            }
        }
        if (i6 < levelBoard.visibleEndX) {
            int i10 = i2 - 1;
            if (i10 >= levelBoard.scrollY) {
                BoardGrid.addCell(i6, i10, arrayList);
            }
        }
        return arrayList;
    }

    @Override // board.Magic
    public MagicType getMagicType() {
        return MagicType.grid;
    }

    @Override // board.Magic
    public void playEffect(Vector2 vector2, ElementType elementType, Stage stage) {
        // A single actor is added for the whole block, unlike the per-band sprites of the cross
        // patterns.
        EffectActor effectActor = new EffectActor("game/boosterBomb", "explode");
        effectActor.setPosition(vector2.x, vector2.y);
        stage.addActor(effectActor);
    }

    @Override // board.Magic
    public void playSound() {
        SoundManager.playSound("game/sound.magic.grid");
    }
}
