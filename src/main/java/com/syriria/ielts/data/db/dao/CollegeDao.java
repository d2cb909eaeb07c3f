/*
 * Room DAO that returns the t_college rows whose cityCode matches the given code, as College
 * objects.
 */
package com.syriria.ielts.data.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.syriria.ielts.data.model.College;

import java.util.List;

@Dao
public interface CollegeDao {
    @Query("SELECT * FROM t_college WHERE cityCode=:code")
    List<College> getCollegeList(int code);
}
