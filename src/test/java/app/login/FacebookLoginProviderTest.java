package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.lorrolix.restful.entity.SocializeUser;

import com.lorrolix.common.LorroLixCallback;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import app.Headless;

/** FacebookLoginProvider over the sign-in stand-in: the local account from the settings. */
public class FacebookLoginProviderTest {
	static class Answer implements LorroLixCallback {
		CallbackData data;

		public void callback(CallbackData data) {
			this.data = data;
		}
	}

	@BeforeClass
	public static void start() {
		Headless.start();
	}

	@After
	public void clear() {
		System.clearProperty("login.id");
		System.clearProperty("login.name");
	}

	@Test
	public void loginReportsTheLocalAccount() {
		System.setProperty("login.id", "local-42");
		System.setProperty("login.name", "Ann");
		Answer answer = new Answer();
		new FacebookLoginProvider().login(answer);
		assertTrue(answer.data.result);
		assertEquals("vstring/msg_login_succeed", answer.data.msg);
		SocializeUser user = (SocializeUser) answer.data.data;
		assertEquals("local-42", user.getChannalUserId());
		assertEquals("Ann", user.getUsername());
		assertEquals("Ann", user.getDisplayName());
		assertEquals("2", user.getChannalCode());
		assertEquals(Integer.valueOf(0), user.getGender());
	}
}
