package bigboss;

import com.badlogic.gdx.math.Vector2;

import board.GameContext;
import cn.lorrolix.match3.core.enums.PassConditionType;
import standard.DefaultTopView;

/**
 * The top bar of a big-boss level: the plain bar, its goal the boss's life.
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
		Vector2 position = getItemPosition(getCountFor(PassConditionType.bigBoss.type));
		if (position == null)
			position = targetsGroup.localToStageCoordinates(new Vector2(targetsGroup.getWidth() / 2, targetsGroup.getHeight() / 2));
		return new Vector2(position);
	}
}
