/*
 * Sets the request action to the remove-photo endpoint. Its response constructor just logs the
 * JSON without parsing or keeping any field.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

public class RemoveUserPhoto extends BaseNetworkPacket {

    public RemoveUserPhoto() {
        setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/removeUserPhoto.go");
    }

    public RemoveUserPhoto(String jsonString) {
        super(jsonString);
        LFLogger.json(jsonString);

    }

}
