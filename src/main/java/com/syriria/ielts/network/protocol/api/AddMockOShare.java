/*
 * Packet for client/v2/saveOralShare.go: the no-argument constructor sets that path under
 * AppConfig.CURRENT_ADDRESS, and the string constructor hands response text to the base class and
 * logs it.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

public class AddMockOShare extends BaseNetworkPacket {
    public AddMockOShare() {
        super();
        setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/saveOralShare.go");
    }

    public AddMockOShare(String jsonString) {
        super(jsonString);
        LFLogger.json(jsonString);
    }

}
