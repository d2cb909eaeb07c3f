/*
 * Packet for setUserPhoto.go, the same path UploadUserPhoto targets: the empty constructor sets
 * the action URL, and the response constructor logs the JSON unparsed.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

/**
 * 上传用户头像
 */
public class SetUserPhoto extends BaseNetworkPacket {

    public SetUserPhoto() {
        super();
        setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/setUserPhoto.go");
    }

    public SetUserPhoto(String rspJsonData) {
        super(rspJsonData);
        LFLogger.json(rspJsonData);
    }

}
