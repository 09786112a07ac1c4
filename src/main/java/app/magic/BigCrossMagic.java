/*
 * Finds the cells struck by a three-wide cross blast and plays its visuals and sound. collectCells
 * runs up to twelve straight beams outward from the element, two along each of the three rows and
 * three columns centred on it. Each beam is clipped to the board's visible window and cut short by
 * isBlocking. The bands beside the element are skipped when they fall outside that window.
 * playEffect stacks three horizontal and three vertical explosion sprites one cell apart to mirror
 * those bands.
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

public class BigCrossMagic extends Magic {
    // Sweeps the three rows and three columns around the element; each beam stops at a blocking cell.
    @Override // board.Magic
    public List<GridPoint2> collectCells(Map<GridPoint2, GameElement> map, GameElement gameElement, LevelBoard levelBoard) {
        int i;
        int i2;
        ArrayList arrayList = new ArrayList();
        // The window is inclusive of scrollX and scrollY and exclusive of visibleEndX and
        // visibleEndY; every beam below keeps to it. Example: element (4,5) on an open window
        // from (0,0) to (9,9) exclusive makes 45 visits. There are 24 along rows 4 to 6 and 21
        // along columns 3 to 5, and cells such as (3,6) are visited by both a row beam and a
        // column beam.
        int i3 = gameElement.posX;
        int i4 = gameElement.posY;
        // i is the row past the element on the visibleEndY side, and i2 and i5 are the columns on
        // either side of it; the row on the scrollY side is set later as i11.
        i = i4 + 1;
        i2 = i3 - 1;
        int i5 = i3 + 1;
        int i6 = i3;
        // Same as a for loop from posX-1 down to scrollX: the bound is tested on i6-1 before i6 is
        // stepped, so the element's own column is never added here.
        while (true) {
            int i7 = i6 - 1;
            if (i7 < levelBoard.scrollX) {
                break;
            }
            i6--;
            BoardGrid.addCell(i6, i4, arrayList);
            // Each cell goes to addCell before the blocking test, so the blocking cell itself is
            // handed over too; only cells past it are skipped.
            if (isBlocking(LevelBoard.getCell(map, i6, i4))) {
                break;
            }
        }
        for (int i8 = i3 + 1; i8 < levelBoard.visibleEndX; i8++) {
            BoardGrid.addCell(i8, i4, arrayList);
            if (isBlocking(LevelBoard.getCell(map, i8, i4))) {
                break;
            }
        }
        // The neighbouring row is swept only when it is inside the window. Its beams start one
        // column off the element because the column beam adds (posX, posY+1), so a blocker there
        // does not stop these row beams.
        if (i < levelBoard.visibleEndY) {
            for (int i9 = i3 - 1; i9 >= levelBoard.scrollX; i9--) {
                BoardGrid.addCell(i9, i, arrayList);
                if (isBlocking(LevelBoard.getCell(map, i9, i))) {
                    break;
                }
            }
            for (int i10 = i3 + 1; i10 < levelBoard.visibleEndX; i10++) {
                BoardGrid.addCell(i10, i, arrayList);
                if (isBlocking(LevelBoard.getCell(map, i10, i))) {
                    break;
                }
            }
        }
        int i11 = i4 - 1;
        // Same for the row on the scrollY side; i11 also seeds the column beams that run toward
        // scrollY.
        if (i11 >= levelBoard.scrollY) {
            for (int i12 = i3 - 1; i12 >= levelBoard.scrollX; i12--) {
                BoardGrid.addCell(i12, i11, arrayList);
                if (isBlocking(LevelBoard.getCell(map, i12, i11))) {
                    break;
                }
            }
            for (int i13 = i3 + 1; i13 < levelBoard.visibleEndX; i13++) {
                BoardGrid.addCell(i13, i11, arrayList);
                if (isBlocking(LevelBoard.getCell(map, i13, i11))) {
                    break;
                }
            }
        }
        // Column beams start at posY-1 and posY+1, so no beam ever adds the element's own cell.
        for (int i14 = i11; i14 >= levelBoard.scrollY; i14--) {
            BoardGrid.addCell(i3, i14, arrayList);
            if (isBlocking(LevelBoard.getCell(map, i3, i14))) {
                break;
            }
        }
        for (int i15 = i; i15 < levelBoard.visibleEndY; i15++) {
            BoardGrid.addCell(i3, i15, arrayList);
            if (isBlocking(LevelBoard.getCell(map, i3, i15))) {
                break;
            }
        }
        if (i5 < levelBoard.visibleEndX) {
            for (int i16 = i11; i16 >= levelBoard.scrollY; i16--) {
                BoardGrid.addCell(i5, i16, arrayList);
                if (isBlocking(LevelBoard.getCell(map, i5, i16))) {
                    break;
                }
            }
            for (int i17 = i; i17 < levelBoard.visibleEndY; i17++) {
                BoardGrid.addCell(i5, i17, arrayList);
                if (isBlocking(LevelBoard.getCell(map, i5, i17))) {
                    break;
                }
            }
        }
        // This last pair uses i11 and i as its loop counters and changes them, so it must stay
        // last. A beam placed after it that reads i11 or i would start from wherever these loops
        // stopped.
        if (i2 >= levelBoard.scrollX) {
            while (i11 >= levelBoard.scrollY) {
                BoardGrid.addCell(i2, i11, arrayList);
                if (isBlocking(LevelBoard.getCell(map, i2, i11))) {
                    break;
                }
                i11--;
            }
            while (i < levelBoard.visibleEndY) {
                BoardGrid.addCell(i2, i, arrayList);
                if (isBlocking(LevelBoard.getCell(map, i2, i))) {
                    break;
                }
                i++;
            }
        }
        return arrayList;
    }

    @Override // board.Magic
    public MagicType getMagicType() {
        return MagicType.bigCross;
    }

    @Override // board.Magic
    public void playEffect(Vector2 vector2, ElementType elementType, Stage stage) {
        // The three explodeH sprites sit at posY and one cellHeight either side, and the three
        // explodeV sprites at posX and one cellWidth either side. The vertical ones are added
        // later, so the Stage draws them above.
        EffectActor effectActor = new EffectActor("game/eleHV", "explodeH");
        effectActor.setPosition(vector2.x, vector2.y);
        stage.addActor(effectActor);
        EffectActor effectActor2 = new EffectActor("game/eleHV", "explodeH");
        effectActor2.setPosition(vector2.x, vector2.y + GameElement.cellHeight);
        stage.addActor(effectActor2);
        EffectActor effectActor3 = new EffectActor("game/eleHV", "explodeH");
        effectActor3.setPosition(vector2.x, vector2.y - GameElement.cellHeight);
        stage.addActor(effectActor3);
        EffectActor effectActor4 = new EffectActor("game/eleHV", "explodeV");
        effectActor4.setPosition(vector2.x, vector2.y);
        stage.addActor(effectActor4);
        EffectActor effectActor5 = new EffectActor("game/eleHV", "explodeV");
        effectActor5.setPosition(vector2.x + GameElement.cellWidth, vector2.y);
        stage.addActor(effectActor5);
        EffectActor effectActor6 = new EffectActor("game/eleHV", "explodeV");
        effectActor6.setPosition(vector2.x - GameElement.cellWidth, vector2.y);
        stage.addActor(effectActor6);
    }

    @Override // board.Magic
    public void playSound() {
        SoundManager.playSound("game/sound.magic.cross");
    }
}
