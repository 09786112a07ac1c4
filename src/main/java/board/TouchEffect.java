/*
 * The single method, play, starts the view's own touch animation.
 */
package board;

/**
 * An element view with a touch animation of its own.
 */
public interface TouchEffect {
	void play();
}
