/*
 * Packet for the forgetPassword.go endpoint: an empty instance gets the action URL, and one built
 * from the response only logs its JSON.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

/**
 * 忘记密码（重设密码）
 */
public class UserForgetPwd extends BaseNetworkPacket {
	
	public UserForgetPwd() {
		super();
		setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/forgetPassword.go");
	}
	
	public UserForgetPwd(String rspJsonData) {
		super(rspJsonData);
		LFLogger.json(rspJsonData);
	}
	
}
