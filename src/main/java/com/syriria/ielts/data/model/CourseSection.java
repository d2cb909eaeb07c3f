/*
 * Holds one course section: its ids, cover URL and title, plus int fields for state, allowance,
 * public flag, price, sort order, fragment count, like count and sectionHasBuy. It is a
 * Serializable bean with only getters and setters, so no rule on these values is enforced here.
 */
package com.syriria.ielts.data.model;

import java.io.Serializable;

/**
 * 课程的实体类
 */
public class CourseSection implements Serializable {
    private int sectionId;
    private int dramaId;
    private String sectionCoverUrl;
    private String sectionTitle;
    private int sectionState;
    private int sectionAllowance;
    private int sectionIsPublic;
    /**
     * A plain int with no range check; it reads 0 when never set.
     */
    private int sectionPrice;
    private int sectionSort;
    private String sectionCreateTime;
    /**
     * A stored number supplied from outside; nothing here keeps it in step with any list of
     * fragments.
     */
    private int sectionFragmentCount;
    private int sectionLikeCount;
    private int sectionHasBuy;

    /**
     * Leaves every field at 0 or null.
     */
    public CourseSection() {
    }

    /**
     * Sets six fields; sectionAllowance, sectionIsPublic, sectionSort, sectionCreateTime,
     * sectionFragmentCount, sectionLikeCount and sectionHasBuy stay 0 or null until set. The
     * arguments come as sectionId, then dramaId, although the body assigns dramaId first; the
     * order of these assignments has no effect.
     */
    public CourseSection(int sectionId, int dramaId, String sectionCoverUrl, String sectionTitle, int sectionState, int sectionPrice) {
        this.dramaId = dramaId;
        this.sectionId = sectionId;
        this.sectionCoverUrl = sectionCoverUrl;
        this.sectionTitle = sectionTitle;
        this.sectionState = sectionState;
        this.sectionPrice = sectionPrice;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public int getDramaId() {
        return dramaId;
    }

    public void setDramaId(int dramaId) {
        this.dramaId = dramaId;
    }

    public String getSectionCoverUrl() {
        return sectionCoverUrl;
    }

    public void setSectionCoverUrl(String sectionCoverUrl) {
        this.sectionCoverUrl = sectionCoverUrl;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public int getSectionState() {
        return sectionState;
    }

    public void setSectionState(int sectionState) {
        this.sectionState = sectionState;
    }

    public int getSectionAllowance() {
        return sectionAllowance;
    }

    public void setSectionAllowance(int sectionAllowance) {
        this.sectionAllowance = sectionAllowance;
    }

    public int getSectionIsPublic() {
        return sectionIsPublic;
    }

    public void setSectionIsPublic(int sectionIsPublic) {
        this.sectionIsPublic = sectionIsPublic;
    }

    public int getSectionPrice() {
        return sectionPrice;
    }

    public void setSectionPrice(int sectionPrice) {
        this.sectionPrice = sectionPrice;
    }

    public int getSectionSort() {
        return sectionSort;
    }

    public void setSectionSort(int sectionSort) {
        this.sectionSort = sectionSort;
    }

    public String getSectionCreateTime() {
        return sectionCreateTime;
    }

    public void setSectionCreateTime(String sectionCreateTime) {
        this.sectionCreateTime = sectionCreateTime;
    }

    public int getSectionFragmentCount() {
        return sectionFragmentCount;
    }

    public void setSectionFragmentCount(int sectionFragmentCount) {
        this.sectionFragmentCount = sectionFragmentCount;
    }

    public int getSectionLikeCount() {
        return sectionLikeCount;
    }

    public void setSectionLikeCount(int sectionLikeCount) {
        this.sectionLikeCount = sectionLikeCount;
    }

    public int getSectionHasBuy() {
        return sectionHasBuy;
    }

    public void setSectionHasBuy(int sectionHasBuy) {
        this.sectionHasBuy = sectionHasBuy;
    }
}
