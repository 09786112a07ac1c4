package app.listener;

/**
 * Moves the board's pieces to new cells when no link is possible (BoardShuffler).
 */
public interface Animator {
}
