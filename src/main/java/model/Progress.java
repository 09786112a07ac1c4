/*
 * Plain mutable record with no logic: nothing here keeps moves, movesLeft and moveLimit in step,
 * and each is written separately by the code that uses it.
 */
package model;

import pk.elvivik.TargetPair;

import java.util.List;

/**
 * The state of one level run: its goals, the moves and the score, and what the win adds.
 * moveLimit is the level's move count; moves is what the move counter shows and movesLeft what
 * the end of the level reads.
 */
public class Progress {
	public int levelNumber;
	public int count;
	public int moveLimit;
	public int moves;
	public int movesLeft;
	public int score;
	public int stars;
	public int starDelta;
	public int bonus;
	public int bonusCount;
	public int coins;
	public int savingCoins;
	public int extra;
	public int openCount;
	public List<TargetPair> targets;
	public List<TargetPair> targetGroups;
}
