/*
 * Plain Serializable holder for one topic card: its two ids, card text, part number, subject,
 * video URL and a learner count. Each field is read and written through a getter/setter pair with
 * no checks.
 */
package com.syriria.ielts.data.model;

import java.io.Serializable;

/**
 * 考题的类
 */

public class TopicCard implements Serializable {

    /**
     * Kept apart from topicId; nothing in the class relates or checks the two ids.
     */
    private int id;
    private int topicId; //题目id
    private String topicCard; //题目描述
    /**
     * Stored as a plain int with no limit, so callers must keep it to valid part numbers.
     */
    private int part; //第几部分
    private String topicSubject; //主题
    private String topicMp4Url; //视频地址
    /**
     * No logic gives this count a range, and it stays 0 when never set.
     */
    private int cardLearnerSize;

    public int getId() {
        return id;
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

    public String getTopicCard() {
        return topicCard;
    }

    public void setTopicCard(String topicCard) {
        this.topicCard = topicCard;
    }

    public int getPart() {
        return part;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public String getTopicSubject() {
        return topicSubject;
    }

    public void setTopicSubject(String topicSubject) {
        this.topicSubject = topicSubject;
    }

    public String getTopicMp4Url() {
        return topicMp4Url;
    }

    public void setTopicMp4Url(String topicMp4Url) {
        this.topicMp4Url = topicMp4Url;
    }

    public int getCardLearnerSize() {
        return cardLearnerSize;
    }

    public void setCardLearnerSize(int cardLearnerSize) {
        this.cardLearnerSize = cardLearnerSize;
    }
}
