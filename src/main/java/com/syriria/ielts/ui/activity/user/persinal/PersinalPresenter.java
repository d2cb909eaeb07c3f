/*
 * Sends profile updates for the current user to the server and reports the outcome to the
 * personal-center view. Each request builds a form map with the stored user id, the password and
 * one changed field. It logs a copy without the password and posts the map through
 * RetrofitInterImplApi with a progress tip. The response listener parses the reply into
 * UpdateUserInfo, then calls the view's success method with the new value, or updateUserInfoFail
 * with a message.
 */
package com.syriria.ielts.ui.activity.user.persinal;

import android.content.Context;
import android.text.TextUtils;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.network.protocol.api.QueryUserInfo;
import com.syriria.ielts.network.protocol.api.UpdateUserInfo;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人中信息Presenter类。
 */
public class PersinalPresenter extends BasePresenter<PersonalContract.View> implements PersonalContract.Presenter {

    private Context context;

    private PersonalContract.View persinalView;

    private QueryUserInfo queryUserInfo = null;
    /**
     * Each response in either update method overwrites this field, so only the latest parsed reply
     * is kept.
     */
    private UpdateUserInfo updateUserInfo = null;

    public PersinalPresenter(Context context, PersonalContract.View view) {
        this.context = context;
        persinalView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void doUpdateUserInfo(final int modityType, final String modifyContentStr) {
        Map<String, String> map = new HashMap<>();
        String strTip = "";
        // The numeric id becomes a string by concatenation with an empty string, because the form
        // map holds only strings.
        map.put("userId",
                "" + LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId());
        map.put("password",
                LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getPassWord());
        // Type 2003 sends birthday, 2001 sends nickname and 2002 sends aboutMe. Any other type
        // adds no field and leaves the progress tip empty.
        if (modityType == 2003) {
            strTip = "正在更新生日，请稍候...";
            map.put("birthday", modifyContentStr);
        } else if (modityType == 2001) {
            strTip = "正在更新昵称，请稍候...";
            map.put("nickname", modifyContentStr);
        } else if (modityType == 2002) {
            strTip = "正在更新个性签名，请稍候...";
            map.put("aboutMe", modifyContentStr);
        }

        // 日志中不输出密码
        Map<String, String> logMap = new HashMap<>(map);
        // Removing the password from the copy leaves the request map intact, so the password is
        // still sent while the log omits it.
        logMap.remove("password");
        LFLogger.map(logMap);
        //用户更新用户信息
        RetrofitInterImplApi.updateUserInfo(context, map, strTip, new RetrofitRespListener() {
            @Override
            public void onNext(String data) {

                updateUserInfo = new UpdateUserInfo(data);
                if (updateUserInfo.isResultSuccess()) {
                    persinalView.updateUserInfoSucc(modityType, modifyContentStr);
                } else {
                    String failMsg = "";
                    // Only type 2001 uses the server's message, with a fixed text when that
                    // message is empty. Types 2002 and 2003 reach the view with an empty message.
                    if (modityType == 0) {
                        failMsg = "性别更新失败";
                    } else if (modityType == 1) {
                        failMsg = "生日更新失败";
                    } else if (modityType == 2001) {
                        if (!TextUtils.isEmpty(updateUserInfo.getResultMsg())) {
                            failMsg = updateUserInfo.getResultMsg();
                        } else {
                            failMsg = "昵称更新失败，请重试";
                        }

                    }
                    persinalView.updateUserInfoFail(failMsg);
                }
            }

            @Override
            public void onError(String msg) {
                // Errors reported by the listener pass their message straight to the same failure
                // callback used for rejected replies.
                persinalView.updateUserInfoFail(msg);
            }
        });
    }

    @Override
    public void doUpdateUserGender(final int gender) {
        Map<String, String> map = new HashMap<>();
        map.put("userId",
                "" + LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId());
        map.put("password",
                LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getPassWord());
        // Gender is sent as its decimal string, so 1 becomes "1", and the same int goes to
        // updateUserGenderSucc on success.
        map.put("gender", "" + gender);

        // 日志中不输出密码
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("password");
        LFLogger.map(logMap);
        //用户更新用户信息
        RetrofitInterImplApi.updateUserInfo(context, map, "正在更新性别，请稍候", new RetrofitRespListener() {
            @Override
            public void onNext(String data) {

                updateUserInfo = new UpdateUserInfo(data);
                if (updateUserInfo.isResultSuccess()) {
                    persinalView.updateUserGenderSucc(gender);
                } else {
                    // Gender failures call updateUserInfoFail with a fixed message rather than any
                    // server text.
                    String failMsg = "性别更新失败";
                    persinalView.updateUserInfoFail(failMsg);
                }
            }

            @Override
            public void onError(String msg) {
                persinalView.updateUserInfoFail(msg);
            }
        });
    }
}
