package com.syriria.ielts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.syriria.ielts.ui.activity.HomeActivity;
import com.syriria.ielts.ui.activity.MainActivity;
import com.syriria.ielts.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void firstStartGoesThroughTheGuideToHome() throws Exception {
        AppTestSupport.prepare();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent guide = AppTestSupport.nextStarted(main, 30000);
        assertEquals(WelcomeActivity.class.getName(), guide.getComponent().getClassName());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, guide).setup().get();
        ViewPager pages = (ViewPager) welcome.findViewById(R.id.vp_guide);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        welcome.findViewById(R.id.btn_enter_home).performClick();
        Intent home = AppTestSupport.nextStarted(welcome, 5000);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        Robolectric.buildActivity(HomeActivity.class, home).setup();
        assertTrue(welcome.isFinishing());
    }
}
