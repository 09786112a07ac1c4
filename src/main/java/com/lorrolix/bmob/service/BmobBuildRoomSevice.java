/*
 * Sends BuildRoom records to the Bmob REST API over libGDX's asynchronous HTTP client and reports
 * every outcome through a BmobCallback. Each public method builds its own Net.HttpRequest with the
 * application id and REST key from BmobEnv.config and a 10-second timeout. Write requests also get
 * a JSON body made by JsonUtils, and each request is then handed to Gdx.net. A per-request Result
 * starts with success=false and message "error"; the anonymous listener captures it and fills it
 * in on cancel, on transport failure, on a non-2xx status or from a parsed 2xx body, then passes
 * it to the callback. Batch saving uses the endpoint keyed "URL_BATCH" and wraps each room as a
 * sub-request, while find, save and update use the endpoint keyed by URL_KEY.
 */
package com.lorrolix.bmob.service;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.lorrolix.bmob.entity.BuildRoom;
import com.lorrolix.bmob.entity.resps.BatchReq;
import com.lorrolix.bmob.entity.resps.BatchResp;
import com.lorrolix.bmob.entity.resps.GetBuildRoomResp;
import com.lorrolix.bmob.entity.resps.InsertResp;
import com.lorrolix.bmob.entity.resps.SingleReq;

import h8.JsonUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import x4.BmobEnv;
import x4.BmobCallback;

