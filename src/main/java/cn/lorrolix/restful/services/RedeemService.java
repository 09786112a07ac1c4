/*
 * Looks up redeem codes and a user's past uses of them on the game's REST server, and records a
 * new use. The two lookups GET with filters and reduce the records list to its first entry or
 * null. The save POSTs the history as JSON and returns the new id.
 */
package cn.lorrolix.restful.services;

import cn.lorrolix.restful.entity.RedeemCode;
import cn.lorrolix.restful.entity.RedeemHistory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

import java.util.List;

import json.JsonMapper;
import server.ResponseListener;
import server.ResultCallback;
import server.ServerConfig;

/**
 * Client for the redeem_code and redeem_history tables of the game's REST server. Every call
 * reports once through its ResultCallback, on the network thread.
 */
public class RedeemService {
	/**
	 * This is the JSON target for a redeem_code query reply.
	 */
	public static class GetCodesResp {
		public List<RedeemCode> records;
	}

	/**
	 * This is the JSON target for a redeem_history query reply.
	 */
	public static class GetHistoriesResp {
		public List<RedeemHistory> records;
	}

	/** ResultData.data is the RedeemCode with this code, or null if there is none. */
	public void findRedeemCode(int code, ResultCallback callback) {
		Net.HttpRequest req = ServerConfig.request(Net.HttpMethods.GET, ServerConfig.URL_REDEEM_CODE, "?filter=code,eq," + code);
		Gdx.net.sendHttpRequest(req, new ResponseListener("findRedeemCode", callback) {
			@Override
			protected Object parse(String body) {
				List<RedeemCode> codes = new JsonMapper().fromJson(body, GetCodesResp.class).records;
				// A null records list and an empty one both give null, so callers can spot an
				// unknown code with one null check; only the first match is returned.
				return codes != null && codes.size() > 0 ? codes.get(0) : null;
			}
		});
	}

	/** ResultData.data is the user's RedeemHistory of this code, or null if the user never used it. */
	public void findRedeemHistory(int redeemId, int userId, ResultCallback callback) {
		Net.HttpRequest req = ServerConfig.request(Net.HttpMethods.GET, ServerConfig.URL_REDEEM_HISTORY,
				"?filter=redeemId,eq," + redeemId + "&filter=userId,eq," + userId);
		Gdx.net.sendHttpRequest(req, new ResponseListener("findRedeemHistory", callback) {
			@Override
			protected Object parse(String body) {
				List<RedeemHistory> histories = new JsonMapper().fromJson(body, GetHistoriesResp.class).records;
				return histories != null && histories.size() > 0 ? histories.get(0) : null;
			}
		});
	}

	/** ResultData.data is the new record's id, an Integer. */
	public void saveRedeemHistory(RedeemHistory history, ResultCallback callback) {
		Net.HttpRequest req = ServerConfig.request(Net.HttpMethods.POST, ServerConfig.URL_REDEEM_HISTORY, "");
		req.setContent(new JsonMapper().toJson(history));
		Gdx.net.sendHttpRequest(req, new ResponseListener("saveRedeemHistory", callback) {
			@Override
			protected Object parse(String body) {
				// The reply body is the bare new id, trimmed before parsing.
				return Integer.parseInt(body.trim());
			}
		});
	}
}
