/*
 * Parses a JSON response into a list of WritingType entries, one per element of result.data, each
 * holding that element's type and counts. The constructor does all the parsing and the getter only
 * returns what it built.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.pojo.WritingType;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetWritingTypeList extends BaseNetworkPacket {
	
	private List<WritingType> writingTypeList = null;
	
	public GetWritingTypeList(String jsonString) {
		super(jsonString);
		try {
			LFLogger.json(jsonString);
			JSONObject jsonObject = new JSONObject(jsonString);
			JSONObject result = jsonObject.optJSONObject("result");
			
			// The list is created before the data check, so a response without result or data
			// gives an empty list; it stays null only when the string is not valid JSON and the
			// parser throws first.
			writingTypeList = new ArrayList<WritingType>();
			JSONArray jsonArray = result == null ? null : result.optJSONArray("data");
			if (jsonArray == null || jsonArray.length() == 0) {
				return;
			}
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObj = jsonArray.optJSONObject(i);
				WritingType writingType = new WritingType();
				writingType.setType(jsonObj.optInt("type"));
				writingType.setCounts(jsonObj.optInt("counts"));
				writingTypeList.add(writingType);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public List<WritingType> getWritingTypeList() {
		return writingTypeList;
	}
	
}
