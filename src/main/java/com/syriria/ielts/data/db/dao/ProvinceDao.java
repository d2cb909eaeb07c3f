/*
 * Room DAO that reads all t_province rows and saves provinces.
 */
package com.syriria.ielts.data.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.syriria.ielts.data.model.Province;

import java.util.List;

@Dao
public interface ProvinceDao {
    @Query("SELECT * FROM t_province")
    List<Province> getProvinceList();

    /**
     * Each vararg is a whole list. Room's REPLACE deletes any conflicting row and then inserts the
     * new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Province>... provinces);
}
