/*
 * Hides the rate dialog without a callback. Except on iOS, it then opens the store link read from
 * remote config under gp_url.
 */
package app.dialog;

import app.dailycheckin.StoreLauncher;
import app.resource.RemoteConfig;

import com.lorrolix.common.LorroLix;

public class RateAppTask implements Runnable {
    public final RateDialog dialog;

    public RateAppTask(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.hide(null);
        if (LorroLix.platform == LorroLix.Platform.ios) {
            // Nothing is opened on iOS
        } else {
            String url = (String) RemoteConfig.get().values.get("gp_url");
            // A missing or empty value opens nothing, though the dialog is already hidden.
            if (url != null && !"".equals(url)) {
                StoreLauncher.openStoreUrl(url);
            }
        }
    }
}
