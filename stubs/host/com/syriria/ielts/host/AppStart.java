package com.syriria.ielts.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syriria.ielts.AppTestSupport;
import com.syriria.ielts.R;
import com.syriria.ielts.stubserver.StubServer;
import com.syriria.ielts.ui.activity.HomeActivity;
import com.syriria.ielts.ui.activity.MainActivity;
import com.syriria.ielts.ui.activity.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start here (not a test: surefire does not pick it up). Robolectric is the host: the
 * stand-in server starts on loopback, MainActivity is launched as the launcher would, and each
 * screen that the app opens is followed until Home. Each screen is saved as a PNG in
 * target/screens and its visible texts are printed. On the guide the runner does what a user does:
 * pages to the end and taps the enter button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private int shot;

    @Test
    public void start() throws Exception {
        System.out.println("server: " + StubServer.start());
        AppTestSupport.prepare();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (true) {
            show(activity);
            if (activity instanceof HomeActivity) {
                return;
            }
            if (activity instanceof WelcomeActivity) {
                ViewPager pages = (ViewPager) activity.findViewById(R.id.vp_guide);
                for (int i = 1; i < pages.getAdapter().getCount(); i++) {
                    pages.setCurrentItem(i);
                    run(300);
                    show(activity);
                }
                activity.findViewById(R.id.btn_enter_home).performClick();
            }
            Intent next = AppTestSupport.nextStarted(activity, 105000);
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
    }

    private static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the screen settle, saves it as a PNG and prints its visible texts. */
    private void show(Activity activity) throws Exception {
        run(1500);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d_%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("screen " + activity.getClass().getName() + " -> " + file + "\n  texts: " + texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
