package level.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.Headless;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A piece's image by its level code, as the flying collect actors and the goal icons use it.
 */
public class ActorFactoryTest {

	@BeforeClass
	public static void start() {
		Headless.start();
	}

	@Test
	public void codesNameTheirTypesImagesAndOtherNamesTheElementImage() {
		assertEquals("element/eleA", ActorFactory.getImageName("A"));
		assertEquals("element/eleBarrier", ActorFactory.getImageName("Z13"));
		assertEquals("element/tile", ActorFactory.getImageName("tile"));
		Image a = (Image) ActorFactory.create("A");
		assertNotNull(a.getDrawable());
		assertEquals(16, a.getDrawable().getMinWidth(), 0);
	}
}
