/*
 * Packet for setUserPhoto.go, the same endpoint SetUserPhoto uses: the empty constructor sets the
 * action URL, and the string constructor logs response JSON.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

/**
 * 上传用户头像
 */
public class UploadUserPhoto extends BaseNetworkPacket {
	
	public UploadUserPhoto() {
		super();
		setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/setUserPhoto.go");
	}
	
	public UploadUserPhoto(String rspJsonData) {
		super(rspJsonData);
		LFLogger.json(rspJsonData);
	}
	
}
