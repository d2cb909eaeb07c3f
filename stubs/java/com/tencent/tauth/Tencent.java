// Stand-in for the outside QQ sign-in SDK (com.tencent.tauth), written for this project from its
// callers. There is no QQ service here: login never succeeds, it reports an error to the listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

/** Keeps the session (token, its expiry and the open id) the app sets after a QQ sign-in. */
public class Tencent {

    private String accessToken;
    private long expiresAtMillis;
    private String openId;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** True while a token and open id are set and the token has not expired. */
    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAtMillis;
    }

    /** Reports an error to the listener: this build has no QQ sign-in. */
    public void login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError("QQ sign-in is not available in this build"));
    }

    /** Ends the session. */
    public void logout(Context context) {
        accessToken = null;
        expiresAtMillis = 0;
        openId = null;
    }

    /** The token and its lifetime in seconds from now; a lifetime that is not a number gives an expired token. */
    public void setAccessToken(String accessToken, String expiresInSeconds) {
        this.accessToken = accessToken;
        long seconds;
        try {
            seconds = Long.parseLong(expiresInSeconds);
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        this.expiresAtMillis = System.currentTimeMillis() + seconds * 1000L;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * Each call gives a new, empty QQToken, unlike the SDK, whose token carries the session's
     * access token and open id.
     */
    public QQToken getQQToken() {
        return new QQToken();
    }

    /**
     * Hands an activity result to the listener when it answers a QQ screen. This stand-in starts no
     * QQ screen, so no result is its own: it returns false and calls nothing.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
