/*
 * Packet for client/v2/agencyAction.go whose response constructor turns each entry of result.data
 * into a UserInfo, filled field by field from keys of the same names. The list and its size are
 * kept for getAgencyList and getTotalData. Both stay null and 0 when the response lacks result or
 * data, when data is empty, or when parsing throws before the loop.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAgencyList extends BaseNetworkPacket {
    private List<UserInfo> agencyList = null;
    private int totalData = 0;

    public GetAgencyList() {
        super();
        setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/agencyAction.go");
    }

    public GetAgencyList(String jsonString) {
        super(jsonString);
        try {
            LFLogger.json(jsonString);
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject jsonResult = jsonObject.optJSONObject("result");
            JSONArray jsonArray = jsonResult == null ? null : jsonResult.optJSONArray("data");
            if (jsonArray != null && jsonArray.length() > 0) {
                // This is the count of entries in this one response, for example 5 for a five-item
                // data array.
                totalData = jsonArray.length();
                agencyList = new ArrayList<UserInfo>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject resultObj = jsonArray.optJSONObject(i);
                    UserInfo agencyInfo = new UserInfo();
                    // Missing keys become empty strings or 0 through optString and optInt rather
                    // than failing, so partial entries still produce a UserInfo.
                    agencyInfo.setEmail("" + resultObj.optString("email"));
                    agencyInfo.setUserId(resultObj.optInt("userId"));
                    agencyInfo.setGender(resultObj.optInt("gender"));
                    agencyInfo.setNickname(resultObj.optString("nickname"));
                    agencyInfo.setPhoto(resultObj.optString("photo"));
                    agencyInfo.setAboutMe(resultObj.optString("aboutMe"));
                    agencyInfo.setMyCity(resultObj.optString("myCity"));
                    agencyInfo.setDestinationCountry(resultObj.optString("destinationCountry"));
                    agencyInfo.setDestinationUniversity(resultObj.optString("destinationUniversity"));
                    agencyInfo.setCurrentUniversity(resultObj.optString("currentUniversity"));
                    agencyInfo.setHobbies(resultObj.optString("hobbies"));
                    agencyInfo.setBirthday(resultObj.optString("birthday"));
                    agencyInfo.setDeviceCode(resultObj.optString("deviceCode"));
                    agencyInfo.setHasOnline(resultObj.optInt("hasOnline"));
                    agencyInfo.setIsAgency(resultObj.optInt("isAgency"));
                    agencyInfo.setPassWord(resultObj.optString("password"));
                    // The chat id is not read from the response but derived from the email through
                    // AppConfig.emNamingRules.
                    agencyInfo.setEmChatId(AppConfig.emNamingRules(resultObj.optString("email")));
                    // The website is stored as AppConfig.CURRENT_ADDRESS followed by the returned
                    // text, so a path like /a/b becomes a full address under the current base. An
                    // empty value leaves just the base address.
                    agencyInfo.setMyWebsite(AppConfig.CURRENT_ADDRESS + resultObj.optString("myWebsite"));
                    agencyList.add(agencyInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public List<UserInfo> getAgencyList() {
        return agencyList;
    }

    public int getTotalData() {
        return totalData;
    }
}
