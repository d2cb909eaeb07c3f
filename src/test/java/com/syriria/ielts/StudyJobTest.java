/*
 * Drives the study flows of a signed-in user end to end under Robolectric. The flows are: course
 * dramas to sections, lesson parts, playback and notes; paid items to their order screens at
 * discounted prices; vocabulary sections, word lists, tests, results and the mistake book; and
 * writing types to their details. Each test starts from studyTab, which prepares the app, signs in
 * and opens Home's 学习 tab. Each later screen is built by hand from the Intent that the one before
 * started, taken with AppTestSupport.nextStarted. Server answers arrive asynchronously, so most
 * steps wait on a condition through AppTestSupport.idleUntil.
 */
package com.syriria.ielts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.VideoView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.Drama;
import com.syriria.ielts.data.model.Vocabulary;
import com.syriria.ielts.ui.activity.HomeActivity;
import com.syriria.ielts.ui.activity.course.fragment.CourseFragmentDetailsActivity;
import com.syriria.ielts.ui.activity.course.note.CourseSectionNoteActivity;
import com.syriria.ielts.ui.activity.course.section.CourseSectionActivity;
import com.syriria.ielts.ui.activity.vocab.list.VocabListActivity;
import com.syriria.ielts.ui.activity.vocab.res.VocabResActivity;
import com.syriria.ielts.ui.activity.vocab.section.VocabSectionActivity;
import com.syriria.ielts.ui.activity.vocab.study.VocabStudyActivity;
import com.syriria.ielts.ui.activity.vocab.test.VocabTestListeningActivity;
import com.syriria.ielts.ui.activity.vocab.test.VocabTestReadingActivity;
import com.syriria.ielts.ui.activity.vocab.test.VocabTestWritingActivity;
import com.syriria.ielts.ui.activity.writing.WritingDetailsActivity;
import com.syriria.ielts.ui.activity.writing.section.WritingSectionActivity;
import com.syriria.ielts.ui.fragment.study.course.CourseDramaFragment;
import com.syriria.ielts.ui.fragment.study.vocab.VocabFragment;
import com.syriria.ielts.ui.fragment.study.writing.WritingFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StudyJobTest {

    /**
     * Covers the whole course path twice: the first visit finds no progress and saves a read and a
     * note; the second visit must get both back.
     */
    @Test
    public void courseDramaToSectionToLessonPartAndANoteSaved() throws Exception {
        HomeActivity home = studyTab();
        // CourseDramaFragment.fragment is a static field; HostApplication.onCreate sets it to null
        // for each new Application, so here it holds this test's fragment.
        final RecyclerView dramas = (RecyclerView) CourseDramaFragment.fragment.getView().findViewById(R.id.rv_list);
        // Both checks are needed because BaseQuickAdapter.getItemCount returns 1 while its empty
        // view is shown, so a count above zero alone does not prove that items arrived.
        AppTestSupport.idleUntil(() -> dramas.getAdapter().getItemCount() > 0
                && !((BaseQuickAdapter<?, ?>) dramas.getAdapter()).getData().isEmpty(), 20000);
        Drama drama = (Drama) ((BaseQuickAdapter<?, ?>) dramas.getAdapter()).getData().get(0);
        assertEquals("雅思听力入门", drama.getDramaCnTitle());

        AppTestSupport.row(dramas, 0).findViewById(R.id.cl_drama).performClick();
        Intent toSections = AppTestSupport.nextStarted(home, 5000);
        CourseSectionActivity sections = Robolectric.buildActivity(CourseSectionActivity.class, toSections).setup().get();
        // The toolbar title joins the drama's title with its episode count, here 2, as the section
        // screen builds it from the drama passed in the Intent.
        assertEquals("雅思听力入门共2集",
                ((CollapsingToolbarLayout) sections.findViewById(R.id.collapsing_toolbar)).getTitle().toString());

        // The sections come from the server; a tap on the first opens the level panel, whose
        // middle button opens the lesson part at 中级.
        final RecyclerView list = (RecyclerView) sections.findViewById(R.id.recycler_view);
        AppTestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 20000);
        AppTestSupport.tapRow(list, 0);
        // The panel counts as open once its junior button exists; only then is the middle button
        // looked up on the same dialog.
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_level_junior) != null, 5000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_level_middle).performClick();
        Intent toPart = AppTestSupport.nextStarted(sections, 5000);

        CourseFragmentDetailsActivity part = Robolectric.buildActivity(CourseFragmentDetailsActivity.class, toPart).setup().get();
        final RecyclerView episodes = (RecyclerView) part.findViewById(R.id.recycler_view);
        AppTestSupport.idleUntil(() -> episodes.getAdapter() != null && episodes.getAdapter().getItemCount() > 0, 20000);
        // On opening, the lesson part shows a progress panel; the test waits for its text view
        // before reading it.
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_learn_process) != null, 5000);
        // A new account has no progress yet, so the panel shows the not-started message.
        assertEquals("您还未开始该课程的学习，快去学习吧~", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_learn_process)).getText().toString());
        // The panel is closed before the episode row is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_panel_close).performClick();

        // A tap on an episode plays it, saves the read and fetches its 中级 knowledge point, shown
        // when playback reaches it (the shadow player's position moves by seeking).
        AppTestSupport.tapRow(episodes, 0);
        // The player is read as the first child of the player container, which is where the lesson
        // part puts its VideoView.
        VideoView player = (VideoView) ((ViewGroup) part.findViewById(R.id.rl_videoplayer)).getChildAt(0);
        assertTrue(shadowOf(player).getVideoURIString().endsWith("/files/video/fragment_10111.mp4"));
        // lrcRows is a private field of the activity, read through ReflectionHelpers; the seek
        // below only shows a point once these rows have arrived.
        AppTestSupport.idleUntil(() -> !((List<?>) ReflectionHelpers.getField(part, "lrcRows")).isEmpty(), 20000);
        player.seekTo(1000);
        final TextView point = (TextView) part.findViewById(R.id.tv_knowledge_point);
        AppTestSupport.idleUntil(() -> point.getText().toString().startsWith("on the second floor:"), 5000);
        // ShadowLog collects the app's log calls; the save of the read is only seen through its
        // success message, so the test waits for that line.
        AppTestSupport.idleUntil(() -> ShadowLog.getLogs().stream().anyMatch(l -> "保存片断学习进度成功".equals(l.msg)), 5000);

        part.findViewById(R.id.tv_right_notes).performClick();
        Intent toNote = AppTestSupport.nextStarted(part, 5000);
        CourseSectionNoteActivity note = Robolectric.buildActivity(CourseSectionNoteActivity.class, toNote).setup().get();
        ((EditText) note.findViewById(R.id.et_note_content)).setText("reference books stay in the library");
        note.findViewById(R.id.top_title_right_textview).performClick();
        // Saving the note finishes the note screen once the server has answered, so isFinishing
        // marks the end of the save.
        AppTestSupport.idleUntil(note::isFinishing, 20000);

        // Opening the lesson part again brings the read progress and the saved note back from the server.
        CourseFragmentDetailsActivity again = Robolectric.buildActivity(CourseFragmentDetailsActivity.class, toPart).setup().get();
        // After one saved read the panel counts 1 finished course; the condition reads the text
        // only once the view exists, to wait out the first panel's text.
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_learn_process) != null
                && "您已完成 1 个课程，继续学习吧~".equals(((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_learn_process)).getText().toString()), 20000);
        // The fetched note lands in the app's preference store under course_section_note, and the
        // notes button then passes it on in the courseSectionNote extra.
        AppTestSupport.idleUntil(() -> "reference books stay in the library".equals(
                LFApplication.lfApplication.getsPReinstall().getStringValue("course_section_note")), 20000);
        again.findViewById(R.id.tv_right_notes).performClick();
        assertEquals("reference books stay in the library",
                AppTestSupport.nextStarted(again, 5000).getStringExtra("courseSectionNote"));
    }

    /**
     * Each item is opened until its order screen appears. The price shown is the list fee times
     * the discount: 19.90 × 0.8 = 15.92, 29.90 × 0.5 = 14.95, 9.90 × 0.8 = 7.92.
     */
    @Test
    public void paidCourseSectionVocabularyLevelAndVocabularySectionOrderedAtTheirDiscountedFees() throws Exception {
        HomeActivity home = studyTab();

        // Lesson 2 costs ￥ 19.90 at 80%.
        final RecyclerView dramas = (RecyclerView) CourseDramaFragment.fragment.getView().findViewById(R.id.rv_list);
        AppTestSupport.idleUntil(() -> !((BaseQuickAdapter<?, ?>) dramas.getAdapter()).getData().isEmpty(), 20000);
        AppTestSupport.row(dramas, 0).findViewById(R.id.cl_drama).performClick();
        CourseSectionActivity sections = Robolectric.buildActivity(CourseSectionActivity.class,
                AppTestSupport.nextStarted(home, 5000)).setup().get();
        final RecyclerView list = (RecyclerView) sections.findViewById(R.id.recycler_view);
        // The count must be above 1, since row index 1 is tapped below.
        AppTestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1, 20000);
        AppTestSupport.tapRow(list, 1);
        // payWithAlipay takes the Intent the paid section started and hands back the order view
        // that assertOrder checks.
        assertOrder(AppTestSupport.payWithAlipay(AppTestSupport.nextStarted(sections, 5000)),
                "Lesson 2: Booking a room 英语学习服务", "￥ 15.92");

        // The vocabulary level 进阶 costs ￥ 29.90 at 50%.
        tapVocabLevel(0, 1);
        // Level index 1 of the first vocabulary drama is a paid level, so tapping it starts the
        // order flow from Home instead of opening its sections.
        assertOrder(AppTestSupport.payWithAlipay(AppTestSupport.nextStarted(home, 5000)), "进阶 服务", "￥ 14.95");

        // In the free level 基础, the section Unit 3 costs ￥ 9.90 at 80%.
        tapVocabLevel(0, 0);
        // Level index 0 opens its sections, and the section at row 1 of that list is the paid one.
        VocabSectionActivity units = Robolectric.buildActivity(VocabSectionActivity.class,
                AppTestSupport.nextStarted(home, 5000)).setup().get();
        final RecyclerView unitList = (RecyclerView) units.findViewById(R.id.recycler_view);
        AppTestSupport.idleUntil(() -> unitList.getAdapter() != null && unitList.getAdapter().getItemCount() > 1, 20000);
        AppTestSupport.tapRow(unitList, 1);
        assertOrder(AppTestSupport.payWithAlipay(AppTestSupport.nextStarted(units, 5000)), "Unit 3: Health 服务", "￥ 7.92");
    }

    /** A signed-in user on Home's 学习 tab. */
    private static HomeActivity studyTab() throws Exception {
        // Signing in with a new address each time gives every test a user with no reads, notes or
        // mistakes, which the not-started message and the mistake count rely on.
        AppTestSupport.prepare();
        AppTestSupport.signIn(AppTestSupport.newEmail(), "secret1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Tapping the 学习 menu item is what creates the study fragments whose static fragment
        // fields the tests read.
        home.findViewById(R.id.menu_study).performClick();
        // The 模考 tab asks for its topics with a progress dialog; the tests go on once that and
        // the 学习 tab's first answers are in.
        AppTestSupport.idleUntilAnswered(home);
        return home;
    }

    /** Taps a vocabulary drama of the 学习 tab, then a level of its level panel; returns the level's label. */
    private static String tapVocabLevel(int drama, int level) throws Exception {
        final RecyclerView dramas = (RecyclerView) VocabFragment.fragment.getView().findViewById(R.id.rv_list);
        // Waits until the drama at the given index exists, so row(dramas, drama) has a row to
        // return.
        AppTestSupport.idleUntil(() -> ((BaseQuickAdapter<?, ?>) dramas.getAdapter()).getData().size() > drama, 20000);
        AppTestSupport.row(dramas, drama).findViewById(R.id.cl_drama).performClick();
        // The level panel is a dialog opened through the main looper; idling it makes the panel
        // the latest dialog before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView levels = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        TextView label = (TextView) AppTestSupport.row(levels, level).findViewById(R.id.stv_level);
        label.performClick();
        // The label text is returned so that a caller can check which level sits at that index, as
        // the reading and writing test does.
        return label.getText().toString();
    }

    /**
     * Every order checked here must be unpaid, with the title and price built for the item that
     * was ordered.
     */
    private static void assertOrder(View order, String title, String price) {
        assertEquals(title, ((TextView) order.findViewById(R.id.tv_order_title)).getText().toString());
        assertEquals(price, ((TextView) order.findViewById(R.id.tv_order_price)).getText().toString());
        // 未支付 is the order state text for an unpaid order.
        assertEquals("未支付", ((TextView) order.findViewById(R.id.tv_order_state)).getText().toString());
    }

    /**
     * The listening test is answered wrongly on purpose, so that every word goes to the mistake
     * book; the test then checks that book against the words listed first.
     */
    @Test
    public void vocabularyLevelSectionWordsAndAListeningTestAnswered() throws Exception {
        HomeActivity home = studyTab();
        tapVocabLevel(0, 0);
        Intent toSections = AppTestSupport.nextStarted(home, 5000);
        assertEquals(VocabSectionActivity.class.getName(), toSections.getComponent().getClassName());

        VocabSectionActivity sections = Robolectric.buildActivity(VocabSectionActivity.class, toSections).setup().get();
        final RecyclerView sectionList = (RecyclerView) sections.findViewById(R.id.recycler_view);
        AppTestSupport.idleUntil(() -> sectionList.getAdapter() != null && sectionList.getAdapter().getItemCount() > 0, 20000);
        AppTestSupport.tapRow(sectionList, 0);
        Intent toWords = AppTestSupport.nextStarted(sections, 5000);

        VocabListActivity words = Robolectric.buildActivity(VocabListActivity.class, toWords).setup().get();
        assertEquals("Unit 1: Education", ((TextView) words.findViewById(R.id.top_title_middle_textview)).getText().toString());
        final RecyclerView wordList = (RecyclerView) words.findViewById(R.id.rv_list);
        AppTestSupport.idleUntil(() -> !((BaseQuickAdapter<?, ?>) wordList.getAdapter()).getData().isEmpty(), 20000);
        // The word list is kept as English to Chinese pairs; its size is the expected question
        // count, and its keys are the words the mistake book must hold.
        final Map<String, String> meaning = new HashMap<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) wordList.getAdapter()).getData()) {
            meaning.put(((Vocabulary) o).getWordsEn(), ((Vocabulary) o).getWordsCn());
        }
        words.findViewById(R.id.fab_to_study).performClick();
        Intent toTest = AppTestSupport.nextStarted(words, 5000);

        // The listening test plays each word; this user spells every word wrongly.
        VocabTestListeningActivity test = Robolectric.buildActivity(VocabTestListeningActivity.class, toTest).setup().get();
        final TextView title = (TextView) test.findViewById(R.id.top_title_middle_textview);
        AppTestSupport.idleUntil(() -> title.getText().toString().startsWith("测试1/"), 20000);
        int count = meaning.size();
        // The title shows the question number over the total, for example 测试1/5 for five words.
        assertEquals("测试1/" + count, title.getText().toString());
        for (int q = 0; q < count; q++) {
            EditText spelling = (EditText) test.findViewById(R.id.pv_vocab_cn);
            // Each underscore of the hint becomes x, so the spelling has the hint's length but
            // none of its letters; with a hint of ___ the answer is xxx.
            spelling.setText(spelling.getHint().toString().replace('_', 'x'));
            ((RadioButton) test.findViewById(R.id.rb_a)).setChecked(true);
            test.findViewById(R.id.btn_next).performClick();
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent toResult = AppTestSupport.nextStarted(test, 5000);

        VocabResActivity result = Robolectric.buildActivity(VocabResActivity.class, toResult).setup().get();
        // No answer was correct, so the score is 0.
        assertEquals("0分", ((TextView) result.findViewById(R.id.tv_vocab_score)).getText().toString());
        // Leaving the result saves the wrong words; the mistake book then lists them.
        result.findViewById(R.id.fab_to_over).performClick();
        // Leaving the result sends the wrong words to the server; the mistake book is opened only
        // once that answer has come in.
        AppTestSupport.idleUntilAnswered(result);
        VocabFragment.fragment.getView().findViewById(R.id.rl_mistake_vocab).performClick();
        VocabListActivity mistakes = Robolectric.buildActivity(VocabListActivity.class,
                AppTestSupport.nextStarted(home, 5000)).setup().get();
        final RecyclerView mistakeList = (RecyclerView) mistakes.findViewById(R.id.rv_list);
        // All words were spelled wrongly, so the book must hold exactly as many words as the
        // section had.
        AppTestSupport.idleUntil(() -> ((BaseQuickAdapter<?, ?>) mistakeList.getAdapter()).getData().size() == meaning.size(), 20000);
        for (Object o : ((BaseQuickAdapter<?, ?>) mistakeList.getAdapter()).getData()) {
            assertTrue(meaning.containsKey(((Vocabulary) o).getWordsEn()));
        }

        // The book's study button opens the study cards with its words.
        mistakes.findViewById(R.id.fab_to_study).performClick();
        VocabStudyActivity study = Robolectric.buildActivity(VocabStudyActivity.class,
                AppTestSupport.nextStarted(mistakes, 5000)).setup().get();
        Vocabulary first = (Vocabulary) ((BaseQuickAdapter<?, ?>) mistakeList.getAdapter()).getData().get(0);
        // The first study card shows the Chinese meaning of the book's first word.
        assertEquals(first.getWordsCn(), ((TextView) study.findViewById(R.id.tv_show_vocab)).getText().toString());
    }

    /**
     * Vocabulary dramas 1 and 2 are the reading and writing ones; drama 0, the listening one, is
     * covered by the test above.
     */
    @Test
    public void vocabularyReadingAndWritingTestsOpenFromTheirDramas() throws Exception {
        HomeActivity home = studyTab();
        // The 阅读 drama starts at 初级, the 写作 drama at 中级; the title picks the test.
        String[] firstLevels = {"初级", "中级"};
        // Each entry lines up by index with firstLevels: the reading test for 初级 and the writing
        // test for 中级.
        Class<?>[] tests = {VocabTestReadingActivity.class, VocabTestWritingActivity.class};
        for (int i = 0; i < tests.length; i++) {
            // tapVocabLevel returns the label it tapped, which shows that level index 0 is a
            // different level in each drama.
            assertEquals(firstLevels[i], tapVocabLevel(i + 1, 0));
            VocabSectionActivity sections = Robolectric.buildActivity(VocabSectionActivity.class,
                    AppTestSupport.nextStarted(home, 5000)).setup().get();
            final RecyclerView sectionList = (RecyclerView) sections.findViewById(R.id.recycler_view);
            AppTestSupport.idleUntil(() -> sectionList.getAdapter() != null && sectionList.getAdapter().getItemCount() > 0, 20000);
            AppTestSupport.tapRow(sectionList, 0);
            VocabListActivity words = Robolectric.buildActivity(VocabListActivity.class,
                    AppTestSupport.nextStarted(sections, 5000)).setup().get();
            words.findViewById(R.id.fab_to_study).performClick();
            Intent toTest = AppTestSupport.nextStarted(words, 5000);
            assertEquals(tests[i].getName(), toTest.getComponent().getClassName());
            // The test class is held as Class<?>, so asSubclass turns it into an Activity class
            // that buildActivity accepts.
            final TextView title = (TextView) Robolectric.buildActivity(tests[i].asSubclass(android.app.Activity.class),
                    toTest).setup().get().findViewById(R.id.top_title_middle_textview);
            // The first section of each of these levels has four words, so the title reads 测试1/4.
            AppTestSupport.idleUntil(() -> "测试1/4".equals(title.getText().toString()), 20000);
        }
    }

    @Test
    public void writingTypeToListToDetails() throws Exception {
        HomeActivity home = studyTab();
        // WritingFragment.fragment is static like the other study fragments and is set to null for
        // each new Application.
        final RecyclerView types = (RecyclerView) WritingFragment.fragment.getView().findViewById(R.id.rv_list);
        AppTestSupport.idleUntil(() -> !((BaseQuickAdapter<?, ?>) types.getAdapter()).getData().isEmpty(), 20000);
        AppTestSupport.row(types, 0).findViewById(R.id.cl_drama).performClick();
        Intent toList = AppTestSupport.nextStarted(home, 5000);

        WritingSectionActivity list = Robolectric.buildActivity(WritingSectionActivity.class, toList).setup().get();
        final RecyclerView writings = (RecyclerView) list.findViewById(R.id.recycler_view);
        AppTestSupport.idleUntil(() -> writings.getAdapter().getItemCount() > 0, 20000);
        AppTestSupport.tapRow(writings, 0);
        WritingDetailsActivity details = Robolectric.buildActivity(WritingDetailsActivity.class,
                AppTestSupport.nextStarted(list, 5000)).setup().get();
        assertEquals("Line graph: city population",
                ((TextView) details.findViewById(R.id.top_title_middle_textview)).getText().toString());
        // richText is an XRichText, which extends TextView, so the cast holds and getText gives
        // the essay text.
        assertTrue(((TextView) details.findViewById(R.id.richText)).getText().toString().startsWith("The graph shows"));
    }
}
