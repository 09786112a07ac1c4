/*
 * Hides a SpeedPetDialog with its own closeCallback; scheduled one second after a coin speed-up
 * succeeds.
 */
package pet.dialogs;

public class CloseSpeedRunnable implements Runnable {
    public final SpeedPetDialog dialog;

    public CloseSpeedRunnable(SpeedPetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        SpeedPetDialog dialog = this.dialog;
        dialog.hide(dialog.closeCallback);
    }
}
