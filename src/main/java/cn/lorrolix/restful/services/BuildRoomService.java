/*
 * Stores and loads a player's build rooms on the game's REST server through libGDX's HTTP client.
 * A save or batch save POSTs JSON and parses the new ids from the reply. An update PUTs to the
 * room's id path and ignores the body. The lookup GETs by user id and unwraps the records list.
 */
package cn.lorrolix.restful.services;

import cn.lorrolix.restful.entity.BuildRoom;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

import java.util.ArrayList;
import java.util.List;

import app.resource.Logger;
import json.JsonMapper;
import server.ResponseListener;
import server.ResultCallback;
import server.ServerConfig;

/**
 * Client for the build_room table of the game's REST server. Every call reports once through its
 * ResultCallback, on the network thread.
 */
public class BuildRoomService {
	/** The server's reply to a query: {"records":[...]}. */
	public static class GetBuildRoomsResp {
		public List<BuildRoom> records;
	}

	/** ResultData.data is the new room's id, an Integer. */
	public void saveBuildRoom(BuildRoom room, ResultCallback callback) {
		Logger.debug("saveBuildRoom() - room=" + room);
		Net.HttpRequest req = ServerConfig.request(Net.HttpMethods.POST, ServerConfig.URL_BUILD_ROOM, "");
		req.setContent(new JsonMapper().toJson(room));
		Gdx.net.sendHttpRequest(req, new ResponseListener("saveBuildRoom", callback) {
			@Override
			protected Object parse(String body) {
				// A single save is answered with the bare id as text, and trim strips surrounding
				// whitespace before parseInt.
				return Integer.parseInt(body.trim());
			}
		});
	}

	/** Sends the room's set (non-null) fields to the record with the room's id. */
	public void updateBuildRoom(BuildRoom room, ResultCallback callback) {
		Logger.debug("updateBuildRoom() - room=" + room);
		// room must carry its id, which becomes the path suffix.
		Net.HttpRequest req = ServerConfig.request(Net.HttpMethods.PUT, ServerConfig.URL_BUILD_ROOM, "/" + room.getId());
		req.setContent(new JsonMapper().toJson(room));
		Gdx.net.sendHttpRequest(req, new ResponseListener("updateBuildRoom", callback) {
			@Override
			protected Object parse(String body) {
				// Nothing is read from the body.
				return null;
			}
		});
	}

	/** Saves all rooms in one POST; ResultData.data is the List of new ids, in the rooms' order. */
	public void batchSaveBuildRooms(List<BuildRoom> rooms, ResultCallback callback) {
		Logger.debug("batchSaveBuildRooms() - rooms.size=" + rooms.size());
		Net.HttpRequest req = ServerConfig.request(Net.HttpMethods.POST, ServerConfig.URL_BUILD_ROOM, "");
		// The whole list goes as one JSON array, so every room is sent in a single request.
		req.setContent(new JsonMapper().toJson(rooms));
		Gdx.net.sendHttpRequest(req, new ResponseListener("batchSaveBuildRooms", callback) {
			@Override
			protected Object parse(String body) {
				List<Integer> ids = new ArrayList<Integer>();
				// The reply is a JSON array of ints, boxed into a List so callers get a List like
				// the other list results.
				for (int id : new JsonMapper().fromJson(body, int[].class)) {
					ids.add(id);
				}
				return ids;
			}
		});
	}

	/** ResultData.data is the List of the user's rooms, empty if there are none. */
	public void findBuildRooms(Integer userId, ResultCallback callback) {
		Logger.debug("findBuildRooms() - userId=" + userId);
		// This filters by owner only and sends no page parameter, so all of the user's rooms are
		// asked for in one reply.
		Net.HttpRequest req = ServerConfig.request(Net.HttpMethods.GET, ServerConfig.URL_BUILD_ROOM, "?filter=userId,eq," + userId);
		Gdx.net.sendHttpRequest(req, new ResponseListener("findBuildRooms", callback) {
			@Override
			protected Object parse(String body) {
				return new JsonMapper().fromJson(body, GetBuildRoomsResp.class).records;
			}
		});
	}
}
