package com.syriria.ielts.data.model;

import java.io.Serializable;

/**
 * 用户相册照片 实体类
 *
 * Parsed with the user info; path is a full URL.
 */
public class UserInfoPhotos implements Serializable {

    private int userId;

    /**
     * Stored as received; nothing in this class orders photos by it.
     */
    private int sort;

    private int photoId;

    private String path;

    public UserInfoPhotos() {
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
