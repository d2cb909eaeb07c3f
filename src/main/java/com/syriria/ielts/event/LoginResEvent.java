/*
 * Event object telling receivers, as one int code, which screen or action should follow a
 * successful login, or a logout. The codes run from 3001 to 3022 with no gaps, so each constant is
 * distinct within this class and receivers can switch on getCurrentType to pick a branch.
 */
package com.syriria.ielts.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *  事件:登陆成功的类型
 */

public class LoginResEvent {

    //答题
    public static final int LOGIN_RES_TO_ANSWER = 3001;
    //MockW
    public static final int LOGIN_RES_TO_MOCKW = 3002;
    //快速测试
    public static final int LOGIN_RES_TO_MOCKO_QUICK = 3003;
    //口语测试
    public static final int LOGIN_RES_TO_MOCKO_KS = 3004;
    //Mock-O发起信息
    public static final int LOGIN_RES_MOCKO_SHARE_ADD = 3005;
    //课程
    public static final int LOGIN_RES_COURSE = 3006;
    //学友圈 发帖
    public static final int LOGIN_RES_STUDY_TOGETHER_ADD= 3007;
    //主页面 修改資料
    public static final int LOGIN_RES_MY_MODIFY = 3008;
    //登陆成功
    public static final int LOGIN_RES_MY_LOGIN = 3009;
    //主页面 学友圈
    public static final int LOGIN_RES_MY_STUDY_TOGETHER= 3010;
    //主页面 模擬考試
    public static final int LOGIN_RES_MY_MOCKO= 3011;
    //主页面 我的文章
    public static final int LOGIN_RES_MY_ARTICLE= 3012;
    //主页面 我的測試記錄
    public static final int LOGIN_RES_MY_RECORD= 3013;
    //主页面 我的課程
    public static final int LOGIN_RES_MY_COURSE= 3014;
    //主页面 设置
    public static final int LOGIN_RES_MY_SET= 3015;
    //登出成功
    public static final int LOGOUT_SUCC= 3016;
    //学友圈发言
    public static final int LOGIN_RES_STUDY_TOGETHER= 3017;
    //学友圈我的发言
    public static final int LOGIN_RES_STUDY_TOGETHER_MY= 3018;
    //学友圈考点聊天
    public static final int LOGIN_STUDY_TOGETHER= 3019;
    public static final int LOGIN_STUDY_TOGETHER_OUT= 3020;

    //Mock-O 发起信息（定位）
    public static final int LOGIN_RES_MOCKO_SHARE_LACTION = 3021;
    //主页面 我的支付记录
    public static final int LOGIN_RES_MY_PAY_RECORD = 3022;

    /**
     * SOURCE retention: the marker is gone after compilation and adds no runtime check on the
     * code.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginResEvents {

    }

    /**
     * Can be changed through the setter, so a receiver sees the value set last, not always the
     * constructor argument.
     */
    int currentType;
    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }
    public int getCurrentType() {
        return currentType;
    }

    /**
     * For example, new LoginResEvent(LOGIN_RES_MY_SET) carries 3015, which a receiver compares
     * against the same constant.
     */
    public LoginResEvent(@LoginResEvents int currentType) {
        this.currentType = currentType;
    }

}
