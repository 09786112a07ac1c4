package board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.Headless;
import app.ui.actor.SpineActor;

import com.esotericsoftware.spine.SkeletonRenderer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The placeholder skeletons of the board's element views load, take the skins the views set and
 * play the animations the views start with.
 */
public class ElementSkeletonsTest {

	@BeforeClass
	public static void start() {
		Headless.start();
	}

	@Test
	public void placeholdersLoadWithTheirSkinsAndAnimations() {
		SkeletonRenderer renderer = new SkeletonRenderer();
		String[] names = { "game/ele", "game/eleDirect", "game/eleDouble", "game/eleTypeBarrier", "game/eleBarrier",
				"game/eleDevourer", "game/hardLock", "game/frozen", "game/magicBg", "game/eleHV", "game/eleSecretBox",
				"game/eleDropableBarrier", "game/eleBind", "game/covering", "game/bump", "game/eleGrid", "game/eleHelper", "game/eleGoal",
				"game/eleBaby2", "game/eleGhost", "game/eleHayStack", "game/eleGenerator", "game/eleGeneratorBg",
				"game/eleJumpTiltedCross", "game/eleMagicCollecter", "game/elePumpkin", "game/imgSeed", "game/boosterBomb", "game/smallCross" };
		for (String name : names) {
			SpineActor actor = new SpineActor(name, renderer);
			actor.skeleton.setToSetupPose();
			assertNotNull(name, actor.state.setAnimation(0, "idle", true));
			actor.act(0.1f);
		}
		SpineActor ele = new SpineActor("game/ele", renderer);
		ele.setSkin("C2");
		assertEquals("C2", ele.skeleton.getSkin().getName());
		SpineActor two = new SpineActor("game/eleDouble", renderer);
		two.skeleton.setSkin("AB");
		two.state.setAnimation(0, "touch4", false);
		two.state.setAnimation(0, "explodeRB", false);
	}
}
