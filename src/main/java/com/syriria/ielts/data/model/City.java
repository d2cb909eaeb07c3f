package com.syriria.ielts.data.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.io.Serializable;

/**
 * 城市 实体类
 *
 * Filled by GetCityList from the server and by DBUtil.findCitys from t_city. Room maps it
 * to table t_city for CityDao, with provinceCode as the column CityDao filters on.
 */
@Entity(tableName = "t_city")
public class City implements Serializable {

    /** 城市代码 */
    @PrimaryKey
    private int cityCode;

    /** 城市名称 */
    private String cityName;

    /** 所属省份代码 */
    private int provinceCode;

    /**
     * Room and the parsers need this no-arg constructor and fill the fields through setters.
     */
    public City() {
    }

    /**
     * provinceCode stays 0 when this constructor is used.
     */
    public City(int cityCode, String cityName) {
        // A city built here and saved as is lands under province 0, so CityDao's province lookup
        // will not find it until setProvinceCode is called.
        this.cityCode = cityCode;
        this.cityName = cityName;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(int provinceCode) {
        this.provinceCode = provinceCode;
    }
}
