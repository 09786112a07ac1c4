/*
 * Loads the topView layout into this bar and copies the bound actors into the fields that
 * BattleLayout works with. Goal actors are SimpleActors linked back to this view; getSlotPositions
 * spaces them, and activateNext places the replacement and starts its entrance.
 */
package standard;

import com.badlogic.gdx.math.Vector2;

import app.pk.battle.BattleLayout;
import app.resource.UiLoader;
import app.ui.LevelBarViews;
import board.GameContext;
import cn.lorrolix.roleui.SimpleActor;
import cn.lorrolix.roleui.TargetActor;
import pk.elvivik.TargetPair;

/**
 * The top bar of a plain level (ui/template/topView.xml): level, moves left, settings, and up to
 * three goals at a time (each an image and what is left of it), the next coming in as one is met.
 */
public class DefaultTopView extends BattleLayout {
	public LevelBarViews views = new LevelBarViews(0);

	public DefaultTopView(GameContext context) {
		super(context);
	}

	@Override
	public void bindUI() {
		UiLoader.loadLayout(this, "topView");
		// bindActors must run after loadLayout, and the copies after bindActors, or the inherited
		// fields stay null.
		views.bindActors(this);
		settingButton = views.settingButton;
		targetsGroup = views.targetsGroup;
		moveLabel = views.moveLabel;
		moveGroup = views.moveGroup;
		numGroup = views.numGroup;
		levelLabel = views.levelLabel;
	}

	/** The next goal takes the met one's place and comes in. */
	@Override
	public TargetActor activateNext(Vector2 position) {
		TargetActor actor = super.activateNext(position);
		// The new goal is placed at the freed slot before onEnter starts its entrance.
		actor.setPosition(position.x, position.y);
		actor.onEnter();
		return actor;
	}

	/** count goals side by side, centred in the goals group. */
	@Override
	public Vector2[] getSlotPositions(int count) {
		Vector2[] positions = new Vector2[count];
		// Example: a 480-wide group and 3 goals give 160-wide slots, so the 120-wide goals sit at
		// x 20, 180 and 340.
		float slot = targetsGroup.getWidth() / count;
		for (int i = 0; i < count; i++)
			positions[i] = new Vector2(slot * i + (slot - SLOT_WIDTH) / 2, 0);
		return positions;
	}

	/** The width of one goal (ui/template/simpeTargetItem.xml). */
	public static final float SLOT_WIDTH = 120;

	@Override
	public TargetActor createActor(TargetPair target) {
		TargetActor actor = new SimpleActor(target);
		actor.setup();
		actor.topView = this;
		return actor;
	}
}
