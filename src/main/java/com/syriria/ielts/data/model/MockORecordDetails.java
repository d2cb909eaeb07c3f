/*
 * Holds one comment on an oral mock record: its comment id, the exam id it belongs to, the text,
 * and the commenter's user id, nickname, photo and creation time. Fields are written through
 * setters after the no-argument constructor, and no value is checked.
 */
package com.syriria.ielts.data.model;

import java.io.Serializable;

/**
 * 口语模考记录详情 实体类
 *
 * Parsed by QueryMyMockORecordDetails.
 */
public class MockORecordDetails implements Serializable {

    private int commentId;

    private int examId;

    private String content;

    private int userId;

    private String createTime;

    private String nickName;

    private String photo;

    public MockORecordDetails() {
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
