/*
 * Reverts a build step on screen. It restores the info panel and buttons, hides progress and plays
 * the cancel sound. It then removes the step's actor, shows the actor a Replace step had hidden,
 * and re-enables touch.
 */
package buildroom.ui;

import cn.lorrolix.buildroom.entities.BuildStepDefine;
import cn.lorrolix.buildroom.ui.BuildRoomPanel;

import app.resource.SoundManager;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class RemoveBuildStepActorRunnable implements Runnable {
    public final BuildRoomPanel buildRoom;
    public final BuildStepDefine define;

    public RemoveBuildStepActorRunnable(BuildRoomPanel buildRoom, BuildStepDefine bstd) {
        this.buildRoom = buildRoom;
        this.define = bstd;
    }

    @Override
    public void run() {
        BuildRoomPanel.toggleInfoPanel(this.buildRoom, true);
        BuildRoomPanel.toggleButtons(this.buildRoom, true);
        this.buildRoom.setProgressGroupVisible(false);
        SoundManager.playSound("build/sound.build.cancel");
        // Step actors are named by the decimal id, so id 12 looks for "12". A missing actor is
        // skipped.
        Actor actor = buildRoom.findActor("" + define.getId());
        if (actor != null) {
            actor.remove();
        }
        // A replacing step hid the original actor; show it again
        if ("Replace".equals(define.getResourceType())) {
            // For a Replace step, the hidden actor is looked up by the step's replaceId.
            Actor replaced = buildRoom.findActor(define.getReplaceId());
            if (replaced != null) {
                replaced.setVisible(true);
            }
        }
        // Touch is re-enabled last, after the scene has been restored.
        this.buildRoom.setCanTouch(true);
    }
}
