// Stand-in for the outside QQ sign-in SDK (com.tencent.connect.auth), written for this project from
// its callers: the session a QQ call is made with.
package com.tencent.connect.auth;

public class QQToken {

    private final String appId;
    private final String accessToken;
    private final String openId;

    public QQToken(String appId, String accessToken, String openId) {
        this.appId = appId;
        this.accessToken = accessToken;
        this.openId = openId;
    }
}
