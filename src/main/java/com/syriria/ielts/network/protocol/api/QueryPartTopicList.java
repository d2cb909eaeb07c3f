/*
 * Fetches the topic list for a part and turns each element of result.data into a PartTopic with a
 * download URL, a local save directory and a downloaded flag. The part type passed to the
 * constructor chooses the save directory and is stored on every topic. totalData records how many
 * elements the response held.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.local.FileManager;
import com.syriria.ielts.data.model.PartTopic;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mockO part 获取主题列表
 */
public class QueryPartTopicList extends BaseNetworkPacket {

	private ArrayList<PartTopic> partTopicList = null;
	private int totalData;

	public QueryPartTopicList() {
		setAction(AppConfig.CURRENT_ADDRESS + "/client/exam/getTopicsV2.go");
	}

	/**
	 * paryType 1 selects the part 1 directory and 2 selects the part 2 and 3 directory; any other
	 * value leaves the topic save path unset.
	 */
	public QueryPartTopicList(String jsonString, int paryType) {
		super(jsonString);
		try {
			LFLogger.json(jsonString);
			JSONObject jsonObject = new JSONObject(jsonString);
			JSONObject result = jsonObject.optJSONObject("result");

			partTopicList = new ArrayList<PartTopic>();
			JSONArray jsonArray = result == null ? null : result.optJSONArray("data");
			if (jsonArray == null || jsonArray.length() == 0) {
				return;
			}
			// Stays 0 when data is missing or empty, because the early return comes first.
			totalData = jsonArray.length();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObj = jsonArray.optJSONObject(i);
				PartTopic partTopic = new PartTopic();
				partTopic.setTopicId(jsonObj.optInt("topicId"));
				partTopic.setTopicName(jsonObj.optString("topicName"));
				// The save file name is the last path segment with .zip removed. For example,
				// serverPath "res/topics/t12.zip" gives "t12".
				String[] split = jsonObj.optString("serverPath").split("/");
				partTopic.setMockoSaveFileName(split[split.length-1].replace(".zip", ""));
				partTopic.setPartType(paryType);
				// The URL joins the current address and serverPath with the platform file
				// separator between them.
				partTopic.setTopicUrl(AppConfig.CURRENT_ADDRESS + File.separator+jsonObj.optString("serverPath"));
				if (paryType == 1) {
					partTopic.setTopicSavePath(LFApplication.lfApplication.getFileManager().getExternalMockoPart1().getAbsolutePath());
				} else if (paryType == 2) {
					partTopic.setTopicSavePath(LFApplication.lfApplication.getFileManager().getExternalMockoPart2and3().getAbsolutePath());
				}
				// Marks the topic as downloaded if the zip named by its save file name already exists in
				// its save directory.
				partTopic.setDown(FileManager.fileIsExists(partTopic.getTopicSavePath()+File.separator+partTopic.getMockoSaveFileName()+".zip"));
				partTopicList.add(partTopic);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public ArrayList<PartTopic> getPartTopicList() {
		return partTopicList;
	}

	public int getTotalData() {
		return totalData;
	}

}
