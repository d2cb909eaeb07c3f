/*
 * Packet for the studyTogether.go endpoint: the empty constructor sets the action URL, and the
 * string constructor logs the response JSON without parsing it.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

public class UpdateStudyTogether extends BaseNetworkPacket {
	
	public UpdateStudyTogether() {
		super();
		setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/studyTogether.go");
	}
	
	public UpdateStudyTogether(String rspJsonData) {
		super(rspJsonData);
		LFLogger.json(rspJsonData);
	}

}
