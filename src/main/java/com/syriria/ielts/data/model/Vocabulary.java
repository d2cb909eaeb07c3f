/*
 * Carries one vocabulary word with its Chinese and English text plus per-word counters and flags,
 * as plain fields with accessors. It implements Serializable with no declared serialVersionUID, so
 * the stream identity follows the shape of the class. Changing the fields breaks reading objects
 * that were written under the older shape.
 */
package com.syriria.ielts.data.model;

import java.io.Serializable;

/**
 * 词汇 实体类
 *
 * Parsed by GetVocabList and GetVocabTestList, and passed between the vocab screens in the
 * "vocabListObj" extra.
 */
public class Vocabulary implements Serializable {

    private int id;

    private int sectionId;

    private String wordsCn;

    private String wordsEn;

    private String remark;

    /**
     * Flags such as this one and isFollow are ints rather than booleans, and the setters accept
     * any value without checking it.
     */
    private int isAddWrong;

    private int isFollow;

    private int wrongNum;

    private int wrongPersonNum;

    private int followNum;

    /**
     * This second int id is separate from id, and like the counters it stays 0 when nothing sets
     * it.
     */
    private int vId;

    public Vocabulary() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getWordsCn() {
        return wordsCn;
    }

    public void setWordsCn(String wordsCn) {
        this.wordsCn = wordsCn;
    }

    public String getWordsEn() {
        return wordsEn;
    }

    public void setWordsEn(String wordsEn) {
        this.wordsEn = wordsEn;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIsAddWrong() {
        return isAddWrong;
    }

    public void setIsAddWrong(int isAddWrong) {
        this.isAddWrong = isAddWrong;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getWrongNum() {
        return wrongNum;
    }

    public void setWrongNum(int wrongNum) {
        this.wrongNum = wrongNum;
    }

    public int getWrongPersonNum() {
        return wrongPersonNum;
    }

    public void setWrongPersonNum(int wrongPersonNum) {
        this.wrongPersonNum = wrongPersonNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getvId() {
        return vId;
    }

    public void setvId(int vId) {
        this.vId = vId;
    }
}
