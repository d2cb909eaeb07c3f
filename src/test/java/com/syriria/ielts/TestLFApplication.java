package com.syriria.ielts;

import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.stubserver.StubServer;

/**
 * The app under test (set in robolectric.properties): starts the stand-in server before the app
 * builds its Retrofit service, so AppConfig reads the server's address when it is first loaded.
 */
public class TestLFApplication extends LFApplication {

    @Override
    public void onCreate() {
        StubServer.start();
        super.onCreate();
    }
}
