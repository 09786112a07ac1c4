package cn.lorrolix.match3.core.enums;

/**
 * What GameView.checkGameResult finds after a turn: play on, the goal met with moves to spare
 * (bonus tails), the goal met, or out of moves.
 */
public enum JudgeResult {
	goOn, reward, success, fail
}
