/*
 * Sets the request action to the static endpoint, or parses a response whose result.data array
 * holds Static records. Only the first element is read into staticItem; any later elements are
 * ignored.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.Static;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryMWAnalysisIsFee extends BaseNetworkPacket {

    private Static staticItem;

    public QueryMWAnalysisIsFee() {
        setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/static.go");
    }

    public QueryMWAnalysisIsFee(String jsonString) {
        super(jsonString);
        try {
            LFLogger.json(jsonString);
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject result = jsonObject.optJSONObject("result");
            // result is dereferenced directly here, so parsing needs the response to carry a
            // result object.
            JSONArray dataArray = result.optJSONArray("data");
            // An absent or empty data array returns early and getaStatic then returns null. For
            // example, a data array of two items fills staticItem from the first one only.
            if (dataArray == null || dataArray.length() == 0) {
                return;
            }
            JSONObject firstObject = dataArray.optJSONObject(0);
            staticItem = new Static();
            staticItem.setsId(firstObject.optInt("sId"));
            staticItem.setsNote(firstObject.optString("sNote"));
            staticItem.setStaticKey(firstObject.optString("staticKey"));
            staticItem.setStaticNote(firstObject.optString("staticNote"));
            staticItem.setStaticValue(firstObject.optInt("staticValue"));
            staticItem.setsValue(firstObject.optString("sValue"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Static getaStatic() {
        return staticItem;
    }

}
