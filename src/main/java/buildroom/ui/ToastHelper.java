/*
 * Builds a ToastPanel holding the given message; the caller still has to show it.
 */
package buildroom.ui;

import app.ui2.ToastPanel;

public final class ToastHelper {
    public static ToastPanel createToast(String message) {
        ToastPanel toastPanel = new ToastPanel();
        toastPanel.setMessage(message);
        return toastPanel;
    }
}
