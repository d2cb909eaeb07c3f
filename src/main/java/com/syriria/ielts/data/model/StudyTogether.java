/*
 * Holds one study-abroad partner post: the posting user's id, picture, name and gender, its
 * creation time, the destination country and college, the subject, the departure city and time,
 * the home city and college, a contact email and chat id, and a follow flag. Every place is stored
 * as a code plus a name. Values are set through setters after the no-argument constructor and read
 * back unchanged, so the object can be edited in place and serialised again.
 */
package com.syriria.ielts.data.model;

import java.io.Serializable;

/**
 * 结伴留学 实体类
 *
 * Parsed by GetStudyTogetherList and passed to StudyAbroadModifyActivity as the "studyTogether"
 * extra.
 */
public class StudyTogether implements Serializable {

    private int id;

    private int userId;

    private String userPic;

    private String userName;

    private int userGender;

    private String createTime;

    /**
     * Codes and names are separate fields, and the class never checks that they match. Changing
     * the destination means setting both toForeignCode and toForeignName, and the same holds for
     * the college and city pairs below.
     */
    private int toForeignCode;

    private String toForeignName;

    private int toCollegeCode;

    private String toCollegeName;

    private String discipline;

    private int departureCityCode;

    private String departureCityName;

    /**
     * Kept as text, like createTime; no date format is enforced here.
     */
    private String departureTime;

    private int fromCityCode;

    private String fromCityName;

    private int fromCollegeCode;

    private String fromCollegeName;

    /**
     * AppConfig.emNamingRules can turn an email into a chat id, but this class stores email and
     * emChatId independently and never derives one from the other.
     */
    private String email;

    private String emChatId;

    /**
     * An int flag that stays 0 until set; the class gives no meaning to any particular value.
     */
    private int isFollow;

    public StudyTogether() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserGender() {
        return userGender;
    }

    public void setUserGender(int userGender) {
        this.userGender = userGender;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getToForeignCode() {
        return toForeignCode;
    }

    public void setToForeignCode(int toForeignCode) {
        this.toForeignCode = toForeignCode;
    }

    public String getToForeignName() {
        return toForeignName;
    }

    public void setToForeignName(String toForeignName) {
        this.toForeignName = toForeignName;
    }

    public int getToCollegeCode() {
        return toCollegeCode;
    }

    public void setToCollegeCode(int toCollegeCode) {
        this.toCollegeCode = toCollegeCode;
    }

    public String getToCollegeName() {
        return toCollegeName;
    }

    public void setToCollegeName(String toCollegeName) {
        this.toCollegeName = toCollegeName;
    }

    public String getDiscipline() {
        return discipline;
    }

    public void setDiscipline(String discipline) {
        this.discipline = discipline;
    }

    public int getDepartureCityCode() {
        return departureCityCode;
    }

    public void setDepartureCityCode(int departureCityCode) {
        this.departureCityCode = departureCityCode;
    }

    public String getDepartureCityName() {
        return departureCityName;
    }

    public void setDepartureCityName(String departureCityName) {
        this.departureCityName = departureCityName;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public int getFromCityCode() {
        return fromCityCode;
    }

    public void setFromCityCode(int fromCityCode) {
        this.fromCityCode = fromCityCode;
    }

    public String getFromCityName() {
        return fromCityName;
    }

    public void setFromCityName(String fromCityName) {
        this.fromCityName = fromCityName;
    }

    public int getFromCollegeCode() {
        return fromCollegeCode;
    }

    public void setFromCollegeCode(int fromCollegeCode) {
        this.fromCollegeCode = fromCollegeCode;
    }

    public String getFromCollegeName() {
        return fromCollegeName;
    }

    public void setFromCollegeName(String fromCollegeName) {
        this.fromCollegeName = fromCollegeName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmChatId() {
        return emChatId;
    }

    public void setEmChatId(String emChatId) {
        this.emChatId = emChatId;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
}
