// Stand-in for the outside push SDK (com.tencent.android.tpush), written for this project from its
// callers. There is no push service here: registration always fails.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {

    private XGPushManager() {
    }

    /** Reports a failed registration to the callback. */
    public static void registerPush(Context context, XGIOperateCallback callback) {
        callback.onFail(null, -1, "push service is not available in this build");
    }
}
