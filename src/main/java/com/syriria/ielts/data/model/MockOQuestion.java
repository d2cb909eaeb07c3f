/*
 * Holds one oral mock question: its id, the topic id it belongs to, its part and index numbers,
 * the question text and an audio path. Fields are set one by one after the no-argument constructor
 * and read back unchanged. part and questionIndex accept any int, because no range is checked.
 */
package com.syriria.ielts.data.model;

import java.io.Serializable;

/**
 * 口语模考问题 实体类
 *
 * Parsed by GetMockOQuestionList and stored in t_mocko_question through DBUtil.
 */
public class MockOQuestion implements Serializable {

    private int questionId;

    private int topicId;

    private int part;

    private int questionIndex;

    private String content;

    private String audioPath;

    public MockOQuestion() {
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getPart() {
        return part;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }
}
