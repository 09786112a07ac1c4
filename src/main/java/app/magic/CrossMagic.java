/*
 * Finds the cells struck by a plus-shaped blast through the element and shows horizontal and
 * vertical explosions at one spot. collectCells runs four beams from the element's neighbours, two
 * along its row and two along its column, so the element's own cell is never added. Each beam is
 * bounded by the visible window and ends right after the first cell isBlocking reports. No
 * playSound override is defined here, so the sound comes from Magic.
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

public class CrossMagic extends Magic {
    @Override // board.Magic
    public List<GridPoint2> collectCells(Map<GridPoint2, GameElement> map, GameElement gameElement, LevelBoard levelBoard) {
        ArrayList arrayList = new ArrayList(9);
        int i = gameElement.posX;
        int i2 = gameElement.posY;
        // Example: element (2,3), window (0,0) to (8,8) exclusive, blocker at (5,3). The left beam
        // adds (1,3) and (0,3), and the right beam adds (3,3), (4,3) and (5,3). The column adds
        // (2,2) down to (2,0) and (2,4) up to (2,7), 12 cells in all.
        for (int i3 = i - 1; i3 >= levelBoard.scrollX; i3--) {
            BoardGrid.addCell(i3, i2, arrayList);
            if (isBlocking(LevelBoard.getCell(map, i3, i2))) {
                break;
            }
        }
        for (int i4 = i + 1; i4 < levelBoard.visibleEndX; i4++) {
            BoardGrid.addCell(i4, i2, arrayList);
            if (isBlocking(LevelBoard.getCell(map, i4, i2))) {
                break;
            }
        }
        int i5 = i2 - 1;
        while (i5 >= levelBoard.scrollY) {
            BoardGrid.addCell(i, i5, arrayList);
            if (isBlocking(LevelBoard.getCell(map, i, i5))) {
                break;
            }
            i5--;
        }
        int i6 = i2 + 1;
        while (i6 < levelBoard.visibleEndY) {
            BoardGrid.addCell(i, i6, arrayList);
            if (isBlocking(LevelBoard.getCell(map, i, i6))) {
                break;
            }
            i6++;
        }
        return arrayList;
    }

    @Override // board.Magic
    public MagicType getMagicType() {
        return MagicType.cross;
    }

    @Override // board.Magic
    public void playEffect(Vector2 vector2, ElementType elementType, Stage stage) {
        EffectActor effectActor = new EffectActor("game/eleHV", "explodeH");
        effectActor.setPosition(vector2.x, vector2.y);
        stage.addActor(effectActor);
        EffectActor effectActor2 = new EffectActor("game/eleHV", "explodeV");
        effectActor2.setPosition(vector2.x, vector2.y);
        stage.addActor(effectActor2);
    }
}
