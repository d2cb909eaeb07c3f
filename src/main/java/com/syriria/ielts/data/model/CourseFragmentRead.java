/*
 * Records one read of a fragment by a user, as a Serializable bean holding a row id, fragmentId,
 * userId, the last read time as a string, and a sectionId.
 */
package com.syriria.ielts.data.model;

import java.io.Serializable;

/**
 * 用户读过的课程片段的实体类
 */
public class CourseFragmentRead implements Serializable {
    /**
     * Not set by the four-argument constructor; it stays 0 until setSectionId is called.
     */
    private int sectionId;    //课程的sectionId

    private int id;
    private int fragmentId;
    private int userId;
    /**
     * Kept as given; this class does not parse or check its format.
     */
    private String lastReadTime;
    public CourseFragmentRead() {
    }

    public CourseFragmentRead(int id, int fragmentId, int userId, String lastReadTime) {
        this.id = id;
        this.fragmentId = fragmentId;
        this.userId = userId;
        this.lastReadTime = lastReadTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFragmentId() {
        return fragmentId;
    }

    public void setFragmentId(int fragmentId) {
        this.fragmentId = fragmentId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getLastReadTime() {
        return lastReadTime;
    }

    public void setLastReadTime(String lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }
}
