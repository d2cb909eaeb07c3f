/*
 * Holds one course fragment's data: its ids, audio, video and subtitle URLs, title, and int fields
 * for state, public flag, price, level, like count and sort order. It is a Serializable bean with
 * no logic beyond getters and setters. With no explicit serialVersionUID, Java derives one from
 * the class shape, so adding or removing a field stops instances serialized before the change from
 * reading back.
 */
package com.syriria.ielts.data.model;

import java.io.Serializable;

/**
 * 每一个课件片段的实体类
 */
public class CourseFragment implements Serializable {
    private int fragmentAllowance;  //是否试听，1表示试听

    private int sectionId;

    private int fragmentId;
    private String fragmentAudioUrl;
    private String fragmentVideoUrl;
    private String fragmentTitle;
    private int fragmentState;
    private int fragmentIsPublic;
    private int fragmentPrice; //价格
    /**
     * Kept as the raw string given; nothing here parses or checks it.
     */
    private String fragmentCreateTime;
    private int fragmentLevel;
    private int fragmentLikeCount;
    private int fragmentSort;
    private String fragmentSubtitlesUrl;

    /**
     * Leaves every field at 0 or null until the setters fill it.
     */
    public CourseFragment() {
    }

    /**
     * The argument order puts fragmentId before sectionId, the reverse of the field order, so
     * swapping these two ints still compiles but mixes the ids. Title, state, price and the other
     * fields stay at 0 or null.
     */
    public CourseFragment(int fragmentId, int sectionId, String fragmentAudioUrl, String fragmentVideoUrl, int fragmentAllowance) {
        this.sectionId = sectionId;
        this.fragmentId = fragmentId;
        this.fragmentAudioUrl = fragmentAudioUrl;
        this.fragmentVideoUrl = fragmentVideoUrl;
        this.fragmentAllowance = fragmentAllowance;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public int getFragmentId() {
        return fragmentId;
    }

    public void setFragmentId(int fragmentId) {
        this.fragmentId = fragmentId;
    }

    public String getFragmentAudioUrl() {
        return fragmentAudioUrl;
    }

    public void setFragmentAudioUrl(String fragmentAudioUrl) {
        this.fragmentAudioUrl = fragmentAudioUrl;
    }

    public String getFragmentVideoUrl() {
        return fragmentVideoUrl;
    }

    public void setFragmentVideoUrl(String fragmentVideoUrl) {
        this.fragmentVideoUrl = fragmentVideoUrl;
    }

    public String getFragmentTitle() {
        return fragmentTitle;
    }

    public void setFragmentTitle(String fragmentTitle) {
        this.fragmentTitle = fragmentTitle;
    }

    public int getFragmentState() {
        return fragmentState;
    }

    public void setFragmentState(int fragmentState) {
        this.fragmentState = fragmentState;
    }

    public int getFragmentAllowance() {
        return fragmentAllowance;
    }

    public void setFragmentAllowance(int fragmentAllowance) {
        this.fragmentAllowance = fragmentAllowance;
    }

    public int getFragmentIsPublic() {
        return fragmentIsPublic;
    }

    public void setFragmentIsPublic(int fragmentIsPublic) {
        this.fragmentIsPublic = fragmentIsPublic;
    }

    public int getFragmentPrice() {
        return fragmentPrice;
    }

    public void setFragmentPrice(int fragmentPrice) {
        this.fragmentPrice = fragmentPrice;
    }

    public String getFragmentCreateTime() {
        return fragmentCreateTime;
    }

    public void setFragmentCreateTime(String fragmentCreateTime) {
        this.fragmentCreateTime = fragmentCreateTime;
    }

    public int getFragmentLevel() {
        return fragmentLevel;
    }

    public void setFragmentLevel(int fragmentLevel) {
        this.fragmentLevel = fragmentLevel;
    }

    public int getFragmentLikeCount() {
        return fragmentLikeCount;
    }

    public void setFragmentLikeCount(int fragmentLikeCount) {
        this.fragmentLikeCount = fragmentLikeCount;
    }

    public int getFragmentSort() {
        return fragmentSort;
    }

    public void setFragmentSort(int fragmentSort) {
        this.fragmentSort = fragmentSort;
    }

    public String getFragmentSubtitlesUrl() {
        return fragmentSubtitlesUrl;
    }

    public void setFragmentSubtitlesUrl(String fragmentSubtitlesUrl) {
        this.fragmentSubtitlesUrl = fragmentSubtitlesUrl;
    }
}
