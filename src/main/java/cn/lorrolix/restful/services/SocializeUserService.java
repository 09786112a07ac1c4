/*
 * Finds, creates and updates player records on the game's REST server, and answers two ranking
 * questions: a page of the top players and one player's rank. A create POSTs the whole user. An
 * update PUTs a JSON object to the user's id path, either the whole user or a one-field map built
 * by setVip or setCrack. The rank position chains two GETs: the first reads the player's score and
 * the second counts the players above it.
 */
package cn.lorrolix.restful.services;

import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.resource.Logger;
import json.JsonMapper;
import server.ResponseListener;
import server.ResultCallback;
import server.ServerConfig;

/**
 * Client for the users table of the game's REST server. Every call reports once through its
 * ResultCallback, on the network thread.
 */
public class SocializeUserService {
	/** The server's reply to a query: {"records":[...]}, plus "results" (all matches) when paged. */
	public static class GetUsersResp {
		/**
		 * records holds the page, and results is read only by getUserRankPosition, as the count of
		 * all matches.
		 */
		public List<SocializeUser> records;
		public int results;
	}

	/** ResultData.data is the user with this channel user id, or null if there is none. */
	public void findUser(String channalUserId, ResultCallback callback) {
		Logger.debug("findUser() - channalUserId=" + channalUserId);
		Net.HttpRequest req = ServerConfig.request(Net.HttpMethods.GET, ServerConfig.URL_USER,
				"?filter=channalUserId,eq," + URLEncoder.encode(channalUserId, StandardCharsets.UTF_8));
		Gdx.net.sendHttpRequest(req, new ResponseListener("findUser", callback) {
			@Override
			protected Object parse(String body) {
				List<SocializeUser> users = new JsonMapper().fromJson(body, GetUsersResp.class).records;
				// Only the first match is returned, and no match or a missing records list gives
				// null.
				return users != null && users.size() > 0 ? users.get(0) : null;
			}
		});
	}

	/** ResultData.data is the new user's id, an Integer. */
	public void saveUser(SocializeUser user, ResultCallback callback) {
		Logger.debug("saveUser() - user=" + user);
		Net.HttpRequest req = ServerConfig.request(Net.HttpMethods.POST, ServerConfig.URL_USER, "");
		req.setContent(new JsonMapper().toJson(user));
		Gdx.net.sendHttpRequest(req, new ResponseListener("saveUser", callback) {
			@Override
			protected Object parse(String body) {
				return Integer.parseInt(body.trim());
			}
		});
	}

	/** Sends the user's set (non-null) fields to the record with the user's id. */
	public void updateUser(SocializeUser user, ResultCallback callback) {
		Logger.debug("updateUser() - user=" + user);
		update(user.getId(), new JsonMapper().toJson(user), "updateUser", callback);
	}

	public void setVip(Integer userId, int vip, ResultCallback callback) {
		Map<String, Object> fields = new HashMap<String, Object>();
		// A one-key map serialises to an object holding only vip, so vip is the only field sent.
		fields.put("vip", vip);
		update(userId, new JsonMapper().toJson(fields), "setVip", callback);
	}

	/** Stores the user's crack flag (1 or 0); rankings leave flagged users out for others. */
	public void setCrack(Integer userId, boolean crack, ResultCallback callback) {
		Map<String, Object> fields = new HashMap<String, Object>();
		// The boolean becomes 1 or 0 because the record holds crack as an Integer.
		fields.put("crack", crack ? 1 : 0);
		update(userId, new JsonMapper().toJson(fields), "setCrack", callback);
	}

	private void update(Integer userId, String json, String name, ResultCallback callback) {
		Net.HttpRequest req = ServerConfig.request(Net.HttpMethods.PUT, ServerConfig.URL_USER, "/" + userId);
		req.setContent(json);
		Gdx.net.sendHttpRequest(req, new ResponseListener(name, callback) {
			@Override
			protected Object parse(String body) {
				return null;
			}
		});
	}

