/*
 * Holds one vocabulary test question: the right word, the reference words and the user's pick,
 * stored both as a Vocabulary and as an English string. Serializing it works only if the held
 * Vocabulary objects and the list are serializable too.
 */
package com.syriria.ielts.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * 测试
 */

public class VocabTests implements Serializable {

    private Vocabulary rightVocab; //当前的正确的一个
    private List<Vocabulary> referVocabs;

    private Vocabulary selVocab;  //你选择的单词
    /**
     * Set separately from selVocab, and no code keeps the two in step.
     */
    private String selVocabEn;

    public Vocabulary getRightVocab() {
        return rightVocab;
    }

    public void setRightVocab(Vocabulary rightVocab) {
        this.rightVocab = rightVocab;
    }

    public List<Vocabulary> getReferVocabs() {
        return referVocabs;
    }

    public void setReferVocabs(List<Vocabulary> referVocabs) {
        this.referVocabs = referVocabs;
    }

    public Vocabulary getSelVocab() {
        return selVocab;
    }

    public void setSelVocab(Vocabulary selVocab) {
        this.selVocab = selVocab;
    }

    public String getSelVocabEn() {
        return selVocabEn;
    }

    public void setSelVocabEn(String selVocabEn) {
        this.selVocabEn = selVocabEn;
    }
}
