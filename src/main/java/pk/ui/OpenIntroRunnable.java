package pk.ui;

import pk.ui2.PkQuitDialog;

public class OpenIntroRunnable implements Runnable {

    public final ElementState screen;

    public OpenIntroRunnable(ElementState screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        // Opens the quit dialog; confirming it exits the game through ShowResultRunnable.
        PkResultHandler resultHandler = screen.resultHandler;
        PkQuitDialog dialog = new PkQuitDialog();
        dialog.build(resultHandler.screen.dialogRoot);
        dialog.confirmCallback = new ShowResultRunnable(resultHandler);
    }
}
