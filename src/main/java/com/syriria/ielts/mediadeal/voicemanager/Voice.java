/*
 * Immutable holder for one recording's values, fixed at construction. The class has no getters, so
 * toString is the only output of its three fields.
 */
package com.syriria.ielts.mediadeal.voicemanager;

/**
 * 一段录音：时长（秒）、时长文字（mm:ss）与文件路径。
 */
public class Voice {

    private long length;
    private String strLength;
    private String filePath;

    public Voice(long length, String strLength, String filePath) {
        this.length = length;
        this.strLength = strLength;
        this.filePath = filePath;
    }

    @Override
    public String toString() {
        return "Voice{" + "length=" + length + ", strLength='" + strLength + '\'' + ", filePath='" + filePath + '\'' + '}';
    }
}
