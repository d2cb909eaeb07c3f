/*
 * Packet for client/v2/study.go whose response keeps the integer under result.data and reports
 * through hasBuyInfo whether it is non-zero.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBuyerInfo extends BaseNetworkPacket {
    private int buyResult=0;
    public GetBuyerInfo() {
        super();
        setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/study.go");
    }

    public GetBuyerInfo(String jsonString) {
        super(jsonString);
        try {
            LFLogger.json(jsonString);
            JSONObject jsonObject = new JSONObject(jsonString);
            buyResult=jsonObject.optJSONObject("result").optInt("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean hasBuyInfo(){
        // Any non-zero value, negative values included, counts as true; a missing data key gives 0
        // and so false.
        return buyResult==0?false:true;
    }
}
