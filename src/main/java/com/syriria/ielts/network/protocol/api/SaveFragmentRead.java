/*
 * Packet for the study.go endpoint: the empty constructor sets the action URL from
 * CURRENT_ADDRESS, and the string constructor only logs response JSON.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

public class SaveFragmentRead extends BaseNetworkPacket {

	public SaveFragmentRead() {
		super();
		setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/study.go");
	}
	public SaveFragmentRead(String rspJsonData) {
		super(rspJsonData);
		LFLogger.json(rspJsonData);

	}
}
