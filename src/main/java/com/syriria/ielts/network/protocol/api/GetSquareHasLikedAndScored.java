/*
 * Parses a JSON string into like and score state for one square entry; the no-argument constructor
 * sets the same square endpoint action as GetSquare.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSquareHasLikedAndScored extends BaseNetworkPacket {

	private int isLiked;
	private int isScored;
	private int likeCount;
	private String score;

	public GetSquareHasLikedAndScored() {
		super();
		setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/square.go");
	}

	public GetSquareHasLikedAndScored(String jsonData) {
		super(jsonData);
		try {
			LFLogger.json(jsonData);
			JSONObject jb = new JSONObject(jsonData);
			// getJSONObject throws JSONException when "result" is missing, so all four fields keep
			// their defaults: 0 for the ints and null for score.
			JSONObject obj = jb.getJSONObject("result");
			JSONArray ja = obj.optJSONArray("data");
			// likeCount and score come from the first element of result.data, while isLiked and
			// isScored come from result itself; unlike GetSquare, a "0.0" score is not replaced.
			likeCount = ja.optJSONObject(0).optInt("likeCount");
			score = ja.optJSONObject(0).optString("score");
			isLiked = obj.optInt("isLiked");
			isScored = obj.optInt("isScored");

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public int getIsLiked() {
		return isLiked;
	}

	public int getIsScored() {
		return isScored;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public String getScore() {
		return score;
	}
}
