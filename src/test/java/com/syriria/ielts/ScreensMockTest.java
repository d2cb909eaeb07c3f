/*
 * Robolectric tests that open the app's mock-test, course and home-tab screens and check that each
 * one reaches RESUMED with visible content. logIn runs before each test: it prepares the app,
 * makes ShadowMediaPlayer report every source as loaded, and signs in a user. That user's id and
 * the shared api are then used to fetch real list items. screens() drives the home page to capture
 * the full speaking test's intent, fetches one item of each kind through api, and maps every
 * activity to the intent its callers would build, while recording() fills in question lists for
 * the per-part recording screens. Between steps, idle() advances the main looper so posted work
 * and page changes finish.
 */
package com.syriria.ielts;

import static com.syriria.ielts.AppTestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.CourseSection;
import com.syriria.ielts.data.model.Drama;
import com.syriria.ielts.data.model.PartTopic;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.mediadeal.MockConfig;
import com.syriria.ielts.mediadeal.MockOObj;
import com.syriria.ielts.network.protocol.api.GetCourseSectionList;
import com.syriria.ielts.network.protocol.api.GetDramaList;
import com.syriria.ielts.network.protocol.api.GetMockOShareList;
import com.syriria.ielts.network.protocol.api.GetMockWAnswerList;
import com.syriria.ielts.network.protocol.api.GetMockWTopicList;
import com.syriria.ielts.network.protocol.api.GetSquare;
import com.syriria.ielts.network.protocol.api.GetTopicList;
import com.syriria.ielts.network.protocol.api.QueryPartTopicList;
import com.syriria.ielts.network.retrofitapi.RetrofitInterApi;
import com.syriria.ielts.ui.activity.HomeActivity;
import com.syriria.ielts.ui.activity.course.MyCourseActivity;
import com.syriria.ielts.ui.activity.course.fragment.CourseFragmentDetailsActivity;
import com.syriria.ielts.ui.activity.course.note.CourseSectionNoteActivity;
import com.syriria.ielts.ui.activity.course.section.CourseSectionActivity;
import com.syriria.ielts.ui.activity.mocko.CardActivity;
import com.syriria.ielts.ui.activity.mocko.MockOActivity;
import com.syriria.ielts.ui.activity.mocko.MockOCompleteActivity;
import com.syriria.ielts.ui.activity.mocko.MockOListActivity;
import com.syriria.ielts.ui.activity.mocko.MockORecordPartAllActivity;
import com.syriria.ielts.ui.activity.mocko.MockORecordPartOneActivity;
import com.syriria.ielts.ui.activity.mocko.MockORecordPartTwoThreeActivity;
import com.syriria.ielts.ui.activity.mocko.MockOShareAddActivity;
import com.syriria.ielts.ui.activity.mocko.MockOShareDetailsActivity;
import com.syriria.ielts.ui.activity.mocko.MockOTopicCards;
import com.syriria.ielts.ui.activity.mocko.MockOTopicListActivity;
import com.syriria.ielts.ui.activity.mocko.SelectTestCenterActivity;
import com.syriria.ielts.ui.activity.mocko.SquareActivity;
import com.syriria.ielts.ui.activity.mocko.SquareDetailsActivity;
import com.syriria.ielts.ui.activity.mocko.record.MyMockORecordListActivity;
import com.syriria.ielts.ui.activity.mocko.share.MockOShareListActivity;
import com.syriria.ielts.ui.activity.mockw.MockWActivity;
import com.syriria.ielts.ui.activity.mockw.MockWAnswerDetailsActivity;
import com.syriria.ielts.ui.activity.mockw.MockWAnswerListActivity;
import com.syriria.ielts.ui.activity.mockw.MockWAnswerReadAnalyseActivity;
import com.syriria.ielts.ui.activity.mockw.MockWCompleteActivity;
import com.syriria.ielts.ui.activity.mockw.MockWInstructionsActivity;
import com.syriria.ielts.ui.activity.mockw.MockWListeningActivity;
import com.syriria.ielts.ui.activity.mockw.MockWListeningSectionActivity;
import com.syriria.ielts.ui.activity.mockw.MockWReadingActivity;
import com.syriria.ielts.ui.activity.mockw.MockWReadingStartActivity;
import com.syriria.ielts.ui.activity.mockw.MockWResUploadActivity;
import com.syriria.ielts.ui.activity.mockw.MockWWritingActivity;
import com.syriria.ielts.ui.activity.mockw.MockWWritingStartActivity;
import com.syriria.ielts.ui.activity.mockw.article.MockWArticleListActivity;
import com.syriria.ielts.ui.fragment.mock.MockFragmentPaper;
import com.syriria.ielts.ui.fragment.mock.MockOFragment;
import com.syriria.ielts.ui.fragment.mock.MockWFragment;
import com.syriria.ielts.ui.fragment.mock.mockw.DownloadingActivity;
import com.syriria.ielts.ui.fragment.my.MyFragment;
import com.syriria.ielts.ui.fragment.share.MockOShareFragment;
import com.syriria.ielts.ui.fragment.study.StudyFragmentPaper;
import com.syriria.ielts.ui.fragment.study.course.CourseDramaFragment;
import com.syriria.ielts.ui.fragment.study.vocab.VocabFragment;
import com.syriria.ielts.ui.fragment.study.writing.WritingFragment;
import com.syriria.ielts.ui.fragment.studytogether.StudyTogetherFragment;

