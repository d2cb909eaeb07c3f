/*
 * Packet for client/v2/score.go: the empty constructor aims a request at that path under
 * AppConfig.CURRENT_ADDRESS, and the string constructor wraps a response and logs it as JSON.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

public class AddMockOSquareScore extends BaseNetworkPacket {
	public AddMockOSquareScore() {
		super();
		setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/score.go");
	}

	public AddMockOSquareScore(String jsonString) {
		super(jsonString);
		LFLogger.json(jsonString);
	}

}
