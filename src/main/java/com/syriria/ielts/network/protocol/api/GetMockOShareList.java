/*
 * Builds a request for the oral-shares endpoint and, from a reply, turns each object in
 * result.data into a MockOShare. Each share holds the poster's profile fields, three part texts,
 * counters and test centre details. The no-argument constructor only sets the action URL. The
 * String constructor replaces the list that getMockOShareList returns.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.MockOShare;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description :获取口语分享列表
 */
public class GetMockOShareList extends BaseNetworkPacket{
    /**
     * Starts empty and is only ever replaced by another new list, so the getter never returns
     * null, even after a failed parse.
     */
    private List<MockOShare> mockOShareList = new ArrayList<MockOShare>();

    public GetMockOShareList(){
        setAction(AppConfig.CURRENT_ADDRESS+"/client/v2/getOralShares.go");
    }

    public GetMockOShareList(String jsonData) {
        super(jsonData);
        try {
            LFLogger.json(jsonData);
            JSONObject jsonObject = new JSONObject(jsonData).optJSONObject("result");
            // Replaced with a fresh list; a missing "result" leaves it empty, like a missing "data"
            // array.
            mockOShareList = new ArrayList<MockOShare>();
            JSONArray jsonArray = jsonObject == null ? null : jsonObject.optJSONArray("data");
            // Entries are appended in array order; a missing or empty "data" leaves the list
            // empty.
            if (jsonArray != null && !(jsonArray.length() == 0))
            {
                for (int i = 0; i < jsonArray.length(); i++){
                    JSONObject resultObj = jsonArray.optJSONObject(i);
                    MockOShare mockOShare = new MockOShare();

                    mockOShare.setUserId(resultObj.optInt("userId"));
                    mockOShare.setGender(resultObj.optInt("gender"));
                    mockOShare.setPhoto(resultObj.optString("photo"));
                    mockOShare.setNickName(resultObj.optString("nickname"));
                    mockOShare.setOralShareId(resultObj.optInt("oralShareId"));
                    // The reply keys "part1", "part2" and "part3" fill the first, second and third
                    // part contents.
                    mockOShare.setPartOneContent(resultObj.optString("part1"));
                    mockOShare.setPartTwoContent(resultObj.optString("part2"));
                    mockOShare.setPartThreeContent(resultObj.optString("part3"));
                    mockOShare.setRoomNum(resultObj.optInt("room"));
                    // The creation time is read as a long number, unlike the string times in the
                    // other replies; a missing value gives 0.
                    mockOShare.setCreateTime(resultObj.optLong("createTime"));
                    mockOShare.setCommentCount(resultObj.optInt("commentCount"));
                    mockOShare.setCollectCount(resultObj.optInt("collectCount"));
                    mockOShare.setLikeCount(resultObj.optInt("likeCount"));
                    mockOShare.setTestCenterId(resultObj.optInt("testCenterId"));
                    // The server's "testCenterName" value is stored through setUniversityName.
                    mockOShare.setUniversityName(resultObj.optString("testCenterName"));

                    mockOShareList.add(mockOShare);
                }
            }
        } catch (JSONException e) {
            // Malformed text is only printed; the list initialised with the field is kept.
            e.printStackTrace();
        }
    }

    public List<MockOShare> getMockOShareList() {
        // Returns the field itself, so callers share and can modify this packet's list.
        return mockOShareList;
    }
}