import java.io.File;
import java.io.Serializable;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Every screen of the mock tests, the course part and the home tabs opens with what its callers pass. */
@RunWith(RobolectricTestRunner.class)
public class ScreensMockTest {

    /**
     * Retrofit service of the running LFApplication, set in logIn before each test and used by
     * screens() to fetch the items passed as extras.
     */
    private RetrofitInterApi api;
    /**
     * Account signed in by logIn with the address newEmail returns; its id goes into the extras of
     * several screens.
     */
    private UserInfo user;

    /**
     * Runs before each test, so each test works with its own signed-in user and its own api
     * reference.
     */
    @Before
    public void logIn() throws Exception {
        AppTestSupport.prepare();
        // Every sound the screens play is ready at once and lasts ten minutes, longer than a screen is kept open.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        // A call in the wrong state reports an error, as on a device, instead of going ahead.
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        api = LFApplication.lfApplication.getmRetrofitService();
        user = AppTestSupport.signIn(AppTestSupport.newEmail(), "secret1");
    }

    @Test
    public void homeShowsTheFragmentOfEachTab() {
        // setup() takes the activity through create, start and resume and makes it visible; the
        // idle then lets fragment transactions and posted work run.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(500);
        assertEquals(Stage.RESUMED, ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(home));
        // assertShown checks isAdded, so these assertions only pass when newInstance hands back
        // the fragment HomeActivity already attached rather than a new one.
        MockFragmentPaper mock = MockFragmentPaper.newInstance();
        assertShown(mock);
        assertShown(MockWFragment.newInstance());
        // Moves the mock pager to page 1; the next assertion requires MockOFragment to be shown
        // there.
        showSpeakingPage();
        assertShown(MockOFragment.newInstance());

        // Each row pairs a bottom-menu id with the fragment its click must show; menu_study comes
        // last so StudyFragmentPaper is on screen when its pager is used below.
        Object[][] tabs = {{R.id.menu_together, StudyTogetherFragment.newInstance()},
                {R.id.menu_share, MockOShareFragment.newInstance()}, {R.id.menu_account, MyFragment.newInstance()},
                {R.id.menu_study, StudyFragmentPaper.newInstance()}};
        for (Object[] tab : tabs) {
            home.findViewById((Integer) tab[0]).performClick();
            idle(500);
            assertShown((Fragment) tab[1]);
            // The mock pager fragment must leave the screen on every other tab; isVisible is false
            // once it is hidden, detached or its view is not shown.
            assertFalse(mock.isVisible());
        }
        // Walks the study pager through its three pages in order, and page i must show pages[i];
        // for example, setCurrentItem(2) must show WritingFragment.
        ViewPager study = (ViewPager) StudyFragmentPaper.newInstance().getView().findViewById(R.id.viewPager);
        Fragment[] pages = {CourseDramaFragment.newInstance(), VocabFragment.newInstance(), WritingFragment.newInstance()};
        for (int i = 0; i < pages.length; i++) {
            study.setCurrentItem(i);
            idle(500);
            assertShown(pages[i]);
        }
    }

