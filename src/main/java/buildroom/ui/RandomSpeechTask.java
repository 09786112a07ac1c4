/*
 * Runnable that makes the given role say one of RoleActor.speeches, chosen uniformly at random,
 * with 2.5 as the duration argument. Both bounds of MathUtils.random are inclusive, hence length -
 * 1.
 */
package buildroom.ui;

import cn.lorrolix.buildroom.ui.BuildRoomPanel;

import com.badlogic.gdx.math.MathUtils;

import role.RoleActor;

public class RandomSpeechTask implements Runnable {
    public final RoleActor speaker;

    public RandomSpeechTask(BuildRoomPanel dialog, RoleActor speaker) {
        this.speaker = speaker;
    }

    @Override
    public void run() {
        this.speaker.say(RoleActor.speeches[MathUtils.random(0, RoleActor.speeches.length - 1)], 2.5F);
    }
}
