/*
 * Packet for the registV2.go endpoint: building it empty sets the action URL, and building it from
 * response JSON only logs that JSON.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

/**
 * 注册
 */
public class StartUserRegister extends BaseNetworkPacket {
	
	public StartUserRegister() {
		super();
		setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/registV2.go");
	}
	
	public StartUserRegister(String rspJsonData) {
		super(rspJsonData);
		LFLogger.json(rspJsonData);

	}
	
}