public class BmobBuildRoomSevice {
	/**
	 * Key looked up in BmobEnv.config.urls for the BuildRoom endpoint; findBuildRooms,
	 * saveBuildRoom and updateBuildRoom read it, but batchSaveBuildRooms does not.
	 */
	public static final String URL_KEY="URL_BUILD_ROOM";
	/**
	 * 将 List<BuildRoom>转换成BatchReq,以便将其转换为json字串(http post content)（批量插入时使用）
	 * @param buildRooms
	 * @return
	 */
	private BatchReq parseToBatchReqObject(List<BuildRoom> buildRooms){
		BatchReq batchReq=new BatchReq();
		ArrayList<SingleReq> requests=new ArrayList<>();
		// One SingleReq per room, in list order, each a POST to the BuildRoom class path with the
		// room as its body; an empty list yields a batch with no requests, and a null list throws
		// here.
		for(BuildRoom br:buildRooms){
			SingleReq singleReq=new SingleReq();
			singleReq.setBody(br);
			singleReq.setMethod("POST");
			singleReq.setPath("/1/classes/BuildRoom");
			requests.add(singleReq);
		}
		batchReq.setRequests(requests);
		return batchReq;
	}
	/**
	 * 批量保存BuildRoom,回调方法的Result.data为savedBuildRoom的objectId列表
	 * @param buildRooms
	 * @param callback
	 */
	public void batchSaveBuildRooms(List<BuildRoom> buildRooms,BmobCallback callback){
    	// buildRooms must be non-null, because size() is called before any request is built.
    	Gdx.app.log("bmob-neon", "batchSaveBuildRooms() - buildRooms.size="+buildRooms.size());
		//创建Net.HttpRequest对象
    	Net.HttpRequest httpRequest = new Net.HttpRequest("POST");
    	//url
        httpRequest.setUrl(BmobEnv.config.urls.get("URL_BATCH"));
        //http headers
        httpRequest.setHeader("X-Bmob-Application-Id", BmobEnv.config.appId);
        httpRequest.setHeader("X-Bmob-REST-API-Key", BmobEnv.config.restApiKey);
        // The JSON content type is set only on requests that carry a body; findBuildRooms sends a
        // GET without it.
        httpRequest.setHeader("Content-Type", "application/json");
        //timeout
        httpRequest.setTimeOut(10*1000);
        //将content 数据转换成json string来传输,http post content
        BatchReq batchReqObject=parseToBatchReqObject(buildRooms);
        Gdx.app.log("bmob-neon", "batchSaveBuildRooms() - batchReqObject="+batchReqObject);
        // The whole batch is serialized into one POST body, so all rooms travel in a single HTTP
        // request.
        String jsonContent=new JsonUtils().toJson(batchReqObject);
        httpRequest.setContent(jsonContent);
        
        //创建Callback Result对象
        final BmobCallback.Result callbackData=new BmobCallback.Result();
        // These defaults hold on every failure path: success stays false and only the message is
        // overwritten, so the callback sees success=true only after a 2xx response that was
        // handled without an exception.
        callbackData.success=false;
        callbackData.message="error";
        //回调监听器
        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            // libGDX may call these listener methods off the render thread, so a callback that
            // touches game state may need to hand work back with Gdx.app.postRunnable.
            public void cancelled() {
            	//取消监听
            	Gdx.app.error("bmob-neon", "batchSaveBuildRooms.cancelled()");
            	callbackData.message="cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            // Errors raised while sending or receiving end here, as opposed to HTTP error
            // statuses; getMessage() can return null, which gives the message "failed,msg=null".
            public void failed(Throwable t) {
            	//http请求错误
            	Gdx.app.error("bmob-neon", "batchSaveBuildRooms.failed() - t="+t, t);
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
                // Any status from 200 through 299 counts as success; for example, 201 passes and
                // 400 falls through to the else branch.
                if(statusCode>=200&&statusCode<300){
                	try{
                		// The body is read as an array of BatchResp, and one id is collected for
                		// each entry in array order.
                		BatchResp[] arr=new JsonUtils().fromJson(responseBodyAsString, BatchResp[].class);
                    	Gdx.app.log("bmob-neon", "batchSaveBuildRooms() - arr="+arr);
                    	ArrayList<String> buildRoomIds=new ArrayList<>();
                    	for(BatchResp result:arr){
                    		// Each entry's success part supplies an objectId. If reading any entry
                    		// throws, the catch below reports the whole batch as failed and passes
                    		// on no ids at all.
                    		buildRoomIds.add(result.getSuccess().getObjectId());
                    	}
                        callbackData.success=true;
                        callbackData.message = "success";
                        callbackData.data=buildRoomIds;
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                	}catch(Exception e){
                    	// JSON parse errors also land here, keeping success=false and leaving data
                    	// unset.
                    	Gdx.app.error("bmob-neon", "batchSaveBuildRooms() - error, e="+e, e);
                    	callbackData.message="failed,msg="+e.getMessage();
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                	}
                }else{
                	Gdx.app.error("bmob-neon", "batchSaveBuildRooms() - statusCode="+statusCode);
                	callbackData.message="failed,statusCode="+statusCode;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }
        });
	}
	/**
	 * 查询指定用户的“BuildRoom 集合” ，回调方法的Result.data为BuildRoom列表
	 * @param userId
	 * @param callback
	 */
	public void findBuildRooms(final String userId,final BmobCallback callback){
    	// This is a GET with no body; the filter travels in the URL.
    	Gdx.app.log("bmob-neon", "findBuildRooms() - userId="+userId);
		//创建Net.HttpRequest对象
    	Net.HttpRequest httpRequest = new Net.HttpRequest("GET");
        //url & query参数where
        String condition=null;
        { 
        	// The where filter is a one-entry map, so the query asks for records whose userId
        	// field equals the argument.
        	Map<String,String> whereMap=new HashMap<String,String>();
        	whereMap.put("userId", userId);
        	String jsonContent=new JsonUtils().toJson(whereMap);
        	// The JSON is percent-encoded so its braces, quotes and colon survive in the query
        	// string; for userId u1, a form such as {"userId":"u1"} becomes
        	// %7B%22userId%22%3A%22u1%22%7D.
        	jsonContent=URLEncoder.encode(jsonContent);
        	condition="?where="+jsonContent;
        }
        // condition is always set by the block above, so the final URL is the endpoint followed by
        // ?where= and the encoded filter.
        httpRequest.setUrl(BmobEnv.config.urls.get(URL_KEY)+condition);
        //http headers
        httpRequest.setHeader("X-Bmob-Application-Id", BmobEnv.config.appId);
        httpRequest.setHeader("X-Bmob-REST-API-Key", BmobEnv.config.restApiKey);
        //timeout
        httpRequest.setTimeOut(10*1000);
        
        //创建Callback Result对象
        final BmobCallback.Result callbackData=new BmobCallback.Result();
        callbackData.success=false;
        callbackData.message="error";
        //回调监听器
        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            public void cancelled() {
            	//取消监听
            	Gdx.app.error("bmob-neon", "findBuildRooms.cancelled()");
            	callbackData.message="cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            public void failed(Throwable t) {
            	//http请求错误
            	Gdx.app.error("bmob-neon", "findBuildRooms.failed() - t="+t, t);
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
                if(statusCode>=200&&statusCode<300){
                	try{
                		GetBuildRoomResp resp=new JsonUtils().fromJson(responseBodyAsString, GetBuildRoomResp.class);
                    	Gdx.app.log("bmob-neon", "findBuildRooms() - resp="+resp);
                    	callbackData.success=true;
                    	// A null response or a missing or empty results list still reports
                    	// success, with data set to null, so callers should treat null data as "no
                    	// rooms found" rather than as a failure.
                    	if(resp==null||resp.getResults()==null||resp.getResults().size()<=0){
                    		callbackData.data=null;
                    	}else{
                    		callbackData.message="success";
                            // Otherwise data holds the list of BuildRoom objects parsed from the
                            // response's results.
                            callbackData.data=resp.getResults();
                    	}
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                	}catch(Exception e){
                    	Gdx.app.error("bmob-neon", "findBuildRooms() - error, e="+e, e);
                    	callbackData.message="failed,msg="+e.getMessage();
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                	}
                }else{
                	Gdx.app.error("bmob-neon", "findBuildRooms() - statusCode="+statusCode);
                	callbackData.message="failed,statusCode="+statusCode;
                    if (callback != null) {
                    	callback.callback(callbackData);
                    }
                }
            }
        });
	}
	/**
	 * 保存BuildRoom,回调方法的Result.data为savedBuildRoom的objectId
	 * @param buildRoom
	 * @param callback
	 */
	public void saveBuildRoom(BuildRoom buildRoom,final BmobCallback callback){
    	// Unlike the batch path, a single room is POSTed straight to the BuildRoom endpoint, and
    	// the whole object is serialized as the body.
    	Gdx.app.log("bmob-neon", "saveBuildRoom() - room="+buildRoom);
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
        String jsonContent=new JsonUtils().toJson(buildRoom);
        httpRequest.setContent(jsonContent);
        
        //创建Callback Result对象
        final BmobCallback.Result callbackData=new BmobCallback.Result();
        callbackData.success=false;
        callbackData.message="error";
        //回调监听器
        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            public void cancelled() {
            	//取消监听
            	Gdx.app.error("bmob-neon", "saveBuildRoom.cancelled()");
            	callbackData.message="cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            public void failed(Throwable t) {
            	//http请求错误
            	Gdx.app.error("bmob-neon", "saveBuildRoom.failed() - t="+t, t);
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
                if(statusCode>=200&&statusCode<300){
                	try{
                		InsertResp insertResp=new JsonUtils().fromJson(responseBodyAsString, InsertResp.class);
                        callbackData.success=true;
                        callbackData.message = "success";
                        // Only the objectId of the insert response is kept as data; if insertResp
                        // is null, this call throws and the catch below reports a failure.
                        callbackData.data=insertResp.getObjectId();
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                	}catch(Exception e){
                    	Gdx.app.error("bmob-neon", "saveBuildRoom() - error, e="+e, e);
                    	callbackData.message="failed,msg="+e.getMessage();
                        if (callback != null) {
                            callback.callback(callbackData);
                        }
                	}
                }else{
                	Gdx.app.error("bmob-neon", "saveBuildRoom() - statusCode="+statusCode);
                	callbackData.message="failed,statusCode="+statusCode;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }
        });
	}
	/**
	 * 更新BuildRoom
	 * @param buildRoom
	 * @param callback
	 */
	public void updateBuildRoom(BuildRoom buildRoom,final BmobCallback callback){
    	// buildRoom must be non-null and carry its objectId, because that id forms the last path
    	// segment of the PUT URL.
    	Gdx.app.log("bmob-neon", "updateBuildRoom() - room="+buildRoom);
		//创建Net.HttpRequest对象
    	Net.HttpRequest httpRequest = new Net.HttpRequest("PUT");
        //url
        httpRequest.setUrl(BmobEnv.config.urls.get(URL_KEY)+"/"+buildRoom.getObjectId());
        //http headers
        httpRequest.setHeader("X-Bmob-Application-Id", BmobEnv.config.appId);
        httpRequest.setHeader("X-Bmob-REST-API-Key", BmobEnv.config.restApiKey);
        httpRequest.setHeader("Content-Type", "application/json");
        //timeout
        httpRequest.setTimeOut(10*1000);
        //将content 数据转换成json string来传输,http post content
        HashMap<String,Object> buildRoomMap=new HashMap<>();
        // Only non-null fields go into the body. A BuildRoom with just roomName set sends only
        // roomName and leaves the other stored fields out of the update, and objectId is never
        // part of the body.
        if(buildRoom.getRoomName()!=null){
        	buildRoomMap.put("roomName", buildRoom.getRoomName());
        }
        if(buildRoom.getUserId()!=null){
        	buildRoomMap.put("userId", buildRoom.getUserId());
        }
        if(buildRoom.getHistorySteps()!=null){
        	buildRoomMap.put("historySteps", buildRoom.getHistorySteps());
        }
        if(buildRoom.getCurrentSteps()!=null){
        	buildRoomMap.put("currentSteps", buildRoom.getCurrentSteps());
        }
        if(buildRoom.getLastModified()!=null){
        	buildRoomMap.put("lastModified", buildRoom.getLastModified());
        }
        // The map is serialized here, not the BuildRoom itself, so a new BuildRoom field is sent
        // on update only if a matching put is added above.
        String jsonContent=new JsonUtils().toJson(buildRoomMap);
        httpRequest.setContent(jsonContent);
        
        //创建Callback Result对象
        final BmobCallback.Result callbackData=new BmobCallback.Result();
        callbackData.success=false;
        callbackData.message="error";
        //回调监听器
        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            public void cancelled() {
            	//取消监听
            	Gdx.app.error("bmob-neon", "updateBuildRoom.cancelled()");
            	callbackData.message="cancelled";
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            public void failed(Throwable t) {
            	//http请求错误
            	Gdx.app.error("bmob-neon", "updateBuildRoom.failed() - t="+t, t);
            	callbackData.message="failed,msg="+t.getMessage();
                if (callback != null) {
                    callback.callback(callbackData);
                }
            }

            // The response body is never read: success rests on the status code alone, and data
            // stays unset.
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                //状态码
                int statusCode = httpResponse.getStatus().getStatusCode();
                if(statusCode>=200&&statusCode<300){
                    callbackData.success=true;
                    callbackData.message = "success";
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }else{
                	Gdx.app.error("bmob-neon", "updateBuildRoom() - statusCode="+statusCode);
                	callbackData.message="failed,statusCode="+statusCode;
                    if (callback != null) {
                        callback.callback(callbackData);
                    }
                }
            }
        });
	}
	
}
