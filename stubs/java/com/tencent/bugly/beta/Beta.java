// Stand-in for the outside update SDK (com.tencent.bugly.beta), written for this project from its
// callers. There is no update service here: an update check finds nothing.
package com.tencent.bugly.beta;

import android.util.Log;

public class Beta {

    private Beta() {
    }

    /** Checks for a newer version; this build has no update service, so it only logs. */
    public static void checkUpgrade() {
        Log.i("Beta", "no update service in this build");
    }
}
