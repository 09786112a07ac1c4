/*
 * Answers every billing call locally: getPrice and getLocalPrice give null, purchase reports
 * failure straight through the callback, and subscription and restore both go through purchase.
 */
package billing;

import java.util.ArrayList;
import java.util.List;

import com.lorrolix.common.LorroLixCallback;

/**
 * The billing service the game's VIP check reads (TaskCallback.getOnlineVip): the products the
 * player owns. No store is reached: there are no prices, every purchase answers unpaid
 * ("vstring/msg_buy_failed") and nothing is owned; a test may add to ownedProductIds itself.
 */
public class BillingService implements BillingFacade {
	/**
	 * Starts empty, and no method in this class adds to it.
	 */
	public List<String> ownedProductIds = new ArrayList<String>();
	/** The callback of the next subscription purchase (purchaseSubscription answers it). */
	public LorroLixCallback callback;

	@Override
	public String getPrice(String productId) {
		return null;
	}

	/**
	 * The same as getPrice, so it is always null here.
	 */
	public String getLocalPrice(String productId) {
		return getPrice(productId);
	}

	@Override
	public void purchase(String productId, LorroLixCallback callback) {
		// The callback runs at once on the calling thread, before purchase returns. With a null
		// callback the call does nothing.
		LorroLixCallback.CallbackData data = new LorroLixCallback.CallbackData();
		data.result = false;
		data.msg = "vstring/msg_buy_failed";
		if (callback != null) {
			callback.callback(data);
		}
	}

	public void purchaseSubscription(String productId) {
		// Uses the callback field, so if no callback has been set the failure is reported to no
		// one.
		purchase(productId, callback);
	}

	/** Asks the store for the products bought before; there is none, so nothing changes. */
	public void restorePurchases(LorroLixCallback callback) {
		// Passes a null product id; purchase never reads the id, so the callback still gets the
		// failure.
		purchase(null, callback);
	}
}
