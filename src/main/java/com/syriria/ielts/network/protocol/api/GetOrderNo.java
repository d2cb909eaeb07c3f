/*
 * Requests an order number from the order endpoint and keeps the orderNo string found in the
 * response's result object.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  获取订单号
 */

public class GetOrderNo extends BaseNetworkPacket {

    /**
     * Begins empty, so the getter returns an empty string when parsing fails or the key is absent.
     */
    private String orderNo = "";

    public GetOrderNo() {
        super();
        setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/order.go");
    }

    public GetOrderNo(String responseJson) {
        super(responseJson);
        try {
            LFLogger.json(responseJson);
            JSONObject jo = new JSONObject(responseJson);
            JSONObject result = jo.optJSONObject("result");
            // Appending to the empty start leaves orderNo equal to the received string.
            orderNo+=result.optString("orderNo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public String getOrderNo() {
        return orderNo;
    }
}
