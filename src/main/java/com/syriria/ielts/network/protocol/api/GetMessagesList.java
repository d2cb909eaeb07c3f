/*
 * Builds a request for the message-list endpoint and, from a reply, maps each object in
 * result.data to a Messages entry. Photo paths are turned into full URLs with
 * AppConfig.CURRENT_ADDRESS, and the creation time is converted through TimeUtils. The String
 * constructor fills the list that getMessageList returns.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.TimeUtils;
import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.Messages;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description :获取消息列表
 */
public class GetMessagesList extends BaseNetworkPacket{
    /**
     * Null only when the reply text fails to parse; a parsed reply always yields a list, possibly
     * empty.
     */
    private List<Messages> messageList;

    public GetMessagesList(){
        setAction(AppConfig.CURRENT_ADDRESS+"/client/v2/getMessagesList.go");
    }

    public GetMessagesList(String jsonData) {
        super(jsonData);
        try {
            LFLogger.json(jsonData);
            // If "result" is absent, the list stays empty.
            JSONObject jsonObject = new JSONObject(jsonData).optJSONObject("result");
            messageList = new ArrayList<Messages>();
            JSONArray jsonArray = jsonObject == null ? null : jsonObject.optJSONArray("data");
            if (jsonArray != null && !(jsonArray.length() == 0))
            {
                for (int i = 0; i < jsonArray.length(); i++){
                    JSONObject resultObj = jsonArray.optJSONObject(i);
                    Messages messages = new Messages();

                    messages.setContent(resultObj.optString("content"));
                    // The createTime string, or "" if it is missing, is handed to
                    // TimeUtils.timeStrToDate, and its result is stored as is.
                    messages.setCreateTime(TimeUtils.timeStrToDate(resultObj.optString("createTime")));
                    // Both the sender photo and the owner photo get the same prefix. A missing
                    // path leaves just the configured address, never an empty string.
                    messages.setPhoto(AppConfig.CURRENT_ADDRESS+resultObj.optString("photo"));
                    messages.setOwnerId(resultObj.optInt("ownerId"));
                    messages.setUserId(resultObj.optInt("userId"));
                    messages.setOwnerPhoto(AppConfig.CURRENT_ADDRESS+resultObj.optString("ownerPhoto"));
                    messages.setOwnerNickName(resultObj.optString("ownerNickName"));
                    messages.setReplyUserName(resultObj.optString("replyUserName"));
                    messages.setGender(resultObj.optInt("gender"));
                    messages.setEmail(resultObj.optString("email"));
                    messages.setCity(resultObj.optString("city"));
                    messages.setBirthday(resultObj.optString("birthday"));

                    messageList.add(messages);
                }
            }
        } catch (JSONException e) {
            // Reached only for malformed reply text; it prints the error and leaves the list null.
            e.printStackTrace();
        }
    }

    public List<Messages> getMessageList(){
        return messageList;
    }
}
