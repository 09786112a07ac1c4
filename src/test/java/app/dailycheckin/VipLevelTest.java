/*
 * Sets LorroLix.billingService to null, to a fresh BillingService or to a hand-filled one, and
 * checks both VIP getters of TaskCallback against it. The service is swapped per test and put back
 * afterwards. Ownership of a product is created by adding its id to ownedProductIds directly.
 */
package app.dailycheckin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.Headless;
import billing.BillingFacade;
import billing.BillingService;
import cn.lorrolix.entities.BuyCoinType;

/**
 * The VIP level the game reads (TaskCallback.getOnlineVip and getOnlineVip2): 1 only while the
 * billing service owns the weekly, monthly or yearly subscription. The billing stand-in answers
 * every purchase unpaid, so only the test's own call makes it own a product.
 */
public class VipLevelTest {
	BillingFacade saved;
	int savedVipLevel;

	@Before
	public void setUp() {
		Headless.start();
		saved = LorroLix.billingService;
		// Kept so the test can check that a failed purchase leaves ChallengeData.vipLevel
		// untouched.
		savedVipLevel = ChallengeData.vipLevel;
	}

	@After
	public void restore() {
		LorroLix.billingService = saved;
	}

	static void assertVip(int expected) {
		assertEquals(expected, TaskCallback.getInstance().getOnlineVip());
		assertEquals(expected, TaskCallback.getInstance().getOnlineVip2());
	}

	@Test
	public void noServiceAFreshServiceOrAFailedPurchaseGiveNoVip() {
		// With no billing service at all, the VIP level is still 0.
		LorroLix.billingService = null;
		assertVip(0);
		BillingService service = new BillingService();
		LorroLix.billingService = service;
		assertVip(0);

		final LorroLixCallback.CallbackData[] answer = new LorroLixCallback.CallbackData[1];
		service.callback = new LorroLixCallback() {
			public void callback(CallbackData data) {
				answer[0] = data;
			}
		};
		// answer is read right after this call, so the callback must have run by the time
		// purchaseSubscription returns.
		service.purchaseSubscription(BuyCoinType.weekly.produceId);
		assertFalse(answer[0].result);
		assertEquals("vstring/msg_buy_failed", answer[0].msg);
		// The failed purchase adds no owned product.
		assertTrue(service.ownedProductIds.isEmpty());
		assertEquals(savedVipLevel, ChallengeData.vipLevel);
		assertVip(0);
	}

	@Test
	public void owningASubscriptionGivesVipAndOtherProductsDoNot() {
		BuyCoinType[] subscriptions = { BuyCoinType.weekly, BuyCoinType.monthly, BuyCoinType.yearly };
		for (BuyCoinType type : subscriptions) {
			BillingService service = new BillingService();
			LorroLix.billingService = service;
			// Each subscription on its own, on a fresh service, gives VIP level 1.
			service.ownedProductIds.add(type.produceId);
			assertVip(1);
		}
		BillingService service = new BillingService();
		LorroLix.billingService = service;
		// Owning a coin pack and the pass-level product still gives 0.
		service.ownedProductIds.add(BuyCoinType.coins1.produceId);
		service.ownedProductIds.add(BuyCoinType.passLevel.produceId);
		assertVip(0);
	}
}
