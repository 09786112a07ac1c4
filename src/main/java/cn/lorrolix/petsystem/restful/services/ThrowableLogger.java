package cn.lorrolix.petsystem.restful.services;

import app.resource.Logger;

public final class ThrowableLogger {
	/**
	 * Appends the throwable's message to sb, then logs it with cause.
	 */
	public static void logError(Throwable throwable, StringBuilder sb, Throwable cause) {
		sb.append(throwable.getMessage());
		Logger.exception(sb.toString(), cause);
	}
}
