/*
 * Builds a request for the study endpoint and, from a reply, reads the single object at
 * result.data into one CourseSectionNotes. The no-argument constructor only sets the action URL.
 * The String constructor parses the reply, and getCourseSectionNotes exposes the parsed note.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.CourseSectionNotes;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人笔记获取
 */

public class GetDramaNoteByUser extends BaseNetworkPacket {
    /**
     * Null unless the reply parses and contains both "result" and "data" as objects.
     */
    private CourseSectionNotes courseSectionNotes;
    public GetDramaNoteByUser(){
        setAction(AppConfig.CURRENT_ADDRESS+"/client/v2/study.go");
    }
    public GetDramaNoteByUser(String jsonData) {
        super(jsonData);
        try {
            LFLogger.json(jsonData);
            JSONObject jsonObject = new JSONObject(jsonData).optJSONObject("result");
            // A missing "result" or "data" object leaves no note parsed.
            if (jsonObject == null) {
                return;
            }
            JSONObject resultObj = jsonObject.optJSONObject("data");
            if (resultObj == null) {
                return;
            }
            // The note is created only once both nested objects are known to exist, so a partly
            // filled note is never exposed.
            courseSectionNotes = new CourseSectionNotes();

            // The server's "id" key fills the note id; missing numbers become 0 and missing
            // strings become "".
            courseSectionNotes.setNoteId(resultObj.optInt("id"));
            courseSectionNotes.setSectionId(resultObj.optInt("sectionId"));
            courseSectionNotes.setUserId(resultObj.optInt("userId"));
            courseSectionNotes.setNoteCreateTime(resultObj.optString("createTime"));
            courseSectionNotes.setNoteContent(resultObj.optString("noteContent"));
            courseSectionNotes.setNoteState(resultObj.optInt("state"));
        } catch (JSONException e) {
            // Invalid JSON text is printed here, and the note stays null.
            e.printStackTrace();
        }
    }

    public CourseSectionNotes getCourseSectionNotes() {
        return courseSectionNotes;
    }
}
