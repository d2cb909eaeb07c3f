/*
 * Static helpers that read and write SQLite tables directly: mock oral questions, user records
 * keyed by easeMobCharId, and the province, city, college and foreign lookup lists. Each method
 * gets a database from DBHelper, runs one query or a loop of statements, and copies cursor columns
 * by name onto new model objects. On a normal return, every method closes the database it opened.
 * The add methods check for an existing row by calling the matching find method first and insert
 * only when it returns null. Location lists chain by code: a province code from findProvinces
 * selects cities in findCitys, and a city code selects colleges in findColleges.
 */
package com.syriria.ielts.data.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.City;
import com.syriria.ielts.data.model.College;
import com.syriria.ielts.data.model.Foreign;
import com.syriria.ielts.data.model.MockOQuestion;
import com.syriria.ielts.data.model.Province;
import com.syriria.ielts.data.pojo.UserInfoForEM;
import com.syriria.ielts.widgets.parser.CharacterParser;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class DBUtil {

    /**
     * Inserts only those questions whose (topicId, part, questionIndex) triple is not already
     * stored. A row that already exists is left as it is rather than updated, so calling this
     * again with the same list adds nothing. An empty list just opens and closes the database.
     */
    public static void addMockOQuestionToTalbe(Context context, List<MockOQuestion> mockOQuestions) {
        SQLiteDatabase db = DBHelper.getSQLiteDb(context);
        Object[] mValue = null;
        String sql = null;
        int size = mockOQuestions.size();
        for (int i = 0; i < size; i++) {
            // The existence check uses the three-int triple, not questionId. The lookup opens and
            // closes its own database handle from DBHelper on every iteration.
            MockOQuestion mockOQuestion = findMockOQuestionById(context, mockOQuestions.get(i).getTopicId(), mockOQuestions.get(i).getPart(), mockOQuestions.get(i).getQuestionIndex());
            if (mockOQuestion == null) {
                sql = "insert into t_mocko_question(questionId,topicId,part,questionIndex,content,audioPath) values(?,?,?,?,?,?)";
                // Values are bound in the same order as the column list in the INSERT. The
                // trailing comma after the last element adds no extra entry.
                mValue = new Object[]{
                        mockOQuestions.get(i).getQuestionId(),
                        mockOQuestions.get(i).getTopicId(),
                        mockOQuestions.get(i).getPart(),
                        mockOQuestions.get(i).getQuestionIndex(),
                        mockOQuestions.get(i).getContent(),
                        mockOQuestions.get(i).getAudioPath(),
                };
                db.execSQL(sql, mValue);
            }
        }
        // The database is closed once, after the whole loop. This line is only reached if no
        // statement throws.
        db.close();
    }

    /**
     * Returns the first row that matches all three ints, or null when no row matches. The ints are
     * concatenated into the SQL text instead of being bound. For example, topicId 5, part 2 and
     * questionIndex 1 give the clause "where topicId = 5 and part = 2 and questionIndex = 1".
     */
    public static MockOQuestion findMockOQuestionById(Context context, int topicId, int part, int questionIndex) {
        MockOQuestion mockOQuestion = null;
        SQLiteDatabase db = DBHelper.getSQLiteDb(context);
        String sql = "select * from t_mocko_question where topicId = " + topicId + " and part = " + part + " and questionIndex = " + questionIndex;
        Cursor cursor = db.rawQuery(sql, null);
        // The loop acts as a single if. On an empty cursor, moveToNext returns false and the
        // result stays null. Otherwise the break stops after the first row, so any later matches
        // are ignored.
        while (cursor.moveToNext()) {
            mockOQuestion = new MockOQuestion();
            mockOQuestion.setAudioPath(cursor.getString(cursor.getColumnIndex("audioPath")));
            mockOQuestion.setContent(cursor.getString(cursor.getColumnIndex("content")));
            mockOQuestion.setPart(cursor.getInt(cursor.getColumnIndex("part")));
            mockOQuestion.setQuestionId(cursor.getInt(cursor.getColumnIndex("questionId")));
            mockOQuestion.setQuestionIndex(cursor.getInt(cursor.getColumnIndex("questionIndex")));
            mockOQuestion.setTopicId(cursor.getInt(cursor.getColumnIndex("topicId")));
            break;
        }
        cursor.close();
        db.close();
        return mockOQuestion;
    }

    /**
     * Inserts the user, or overwrites the stored row. Whether a row exists is decided by
     * easeMobCharId, but the UPDATE's WHERE clause matches userId. All five non-key columns are
     * replaced, including easeMobCharId itself.
     */
    public static void addUserInfoForEMToTalbe(Context context, UserInfoForEM userInfoForEM) {
        SQLiteDatabase db = DBHelper.getSQLiteDb(context);
        Object[] mValue = null;
        String sql = null;
        // The lookup uses the application context held by LFApplication, not the context passed in
        // here.
        UserInfoForEM mUserInfoForEM = findUserInfoForEM(userInfoForEM.getEaseMobCharId());
        if (mUserInfoForEM == null) {
            sql = "insert into t_userinfo_for_em(userId,nickName,userEmail,userHeadPhoto,easeMobCharId,easeMobPassword) values(?,?,?,?,?,?)";
            mValue = new Object[]{
                    userInfoForEM.getUserId(),
                    userInfoForEM.getNickName(),
                    userInfoForEM.getUserEmail(),
                    userInfoForEM.getUserHeadPhoto(),
                    userInfoForEM.getEaseMobCharId(),
                    userInfoForEM.getEaseMobPassword()
            };
            db.execSQL(sql, mValue);
        } else {
            sql = "update t_userinfo_for_em set nickName = ? , userEmail = ? , userHeadPhoto = ? , easeMobCharId = ? , easeMobPassword = ? where userId = ?";
            // The five SET values come first and userId comes last, which matches the placeholder
            // order in the UPDATE statement above.
            mValue = new Object[]{
                    userInfoForEM.getNickName(),
                    userInfoForEM.getUserEmail(),
                    userInfoForEM.getUserHeadPhoto(),
                    userInfoForEM.getEaseMobCharId(),
                    userInfoForEM.getEaseMobPassword(),
                    userInfoForEM.getUserId()
            };
            db.execSQL(sql, mValue);
        }
        db.close();
    }

    /**
     * Finds one user by easeMobCharId and returns null when there is no match. It needs
     * LFApplication.lfApplication to be set, because it takes no Context of its own. With a String
     * argument, String.valueOf(null) returns the text "null", so a null id searches for that
     * literal text.
     */
    public static UserInfoForEM findUserInfoForEM(String easeMobCharId) {
        UserInfoForEM userInfoForEM = null;
        SQLiteDatabase db = DBHelper.getSQLiteDb(LFApplication.lfApplication.getApplicationContext());
        String sql = "select * from t_userinfo_for_em where easeMobCharId = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(easeMobCharId)});
        // Only the first matching row is mapped. The break stops the loop after one record.
        while (cursor.moveToNext()) {
            userInfoForEM = new UserInfoForEM();
            userInfoForEM.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            userInfoForEM.setNickName(cursor.getString(cursor.getColumnIndex("nickName")));
            userInfoForEM.setUserEmail(cursor.getString(cursor.getColumnIndex("userEmail")));
            userInfoForEM.setUserHeadPhoto(cursor.getString(cursor.getColumnIndex("userHeadPhoto")));
            userInfoForEM.setEaseMobCharId(cursor.getString(cursor.getColumnIndex("easeMobCharId")));
            userInfoForEM.setEaseMobPassword(cursor.getString(cursor.getColumnIndex("easeMobPassword")));
            break;
        }
        cursor.close();
        db.close();
        return userInfoForEM;
    }

    /**
     * Returns every question for one topic and part, with no ORDER BY, so rows come back in
     * whatever order SQLite gives. The result is an empty list, never null, when nothing matches.
     */
    public static List<MockOQuestion> findMockOQuestions(Context ctx, int topicId, int part) {
        List<MockOQuestion> list = new ArrayList<MockOQuestion>();
        SQLiteDatabase db = DBHelper.getSQLiteDb(ctx);
        String sql = "select * from t_mocko_question where topicId = " + topicId + " and part = " + part;
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            MockOQuestion mockOQuestion = new MockOQuestion();
            mockOQuestion.setAudioPath(cursor.getString(cursor.getColumnIndex("audioPath")));
            mockOQuestion.setContent(cursor.getString(cursor.getColumnIndex("content")));
            mockOQuestion.setPart(cursor.getInt(cursor.getColumnIndex("part")));
            mockOQuestion.setQuestionId(cursor.getInt(cursor.getColumnIndex("questionId")));
            mockOQuestion.setQuestionIndex(cursor.getInt(cursor.getColumnIndex("questionIndex")));
            mockOQuestion.setTopicId(cursor.getInt(cursor.getColumnIndex("topicId")));
            list.add(mockOQuestion);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Uses the same column-to-field mapping as findMockOQuestions, but over the whole table with
     * no filter. The SQL is logged before it runs.
     */
    public static List<MockOQuestion> findAllMockOQuestions(Context ctx) {
        List<MockOQuestion> list = new ArrayList<MockOQuestion>();
        SQLiteDatabase db = DBHelper.getSQLiteDb(ctx);
        String sql = "select * from t_mocko_question";
        LFLogger.i(DBUtil.class.getName(), "findMockOQuestions--->" + sql);
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            MockOQuestion mockOQuestion = new MockOQuestion();
            mockOQuestion.setQuestionId(cursor.getInt(cursor.getColumnIndex("questionId")));
            mockOQuestion.setTopicId(cursor.getInt(cursor.getColumnIndex("topicId")));
            mockOQuestion.setQuestionIndex(cursor.getInt(cursor.getColumnIndex("questionIndex")));
            mockOQuestion.setPart(cursor.getInt(cursor.getColumnIndex("part")));
            mockOQuestion.setContent(cursor.getString(cursor.getColumnIndex("content")));
            mockOQuestion.setAudioPath(cursor.getString(cursor.getColumnIndex("audioPath")));
            list.add(mockOQuestion);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Loads every province. Spaces are removed from each name, so a stored "Ab Cd" becomes "AbCd".
     */
    public static List<Province> findProvinces(Context ctx) {
        List<Province> list = new ArrayList<Province>();
        SQLiteDatabase db = DBHelper.getSQLiteDb(ctx);
        String sql = "select * from t_province";
        LFLogger.i(DBUtil.class.getName(), "findProvinces--->" + sql);
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            Province province = new Province();
            province.setProvinceCode(cursor.getInt(cursor.getColumnIndex("province_code")));
            province.setProvinceName(cursor.getString(cursor.getColumnIndex("province_name")).replace(" ", ""));
            list.add(province);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Reads the columns foreig_code and foreig_name exactly as they are spelled in t_foreign.
     * Spaces are stripped from each name, as with the other lookup lists.
     */
    public static List<Foreign> findForeigns(Context ctx) {
        List<Foreign> list = new ArrayList<Foreign>();
        SQLiteDatabase db = DBHelper.getSQLiteDb(ctx);
        String sql = "select * from t_foreign";
        LFLogger.i(DBUtil.class.getName(), "findForeigns--->" + sql);
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            Foreign foreign = new Foreign();
            foreign.setForeignCode(cursor.getInt(cursor.getColumnIndex("foreig_code")));
            foreign.setForeignName(cursor.getString(cursor.getColumnIndex("foreig_name")).replace(" ", ""));
            list.add(foreign);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Returns the cities whose province_code equals the given code, with spaces stripped from each
     * name. An unknown code gives an empty list.
     */
    public static List<City> findCitys(Context ctx, int provinceCode) {
        List<City> list = new ArrayList<City>();
        SQLiteDatabase db = DBHelper.getSQLiteDb(ctx);
        String sql = "select * from t_city where province_code = " + provinceCode;
        LFLogger.i(DBUtil.class.getName(), "findProvinces--->" + sql);
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            City city = new City();
            city.setCityCode(cursor.getInt(cursor.getColumnIndex("city_code")));
            city.setCityName(cursor.getString(cursor.getColumnIndex("city_name")).replace(" ", ""));
            city.setProvinceCode(cursor.getInt(cursor.getColumnIndex("province_code")));
            list.add(city);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Returns the colleges for one city code. Each college gets its name with spaces stripped,
     * plus a second string that CharacterParser.getSimpleSellingPolyphone computes from that same
     * stripped name. A new parser is created for each row.
     */
    public static List<College> findColleges(Context ctx, int code) {
        List<College> list = new ArrayList<College>();
        SQLiteDatabase db = DBHelper.getSQLiteDb(ctx);
        String sql = "select * from t_college where city_code = " + code;
        LFLogger.i(DBUtil.class.getName(), "findColleges--->" + sql);
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            College college = new College();
            college.setCityCode(cursor.getInt(cursor.getColumnIndex("city_code")));
            college.setCollegeName(cursor.getString(cursor.getColumnIndex("college_name")).replace(" ", ""));
            college.setCollegeCode(cursor.getInt(cursor.getColumnIndex("college_code")));
            college.setCollegeNameSpell(new CharacterParser().getSimpleSellingPolyphone(cursor.getString(cursor.getColumnIndex("college_name")).replace(" ", "")));
            list.add(college);
        }
        cursor.close();
        db.close();
        return list;
    }

    public static void clearALLTable(Context context) {
        SQLiteDatabase db = DBHelper.getSQLiteDb(context);
        // 開始事務
        db.beginTransaction();
        try {
            //事务在执行的时候需要调用函数setTransactionSuccessful()
            db.setTransactionSuccessful();
        } finally {//finally确保可以将事务提交
            // endTransaction commits here because setTransactionSuccessful was called before it.
            // close comes after it so the database is not closed while a transaction is still
            // open.
            db.endTransaction();
            db.close();
        }
    }
}
