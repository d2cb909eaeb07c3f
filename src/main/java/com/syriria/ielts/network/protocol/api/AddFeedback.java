/*
 * Packet for client/saveFeedback.go: the empty constructor aims a request at that path under
 * AppConfig.CURRENT_ADDRESS, and the string constructor wraps a response and logs it as JSON.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

public class AddFeedback extends BaseNetworkPacket {
    public AddFeedback() {
        super();
        setAction(AppConfig.CURRENT_ADDRESS + "/client/saveFeedback.go");
    }

    public AddFeedback(String jsonString) {
        super(jsonString);
        LFLogger.json(jsonString);
    }

}
