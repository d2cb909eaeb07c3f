/*
 * Parses a JSON string into a list of TestCenter entries, each with its id, its name and a
 * spelling of the name from CharacterParser, then appends one extra entry; the no-argument
 * constructor sets the getTestCenters endpoint action. totalData counts only the entries read from
 * result.data.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.TestCenter;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;
import com.syriria.ielts.widgets.parser.CharacterParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTestCentersList extends BaseNetworkPacket {

	/**
	 * Stays null if parsing fails before the list is created, since it is only assigned after new
	 * JSONObject succeeds.
	 */
	private ArrayList<TestCenter> testCenterList = null;
	private int totalData;

	public GetTestCentersList() {
		super();
		setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/getTestCenters.go");
	}

	public GetTestCentersList(String jsonData) {
		super(jsonData);

		try {
			LFLogger.json(jsonData);
			JSONObject jb = new JSONObject(jsonData);
			JSONObject jsonObject = jb.optJSONObject("result");
			testCenterList = new ArrayList<TestCenter>();
			CharacterParser characterParser = new CharacterParser();

			JSONArray ja = jsonObject == null ? null : jsonObject.optJSONArray("data");

			if (ja != null && ja.length() != 0) {
				JSONObject resultObj;
				TestCenter testCenter;
				// Set before the extra entry is added, so with 3 elements in data totalData is 3
				// and the list holds 4. With an empty or missing array, totalData stays 0, the
				// list stays empty and no extra entry is added.
				totalData = ja.length();
				for (int i = 0; i < ja.length(); i++) {
					resultObj = ja.optJSONObject(i);
					testCenter = new TestCenter();
					testCenter.setTestCenterId(resultObj.optInt("testCenterId"));
					testCenter.setName(resultObj.optString("name"));
					testCenter.setNameSpell(characterParser.getSellingWithPolyphone(resultObj.optString("name")
							.toString().trim()));
					testCenterList.add(testCenter);
				}
				// The appended entry is built from -1, "全部" and "#" and always comes last, after
				// every entry from the server.
				testCenter = new TestCenter(-1, "全部", "#");
				testCenterList.add(testCenter);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public ArrayList<TestCenter> getTestCenterList() {
		return testCenterList;
	}

	public int getTotalData() {
		return totalData;
	}

}
