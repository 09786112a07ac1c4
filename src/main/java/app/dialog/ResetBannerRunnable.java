package app.dialog;

import account.AccountManager;

/**
 * When run, calls AccountManager.resetBanner; owner is only stored.
 */
public class ResetBannerRunnable implements Runnable {

	public final BannerHost owner;

	public ResetBannerRunnable(BannerHost owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		AccountManager.resetBanner();
	}
}
