/*
 * Packet for the userAction.go endpoint, the path UpdateUserPwd also uses: the empty constructor
 * sets the action URL, and the string constructor logs response JSON.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

/**
 * 发送验证码
 */
public class SendVerfiyCode extends BaseNetworkPacket {
    public SendVerfiyCode() {
        super();
        setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/userAction.go");
    }

    public SendVerfiyCode(String rspJsonData) {
        super(rspJsonData);
        LFLogger.json(rspJsonData);
    }

}
