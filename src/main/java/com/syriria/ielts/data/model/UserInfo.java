/*
 * Holds one user's profile as plain mutable fields with bean-style accessors, together with the
 * login type and the album photos. It is Serializable but declares no serialVersionUID, so its
 * stream identity is computed from the shape of the class. Adding, removing or retyping a field
 * can therefore make objects serialized before the change fail to read back.
 */
package com.syriria.ielts.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息 实体类
 *
 * Filled by the login and user-info packets, by GetAgencyList for agencies, and by
 * SPReinstall.getCurrentUserInfo from the saved login.
 */
public class UserInfo implements Serializable {

    /**
     * Primitive int fields such as this one default to 0 when never set, and String fields default
     * to null. A reader therefore cannot tell an unset int from a received 0.
     */
    private int userId;

    private String email;

    private int gender;

    private String nickname;

    private String photo;

    private String aboutMe;

    private String myCity;

    private String destinationCountry;

    private String destinationUniversity;

    private String currentUniversity;

    private String hobbies;

    private String birthday;

    private String deviceCode;

    private int hasOnline;

    private int isAgency;

    private String passWord;

    private String emChatId;

    private String myWebsite;

    private int isInBlackList;

    /** 登录类型：0 邮箱，1 QQ，2 微信 */
    private int loginType;

    /**
     * This list is serialized with the rest of the object. Its elements are UserInfoPhotos, which
     * is Serializable, but the List passed to setPhotoList must also be a serializable
     * implementation, or writing the object throws NotSerializableException.
     */
    private List<UserInfoPhotos> photoList;

    /**
     * An explicit public no-argument constructor lets reflective code create instances, as
     * HttpRequest.fromJson does through getDeclaredConstructor().newInstance().
     */
    public UserInfo() {
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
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

    public String getAboutMe() {
        return aboutMe;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public String getMyCity() {
        return myCity;
    }

    public void setMyCity(String myCity) {
        this.myCity = myCity;
    }

    public void setDestinationCountry(String destinationCountry) {
        this.destinationCountry = destinationCountry;
    }

    public void setDestinationUniversity(String destinationUniversity) {
        this.destinationUniversity = destinationUniversity;
    }

    public void setCurrentUniversity(String currentUniversity) {
        this.currentUniversity = currentUniversity;
    }

    public void setHobbies(String hobbies) {
        this.hobbies = hobbies;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setHasOnline(int hasOnline) {
        this.hasOnline = hasOnline;
    }

    public int getIsAgency() {
        return isAgency;
    }

    public void setIsAgency(int isAgency) {
        this.isAgency = isAgency;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getEmChatId() {
        return emChatId;
    }

    public void setEmChatId(String emChatId) {
        this.emChatId = emChatId;
    }

    public void setMyWebsite(String myWebsite) {
        this.myWebsite = myWebsite;
    }

    public int getIsInBlackList() {
        return isInBlackList;
    }

    public void setIsInBlackList(int isInBlackList) {
        this.isInBlackList = isInBlackList;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later changes to that list show through
     * this object.
     */
    public void setPhotoList(List<UserInfoPhotos> photoList) {
        this.photoList = photoList;
    }
}
