/*
 * Every method has a default, so a level without boosters can implement the panel with no code:
 * nothing is selected, and use and consume do nothing.
 */
package board;

/**
 * The booster bar of a level screen: the booster chosen for the next tap, and its use.
 */
public interface BoosterPanel {
	default String getSelectedBoosterCode() {
		return null;
	}

	default void useBooster(String code, int count) {
	}

	default void consumeBooster(String code, int count) {
	}

	default void reset() {
	}

	/** After the win's skip: no booster chosen any more. */
	default void refresh() {
		// Because refresh calls reset, overriding reset also changes what refresh does.
		reset();
	}

	default String getTag() {
		return null;
	}
}
