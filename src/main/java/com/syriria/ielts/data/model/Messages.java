/*
 * Carries one message as mutable fields: the text and its time, an owner id and a user id, the
 * owner's photo, nickname, gender, email, city and birthday, and a reply user name. An instance
 * starts empty from the no-argument constructor, and each value is written through its setter.
 * Nothing is checked, so null strings and zero ids are stored as given.
 */
package com.syriria.ielts.data.model;

import java.io.Serializable;

/**
 * 消息 实体类
 *
 * One entry of the message list parsed by GetMessagesList.
 */
public class Messages implements Serializable {

    private String content;

    private String createTime;

    private String photo;

    /**
     * ownerId and userId are two separate ints, and each stays 0 until its setter is called.
     */
    private int ownerId;

    private int userId;

    private String ownerPhoto;

    private String ownerNickName;

    private String replyUserName;

    private int gender;

    private String email;

    private String city;

    private String birthday;

    public Messages() {
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setOwnerPhoto(String ownerPhoto) {
        this.ownerPhoto = ownerPhoto;
    }

    public void setOwnerNickName(String ownerNickName) {
        this.ownerNickName = ownerNickName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
