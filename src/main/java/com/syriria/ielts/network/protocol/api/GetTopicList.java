/*
 * Parses a JSON string into a list of MoTopic id and name pairs from result.data, with totalData
 * set to the number read; only a String constructor exists, so no action is set.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.model.MoTopic;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTopicList extends BaseNetworkPacket {
	/**
	 * Null only when parsing fails before it is created; otherwise it is a list, empty when result
	 * or result.data is missing or empty, in which case totalData stays 0.
	 */
	private List<MoTopic> topicList;
	private int totalData;
	
	public GetTopicList(String jsonData) {
		super(jsonData);
		try {
			LFLogger.json(jsonData);
			JSONObject jb = new JSONObject(jsonData);
			JSONObject jsonObject = jb.optJSONObject("result");
			topicList = new ArrayList<MoTopic>();
			MoTopic moTopic;
			JSONArray ja = jsonObject == null ? null : jsonObject.optJSONArray("data");
			if (ja != null && ja.length() != 0) {
				totalData = ja.length();
				JSONObject resultObj;
				for (int i = 0; i < ja.length(); i++) {
					resultObj = ja.optJSONObject(i);
					moTopic = new MoTopic();
					moTopic.setTopicId(resultObj.optInt("topicId"));
					moTopic.setTopicName(resultObj.optString("topicName"));
					topicList.add(moTopic);
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public List<MoTopic> getTopicList() {
		return topicList;
	}

	public int getTotalData() {
		return totalData;
	}
	
}
