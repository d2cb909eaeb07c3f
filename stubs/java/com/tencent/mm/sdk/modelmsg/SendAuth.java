// Stand-in for the outside WeChat SDK (com.tencent.mm.sdk), written for this project from its
// callers: the WeChat sign-in request. No sign-in answer (code) ever comes back in this build.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendAuth {

    public static class Req extends BaseReq {
        public String openId;
        public String scope;
        public String state;
    }
}
