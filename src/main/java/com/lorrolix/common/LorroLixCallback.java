/*
 * Receives the outcome of an asynchronous call as one mutable object: a success flag, a message,
 * and an untyped payload.
 */
package com.lorrolix.common;

/**
 * Answer of an asynchronous call (login, purchase, ad...).
 */
public interface LorroLixCallback {
	void callback(CallbackData data);

	class CallbackData {
		public boolean result;
		/** A localization key or a message. */
		public String msg;
		/**
		 * This is an untyped payload, and callers cast it to whatever the specific call delivers.
		 */
		public Object data;
	}
}
