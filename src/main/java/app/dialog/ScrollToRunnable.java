/*
 * Runnable that scrolls a pane to a stored y position; the room select dialog passed to the
 * constructor is not kept.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

public class ScrollToRunnable implements Runnable {

    public ScrollToRunnable(RoomSelectDialog roomSelectDialog, ScrollPane scrollPane, float scrollY) {

        this.scrollPane = scrollPane;

        this.scrollY = scrollY;

    }

    // Scrolls the pane to the specified Y position
    public void run() {

        // Asks the pane to bring into view a rectangle the pane's own size, at x 0 and y scrollY.
        scrollPane.scrollTo(0.0F, scrollY, scrollPane.getWidth(), scrollPane.getHeight());

    }

    public final ScrollPane scrollPane;

    public final float scrollY;

}
