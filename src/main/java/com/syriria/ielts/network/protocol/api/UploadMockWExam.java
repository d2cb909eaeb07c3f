/*
 * Packet for /mwrite/uploadExam that extracts the uploaded exam's server path from the response,
 * exposed through getServerPath.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadMockWExam extends BaseNetworkPacket {
	
	/**
	 * Stays empty on failure, when "entity" is missing, or when JSON parsing throws.
	 */
	private String serverPath = "";
	
	public UploadMockWExam() {
		super();
		setAction(AppConfig.CURRENT_ADDRESS + "/mwrite/uploadExam");
	}
	
	public UploadMockWExam(String rspJsonData) {
		super(rspJsonData);
		try {
			LFLogger.json(rspJsonData);
			JSONObject jsonObject = new JSONObject(rspJsonData);
			int result = jsonObject.optInt("result");
			// A result of 0, also returned by optInt for a missing key, counts as success. For
			// example, {"result":0,"entity":{"serverPath":"/b"}} yields "/b".
			if (result == 0) {
				serverPath = jsonObject.getJSONObject("entity").optString("serverPath");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getServerPath() {
		return serverPath;
	}

}
