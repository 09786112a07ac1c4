/*
 * Builds dialogs on a headless stage. It checks that layouts load, that fields are bound to actors
 * by name, and that QuitGameDialog fades in and, on hide, runs its callback before it leaves the
 * stage.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.Test;

import app.dialog.ExportLevelDataDialog;
import app.dialog.QuitGameDialog;
import app.ui.actor.BuyButton;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class DialogTest {

	@Test
	public void layoutLoadsAndBindsByName() {
		Headless.start();
		QuitGameDialog dialog = new QuitGameDialog().build(new Stage(new ScreenViewport(), new SpriteBatch()));
		// The 600 width and the Quit label both come from the loaded layout.
		assertEquals(600, dialog.getWidth(), 0);
		assertEquals("Quit", ((BuyButton) dialog.ui.primaryButton).label.getText().toString());
		// secondaryButton is bound to the actor named cancel, and an unknown name finds null.
		assertSame(dialog.findActor("cancel"), dialog.ui.secondaryButton);
		assertNull(dialog.findActor("noSuchActor"));
	}

	@Test
	public void popDialogShowsAndHideRemovesAfterItsCallback() {
		Headless.start();
		Stage stage = new Stage(new ScreenViewport(), new SpriteBatch());
		final QuitGameDialog dialog = new QuitGameDialog().build(stage);
		// 0.3 s of frames completes the fade-in to full alpha.
		stage.act(0.1f);
		stage.act(0.2f);
		assertEquals(1, dialog.getColor().a, 0.001f);
		final Group[] parentInCallback = new Group[1];
		dialog.hide(new Runnable() {
			public void run() {
				parentInCallback[0] = dialog.getParent();
			}
		});
		// 0.4 s of frames covers the hide. The callback records the parent while the dialog is
		// still attached to the root; only after that is the dialog removed and made untouchable.
		stage.act(0.1f);
		stage.act(0.2f);
		stage.act(0.1f);
		assertSame(stage.getRoot(), parentInCallback[0]);
		assertNull(dialog.getParent());
		assertTrue(!dialog.isCanTouch());
	}

	@Test
	public void exportLevelDataDialogBindsItsNamedActors() {
		Headless.start();
		ExportLevelDataDialog dialog = new ExportLevelDataDialog().build(new Stage(new ScreenViewport(), new SpriteBatch()));
		// Fields and actor names are paired by index.
		Object[] bound = { dialog.view.timestamp, dialog.view.payload, dialog.view.text, dialog.view.source, dialog.view.owner };
		String[] names = { "fromLabel", "toLabel", "propertyLineGroup", "close", "export" };
		for (int i = 0; i < names.length; i++) {
			assertNotNull(names[i], bound[i]);
			assertSame(dialog.findActor(names[i]), bound[i]);
		}
	}
}
