/*
 * Sets up a request for a Mock O share-circle comment list and turns the server's reply into
 * MockOShareComment objects. The no-argument constructor only points the packet at its endpoint
 * under AppConfig.CURRENT_ADDRESS. The String constructor logs the raw JSON, reads result.data and
 * copies each entry's fields into a new model object. Callers read the parsed list and its count
 * through the two getters once construction has finished.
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
 * 获取Mock O 分享圈评论列表
 */

public class GetMockOSquareCommentList extends BaseNetworkPacket {

    /**
     * Stays null if the response text is not valid JSON, because the exception is thrown before
     * the list is created; otherwise it holds at least an empty list.
     */
    private List<MockOShareComment> mockOSquareCommentList;
    /**
     * Count of entries in this response's data array, not a server-side total; stays 0 when data
     * is missing or empty.
     */
    private int totalData;

    public GetMockOSquareCommentList() {
        super();
        setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/getComments.go");
    }

    public GetMockOSquareCommentList(String responseJson) {
        super(responseJson);
        try {
            LFLogger.json(responseJson);
            JSONObject jo = new JSONObject(responseJson);
            JSONObject result = jo.optJSONObject("result");
            mockOSquareCommentList = new ArrayList<>();
            // A missing result object and a missing data array both become null here, so one check
            // below handles both cases.
            JSONArray data = result == null ? null : result.optJSONArray("data");
            if (data == null || data.length() == 0) {
                return;
            }
            totalData = data.length();
            for (int i = 0; i < data.length(); i++) {
                JSONObject resultObj = data.optJSONObject(i);
                MockOShareComment mockOShareComment = new MockOShareComment();
                // optInt and optString return 0 and the empty string for absent keys, so a partial
                // entry still yields a comment object.
                mockOShareComment.setUserId(resultObj.optInt("userId"));
                // The photo value is kept exactly as sent, with no server address in front of it.
                mockOShareComment.setPhoto(resultObj.optString("photo"));
                mockOShareComment.setCommentId(resultObj.optInt("commentId"));
                mockOShareComment.setOralShareId(resultObj.optInt("oralShareId"));
                mockOShareComment.setContent(resultObj.optString("content"));
                mockOShareComment.setEmail(resultObj.optString("email"));
                mockOShareComment.setNickname(resultObj.optString("nickname"));
                mockOShareComment.setCreateTime(resultObj.optString("createTime"));
                mockOShareComment.setBeReplyNickName(resultObj.optString("beReplyNickName"));
                mockOShareComment.setBeReplyUserId(resultObj.optInt("beReplyUserId"));
                mockOSquareCommentList.add(mockOShareComment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public List<MockOShareComment> getMockOSquareCommentList() {
        return mockOSquareCommentList;
    }

    public int getTotalData() {
        return totalData;
    }
}
