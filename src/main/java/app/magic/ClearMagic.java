package app.magic;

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

public class ClearMagic extends Magic {
    /**
     * Covers every cell in the scrollX..visibleEndX by scrollY..visibleEndY window, ignoring
     * the map, the element and blockers. Example: a window from (0,0) to (9,9) exclusive yields 81
     * points. The capacity of 9 only presizes the list.
     */
    @Override // board.Magic
    public List<GridPoint2> collectCells(Map<GridPoint2, GameElement> map, GameElement gameElement, LevelBoard levelBoard) {
        ArrayList arrayList = new ArrayList(9);
        for (int i = levelBoard.scrollX; i < levelBoard.visibleEndX; i++) {
            for (int i2 = levelBoard.scrollY; i2 < levelBoard.visibleEndY; i2++) {
                arrayList.add(new GridPoint2(i, i2));
            }
        }
        return arrayList;
    }

    @Override // board.Magic
    public MagicType getMagicType() {
        return MagicType.clear;
    }

    @Override // board.Magic
    public void playEffect(Vector2 vector2, ElementType elementType, Stage stage) {
        EffectActor effectActor = new EffectActor("game/eleHV", "clear");
        effectActor.setPosition(vector2.x, vector2.y);
        stage.addActor(effectActor);
    }

    @Override // board.Magic
    public void playSound() {
        SoundManager.playSound("game/sound.magic.cross");
    }
}
