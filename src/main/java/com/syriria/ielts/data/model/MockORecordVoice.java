/*
 * Pairs a recorded voice file with an int type code; java.io.File is itself Serializable, so
 * serializing this object writes the file's path but not its contents.
 */
package com.syriria.ielts.data.model;

import java.io.File;
import java.io.Serializable;

/**
 * 口语模考录音的语音文件和语音类型
 */
public class MockORecordVoice implements Serializable {
    // 录音文件
    private File voiceFile;
    // 录音类型
    private int voiceType;

    public File getVoiceFile() {
        return voiceFile;
    }

    public void setVoiceFile(File voiceFile) {
        this.voiceFile = voiceFile;
    }

    public int getVoiceType() {
        return voiceType;
    }

    public void setVoiceType(int voiceType) {
        this.voiceType = voiceType;
    }
}
