/*
 * Sets up a request for messages (notes) and parses the reply into PieceOfPaper objects. The
 * String constructor logs the JSON, reads result.data and builds one model per entry. It converts
 * the numeric creation time through TimeUtils and turns the sender's photo path into an absolute
 * URL. The no-argument constructor sets only the action URL.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.TimeUtils;
import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.PieceOfPaper;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取纸条
 */
public class GetPieceOfPaper extends BaseNetworkPacket {
    /**
     * Null if the response text cannot be parsed; otherwise at least an empty list.
     */
    private List<PieceOfPaper> pieceOfPaperList;
    private int totalData;

    public GetPieceOfPaper() {
        super();
        setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/getMessages.go");
    }

    public GetPieceOfPaper(String responseJson) {
        super(responseJson);
        try {
            LFLogger.json(responseJson);
            JSONObject jo = new JSONObject(responseJson);
            JSONObject result = jo.optJSONObject("result");
            pieceOfPaperList = new ArrayList<>();
            // A missing result or missing data array both become null, so the return below covers
            // both.
            JSONArray data = result == null ? null : result.optJSONArray("data");
            if (data == null || data.length() == 0) {
                return;
            }
            // Equals the entries in this response: for example, 6 messages give totalData 6.
            totalData = data.length();
            for (int i = 0; i < data.length(); i++) {
                JSONObject resultObj = data.optJSONObject(i);
                PieceOfPaper pieceOfPaper = new PieceOfPaper();
                pieceOfPaper.setContent(resultObj.optString("content"));
                pieceOfPaper.setMessageId(resultObj.optInt("messageId"));
                // createTime is read as a long and passed to TimeUtils.milliSecondToDate; a
                // missing key passes 0.
                pieceOfPaper.setCreateTime(TimeUtils.milliSecondToDate(resultObj.optLong("createTime")));
                pieceOfPaper.setNickname(resultObj.optString("nickname"));
                pieceOfPaper.setOwnerId(resultObj.optInt("ownerId"));
                pieceOfPaper.setUserId(resultObj.optInt("userId"));
                // The photo path gets the server address in front of it; an absent key leaves just
                // the base address.
                pieceOfPaper.setPhoto(AppConfig.CURRENT_ADDRESS + resultObj.optString("photo"));
                pieceOfPaperList.add(pieceOfPaper);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public List<PieceOfPaper> getPieceOfPaperList() {
        return pieceOfPaperList;
    }

    public int getTotalData() {
        return totalData;
    }
}
