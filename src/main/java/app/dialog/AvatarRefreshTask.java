/*
 * Runnable that makes a ProfileDialog reload its head picture, used as the head-selection dialog's
 * onClose.
 */
package app.dialog;

public class AvatarRefreshTask implements Runnable {
    public final ProfileDialog dialog;

    public AvatarRefreshTask(ProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.refreshHeadPic();
    }
}
