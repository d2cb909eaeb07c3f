/*
 * Builds a request for the study endpoint and, from a reply, turns each object in result.data into
 * a CourseFragmentRead record. Each record links a user, section and fragment with a last-read
 * time. The no-argument constructor only sets the action URL. The String constructor fills the
 * list returned by getCourseFragmentReadList.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.CourseFragmentRead;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe :获取课程课节学习记录
 */

public class GetCourseUserFragmentRead extends BaseNetworkPacket {
    /**
     * Remains null if the reply is not valid JSON, since the parse comes before this field is
     * assigned.
     */
    private List<CourseFragmentRead> courseFragmentReadList = null;

    public GetCourseUserFragmentRead() {
        setAction(AppConfig.CURRENT_ADDRESS+"/client/v2/study.go");
    }

    public GetCourseUserFragmentRead(String jsonData) {
        super(jsonData);
        try {
            LFLogger.json(jsonData);
            // If "result" is absent this is null and no records are read.
            JSONObject jsonObject = new JSONObject(jsonData).optJSONObject("result");
            // Empty rather than null whenever the text parsed, even with no records.
            courseFragmentReadList = new ArrayList<CourseFragmentRead>();
            JSONArray jsonArray = jsonObject == null ? null : jsonObject.optJSONArray("data");
            // No records are added for a missing, non-array or empty "data" value.
            if (jsonArray != null && !(jsonArray.length() == 0)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject resultObj = jsonArray.optJSONObject(i);
                    CourseFragmentRead courseFragmentRead = new CourseFragmentRead();

                    // Each missing id key becomes 0 through optInt, so a record can carry id 0
                    // when the server omits it.
                    courseFragmentRead.setFragmentId(resultObj.optInt("fragmentId"));
                    courseFragmentRead.setId(resultObj.optInt("id"));
                    // The last-read time is stored as the server's string, or "" if absent.
                    courseFragmentRead.setLastReadTime(resultObj.optString("lastReadTime"));
                    courseFragmentRead.setSectionId(resultObj.optInt("sectionId"));
                    courseFragmentRead.setUserId(resultObj.optInt("userId"));

                    courseFragmentReadList.add(courseFragmentRead);
                }
            }
        } catch (JSONException e) {
            // Malformed reply text is only printed here; the caller sees a null list.
            e.printStackTrace();
        }
    }

    public List<CourseFragmentRead> getCourseFragmentReadList() {
        return courseFragmentReadList;
    }
}
