package support;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Starts libGDX's headless backend once for the tests, with a GL that does nothing and answers
 * zero, so textures and batches can be made without a display.
 */
public class HeadlessGdx {

	public static void start() {
		if (Gdx.app == null) new HeadlessApplication(new ApplicationAdapter() {});
		if (Gdx.gl != null) return;
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						Class<?> r = m.getReturnType();
						if (r == boolean.class) return false;
						if (r == int.class) return 0;
						if (r == float.class) return 0f;
						if (r == long.class) return 0L;
						if (r == String.class) return "";
						return null;
					}
				});
	}
}
