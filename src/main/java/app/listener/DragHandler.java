package app.listener;

/**
 * Turns a finished link into an explosion (ExplosionHandler).
 */
public interface DragHandler {
}
