/*
 * Builds a request for the question endpoint and, from a reply, turns each object in result.data
 * into a MockOQuestion. Each question carries its text, audio path, part number, position and
 * topic. The no-argument constructor only sets the action URL. The String constructor fills the
 * list returned by getMocOQuestionList.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.MockOQuestion;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description :获取口语问题列表
 */
public class GetMockOQuestionList extends BaseNetworkPacket{
    /**
     * Null if the reply text is not valid JSON; otherwise it holds one question per entry in
     * "data", in order.
     */
    private List<MockOQuestion> mocOQuestionList;

    public GetMockOQuestionList(){
        setAction(AppConfig.CURRENT_ADDRESS+"/client/v2/getQuestion.go");
    }

    public GetMockOQuestionList(String jsonData) {
        super(jsonData);
        try {
            LFLogger.json(jsonData);
            // A missing "result" is treated like a missing "data" array.
            JSONObject jsonObject = new JSONObject(jsonData).optJSONObject("result");
            // Created right after the parse, so replies without questions give an empty list
            // instead of null.
            mocOQuestionList = new ArrayList<MockOQuestion>();
            JSONArray jsonArray = jsonObject == null ? null : jsonObject.optJSONArray("data");
            if (jsonArray != null && !(jsonArray.length() == 0))
            {
                for (int i = 0; i < jsonArray.length(); i++){
                    JSONObject resultObj = jsonArray.optJSONObject(i);
                    MockOQuestion mockOQuestion = new MockOQuestion();

                    // The audio path is stored exactly as sent, with no address prefix, or "" when
                    // absent.
                    mockOQuestion.setAudioPath(resultObj.optString("audioPath"));
                    mockOQuestion.setContent(resultObj.optString("content"));
                    // Missing part, index and id values become 0 through optInt.
                    mockOQuestion.setPart(resultObj.optInt("part"));
                    mockOQuestion.setQuestionId(resultObj.optInt("questionId"));
                    mockOQuestion.setQuestionIndex(resultObj.optInt("questionIndex"));
                    mockOQuestion.setTopicId(resultObj.optInt("topicId"));

                    mocOQuestionList.add(mockOQuestion);
                }
            }
        } catch (JSONException e) {
            // Only a JSON parse failure reaches here; the list stays null.
            e.printStackTrace();
        }
    }

    public List<MockOQuestion> getMocOQuestionList(){
        return mocOQuestionList;
    }
}
