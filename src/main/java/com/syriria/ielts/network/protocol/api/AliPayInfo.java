/*
 * Packet for client/v2/buyer.go whose response constructor pulls out the string under result.data,
 * which the caller then reads through getPayInfo.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取支付宝支付订单信息
 *
 */
public class AliPayInfo extends BaseNetworkPacket {
    private String data = "";

    public AliPayInfo() {
        super();
        setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/buyer.go");
    }

    public AliPayInfo(String jsonString) {
        super(jsonString);
        try {
            LFLogger.json(jsonString);
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject jsonResult = jsonObject.optJSONObject("result");
            // optString yields an empty string when data is absent; if parsing fails before this
            // line, data keeps its initial empty value.
            data = jsonResult.optString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getPayInfo(){
        return data;
    }
}
