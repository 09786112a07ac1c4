package app.dialog;

import account.AccountManager;
import cn.lorrolix.frame.BaseDialog;

/**
 * When run, calls AccountManager.resetBanner (back home); owner is only stored.
 */
public class ResetBannerRunnable implements Runnable {

	public final BaseDialog owner;

	public ResetBannerRunnable(BaseDialog owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		AccountManager.resetBanner();
	}
}
