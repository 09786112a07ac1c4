/*
 * Plain data with public fields and no logic; whoever fills it sets each field directly.
 */
package app.level;

/**
 * A played level's best result as PlayerData stores it.
 */
public class LevelRecord {
	public int level;
	public int score;
	public int stars;
	public String extra;
}
