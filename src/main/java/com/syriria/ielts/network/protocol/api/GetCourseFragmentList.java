/*
 * Builds a request for the study endpoint and, from a reply, turns each object in result.data into
 * a CourseFragment. The no-argument constructor only sets the action URL. The String constructor
 * passes the raw reply to BaseNetworkPacket, logs it, and then fills the list that
 * getCourseFragmentList returns. The two constructors share no state.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.CourseFragment;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程课节学习信息list
 */

public class GetCourseFragmentList extends BaseNetworkPacket {
    /**
     * Stays null if the reply text is not valid JSON, because the parse runs before this list is
     * created.
     */
    private List<CourseFragment> courseFragmentList;

    public GetCourseFragmentList() {
        setAction(AppConfig.CURRENT_ADDRESS+"/client/v2/study.go");
    }

    public GetCourseFragmentList(String jsonData) {
        super(jsonData);
        try {
            LFLogger.json(jsonData);
            // optJSONObject returns null when "result" is missing, which the "data" lookup below
            // treats as a reply with no "data" array.
            JSONObject jsonObject = new JSONObject(jsonData).optJSONObject("result");
            // It is created right after a successful parse, so a valid reply with no fragments
            // gives an empty list, not null.
            courseFragmentList = new ArrayList<CourseFragment>();
            JSONArray jsonArray = jsonObject == null ? null : jsonObject.optJSONArray("data");
            // A missing, non-array or empty "data" value skips the loop and leaves the list empty.
            if (jsonArray != null && !(jsonArray.length() == 0)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject resultObj = jsonArray.optJSONObject(i);
                    CourseFragment courseFragment = new CourseFragment();

                    // The opt getters fall back instead of throwing: missing numbers become 0 and
                    // missing strings become "". For example, an entry holding only fragmentId 7
                    // yields a fragment with id 7, sectionId 0 and empty audio, video and subtitle
                    // URLs.
                    courseFragment.setFragmentId(resultObj.optInt("fragmentId"));
                    courseFragment.setSectionId(resultObj.optInt("sectionId"));
                    courseFragment.setFragmentAudioUrl(resultObj.optString("audioPath"));
                    courseFragment.setFragmentVideoUrl(resultObj.optString("videoPath"));
                    courseFragment.setFragmentTitle(resultObj.optString("fragmentTitle"));
                    courseFragment.setFragmentAllowance(resultObj.optInt("allowance"));
                    courseFragment.setFragmentIsPublic(resultObj.optInt("isPublic"));
                    courseFragment.setFragmentPrice(resultObj.optInt("price"));
                    courseFragment.setFragmentState(resultObj.optInt("state"));
                    courseFragment.setFragmentLevel(resultObj.optInt("level"));
                    courseFragment.setFragmentLikeCount(resultObj.optInt("likeCount"));
                    courseFragment.setFragmentSort(resultObj.optInt("sort"));
                    courseFragment.setFragmentState(resultObj.optInt("state"));
                    courseFragment.setFragmentSubtitlesUrl(resultObj.optString("subtitlesUrl"));

                    courseFragmentList.add(courseFragment);
                }
            }
        } catch (JSONException e) {
            // Malformed reply text ends up here; the error is only printed, and the packet keeps a
            // null list.
            e.printStackTrace();
        }
    }

    public List<CourseFragment> getCourseFragmentList() {
        // Returns the field itself, so changes a caller makes to the list are seen by anyone else
        // holding this packet.
        return courseFragmentList;
    }
}
