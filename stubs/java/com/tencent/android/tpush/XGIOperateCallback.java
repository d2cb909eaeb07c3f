// Stand-in for the outside push SDK (com.tencent.android.tpush), written for this project from its
// callers: the outcome of a push registration.
package com.tencent.android.tpush;

public interface XGIOperateCallback {

    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
