package cn.lorrolix.petsystem.restful.services;

import cn.lorrolix.petsystem.restful.entities.PetSystem;
import cn.lorrolix.petsystem.restful.entities.PetSystemUser;
import cn.lorrolix.petsystem.restful.resps.GetPetSystemResp;
import cn.lorrolix.restful.entity.SocializeUser;

import app.resource.Logger;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.ResultCallback;
import server.ServerConfig;

import json.JsonMapper;

import errors.ErrorMessageBuilder;

/**
 * Client for the pet-system REST endpoint. Every request sends the API key header and a 10-second
 * timeout, and reports its outcome through a ResultCallback.
 */
public class PetSystemService {
	public static final String URL_KEY="URL_PET_SYSTEM";

	/**
	 * Returns the first user whose id equals userId, or null if there is none. When crack is
	 * false, users whose crack flag is 1 are skipped, and a null flag counts as not flagged.
	 */
	private SocializeUser findUser(List<SocializeUser> users, int userId,
			boolean crack) {
		for (SocializeUser user : users) {
			if (user.getId().intValue() == userId) {
				if (crack) {
					return user;
				} else {
					if (user.getCrack() == null || user.getCrack() != 1)
						return user;
				}
			}
		}
		return null;
	}

	private void getPetSystemTopRank(int pageIndex, int pageSize,
			final ResultCallback callback) {
		// The endpoint URL is read from the config map under URL_KEY, and the query parameters are
		// appended after "?".
		String url = ServerConfig.instance.urlMap.get(PetSystemService.URL_KEY) + "?";
		// Sorts by happyValue and then by petCount, both descending. For example, pageIndex 2 with
		// pageSize 20 makes the query end in "page=2,20".
		url += "order=happyValue,desc&order=petCount,desc&page=" + pageIndex
				+ "," + pageSize;// 以happyValue降序，petCount降序排列
		Logger.debug("getPetSystemTopRank() - pageNum" + pageIndex + ",pageSize="
				+ pageSize + ", url=" + url);
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setHeader("X-API-Key",
				ServerConfig.instance.apiKey);
		httpRequest.setTimeOut(10000);
		httpRequest.setUrl(url);

		// The result starts as a failure with message "error". Each listener path below overwrites
		// it and invokes the callback once.
		final ResultCallback.ResultData callbackData = new ResultCallback.ResultData();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {

			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String message = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					try {
						GetPetSystemResp resp = new JsonMapper().fromJson(
								message, GetPetSystemResp.class);
						Logger.debug("getPetSystemTopRank() - resp=" + resp);

						callbackData.success = true;
						callbackData.message = "success";

						// 把排行信息返回，而不返回用户信息
						if (resp != null && resp.getRecords() != null) {
							List<PetSystem> results = resp.getRecords();
							callbackData.data = results;
						} else {
							// A missing or empty record list still counts as success, with data
							// left null.
							callbackData.data = null;
						}

						if (callback != null) {
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						Logger.exception(
								"getPetSystemTopRank() - error, e="
										+ e.getMessage(), e);
						callbackData.message = ErrorMessageBuilder.build(e,
								new StringBuilder("failed,msg="));
						if (callback != null) {
							callback.callback(callbackData);
						}
					}
				} else {
					Logger.error("getPetSystemTopRank() - statusCode="
							+ statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				Logger.exception("getPetSystemTopRank.failed() - t=" + t.getMessage(), t);
				callbackData.message = ErrorMessageBuilder.build(t,
						new StringBuilder("failed,msg="));
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				Logger.error("getPetSystemTopRank.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});
	}

	/**
	 * Collects userIds in ranking order, skipping null ids and keeping duplicates. Null or empty
	 * input gives an empty list, never null.
	 */
	private List<Integer> getUserIds(List<PetSystem> petSystems) {
		List<Integer> ids = new ArrayList<Integer>();
		if (petSystems != null && petSystems.size() > 0) {
			for (PetSystem user : petSystems) {
				if (user.getUserId() != null)
					ids.add(user.getUserId());
			}
		}
		return ids;
	}

	/**
	 * Joins each ranking record with its user, keeping the ranking order rather than the order of
	 * users. Records with no userId or no matching user are dropped, which includes flagged users
	 * when crack is false, so the result can be shorter than the page.
	 */
	private List<PetSystemUser> sortUsers(List<SocializeUser> users,
			List<PetSystem> petSystems, boolean crack) {
		List<PetSystemUser> petSystemUsers = new ArrayList<PetSystemUser>();

		for (PetSystem petSystem : petSystems) {
			if (petSystem.getUserId() == null)
				continue;
			SocializeUser user = findUser(users, petSystem.getUserId(), crack);
			if (user == null)// 表示后续可能是有作弊，屏蔽看
				continue;
			PetSystemUser u = new PetSystemUser(petSystem, user);
			petSystemUsers.add(u);
		}
		return petSystemUsers;
	}

	/**
	 * 从服务器查询玩家的宠物系统信息
	 * @param callback
	 *            查询后的回调函数<br/>
	 *            ResultData.data为PetSystem类型的用户的信息
	 */
	public void findPetSystem(int userId, final ResultCallback callback) {
		// Filters records by userId and hands back only the first match as data.
		Logger.debug("findPetSystems() - userId=" + userId);
		String url = ServerConfig.instance.urlMap.get(URL_KEY)
				+ "?filter=userId,eq," + userId;

		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-API-Key",
				ServerConfig.instance.apiKey);
		httpRequest.setTimeOut(10000);

		final ResultCallback.ResultData callbackData = new ResultCallback.ResultData();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {

			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String message = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					try {
						GetPetSystemResp resp = new JsonMapper().fromJson(
								message, GetPetSystemResp.class);
						Logger.debug("findPetSystems() - resp=" + resp);

						// A reply with no records is still success, but data is null and message
						// stays "error". Callers should test data rather than message.
						callbackData.success = true;
						if (resp != null && resp.getRecords() != null
								&& resp.getRecords().size() > 0) {
							callbackData.message = "success";
							callbackData.data = resp.getRecords().get(0);
						} else {
							callbackData.data = null;
						}

						if (callback != null) {
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						Logger.exception(
								"findPetSystems() - error, e=" + e.getMessage(),
								e);
						callbackData.message = ErrorMessageBuilder.build(e,
								new StringBuilder("failed,msg="));
						if (callback != null) {
							callback.callback(callbackData);
						}
					}
				} else {
					Logger.error("findPetSystems() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				Logger.exception("findPetSystems.failed() - t=" + t.getMessage(), t);
				callbackData.message = ErrorMessageBuilder.build(t,
						new StringBuilder("failed,msg="));
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				Logger.error("findPetSystems.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});
	}

	/**
	 * 获取排行榜
	 */
	public void getTopRank(int pageNum, int pageSize, final boolean crack,
			final ResultCallback finalCallback) {
		// This runs in two steps: it fetches one ranking page, then fetches the users for that
		// page's ids and joins the two. finalCallback runs once, with success false if the ranking
		// request fails.
		final ResultCallback.ResultData finalCallbackData = new ResultCallback.ResultData();
		finalCallbackData.success = false;

		final ResultCallback callback1 = new ResultCallback() {
			@Override
			public void callback(ResultData data) {
				if (data.success) {
					final List<PetSystem> results = (List<PetSystem>) data.data;
					List<Integer> ids = getUserIds(results);

					ResultCallback callback2 = new ResultCallback() {
						@Override
						public void callback(ResultData data) {
							if (data.success) {
								// Success is set even when no users come back, and data then stays
								// null rather than an empty list.
								finalCallbackData.success = true;
								List<SocializeUser> users = (List<SocializeUser>) data.data;
								if (users != null && users.size() > 0) {
									List<PetSystemUser> petSystemUsers = sortUsers(
											users, results, crack);
									finalCallbackData.data = petSystemUsers;
								}
							}
							if (finalCallback != null) {
								finalCallback.callback(finalCallbackData);
							}
						}
					};

					ServerConfig.userService.findUsersByIds(ids,
							callback2);
				} else {// data.success为false
					if (finalCallback != null) {
						finalCallback.callback(finalCallbackData);
					}
				}
			}
		};

		getPetSystemTopRank(pageNum, pageSize, callback1);
	}

	/**
	 * 保存玩家的宠物系统信息
	 * @param callback
	 *            保存后以回调函数返回<br/>
	 *            如果成功：<br/>
	 *            ResultData.success为true<br/>
	 *            ResultData.message为"success"<br/>
	 *            ResultData.data为保存数据后的ID，为Integer类型<br/>
	 * 
	 *            如果失败：<br/>
	 *            ResultData.message为：
	 *            "cancelled"、"failed,msg=xxx"、
	 *            "failed,statusCode=xxx"中的一个<br/>
	 * 
	 */
	public void savePetSystem(PetSystem info, final ResultCallback callback) {
		// Posts the whole record serialized as JSON.
		Logger.debug("savePetSystem - room=" + info);

		String url = ServerConfig.instance.urlMap.get(URL_KEY);
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
		httpRequest.setUrl(url);
		httpRequest.setHeader("X-API-Key",
				ServerConfig.instance.apiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);
		JsonMapper jsonMapper = new JsonMapper();
		String json = jsonMapper.toJson(info);
		httpRequest.setContent(json);

		final ResultCallback.ResultData callbackData = new ResultCallback.ResultData();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {

			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String message = httpResponse.getResultAsString();
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {
					try {
						callbackData.success = true;
						callbackData.message = "success";
						// The response body must be the new record's id as a plain integer. Any
						// other body ends up in the catch below with a "failed,msg=" message.
						callbackData.data = Integer.parseInt(message);
						if (callback != null) {
							callback.callback(callbackData);
						}
					} catch (Exception e) {
						Logger.exception(
								"savePetSystem - error, e=" + e.getMessage(), e);
						callbackData.success = false;
						callbackData.message = ErrorMessageBuilder.build(e,
								new StringBuilder("failed,msg="));
						if (callback != null) {
							callback.callback(callbackData);
						}
					}
				} else {
					Logger.error("savePetSystem - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				Logger.exception("savePetSystem.failed() - t=" + t.getMessage(), t);
				callbackData.message = ErrorMessageBuilder.build(t,
						new StringBuilder("failed,msg="));
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				Logger.error("savePetSystem.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});
	}

	/**
	 * Sends a PUT to the URL_KEY address followed by "/" and the record id. Only the fields that
	 * are set go into the JSON body.
	 */
	public void updatePetSystem(PetSystem info, final ResultCallback callback) {
		Logger.debug("updatePetSystem() - info=" + info);

		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.PUT);
		httpRequest.setUrl(ServerConfig.instance.urlMap.get(URL_KEY)
				+ "/" + info.getId());
		httpRequest.setHeader("X-API-Key",
				ServerConfig.instance.apiKey);
		httpRequest.setHeader("Content-Type", "application/json");
		httpRequest.setTimeOut(10000);

		// A null value or a negative number marks a field as unset and leaves it out, while zero
		// is still sent. For example, happyValue -1 with petCount 3 sends petCount but no
		// happyValue.
		Map<String, Object> e = new HashMap<String, Object>();
		if (info.getUserId() != null)
			e.put("userId", info.getUserId());
		if (info.getHappyValue() >= 0)
			e.put("happyValue", info.getHappyValue());
		if (info.getPetCount() >= 0)
			e.put("petCount", info.getPetCount());
		if (info.getLastPetLevel() >= 0)
			e.put("lastPetLevel", info.getLastPetLevel());
		if (info.getFoods() != null)
			e.put("foods", info.getFoods());
		if (info.getSoaps() != null)
			e.put("soaps", info.getSoaps());

		JsonMapper jsonMapper = new JsonMapper();
		String json = jsonMapper.toJson(e);
		httpRequest.setContent(json);

		final ResultCallback.ResultData callbackData = new ResultCallback.ResultData();
		callbackData.success = false;
		callbackData.message = "error";
		Gdx.net.sendHttpRequest(httpRequest, new HttpResponseListener() {

			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				// The response body is never read, and any 2xx status counts as success.
				int statusCode = httpResponse.getStatus().getStatusCode();
				if (statusCode >= 200 && statusCode < 300) {// 2开头表示成功
					callbackData.success = true;
					callbackData.message = "success";

					if (callback != null) {
						callback.callback(callbackData);
					}
				} else {
					Logger.error("updatePetSystem() - statusCode=" + statusCode);
					callbackData.message = "failed,statusCode=" + statusCode;
					if (callback != null) {
						callback.callback(callbackData);
					}
				}
			}

			@Override
			public void failed(Throwable t) {
				Logger.exception("updatePetSystem.failed() - t=" + t.getMessage(), t);
				callbackData.message = ErrorMessageBuilder.build(t,
						new StringBuilder("failed,msg="));
				if (callback != null) {
					callback.callback(callbackData);
				}
			}

			@Override
			public void cancelled() {
				Logger.error("updatePetSystem.cancelled()");
				callbackData.message = "cancelled";
				if (callback != null) {
					callback.callback(callbackData);
				}
			}
		});
	}
}
