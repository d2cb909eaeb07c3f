/*
 * Holds one oral mock record with exam and topic ids, the topic name, its creation time, a local
 * record path and a server path, the author's nickname, photo, birthday and gender, a like count
 * and a score. Values go in through setters after the no-argument constructor and come back
 * unchanged.
 */
package com.syriria.ielts.data.model;

import java.io.Serializable;

/**
 * 口语模考记录 实体类
 *
 * Parsed by GetSquare and GetMyMockORecordList, and passed to SquareDetailsActivity as the
 * "square" extra. createTime is kept as the text the server sends; the screens read it as a
 * millisecond number.
 */
public class MockORecord implements Serializable {

    private int type;

    private int examId;

    private int topicId;

    private String topicName;

    private String createTime;

    /**
     * recordPath and serverPath are stored separately, so setting one leaves the other as it was.
     */
    private String recordPath;

    private String serverPath;

    private String birthday;

    private String nickname;

    private String photo;

    /**
     * Plain int that defaults to 0. Nothing here bounds or updates it, so a changed count has to
     * be written back with setLikeCount.
     */
    private int likeCount;

    private int userId;

    /**
     * Kept as text, so no parsing or rounding happens here; code that compares scores must convert
     * them itself.
     */
    private String score;

    private int gender;

    public MockORecord() {
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getExamId() {
        return examId;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
