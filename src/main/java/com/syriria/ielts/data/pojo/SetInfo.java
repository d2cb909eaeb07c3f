/*
 * Plain holder for five on/off settings: auto upload, new-message reminders, sound, vibration and
 * speaker. Each flag starts false, is read through an is-prefixed getter and is written through a
 * setter that drops the is prefix.
 */
package com.syriria.ielts.data.pojo;

/**
 * 设置里面的信息
 */

public class SetInfo {

    //自动上传
    private boolean isAutoUpload;
    //新消息提醒
    private boolean isNewNotify;
    //声音
    private boolean isVoice;
    //震动
    private boolean isVibrate;
    //扬声器
    private boolean isYangShengQi;

    public boolean isAutoUpload() {
        return isAutoUpload;
    }

    public void setAutoUpload(boolean autoUpload) {
        isAutoUpload = autoUpload;
    }

    public boolean isNewNotify() {
        return isNewNotify;
    }

    public void setNewNotify(boolean newNotify) {
        isNewNotify = newNotify;
    }

    public boolean isVoice() {
        return isVoice;
    }

    public void setVoice(boolean voice) {
        isVoice = voice;
    }

    public boolean isVibrate() {
        return isVibrate;
    }

    public void setVibrate(boolean vibrate) {
        isVibrate = vibrate;
    }

    public boolean isYangShengQi() {
        return isYangShengQi;
    }

    /**
     * The isYangShengQi/setYangShengQi pair follows the JavaBean pattern, so bean tools see a
     * property named yangShengQi.
     */
    public void setYangShengQi(boolean yangShengQi) {
        isYangShengQi = yangShengQi;
    }
}
