/*
 * Checks the agency login form and sends the agency login request. The view calls doCheckLoginInfo
 * first, and doLoginForAgency should run only when it returns true. doLoginForAgency builds a
 * parameter map holding a digested password and a device code from getUniquePsuedoID, then passes
 * the parsed server result to the view. Every view call is guarded by isViewAttached from
 * BasePresenter, but the call itself goes to the view stored by the constructor.
 */
package com.syriria.ielts.ui.activity.user.loginforagency;

import android.content.Context;
import android.os.Build;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.melvetix.util.LFMD5;
import com.melvetix.util.NetworkUtils;
import com.melvetix.util.StringUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.network.protocol.api.UserLoginForAgency;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class LoginForAgencyPresenter extends BasePresenter<LoginForAgencyContract.View>
        implements LoginForAgencyContract.Presenter {

    private Context context;
    /**
     * Kept apart from the view attached through BasePresenter: the callbacks below call this
     * reference, while isViewAttached decides whether they may.
     */
    private LoginForAgencyContract.View view;

    public LoginForAgencyPresenter(Context context, LoginForAgencyContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void start() {
    }

    /**
     *  代理账号登录
     */
    @Override
    public void doLoginForAgency(String userCode, String userPwd) {
        // The password goes out only as the digest from getMD5ofStr. The device code comes from
        // build properties, so the same device sends the same value on each login.
        LFMD5 lfmd5 = new LFMD5();
        Map<String, String> map = new HashMap<String, String>();
        map.put("method", "agencyLogin");
        map.put("agencyCode", userCode);
        map.put("password", lfmd5.getMD5ofStr(userPwd));
        map.put("deviceCode", getUniquePsuedoID());

        RetrofitInterImplApi.loginForAgency(context, map, "正在登录，请稍候...", new RetrofitRespListener() {
            @Override
            public void onNext(String data) {
                UserLoginForAgency userLoginForAgency = new UserLoginForAgency(data);
                // There are three outcomes: on success the parsed user info goes to the view; on
                // failure with a non-empty server message that message is shown; on failure
                // without one a fixed "login failed, please log in again" text is shown.
                if(userLoginForAgency.isResultSuccess()) {
                    if (isViewAttached()) {
                        view.showLoginForAgencySucc(userLoginForAgency.getUserInfo());
                    }
                } else if(!TextUtils.isEmpty(userLoginForAgency.getResultMsg())) {
                    if (isViewAttached()) {
                        view.showMsg(userLoginForAgency.getResultMsg());
                    }
                } else {
                    if (isViewAttached()) {
                        view.showMsg("登录失败，请重新登录");
                    }
                }
            }

            @Override
            public void onError(final String msg) {
                if (isViewAttached()) {
                    view.showMsg(msg);
                }
            }
        });

    }

    public static String getUniquePsuedoID() {
        // Builds "35" followed by 13 digits, one per build field, each the field's length modulo
        // 10. For example, a BOARD of "msm8996" (7 characters) gives the digit 7. Only string
        // lengths matter, so different devices can share this value.
        String m_szDevIDShort = "35" +
                Build.BOARD.length() % 10 + Build.BRAND.length() % 10 +
                Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 +
                Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 +
                Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 +
                Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 +
                Build.TAGS.length() % 10 + Build.TYPE.length() % 10 +
                Build.USER.length() % 10;

        String m_szLongID = "";
        try {
            // Reads SERIAL by reflection. Any exception here goes to the catch, which hashes the
            // literal "serial" instead, so a UUID string is always returned.
            String serial = Build.class.getField("SERIAL").get(null).toString();
            // The two int hash codes become the high and low 64-bit halves of the UUID, so equal
            // inputs always give the same string.
            UUID deviceUuid = new UUID(m_szDevIDShort.hashCode(), serial.hashCode());
            m_szLongID = deviceUuid.toString();
        } catch (Exception ex) {
            String serial = "serial";
            UUID deviceUuid = new UUID(m_szDevIDShort.hashCode(), serial.hashCode());
            m_szLongID = deviceUuid.toString();
        }

        return m_szLongID;
    }
    /**
     * 效验登录参数
     */
    @Override
    public boolean doCheckLoginInfo(TextInputEditText userAgencyCodeEditText, TextInputEditText
            userPwdEditText) {

        // Starts false, so a detached view yields false with no message.
        boolean resultCheckBoolean = false;
        if (isViewAttached()) {
            // Checks run in order and stop at the first failure, showing only its message:
            // network, then empty agency code, then agency code under 6 trimmed characters, then
            // empty password, then password under 6 characters. For example, " abc12 " trims to 5
            // characters and fails the code length check.
            if (!NetworkUtils.isAvailable(context)) {
                view.showMsg("网络断开，请检查后重试");
            } else if ("".equals(userAgencyCodeEditText.getText().toString().trim())) {
                view.showMsg(StringUtils.getStrByResources(context, R.string.text_agency_account_not_fill_in_prompt));
            } else if (userAgencyCodeEditText.getText().toString().trim().length() < 6) {
                view.showMsg(StringUtils.getStrByResources(context, R.string.text_agency_account_words_number_error_prompt));
            } else if (TextUtils.isEmpty(userPwdEditText.getText().toString().trim())) {
                view.showMsg(StringUtils.getStrByResources(context, R.string.text_pwd_not_fill_in_prompt));
            } else if(userPwdEditText.getText().toString().trim().length() < 6) {
                view.showMsg(StringUtils.getStrByResources(context, R.string.text_pwd_words_number_error_prompt));
            }else {
                resultCheckBoolean = true;
            }
        }
        return resultCheckBoolean;
    }

}
