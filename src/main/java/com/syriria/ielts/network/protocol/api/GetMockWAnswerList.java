/*
 * Sets up a request for the Mock W answer list and parses the reply into MockWAnswer objects that
 * hold listening, reading and writing answer text URLs. The no-argument constructor sets the
 * action URL. The String constructor logs the JSON, walks result.data and builds one model per
 * entry. It turns each relative text path into an absolute URL by putting the server address in
 * front of it.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.MockWAnswer;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取 Mock W 答案列表：listening 、reading、writing
 */
public class GetMockWAnswerList extends BaseNetworkPacket {

    /**
     * Left null when the response cannot be parsed; otherwise it is replaced by a new list before
     * the data array is read.
     */
    private List<MockWAnswer> mockWAnswerList = null;
    private int totalData = 0;

    public GetMockWAnswerList() {
        super();
        setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/mwAction.go");
    }

    public GetMockWAnswerList(String responseJson) {
        super(responseJson);
        try {
            LFLogger.json(responseJson);
            JSONObject jo = new JSONObject(responseJson);
            JSONObject result = jo.optJSONObject("result");
            mockWAnswerList = new ArrayList<>();
            // Null result and missing data both end up here as null, so the early return covers
            // both and leaves an empty list.
            JSONArray data = result == null ? null : result.optJSONArray("data");
            if (data == null || data.length() == 0) {
                return;
            }
            // For example, a data array of 4 entries gives totalData 4, whatever total the server
            // may hold elsewhere.
            totalData = data.length();
            for (int i = 0; i < data.length(); i++) {
                JSONObject resultObj = data.optJSONObject(i);
                MockWAnswer mockWAnswer = new MockWAnswer();
                mockWAnswer.setId(resultObj.optInt("id"));
                mockWAnswer.setTopicId(resultObj.optInt("topicId"));
                // The title is read from the dataTitle key.
                mockWAnswer.setAnswerTitle(resultObj.optString("dataTitle"));
                // Each text path gets AppConfig.CURRENT_ADDRESS in front of it; a missing key
                // gives "" from optString, so the stored URL is just the base address.
                mockWAnswer.setAnswerListeningTxtUrl(AppConfig.CURRENT_ADDRESS + resultObj.optString("listeningAnswerTxt"));
                mockWAnswer.setAnswerReadingTxtUrl(AppConfig.CURRENT_ADDRESS + resultObj.optString("readingAnswerTxt"));
                mockWAnswer.setAnswerWritingTxtUrl(AppConfig.CURRENT_ADDRESS + resultObj.optString("writingAnswerTxt"));
                mockWAnswer.setAnswerReadingAnalyseTxtUrl(AppConfig.CURRENT_ADDRESS + resultObj.optString("readingAnalyseTxt"));
                mockWAnswer.setState(resultObj.optInt("state"));
                mockWAnswer.setSort(resultObj.optInt("sort"));
                mockWAnswer.setType(resultObj.optInt("type"));
                mockWAnswer.setIsFee(resultObj.optInt("isFee"));
                mockWAnswerList.add(mockWAnswer);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public List<MockWAnswer> getMockWAnswerList() {
        return mockWAnswerList;
    }

    public int getTotalData() {
        return totalData;
    }
}
