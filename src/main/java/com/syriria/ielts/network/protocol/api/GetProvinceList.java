/*
 * Parses a province list reply into Province objects holding a code and a name. There is only a
 * parsing constructor, so this packet never sets an action URL. It reads result.data, and a setter
 * lets callers replace the parsed list.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.model.Province;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  获取省城市列表
 */
public class GetProvinceList extends BaseNetworkPacket {

    /**
     * Null after a parse failure, or whatever list was last passed to the setter.
     */
    private List<Province> provinceList;
    private int totalData;

    public GetProvinceList(String responseJson) {
        super(responseJson);
        try {
            LFLogger.json(responseJson);
            JSONObject jo = new JSONObject(responseJson);
            JSONObject result = jo.optJSONObject("result");
            provinceList = new ArrayList<>();
            JSONArray data = result == null ? null : result.optJSONArray("data");

            if (data == null || data.length() == 0) {
                return;
            }
            // For example, a data array of 34 entries gives totalData 34.
            totalData = data.length();
            for (int i = 0; i < data.length(); i++) {
                JSONObject resultObj = data.optJSONObject(i);
                Province province = new Province();
                province.setProvinceCode(resultObj.optInt("provinceCode"));
                province.setProvinceName(resultObj.optString("provinceName"));
                provinceList.add(province);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public List<Province> getProvinceList() {
        return provinceList;
    }

    /**
     * Replaces the list without touching totalData, so the two can differ after a call.
     */
    public void setProvinceList(List<Province> provinceList) {
        this.provinceList = provinceList;
    }

    public int getTotalData() {
        return totalData;
    }
}
