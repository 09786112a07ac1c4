/*
 * Pairs a time in milliseconds with a booster type; both fields stay mutable.
 */
package pk.ui;

import cn.lorrolix.pk.core.entity.BoosterType;

/**
 * One booster use in a PK battle: when (ms) and which booster.
 */
public class Combo {
	public long time;
	public BoosterType type;

	public Combo(long time, BoosterType type) {
		this.time = time;
		this.type = type;
	}
}
