package cn.lorrolix.petsystem.restful.services;

import app.resource.Logger;

public final class StatusLogger {
	/**
	 * Logs title followed directly by statusCode, at error level.
	 */
	public static void logStatus(String title, int statusCode) {
		Logger.error(title + statusCode);
	}
}
