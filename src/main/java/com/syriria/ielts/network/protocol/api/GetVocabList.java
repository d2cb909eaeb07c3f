/*
 * Parses a JSON string into a list of Vocabulary entries, one per element of result.data. Each
 * field is copied by key with optInt and optString, so missing keys become 0 or an empty string.
 * Only a String constructor exists, so no action is set here.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.model.Vocabulary;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetVocabList extends BaseNetworkPacket {
	/**
	 * Initialized so getVocalList returns an empty list, not null, even when new JSONObject throws
	 * before the reassignment below.
	 */
	private List<Vocabulary> vocalList = new ArrayList<Vocabulary>();

	public GetVocabList(String jsonData) {
		super(jsonData);

		try {
			LFLogger.json(jsonData);
			JSONObject jb = new JSONObject(jsonData);
			JSONObject object = jb.optJSONObject("result");
			vocalList = new ArrayList<Vocabulary>();
			JSONArray ja = object == null ? null : object.optJSONArray("data");
			if (ja != null && ja.length() != 0) {
				Vocabulary vocabulary;
				JSONObject resultObj;
				for (int i = 0; i < ja.length(); i++) {
					resultObj = ja.optJSONObject(i);
					vocabulary = new Vocabulary();
					vocabulary.setId(resultObj.optInt("id"));
					vocabulary.setSectionId(resultObj.optInt("sectionId"));
					// Word text is kept untrimmed here, whereas GetVocabTestList trims wordsCn and
					// wordsEn; vId is read separately from id.
					vocabulary.setWordsCn(resultObj.optString("wordsCn"));
					vocabulary.setWordsEn(resultObj.optString("wordsEn"));
					vocabulary.setRemark(resultObj.optString("remark"));
					vocabulary.setIsAddWrong(resultObj.optInt("isAddWrong"));
					vocabulary.setIsFollow(resultObj.optInt("isFollow"));
					vocabulary.setWrongNum(resultObj.optInt("wrongNum"));
					vocabulary.setWrongPersonNum(resultObj.optInt("wrongPersonNum"));
					vocabulary.setFollowNum(resultObj.optInt("followNum"));
					vocabulary.setvId(resultObj.optInt("vId"));
					vocalList.add(vocabulary);
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public List<Vocabulary> getVocalList() {
		return vocalList;
	}

}
