/*
 * Packet for client/v2/comment.go: the empty constructor builds a request for that path under
 * AppConfig.CURRENT_ADDRESS, and the string constructor wraps a response and logs it as JSON.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

public class AddMockOShareComment extends BaseNetworkPacket{
	public AddMockOShareComment() {
		super();
		setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/comment.go");
	}

	public AddMockOShareComment(String jsonString) {
		super(jsonString);
		LFLogger.json(jsonString);
	}
	
}
