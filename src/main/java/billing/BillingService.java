package billing;

import java.util.ArrayList;
import java.util.List;

/**
 * The billing service the game's VIP check reads (TaskCallback.getOnlineVip): the products the
 * player owns. Nothing is owned until a purchase is made.
 */
public class BillingService implements BillingFacade {
	public List<String> ownedProductIds = new ArrayList<String>();
}
