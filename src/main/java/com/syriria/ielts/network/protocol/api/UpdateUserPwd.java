/*
 * Packet for the userAction.go endpoint, shared with SendVerfiyCode: the empty constructor sets
 * the action URL, and the string constructor logs response JSON.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

/**
 * 修改密码
 */
public class UpdateUserPwd extends BaseNetworkPacket {
	
	public UpdateUserPwd() {
		super();
		setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/userAction.go");
	}
	
	public UpdateUserPwd(String rspJsonData) {
		super(rspJsonData);
		LFLogger.json(rspJsonData);

	}
}
