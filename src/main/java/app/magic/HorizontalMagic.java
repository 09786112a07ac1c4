/*
 * Finds the cells along the element's row, out to either edge of the visible window, and plays a
 * horizontal explosion and sound. collectCells runs one beam left toward scrollX and one right
 * toward visibleEndX, skipping the element's own cell. Each beam stops right after adding the
 * first cell that isBlocking reports.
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

public class HorizontalMagic extends Magic {
    @Override // board.Magic
    public List<GridPoint2> collectCells(Map<GridPoint2, GameElement> map, GameElement gameElement, LevelBoard levelBoard) {
        ArrayList arrayList = new ArrayList(9);
        int i = gameElement.posX;
        int i2 = gameElement.posY;
        // Example: element x=3, scrollX 0, blocker at x=1. The left beam adds x=2 and x=1 and
        // never reaches x=0.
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
        return arrayList;
    }

    @Override // board.Magic
    public MagicType getMagicType() {
        return MagicType.horizontal;
    }

    @Override // board.Magic
    public void playEffect(Vector2 vector2, ElementType elementType, Stage stage) {
        EffectActor effectActor = new EffectActor("game/eleHV", "explodeH");
        effectActor.setPosition(vector2.x, vector2.y);
        stage.addActor(effectActor);
    }

    @Override // board.Magic
    public void playSound() {
        SoundManager.playSound("game/sound.magic.horizontal");
    }
}
