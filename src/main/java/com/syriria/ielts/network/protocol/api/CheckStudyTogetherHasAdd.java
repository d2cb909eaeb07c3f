/*
 * Packet for client/v2/studyTogether.go, the path AddStudyTogether and FollowStudyTogether also
 * use, whose response is reduced to a single flag read through isHasAdd.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckStudyTogetherHasAdd extends BaseNetworkPacket {
    private boolean isHasAdd=false;

    public CheckStudyTogetherHasAdd() {
        super();
        setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/studyTogether.go");
    }

    public CheckStudyTogetherHasAdd(String jsonString) {
        super(jsonString);
        try {
            LFLogger.json(jsonString);
            JSONObject jsonObject = new JSONObject(jsonString);
            int hasAdd=jsonObject.getJSONObject("result").optInt("isHasAdd");
            // Any positive value gives true, while zero, a negative value or a missing key (optInt
            // gives 0) gives false. A response without result also leaves false, because
            // getJSONObject throws and the field keeps its initial value.
            isHasAdd=hasAdd>0?true:false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isHasAdd() {
        return isHasAdd;
    }
}
