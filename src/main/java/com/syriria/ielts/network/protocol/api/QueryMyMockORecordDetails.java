/*
 * Sets the request action to the record details endpoint. A successful response is parsed into a
 * single MockORecordDetails with the comment, exam, author and creation-time fields.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.MockORecordDetails;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryMyMockORecordDetails extends BaseNetworkPacket {

    private MockORecordDetails mockORecordDetails = null;

    public QueryMyMockORecordDetails() {
        setAction(AppConfig.CURRENT_ADDRESS + "/user/getMyMockORecordDetails");
    }

    public QueryMyMockORecordDetails(String jsonString) {
        super(jsonString);
        try {
            LFLogger.json(jsonString);
            JSONObject jsonObject = new JSONObject(jsonString);
            // getJSONObject throws JSONException when result is missing or not an object; the
            // catch below absorbs it and the details stay null.
            JSONObject result = jsonObject.getJSONObject("result");

            if (1 == result.optInt("success")) {
                // The details object is created before data is read. So if success is 1 but data
                // is missing, getJSONObject throws and the getter returns an object with no fields
                // set.
                mockORecordDetails = new MockORecordDetails();
                JSONObject jsonObj = result.getJSONObject("data");
                mockORecordDetails.setCommentId(jsonObj.optInt("commentId"));
                mockORecordDetails.setExamId(jsonObj.optInt("examId"));
                mockORecordDetails.setContent(jsonObj.optString("content"));
                mockORecordDetails.setUserId(jsonObj.optInt("userId"));
                mockORecordDetails.setCreateTime(jsonObj.optString("createTime"));
                mockORecordDetails.setNickName(jsonObj.optString("nickname"));
                mockORecordDetails.setPhoto(jsonObj.optString("photo"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public MockORecordDetails getMockORecordDetails() {
        return mockORecordDetails;
    }

}
