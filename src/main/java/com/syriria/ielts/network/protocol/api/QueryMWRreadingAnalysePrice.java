/*
 * Sets the request action to the mwAction endpoint and parses its response into one MockWTopic
 * plus a success flag. The flag and the topic are set together only when result.success equals 1,
 * so callers should check isSuccess before using the topic. The server path is made absolute by
 * prefixing the current address. The save path comes from the application's file manager rather
 * than from the response.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.MockWTopic;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryMWRreadingAnalysePrice extends BaseNetworkPacket {

    private MockWTopic mockWTopic = null;
    private boolean isSuccess = false;

    public QueryMWRreadingAnalysePrice() {
        setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/mwAction.go");
    }

    public QueryMWRreadingAnalysePrice(String jsonString) {
        super(jsonString);
        try {
            LFLogger.json(jsonString);
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject result = jsonObject.optJSONObject("result");

            // Any other success value leaves isSuccess false and the topic null. This includes a
            // missing key, which optInt reads as 0.
            if (1 == result.optInt("success")) {
                isSuccess = true;
                JSONObject jsonObj = result.optJSONObject("data");
                mockWTopic = new MockWTopic();
                mockWTopic.setMwTopicId(jsonObj.optInt("mwTopicId"));
                mockWTopic.setMwTopicName(jsonObj.optString("mwTopicName"));
                mockWTopic.setMwTopicServerPathNew(AppConfig.CURRENT_ADDRESS + jsonObj.optString("serverPath"));
                mockWTopic.setMwTopicSummary(jsonObj.optString("summary"));
                mockWTopic.setSort(jsonObj.optInt("sort"));
                mockWTopic.setMwTopicSavePath(LFApplication.lfApplication.getFileManager().getExternalMockwListentingDown().getAbsolutePath());
                mockWTopic.setType(jsonObj.optInt("type"));
                mockWTopic.setMoney(jsonObj.optInt("money"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public MockWTopic getmWRreadingAnalysePrice() {
        return mockWTopic;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

}