	/** ResultData.data is the List of SocializeUser with these ids, in the server's order. */
	public void findUsersByIds(List<Integer> ids, ResultCallback callback) {
		// Builds a comma list for the in filter: ids 4, 9 and 12 give "4,9,12".
		String idList = "";
		for (Integer id : ids) {
			// A separator is added only once idList holds something, so the list has no leading
			// comma.
			idList += (idList.length() > 0 ? "," : "") + id;
		}
		Net.HttpRequest req = ServerConfig.request(Net.HttpMethods.GET, ServerConfig.URL_USER, "?filter=id,in," + idList);
		Gdx.net.sendHttpRequest(req, new ResponseListener("findUsersByIds", callback) {
			@Override
			protected Object parse(String body) {
				return new JsonMapper().fromJson(body, GetUsersResp.class).records;
			}
		});
	}

	/**
	 * ResultData.data is one page (pageNum from 1) of users by score, then passed level, both
	 * descending. Unless crack is set (the asking user is flagged), flagged users are left out.
	 */
	public void getUserTopRank(int pageNum, int pageSize, boolean crack, ResultCallback callback) {
		// passLevel breaks ties in score; a caller with crack set gets no filter and so sees
		// flagged users too.
		String query = "?order=score,desc&order=passLevel,desc&page=" + pageNum + "," + pageSize
				+ (crack ? "" : "&filter=crack,neq,1");
		Net.HttpRequest req = ServerConfig.request(Net.HttpMethods.GET, ServerConfig.URL_USER, query);
		Gdx.net.sendHttpRequest(req, new ResponseListener("getUserTopRank", callback) {
			@Override
			protected Object parse(String body) {
				return new JsonMapper().fromJson(body, GetUsersResp.class).records;
			}
		});
	}

	/**
	 * ResultData.data is the user's rank by score (1 = best), an Integer: it reads the user's
	 * score, then counts the users above it, leaving out flagged users unless crack is set.
	 */
	public void getUserRankPosition(final Integer userId, final boolean crack, final ResultCallback callback) {
		Net.HttpRequest req = ServerConfig.request(Net.HttpMethods.GET, ServerConfig.URL_USER, "?filter=id,eq," + userId);
		// The first response goes to this inner callback, not to the caller's, so the caller hears
		// once, either after the second request or on failure.
		Gdx.net.sendHttpRequest(req, new ResponseListener("getUserRankPosition", new ResultCallback() {
			@Override
			public void callback(ResultData data) {
				// A failed read and a missing user both end here with success false, so the caller
				// never gets a rank for an unknown id.
				if (!data.success || data.data == null) {
					data.success = false;
					data.message = "failed,msg=no user " + userId;
					if (callback != null)
						callback.callback(data);
					return;
				}
				Integer score = ((SocializeUser) data.data).getScore();
				// Counts users with a strictly higher score; page=1,1 keeps the reply to one
				// record while results still gives the total, and a null score counts as 0.
				String query = "?filter=score,gt," + (score == null ? 0 : score) + "&page=1,1"
						+ (crack ? "" : "&filter=crack,neq,1");
				Net.HttpRequest req = ServerConfig.request(Net.HttpMethods.GET, ServerConfig.URL_USER, query);
				Gdx.net.sendHttpRequest(req, new ResponseListener("getUserRankPosition", callback) {
					@Override
					protected Object parse(String body) {
						// The rank is the count above plus one: if 4 users score more the rank is
						// 5, and users with equal scores share a rank.
						return new JsonMapper().fromJson(body, GetUsersResp.class).results + 1;
					}
				});
			}
		}) {
			@Override
			protected Object parse(String body) {
				// This parser feeds the inner callback above with a single user or null.
				List<SocializeUser> users = new JsonMapper().fromJson(body, GetUsersResp.class).records;
				return users != null && users.size() > 0 ? users.get(0) : null;
			}
		});
	}
}
