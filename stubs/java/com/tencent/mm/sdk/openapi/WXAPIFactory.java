// Stand-in for the outside WeChat SDK (com.tencent.mm.sdk), written for this project from its
// callers. There is no WeChat app here: it is reported not installed, no request is handed over,
// so no sign-in gets a code and no payment succeeds.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    private static boolean appInstalledForTest;
    private static int supportApiForTest;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return appInstalledForTest;
            }

            @Override
            public boolean isWXAppInstalled() {
                return appInstalledForTest;
            }

            @Override
            public int getWXAppSupportAPI() {
                return appInstalledForTest ? supportApiForTest : 0;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Nothing to hand the request to: no answer ever comes back.
                return false;
            }
        };
    }

    /**
     * For tests only: makes the WeChat app count as installed, with the given API level, so the
     * screens' checks can be passed. Requests are still never handed over.
     */
    public static void setWXAppInstalledForTest(boolean installed, int supportApi) {
        appInstalledForTest = installed;
        supportApiForTest = supportApi;
    }
}
