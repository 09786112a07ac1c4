package app.listener;

/**
 * Lets pieces fall into the cleared cells and refills the board (GridFiller).
 */
public interface DropHandler {
}
