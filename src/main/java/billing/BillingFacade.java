package billing;

import com.lorrolix.common.LorroLixCallback;

/**
 * The billing service as LorroLix holds it: the store's price of a product and its purchase.
 */
public interface BillingFacade {
	/** The store's price text of a product, or null when the store has none. */
	String getPrice(String productId);

	/** Buys a product; the callback's result tells whether it was paid. */
	void purchase(String productId, LorroLixCallback callback);
}
