/*
 * Sets the request action to the study endpoint. The response constructor only logs the returned
 * JSON, so no parsed result is available.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

public class SaveCourseSectionBuyInfo extends BaseNetworkPacket {

	public SaveCourseSectionBuyInfo() {
		setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/study.go");
	}

	public SaveCourseSectionBuyInfo(String jsonString) {
		super(jsonString);
		LFLogger.json(jsonString);
	}

}
