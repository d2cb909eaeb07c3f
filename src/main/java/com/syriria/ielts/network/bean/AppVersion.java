/*
 * Holds one serializable record with plain getters and setters. It does no validation, so the ints
 * stay 0 and the strings stay null until they are set.
 */
package com.syriria.ielts.network.bean;

import java.io.Serializable;

/**
 * 版本更新信息
 */
public class AppVersion implements Serializable {

    private int id;
    private int staticId;
    private int state;
    private String staticValue;
    private String staticNote;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStaticId() {
        return staticId;
    }

    public void setStaticId(int staticId) {
        this.staticId = staticId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStaticValue() {
        return staticValue;
    }

    public void setStaticValue(String staticValue) {
        this.staticValue = staticValue;
    }

    public String getStaticNote() {
        return staticNote;
    }

    public void setStaticNote(String staticNote) {
        this.staticNote = staticNote;
    }

    /**
     * Wraps the two string fields in single quotes, so in logs an empty value shows as '' and
     * stays distinct from null, which shows as 'null'.
     */
    @Override
    public String toString() {
        return "AppVersion{" +
                "id=" + id +
                ", staticId=" + staticId +
                ", state=" + state +
                ", staticValue='" + staticValue + '\'' +
                ", staticNote='" + staticNote + '\'' +
                '}';
    }
}
