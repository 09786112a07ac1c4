package app.game.scoring;

/**
 * Finds the group the idle hint shows (GroupFinder, GroupPicker).
 */
public interface AutoSolver {
}
