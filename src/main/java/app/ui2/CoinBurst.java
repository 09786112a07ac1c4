/*
 * A concrete CoinEffect with no behaviour of its own; it only passes the coin count up.
 */
package app.ui2;

public class CoinBurst extends CoinEffect {
	public CoinBurst(int coinCount) {
		super(coinCount);
	}
}
