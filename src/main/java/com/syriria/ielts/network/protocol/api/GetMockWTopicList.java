/*
 * Sets up a request for the Mock W topic list and parses the reply into MockWTopic objects. The
 * String constructor logs the JSON, reads result.data and builds one topic per entry. Each topic
 * gets an absolute server path and a local save directory, and the finished list is then sorted.
 * The no-argument constructor only sets the action URL.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.MockWTopic;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取Mock W 列表
 */
public class GetMockWTopicList extends BaseNetworkPacket {

    /**
     * Null after a parse failure; otherwise a list that is empty or sorted.
     */
    private List<MockWTopic> mockWTopicList;
    private int totalData;

    public GetMockWTopicList() {
        super();
        setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/getMWTopics.go");
    }

    public GetMockWTopicList(String responseJson) {
        super(responseJson);
        try {
            LFLogger.json(responseJson);
            JSONObject jo = new JSONObject(responseJson);
            JSONObject result = jo.optJSONObject("result");
            mockWTopicList = new ArrayList<>();
            JSONArray data = result == null ? null : result.optJSONArray("data");
            if (data == null || data.length() == 0) {
                return;
            }
            // Taken before sorting and equal to the data array length, so the sort does not change
            // it.
            totalData = data.length();
            for (int i = 0; i < data.length(); i++) {
                JSONObject resultObj = data.optJSONObject(i);
                MockWTopic mockWTopic = new MockWTopic();
                mockWTopic.setMwTopicId(resultObj.optInt("mwTopicId"));
                mockWTopic.setMwTopicName(resultObj.optString("mwTopicName"));
                // The serverPath key becomes an absolute URL, stored through the ServerPathNew
                // setter.
                mockWTopic.setMwTopicServerPathNew(AppConfig.CURRENT_ADDRESS + resultObj.optString("serverPath"));
                mockWTopic.setMwTopicSummary(resultObj.optString("summary"));
                mockWTopic.setSort(resultObj.optInt("sort"));
                // Every topic gets the same local directory from the application's file manager,
                // not from the response.
                mockWTopic.setMwTopicSavePath(LFApplication.lfApplication.getFileManager().getExternalMockwListentingDown().getAbsolutePath());
                mockWTopic.setType(resultObj.optInt("type"));
                mockWTopic.setMoney(resultObj.optInt("money"));
                mockWTopicList.add(mockWTopic);
            }
            // Uses MockWTopic's own ordering, so the list order can differ from the order of the
            // data array; sorting runs only when at least one entry was read.
            Collections.sort(mockWTopicList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public List<MockWTopic> getMockWTopicList() {
        return mockWTopicList;
    }

    public int getTotalData() {
        return totalData;
    }
}
