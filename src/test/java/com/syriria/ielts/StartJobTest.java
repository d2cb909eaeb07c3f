/*
 * Follows the app's start under Robolectric, building each screen by hand from the Intent that the
 * screen before it started. The first test goes from MainActivity to the guide, pages to its end
 * and enters Home. The second takes the service that MainActivity starts and runs its start
 * command. It then checks that each screen-off broadcast starts ShowLockActivity while the service
 * lives, and that none does after the service is destroyed.
 */
package com.syriria.ielts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.syriria.ielts.service.GrayService;
import com.syriria.ielts.ui.activity.HomeActivity;
import com.syriria.ielts.ui.activity.MainActivity;
import com.syriria.ielts.ui.activity.WelcomeActivity;
import com.syriria.ielts.ui.activity.other.ShowLockActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void firstStartGoesThroughTheGuideToHome() throws Exception {
        AppTestSupport.prepare();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On a first start MainActivity opens the guide; this first screen switch gets a bound of
        // 30000, where the later ones get 5000.
        Intent guide = AppTestSupport.nextStarted(main, 30000);
        assertEquals(WelcomeActivity.class.getName(), guide.getComponent().getClassName());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, guide).setup().get();
        ViewPager pages = (ViewPager) welcome.findViewById(R.id.vp_guide);
        // The enter button is tapped on the last page; getCount() - 1 is the last index, for
        // example 3 when there are four pages.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        welcome.findViewById(R.id.btn_enter_home).performClick();
        Intent home = AppTestSupport.nextStarted(welcome, 5000);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        Robolectric.buildActivity(HomeActivity.class, home).setup();
        // Home is built first, then the guide is checked: it must have finished itself after
        // starting Home.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void screenOffWhileTheServiceRunsShowsTheLockScreen() throws Exception {
        Application app = AppTestSupport.prepare();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Robolectric records started services instead of running them, so the service Intent is
        // taken from the shadow application's queue and the service is built from it here.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GrayService.class.getName(), started.getComponent().getClassName());
        // create() then startCommand(0, 1) runs onCreate and onStartCommand with no flags and
        // start id 1, so the service is up before the first screen-off.
        ServiceController<GrayService> service = Robolectric.buildService(GrayService.class, started).create().startCommand(0, 1);

        // The lock screen shows, is closed, and shows again the next time the screen goes off.
        for (int shown = 0; shown < 2; shown++) {
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            assertTrue(startedActivities(app).contains(ShowLockActivity.class.getName()));
            // The lock screen is taken through its whole lifecycle to destroy before the next
            // round, so the second screen-off has to start it anew.
            Robolectric.buildActivity(ShowLockActivity.class).setup().pause().stop().destroy();
        }
        // Once the service is gone, nothing listens for the screen going off.
        service.destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertFalse(startedActivities(app).contains(ShowLockActivity.class.getName()));
    }

    /** The activities started since the last call, after the main looper has run. */
    private static List<String> startedActivities(Application app) {
        // Idling the main looper lets the broadcast reach its receiver, and lets any start the
        // receiver makes be recorded, before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        // getNextStartedActivity removes each Intent it returns, so the loop drains the queue and
        // ends on null; the next call then sees only later starts.
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }
}
