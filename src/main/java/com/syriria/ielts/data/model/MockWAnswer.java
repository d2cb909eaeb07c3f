/*
 * Holds one writing mock answer entry: ids, a title, four text URLs for the listening, reading,
 * writing and reading-analysis parts, and state, sort, type and fee codes. Setters store each
 * value unchanged after the no-argument constructor. toString joins all eleven fields into one
 * line.
 */
package com.syriria.ielts.data.model;

import java.io.Serializable;

/**
 * 写作模考答案 实体类
 *
 * Parsed by GetMockWAnswerList and passed between the answer screens as the "mockWAnswer" extra.
 * The four txt URLs are full URLs (the packet prefixes the server address).
 */
public class MockWAnswer implements Serializable {

    private int id;

    private int topicId;

    private String answerTitle;

    private String answerListeningTxtUrl;

    private String answerReadingTxtUrl;

    private String answerWritingTxtUrl;

    private String answerReadingAnalyseTxtUrl;

    /**
     * state, sort and type are plain ints with no range check, and each stays 0 until set.
     */
    private int state;

    private int sort;

    private int type;

    /** 0 表示免费 */
    private int isFee;

    public MockWAnswer() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getAnswerTitle() {
        return answerTitle;
    }

    public void setAnswerTitle(String answerTitle) {
        this.answerTitle = answerTitle;
    }

    public String getAnswerListeningTxtUrl() {
        return answerListeningTxtUrl;
    }

    public void setAnswerListeningTxtUrl(String answerListeningTxtUrl) {
        this.answerListeningTxtUrl = answerListeningTxtUrl;
    }

    public String getAnswerReadingTxtUrl() {
        return answerReadingTxtUrl;
    }

    public void setAnswerReadingTxtUrl(String answerReadingTxtUrl) {
        this.answerReadingTxtUrl = answerReadingTxtUrl;
    }

    public String getAnswerWritingTxtUrl() {
        return answerWritingTxtUrl;
    }

    public void setAnswerWritingTxtUrl(String answerWritingTxtUrl) {
        this.answerWritingTxtUrl = answerWritingTxtUrl;
    }

    public String getAnswerReadingAnalyseTxtUrl() {
        return answerReadingAnalyseTxtUrl;
    }

    public void setAnswerReadingAnalyseTxtUrl(String answerReadingAnalyseTxtUrl) {
        this.answerReadingAnalyseTxtUrl = answerReadingAnalyseTxtUrl;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the raw code; by the field comment only 0 means free, and no other value is
     * interpreted here.
     */
    public int getIsFee() {
        return isFee;
    }

    public void setIsFee(int isFee) {
        this.isFee = isFee;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and ints are not, and a null string prints as
        // 'null'. An object with only id 3 and topicId 7 set gives MockWAnswer{id=3, topicId=7,
        // answerTitle='null', ..., state=0, sort=0, type=0, isFee=0}.
        return "MockWAnswer{id=" + id +
                ", topicId=" + topicId +
                ", answerTitle='" + answerTitle + '\'' +
                ", answerListeningTxtUrl='" + answerListeningTxtUrl + '\'' +
                ", answerReadingTxtUrl='" + answerReadingTxtUrl + '\'' +
                ", answerWritingTxtUrl='" + answerWritingTxtUrl + '\'' +
                ", answerReadingAnalyseTxtUrl='" + answerReadingAnalyseTxtUrl + '\'' +
                ", state=" + state +
                ", sort=" + sort +
                ", type=" + type +
                ", isFee=" + isFee +
                '}';
    }
}
