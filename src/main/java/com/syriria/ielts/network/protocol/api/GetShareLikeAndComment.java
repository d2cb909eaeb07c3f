package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class GetShareLikeAndComment extends BaseNetworkPacket {

	/**
	 * Counts stay 0 unless a response is parsed; the no-argument constructor only sets the request
	 * address.
	 */
	private int collectCount = 0;
	private int likeCount = 0;
	private int commentCount = 0;

	public GetShareLikeAndComment() {
		super();
		setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/getLikeAndComment.go");
	}

	public GetShareLikeAndComment(String jsonData) {
		super(jsonData);
		try {
			LFLogger.json(jsonData);
			JSONObject jb = new JSONObject(jsonData);
			// A missing "result" or "data" object makes getJSONObject throw JSONException, so the
			// counts read as 0.
			JSONObject dataObj = jb.getJSONObject("result").getJSONObject("data");
			collectCount = dataObj.optInt("collectCount");
			likeCount = dataObj.optInt("likeCount");
			commentCount = dataObj.optInt("commentCount");
		} catch (JSONException e) {
			// A malformed JSON string or a missing "result" or "data" object reaches here, and then all
			// three counts read as 0.
			collectCount = 0;
			likeCount = 0;
			commentCount = 0;
			e.printStackTrace();
		}

	}

	public int getCollectCount() {
		return collectCount;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public int getCommentCount() {
		return commentCount;
	}
}
