/*
 * Minimap tile for one build room. It loads the "roomMinimap" layout and shows the room's image
 * from "roomCommon/" plus its name. The room number goes in moveLabel and the localized room name
 * in numLabel. It also keeps the room, a target class and a selected flag for its users.
 */
package buildroom.ui;

import cn.lorrolix.buildroom.entities.BuildRoomDefine;

import app.ui.ScreenBinder;
import app.resource.UiLoader;
import app.resource.UiUtils;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

/**
 * 建造场景-场景小地图
 */
public class BuildRoomMinimap extends Group {
    public ScreenBinder ui = new ScreenBinder(3);
    public BuildRoomDefine room;
    public Class targetClass;
    public boolean selected;

    public BuildRoomMinimap(BuildRoomDefine room, Class target) {
        this.room = room;
        this.targetClass = target;
        UiLoader.load(this, "roomMinimap");

        ui.bindActors(this);

        ((Image) ui.operGroup).setDrawable(UiUtils.getDrawable("roomCommon/"+this.room.getRoomName()));
        ((Label) ui.moveLabel).setText(this.room.getRoomNumber());
        ((Label) ui.numLabel).setText(LorroLix.localization.getText(this.room.getRoomNameKey()));
    }

    public String getRoomName() {
        return room.getRoomName();
    }
}
