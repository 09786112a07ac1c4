/*
 * Holds the process-wide services in static fields that any code reaches without injection. The
 * launcher or application fills them in before first use, and nothing here sets or resets them.
 */
package com.lorrolix.common;

import app.service.LoginService;
import billing.BillingFacade;
import service.PlatformService;

/**
 * The game's shared services. The application class sets them in create(); the outside services
 * may stay null, and their callers check for that.
 */
public class LorroLix {
	public enum Platform {
		android, ios, desktop
	}

	/** Sign-in providers; code is what the settings store. */
	public enum LoginPlatform {
		/**
		 * Each code is the same as the constant's name, so saved settings line up with name().
		 */
		facebook("facebook"), gpgs("gpgs"), weibo("weibo"), gamecenter("gamecenter"), apple("apple");

		public final String code;

		LoginPlatform(String code) {
			this.code = code;
		}
	}

	public static Localization localization;
	public static ResourceLoader resourceLoader;
	public static Platform platform;
	public static LoginService loginService;
	public static BillingFacade billingService;
	/** Analytics; may stay null (the desktop start sets none). */
	public static app.platform.AnalysisService analysisSevice;
	public static PlatformService platformService;
}
