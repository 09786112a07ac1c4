/*
 * Adapts the default top bar to big-boss levels. Goals for the level's beat types are looked up as
 * the single bigBoss goal, and every goal actor is a BossSpineActor. Only one actor may be active
 * at a time, so getBossActor reads just the first active entry. getBossPosition gives the stage
 * point of the boss goal's image, or the middle of the goals group when that image has no
 * position.
 */
package bigboss;

import com.badlogic.gdx.math.Vector2;

import board.GameContext;
import cn.lorrolix.match3.core.enums.PassConditionType;
import cn.lorrolix.roleui.BossSpineActor;
import cn.lorrolix.roleui.TargetActor;
import pk.elvivik.TargetPair;
import standard.DefaultTopView;

/**
 * The top bar of a big-boss level: the plain bar, its goals the boss's lives (bigBossHps), one
 * boss at a time (BossSpineActor); the next comes in when one is beaten.
 */
public class BigBossTopView extends DefaultTopView {
	public BigBossTopView(GameContext context) {
		super(context);
	}

	/**
	 * Where the boss stands in the bar, on the stage (the mushrooms fly there): its goal's image,
	 * else the middle of the goals.
	 */
	public Vector2 getBossPosition() {
		// findGoal goes through the override below. When getItemPosition gives null, for example
		// because the goal has no image, the group-centre fallback is used instead.
		Vector2 position = getItemPosition(findGoal(PassConditionType.bigBoss.type));
		if (position == null)
			position = targetsGroup.localToStageCoordinates(new Vector2(targetsGroup.getWidth() / 2, targetsGroup.getHeight() / 2));
		// A new vector is returned, so a caller that moves it leaves the vector it was copied from
		// unchanged.
		return new Vector2(position);
	}

	/** The boss on stage now (the boss steps play its warning and doBad), or null. */
	public BossSpineActor getBossActor() {
		// Reads index 0 only; with getMaxActive at 1 that is the single boss on show. The cast
		// relies on active holding actors made by createActor.
		return active.size() > 0 ? (BossSpineActor) active.get(0) : null;
	}

	/** Pieces of the level's beat colours (bigBossBeatTypes) hit the boss: they count into its goal. */
	@Override
	public int findGoal(String type) {
		// Example: if the beat types contain "A", findGoal("A") returns the index of the bigBoss
		// goal. Any other type is passed on unchanged.
		if (levelData.getBigBossBeatTypes().contains(type))
			type = PassConditionType.bigBoss.type;
		return super.findGoal(type);
	}

	@Override
	public TargetActor createActor(TargetPair target) {
		// setup runs before topView is assigned, so code inside setup cannot reach this bar
		// through actor.topView.
		TargetActor actor = new BossSpineActor(target);
		actor.setup();
		actor.topView = this;
		return actor;
	}

	@Override
	public int getMaxActive() {
		return 1;
	}
}
