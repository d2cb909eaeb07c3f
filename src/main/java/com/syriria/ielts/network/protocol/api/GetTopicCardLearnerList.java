/*
 * Parses a JSON string into a list of TopicCardLearner entries, one per element of result.data,
 * and records how many there were in totalData. Only a String constructor exists, so this class
 * sets no action.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.TopicCardLearner;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTopicCardLearnerList extends BaseNetworkPacket {

	/**
	 * Null until the constructor creates it; it stays null if parsing fails first, and is
	 * otherwise empty when result or result.data is missing or empty.
	 */
	private List<TopicCardLearner> topicCardLearnerList;
	private int totalData;

	public GetTopicCardLearnerList(String jsonData) {
		super(jsonData);
		try {
			LFLogger.json(jsonData);
			JSONObject jb = new JSONObject(jsonData);
			JSONObject jsonObject = jb.optJSONObject("result");
			topicCardLearnerList = new ArrayList<TopicCardLearner>();
			TopicCardLearner topicCardLearner;
			JSONArray ja = jsonObject == null ? null : jsonObject.optJSONArray("data");
			if (ja != null && ja.length() != 0) {
				totalData = ja.length();
				JSONObject resultObj;
				for (int i = 0; i < ja.length(); i++) {
					resultObj = ja.optJSONObject(i);
					topicCardLearner = new TopicCardLearner();
					topicCardLearner.setCardId(resultObj.optInt("cardId"));
					// audioUrl is prefixed with AppConfig.CURRENT_ADDRESS, but userAvatar below is
					// stored as sent; the nickname is read from the key "nickName".
					topicCardLearner.setAudioUrl(AppConfig.CURRENT_ADDRESS + resultObj.optString("audioUrl"));
					topicCardLearner.setDuration(resultObj.optInt("duration"));
					topicCardLearner.setNickname(resultObj.optString("nickName"));
					topicCardLearner.setPublicTime(resultObj.optString("publicTime"));
					topicCardLearner.setUserAvatar(resultObj.optString("userAvatar"));
					topicCardLearner.setUserId(resultObj.optInt("userId"));
					topicCardLearnerList.add(topicCardLearner);
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public List<TopicCardLearner> getTopicCardLearnerList() {
		return topicCardLearnerList;
	}

	public int getTotalData() {
		return totalData;
	}
}
