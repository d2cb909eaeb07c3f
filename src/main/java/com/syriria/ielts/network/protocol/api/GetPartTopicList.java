/*
 * Sets up a request for part topics and parses a reply whose shape differs from the v2 packets.
 * Here the top-level result is an integer status, and the entries sit in dataList next to a total
 * field. Each entry becomes a PartTopic with its id, name, URL and card text.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.PartTopic;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取part 话题列表
 */
public class GetPartTopicList extends BaseNetworkPacket {

    /**
     * Null unless the status is 0; after a status of 0 it is at least an empty list.
     */
    private List<PartTopic> partTopicList;
    private int totalData;

    public GetPartTopicList() {
        super();
        setAction(AppConfig.CURRENT_ADDRESS + "/mocks/getPartTopics");
    }

    public GetPartTopicList(String responseJson) {
        super(responseJson);
        try {
            LFLogger.json(responseJson);
            JSONObject jo = new JSONObject(responseJson);
            // Any value other than 0, including an absent key read as 0 by optInt... only 0 counts
            // as success, and any other status leaves the list null and totalData 0.
            int success = jo.optInt("result");
            if (success == 0) {
                partTopicList = new ArrayList<>();
                // Taken from the server's total field before dataList is checked, so it can be
                // larger than the number of parsed entries.
                totalData = jo.optInt("total");
                JSONArray dataList = jo.optJSONArray("dataList");
                if (dataList == null || dataList.length() == 0) {
                    return;
                }
                for (int i = 0; i < dataList.length(); i++) {
                    JSONObject resultObj = dataList.optJSONObject(i);
                    PartTopic partTopic = new PartTopic();
                    partTopic.setTopicId(resultObj.optInt("topicId"));
                    partTopic.setTopicName(resultObj.optString("topicName"));
                    // topicUrl is stored as received, with no server address in front of it.
                    partTopic.setTopicUrl(resultObj.optString("topicUrl"));
                    partTopic.setCardText(resultObj.optString("cardText"));
                    partTopicList.add(partTopic);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public List<PartTopic> getPartTopicList() {
        return partTopicList;
    }

    public int getTotalData() {
        return totalData;
    }
}
