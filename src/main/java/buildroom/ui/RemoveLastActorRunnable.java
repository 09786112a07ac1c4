/*
 * Removes an actor only if its recorded index is still the last slot of the children array when
 * the runnable runs.
 */
package buildroom.ui;

import cn.lorrolix.buildroom.ui.BuildRoomPanel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;

public class RemoveLastActorRunnable implements Runnable {
    public final int index;
    public final SnapshotArray children;
    public final Actor actor;

    public RemoveLastActorRunnable(BuildRoomPanel buildRoom, int i, SnapshotArray snapshotarray, Actor actor1) {
        this.index = i;
        this.children = snapshotarray;
        this.actor = actor1;
    }

    @Override
    public void run() {
        // With 5 children, index 4 removes the actor, but if a sixth child was added first,
        // nothing happens.
        if (this.index == this.children.size - 1) {
            this.actor.remove();
        }
    }
}
