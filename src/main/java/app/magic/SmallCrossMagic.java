/*
 * Finds the four cells that share an edge with the element and plays a small-cross explosion and
 * sound. collectCells adds the left, right, y-1 and y+1 neighbours in that order, each only if it
 * is inside the window bound on its side. isBlocking is never consulted, and the element's own
 * cell is left out.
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

public class SmallCrossMagic extends Magic {
    @Override // board.Magic
    public List<GridPoint2> collectCells(Map<GridPoint2, GameElement> map, GameElement gameElement, LevelBoard levelBoard) {
        // Capacity 4 matches the most cells this can add. Example: element (0,5) with scrollX 0
        // loses its left neighbour and returns three cells, provided the other bounds allow them.
        ArrayList arrayList = new ArrayList(4);
        int i = gameElement.posX;
        int i2 = gameElement.posY;
        int i3 = i - 1;
        if (i3 >= levelBoard.scrollX) {
            BoardGrid.addCell(i3, i2, arrayList);
        }
        int i4 = i + 1;
        if (i4 < levelBoard.visibleEndX) {
            BoardGrid.addCell(i4, i2, arrayList);
        }
        int i5 = i2 - 1;
        if (i5 >= levelBoard.scrollY) {
            BoardGrid.addCell(i, i5, arrayList);
        }
        int i6 = i2 + 1;
        if (i6 < levelBoard.visibleEndY) {
            BoardGrid.addCell(i, i6, arrayList);
        }
        return arrayList;
    }

    @Override // board.Magic
    public MagicType getMagicType() {
        return MagicType.smallCross;
    }

    @Override // board.Magic
    public void playEffect(Vector2 vector2, ElementType elementType, Stage stage) {
        EffectActor effectActor = new EffectActor("game/smallCross", "explode");
        effectActor.setPosition(vector2.x, vector2.y);
        stage.addActor(effectActor);
    }

    @Override // board.Magic
    public void playSound() {
        SoundManager.playSound("game/sound.magic.horizontal");
    }
}
