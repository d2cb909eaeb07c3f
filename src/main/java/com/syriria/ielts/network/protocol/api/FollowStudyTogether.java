/*
 * Packet on the shared client/v2/studyTogether.go path whose response yields the integer under
 * result.data, exposed through getOperType.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowStudyTogether extends BaseNetworkPacket {
    private int operType=0;
    public FollowStudyTogether() {
        super();
        setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/studyTogether.go");
    }

    public FollowStudyTogether(String jsonString) {
        super(jsonString);
        try {
            LFLogger.json(jsonString);
            JSONObject jsonObject = new JSONObject(jsonString);
            // A missing data key gives 0 through optInt, and a missing result makes getJSONObject
            // throw, so operType stays at its initial 0.
            operType=jsonObject.getJSONObject("result").optInt("data");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getOperType() {
        return operType;
    }

}
