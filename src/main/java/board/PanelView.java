/*
 * Every method is a default and most are empty, so a panel overrides only what it shows and a
 * caller never needs to check which panel it holds. Several methods only forward to others.
 * stopWarning and clearTips end at clearWarning. addIncoming and addCollected go to onItemRemoved
 * and onItemChanged. getGoalPosition goes to getItemPosition. getMovesPosition and the no-argument
 * getTargetPosition go to getLabelStagePosition.
 */
package board;

import com.badlogic.gdx.math.Vector2;

/**
 * The bar over the board that shows score, moves and goals (TopView, and a player's panel in a
 * PK match). Each panel answers the calls it has a use for; the rest do nothing.
 */
public interface PanelView {
	default void addScore(int score) {
	}

	default void setScore(int score) {
	}

	default void addMoves(int moves) {
	}

	default void decreaseMoves(int moves) {
	}

	default void setMoves(int moves) {
	}

	/** Where bought moves fly to: the moves counter. */
	default Vector2 getMovesPosition() {
		return getLabelStagePosition();
	}

	default void showWarning() {
	}

	default void clearWarning() {
	}

	default void stopWarning() {
		clearWarning();
	}

	/** The goal index a cleared element of this code counts for, 0 for none. */
	default int findGoal(String code) {
		// With this default, no code ever counts toward a goal.
		return 0;
	}

	/** Things on their way to a goal: counted at once, shown when they land (onItemRemoved). */
	default void addIncoming(int target, int count) {
		onItemRemoved(target, count);
	}

	/** Things that landed on a goal (onItemChanged). */
	default void addCollected(int target, int count) {
		onItemChanged(target, count);
	}

	default Vector2 getGoalPosition(int target) {
		return getItemPosition(target);
	}

	default void onItemRemoved(int target, int count) {
	}

	default void onItemChanged(int target, int count) {
	}

	/** Where the counter of a goal is on the stage: a cleared element flies there. */
	default Vector2 getItemPosition(int target) {
		// This is null unless a panel overrides it, so a caller that flies a cleared element here
		// must handle having no position.
		return null;
	}

	/**
	 * This int overload is separate from the no-argument getTargetPosition and forwards nowhere.
	 */
	default Vector2 getTargetPosition(int target) {
		return null;
	}

	default Vector2 getLabelStagePosition() {
		return null;
	}

	/** Where the win's bonus tails leave from: the moves counter. */
	default Vector2 getTargetPosition() {
		return getLabelStagePosition();
	}

	/** The win clears the bar's low-moves warning. */
	default void clearTips() {
		clearWarning();
	}

	default void playPulse() {
	}

	default void onHide() {
	}

	default void onStart() {
	}

	default void onMove() {
	}

	default void onFinish() {
	}

	default void refresh() {
	}

	default void setTarget(int index, int count) {
	}

	default void updateTarget(int index, int count) {
	}

	default int getRewardCount(String reward) {
		return 0;
	}
}
