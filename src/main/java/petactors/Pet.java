/*
 * Builds a pet actor from its stored data and the config for its type and level, and copies the
 * config's animation names into animData. The spine starts out looping idle, and playWashAnimation
 * queues idle again after washing. The need checks read data, so updateState must run after a feed
 * or a bath and before refreshStatus, or the bubble shows the old state.
 */
package petactors;

import buildroom.ui.RoleDialogue;

import cn.lorrolix.buildroom.ui.RoleImageDialogue;
import cn.lorrolix.petsystem.enums.PetType;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;

import app.resource.UiUtils;
import app.ui.actor.SpineActor;

import model.PetAnimationData;
import model.PetData;

import pet.PetConfig;
import pet.PetManager;

/**
 * The current pet on the pet screen: its spine (pets.xml entry of its type and level) over a
 * shadow. It speaks through dialogue and shows its needs (hungry, dirty) through imageDialogue;
 * both are set by the screen.
 */
public class Pet extends Group {
	/** Keys of the lines the pet says after eating and after a bath. */
	public static final String[] EAT_LINES = { "vstory/eat_1", "vstory/eat_2", "vstory/eat_3" };
	public static final String[] BATHE_LINES = { "vstory/bathe_1", "vstory/bathe_2", "vstory/bathe_3" };

	/** The pets.xml animation names under the roles the screen plays them in. */
	public static class AnimData {
		/** Where food lands, in the pet's coordinates. */
		public float offsetX, offsetY;
		/**
		 * eatEndAnim comes from the config's feed entry, followAnim from happy and batheAnim from
		 * washUp.
		 */
		public String idleAnim, eatAnim, eatEndAnim, followAnim, washAnim, batheAnim;
	}

	public PetType type;
	public PetData data;
	public PetAnimationData config;
	public AnimData animData = new AnimData();
	public SpineActor spine;
	public Actor shadow;
	public RoleDialogue dialogue;
	public RoleImageDialogue imageDialogue;

	public Pet(PetType type) {
		this.type = type;
		data = PetManager.getInstance().loadPetData(type);
		// A type with no stored data uses the level-1 config.
		config = PetConfig.getInstance().findPet(type.code, data == null ? 1 : data.level);
		animData.offsetX = config.eatX;
		animData.offsetY = config.eatY;
		animData.idleAnim = config.idle;
		animData.eatAnim = config.eat;
		animData.eatEndAnim = config.feed;
		animData.followAnim = config.happy;
		animData.washAnim = config.wash;
		animData.batheAnim = config.washUp;

		setSize(config.w, config.h);
		// The shadow is as wide as the pet and a quarter as tall, centred on (w/2, offsetY), the
		// same point the spine is placed at. A 200-wide pet gets a 200 by 50 shadow.
		shadow = UiUtils.createImage("pet/shadow", config.w, config.w / 4);
		shadow.setPosition(config.w / 2, config.offsetY, Align.center);
		addActor(shadow);
		spine = new SpineActor(config.spine, config.scale);
		spine.setPosition(config.w / 2, config.offsetY);
		spine.setAnimation(animData.idleAnim, true);
		addActor(spine);
	}

	/**
	 * Shows the line of the string key in the speech bubble for 3 seconds, in front of the need
	 * bubble (both sit at the same place above the pet).
	 */
	public void say(String key) {
		if (dialogue == null) {
			return;
		}
		// Bringing the bubble to the front among its siblings keeps the line from being hidden
		// behind the need bubble.
		dialogue.toFront();
		// Cancelling the hide left by an earlier line lets each new line stay the full 3 seconds.
		dialogue.clearActions();
		dialogue.setText(LorroLix.localization.getString(key));
		dialogue.setVisible(true);
		dialogue.addAction(Actions.delay(3, Actions.visible(false)));
	}

	/** Reads the pet's stored data again (after a feed or a bath). */
	public void updateState() {
		data = PetManager.getInstance().loadPetData(type);
	}

	/** After delay seconds, shows the need bubble: hungry first, then dirty, else none. */
	public void refreshStatus(float delay) {
		if (imageDialogue == null) {
			return;
		}
		imageDialogue.clearActions();
		// The state is chosen when the delay ends, not now, so it reflects data as it is then.
		// Clearing the actions first keeps only the latest request.
		imageDialogue.addAction(Actions.delay(delay, Actions.run(new Runnable() {
			@Override
			public void run() {
				imageDialogue.setState(isHungry() ? RoleImageDialogue.State.hungry
						: isDirty() ? RoleImageDialogue.State.dirty : null);
			}
		})));
	}

	/** Plays the wash animation once, unless it is already playing. */
	public void playWashAnimation() {
		// Checking the running name keeps repeated calls from restarting the clip at its first
		// frame. Idle is queued on track 0 to loop once the wash clip ends.
		if (!animData.washAnim.equals(spine.getAnimationName())) {
			spine.setAnimation(animData.washAnim, false);
			spine.addAnimation(0, animData.idleAnim, true, 0);
		}
	}

	public boolean isHungry() {
		return PetManager.getInstance().isHungryTimeReached(data);
	}

	public boolean isDirty() {
		return PetManager.getInstance().isDirtyTimeReached(data);
	}
}
