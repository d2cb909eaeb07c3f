/*
 * Sets up a request for the Mock W model essay list and parses the reply into MockWArticl objects.
 * The no-argument constructor sets the action URL. The String constructor logs the JSON, reads
 * result.data and fills one model per entry. It converts the creation time through TimeUtils and
 * turns the file and picture paths into absolute URLs.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.TimeUtils;
import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.MockWArticl;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取 Mock W范文列表
 */
public class GetMockWArticle extends BaseNetworkPacket {

    /**
     * The initializer runs after the super constructor returns, so the getter yields an empty list
     * rather than null even when parsing fails early.
     */
    private List<MockWArticl> mockWArticlList = new ArrayList<>();
    private int totalData;

    public GetMockWArticle() {
        super();
        setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/mwRecord.go");
    }

    public GetMockWArticle(String responseJson) {
        super(responseJson);
        try {
            LFLogger.json(responseJson);
            JSONObject jo = new JSONObject(responseJson);
            JSONObject result = jo.optJSONObject("result");
            // Replaced with a fresh list before the data array is checked, so a missing or empty
            // array leaves it empty with totalData at 0.
            mockWArticlList = new ArrayList<>();
            JSONArray data = result == null ? null : result.optJSONArray("data");
            if (data == null || data.length() == 0) {
                return;
            }
            // For example, 3 entries in data give totalData 3.
            totalData = data.length();
            for (int i = 0; i < data.length(); i++) {
                JSONObject resultObj = data.optJSONObject(i);
                MockWArticl mockWArticl = new MockWArticl();

                mockWArticl.setMwTopicId(resultObj.optInt("mwTopicId"));
                mockWArticl.setMwRecordId(resultObj.optInt("mwRecordId"));
                mockWArticl.setMwRecordName(resultObj.optString("mwRecordName"));
                mockWArticl.setSummary(resultObj.optString("summary"));
                // The createTime string goes to TimeUtils.timeStrToDate unchanged, and the model
                // stores whatever that call returns.
                mockWArticl.setCreateTime(TimeUtils.timeStrToDate(resultObj.optString("createTime")));
                mockWArticl.setUserId(resultObj.optInt("userId"));
                // serverPath and picPath both get the server address in front of them; an absent
                // key leaves only the base address.
                mockWArticl.setServerPath(AppConfig.CURRENT_ADDRESS + resultObj.optString("serverPath"));
                mockWArticl.setPicPath(AppConfig.CURRENT_ADDRESS + resultObj.optString("picPath"));
                mockWArticlList.add(mockWArticl);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public List<MockWArticl> getMockWArticlList() {
        return mockWArticlList;
    }

    public int getTotalData() {
        return totalData;
    }
}
