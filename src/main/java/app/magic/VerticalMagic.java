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

public class VerticalMagic extends Magic {
    /**
     * Two beams run along the element's column, excluding its own cell. Each ends at scrollY or
     * visibleEndY, or right after visiting the first blocking cell. Example: element y=5,
     * visibleEndY 9, blocker at y=7. The upward beam visits 6 and 7 and never reaches 8.
     */
    @Override // board.Magic
    public List<GridPoint2> collectCells(Map<GridPoint2, GameElement> map, GameElement gameElement, LevelBoard levelBoard) {
        ArrayList arrayList = new ArrayList(9);
        int i = gameElement.posX;
        int i2 = gameElement.posY;
        for (int i3 = i2 - 1; i3 >= levelBoard.scrollY; i3--) {
            BoardGrid.addCell(i, i3, arrayList);
            if (isBlocking(LevelBoard.getCell(map, i, i3))) {
                break;
            }
        }
        for (int i4 = i2 + 1; i4 < levelBoard.visibleEndY; i4++) {
            BoardGrid.addCell(i, i4, arrayList);
            if (isBlocking(LevelBoard.getCell(map, i, i4))) {
                break;
            }
        }
        return arrayList;
    }

    @Override // board.Magic
    public MagicType getMagicType() {
        return MagicType.vertical;
    }

    @Override // board.Magic
    public void playEffect(Vector2 vector2, ElementType elementType, Stage stage) {
        EffectActor effectActor = new EffectActor("game/eleHV", "explodeV");
        effectActor.setPosition(vector2.x, vector2.y);
        stage.addActor(effectActor);
    }

    @Override // board.Magic
    public void playSound() {
        SoundManager.playSound("game/sound.magic.horizontal");
    }
}
