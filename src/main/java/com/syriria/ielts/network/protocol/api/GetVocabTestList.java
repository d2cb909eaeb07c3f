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
				JSONObject jb2;
				JSONArray ja2;
				for (int i = 0; i < ja.length(); i++) {
					resultObj = ja.optJSONObject(i);
					vocabTests = new VocabTests();
					// A missing "rightVocab" makes jb2 null and the next line throws
					// NullPointerException, which is not caught here.
					jb2 = resultObj.optJSONObject("rightVocab");
					Vocabulary vocabulary = new Vocabulary();
					vocabulary.setId(jb2.optInt("id"));
					vocabulary.setSectionId(jb2.optInt("sectionId"));
					vocabulary.setWordsCn(jb2.optString("wordsCn").trim());
					vocabulary.setWordsEn(jb2.optString("wordsEn").trim());
					vocabulary.setRemark(jb2.optString("remark"));
					// The wrong, follow and count fields are read from the outer test entry, not
					// from the vocabulary object, so the right answer and every distractor share
					// them.
					vocabulary.setIsAddWrong(resultObj.optInt("isAddWrong"));
					vocabulary.setIsFollow(resultObj.optInt("isFollow"));
					vocabulary.setWrongNum(resultObj.optInt("wrongNum"));
					vocabulary.setWrongPersonNum(resultObj.optInt("wrongPersonNum"));
					vocabulary.setFollowNum(resultObj.optInt("followNum"));
					vocabulary.setvId(jb2.optInt("vId"));
					vocabTests.setRightVocab(vocabulary);
					// A fresh list per test, empty when "referVocabs" is absent, so each test
					// always receives a non-null list.
					List<Vocabulary> vocalList = new ArrayList<Vocabulary>();
					ja2 = resultObj.optJSONArray("referVocabs");
					if (ja2 != null && ja2.length() != 0) {
						JSONObject referVocab;
						for (int j = 0; j < ja2.length(); j++) {
							referVocab = ja2.optJSONObject(j);

							Vocabulary vocabulary1 = new Vocabulary();
							vocabulary1.setId(referVocab.optInt("id"));
							vocabulary1.setSectionId(referVocab.optInt("sectionId"));
							// Chinese and English words are trimmed while the remark is not.
							vocabulary1.setWordsCn(referVocab.optString("wordsCn").trim());
							vocabulary1.setWordsEn(referVocab.optString("wordsEn").trim());
							vocabulary1.setRemark(referVocab.optString("remark"));
							vocabulary1.setIsAddWrong(resultObj.optInt("isAddWrong"));
							vocabulary1.setIsFollow(resultObj.optInt("isFollow"));
							vocabulary1.setWrongNum(resultObj.optInt("wrongNum"));
							vocabulary1.setWrongPersonNum(resultObj.optInt("wrongPersonNum"));
							vocabulary1.setFollowNum(resultObj.optInt("followNum"));
							vocabulary1.setvId(referVocab.optInt("vId"));
							vocalList.add(vocabulary1);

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
