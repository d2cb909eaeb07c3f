/*
 * Holds a writing type code and its count as two ints that can be set but, through this class, not
 * read.
 */
package com.syriria.ielts.data.pojo;


/**
 * 写作类型
 *
 * Parsed by GetWritingTypeList.
 */
public class WritingType {

    private int type;

    private int counts;

    public WritingType() {
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }
}
