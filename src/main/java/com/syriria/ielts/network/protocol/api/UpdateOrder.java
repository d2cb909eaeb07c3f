/*
 * Packet for the order.go endpoint: an empty instance gets the action URL, and a response-built
 * one only logs its JSON.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

public class UpdateOrder extends BaseNetworkPacket {
	
	public UpdateOrder() {
		super();
		setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/order.go");
	}
	
	public UpdateOrder(String rspJsonData) {
		super(rspJsonData);
		LFLogger.json(rspJsonData);

	}

}
