/*
 * Tests build dialogs on a headless stage and check them. QuitGameDialog must give the expected
 * width, button text and name-bound actors, fade in, and on hide run its callback while still
 * attached, then detach and stop taking touch. ExportLevelDataDialog must bind its five named
 * actors, and its export must copy two labels' text to the clipboard joined by a newline. Each
 * test calls Headless.start before it makes any Stage or SpriteBatch.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import app.dialog.ExportLevelDataDialog;
import app.dialog.QuitGameDialog;
import app.ui.actor.BuyButton;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class DialogTest {

	@Test
	public void layoutLoadsAndBindsByName() {
		Headless.start();
		QuitGameDialog dialog = new QuitGameDialog().build(new Stage(new ScreenViewport(), new SpriteBatch()));
		assertEquals(600, dialog.getWidth(), 0);
		assertEquals("Quit", ((BuyButton) dialog.ui.primaryButton).label.getText().toString());
		// The same object comes back by name and by field, so the layout binds fields to the named
		// actors themselves.
		assertSame(dialog.findActor("cancel"), dialog.ui.secondaryButton);
		// An unknown name gives null, not an exception.
		assertNull(dialog.findActor("noSuchActor"));
	}

	@Test
	public void popDialogShowsAndHideRemovesAfterItsCallback() {
		Headless.start();
		Stage stage = new Stage(new ScreenViewport(), new SpriteBatch());
		final QuitGameDialog dialog = new QuitGameDialog().build(stage);
		// Two steps make 0.3 s, enough for the fade-in to reach full alpha within 0.001.
		stage.act(0.1f);
		stage.act(0.2f);
		assertEquals(1, dialog.getColor().a, 0.001f);
		// A one-element array lets the anonymous Runnable hand back a value the test reads
		// afterwards.
		final Group[] parentInCallback = new Group[1];
		dialog.hide(new Runnable() {
			public void run() {
				parentInCallback[0] = dialog.getParent();
			}
		});
		// The callback still sees the root as parent, so it runs before the dialog is removed.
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
		// These are parallel arrays: bound[i] must be the actor named names[i], so view.owner is
		// the "export" button.
		Object[] bound = { dialog.view.timestamp, dialog.view.payload, dialog.view.text, dialog.view.source, dialog.view.owner };
		String[] names = { "fromLabel", "toLabel", "propertyLineGroup", "close", "export" };
		for (int i = 0; i < names.length; i++) {
			// The message names the actor that failed to bind.
			assertNotNull(names[i], bound[i]);
			assertSame(dialog.findActor(names[i]), bound[i]);
		}
	}

	/** Export copies both levels, a line each (the headless backend has no clipboard: one is lent). */
	@Test
	public void exportCopiesBothLevels() throws Exception {
		Headless.start();
		ExportLevelDataDialog dialog = new ExportLevelDataDialog().build(new Stage(new ScreenViewport(), new SpriteBatch()));
		((Label) dialog.view.timestamp).setText("3");
		((Label) dialog.view.payload).setText("7");
		// The real app is kept so the finally block can restore it even if the click throws, and
		// later tests see the real backend.
		final Application app = Gdx.app;
		final Clipboard clipboard = new Clipboard() {
			String contents;

			public boolean hasContents() {
				return contents != null;
			}

			public String getContents() {
				return contents;
			}

			public void setContents(String contents) {
				this.contents = contents;
			}
		};
		// The proxy answers getClipboard with the lent clipboard and forwards every other
		// Application call to the saved app by reflection.
		Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class[] { Application.class }, new InvocationHandler() {
			public Object invoke(Object proxy, Method m, Object[] args) throws Exception {
				return m.getName().equals("getClipboard") ? clipboard : m.invoke(app, args);
			}
		});
		try {
			Headless.click((Actor) dialog.view.owner);
		} finally {
			Gdx.app = app;
		}
		// The labels set to "3" and "7" come out as one line each.
		assertEquals("3\n7", clipboard.getContents());
	}
}
