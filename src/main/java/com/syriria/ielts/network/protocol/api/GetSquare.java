/*
 * Turns a JSON string into a list of MockORecord entries, one per element of result.data, kept in
 * squareList for getSquareList. The no-argument constructor instead sets the action to the square
 * endpoint under AppConfig.CURRENT_ADDRESS.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.MockORecord;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSquare extends BaseNetworkPacket {

	/**
	 * Initialized here so getSquareList returns an empty list rather than null when the JSON
	 * string fails to parse before the reassignment in the constructor.
	 */
	private ArrayList<MockORecord> squareList = new ArrayList<MockORecord>();

	public GetSquare() {
		super();
		setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/square.go");
	}

	public GetSquare(String jsonData) {
		super(jsonData);

		try {
			LFLogger.json(jsonData);
			JSONObject jb = new JSONObject(jsonData);
			JSONObject object = jb.optJSONObject("result");
			squareList = new ArrayList<MockORecord>();
			JSONArray ja = object == null ? null : object.optJSONArray("data");
			if (ja != null && ja.length() != 0) {
				MockORecord square;
				JSONObject resultObj;
				for (int i = 0; i < ja.length(); i++) {
					resultObj = ja.optJSONObject(i);
					square = new MockORecord();
					// The server, record and photo paths are prefixed with
					// AppConfig.CURRENT_ADDRESS even when the key is missing; optString then gives
					// an empty string, so the value is the address alone.
					square.setServerPath(AppConfig.CURRENT_ADDRESS + resultObj.optString("serverPath"));
					square.setRecordPath(AppConfig.CURRENT_ADDRESS + resultObj.optString("recordPath"));
					square.setBirthday(resultObj.optString("birthday"));
					square.setCreateTime(resultObj.optString("createTime"));
					square.setNickname(resultObj.optString("nickname"));
					square.setPhoto(AppConfig.CURRENT_ADDRESS + resultObj.optString("photo"));
					square.setLikeCount(resultObj.optInt("likeCount"));
					square.setUserId(resultObj.optInt("userId"));
					String score = resultObj.optString("score");
					// Exact string match only: a score of "0.0" is stored as "5.0", while "0", an
					// empty string or any other text is kept as sent.
					if ("0.0".equals(score)) {
						square.setScore("5.0");
					} else {
						square.setScore(score);
					}
					square.setTopicId(resultObj.optInt("topicId"));
					square.setGender(resultObj.optInt("gender"));
					square.setExamId(resultObj.optInt("examId"));
					square.setType(resultObj.optInt("type"));

					squareList.add(square);
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public ArrayList<MockORecord> getSquareList() {
		return squareList;
	}

}
