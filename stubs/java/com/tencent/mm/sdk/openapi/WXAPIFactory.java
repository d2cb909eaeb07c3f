// Stand-in for the outside WeChat SDK (com.tencent.mm.sdk), written for this project from its
// callers. There is no WeChat app here: it is reported not installed, no request is handed over,
// so no sign-in gets a code and no payment succeeds.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public int getWXAppSupportAPI() {
                return 0;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Nothing to hand the request to: no answer ever comes back.
                return false;
            }
        };
    }
}
