package com.syriria.ielts.host;

import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.stubserver.StubServer;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's Application as Robolectric runs it here (src/test/resources/robolectric.properties):
 * the stand-in server starts first, so that the address setting points at it before the app
 * reads AppConfig; then the app's own LFApplication starts as usual. Robolectric makes a new
 * Application for each test in the same JVM, as a new process start would; the default EventBus
 * of the one before (with its screens still subscribed), the snackbar queue and the screens' cached
 * fragments are dropped, so the app starts clean.
 */
public class HostApplication extends LFApplication {

    private static final String[] CACHED_FRAGMENTS = {"mock.MockWFragment", "mock.MockFragmentPaper",
            "mock.mockw.MockWNewFragment", "mock.MockOFragment", "share.MockOShareFragment", "my.MyFragment",
            "studytogether.StudyTogetherFragment", "LockFragment", "TransparentFragment", "study.vocab.VocabFragment",
            "study.StudyFragmentPaper", "study.course.CourseDramaFragment", "study.writing.WritingFragment"};

    private static void clearStatic(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    @Override
    public void onCreate() {
        StubServer.start();
        try {
            clearStatic(EventBus.class, "defaultInstance");
            clearStatic(Class.forName("android.support.design.widget.SnackbarManager"), "sSnackbarManager");
            for (String fragment : CACHED_FRAGMENTS) {
                clearStatic(Class.forName("com.syriria.ielts.ui.fragment." + fragment), "fragment");
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
