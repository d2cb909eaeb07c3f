/*
 * Holds the app's fixed settings as static constants: the server address, storage directory names,
 * course category ids, payment type codes and payment parameters, plus one helper that turns an
 * email into a chat account id. Every field is static final, so the system property is read once,
 * when the class initialises, and later changes to it are not seen. The notify URL is built from
 * that same address at the same moment.
 */
package com.syriria.ielts.data;

/**
 * 应用配置常量
 */
public class AppConfig {

    /**
     * Server address. Both fields come from the one system property "ielts.server"; requests append
     * paths that start with "/", so the value carries no trailing slash.
     */
    public static final String CURRENT_ADDRESS = System.getProperty("ielts.server", "http://127.0.0.1:8080");
    /**
     * Points at the same string as CURRENT_ADDRESS, so debug and release code reach one server;
     * moving either means changing the system property.
     */
    public static final String CURRENT_ADDRESS_DEBUG = CURRENT_ADDRESS;

    /** SharedPreferences 文件名 */
    public static final String SHARED_PREFERENCE = "ielts_shared_preference";

    /** 存储根目录，以及其下的子目录名（FileManager 拼接路径时使用） */
    public static final String LH_ROOT_DIRECTORY = "ielts";
    /**
     * These are bare folder names with no slashes, so whoever builds a path from them must add the
     * separators.
     */
    public static final String CRASH_DIRECTORY = "crash";
    public static final String LOG = "log";
    public static final String CACHE_DIR = "cache";
    public static final String FILE_DIR = "file";
    public static final String FILE_DIR_MOCK_W = "mockw";
    public static final String FILE_DIR_MOCK_W_VOICE_PROMPT = "voice_prompt";
    public static final String FILE_DIR_MOCK_W_LISTENTING_DOWN = "listening_down";
    public static final String FILE_DIR_MOCK_W_ANSWER = "answer";
    public static final String FILE_DIR_MOCK_W_MY_RECORD = "my_record";
    public static final String FILE_DIR_MOCK_O = "mocko";
    public static final String FILE_DIR_MOCK_O_PART_1 = "part1";
    public static final String FILE_DIR_MOCK_O_PART_2_3 = "part2and3";
    public static final String FILE_DIR_MOCK_O_PART_ALL = "partall";
    public static final String FILE_DIR_COURSE = "course";
    public static final String FILE_DIR_COURSE_VIDEO = "video";
    public static final String FILE_DIR_COURSE_AUDIO = "audio";
    public static final String FILE_DIR_COURSE_KBOWLEDGE = "knowledge";

    /** 课程分类id（getDramaByCategoryId 的 categoryId） */
    public static final int DRAMA_COURSE = 1;
    /**
     * The ids 1, 2 and 3 are distinct and none is 0, the default of an unset int.
     */
    public static final int DRAMA_VOCAB = 2;
    public static final int DRAMA_WRITING = 3;

    /** 支付业务类型（"payType" extra，-1 表示未传） */
    public static final int PAY_BY_MOCKW_TOPIC = 1;
    /**
     * Both codes are positive, so neither can match the -1 that marks a missing payType.
     */
    public static final int PAY_BY_COURSE_SECTION = 2;

    /**
     * 微信开放平台/商户参数：占位值，不是真实的 key。
     */
    public static final String WINXIN_APPID = "WEIXIN_APPID_PLACEHOLDER";
    public static final String WINXIN_APPSECRET = "WEIXIN_APPSECRET_PLACEHOLDER";
    public static final String WINXIN_MCH_ID = "WEIXIN_MCH_ID_PLACEHOLDER";
    public static final String WINXIN_API_KEY = "WEIXIN_API_KEY_PLACEHOLDER";
    /** 微信支付结果通知地址 */
    public static final String WINXIN_NOTIFY_URL = CURRENT_ADDRESS + "/client/v2/order.go";

    /**
     * 由邮箱生成聊天账号id：转小写，字母和数字以外的字符换成下划线。
     * 例如 Tom.Lee@mail.com 得到 tom_lee_mail_com；null 得到空串。
     */
    public static String emNamingRules(String email) {
        // Checked first because calling toLowerCase on null would throw a NullPointerException.
        if (email == null) {
            return "";
        }
        // Lowercasing runs before the regex so capital letters survive as letters. Every other
        // character, including dots, '@', spaces and non-ASCII letters, becomes exactly one
        // underscore, so "a..B" gives "a__b" and an empty email stays empty.
        return email.toLowerCase().replaceAll("[^a-z0-9]", "_");
    }
}
