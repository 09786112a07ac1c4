/*
 * A Runnable that PkResultDialog schedules after its intro animation to make both squad labels
 * visible.
 */
package pk.ui2;

public class PkResultRevealTask implements Runnable{
	public final PkResultDialog dialog;
	public PkResultRevealTask(PkResultDialog dialog){
		this.dialog=dialog;
	}
	@Override
	public void run() {
		dialog.dialogUi.yourSquadLabel.setVisible(true);
		dialog.dialogUi.opponentSquadLabel.setVisible(true);
	}

}
