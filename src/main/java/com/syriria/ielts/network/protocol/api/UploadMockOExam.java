/*
 * Packet for /mocks/uploadExam that reads the server-side path from the response, exposed through
 * getServerPath.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import org.json.JSONException;
import org.json.JSONObject;

//模考上传试卷
public class UploadMockOExam extends BaseNetworkPacket {

	/**
	 * Stays empty on failure, when "entity" is missing, or when JSON parsing throws.
	 */
	private String serverPath = "";

	public UploadMockOExam() {
		super();
		setAction(AppConfig.CURRENT_ADDRESS + "/mocks/uploadExam");
	}

	public UploadMockOExam(String rspJsonData) {
		super(rspJsonData);
		try {
			LFLogger.json(rspJsonData);
			JSONObject jsonObject = new JSONObject(rspJsonData);
			int result = jsonObject.optInt("result");
			// A top-level result of 0, also what optInt returns when result is absent, means
			// success. For example, {"result":0,"entity":{"serverPath":"/a"}} gives "/a".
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
