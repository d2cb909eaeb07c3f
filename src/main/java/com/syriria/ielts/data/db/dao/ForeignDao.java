/*
 * Room DAO that returns every t_foreign row as a Foreign object, with no filter or ordering.
 */
package com.syriria.ielts.data.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.syriria.ielts.data.model.Foreign;

import java.util.List;

@Dao
public interface ForeignDao {
    @Query("SELECT * FROM t_foreign ")
    List<Foreign> getForeignList();
}
