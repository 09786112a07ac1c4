/*
 * Binds ActivatableElement to the export dialog: target returns dialog.view.payload, the object
 * the typed text goes to.
 */
package app.dialog;

/** The export dialog's "to" prompt: the typed text becomes the to label's text. */
public class ToInputListener extends ActivatableElement {

    public ToInputListener(ExportLevelDataDialog dialog) {
        super(dialog);
    }

    @Override
    public Object target() {
        return dialog.view.payload;
    }
}
