/*
 * A magic whose blast covers only the element's own cell and which plays no sound. When it enters
 * the stage, addToStage puts a TrailGroup built around this magic at its centre position, records
 * it in grid.boosters and adds it to the stage.
 */
package app.magic;

import board.BoardGrid;

import cn.lorrolix.match3.core.enums.MagicType;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.lorrolix.roleui.TrailGroup;

import board.GameElement;
import board.LevelBoard;
import board.Magic;

public class HelpMagic extends Magic {
    public MagicType type;

    public HelpMagic() {
        super();
        this.type = MagicType.smallCross;
    }

    @Override // board.Magic
    public void addToStage(Stage stage) {
        super.addToStage(stage);
        Vector2 position = getCenterPosition();
        TrailGroup trailGroup = new TrailGroup(this);
        // Alignment 1 is Align.center in libGDX, so the trail's centre, not its corner, sits on
        // the magic's centre.
        trailGroup.setPosition(position.x, position.y, 1);
        ((List) this.grid.boosters).add(trailGroup);
        stage.addActor(trailGroup);
    }

    @Override // board.Magic
    public Magic copy() {
        return new HelpMagic();
    }

    @Override // board.Magic
    public List<GridPoint2> collectCells(Map<GridPoint2, GameElement> map, GameElement gameElement, LevelBoard levelBoard) {
        ArrayList arrayList = new ArrayList(4);
        BoardGrid.addCell(gameElement.posX, gameElement.posY, arrayList);
        return arrayList;
    }

    @Override // board.Magic
    public MagicType getMagicType() {
        return MagicType.help;
    }

    @Override // board.Magic
    public void playSound() {
    }
}
