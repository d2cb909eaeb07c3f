/*
 * Holds one note a user wrote on a course section: the ids, the text, a creation time kept as a
 * string and an int state, all read and written through plain accessors. It is Serializable, so it
 * can be passed whole between components.
 */
package com.syriria.ielts.data.model;

import java.io.Serializable;

public class CourseSectionNotes implements Serializable {

    /** 笔记ID */
    private int noteId;

    /** 用户ID */
    private int userId;

    /** 课程小节ID */
    private int sectionId;

    /** 笔记内容 */
    private String noteContent;

    /** 笔记创建时间 */
    private String noteCreateTime;

    /** 笔记状态 */
    private int noteState;

    /**
     * Leaves every int at 0 and every string null; callers then fill the fields through the
     * setters.
     */
    public CourseSectionNotes() {

    }

    /**
     * Takes sectionId before userId, the reverse of the field order, and both are int, so swapped
     * arguments still compile. noteId is not set here and stays 0 until setNoteId is called.
     */
    public CourseSectionNotes(int sectionId, int userId, String noteContent, String noteCreateTime,
                              int noteState) {
        this.userId = userId;
        this.sectionId = sectionId;
        this.noteContent = noteContent;
        this.noteCreateTime = noteCreateTime;
        this.noteState = noteState;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNoteContent() {
        return noteContent;
    }

    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    public String getNoteCreateTime() {
        return noteCreateTime;
    }

    public void setNoteCreateTime(String noteCreateTime) {
        this.noteCreateTime = noteCreateTime;
    }

    public int getNoteState() {
        return noteState;
    }

    public void setNoteState(int noteState) {
        this.noteState = noteState;
    }

    public int getNoteId() {
        return noteId;
    }

    public void setNoteId(int noteId) {
        this.noteId = noteId;
    }

}
