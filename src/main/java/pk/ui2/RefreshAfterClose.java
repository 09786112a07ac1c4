/*
 * After the coin-buying dialog closes, updates the booster dialog's coin display and shows its top
 * bar again.
 */
package pk.ui2;

public class RefreshAfterClose implements Runnable{

    public final BoosterBuyDialog.BoosterLine line;

    public RefreshAfterClose(BoosterBuyDialog.BoosterLine line) {
        this.line = line;
    }

    @Override
    public void run() {
        line.dialog.refreshCoins();
        line.dialog.showTopBar();
    }
}
