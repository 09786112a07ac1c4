/*
 * Pop-up dialog whose whole layout is loaded from the VIP2 purchase XML.
 */
package app.dialog;

import app.resource.UiLoader;
import cn.lorrolix.frame.PopDialog;

// Dialog for VIP2 content
public class BuyVip2Dialog extends PopDialog {
    @Override
    public void bindUI() {
        UiLoader.load(this, "ui/dialog/buy_vip2_dialog.xml");
    }
}
