/*
 * Close callback for a coin shop opened from SpeedPetDialog; it rebinds that dialog's close
 * button.
 */
package pet.dialogs;

public class CloseDialogRunnable implements Runnable {
    public final SpeedPetDialog dialog;

    public CloseDialogRunnable(SpeedPetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.bindCloseButton();//重新绑定关闭按钮
    }
}
