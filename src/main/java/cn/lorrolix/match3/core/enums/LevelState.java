/*
 * Lists the three states a level can show to the player.
 */
package cn.lorrolix.match3.core.enums;

/**
 * The state of a level on a level map or challenge row: locked, passed, or the one to play now.
 */
public enum LevelState {
	lock,
	hasPass,
	current,
	;
}
