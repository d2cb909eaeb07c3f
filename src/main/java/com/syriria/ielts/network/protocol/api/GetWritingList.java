/*
 * Parses a JSON string into a list of Writing entries, each with its id, name, picture address and
 * content, one per element of result.data; only a String constructor exists, so no action is set
 * here.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.Writing;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetWritingList extends BaseNetworkPacket {

	/**
	 * Null only when parsing fails before it is created; otherwise it is a list, empty when result
	 * or result.data is missing or empty.
	 */
	private List<Writing> writingList;

	public GetWritingList(String jsonData) {
		super(jsonData);

		try {
			LFLogger.json(jsonData);
			JSONObject jb = new JSONObject(jsonData);
			JSONObject object = jb.optJSONObject("result");
			writingList = new ArrayList<Writing>();
			JSONArray ja = object == null ? null : object.optJSONArray("data");
			if (ja != null && ja.length() != 0) {
				Writing writing;
				JSONObject resultObj;
				for (int i = 0; i < ja.length(); i++) {
					resultObj = ja.optJSONObject(i);
					writing = new Writing();
					writing.setId(resultObj.optInt("id"));
					writing.setName(resultObj.optString("name"));
					// picUrl is prefixed with AppConfig.CURRENT_ADDRESS, so a missing key yields
					// the address alone.
					writing.setPicUrl(AppConfig.CURRENT_ADDRESS + resultObj.optString("picUrl"));
					writing.setContent(resultObj.optString("content"));
					writingList.add(writing);
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public List<Writing> getWritingList() {
		return writingList;
	}

}
