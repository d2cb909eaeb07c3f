package com.syriria.ielts.data.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.io.Serializable;

/**
 * 省份 实体类
 *
 * Filled by GetProvinceList and by DBUtil.findProvinces. Room maps it to table t_province for
 * ProvinceDao.
 */
@Entity(tableName = "t_province")
public class Province implements Serializable {

    /** 省份代码 */
    @PrimaryKey
    private int provinceCode;

    /** 省份名称 */
    private String provinceName;

    public Province() {
    }

    /**
     * The primary key, and the value City.provinceCode refers to; t_province holds one row per
     * code.
     */
    public int getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(int provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
