package scratch;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.backends.lwjgl3.*;
import com.lorrolix.common.*;
import cn.lorrolix.frame.*;
import app.dialog.QuitGameDialog;

public class Run {
	public static void main(String[] a) {
		Lwjgl3ApplicationConfiguration c = new Lwjgl3ApplicationConfiguration();
		c.setWindowedMode(450, 800);
		new Lwjgl3Application(new VGame(null) {
			int frame;
			public void create() {
				super.create();
				LorroLix.localization = new Localization();
				LorroLix.resourceLoader = new ResourceLoader();
				setScreen(new VScreen(this) {
					public void initScreenUIs() {
						bindUI(System.getProperty("layout", "ui/screen/menu_screen.xml"));
						if (Boolean.getBoolean("quit")) new QuitGameDialog().build(stage);
					}
				}, true);
			}
			public void render() {
				super.render();
				if (++frame == 60) {
					Pixmap p = Pixmap.createFromFrameBuffer(0, 0, Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight());
					PixmapIO.writePNG(Gdx.files.absolute("/tmp/shot.png"), p, 0, true);
					Gdx.app.exit();
				}
			}
		}, c);
	}
}
