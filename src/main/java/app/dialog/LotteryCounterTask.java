/*
 * A Runnable that increments the lottery count on the dialog owning the given cell.
 */
package app.dialog;

public class LotteryCounterTask implements Runnable{
	public final LotteryDialog.LotteryCell cell;

	public LotteryCounterTask(LotteryDialog.LotteryCell cell) {
		this.cell = cell;
	}
	@Override
	public void run() {
		cell.dialog.incrLotteryTimes();
	}
}
