/*
 * Defines six SQLite tables for user info, mock speaking questions, provinces, cities, colleges
 * and foreign entries, and opens the database that holds them. When the database is first created,
 * onCreate builds every table and then fills five of them from tab-separated files under
 * assets/db; the user info table starts empty. When the stored version differs from DB_VERSION,
 * onUpgrade drops all six tables and calls onCreate again, so seeded data is reloaded and any
 * stored rows are lost. getSQLiteDb opens the database under one fixed file name, and that open is
 * what triggers creation or upgrade.
 */
package com.syriria.ielts.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

// Table and column name constants, the SQL table creation statements, the database version,
// and the constructor and static accessor that open the SQLite database.
public class DBHelper extends SQLiteOpenHelper {
    //t_userinfo_for_em start
    public static final String TABLE_USERINFO_FROEM = "t_userinfo_for_em";
    public static final String ME_USER_ID = "userId";
    public static final String ME_NICK_NAME = "nickName";
    public static final String ME_USER_EMAIL = "userEmail";
    public static final String ME_USER_HEAD_PHOTO = "userHeadPhoto";
    public static final String ME_MOB_CHAR_ID = "easeMobCharId";
    public static final String ME_MOB_CHAR_PWD = "easeMobPassword";
    /**
     * The _id column is the key, and userId carries no unique constraint, so several rows may
     * share a userId.
     */
    public static final String CREATE_TABLE_USERINFO_FROEM = "CREATE TABLE "
            + TABLE_USERINFO_FROEM
            + "(_id integer not null primary key autoincrement,"
            +ME_USER_ID+" integer,"
            +ME_NICK_NAME+" TEXT,  "
            +ME_USER_EMAIL+" TEXT, "
            +ME_USER_HEAD_PHOTO+" TEXT, "
            +ME_MOB_CHAR_ID+" TEXT, "
            +ME_MOB_CHAR_PWD+" TEXT )";
    //t_userinfo_for_em end

    //t_mocko_question start
    public static final String TABLE_MOCKO_QUESTION = "t_mocko_question";
    public static final String MO_QUESTION_ID = "questionId";
    public static final String MO_TOPIC_ID = "topicId";
    public static final String MO_PART = "part";
    public static final String MO_QUESTION_INDEX = "questionIndex";
    public static final String MO_CONTETN = "content";
    public static final String MO_AUDIO_PATH = "audioPath";
    public static final String CREATE_TABLE_MOCKO_QUESTION = "CREATE TABLE "
            + TABLE_MOCKO_QUESTION
            + "(_id integer not null primary key autoincrement,"
            +MO_QUESTION_ID+" integer,"
            +MO_TOPIC_ID+" INTEGER,  "
            +MO_PART+" INTEGER, "
            +MO_QUESTION_INDEX+" INTEGER, "
            +MO_CONTETN+" TEXT, "
            +MO_AUDIO_PATH+" TEXT )";
    //t_mocko_question end

    //t_city start
    public static final String T_CITY = "t_city";
    public static final String CITY_CODE = "city_code";
    public static final String CITY_NAME = "city_name";
    public static final String PROVINCE_CODE = "province_code";
    public static final String CREATE_T_CITY = "CREATE TABLE "
            + T_CITY
            + " (_id integer not null primary key autoincrement,  "
            + CITY_CODE + " INTEGER, "
            + CITY_NAME + " TEXT, "
            + PROVINCE_CODE + " INTEGER)";
    //t_city end

    //t_college start
    public static final String T_COLLEGE = "t_college";
    public static final String COLLEGE_CODE = "college_code";
    public static final String COLLEGE_NAME = "college_name";
    public static final String COLLEGE_IS_INLAND = "college_is_inland";
    /**
     * This table reuses the city_code column name from t_city to tie each college to a city by
     * code, but it declares no foreign key.
     */
    public static final String CREATE_T_COLLEGE = "CREATE TABLE "
            + T_COLLEGE
            + " (_id integer not null primary key autoincrement,  "
            + COLLEGE_CODE + " INTEGER,"
            + COLLEGE_NAME + " TEXT, "
            + CITY_CODE + " INTEGER, "
            + COLLEGE_IS_INLAND + " INTEGER)";
    //t_college end