    @Test
    public void everyMockAndCourseScreenOpens() throws InterruptedException {
        // Screens open in the map's insertion order, one at a time; the first failing assertion
        // stops the loop, and the printed name shows which screen was being opened.
        for (Map.Entry<Class<? extends Activity>, Intent> screen : screens().entrySet()) {
            String name = screen.getKey().getSimpleName();
            System.out.println("ScreensMockTest opens " + name);
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(screen.getKey(), screen.getValue()).setup();
            // Half a second of main-looper time lets each screen's posted work run before its
            // state is checked.
            idle(500);
            Activity activity = controller.get();
            assertEquals(name, Stage.RESUMED, ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity));
            // A screen that calls finish() during start-up, leaves android.R.id.content empty, or
            // has a first child that is not shown fails with its class name in the message.
            assertFalse(name + " finished", activity.isFinishing());
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            assertTrue(name + " shows no content", content.getChildCount() > 0 && content.getChildAt(0).isShown());
            // Each screen is torn down before the next opens, and the short idle runs tasks posted
            // during teardown before the next screen is built.
            controller.pause().stop().destroy();
            idle(100);
        }
    }

    /** Each screen with the extras its callers put, from what the stand-in server answers. */
    private Map<Class<? extends Activity>, Intent> screens() throws InterruptedException {
        // The full speaking test gets its question lists from MockOFragment's own path.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A HomeActivity is built just above so the mock pager and MockOFragment exist; the page
        // change puts MockOFragment on screen before its card is clicked.
        showSpeakingPage();
        MockOFragment.newInstance().getView().findViewById(R.id.cv_mocko_ks).performClick();
        // The intent that click starts is kept and later opens MockORecordPartAllActivity
        // unchanged, so that screen gets exactly the extras MockOFragment builds.
        Intent fullTest = AppTestSupport.nextStarted(home, 60000);
        int userId = user.getUserId();
        // Each item below is the first entry of a list fetched through api and parsed by its
        // protocol class, and an empty list throws IndexOutOfBoundsException and fails the test.
        // For part topics the same number goes to the request and to the parser: 1 for part1 and 2
        // for part2.
        PartTopic part1 = new QueryPartTopicList(call(api.queryPartTopicList(1, 1, 10)), 1).getPartTopicList().get(0);
        PartTopic part2 = new QueryPartTopicList(call(api.queryPartTopicList(2, 1, 10)), 2).getPartTopicList().get(0);
        Serializable moTopic = new GetTopicList(call(api.getTopicList("getTopicList", 1, 1, 10))).getTopicList().get(0);
        // The square list is requested for part1's topic id, so the square shown in
        // SquareDetailsActivity belongs to the topic passed to SquareActivity.
        Serializable square = new GetSquare(call(api.getSquareList("getSquareList", part1.getTopicId(), 1, 10)))
                .getSquareList().get(0);
        Serializable share = (Serializable) new GetMockOShareList(call(api.getMockOShareList(1, 10)))
                .getMockOShareList().get(0);
        Serializable mockWTopic = (Serializable) new GetMockWTopicList(call(api.getMockWTopicList("getMWTopics", 1, 10)))
                .getMockWTopicList().get(0);
        Serializable mockWAnswer = (Serializable) new GetMockWAnswerList(call(api.getMockWAnswerList("getMWDataList")))
                .getMockWAnswerList().get(0);
        Serializable drama = (Serializable) new GetDramaList(
                call(api.getCourseDramaList("getDramaByCategoryId", 1, userId, 1, 10))).getDramaList().get(0);
        // Sections are requested with the fetched drama's id, so the section passed to the section
        // screens belongs to the drama CourseSectionActivity gets.
        CourseSection section = new GetCourseSectionList(call(api.getCourseSectionList("getDramaSectionByDramaId",
                ((Drama) drama).getDramaId(), userId, 1, 10))).getCourseSectionList().get(0);

        // LinkedHashMap keeps the order of the puts below, which is the order the test opens the
        // screens; a class put twice would replace its earlier intent.
        Map<Class<? extends Activity>, Intent> s = new LinkedHashMap<>();
        s.put(MockOActivity.class, new Intent());
        s.put(MockOTopicListActivity.class, new Intent());
        s.put(MockOTopicCards.class, new Intent().putExtra("moTopic", moTopic));
        s.put(MockOListActivity.class, new Intent());
        // recording sets part1's file map before part1 is put in the later intents, so those carry
        // the question lists too.
        s.put(MockORecordPartOneActivity.class, recording(part1, MockConfig.MOCKO_TYPE_PART_ONE,
                MockConfig.PART_ONE_INTRODUCE, MockConfig.PART_ONE_PROBLEM));
        s.put(MockORecordPartTwoThreeActivity.class, recording(part2, MockConfig.MOCKO_TYPE_PART_TWO_AND_THREE,
                MockConfig.PART_TWO_INTRODUCE, MockConfig.PART_TWO_PROBLEM, MockConfig.PART_THREE_INTRODUCE,
                MockConfig.PART_THREE_PROBLEM));
        s.put(MockORecordPartAllActivity.class, fullTest);
        s.put(MockOCompleteActivity.class, new Intent().putExtra("partTopic", part1));
        s.put(CardActivity.class, new Intent().putExtra("partTopic", part1));
        s.put(SquareActivity.class, new Intent().putExtra("partTopic", part1));
        s.put(SquareDetailsActivity.class, new Intent().putExtra("square", square).putExtra("userInfo", user));
        s.put(MockOShareAddActivity.class, new Intent());
        s.put(MockOShareDetailsActivity.class, new Intent().putExtra("mockOShare", share));
        s.put(SelectTestCenterActivity.class, new Intent().putExtra("isShow", true));
        s.put(MyMockORecordListActivity.class, new Intent().putExtra("userId", userId));
        s.put(MockOShareListActivity.class, new Intent().putExtra("userId", userId));
        s.put(DownloadingActivity.class, new Intent());
        s.put(MockWActivity.class, new Intent());
        // All nine writing-test screens get the same topic under the key mockWTopic.
        for (Class<? extends Activity> c : Arrays.<Class<? extends Activity>>asList(MockWInstructionsActivity.class,
                MockWListeningActivity.class, MockWListeningSectionActivity.class, MockWReadingActivity.class,
                MockWReadingStartActivity.class, MockWWritingActivity.class, MockWWritingStartActivity.class,
                MockWResUploadActivity.class, MockWCompleteActivity.class)) {
            s.put(c, new Intent().putExtra("mockWTopic", mockWTopic));
        }
        s.put(MockWAnswerListActivity.class, new Intent());
        s.put(MockWAnswerDetailsActivity.class, new Intent().putExtra("mockWAnswer", mockWAnswer));
        s.put(MockWAnswerReadAnalyseActivity.class, new Intent().putExtra("mockWAnswer", mockWAnswer));
        s.put(MockWArticleListActivity.class, new Intent().putExtra("userId", userId));
        s.put(MyCourseActivity.class, new Intent().putExtra("userId", userId));
        s.put(CourseSectionActivity.class, new Intent().putExtra("CourseDramaObj", drama));
        s.put(CourseFragmentDetailsActivity.class, new Intent().putExtra("courseSection", section).putExtra("level", 1));
        s.put(CourseSectionNoteActivity.class, new Intent().putExtra("courseSection", section)
                .putExtra("courseSectionNote", ""));
        return s;
    }

    /** As MockOListActivity.intoAct passes a topic with the question lists read from its folder. */
    private static Intent recording(PartTopic topic, int type, String... keys) {
        // Maps each key to the question objects the file manager reads for it from the topic's
        // folder.
        Map<String, List<MockOObj>> fileMap = new HashMap<>();
        // Folder of the topic's saved files: its save path and file name joined by the platform
        // separator.
        String folder = topic.getTopicSavePath() + File.separator + topic.getMockoSaveFileName();
        for (String key : keys) {
            // The part comes from the key's prefix: a key starting with part3 gives 3, one
            // starting with part2 gives 2, and any other gives 1. Whether the key ends with
            // problem is passed as a flag, so a key starting part2 and ending problem yields part
            // 2 with true.
            int part = key.startsWith("part3") ? 3 : key.startsWith("part2") ? 2 : 1;
            fileMap.put(key, LFApplication.lfApplication.getFileManager().getMockOObj(LFApplication.lfApplication,
                    topic.getTopicId(), part, key.endsWith("problem"), folder));
        }
        // This changes the topic object itself, so the caller's PartTopic keeps the map after the
        // intent is built.
        topic.setFileMap(fileMap);
        // Type and topic go in one Bundle whose entries putExtras copies into a new Intent.
        Bundle extras = new Bundle();
        extras.putInt(MockConfig.MOCKO_TYPE, type);
        extras.putSerializable("partTopic", topic);
        return new Intent().putExtras(extras);
    }

    /**
     * Moves MockFragmentPaper's pager to page 1 and lets the change settle; a HomeActivity must be
     * set up first, since this reads that fragment's view.
     */
    private static void showSpeakingPage() {
        ((ViewPager) MockFragmentPaper.newInstance().getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        idle(500);
    }

    /**
     * Advances the main looper's clock by millis and runs every task that comes due in that span,
     * delayed posts included.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A fragment counts as shown only when it is added and not hidden, and its view exists and is
     * shown, which needs the view and every ancestor to be visible and attached to a window.
     */
    private static void assertShown(Fragment fragment) {
        String name = fragment.getClass().getSimpleName();
        assertTrue(name + " not added", fragment.isAdded());
        assertFalse(name + " hidden", fragment.isHidden());
        assertTrue(name + " not shown", fragment.getView() != null && fragment.getView().isShown());
    }
}
