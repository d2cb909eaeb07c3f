/*
 * Sets up a request to the square endpoint and parses the user's Mock O share-circle records into
 * MockORecord objects. The no-argument constructor sets the action URL. The String constructor
 * logs the JSON, reads result.data and builds one record per entry. Each record path becomes an
 * absolute URL.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.MockORecord;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取Mock O 分享圈记录列表
 */

public class GetMyMockORecordList extends BaseNetworkPacket {

    /**
     * The initializer means the getter returns an empty list, not null, even when the response
     * text fails to parse.
     */
    private List<MockORecord> mockORecordList = new ArrayList<>();
    private int totalData;

    public GetMyMockORecordList() {
        super();
        setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/square.go");
    }

    public GetMyMockORecordList(String responseJson) {
        super(responseJson);
        try {
            LFLogger.json(responseJson);
            JSONObject jo = new JSONObject(responseJson);
            JSONObject result = jo.optJSONObject("result");
            // A fresh list replaces the initial one, so a missing or empty data array gives an
            // empty list and totalData 0.
            mockORecordList = new ArrayList<>();
            JSONArray data = result == null ? null : result.optJSONArray("data");
            if (data == null || data.length() == 0) {
                return;
            }
            // For example, 5 records in data give totalData 5.
            totalData = data.length();
            for (int i = 0; i < data.length(); i++) {
                JSONObject resultObj = data.optJSONObject(i);
                MockORecord mockORecord = new MockORecord();
                mockORecord.setType(resultObj.optInt("type"));
                mockORecord.setExamId(resultObj.optInt("examId"));
                mockORecord.setTopicId(resultObj.optInt("topicId"));
                mockORecord.setTopicName(resultObj.optString("topicName"));
                mockORecord.setCreateTime(resultObj.optString("createTime"));
                // recordPath gets the server address in front of it; when the key is absent, only
                // the base address is stored.
                mockORecord.setRecordPath(AppConfig.CURRENT_ADDRESS + resultObj.optString("recordPath"));
                mockORecordList.add(mockORecord);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public List<MockORecord> getMockORecordList() {
        return mockORecordList;
    }

    public int getTotalData() {
        return totalData;
    }
}
