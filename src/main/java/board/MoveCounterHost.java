package board;

/**
 * The moves counter of a level screen.
 */
public interface MoveCounterHost {
}
