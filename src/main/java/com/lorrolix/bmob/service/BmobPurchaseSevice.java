/*
 * Saves one Purchase record through the Bmob REST API and reports the new objectId through a
 * BmobCallback. savePurchase builds a POST to the endpoint keyed by URL_KEY in
 * BmobEnv.config.urls. The request carries the application id, the REST key, a JSON content type,
 * a 10-second timeout and the purchase serialized by JsonUtils as its body. The anonymous listener
 * fills a Result that starts with success=false and message "error", and passes it to the callback
 * on cancel, on failure, on a non-2xx status or from a parsed 2xx response.
 */
package com.lorrolix.bmob.service;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.lorrolix.bmob.entity.Purchase;
import com.lorrolix.bmob.entity.resps.InsertResp;

import h8.JsonUtils;

import x4.BmobEnv;
import x4.BmobCallback;

public class BmobPurchaseSevice {
	/**
	 * Key looked up in BmobEnv.config.urls for the Purchase endpoint.
	 */
	public static final String URL_KEY="URL_PURCHASE";
	/**
	 * 保存Purchase,回调的Result.data为savePurchase的objectId
	 * @param purchase
	 * @param callback
	 */
	public void savePurchase(Purchase purchase,final BmobCallback callback){
    	Gdx.app.log("bmob-neon", "savePurchase() - purchase="+purchase);
		//创建Net.HttpRequest对象
    	Net.HttpRequest httpRequest = new Net.HttpRequest("POST");
        //url
        httpRequest.setUrl(BmobEnv.config.urls.get(URL_KEY));
        //http headers
        httpRequest.setHeader("X-Bmob-Application-Id", BmobEnv.config.appId);
        httpRequest.setHeader("X-Bmob-REST-API-Key", BmobEnv.config.restApiKey);
        httpRequest.setHeader("Content-Type", "application/json");
        //timeout
        httpRequest.setTimeOut(10*1000);
        //将content 数据转换成json string来传输,http post content
        String jsonContent=new JsonUtils().toJson(purchase);
        httpRequest.setContent(jsonContent);
        
        //创建Callback Result对象
        final BmobCallback.Result callbackData=new BmobCallback.Result();
        // success stays false on every path except a 2xx response whose body is handled without an
        // exception, so callers can rely on that flag alone.
        callbackData.success=false;
        callbackData.message="error";
        //回调监听器
        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            public void cancelled() {
            	//取消监听
            	Gdx.app.error("bmob-neon", "savePurchase.cancelled()");
            	callbackData.message="cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            public void failed(Throwable t) {
            	//http请求错误
            	Gdx.app.error("bmob-neon", "savePurchase.failed() - t="+t, t);
            	// getMessage() can return null, which gives the message "failed,msg=null".
            	callbackData.message="failed,msg="+t.getMessage();
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            public void handleHttpResponse(Net.HttpResponse httpResponse) {
            	//http返回结果
                String responseBodyAsString = httpResponse.getResultAsString();
                //状态码
                int statusCode = httpResponse.getStatus().getStatusCode();
                // Statuses from 200 through 299 count as success; for example, 201 is handled here
                // and 404 goes to the else branch.
                if(statusCode>=200&&statusCode<300){
                	try{
                		InsertResp insertResp=new JsonUtils().fromJson(responseBodyAsString, InsertResp.class);
                        callbackData.success=true;
                        callbackData.message = "success";
                        // data receives only the objectId from the insert response; a null
                        // insertResp makes this line throw, and the catch below then reports a
                        // failure.
                        callbackData.data=insertResp.getObjectId();
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                	}catch(Exception e){
                    	// Parse errors also end here, with success still false and data unset.
                    	Gdx.app.error("bmob-neon", "savePurchase() - error, e="+e, e);
                    	callbackData.message="failed,msg="+e.getMessage();
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                	}
                }else{
                	Gdx.app.error("bmob-neon", "savePurchase() - statusCode="+statusCode);
                	callbackData.message="failed,statusCode="+statusCode;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }
        });
	}
	
}
