// Stand-in for the outside WeChat SDK (com.tencent.mm.sdk), written for this project from its
// callers: a WeChat payment request. No payment is ever made in this build.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
