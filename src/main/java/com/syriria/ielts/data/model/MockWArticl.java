/*
 * Holds one writing mock sample article: the topic and record ids, the record name, a summary, its
 * creation time, the author's user id, a server path and the picPath URL. Values are set through
 * setters after the no-argument constructor and read back unchanged.
 */
package com.syriria.ielts.data.model;

import java.io.Serializable;

/**
 * 写作模考范文 实体类
 *
 * Parsed by GetMockWArticle. picPath is the full URL of the zip that the article list downloads.
 */
public class MockWArticl implements Serializable {

    private int mwTopicId;

    private int mwRecordId;

    private String mwRecordName;

    private String summary;

    /**
     * Kept as the text received, not parsed into a date, so any formatting happens where it is
     * shown.
     */
    private String createTime;

    private int userId;

    private String serverPath;

    private String picPath;

    public MockWArticl() {
    }

    public void setMwTopicId(int mwTopicId) {
        this.mwTopicId = mwTopicId;
    }

    public int getMwRecordId() {
        return mwRecordId;
    }

    public void setMwRecordId(int mwRecordId) {
        this.mwRecordId = mwRecordId;
    }

    public String getMwRecordName() {
        return mwRecordName;
    }

    public void setMwRecordName(String mwRecordName) {
        this.mwRecordName = mwRecordName;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
