/*
 * Builds a 120 by 160 actor named after its define id, with the define's spine centred on its
 * bottom edge and looping idle. A drag listener moves it with the finger and runs the optional
 * touch and position tasks around the drag. say and showTip share one bubble.
 */
package role;

import buildroom.ui.RoleDialogue;
import cn.lorrolix.buildroom.entities.BuildRoleDefine;
import cn.lorrolix.buildroom.ui.RoleImageDialogue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.lorrolix.common.LorroLix;

import app.ui.actor.SpineActor;

/**
 * A role (a pet) standing in a build room: its spine (the define's resourceId) idles, and the
 * player drags it about the room. touchTask runs when a drag starts and positionTask when it ends
 * (the panel keeps the place). It speaks through roleDialogue; imageDialogue shows its needs.
 */
public class RoleActor extends Group {
	/** Keys of the lines a role says at random, and of the tips it shows. */
	public static String[] speeches = { "vstring/role_speech_1", "vstring/role_speech_2", "vstring/role_speech_3" };
	public static String[] tips = { "vstring/role_tip_1", "vstring/role_tip_2" };

	public BuildRoleDefine define;
	public SpineActor spine;
	public RoleDialogue roleDialogue;
	public RoleImageDialogue imageDialogue;
	public Runnable touchTask;
	public Runnable positionTask;

	public RoleActor(BuildRoleDefine define) {
		this.define = define;
		// With this name, findActor can locate the actor by its define id.
		setName(define.getId());
		setSize(120, 160);
		spine = new SpineActor(define.getResourceId());
		spine.setPosition(getWidth() / 2, 0);
		spine.setAnimation("idle", true);
		addActor(spine);
		addListener(new DragListener() {
			@Override
			public void dragStart(InputEvent event, float x, float y, int pointer) {
				if (touchTask != null) {
					touchTask.run();
				}
			}

			@Override
			public void drag(InputEvent event, float x, float y, int pointer) {
				// x and y are local to the moving actor, so moving by their offset from the
				// touch-down point keeps the grabbed spot under the finger. Example: down at
				// (60,20), a move reads (75,20), and moveBy(15,0) brings the point back to
				// (60,20).
				moveBy(x - getTouchDownX(), y - getTouchDownY());
			}

			@Override
			public void dragStop(InputEvent event, float x, float y, int pointer) {
				if (positionTask != null) {
					positionTask.run();
				}
			}
		});
	}

	/** Shows the line of the string key in the speech bubble for the given seconds. */
	public void say(String key, float seconds) {
		if (roleDialogue == null) {
			return;
		}
		// Cancelling the earlier hide lets a new line stay for its full time.
		roleDialogue.clearActions();
		roleDialogue.setText(LorroLix.localization.getText(key));
		roleDialogue.setVisible(true);
		roleDialogue.addAction(Actions.delay(seconds, Actions.visible(false)));
	}

	public void showTip(String key, float seconds) {
		say(key, seconds);
	}
}
