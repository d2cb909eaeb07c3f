/*
 * Builds a request for the study endpoint and, from a reply, maps each object in result.data to a
 * CourseSection with its price, purchase flag, counts and cover. The no-argument constructor only
 * sets the action URL. The String constructor parses the reply into the list returned by
 * getCourseSectionList.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.CourseSection;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程课节基本信息list
 */

public class GetCourseSectionList extends BaseNetworkPacket {
    /**
     * Stays null when the reply text fails to parse; otherwise it holds one entry per object in
     * "data", in array order.
     */
    private List<CourseSection> courseSectionList;

    public GetCourseSectionList() {
        setAction(AppConfig.CURRENT_ADDRESS+"/client/v2/study.go");
    }

    public GetCourseSectionList(String jsonData) {
        super(jsonData);
        try {
            LFLogger.json(jsonData);
            // A missing "result" object is treated like a missing "data" array.
            JSONObject jsonObject = new JSONObject(jsonData).optJSONObject("result");
            // Built only after the parse succeeds, so any well-formed reply, even one without
            // "result", gives an empty list rather than null.
            courseSectionList = new ArrayList<CourseSection>();
            JSONArray jsonArray = jsonObject == null ? null : jsonObject.optJSONArray("data");
            if (jsonArray != null && !(jsonArray.length() == 0)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject resultObj = jsonArray.optJSONObject(i);
                    CourseSection courseSection = new CourseSection();

                    // Absent numeric keys become 0 through optInt. A section without "price"
                    // therefore reads as price 0, and one without "hasBuy" as hasBuy 0.
                    courseSection.setSectionAllowance(resultObj.optInt("allowance"));
                    // The creation time is kept as the raw string from the reply, or "" if the key
                    // is missing; no date parsing happens here.
                    courseSection.setSectionCreateTime(resultObj.optString("createTime"));
                    courseSection.setDramaId(resultObj.optInt("dramaId"));
                    courseSection.setSectionFragmentCount(resultObj.optInt("fragmentCount"));
                    courseSection.setSectionIsPublic(resultObj.optInt("isPublic"));
                    courseSection.setSectionHasBuy(resultObj.optInt("hasBuy"));
                    courseSection.setSectionLikeCount(resultObj.optInt("likeCount"));
                    courseSection.setSectionPrice(resultObj.optInt("price"));
                    courseSection.setSectionCoverUrl(resultObj.optString("sectionCoverUrl"));
                    courseSection.setSectionId(resultObj.optInt("sectionId"));
                    courseSection.setSectionTitle(resultObj.optString("sectionTitle"));
                    courseSection.setSectionSort(resultObj.optInt("sort"));
                    courseSection.setSectionState(resultObj.optInt("state"));

                    courseSectionList.add(courseSection);
                }
            }
        } catch (JSONException e) {
            // Only invalid JSON text reaches this handler; the stack trace is printed and the list
            // remains null.
            e.printStackTrace();
        }
    }

    public List<CourseSection> getCourseSectionList() {
        return courseSectionList;
    }
}
