/*
 * Holds one knowledge point record carrying a fragmentId, its own fkpId and fkpLevel, a text URL
 * and an audio string, as a Serializable bean with plain getters and setters.
 */
package com.syriria.ielts.data.model;

import java.io.Serializable;

/**
 * 每一个课件片段的知识点
 */
public class CourseFragmentKnowledgePoint implements Serializable {
    private int fragmentId;
    /**
     * fkpId and fragmentId are both plain ints, so nothing catches them being passed to the
     * constructor in the wrong order.
     */
    private int fkpId;
    private int fkpLevel;
    private String fkpTextUrl;
    private String fkpAudio;

    public CourseFragmentKnowledgePoint() {
    }

    /**
     * Sets all five fields in field order; the no-argument constructor leaves them 0 or null.
     */
    public CourseFragmentKnowledgePoint(int fragmentId, int fkpId, int fkpLevel, String fkpTextUrl, String fkpAudio) {
        this.fragmentId = fragmentId;
        this.fkpId = fkpId;
        this.fkpLevel = fkpLevel;
        this.fkpTextUrl = fkpTextUrl;
        this.fkpAudio = fkpAudio;
    }

    public int getFragmentId() {
        return fragmentId;
    }

    public void setFragmentId(int fragmentId) {
        this.fragmentId = fragmentId;
    }

    public int getFkpId() {
        return fkpId;
    }

    public void setFkpId(int fkpId) {
        this.fkpId = fkpId;
    }

    public int getFkpLevel() {
        return fkpLevel;
    }

    public void setFkpLevel(int fkpLevel) {
        this.fkpLevel = fkpLevel;
    }

    public String getFkpTextUrl() {
        return fkpTextUrl;
    }

    public void setFkpTextUrl(String fkpTextUrl) {
        this.fkpTextUrl = fkpTextUrl;
    }

    public String getFkpAudio() {
        return fkpAudio;
    }

    public void setFkpAudio(String fkpAudio) {
        this.fkpAudio = fkpAudio;
    }
}
