/*
 * Room DAO that returns the t_city rows whose provinceCode equals the argument, or an empty list
 * when there are none.
 */
package com.syriria.ielts.data.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.syriria.ielts.data.model.City;

import java.util.List;

@Dao
public interface CityDao {
    @Query("SELECT * FROM t_city WHERE provinceCode=:provinceCode")
    List<City> getCityList(int provinceCode);
}
