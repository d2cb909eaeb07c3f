package com.syriria.ielts.data.model;

import java.io.Serializable;

/**
 * 口语话题 实体类
 *
 * Parsed by GetTopicList and passed to MockOTopicCards as the "moTopic" extra.
 */
public class MoTopic implements Serializable {

    /**
     * Stays 0 until setTopicId is called.
     */
    private int topicId;

    private String topicName;

    public MoTopic() {
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
