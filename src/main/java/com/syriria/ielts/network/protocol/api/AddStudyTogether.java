/*
 * Packet for client/v2/studyTogether.go, the path CheckStudyTogetherHasAdd and FollowStudyTogether
 * also use; the string constructor only wraps and logs a response.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

public class AddStudyTogether extends BaseNetworkPacket {
    public AddStudyTogether() {
        super();
        setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/studyTogether.go");
    }

    public AddStudyTogether(String jsonString) {
        super(jsonString);
        LFLogger.json(jsonString);
    }

}
