/*
 * Lists the four outcomes a turn check can report for a level.
 */
package cn.lorrolix.match3.core.enums;

/**
 * What the per-turn judge (GameView.checkGameResult) finds: play on, won with moves left (they
 * become bonus tails), won, or out of moves.
 */
public enum JudgeResult {
	goOn, reward, success, fail
}
