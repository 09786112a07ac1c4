/*
 * Reads and writes PK records on the game's REST server through libGDX's HTTP client. Saves and
 * updates send the record as JSON, and queries share one GET helper that unwraps the records list.
 * The ranking call and the opponent call chain a second request: once the PK records arrive,
 * joinUsers fetches their users through the user service and hands the caller PKInfoUser objects,
 * dropping flagged users where asked.
 */
package cn.lorrolix.pk.core.restful.services;

import cn.lorrolix.pk.core.restful.entities.PKInfo;
import cn.lorrolix.pk.core.restful.entities.PKInfoUser;
import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.dailycheckin.PlayerData;
import app.resource.Logger;
import json.JsonMapper;
import server.ResponseListener;
import server.ResultCallback;
import server.ServerConfig;

/**
 * Client for the pk_info table of the game's REST server. Every call reports once through its
 * ResultCallback, on the network thread.
 */
public class PKInfoService {
	/** The server's reply to a query: {"records":[...]}. */
	public static class GetPKInfoResp {
		public List<PKInfo> records;
	}

	/** ResultData.data is the new record's id, an Integer. */
	public void savePKInfo(PKInfo pkInfo, ResultCallback callback) {
		Logger.debug("savePKInfo() - pkInfo=" + pkInfo);
		Net.HttpRequest req = ServerConfig.request(Net.HttpMethods.POST, ServerConfig.URL_PK_INFO, "");
		req.setContent(new JsonMapper().toJson(pkInfo));
		Gdx.net.sendHttpRequest(req, new ResponseListener("savePKInfo", callback) {
			@Override
			protected Object parse(String body) {
				// A create is answered with the bare new id as text, so the body is trimmed and
				// parsed, and Integer.parseInt throws on a body that is not a number.
				return Integer.parseInt(body.trim());
			}
		});
	}

	/** Sends the record's set (non-null) fields to the record with its id. */
	public void updatePKInfo(PKInfo pkInfo, ResultCallback callback) {
		Logger.debug("updatePKInfo() - pkInfo=" + pkInfo);
		// pkInfo must carry its id, which becomes the path suffix.
		Net.HttpRequest req = ServerConfig.request(Net.HttpMethods.PUT, ServerConfig.URL_PK_INFO, "/" + pkInfo.getId());
		req.setContent(new JsonMapper().toJson(pkInfo));
		Gdx.net.sendHttpRequest(req, new ResponseListener("updatePKInfo", callback) {
			@Override
			protected Object parse(String body) {
				return null;
			}
		});
	}

	/** ResultData.data is the List of the user's PK records, empty if there are none. */
	public void findPKInfo(Integer userId, ResultCallback callback) {
		query("findPKInfo", "?filter=userId,eq," + userId, callback);
	}

	/**
	 * ResultData.data is one page (pageNum from 1) of PKInfoUser by score, descending. Unless
	 * crack is set (the asking user is flagged), flagged users are left out, so a page can come
	 * back shorter.
	 */
	public void getTopRank(int pageNum, int pageSize, final boolean crack, final ResultCallback callback) {
		// The score-ordered page first arrives as PKInfo; joinUsers then swaps it for PKInfoUser,
		// and the caller's callback sees only that second result.
		query("getTopRank", "?order=score,desc&page=" + pageNum + "," + pageSize, new ResultCallback() {
			@Override
			public void callback(ResultData data) {
				joinUsers(data, crack, callback);
			}
		});
	}

	/**
	 * ResultData.data is a List of up to size PKInfoUser picked at random from the ranks
	 * startIndex..endIndex (1 = best score). When fewer players rank that low, the window moves
	 * up so that size players can still be picked. The asking player's own record is left out.
	 */
	public void getRandomPKInfoUser(final int startIndex, int endIndex, final int size, final ResultCallback callback) {
		// The id is read before the request, so the filter below compares against the player who
		// was logged in when the call was made.
		final Integer self = PlayerData.getInstance().loadUser().user.getId();
		// The top endIndex records come in one page, so both startIndex and the fallback window
		// can be cut from it.
		query("getRandomPKInfoUser", "?order=score,desc&page=1," + endIndex, new ResultCallback() {
			@Override
			public void callback(ResultData data) {
				if (data.success) {
					List<PKInfo> all = (List<PKInfo>) data.data;
					for (int i = all.size() - 1; i >= 0; i--) {
						if (self.equals(all.get(i).getUserId()))
							all.remove(i);
					}
					// For startIndex 11 and size 5, 30 records give min(10, 25) = 10; 12 records
					// give min(10, 7) = 7, leaving five; 3 records give max(0, -2) = 0.
					int from = Math.max(0, Math.min(startIndex - 1, all.size() - size));
					// The window is copied into a new list so that the shuffle cannot reorder all,
					// of which subList is only a view.
					List<PKInfo> picked = new ArrayList<PKInfo>(all.subList(from, all.size()));
					Collections.shuffle(picked);
					// Takes the first size entries of the shuffled window, or all of it when fewer
					// remain.
					data.data = picked.subList(0, Math.min(size, picked.size()));
				}
				// crack is passed as true here, so flagged users stay in the opponent pool, and
				// joinUsers passes a failed query on unchanged.
				joinUsers(data, true, callback);
			}
		});
	}

	private void query(String name, String query, ResultCallback callback) {
		Net.HttpRequest req = ServerConfig.request(Net.HttpMethods.GET, ServerConfig.URL_PK_INFO, query);
		Gdx.net.sendHttpRequest(req, new ResponseListener(name, callback) {
			@Override
			protected Object parse(String body) {
				return new JsonMapper().fromJson(body, GetPKInfoResp.class).records;
			}
		});
	}

	/**
	 * Fetches the users of the PK records in data and hands callback the List of PKInfoUser in
	 * the records' order; records without a user, or with a flagged user unless crack, are
	 * dropped. A failed data is passed on as it is.
	 */
	private void joinUsers(ResultCallback.ResultData data, final boolean crack, final ResultCallback callback) {
		if (!data.success) {
			if (callback != null)
				callback.callback(data);
			return;
		}
		final List<PKInfo> pkInfos = (List<PKInfo>) data.data;
		List<Integer> ids = new ArrayList<Integer>();
		for (PKInfo pkInfo : pkInfos) {
			ids.add(pkInfo.getUserId());
		}
		ServerConfig.userService.findUsersByIds(ids, new ResultCallback() {
			@Override
			public void callback(ResultData data) {
				if (data.success) {
					List<SocializeUser> users = (List<SocializeUser>) data.data;
					List<PKInfoUser> result = new ArrayList<PKInfoUser>();
					// The outer loop runs over the records, so the result keeps the score order
					// whatever order the user service returns.
					for (PKInfo pkInfo : pkInfos) {
						for (SocializeUser user : users) {
							if (user.getId().equals(pkInfo.getUserId())
									&& (crack || user.getCrack() == null || user.getCrack() != 1)) {
								result.add(new PKInfoUser(pkInfo, user));
							}
						}
					}
					data.data = result;
				}
				if (callback != null)
					callback.callback(data);
			}
		});
	}
}
