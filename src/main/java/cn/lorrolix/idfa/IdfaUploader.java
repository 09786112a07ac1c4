/*
 * Sends an Idfa object as a JSON POST through libGDX's asynchronous networking and reports the
 * outcome through an optional callback. upload builds the request from the URL stored under
 * "URL_IDFA" in ServerConfig, serializes the body with JsonMapper and hands Gdx.net a listener.
 * Each listener path fills one shared CallbackData that starts as result=false with msg "error".
 * Only a 2xx reply that parses into IdfaResult switches it to success; any other status, a parse
 * exception, a failure or a cancellation rewrites msg only.
 */
package cn.lorrolix.idfa;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.lorrolix.common.LorroLixCallback;

import json.JsonMapper;

import errors.ErrorMessageBuilder;
import server.ServerConfig;

import app.resource.Logger;

public class IdfaUploader {
	
	public static final String URL = "http://server.example/admt/gs.php";
	
	/**
	 * Returns before the request finishes, and the callback runs later from the listener. With a
	 * null callback the outcome is only logged.
	 */
	public static void upload(Idfa idfa,LorroLixCallback callback) {
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
		httpRequest.setUrl(ServerConfig.instance.urlMap.get("URL_IDFA"));
		httpRequest.setHeader("Content-Type", "application/json");
		// The timeout is in milliseconds, so 10000 allows ten seconds.
		httpRequest.setTimeOut(10000);
		
		String jsonString = new JsonMapper().toJson(idfa);
		httpRequest.setContent(jsonString);
		
		Logger.debug(jsonString);
		// Declared final so the anonymous listener can capture it. Its defaults mean that every
		// path other than a parsed 2xx reply reports result=false.
		final LorroLixCallback.CallbackData callbackData = new LorroLixCallback.CallbackData();
		callbackData.result = false;
		callbackData.msg = "error";
		Gdx.net.sendHttpRequest (httpRequest, new Net.HttpResponseListener() {
			
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String responseString = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				Logger.log("IdfaUploader.upload.handleHttpResponse() - statusCode="+statusCode+",responseString="+responseString);
				// Only statuses 200 to 299 count as success. A 404, for example, falls to the else
				// branch with msg "failed,statusCode=404".
				if(statusCode>=200&&statusCode<300){
					try {
						// A body that cannot be mapped to IdfaResult throws into the catch below,
						// so even a 2xx reply can report failure.
						IdfaResult resp = new JsonMapper().fromJson(responseString, IdfaResult.class);
						Logger.log("IdfaUploader.upload.handleHttpResponse() - resp="+resp);
						callbackData.result = true;
						callbackData.msg = "success";
						callbackData.data = resp;
						if(callback!=null)
							callback.callback(callbackData);
					}catch(Exception e) {
						Logger.log("IdfaUploader.upload.handleHttpResponse() - error, e="+e.getMessage());
						// The message is built on the prefix "failed,msg="; data stays null on
						// this path.
						callbackData.msg = ErrorMessageBuilder.build(e, new StringBuilder("failed,msg="));
						if(callback!=null)
							callback.callback(callbackData);
					}
				}else {
					Logger.log("IdfaUploader.upload.handleHttpResponse() - statusCode="+statusCode);
					callbackData.msg = "failed,statusCode="+statusCode;
					if(callback!=null)
						callback.callback(callbackData);
				}
			}
			
			@Override
			public void failed(Throwable t) {
				Logger.log("IdfaUploader.upload.handleHttpResponse.failed() - t="+t.getMessage());
				callbackData.msg = ErrorMessageBuilder.build(t, new StringBuilder("failed,msg="));
				if(callback!=null)
					callback.callback(callbackData);
			}
			
			@Override
			public void cancelled () {
				Logger.log("IdfaUploader.upload.handleHttpResponse.cancelled()");
				callbackData.msg = "cancelled";
				if(callback!=null)
					callback.callback(callbackData);
			}
		});
	}
}
