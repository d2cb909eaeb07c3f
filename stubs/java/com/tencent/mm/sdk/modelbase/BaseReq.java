// Stand-in for the outside WeChat SDK (com.tencent.mm.sdk), written for this project from its
// callers: a request sent to the WeChat app.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
