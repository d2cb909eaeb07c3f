/*
 * Builds a request for the oral-share comments endpoint and, from a reply, turns each object in
 * result.data into a MockOShareComment. It also records how many entries came back. The String
 * constructor fills both the list and the count, which are read through getMockOShareCommentList
 * and getTotalData.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.MockOShareComment;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description :获取口语分享评论列表
 */
public class GetMockOShareCommentList extends BaseNetworkPacket{
    private List<MockOShareComment> mockOShareCommentList;
    /**
     * The number of entries in this reply's "data" array, not a server-wide total. It stays 0 when
     * "data" is missing or empty, or when parsing fails.
     */
    private int totalData;

    public GetMockOShareCommentList(){
        setAction(AppConfig.CURRENT_ADDRESS+"/client/v2/getOralShareComments.go");
    }

    public GetMockOShareCommentList(String jsonData) {
        super(jsonData);
        try {
            LFLogger.json(jsonData);
            // A missing "result" is treated like a missing "data" array.
            JSONObject jsonObject = new JSONObject(jsonData).optJSONObject("result");
            mockOShareCommentList = new ArrayList<MockOShareComment>();
            JSONArray jsonArray = jsonObject == null ? null : jsonObject.optJSONArray("data");
            if (jsonArray != null && !(jsonArray.length() == 0))
            {
                // For example, a "data" array of three objects sets this to 3, matching the three
                // comments added below.
                totalData = jsonArray.length();
                for (int i = 0; i < jsonArray.length(); i++){
                    JSONObject resultObj = jsonArray.optJSONObject(i);
                    MockOShareComment mockOShareComment = new MockOShareComment();

                    mockOShareComment.setUserId(resultObj.optInt("userId"));
                    // The photo is kept as sent, with no address prefix, or "" if absent.
                    mockOShareComment.setPhoto(resultObj.optString("photo"));
                    mockOShareComment.setCommentId(resultObj.optInt("commentId"));
                    mockOShareComment.setOralShareId(resultObj.optInt("oralShareId"));
                    mockOShareComment.setContent(resultObj.optString("content"));
                    mockOShareComment.setEmail(resultObj.optString("email"));
                    mockOShareComment.setNickname(resultObj.optString("nickname"));
                    mockOShareComment.setCreateTime(resultObj.optString("createTime"));
                    // The reply target fields become "" and 0 when the comment answers no one.
                    mockOShareComment.setBeReplyNickName(resultObj.optString("beReplyNickName"));
                    mockOShareComment.setBeReplyUserId(resultObj.optInt("beReplyUserId"));

                    mockOShareCommentList.add(mockOShareComment);
                }
            }
        } catch (JSONException e) {
            // Invalid JSON text is printed here; the list remains null and totalData remains 0.
            e.printStackTrace();
        }
    }

    public List<MockOShareComment> getMockOShareCommentList(){
        return mockOShareCommentList;
    }

    public int getTotalData(){
        // Equals the size of the parsed list whenever the reply parsed.
        return totalData;
    }
}
