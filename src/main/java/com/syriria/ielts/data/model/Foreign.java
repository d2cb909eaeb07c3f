/*
 * Maps one country code to its name, and Room stores each instance as a row of table t_foreign,
 * keyed by that code.
 */
package com.syriria.ielts.data.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "t_foreign")
public class Foreign implements Serializable {

    /** 国家代码 */
    @PrimaryKey
    private int foreignCode;

    /** 国家名称 */
    private String foreignName;

    public Foreign() {

    }

    public Foreign(int foreignCode, String foreignName) {
        this.foreignCode = foreignCode;
        this.foreignName = foreignName;
    }

    public int getForeignCode() {
        return foreignCode;
    }

    public void setForeignCode(int foreignCode) {
        this.foreignCode = foreignCode;
    }

    public String getForeignName() {
        return foreignName;
    }

    public void setForeignName(String foreignName) {
        this.foreignName = foreignName;
    }

    @Override
    public String toString() {
        return "Foreign{" + "foreignCode=" + foreignCode + ", foreignName='" + foreignName + '\''
                + '}';
    }
}
