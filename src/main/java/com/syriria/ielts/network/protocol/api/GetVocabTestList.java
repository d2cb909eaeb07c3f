/*
 * Parses a JSON string into a list of VocabTests, one per element of result.data. Each holds a
 * right Vocabulary built from that element's "rightVocab" object and a list of further Vocabulary
 * entries from its "referVocabs" array. Word text is trimmed, and the per-element counters are
 * copied onto every Vocabulary of that test. Only a String constructor exists, so no action is set
 * here.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.model.VocabTests;
import com.syriria.ielts.data.model.Vocabulary;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetVocabTestList extends BaseNetworkPacket {
	/**
	 * Null only when parsing fails before it is created; a missing or empty result.data gives an
	 * empty list.
	 */
	private List<VocabTests> vocalTestList;

	public GetVocabTestList(String jsonData) {
		super(jsonData);

		try {
			LFLogger.json(jsonData);
			JSONObject jb = new JSONObject(jsonData);

			JSONObject obj = jb.optJSONObject("result");
			vocalTestList = new ArrayList<VocabTests>();
			JSONArray ja = obj == null ? null : obj.optJSONArray("data");
			if (ja != null && ja.length() != 0) {
				VocabTests vocabTests;
				JSONObject resultObj;
				JSONObject rightJson;
				JSONArray referArray;
				for (int i = 0; i < ja.length(); i++) {
					resultObj = ja.optJSONObject(i);
					vocabTests = new VocabTests();
					// A missing "rightVocab" makes rightJson null and the next line throws
					// NullPointerException, which is not caught here.
					rightJson = resultObj.optJSONObject("rightVocab");
					Vocabulary rightVocab = new Vocabulary();
					rightVocab.setId(rightJson.optInt("id"));
					rightVocab.setSectionId(rightJson.optInt("sectionId"));
					rightVocab.setWordsCn(rightJson.optString("wordsCn").trim());
					rightVocab.setWordsEn(rightJson.optString("wordsEn").trim());
					rightVocab.setRemark(rightJson.optString("remark"));
					// These five values come from the outer element resultObj, not from rightJson,
					// so the right vocabulary and every refer vocabulary of one test share them:
					// for example, wrongNum 2 on the element gives wrongNum 2 on all of them.
					rightVocab.setIsAddWrong(resultObj.optInt("isAddWrong"));
					rightVocab.setIsFollow(resultObj.optInt("isFollow"));
					rightVocab.setWrongNum(resultObj.optInt("wrongNum"));
					rightVocab.setWrongPersonNum(resultObj.optInt("wrongPersonNum"));
					rightVocab.setFollowNum(resultObj.optInt("followNum"));
					rightVocab.setvId(rightJson.optInt("vId"));
					vocabTests.setRightVocab(rightVocab);
					// Created on every pass, so a missing or empty "referVocabs" array leaves the
					// test with an empty list rather than null.
					List<Vocabulary> vocalList = new ArrayList<Vocabulary>();
					referArray = resultObj.optJSONArray("referVocabs");
					if (referArray != null && referArray.length() != 0) {
						JSONObject referJson;
						for (int j = 0; j < referArray.length(); j++) {
							referJson = referArray.optJSONObject(j);

							Vocabulary referVocab = new Vocabulary();
							referVocab.setId(referJson.optInt("id"));
							referVocab.setSectionId(referJson.optInt("sectionId"));
							referVocab.setWordsCn(referJson.optString("wordsCn").trim());
							referVocab.setWordsEn(referJson.optString("wordsEn").trim());
							referVocab.setRemark(referJson.optString("remark"));
							referVocab.setIsAddWrong(resultObj.optInt("isAddWrong"));
							referVocab.setIsFollow(resultObj.optInt("isFollow"));
							referVocab.setWrongNum(resultObj.optInt("wrongNum"));
							referVocab.setWrongPersonNum(resultObj.optInt("wrongPersonNum"));
							referVocab.setFollowNum(resultObj.optInt("followNum"));
							// Refer entries keep their own id, sectionId and vId from referJson,
							// in the order of the array.
							referVocab.setvId(referJson.optInt("vId"));
							vocalList.add(referVocab);

						}
					}

					vocabTests.setReferVocabs(vocalList);
					vocalTestList.add(vocabTests);
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public List<VocabTests> getVocalTestList() {
		return vocalTestList;
	}
}
