/*
 * Sets up a request to the order endpoint and parses a list of orders into OrderInfo objects. The
 * String constructor logs the JSON, walks result.data and fills one OrderInfo per entry, using the
 * same field mapping as the single-order packet. The no-argument constructor only sets the action
 * URL.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.TimeUtils;
import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.OrderInfo;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取订单列表
 */

public class GetOrderList extends BaseNetworkPacket {

    /**
     * Null if the response text fails to parse before this list is created; otherwise it holds at
     * least an empty list.
     */
    private List<OrderInfo> orderInfoList;
    private int totalData;

    public GetOrderList() {
        super();
        setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/order.go");
    }

    public GetOrderList(String responseJson) {
        super(responseJson);
        try {
            LFLogger.json(responseJson);
            JSONObject jo = new JSONObject(responseJson);
            JSONObject result = jo.optJSONObject("result");
            orderInfoList = new ArrayList<>();
            // The data array is read straight from the result object; a missing or empty array
            // returns early with an empty list.
            JSONArray data = result.optJSONArray("data");
            if (data == null || data.length() == 0) {
                return;
            }
            // Counts only the orders in this response: for example, 2 entries give totalData 2.
            totalData = data.length();
            for (int i = 0; i < data.length(); i++) {
                JSONObject resultObj = data.optJSONObject(i);
                OrderInfo info = new OrderInfo();
                info.setUserId(resultObj.optInt("userId"));
                info.setOrderId(resultObj.optString("orderId"));
                info.setOrderTitle(resultObj.optString("orderTitle"));
                info.setOrderBody(resultObj.optString("orderBody"));
                info.setPayStateDesc(resultObj.optString("payStateDesc"));
                // The numeric timestamps become decimal strings before TimeUtils.timeStrToDate; a
                // missing key becomes "0".
                info.setCreateTime(TimeUtils.timeStrToDate("" + resultObj.optLong("createTime")));
                info.setPayTime(TimeUtils.timeStrToDate("" + resultObj.optLong("payTime")));
                // Absent price keys give NaN from optDouble.
                info.setPayMarketPrice(resultObj.optDouble("payMarketPrice"));
                info.setPayActivePrice(resultObj.optDouble("payActivePrice"));
                info.setPayState(resultObj.optInt("payState"));
                orderInfoList.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public List<OrderInfo> getOrderInfoList() {
        return orderInfoList;
    }

    public int getTotalData() {
        return totalData;
    }
}
