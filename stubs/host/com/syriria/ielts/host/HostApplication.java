package com.syriria.ielts.host;

import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.stubserver.StubServer;

/**
 * The app's Application as Robolectric runs it here (src/test/resources/robolectric.properties):
 * the stand-in server starts first, so that the address setting points at it before the app
 * reads AppConfig; then the app's own LFApplication starts as usual.
 */
public class HostApplication extends LFApplication {

    @Override
    public void onCreate() {
        StubServer.start();
        super.onCreate();
    }
}