    //t_province start
    public static final String T_PROVINCE = "t_province";
    public static final String PROVINCE_NAME = "province_name";
    public static final String CREATE_T_PROVINCE = "CREATE TABLE "
            + T_PROVINCE
            + " (_id integer not null primary key autoincrement,  "
            + PROVINCE_CODE + " INTEGER, " + PROVINCE_NAME + " TEXT)";
    //t_province end

    //t_foreign start
    public static final String T_FOREIGN = "t_foreign";
    public static final String FOREIGE_CODE = "foreig_code";
    public static final String FOREIGE_NAME = "foreig_name";
    public static final String CREATE_T_FOREIGN = "CREATE TABLE "
            + T_FOREIGN
            + " (_id integer not null primary key autoincrement,  "
            + FOREIGE_CODE + " INTEGER,"
            + "\t" + FOREIGE_NAME + " TEXT)";
    //t_foreign end
    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                    int version) {
        super(context, name, factory, version);
        // The context is kept so loadAssetRows can open asset files while onCreate runs.
        this.context = context;
    }

    private final Context context;
    @Override
    public void onCreate(SQLiteDatabase db) {
        // All tables must exist before any seeding insert runs, which is why every CREATE comes
        // first.
        db.execSQL(CREATE_TABLE_USERINFO_FROEM);
        db.execSQL(CREATE_TABLE_MOCKO_QUESTION);
        db.execSQL(CREATE_T_CITY);
        db.execSQL(CREATE_T_COLLEGE);
        db.execSQL(CREATE_T_PROVINCE);
        db.execSQL(CREATE_T_FOREIGN);
        // The user info table is not in this list, so it is created empty.
        for (String table : new String[]{T_PROVINCE, T_CITY, T_COLLEGE, T_FOREIGN, TABLE_MOCKO_QUESTION}) {
            loadAssetRows(db, table);
        }
    }

    /**
     * 读取assets/db/表名.tsv（第一行为列名）中的地区、院校、国家数据，以及随附口试题目（assets/mocko 中各话题视频）的题目，插入到表中
     */
    private void loadAssetRows(SQLiteDatabase db, String table) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("db/" + table + ".tsv"), "UTF-8"))) {
            // The header line supplies the ContentValues keys, so its names must match the columns
            // in the CREATE statement, for example province_code then province_name for
            // t_province.
            String[] columns = reader.readLine().split("\t");
            String line;
            while ((line = reader.readLine()) != null) {
                // Each field is put as a string; SQLite's INTEGER affinity stores numeric text
                // such as 110000 as an integer.
                String[] fields = line.split("\t");
                ContentValues values = new ContentValues();
                for (int i = 0; i < columns.length; i++) {
                    values.put(columns[i], fields[i]);
                }
                db.insert(table, null, values);
            }
        } catch (IOException e) {
            // onCreate cannot throw a checked exception, so the IOException is wrapped. Because
            // SQLiteOpenHelper runs onCreate inside a transaction, throwing here rolls back all
            // the tables and leaves the version unrecorded.
            throw new IllegalStateException("Cannot read the data of " + table, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String table : new String[]{TABLE_USERINFO_FROEM, TABLE_MOCKO_QUESTION, T_CITY, T_COLLEGE,
                T_PROVINCE, T_FOREIGN}) {
            // IF EXISTS lets the drop succeed even when a table is absent.
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        // Rebuilding through onCreate recreates the schema and reloads every asset file.
        onCreate(db);
    }

    /**
     * Raising this value makes the next open call onUpgrade; with 9 stored and 10 here,
     * onUpgrade(db, 9, 10) drops and reseeds everything.
     */
    public static int DB_VERSION = 10;

    /**
     * 获取DBHelper数据库
     *
     * @param context
     * @return DBHelper的SQLiteDatabase数据库
     */
    public static SQLiteDatabase getSQLiteDb(Context context) {
        // Each call builds a new helper, but all of them point at the same database file.
        DBHelper dbHelper = new DBHelper(context, "SYRIRIA_IELTS.db",
                null, DBHelper.DB_VERSION);
        // getWritableDatabase is where onCreate or onUpgrade actually runs, on the first open or
        // after a version change.
        return dbHelper.getWritableDatabase();

    }
}
