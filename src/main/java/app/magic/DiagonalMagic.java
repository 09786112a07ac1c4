/*
 * Finds the cells along one diagonal ray from the element, chosen by the MagicType passed in, and
 * plays a colour-tinted diagonal explosion. collectCells steps one to nine cells out in a fixed
 * direction and keeps each step that LevelBoard.isInRange accepts for the visible window. Nothing
 * blocks the ray, so it passes over any element on the way. getMagicType reports the same type,
 * and playEffect picks the matching sprite from it.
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

import board.ColorElement;
import board.GameElement;
import board.LevelBoard;
import board.Magic;

public class DiagonalMagic extends Magic {
    /**
     * Only directLT, directRT, directLB and directRB give collectCells a direction; any other
     * value leaves its list empty.
     */
    public MagicType type;

    public DiagonalMagic(MagicType magicType) {
        this.type = magicType;
    }

    @Override // board.Magic
    public List<GridPoint2> collectCells(Map<GridPoint2, GameElement> map, GameElement gameElement, LevelBoard levelBoard) {
        ArrayList arrayList = new ArrayList(9);
        int i = gameElement.posX;
        int i2 = gameElement.posY;
        if (this.type == MagicType.directLT) {
            // LT steps x down and y up, RT steps both up, LB both down, and RB x up and y down,
            // one cell per step. Out-of-range steps are skipped rather than ending the loop, so
            // there are always nine tries whatever the window. Example: directLB from (4,6) tries
            // (3,5), (2,4) and so on to (-5,-3).
            for (int i3 = 1; i3 <= 9; i3++) {
                int i4 = i - i3;
                int i5 = i2 + i3;
                if (LevelBoard.isInRange(i4, i5, levelBoard.scrollX, levelBoard.visibleEndX, levelBoard.scrollY, levelBoard.visibleEndY)) {
                    BoardGrid.addCell(i4, i5, arrayList);
                }
            }
        } else if (this.type == MagicType.directRT) {
            for (int i6 = 1; i6 <= 9; i6++) {
                int i7 = i + i6;
                int i8 = i2 + i6;
                if (LevelBoard.isInRange(i7, i8, levelBoard.scrollX, levelBoard.visibleEndX, levelBoard.scrollY, levelBoard.visibleEndY)) {
                    BoardGrid.addCell(i7, i8, arrayList);
                }
            }
        } else if (this.type == MagicType.directLB) {
            for (int i9 = 1; i9 <= 9; i9++) {
                int i10 = i - i9;
                int i11 = i2 - i9;
                if (LevelBoard.isInRange(i10, i11, levelBoard.scrollX, levelBoard.visibleEndX, levelBoard.scrollY, levelBoard.visibleEndY)) {
                    BoardGrid.addCell(i10, i11, arrayList);
                }
            }
        } else if (this.type == MagicType.directRB) {
            for (int i12 = 1; i12 <= 9; i12++) {
                int i13 = i + i12;
                int i14 = i2 - i12;
                if (LevelBoard.isInRange(i13, i14, levelBoard.scrollX, levelBoard.visibleEndX, levelBoard.scrollY, levelBoard.visibleEndY)) {
                    BoardGrid.addCell(i13, i14, arrayList);
                }
            }
        }
        return arrayList;
    }

    @Override // board.Magic
    public MagicType getMagicType() {
        return this.type;
    }

    @Override // board.Magic
    public void playEffect(Vector2 vector2, ElementType elementType, Stage stage) {
        EffectActor effectActor;
        GameElement gameElement = this.element;
        // Nothing is drawn unless the attached element is a ColorElement; the sprite's colour code
        // is read from that element, not from the elementType argument.
        if (gameElement instanceof ColorElement) {
            ElementType colorType = ((ColorElement) gameElement).getElementType();
            if (this.type == MagicType.directLT) {
                effectActor = new EffectActor("game/eleDirect", colorType.code, "explodeLT");
            } else if (this.type == MagicType.directRT) {
                effectActor = new EffectActor("game/eleDirect", colorType.code, "explodeRT");
            } else if (this.type == MagicType.directLB) {
                effectActor = new EffectActor("game/eleDirect", colorType.code, "explodeLB");
            } else {
                effectActor = this.type == MagicType.directRB ? new EffectActor("game/eleDirect", colorType.code, "explodeRB") : null;
            }
            effectActor.setPosition(vector2.x, vector2.y);
            stage.addActor(effectActor);
        }
    }

    @Override // board.Magic
    public void playSound() {
        SoundManager.playSound("game/sound.magic.horizontal");
    }
}
