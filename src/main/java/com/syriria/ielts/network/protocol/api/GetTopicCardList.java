/*
 * Parses a JSON string into a list of TopicCard entries, one per element of result.data, with
 * totalData set to that array's length. There is only a String constructor, so no action is set
 * here.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.TopicCard;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTopicCardList  extends BaseNetworkPacket {

	/**
	 * Null only if parsing fails before it is created; a missing or empty result.data gives an
	 * empty list and totalData 0.
	 */
	private List<TopicCard> topicCardList;
	private int totalData;
	
	public GetTopicCardList(String jsonData) {
		super(jsonData);
		try {
			LFLogger.json(jsonData);
			JSONObject jb = new JSONObject(jsonData);
			JSONObject jsonObject = jb.optJSONObject("result");
			topicCardList = new ArrayList<TopicCard>();
			TopicCard topicCard;
			JSONArray ja = jsonObject == null ? null : jsonObject.optJSONArray("data");
			if (ja != null && ja.length() != 0) {
				totalData = ja.length();
				JSONObject resultObj;
				for (int i = 0; i < ja.length(); i++) {
					resultObj = ja.optJSONObject(i);
					topicCard = new TopicCard();
					topicCard.setId(resultObj.optInt("id"));
					topicCard.setPart(resultObj.optInt("part"));
					topicCard.setTopicCard(resultObj.optString("topicCard"));
					topicCard.setTopicId(resultObj.optInt("topicId"));
					// Only the video address is prefixed with AppConfig.CURRENT_ADDRESS; with no
					// "topicMp4Url" key the value is the address alone.
					topicCard.setTopicMp4Url(AppConfig.CURRENT_ADDRESS + resultObj.optString("topicMp4Url"));
					topicCard.setTopicSubject(resultObj.optString("topicSubject"));
					topicCard.setCardLearnerSize(resultObj.optInt("cardLearnerSize"));
					topicCardList.add(topicCard);
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public List<TopicCard> getTopicCardList() {
		return topicCardList;
	}

	public int getTotalData() {
		return totalData;
	}
	
}
