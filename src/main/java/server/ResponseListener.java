/*
 * Subclasses supply only parse. The three listener entry points each fill the shared ResultData,
 * log under name on failure and end in done, which hands the data to the callback once per
 * outcome.
 */
package server;

import com.badlogic.gdx.Net;

import app.resource.Logger;
import errors.ErrorMessageBuilder;

/**
 * Turns a REST reply into one ResultCallback call, in the form the pet clients use: success with
 * "success" and the parsed data for a 2xx reply, else "failed,statusCode=...", "failed,msg=..."
 * or "cancelled". The callback may be null.
 */
public abstract class ResponseListener implements Net.HttpResponseListener {
	public final String name;
	public final ResultCallback callback;
	public final ResultCallback.ResultData callbackData = new ResultCallback.ResultData();

	public ResponseListener(String name, ResultCallback callback) {
		this.name = name;
		this.callback = callback;
		// The result starts as a failure, so success becomes true only after parse returns without
		// an exception.
		callbackData.success = false;
		callbackData.message = "error";
	}

	/** Reads the body of a 2xx reply into the result's data; an exception makes the call fail. */
	protected abstract Object parse(String body) throws Exception;

	@Override
	public void handleHttpResponse(Net.HttpResponse httpResponse) {
		String body = httpResponse.getResultAsString();
		int statusCode = httpResponse.getStatus().getStatusCode();
		// Only statuses 200 to 299 are parsed; a 204 still goes to parse. A 404 reports
		// "failed,statusCode=404" and leaves data null.
		if (statusCode >= 200 && statusCode < 300) {
			try {
				callbackData.data = parse(body);
				callbackData.success = true;
				callbackData.message = "success";
			} catch (Exception e) {
				Logger.exception(name + "() - error, e=" + e.getMessage(), e);
				// A parse failure keeps success false and builds the message from the exception,
				// starting with failed,msg=.
				callbackData.message = ErrorMessageBuilder.build(e, new StringBuilder("failed,msg="));
			}
		} else {
			Logger.error(name + "() - statusCode=" + statusCode);
			callbackData.message = "failed,statusCode=" + statusCode;
		}
		done();
	}

	@Override
	public void failed(Throwable t) {
		Logger.exception(name + ".failed() - t=" + t.getMessage(), t);
		callbackData.message = ErrorMessageBuilder.build(t, new StringBuilder("failed,msg="));
		done();
	}

	@Override
	public void cancelled() {
		Logger.error(name + ".cancelled()");
		callbackData.message = "cancelled";
		done();
	}

	private void done() {
		if (callback != null)
			callback.callback(callbackData);
	}
}
