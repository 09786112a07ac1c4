/*
 * Group that loads the "roomMinimap2" layout and binds its views into a RoomItemView holder.
 */
package buildroom.ui;

import com.badlogic.gdx.scenes.scene2d.Group;

import app.ui.RoomItemView;
import app.resource.UiLoader;

public class SecondaryRoomMinimap extends Group {
    public RoomItemView ui = new RoomItemView(0);

    public SecondaryRoomMinimap() {
        UiLoader.load(this, "roomMinimap2");
        ui.bindViews(this);
    }
}
