// Stand-in for the outside push SDK (com.tencent.android.tpush), written for this project from its
// callers. There is no push service here, so there is never a token.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    private XGPushConfig() {
    }

    public static void enableDebug(Context context, boolean debug) {
        // Nothing to log: this build has no push service.
    }

    /** The device's push token: always null, as no registration ever succeeds. */
    public static String getToken(Context context) {
        return null;
    }
}
