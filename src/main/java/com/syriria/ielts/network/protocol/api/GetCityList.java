/*
 * Packet for client/v2/areaAndCollege.go whose response constructor maps each entry of result.data
 * to a City holding its code, name and province code.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.City;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市列表
 *
 */
public class GetCityList extends BaseNetworkPacket {
    /**
     * Stays null when the response has no result, no data array or an empty array, or when it
     * fails to parse. Callers must therefore check for null rather than for an empty list.
     */
    private List<City> cityList = null;

    public GetCityList() {
        super();
        setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/areaAndCollege.go");
    }

    public GetCityList(String jsonString) {
        super(jsonString);
        try {
            LFLogger.json(jsonString);
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject jsonResult = jsonObject.optJSONObject("result");
            JSONArray jsonArray = jsonResult == null ? null : jsonResult.optJSONArray("data");
            if (jsonArray != null && jsonArray.length() > 0) {
                cityList = new ArrayList<City>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject resultObj = jsonArray.optJSONObject(i);
                    City city = new City();
                    // Absent codes read as 0 and an absent name as an empty string, through optInt
                    // and optString.
                    city.setCityCode(resultObj.optInt("cityCode"));
                    city.setCityName(resultObj.optString("cityName"));
                    city.setProvinceCode(resultObj.optInt("provinceCode"));
                    cityList.add(city);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public List<City> getCityList() {
        return cityList;
    }
}
