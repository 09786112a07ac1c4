/*
 * Moves pet records to and from an HTTP REST endpoint through libGDX's Gdx.net and hands each
 * result to a ResultCallback. Every request takes its base URL from ServerConfig.instance.urlMap
 * under URL_KEY, adds the X-API-Key header from the same config and uses a 10000 ms timeout. Each
 * method builds one ResultData that starts as success=false with message "error". Each listener
 * path then changes it for its outcome and passes it once to the callback, when the callback is
 * non-null. Both update methods build their partial JSON through toUpdateMap, which drops fields
 * that are not set.
 */
package cn.lorrolix.petsystem.restful.services;

import cn.lorrolix.petsystem.restful.entities.PetInfo;
import cn.lorrolix.petsystem.restful.resps.GetPetInfoResp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

import app.resource.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.ResultCallback;
import server.ServerConfig;

import json.JsonMapper;

public class PetInfoService {
	/**
	 * Key into ServerConfig.instance.urlMap for the pet base URL; the batch-update, find and
	 * single-update paths append their path or query to that value.
	 */
	public static final String URL_KEY = "URL_PET_INFO";


	/**
	 * Builds the partial-update object. Reference fields are kept only when non-null. level,
	 * upgradeTime and upgradeDifferSeconds are kept when zero or more, and the feed, wash, hungry
	 * and dirty times only when strictly positive. For example, level=0 and lastFeedTime=0 give a
	 * map with level but no lastFeedTime, and a negative value keeps any numeric field out. The id
	 * is never put in the map; callers carry it in the URL.
	 */
	private Map<String, Object> toUpdateMap(PetInfo petInfo) {
		Map<String,Object> updateMap = new HashMap<String,Object>();
		if(petInfo.getName()!=null)
			updateMap.put("name",petInfo.getName());
		if(petInfo.getUserId()!=null)
			updateMap.put("userId",petInfo.getUserId());
		if(petInfo.getType()!=null)
			updateMap.put("type",petInfo.getType());
		if(petInfo.getLevel()>=0)
			updateMap.put("level",petInfo.getLevel());
		if(petInfo.getLastFeedTime()>0)
			updateMap.put("lastFeedTime",petInfo.getLastFeedTime());
		if(petInfo.getLastWashTime()> 0)
			updateMap.put("lastWashTime",petInfo.getLastWashTime());
		if(petInfo.getWillHungryTime()> 0)
			updateMap.put("willHungryTime",petInfo.getWillHungryTime());
		if(petInfo.getWillDirtyTime()> 0)
			updateMap.put("willDirtyTime",petInfo.getWillDirtyTime());
		if(petInfo.getUpgradeTime()>= 0)
			updateMap.put("upgradeTime",petInfo.getUpgradeTime());
		if(petInfo.getUpgradeDifferSeconds()>= 0)
			updateMap.put("upgradeDifferSeconds",petInfo.getUpgradeDifferSeconds());
		return updateMap;
	}
	/**
	 * Posts the whole list as one JSON array to the base URL. The server is expected to answer
	 * with a JSON array of integers, which becomes callbackData.data as a List<Integer>.
	 */
	public void batchSavePetInfos(List<PetInfo> petInfos, final ResultCallback callback) {
		Logger.debug("batchSavePetInfos() - petInfos.size=" + petInfos.size());

		Net.HttpRequest req = new Net.HttpRequest(Net.HttpMethods.POST);
		req.setUrl((String) ((Map) ServerConfig.instance.urlMap).get(URL_KEY));
		req.setHeader("X-API-Key", ServerConfig.instance.apiKey);
		req.setHeader("Content-Type", "application/json");
		req.setTimeOut(10000);

		JsonMapper json = new JsonMapper();
		String jsonStr = json.toJson(petInfos);
		Logger.info("batchSavePetInfos() - jsonStr="+jsonStr);
		req.setContent(jsonStr);

		// Shared by every listener branch below: it stays success=false unless a 2xx body is
		// handled, and each outcome overwrites only message (and, on success, data).
		final ResultCallback.ResultData callbackData = new ResultCallback.ResultData();
		callbackData.success = false;
		callbackData.message = "error";


		Gdx.net.sendHttpRequest(req, new Net.HttpResponseListener() {

			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String resultString = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();

				if (statusCode >= 200 && statusCode < 300) {
					try {
						JsonMapper json = new JsonMapper();


						// A body that is not an int array throws here, before success is set, so
						// the catch reports the failure with success still false.
						int[] arr = json.fromJson(resultString, int[].class);

						Logger.debug("batchSavePetInfos() - arr="+arr);

						List<Integer> ids = new ArrayList<Integer>();
						for(int id:arr){
							ids.add(id);
						}

						callbackData.success = true;
						callbackData.message = "success";
						callbackData.data = ids;


						if (callback != null)
							callback.callback(callbackData);
					} catch (Exception e) {
						Logger.error("batchSavePetInfos() - error, e=" + e.getMessage(), e);

						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null)
							callback.callback(callbackData);
					}
				} else {
					// A non-2xx reply puts its status in the message, e.g. a 404 gives
					// "failed,statusCode=404".
					Logger.error("batchSavePetInfos() - statusCode=" + statusCode);

					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null)
						callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				Logger.warn("batchSavePetInfos.cancelled()");

				// Cancellation and transport failure leave success false and data unset; only the
				// message tells them apart.
				callbackData.message = "cancelled";
				if (callback != null)
					callback.callback(callbackData);
			}

			@Override
			public void failed(Throwable t) {
				Logger.error("batchSavePetInfos.failed() - t=" + t.getMessage(), t);

				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null)
					callback.callback(callbackData);
			}
		});
	}

	/**
	 * Sends all changed fields in one POST whose path lists the target ids; the body is a JSON
	 * array of toUpdateMap results in the same order as those ids.
	 */
	public void batchUpdatePetInfos(List<PetInfo> petInfos, final ResultCallback callback) {
		Logger.debug("batchUpdatePetInfos() - petInfos.size=" + petInfos.size());

		Net.HttpRequest req = new Net.HttpRequest(Net.HttpMethods.POST);
		// Ids 3 and 7 give base + "/3,7": a comma follows each id and the last one is stripped
		// below. With an empty list no comma is added, so the URL ends in "/" and the body holds
		// no entries.
		String url = (String) ((Map) ServerConfig.instance.urlMap).get(URL_KEY) + "/";
		for (PetInfo info : petInfos) {
				url += info.getId() + ",";
		}
		if (url.endsWith(",")) {
			url = url.substring(0, url.length() - 1);
		}
		req.setUrl(url);

		req.setHeader("X-API-Key", ServerConfig.instance.apiKey);
		req.setHeader("Content-Type", "application/json");
		req.setTimeOut(10000);

		List<Map> updateList = new ArrayList<Map>();
		for(PetInfo room:petInfos){
			updateList.add(this.toUpdateMap(room));
		}

		JsonMapper json = new JsonMapper();
		String jsonStr = json.toJson(updateList);
		req.setContent(jsonStr);

		final ResultCallback.ResultData callbackData = new ResultCallback.ResultData();
		callbackData.success = false;
		callbackData.message = "error";


		Gdx.net.sendHttpRequest(req, new Net.HttpResponseListener() {

			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String resultString = httpResponse.getResultAsString();
				Logger.debug("batchUpdatePetInfos() - responseString="+resultString);

				int statusCode = httpResponse.getStatus().getStatusCode();

				if (statusCode >= 200 && statusCode < 300) {
					// The response body is only logged, not parsed, so any 2xx status counts as
					// success with data left null.
					try {
						callbackData.success = true;
						callbackData.message = "success";


						if (callback != null)
							callback.callback(callbackData);
					} catch (Exception e) {
						Logger.error("batchUpdatePetInfos() - error, e=" + e.getMessage(), e);

						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null)
							callback.callback(callbackData);
					}
				} else {
					Logger.error("batchUpdatePetInfos() - statusCode=" + statusCode);

					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null)
						callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				Logger.warn("batchUpdatePetInfos.cancelled()");

				callbackData.message = "cancelled";
				if (callback != null)
					callback.callback(callbackData);
			}

			@Override
			public void failed(Throwable t) {
				Logger.error("batchUpdatePetInfos.failed() - t=" + t.getMessage(), t);

				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null)
					callback.callback(callbackData);
			}
		});
	}


	/**
	 * 查找指定用户的所有宠物信息
	 */
	public void findPetInfos(int userId,final ResultCallback callback) {
		Logger.debug("findPetInfos() - userId=" + userId);

		String url = (String) ((Map) ServerConfig.instance.urlMap).get(URL_KEY);
		// Filters by user on the server side; userId=5 appends "?filter=userId,eq,5". No
		// Content-Type is set because this GET has no body.
		url+="?filter=userId,eq,"+userId;

		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-API-Key", ServerConfig.instance.apiKey);
		httpRequest.setTimeOut(10000);

		final ResultCallback.ResultData callbackData = new ResultCallback.ResultData();
		callbackData.success = false;
		callbackData.message = "error";


		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {

			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String resultString = httpResponse.getResultAsString();

				int statusCode = httpResponse.getStatus().getStatusCode();

				if (statusCode >= 200 && statusCode < 300) {
					try {
						JsonMapper json = new JsonMapper();

						GetPetInfoResp response = json.fromJson(resultString, GetPetInfoResp.class);

						Logger.debug("findPetInfos() - resp=" + response);

						// A parsed 2xx reply is a success even with no records: data is then null
						// and message stays "error", so an empty result is told apart by data
						// being null, not by the message.
						callbackData.success = true;

						if(response!=null&&response.getRecords()!=null&&response.getRecords().size()>0){
							callbackData.message = "success";
							callbackData.data = response.getRecords();
						}else{
							callbackData.data = null;
						}
						if (callback != null)
							callback.callback(callbackData);
					} catch (Exception e) {
						Logger.error("findPetInfos() - error, e=" + e.getMessage(), e);

						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null)
							callback.callback(callbackData);
					}
				} else {
					Logger.error("findPetInfos() - statusCode=" + statusCode);

					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null)
						callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				Logger.warn("findPetInfos.cancelled()");

				callbackData.message = "cancelled";
				if (callback != null)
					callback.callback(callbackData);
			}

			@Override
			public void failed(Throwable t) {
				Logger.error("findPetInfos.failed() - t=" + t.getMessage(), t);

				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null)
					callback.callback(callbackData);
			}
		});
	}


	/**
	 * 保存
	 */
	public void savePetInfo(PetInfo room, final ResultCallback callback) {
		Logger.debug("savePetInfo() - room=" + room);

		// Posts a single record as JSON to the base URL; the reply body is expected to be the new
		// id as plain text.
		Net.HttpRequest req = new Net.HttpRequest(Net.HttpMethods.POST);
		req.setUrl((String) ((Map) ServerConfig.instance.urlMap).get(URL_KEY));
		req.setHeader("X-API-Key", ServerConfig.instance.apiKey);
		req.setHeader("Content-Type", "application/json");
		req.setTimeOut(10000);

		JsonMapper json = new JsonMapper();
		String jsonStr = json.toJson(room);
		req.setContent(jsonStr);

		final ResultCallback.ResultData callbackData = new ResultCallback.ResultData();
		callbackData.success = false;
		callbackData.message = "error";


		Gdx.net.sendHttpRequest(req, new Net.HttpResponseListener() {

			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String resultString = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();

				if (statusCode >= 200 && statusCode < 300) {
					try {
						callbackData.success = true;
						callbackData.message = "success";
						// parseInt throws NumberFormatException on a non-numeric body, such as
						// "abc" or a JSON wrapper, which sends control to the catch.
						callbackData.data = Integer.parseInt(resultString);


						if (callback != null)
							callback.callback(callbackData);
					} catch (Exception e) {
						Logger.error("savePetInfo() - error, e=" + e.getMessage(), e);

						// success was already set true above, so it has to be reset here or the
						// failure would be reported as a success.
						callbackData.success = false;
						callbackData.message = "failed,msg=" + e.getMessage();
						if (callback != null)
							callback.callback(callbackData);
					}
				} else {
					Logger.error("savePetInfo() - statusCode=" + statusCode);

					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null)
						callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				Logger.warn("savePetInfo.cancelled()");

				callbackData.message = "cancelled";
				if (callback != null)
					callback.callback(callbackData);
			}

			@Override
			public void failed(Throwable t) {
				Logger.error("savePetInfo.failed() - t=" + t.getMessage(), t);

				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null)
					callback.callback(callbackData);
			}
		});
	}

	/**
	 * 更新
	 */
	public void updatePetInfo(PetInfo info, final ResultCallback callback) {
		Logger.debug("updatePetInfo() - info=" + info);

		// Sends a PUT to base + "/" + id, e.g. id 12 gives ".../12", with only the fields
		// toUpdateMap keeps in the body.
		Net.HttpRequest req = new Net.HttpRequest(Net.HttpMethods.PUT);
		req.setUrl((String) ((Map) ServerConfig.instance.urlMap).get(URL_KEY) + "/" + info.getId());
		req.setHeader("X-API-Key", ServerConfig.instance.apiKey);
		req.setHeader("Content-Type", "application/json");
		req.setTimeOut(10000);

		JsonMapper json = new JsonMapper();

		Map<String,Object> updateMap = this.toUpdateMap(info);
		String jsonStr = json.toJson(updateMap);
		req.setContent(jsonStr);

		final ResultCallback.ResultData callbackData = new ResultCallback.ResultData();
		callbackData.success = false;
		callbackData.message = "error";


		Gdx.net.sendHttpRequest(req, new Net.HttpResponseListener() {

			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				int statusCode = httpResponse.getStatus().getStatusCode();

				// No body is read here, so this handler has no parse step and no catch, and data
				// stays null on success.
				if (statusCode >= 200 && statusCode < 300) {
					callbackData.success = true;
					callbackData.message = "success";


					if (callback != null)
						callback.callback(callbackData);
				} else {
					Logger.error("updatePetInfo() - statusCode=" + statusCode);

					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null)
						callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				Logger.warn("updatePetInfo.cancelled()");

				callbackData.message = "cancelled";
				if (callback != null)
					callback.callback(callbackData);
			}

			@Override
			public void failed(Throwable t) {
				Logger.error("updatePetInfo.failed() - t=" + t.getMessage(), t);

				callbackData.message = "failed,msg=" + t.getMessage();
				if (callback != null)
					callback.callback(callbackData);
			}
		});
	}

}
