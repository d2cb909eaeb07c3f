/*
 * Sets up a request to the order endpoint and parses one order's details into an OrderInfo.
 * Parsing happens only when the result object's success flag equals 1. Timestamps are converted
 * through TimeUtils and prices are read as doubles.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.TimeUtils;
import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.OrderInfo;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  获取订单详细信息
 */

public class GetOrderDetail extends BaseNetworkPacket {

    /**
     * Null unless the success flag is 1 and the data object was read without an exception.
     */
    private OrderInfo orderInfo;

    public GetOrderDetail() {
        super();
        setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/order.go");
    }

    public GetOrderDetail(String responseJson) {
        super(responseJson);
        try {
            LFLogger.json(responseJson);
            JSONObject jo = new JSONObject(responseJson);
            JSONObject result = jo.optJSONObject("result");
            // A missing success key reads as 0 and is treated the same as failure.
            int state = result.optInt("success");
            if (1 == state) {
                // getJSONObject throws when data is absent; the catch below then leaves orderInfo
                // null.
                JSONObject resultObj = result.getJSONObject("data");

                OrderInfo info = new OrderInfo();
                info.setUserId(resultObj.optInt("userId"));
                info.setOrderId(resultObj.optString("orderId"));
                info.setOrderTitle(resultObj.optString("orderTitle"));
                info.setOrderBody(resultObj.optString("orderBody"));
                info.setPayStateDesc(resultObj.optString("payStateDesc"));
                // Adding the long to "" turns the numeric timestamp into a decimal string for
                // timeStrToDate; an absent key gives "0".
                info.setCreateTime(TimeUtils.timeStrToDate("" + resultObj.optLong("createTime")));
                info.setPayTime(TimeUtils.timeStrToDate("" + resultObj.optLong("payTime")));
                // optDouble returns NaN when the key is absent, so a missing price shows up as
                // NaN, not 0.
                info.setPayMarketPrice(resultObj.optDouble("payMarketPrice"));
                info.setPayActivePrice(resultObj.optDouble("payActivePrice"));
                info.setPayState(resultObj.optInt("payState"));

                // Assigned only after every field is set, so the getter never returns a
                // half-filled order.
                orderInfo = info;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }
}
