/*
 * Bundles a user's profile with the chat account id and password used for instant messaging. The
 * fields are public and also have getters and setters, so callers may bypass the accessors. The
 * class is Serializable, so the whole bundle can be passed or stored in one piece.
 */
package com.syriria.ielts.data.pojo;

import java.io.Serializable;

/**
 * 保存Easemob的用户信息，包括当前用户的环信mob号码以及环信的服务器密码
 */

public class UserInfoForEM implements Serializable {

    public int userId;          //用户id
    public String nickName;     //用户昵称
    public String userEmail;    //用户的邮箱
    public String userHeadPhoto;  //用户头像
    public String easeMobCharId;  //用户环信mob号码
    public String easeMobPassword;//用户的环信服务器的密码

    /**
     * Leaves userId at 0 and every string null, to be filled in later through setters or direct
     * field writes.
     */
    public UserInfoForEM(){

    }

    /**
     * Copies the six arguments into the fields as given, with no null or format checks.
     */
    public UserInfoForEM(int userId, String nickName, String userEmail, String userHeadPhoto, String easeMobCharId, String easeMobPassword) {
        this.userId = userId;
        this.nickName = nickName;
        this.userEmail = userEmail;
        this.userHeadPhoto = userHeadPhoto;
        this.easeMobCharId = easeMobCharId;
        this.easeMobPassword = easeMobPassword;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserHeadPhoto() {
        return userHeadPhoto;
    }

    public void setUserHeadPhoto(String userHeadPhoto) {
        this.userHeadPhoto = userHeadPhoto;
    }

    public String getEaseMobCharId() {
        return easeMobCharId;
    }

    public void setEaseMobCharId(String easeMobCharId) {
        this.easeMobCharId = easeMobCharId;
    }

    public String getEaseMobPassword() {
        return easeMobPassword;
    }

    public void setEaseMobPassword(String easeMobPassword) {
        this.easeMobPassword = easeMobPassword;
    }

    /**
     * Joins all six fields as label and value pairs separated by full-width commas; a null field
     * prints as the text null.
     */
    @Override
    public String toString() {
        return "userId："+userId+"，nickName："+nickName+"，userEmail："+userEmail+"，userHeadPhoto："+userHeadPhoto+"，easeMobCharId："+easeMobCharId
                +"，easeMobPassword："+easeMobPassword;
    }
}
