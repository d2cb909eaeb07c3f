/*
 * The no-argument constructor sets the request action to the study endpoint. The string
 * constructor maps result.data into one CourseFragmentKnowledgePoint. The response's id becomes
 * the point id, and the audio and text fields are copied as given.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.CourseFragmentKnowledgePoint;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryCourseFragmentKnowledgePoint extends BaseNetworkPacket {

    private CourseFragmentKnowledgePoint courseFragmentKnowledgePoint;

    public QueryCourseFragmentKnowledgePoint() {
        setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/study.go");
    }

    public QueryCourseFragmentKnowledgePoint(String jsonString) {
        super(jsonString);
        try {
            LFLogger.json(jsonString);
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject result = jsonObject.optJSONObject("result");
            JSONObject jsonObj = result == null ? null : result.optJSONObject("data");

            // When result or data is absent the object is never created, so the getter returns
            // null; missing keys inside data fall back to 0 for numbers and an empty string for
            // text.
            if (jsonObj != null) {
                courseFragmentKnowledgePoint = new CourseFragmentKnowledgePoint();
                courseFragmentKnowledgePoint.setFragmentId(jsonObj.optInt("fragmentId"));
                courseFragmentKnowledgePoint.setFkpId(jsonObj.optInt("id"));
                courseFragmentKnowledgePoint.setFkpAudio(jsonObj.optString("knowledgePointAudio"));
                courseFragmentKnowledgePoint.setFkpTextUrl(jsonObj.optString("knowledgePointTxt"));
                courseFragmentKnowledgePoint.setFkpLevel(jsonObj.optInt("level"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public CourseFragmentKnowledgePoint getCourseFragmentKnowledgePoint() {
        return courseFragmentKnowledgePoint;
    }

}
