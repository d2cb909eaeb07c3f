/*
 * Packet for the modifyUserInfo.go endpoint: the empty constructor sets the action URL, and the
 * response constructor only logs the returned JSON.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

/**
 * 更新用户信息
 */
public class UpdateUserInfo extends BaseNetworkPacket {
	
	public UpdateUserInfo() {
		super();
		setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/modifyUserInfo.go");
	}
	
	public UpdateUserInfo(String rspJsonData) {
		super(rspJsonData);
		LFLogger.json(rspJsonData);
	}
	
}
