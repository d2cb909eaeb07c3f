/*
 * Packet for client/v2/saveLike.go: the empty constructor builds a request for that path under
 * AppConfig.CURRENT_ADDRESS, and the string constructor hands a response to the base class and
 * logs it.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

public class AddMockOSquareLike extends BaseNetworkPacket {

	public AddMockOSquareLike() {
		super();
		setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/saveLike.go");
	}

	public AddMockOSquareLike(String jsonString) {
		super(jsonString);
		LFLogger.json(jsonString);
	}

}
