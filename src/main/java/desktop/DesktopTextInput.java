/*
 * Replaces the text request with a Swing dialog. The request returns at once, the dialog runs on
 * the Swing event thread, and the answer comes back through postRunnable, so the listener is
 * always called on the game's render thread. The hint and keyboard type are not used.
 */
package desktop;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;

/**
 * The desktop's text prompt. LWJGL3's input only cancels a text request; this one asks in a plain
 * Swing input dialog, showing the title and the given text, and hands the answer back on the game's
 * thread: input(text), or canceled() when the player cancels.
 */
public class DesktopTextInput extends DefaultLwjgl3Input {
	public DesktopTextInput(Lwjgl3Window window) {
		super(window);
	}

	@Override
	public void getTextInput(final TextInputListener listener, final String title, final String text, String hint,
			OnscreenKeyboardType type) {
		// Handing the dialog to the Swing thread keeps the modal dialog from blocking the render
		// loop.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// The given text is the dialog's starting value. The dialog returns null when the
				// player cancels or closes it.
				final Object answer = JOptionPane.showInputDialog(null, title, title, JOptionPane.QUESTION_MESSAGE, null,
						null, text);
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						if (answer == null) {
							listener.canceled();
						} else {
							listener.input(answer.toString());
						}
					}
				});
			}
		});
	}
}
