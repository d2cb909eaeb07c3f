package com.syriria.ielts.data.model;

import android.graphics.Bitmap;

/**
 * 写作模考提示文件
 *
 * One prompt step built by LoadMockData: the voice file path, the prompt text, the prompt image
 * and the asset name of that image. Not Serializable: it holds a Bitmap and never travels in an
 * intent.
 */
public class MockWFile {

    /** 语音文件路径 */
    private String path;

    /** 提示文字 */
    private String text;

    /** 提示图片 */
    private Bitmap img;

    /** 提示图片在assets中的名称 */
    private String imgName;

    /**
     * All fields stay null until LoadMockData sets them.
     */
    public MockWFile() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Bitmap getImg() {
        return img;
    }

    /**
     * Holds the decoded Bitmap itself, so a list of these keeps every image in memory until the
     * list is dropped.
     */
    public void setImg(Bitmap img) {
        this.img = img;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }
}
