package cn.lorrolix.petsystem.restful.services;

import app.resource.Logger;

public final class ExceptionLogger {
	/**
	 * Appends the exception's message to sb, then logs it with cause.
	 */
	public static void logError(Exception exception, StringBuilder sb, Exception cause) {
		sb.append(exception.getMessage());
		Logger.exception(sb.toString(), cause);
	}
}
