/*
 * Holds one note: its message id, text, creation time, an owner id and a user id, and a nickname
 * and photo. Each value is written through its setter after the no-argument constructor, without
 * validation.
 */
package com.syriria.ielts.data.model;

import java.io.Serializable;

/**
 * 纸条 实体类
 *
 * Parsed by GetPieceOfPaper.
 */
public class PieceOfPaper implements Serializable {

    private String content;

    private int messageId;

    private String createTime;

    private String nickname;

    private int ownerId;

    private int userId;

    private String photo;

    public PieceOfPaper() {
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
