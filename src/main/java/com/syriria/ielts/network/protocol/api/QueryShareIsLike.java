/*
 * Sets the request action to the share-like endpoint. The response constructor only logs the JSON
 * and keeps no parsed result.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

public class QueryShareIsLike extends BaseNetworkPacket {

    public QueryShareIsLike() {
        setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/isSharelike.go");
    }

    public QueryShareIsLike(String jsonString) {
        super(jsonString);
        LFLogger.json(jsonString);

    }

}
