/*
 * Holds one learner recording for a topic card: the card id, the audio URL and its duration, the
 * learner's nickname, avatar and user id, and the publish time. Values are set through setters
 * after the no-argument constructor and returned as stored.
 */
package com.syriria.ielts.data.model;

import java.io.Serializable;

/**
 * 话题卡片学习者录音 实体类
 *
 * Parsed by GetTopicCardLearnerList. duration is in seconds; audioUrl is a full URL.
 */
public class TopicCardLearner implements Serializable {

    private int cardId;

    private String audioUrl;

    /**
     * Int with no bounds that defaults to 0 when never set. In the seconds unit, 90 means a minute
     * and a half.
     */
    private int duration;

    private String nickname;

    /**
     * Kept as the text received, not parsed into a time.
     */
    private String publicTime;

    private String userAvatar;

    private int userId;

    public TopicCardLearner() {
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPublicTime() {
        return publicTime;
    }

    public void setPublicTime(String publicTime) {
        this.publicTime = publicTime;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
