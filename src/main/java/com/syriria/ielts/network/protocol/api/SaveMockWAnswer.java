/*
 * Packet for the same study.go endpoint: the empty constructor builds the action URL, and the
 * response constructor logs the JSON without parsing it.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

public class SaveMockWAnswer extends BaseNetworkPacket {

	public SaveMockWAnswer() {
		super();
		setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/study.go");
	}
	public SaveMockWAnswer(String rspJsonData) {
		super(rspJsonData);
		LFLogger.json(rspJsonData);
	}
}
