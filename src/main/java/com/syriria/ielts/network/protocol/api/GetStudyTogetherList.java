/*
 * Parses a JSON string into a list of StudyTogether entries, one per element of result.data; the
 * no-argument constructor instead sets the action to the studyTogether endpoint under
 * AppConfig.CURRENT_ADDRESS. Each element's fields are copied by key, with most text trimmed, the
 * avatar turned into a full address and a chat id derived from the email.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.StudyTogether;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetStudyTogetherList extends BaseNetworkPacket {

	/**
	 * Starts empty so the getter never returns null: if parsing fails at new JSONObject, or at
	 * getJSONObject for a missing "result", the reassignment below is skipped and this list is
	 * returned.
	 */
	private ArrayList<StudyTogether> studyTogetherList = new ArrayList<StudyTogether>();

	public GetStudyTogetherList() {
		super();
		setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/studyTogether.go");
	}

	public GetStudyTogetherList(String jsonData) {
		super(jsonData);

		try {
			LFLogger.json(jsonData);
			JSONObject jb = new JSONObject(jsonData);
			JSONArray ja = jb.getJSONObject("result").optJSONArray("data");
			studyTogetherList = new ArrayList<StudyTogether>();
			if (ja != null && ja.length() != 0) {
				StudyTogether studyTogether;
				JSONObject resultObj;

				for (int i = 0; i < ja.length(); i++) {
					resultObj = ja.optJSONObject(i);
					studyTogether = new StudyTogether();
					studyTogether.setId(resultObj.optInt("id"));
					studyTogether.setUserId(resultObj.optInt("userId"));
					// The JSON key "avatar" feeds userPic, prefixed with
					// AppConfig.CURRENT_ADDRESS; a missing key yields the address alone.
					studyTogether.setUserPic(AppConfig.CURRENT_ADDRESS + resultObj.optString("avatar"));
					studyTogether.setUserName(resultObj.optString("nickname").trim());
					studyTogether.setUserGender(resultObj.optInt("gender"));
					studyTogether.setCreateTime(resultObj.optString("createTime").trim());
					studyTogether.setToForeignCode(resultObj.optInt("toForeignCode"));
					studyTogether.setToForeignName(resultObj.optString("toForeignName").trim());
					studyTogether.setToCollegeCode(resultObj.optInt("toCollegeCode"));
					studyTogether.setToCollegeName(resultObj.optString("toCollegeName").trim());
					// discipline and email are stored untrimmed, unlike the other text fields
					// here.
					studyTogether.setDiscipline(resultObj.optString("discipline"));
					studyTogether.setDepartureCityCode(resultObj.optInt("departureCityCode"));
					studyTogether.setDepartureCityName(resultObj.optString("departureCityName").trim());
					studyTogether.setDepartureTime(resultObj.optString("departureTime").trim());
					studyTogether.setFromCityCode(resultObj.optInt("fromCityCode"));
					studyTogether.setFromCityName(resultObj.optString("fromCityName").trim());
					studyTogether.setFromCollegeCode(resultObj.optInt("fromCollegeCode"));
					studyTogether.setFromCollegeName(resultObj.optString("fromCollegeName").trim());
					studyTogether.setEmail(resultObj.optString("email"));
					// The chat id is AppConfig.emNamingRules applied to the same untrimmed email
					// string stored on the line above.
					studyTogether.setEmChatId(AppConfig.emNamingRules(resultObj.optString("email")));
					studyTogether.setIsFollow(resultObj.optInt("isFollow"));
					studyTogetherList.add(studyTogether);
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public ArrayList<StudyTogether> getStudyTogetherList() {
		return studyTogetherList;
	}

}
