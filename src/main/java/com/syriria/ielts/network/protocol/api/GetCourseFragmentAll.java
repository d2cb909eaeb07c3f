/*
 * Packet for client/v2/study.go whose response is assembled into one CourseFragmentAll holding an
 * optional note, a list of fragments and a list of progress records. Each of the three parts under
 * result is read on its own. A missing note object, or an absent or empty array, leaves just that
 * part unset while the other parts are still filled. Callers read the assembled object through
 * getCourseFragmentAll.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.CourseFragment;
import com.syriria.ielts.data.model.CourseFragmentAll;
import com.syriria.ielts.data.model.CourseFragmentRead;
import com.syriria.ielts.data.model.CourseSectionNotes;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取该节阅读内容
 *
 */
public class GetCourseFragmentAll extends BaseNetworkPacket {
    /**
     * This is null only when the response text itself cannot be parsed; otherwise it is at least
     * an empty container.
     */
    private CourseFragmentAll courseFragmentAll;
    public GetCourseFragmentAll() {
        super();
        setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/study.go");
    }

    public GetCourseFragmentAll(String jsonString) {
        super(jsonString);
        try {
            LFLogger.json(jsonString);
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject jsonData = jsonObject.optJSONObject("result");
            // It is created before the null check on result, so a response without result still
            // leaves callers a non-null, empty container instead of null.
            courseFragmentAll = new CourseFragmentAll();
            if (jsonData == null) {
                return;
            }
            JSONObject jsonNote=jsonData.optJSONObject("note");
                if (jsonNote != null) {
                    CourseSectionNotes courseSectionNotes = new CourseSectionNotes();
                    // The note's own id arrives under the generic key id and is stored as the note
                    // id, next to the section and user it belongs to.
                    courseSectionNotes.setNoteId(jsonNote.optInt("id"));
                    courseSectionNotes.setSectionId(jsonNote.optInt("sectionId"));
                    courseSectionNotes.setUserId(jsonNote.optInt("userId"));
                    courseSectionNotes.setNoteCreateTime(jsonNote.optString("createTime"));
                    courseSectionNotes.setNoteContent(jsonNote.optString("noteContent"));
                    courseSectionNotes.setNoteState(jsonNote.optInt("state"));
                    courseFragmentAll.setCourseSectionNotes(courseSectionNotes);
                }
            JSONArray jsonArrayFragment = jsonData.optJSONArray("fragment");
            // The fragment list is set only when the array has at least one entry. An empty array
            // and a missing one are treated alike, and the setter is not called.
            if (jsonArrayFragment != null && jsonArrayFragment.length() != 0) {
                List<CourseFragment> courseFragmentList = new ArrayList<CourseFragment>();
                for (int i = 0; i < jsonArrayFragment.length(); i++) {
                    JSONObject resultObj = jsonArrayFragment.optJSONObject(i);
                    CourseFragment courseFragment = new CourseFragment();
                    courseFragment.setFragmentId(resultObj.optInt("fragmentId"));
                    courseFragment.setSectionId(resultObj.optInt("sectionId"));
                    // The keys audioPath and videoPath feed the audio and video URL setters. Their
                    // text is stored as sent, with no base address added, unlike the agency
                    // website field.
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
                courseFragmentAll.setCourseFragmentList(courseFragmentList);
                }
            JSONArray jsonArray = jsonData.optJSONArray("progress");
            // Progress entries are parsed the same way, each tying a fragment and section to a
            // user, with the last read time kept as the raw string.
            if (jsonArray != null&& jsonArray.length() != 0) {
                List<CourseFragmentRead> courseFragmentReadList = new ArrayList<CourseFragmentRead>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject resultObj = jsonArray.optJSONObject(i);
                    CourseFragmentRead courseFragmentRead = new CourseFragmentRead();
                    courseFragmentRead.setFragmentId(resultObj.optInt("fragmentId"));
                    courseFragmentRead.setId(resultObj.optInt("id"));
                    courseFragmentRead.setLastReadTime(resultObj.optString("lastReadTime"));
                    courseFragmentRead.setSectionId(resultObj.optInt("sectionId"));
                    courseFragmentRead.setUserId(resultObj.optInt("userId"));
                    courseFragmentReadList.add(courseFragmentRead);
                }
                courseFragmentAll.setCourseFragmentReadList(courseFragmentReadList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public CourseFragmentAll getCourseFragmentAll(){
        return courseFragmentAll;
    }
}
