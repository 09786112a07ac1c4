/*
 * Declares the single method through which REST clients hand back a ResultData; its success flag,
 * message and data carry the outcome.
 */
package server;

/**
 * Receives the outcome of a call to the game's REST server. The clients call it once per request,
 * on the network thread.
 */
public interface ResultCallback {
	void callback(ResultData data);

	class ResultData {
		public boolean success;
		/** "success", "cancelled", "failed,msg=..." or "failed,statusCode=...". */
		public String message;
		/** The call's result: a new id, a record, or a list of records. */
		public Object data;
	}
}
