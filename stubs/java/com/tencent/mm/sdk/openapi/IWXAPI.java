// Stand-in for the outside WeChat SDK (com.tencent.mm.sdk), written for this project from its
// callers: the app's link to the WeChat app.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** The WeChat app's API level, 0 when it is not installed. */
    int getWXAppSupportAPI();

    /** Hands a request to the WeChat app; false when it was not handed over. */
    boolean sendReq(BaseReq req);
}
