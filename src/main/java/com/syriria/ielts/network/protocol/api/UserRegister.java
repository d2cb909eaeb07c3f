/*
 * Packet for the /user/reg endpoint: the empty constructor sets the action URL, and the string
 * constructor only logs the response JSON.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

/**
 * 注册
 */
public class UserRegister extends BaseNetworkPacket {
	
	public UserRegister() {
		super();
		setAction(AppConfig.CURRENT_ADDRESS + "/user/reg");
	}
	
	public UserRegister(String rspJsonData) {
		super(rspJsonData);
		LFLogger.json(rspJsonData);
	}
	
}
