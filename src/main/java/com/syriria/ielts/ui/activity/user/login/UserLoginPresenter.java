/*
 * Drives the login screen: email and password login, and the WeChat and QQ third-party logins,
 * reporting every outcome through the view passed to the constructor. Email login sends the email
 * and an MD5 digest of the password through RetrofitInterImplApi.login, and routes the parsed
 * StartUserLogin result to the view's success or failure callbacks. The WeChat path runs in steps:
 * loginByWeixin sends an authorization request, and wxGetAccessToken exchanges the resulting code
 * for a token. getWxUserInfo then fetches the profile, and doQueryUserThirdLogin asks the backend
 * about that openid. QQ login creates one Tencent instance lazily, keeps it in mTencent, and
 * either starts a login or logs out.
 */
package com.syriria.ielts.ui.activity.user.login;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.melvetix.util.DialogUtils;
import com.melvetix.util.LFMD5;
import com.melvetix.util.NetworkUtils;
import com.melvetix.util.RegexUtils;
import com.melvetix.util.StringUtils;
import com.melvetix.util.logger.LFLogger;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.syriria.ielts.R;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.event.EventBusUtils;
import com.syriria.ielts.event.LoginResEvent;
import com.syriria.ielts.event.UserInfoEvent;
import com.syriria.ielts.network.protocol.api.QueryUserLoginByThird;
import com.syriria.ielts.network.protocol.api.StartUserLogin;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BasePresenter;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserLoginPresenter extends BasePresenter<UserLoginContract.View> implements UserLoginContract.Presenter {
    private Context context;
    private UserLoginContract.View view;
    private IWXAPI api;
    private Tencent mTencent;
    /**
     * URL template; getCodeRequest replaces the literal tokens APPID, SECRET and CODE with
     * URL-encoded values, in that order.
     */
    private String getCodeRequest = "https://api.weixin.qq.com/sns/oauth2/access_token?" +
            "appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";
    /**
     * URL template; getUserInfo replaces the literal tokens ACCESS_TOKEN and OPENID.
     */
    private String getUserInfo = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID";

    public UserLoginPresenter(Context context, UserLoginContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void doUserLogin(String userEmail, String userPwd) {
        // The password is never put in the request as typed; only the LFMD5 digest of it goes into
        // the "password" parameter.
        LFMD5 lfmd5 = new LFMD5();
        Map<String, String> parameter = new HashMap<>();
        parameter.put("email", userEmail);
        parameter.put("password", lfmd5.getMD5ofStr(userPwd));
        RetrofitInterImplApi.login(context, parameter, "正在登录，请稍候~", new RetrofitRespListener() {

            @Override
            public void onNext(String userInfo) {
                // There are three outcomes. On success the view gets showUserLoginSucc, preceded
                // by showUserLoginFail only when the success result also carries a message. A
                // failure with a message shows that message. A failure without one shows the fixed
                // retry text.
                StartUserLogin startUserLogin = new StartUserLogin(userInfo);
                if (startUserLogin.isResultSuccess()) {
                    if (!TextUtils.isEmpty(startUserLogin.getResultMsg())) {
                        view.showUserLoginFail(startUserLogin.getResultMsg());
                    }

                    view.showUserLoginSucc(startUserLogin.getUserInfo());

                } else if (!TextUtils.isEmpty(startUserLogin.getResultMsg())) {
                    view.showUserLoginFail(startUserLogin.getResultMsg());

                } else {
                    view.showUserLoginFail("登录失败，请重新登录");
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Transport or request errors arrive here as a ready message and go straight to
                // the failure callback.
                view.showUserLoginFail(errorMsg);
            }
        });
    }

    @Override
    public void doQueryUserThirdLogin(final int stepType, final int thirdType, final String thirdUserId, final String thirdUserName) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("method", "findThirdIdByUser");
        parameter.put("thirdUserId", thirdUserId);
        RetrofitInterImplApi.loginByThird(context, parameter, new RetrofitRespListener() {

            @Override
            public void onNext(String userInfo) {
                QueryUserLoginByThird queryUserLoginByThird = new QueryUserLoginByThird(userInfo);
                if (queryUserLoginByThird.isResultSuccess()) {
                    // isQuerySucc and the parsed user info are passed through as-is; the view
                    // decides what a found or not-found third-party id means.
                    view.showUserThirdLoginSucc(stepType, thirdType, thirdUserId, thirdUserName, queryUserLoginByThird
                            .isQuerySucc(), queryUserLoginByThird.getUserInfo());
                } else if (!TextUtils.isEmpty(queryUserLoginByThird.getResultMsg())) {
                    view.showUserThirdLoginFail(queryUserLoginByThird.getResultMsg());

                } else {
                    view.showUserThirdLoginFail("登录失败，请重新登录");
                }
            }

            @Override
            public void onError(String errorMsg) {
                view.showUserThirdLoginFail(errorMsg);
            }
        });
    }

    @Override
    public boolean doCheckLoginInfo(TextInputEditText userEmailEditText, TextInputEditText userPwdEditText) {
        // Stays false unless every check passes, so a detached view yields false with no message
        // shown.
        boolean isValid = false;
        if (isViewAttached()) {
            if (!NetworkUtils.isAvailable(context)) {
                view.showMsg("网络断开，请检查后重试");

            } else if (!RegexUtils.isEmail(userEmailEditText.getText().toString().trim())) {
                view.showMsg(StringUtils.getStrByResources(context, R.string.text_email_format_error_prompt));

            } else if (userPwdEditText.getText().toString().trim().length() < 6) {
                view.showMsg(StringUtils.getStrByResources(context, R.string.text_pwd_words_number_error_prompt));

            } else {
                isValid = true;
            }
        }

        return isValid;
    }

    @Override
    public void initLoginSuccOper(UserInfo userInfo) {
        // Two events are posted in sequence, the login result event first and then the user info
        // event carrying the fixed value 1.
        EventBusUtils.post(new LoginResEvent(LoginResEvent.LOGIN_STUDY_TOGETHER));
        EventBusUtils.post(new UserInfoEvent(1, userInfo));
    }

    @Override
    public void loginByWeixin() {
        // The WeChat API object is created and registered again on each call, replacing any
        // previous one in api.
        api = WXAPIFactory.createWXAPI(context, AppConfig.WINXIN_APPID);
        api.registerApp(AppConfig.WINXIN_APPID);

        // 判断是否安装微信客户端
        if (!api.isWXAppInstalled()) {
            view.showMsg(StringUtils.getStrByResources(context, R.string.text_no_install_wechat_prompt));

        } else {
            SendAuth.Req req = new SendAuth.Req();
            // The state field gets the current time in milliseconds, so each request carries a
            // distinct value.
            req.openId = AppConfig.WINXIN_APPID;
            req.scope = "snsapi_userinfo";
            req.state = String.valueOf(System.currentTimeMillis());
            // The authorization code that this request yields is what wxGetAccessToken expects as
            // its argument.
            api.sendReq(req);

            // 短暂显示加载框，2.5秒后自动关闭
            DialogUtils.showProgressDialog(context, 0, StringUtils.getStrByResources(context, R.string
                    .text_open_wechat_loading));
            // The Handler posts on the calling thread's looper; the dialog is removed after 2500
            // ms whether or not WeChat has opened by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.removeDialog(context);
                }
            }, 2500);
        }
    }

    @Override
    public void loginByInitQQ(IUiListener iUiListener) {
        try {
            // The Tencent instance is created only once and reused on later calls.
            if (null == mTencent) {
                LFLogger.i("TX_QQ_APP_KEY：YOUR_QQ_APP_ID");
                mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
            }

        } catch (Exception e) {
            LFLogger.e("Tencent.createInstance 异常,e-->" + e.toString());
        }

        LFLogger.i("mTencent.isSessionValid(),登录:" + mTencent.isSessionValid());
        if (!mTencent.isSessionValid()) {
            DialogUtils.showProgressDialog(context, 0, StringUtils.getStrByResources(context, R.string
                    .text_open_qq_loading));
            // The context is cast to Activity, so this presenter must be built with an Activity
            // context for QQ login.
            mTencent.login((Activity) context, "all", iUiListener);
            if (isViewAttached()) {
                // The view receives mTencent right after the login call is started, not when the
                // QQ login finishes; completion is reported to the supplied IUiListener.
                view.showLoginByQQSucc(mTencent);
            }

        } else {
            // When a valid session already exists, this call logs out instead of logging in.
            mTencent.logout(context);
        }
    }

    @Override
    public void wxGetAccessToken(String code) {
        // 获取授权
        String userInfoUrl = getCodeRequest(code);
        // Both WeChat requests share the cache key "userInfoUrl" and the DEFAULT cache mode, and
        // both are tagged with the context.
        OkGo.<String>get(userInfoUrl)
                .tag(context)
                .cacheKey("userInfoUrl")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LFLogger.i("获取微信access_token等信息");
                        try {
                            // optString returns an empty string for a missing key, so an error
                            // reply without access_token still goes on to the profile request,
                            // with empty values.
                            JSONObject json = new JSONObject(response.body());
                            String accessToken = json.optString("access_token");
                            String openId = json.optString("openid");
                            LFLogger.i("WXGetAccessToken()---> openid：" + openId);
                            String getUserInfoUrl = getUserInfo(accessToken, openId);
                            // This is the second step: the token and openid from this reply are
                            // substituted into the profile URL and requested at once.
                            getWxUserInfo(getUserInfoUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Each substituted value is URL-encoded first, so characters such as & or = in the code cannot
     * break the query string.
     */
    public String getCodeRequest(String code) {
        // 第一步：用code换取access_token
        String request = getCodeRequest.replace("APPID", urlEnodeUTF8(AppConfig.WINXIN_APPID));
        request = request.replace("SECRET", urlEnodeUTF8(AppConfig.WINXIN_APPSECRET));
        request = request.replace("CODE", urlEnodeUTF8(code));
        return request;
    }

    public String getUserInfo(String accessToken, String openId) {
        // 第二步请求user_info
        String request = getUserInfo.replace("ACCESS_TOKEN", urlEnodeUTF8(accessToken));
        request = request.replace("OPENID", urlEnodeUTF8(openId));
        return request;
    }

    /**
     * Encodes with UTF-8 form encoding, so "a b&c" becomes "a+b%26c". If encoding throws, the
     * input is returned unchanged.
     */
    public static String urlEnodeUTF8(String str) {
        String result = str;
        try {
            result = URLEncoder.encode(str, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Only openid and nickname from the profile are used afterwards; headimgurl is only logged.
     */
    private void getWxUserInfo(String getUserInfoUrl) {
        OkGo.<String>get(getUserInfoUrl)
                .tag(context)
                .cacheKey("userInfoUrl")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LFLogger.i("获取微信用户个人信息---> data：" + response.body());
                        try {
                            JSONObject json = new JSONObject(response.body());
                            String openId = json.optString("openid");
                            String nickName = json.optString("nickname");
                            String headImgUrl = json.optString("headimgurl");
                            LFLogger.i("WXGetUserInfo()--->openid：" + openId + "，nickname：" + nickName + "，headimgurl：" +
                                    headImgUrl);
                            // Starts the backend lookup with the fixed stepType 0 and thirdType 1,
                            // and uses the WeChat openid as the third-party id.
                            doQueryUserThirdLogin(0, 1, openId, nickName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
