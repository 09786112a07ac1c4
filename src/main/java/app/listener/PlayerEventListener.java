/*
 * Declares callbacks for begin, hit, miss and finish events on game elements.
 */
package app.listener;

import board.GameElement;

public interface PlayerEventListener {
	void onBegin();

	void onHit(GameElement element);

	void onMiss(GameElement element);

	void onFinish(GameElement element);
}
