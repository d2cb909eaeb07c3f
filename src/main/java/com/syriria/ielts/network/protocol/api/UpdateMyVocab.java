/*
 * Packet for the order.go endpoint: the empty constructor sets the action URL from
 * CURRENT_ADDRESS, and the string constructor logs the response JSON unparsed.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

public class UpdateMyVocab extends BaseNetworkPacket {
	
	public UpdateMyVocab() {
		super();
		setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/order.go");
	}
	
	public UpdateMyVocab(String rspJsonData) {
		super(rspJsonData);
		LFLogger.json(rspJsonData);

	}

}
