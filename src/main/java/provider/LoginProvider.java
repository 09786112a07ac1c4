/*
 * Puts a sign-in platform behind three calls: login and logout report through a LorroLixCallback,
 * and handleResult takes activity results back in.
 */
package provider;

import com.lorrolix.common.LorroLixCallback;

/**
 * A sign-in platform. login reports a cn.lorrolix.restful.entity.SocializeUser as the callback's
 * data on success.
 */
public interface LoginProvider {
	void login(LorroLixCallback callback);

	void logout(LorroLixCallback callback);

	/** Hands the platform an activity result; true when it was the platform's. */
	boolean handleResult(int requestCode, int resultCode, Object data);
}
