/*
 * Holds one writing item's name, picture address and text content as Serializable plain fields; id
 * has only a setter, so it can be filled but not read back through this class.
 */
package com.syriria.ielts.data.model;

import java.io.Serializable;

/**
 * 写作 实体类
 *
 * Parsed by GetWritingList; picUrl is a full URL.
 */
public class Writing implements Serializable {

    private int id;

    private String name;

    private String picUrl;

    private String content;

    public Writing() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
