/*
 * Applies a purchase once the coin flight starts: it flags the dialog, spends and grants,
 * refreshes coins and counts, then unlocks touch.
 */
package pk.ui2;

public class BoosterPurchaseDone implements Runnable{

    public final BoosterBuyDialog.BoosterLine line;

    public BoosterPurchaseDone(BoosterBuyDialog.BoosterLine line) {
        this.line = line;
    }

    @Override
    public void run() {
        line.dialog.purchased = true;
        line.purchase();
        line.dialog.refreshCoins();
        line.refreshCount();
        line.dialog.setCanTouch(true);
    }
}
