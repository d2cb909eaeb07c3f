/*
 * Packet for client/v2/userAction.go: the empty constructor sets that path under
 * AppConfig.CURRENT_ADDRESS, and the string constructor wraps a response and logs it as JSON.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

public class BindEmail extends BaseNetworkPacket {
    public BindEmail() {
        super();
        setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/userAction.go");
    }

    public BindEmail(String jsonString) {
        super(jsonString);
        LFLogger.json(jsonString);
    }

}
