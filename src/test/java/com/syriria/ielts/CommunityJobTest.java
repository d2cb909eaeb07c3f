/*
 * Robolectric tests that drive the app's practice and community features through its screens. They
 * cover mock writing topics (download, opening, payment, agency referral, answer upload), reading
 * analyses for sale, speaking shares, speaking topic cards, a full recorded speaking test and
 * study-together entries. Each test starts from homeOnWifi, which prepares the app, reports a
 * connected Wi-Fi network, signs in a new user and builds the home screen. Tabs are reached
 * through the fragments' static fragment fields, further screens are built from the intent
 * AppTestSupport.nextStarted returns, and results go back with receiveResult. Stub server answers
 * are awaited with AppTestSupport.idleUntil, and the helpers talk, tap and idle step the recorded
 * speaking test.
 */
package com.syriria.ielts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import com.syriria.ielts.ui.activity.mockw.MockWResUploadActivity;
import org.robolectric.shadows.ShadowToast;
import java.io.ByteArrayInputStream;
import android.widget.GridView;
import android.net.Uri;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvetix.widgets.wheelview.WheelView;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.db.DBUtil;
import com.syriria.ielts.data.model.MockOShare;
import com.syriria.ielts.data.model.StudyTogether;
import com.syriria.ielts.data.model.MockWArticl;
import com.syriria.ielts.data.model.MockWFile;
import com.syriria.ielts.data.model.MockWTopic;
import com.syriria.ielts.mediadeal.LoadMockData;
import com.syriria.ielts.mediadeal.VoiceRecorder;
import com.syriria.ielts.stubserver.StubServer;
import com.syriria.ielts.ui.activity.HomeActivity;
import com.syriria.ielts.ui.activity.mocko.MockOCompleteActivity;
import com.syriria.ielts.ui.activity.mocko.MockORecordPartAllActivity;
import com.syriria.ielts.ui.activity.mocko.SquareActivity;
import com.syriria.ielts.ui.activity.mocko.SquareDetailsActivity;
import com.syriria.ielts.ui.activity.mocko.MockOShareAddActivity;
import com.syriria.ielts.ui.activity.mocko.MockOShareDetailsActivity;
import com.syriria.ielts.ui.activity.mocko.MockOTopicCards;
import com.syriria.ielts.ui.activity.mocko.MockOTopicListActivity;
import com.syriria.ielts.ui.activity.mocko.SelectTestCenterActivity;
import com.syriria.ielts.ui.activity.mockw.MockWAnswerDetailsActivity;
import com.syriria.ielts.ui.activity.mockw.MockWAnswerListActivity;
import com.syriria.ielts.ui.activity.mockw.MockWAnswerReadAnalyseActivity;
import com.syriria.ielts.ui.activity.mockw.MockWInstructionsActivity;
import com.syriria.ielts.ui.activity.mockw.article.MockWArticleListActivity;
import com.syriria.ielts.ui.activity.other.photo.BasePhotoPreviewActivity;
import com.syriria.ielts.ui.activity.other.pay.PayActivity;
import com.syriria.ielts.ui.activity.studyabroad.StudyAbroadModifyActivity;
import com.syriria.ielts.ui.activity.studyabroad.StudyAbroadAddActivity;
import com.syriria.ielts.ui.activity.studyabroad.StudyAbroadSearchActivity;
import com.syriria.ielts.ui.activity.user.refer.ReferAgencyActivity;
import com.syriria.ielts.ui.fragment.mock.MockOFragment;
import com.syriria.ielts.ui.fragment.mock.MockWFragment;
import com.syriria.ielts.ui.fragment.my.MyFragment;
import com.syriria.ielts.ui.fragment.share.MockOShareFragment;
import com.syriria.ielts.ui.fragment.studytogether.StudyTogetherFragment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CommunityJobTest {

    @Test
    public void mockWritingTopicDownloadedAndOpened() throws Exception {
        HomeActivity home = homeOnWifi();
        ListView topics = mockWTopics();
        // Row 0 is the free topic; downloadTopic taps its download button and returns once the zip
        // file exists.
        MockWTopic free = downloadTopic(topics, 0);
        assertEquals("Test 1", free.getMwTopicName());

        // Opening the downloaded free topic unzips it and starts the instructions.
        topics.performItemClick(topics.getAdapter().getView(0, null, topics), 0, 0);
        Intent started = AppTestSupport.nextStarted(home, 20000);
        assertEquals(MockWInstructionsActivity.class.getName(), started.getComponent().getClassName());
        // The zip unpacks into a folder named by the topic id in the same save path; the wait ends
        // when that folder holds a file.
        final File unzipped = new File(free.getMwTopicSavePath(), String.valueOf(free.getMwTopicId()));
        AppTestSupport.idleUntil(() -> unzipped.list() != null && unzipped.list().length > 0, 20000);

        // Start plays the instructions clip after clip, a second apart, and the screen keeps answering in between.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        final MockWInstructionsActivity instructions = Robolectric.buildActivity(MockWInstructionsActivity.class,
                started).setup().get();
        // The screen loads its clip list in the background; the private field mockWFiles is read
        // by reflection to see when it is there.
        AppTestSupport.idleUntil(() -> ReflectionHelpers.getField(instructions, "mockWFiles") != null, 20000);
        // The same clip list is loaded here so that each caption can be compared with its clip's
        // text.
        final List<MockWFile> clips = LoadMockData.getInstructionList(instructions);
        final TextView caption = (TextView) instructions.findViewById(R.id.text_instruct);
        instructions.findViewById(R.id.tv_instruct_next).performClick();
        AppTestSupport.idleUntil(() -> clips.get(0).getText().equals(caption.getText().toString()), 5000);
        // Wall time is measured around one second of looper time. If the gap between clips were a
        // sleep on the main thread, this idle would take about a real second and the assertion
        // would fail.
        long before = System.nanoTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue("the pause between clips holds the main thread", System.nanoTime() - before < 1000000000L);
        // After the first clip's 1000 ms the caption is blank during the gap, and the second
        // clip's text follows.
        assertEquals("", caption.getText().toString());
        AppTestSupport.idleUntil(() -> clips.get(1).getText().equals(caption.getText().toString()), 5000);
    }

    @Test
    public void payingForAPaidTopicLeavesAnUnpaidOrderAndTheTopicLocked() throws Exception {
        HomeActivity home = homeOnWifi();
        ListView topics = mockWTopics();
        // Row 1 is a paid topic; it is downloaded before it is opened.
        MockWTopic paid = downloadTopic(topics, 1);
        topics.performItemClick(topics.getAdapter().getView(1, null, topics), 1, 1);
        Intent toPay = AppTestSupport.nextStarted(home, 20000);
        assertEquals(PayActivity.class.getName(), toPay.getComponent().getClassName());

        // The user has the Alipay app; paying takes an order number, sends the order and is refused.
        View order = AppTestSupport.payWithAlipay(toPay);
        // payWithAlipay returns the order's row view, titled with the topic's name and marked
        // unpaid.
        assertEquals(paid.getMwTopicName(), ((TextView) order.findViewById(R.id.tv_order_title)).getText().toString());
        assertEquals("未支付", ((TextView) order.findViewById(R.id.tv_order_state)).getText().toString());

        // The topic is still not bought: opening it asks for payment again.
        topics.performItemClick(topics.getAdapter().getView(1, null, topics), 1, 1);
        assertEquals(PayActivity.class.getName(), AppTestSupport.nextStarted(home, 20000).getComponent().getClassName());
    }

    @Test
    public void agencyTopicSendsAUserWhoIsNoAgencyToTheAgencyReferral() throws Exception {
        HomeActivity home = homeOnWifi();
        final ListView topics = mockWTopics();
        // mockWTopics waits for only two rows, but this topic is the third (index 2), so a third
        // row is awaited too.
        AppTestSupport.idleUntil(() -> topics.getAdapter().getCount() > 2, 20000);
        topics.performItemClick(topics.getAdapter().getView(2, null, topics), 2, 2);
        ReferAgencyActivity refer = Robolectric.buildActivity(ReferAgencyActivity.class,
                AppTestSupport.nextStarted(home, 5000)).setup().get();
        // Fields and texts are parallel arrays, set in order: name, city, contact and phone.
        int[] fields = {R.id.tiet_agency_name, R.id.tiet_agency_city, R.id.tiet_agency_contact, R.id.tiet_agency_phone};
        String[] texts = {"Bright Future Education", "上海市", "Ms Wang", "13800138000"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) refer.findViewById(fields[i])).setText(texts[i]);
        }
        refer.findViewById(R.id.top_title_right_textview).performClick();
        // The form finishes once it has been sent.
        AppTestSupport.idleUntil(refer::isFinishing, 20000);
    }

    @Test
    public void paidReadingAnalysisStaysLockedUntilBought() throws Exception {
        HomeActivity home = homeOnWifi();
        MockWFragment.fragment.getView().findViewById(R.id.tv_go_answer).performClick();
        MockWAnswerListActivity answers = Robolectric.buildActivity(MockWAnswerListActivity.class,
                AppTestSupport.nextStarted(home, 5000)).setup().get();
        final ListView list = (ListView) answers.findViewById(R.id.listview_answer);
        AppTestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1, 20000);
        // Row 1 is Test 2; tapping its name opens the answer details.
        list.getAdapter().getView(1, null, list).findViewById(R.id.stv_answer_name).performClick();
        MockWAnswerDetailsActivity details = Robolectric.buildActivity(MockWAnswerDetailsActivity.class,
                AppTestSupport.nextStarted(answers, 5000)).setup().get();

        // Test 2's analysis is for sale: its button buys (the payment is refused) until the purchase is made.
        final TextView analysis = (TextView) details.findViewById(R.id.top_title_right_textview);
        // The title bar's right text reads 购买解析 while the analysis is not bought.
        AppTestSupport.idleUntil(() -> "购买解析".equals(analysis.getText().toString()), 20000);
        analysis.performClick();
        Intent toPay = AppTestSupport.nextStarted(details, 20000);
        assertEquals(PayActivity.class.getName(), toPay.getComponent().getClassName());
        // The purchase is recorded straight on the stub server for this user and item 2, while the
        // pay screen returns RESULT_CANCELED. After the return the details screen shows 查看解析, so
        // it must have asked the server again.
        StubServer.grantPurchase(LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId(), 2);
        shadowOf(details).receiveResult(toPay, android.app.Activity.RESULT_CANCELED, null);
        AppTestSupport.idleUntil(() -> "查看解析".equals(analysis.getText().toString()), 20000);
        idle(1000);
        analysis.performClick();
        // Once bought, the same button opens the analysis instead of payment.
        assertEquals(MockWAnswerReadAnalyseActivity.class.getName(),
                AppTestSupport.nextStarted(details, 5000).getComponent().getClassName());
    }

    @Test
    public void writtenAnswerPhotoUploadedAndListedUnderMyArticles() throws Exception {
        HomeActivity home = homeOnWifi();
        // The first writing topic is taken from the list's adapter item without opening it.
        MockWTopic topic = ((com.syriria.ielts.network.httpdownload.module.DownloadModule)
                mockWTopics().getAdapter().getItem(0)).getMockWTopic();
        MockWResUploadActivity upload = Robolectric.buildActivity(MockWResUploadActivity.class,
                new Intent().putExtra("mockWTopic", topic)).setup().get();
        GridView pictures = (GridView) upload.findViewById(R.id.gd_mockw_pic);
        // Tapping the first grid cell opens a dialog of picture sources; its second item (index 1)
        // starts a picker, and the picker's answer is a content uri.
        pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
        ListView sources = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        sources.performItemClick(sources.getAdapter().getView(1, null, sources), 1, 1);
        Intent pick = AppTestSupport.nextStarted(upload, 5000);

        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Three bytes are registered for that uri, so the app can read it through the content
        // resolver.
        shadowOf(upload.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(upload).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(photo));
        upload.findViewById(R.id.tv_start_upload).performClick();
        AppTestSupport.idleUntil(upload::isFinishing, 20000);
        // The upload ends with this toast and the screen finishing.
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());

        // 我的 → 笔试作文 lists the topic's answer sheet; a tap downloads its pictures, the next shows them.
        home.findViewById(R.id.menu_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // stv_my_article on the account tab opens the list of one's own answer sheets.
        MyFragment.fragment.getView().findViewById(R.id.stv_my_article).performClick();
        MockWArticleListActivity articles = Robolectric.buildActivity(MockWArticleListActivity.class,
                AppTestSupport.nextStarted(home, 5000)).setup().get();
        final RecyclerView sheets = (RecyclerView) articles.findViewById(R.id.rv_list);
        AppTestSupport.idleUntil(() -> !((BaseQuickAdapter<?, ?>) sheets.getAdapter()).getData().isEmpty(), 20000);
        View sheet = AppTestSupport.row(sheets, 0);
        assertEquals("Test 1", ((TextView) sheet.findViewById(R.id.text_article_title)).getText().toString());
        sheet.findViewById(R.id.rl_item_article).performClick();
        // The sheet's pictures are unpacked into a folder named by its mwRecordId; one uploaded
        // picture gives exactly one file.
        final File unpacked = new File(LFApplication.lfApplication.getFileManager().getExternalMockwMyRecord(),
                "" + ((MockWArticl) ((BaseQuickAdapter<?, ?>) sheets.getAdapter()).getData().get(0)).getMwRecordId());
        AppTestSupport.idleUntil(() -> unpacked.list() != null && unpacked.list().length == 1, 20000);
        // A second tap on the same row, now downloaded, opens the photo preview.
        sheet.findViewById(R.id.rl_item_article).performClick();
        assertEquals(BasePhotoPreviewActivity.class.getName(),
                AppTestSupport.nextStarted(articles, 5000).getComponent().getClassName());
    }

    @Test
    public void oralShareAddedSeenCommentedAndLiked() throws Exception {
        HomeActivity home = homeOnWifi();
        home.findViewById(R.id.menu_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.idleUntilAnswered(home);
        // The share tab's add button opens the form for a new share.
        MockOShareFragment.fragment.getView().findViewById(R.id.fabbutton_share_add).performClick();
        MockOShareAddActivity add = Robolectric.buildActivity(MockOShareAddActivity.class,
                AppTestSupport.nextStarted(home, 5000)).setup().get();

        // The test centre comes from its picker screen.
        add.findViewById(R.id.text_examination_site).performClick();
        Intent toPicker = AppTestSupport.nextStarted(add, 5000);
        SelectTestCenterActivity picker = Robolectric.buildActivity(SelectTestCenterActivity.class, toPicker).setup().get();
        final ListView centres = (ListView) picker.findViewById(R.id.lv_test_center);
        AppTestSupport.idleUntil(() -> centres.getAdapter().getCount() > 0, 20000);
        centres.performItemClick(centres.getAdapter().getView(0, null, centres), 0, 0);
        // The picker's result carries the chosen centre back to the form.
        shadowOf(add).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        ((EditText) add.findViewById(R.id.edit_room_num)).setText("12");
        ViewPager parts = (ViewPager) add.findViewById(R.id.viewpage);
        int[] edits = {R.id.edit_part_one, R.id.edit_part_two, R.id.edit_part_three};
        String[] texts = {"Work or study, and my hometown.", "A book I read twice.", "Reading habits of children."};
        // ViewPager builds only pages near the current one, so each page is made current and the
        // looper run before its field is looked up. The three passes fill parts one to three.
        for (int i = 0; i < 3; i++) {
            parts.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) add.findViewById(edits[i])).setText(texts[i]);
        }
        add.findViewById(R.id.top_title_right_textview).performClick();
        AppTestSupport.idleUntil(add::isFinishing, 20000);

        // The share list refreshes and shows the new share first.
        final RecyclerView shares = (RecyclerView) MockOShareFragment.fragment.getView().findViewById(R.id.rv_list);
        // The new share counts as first once the first row's Part 1 text matches the one typed.
        AppTestSupport.idleUntil(() -> {
            List<?> data = ((BaseQuickAdapter<?, ?>) shares.getAdapter()).getData();
            return !data.isEmpty() && texts[0].equals(((MockOShare) data.get(0)).getPartOneContent());
        }, 20000);
        MockOShare mine = (MockOShare) ((BaseQuickAdapter<?, ?>) shares.getAdapter()).getData().get(0);
        // The room number typed as text comes back as the number 12.
        assertEquals(12, mine.getRoomNum());

        AppTestSupport.row(shares, 0).performClick();
        MockOShareDetailsActivity details = Robolectric.buildActivity(MockOShareDetailsActivity.class,
                AppTestSupport.nextStarted(home, 5000)).setup().get();
        final TextView likes = (TextView) details.findViewById(R.id.text_share_good);
        final TextView comments = (TextView) details.findViewById(R.id.text_share_punlun_num);
        AppTestSupport.idleUntilAnswered(details);
        // A new share starts with no likes; one tap raises the count to 1 and changes the label.
        assertEquals("0", likes.getText().toString());
        details.findViewById(R.id.linear_to_like).performClick();
        AppTestSupport.idleUntil(() -> "1".equals(likes.getText().toString()), 20000);
        assertEquals("已点赞", ((TextView) details.findViewById(R.id.text_to_like)).getText().toString());

        details.findViewById(R.id.linear_to_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The comment box is a popup window; the latest popup's content holds the input and the
        // send button.
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) panel.findViewById(R.id.et_sendmessage)).setText("Thanks, very useful!");
        panel.findViewById(R.id.btn_send).performClick();
        final ListView commentList = (ListView) details.findViewById(R.id.listview_share_comments);
        // Both the count label and the list must show the one comment.
        AppTestSupport.idleUntil(() -> "1".equals(comments.getText().toString())
                && commentList.getAdapter() != null && commentList.getAdapter().getCount() == 1, 20000);
    }

    @Test
    public void mockSpeakingTopicListToTheTopicsQuestionCards() throws Exception {
        HomeActivity home = homeOnWifi();
        // cv_mocko_quick opens the speaking topic list.
        MockOFragment.fragment.getView().findViewById(R.id.cv_mocko_quick).performClick();
        MockOTopicListActivity topicList = Robolectric.buildActivity(MockOTopicListActivity.class,
                AppTestSupport.nextStarted(home, 5000)).setup().get();
        final RecyclerView topics = (RecyclerView) topicList.findViewById(R.id.rv_list);
        AppTestSupport.idleUntil(() -> !((BaseQuickAdapter<?, ?>) topics.getAdapter()).getData().isEmpty(), 20000);
        TextView first = (TextView) AppTestSupport.row(topics, 0).findViewById(R.id.tv_mo_topic_name);
        assertEquals("Hometown", first.getText().toString());
        first.performClick();

        MockOTopicCards cards = Robolectric.buildActivity(MockOTopicCards.class,
                AppTestSupport.nextStarted(topicList, 5000)).setup().get();
        assertEquals("Hometown", ((TextView) cards.findViewById(R.id.top_title_middle_textview)).getText().toString());
        final ViewPager pager = (ViewPager) cards.findViewById(R.id.viewPager);
        // The cards load after the screen opens; the wait ends when a page with a question view
        // exists.
        AppTestSupport.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0
                && pager.findViewById(R.id.tv_mocko_question) != null, 20000);
        assertEquals("Where is your hometown? What do you like most about it?",
                ((TextView) pager.findViewById(R.id.tv_mocko_question)).getText().toString());
    }

    @Test
    @Config(instrumentedPackages = "com.syriria.ielts.mediadeal") // the recorder times takes by the test's clock
    public void fullSpeakingTestUploadedShownOnTheSquareAndScoredHalfABand() throws Exception {
        HomeActivity home = homeOnWifi();
        // Each prompt lasts a second; frames run only as the clock is moved on (the screen animates without end).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // With the choreographer paused, frames run only when the test moves the clock.
        ShadowChoreographer.setPaused(true);
        // External storage is reported mounted so that recordings can be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MockOFragment.fragment.getView().findViewById(R.id.cv_mocko_ks).performClick();
        MockORecordPartAllActivity test = Robolectric.buildActivity(MockORecordPartAllActivity.class,
                AppTestSupport.nextStarted(home, 60000)).setup().get();
        ViewGroup screen = (ViewGroup) test.findViewById(R.id.relative_srceen);
        // The play control is found as the last child of the screen layout, not by id.
        View play = screen.getChildAt(screen.getChildCount() - 1);
        View record = test.findViewById(R.id.btn_start_record);

        // Part 1's introduction leads into its first question; each question is played, then answered.
        idle(3000);
        // The first take answers Part 1's first question.
        tap(record);
        talk(test, 15);
        // step numbers the prompts, and the jumps below skip some numbers. Traced: 3 to 9 are
        // questions, 10 is Part 2 and jumps so 13 follows, 15 becomes 16 so 17 follows, then 18.
        // That makes twelve answered questions in the loop plus the Part 2 talk.
        for (int step = 3; step <= 18; step++) {
            tap(test.findViewById(R.id.btn_play_next));
            if (step == 10) {
                // Part 2: the cue card plays during a minute to prepare (a real minute: the screen's own
                // timer); then the talk records by itself.
                AppTestSupport.idleUntil(() -> VoiceRecorder.isRecording, 90000);
                // The Part 2 talk lasts 70 seconds of clock time.
                talk(test, 70);
                // Set to 12 so that the loop's increment continues at 13.
                step = 12;
            } else {
                // Each question is played and given three seconds of looper time before its answer
                // is recorded.
                tap(play);
                idle(3000);
                // Part 3's introduction leads into its first question.
                step = step == 15 ? 16 : step;
                tap(record);
                talk(test, 15);
            }
        }
        tap(test.findViewById(R.id.text_submit));
        idle(1000);
        // Submitting asks for confirmation in a dialog; its confirm button leads to the completion
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit_ensure).performClick();
        MockOCompleteActivity done = Robolectric.buildActivity(MockOCompleteActivity.class,
                AppTestSupport.nextStarted(test, 20000)).setup().get();

        // The square lists the upload first; its details play it back and take a score of 8.5.
        done.findViewById(R.id.btn_to_square).performClick();
        SquareActivity square = Robolectric.buildActivity(SquareActivity.class,
                AppTestSupport.nextStarted(done, 5000)).setup().get();
        final RecyclerView exams = (RecyclerView) square.findViewById(R.id.rv_list);
        // The square lists the new upload first, under the user's nickname Lily.
        AppTestSupport.idleUntil(() -> !((BaseQuickAdapter<?, ?>) exams.getAdapter()).getData().isEmpty(), 20000);
        View mine = AppTestSupport.row(exams, 0);
        assertEquals("Lily", ((TextView) mine.findViewById(R.id.text_user_name)).getText().toString());
        mine.findViewById(R.id.ll_item_squre).performClick();
        SquareDetailsActivity details = Robolectric.buildActivity(SquareDetailsActivity.class,
                AppTestSupport.nextStarted(square, 5000)).setup().get();
        final ListView recordings = (ListView) details.findViewById(R.id.listview_recording);
        AppTestSupport.idleUntil(() -> recordings.getAdapter() != null && recordings.getAdapter().getCount() > 0, 20000);
        // The upload holds each question beside its take, Part 1's home and work-or-study ones too.
        int answers = 0;
        // Summing view types counts the take rows only if takes have type 1 and questions type 0.
        // The expected 14 equals the takes recorded above: one before the loop, twelve in it and
        // the Part 2 talk. With their 14 questions that makes 28 rows.
        for (int i = 0; i < recordings.getAdapter().getCount(); i++) {
            answers += recordings.getAdapter().getItemViewType(i);
        }
        assertEquals(14, answers);
        assertEquals(28, recordings.getAdapter().getCount());
        AppTestSupport.idleUntilAnswered(details);
        details.findViewById(R.id.linear_to_score).performClick();
        // The score dialog's 8.5 button sets the score, which shows as 得分：8.5 once the server has
        // answered.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_score_8_half).performClick();
        final TextView score = (TextView) details.findViewById(R.id.text_user_score);
        AppTestSupport.idleUntil(() -> "得分：8.5".equals(score.getText().toString()), 20000);
    }

    /** The microphone hears the user for some seconds into the take that is recording; then the take is stopped. */
    private static void talk(android.app.Activity test, int seconds) throws Exception {
        // The current take's file gets three bytes, and the clock moves on by the answer's seconds
        // so the take lasts that long; the record button then stops it.
        // VoiceRecorder.currentVoiceRecorderListener must belong to a take that has already
        // started.
        Files.write(new File(VoiceRecorder.currentVoiceRecorderListener.voiceFilePath).toPath(), new byte[]{1, 2, 3});
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
        tap(test.findViewById(R.id.btn_start_record));
        idle(1000);
    }

    /** A tap on a control the user can tap (enabled and shown). */
    private static void tap(View v) {
        // Fails if the control is disabled, or if it or a parent is hidden.
        assertTrue(v.isEnabled() && v.isShown());
        v.performClick();
    }

    /**
     * Runs the screen for a while, a tenth of a second at a time (a prompt started within one long
     * idle does not finish in it).
     */
    private static void idle(long millis) {
        // For example 3000 ms runs 30 steps of 100 ms; an amount that is not a multiple of 100
        // rounds up, so 150 runs 200 ms.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void studyTogetherEntryAddedListedAndModified() throws Exception {
        HomeActivity home = homeOnWifi();
        home.findViewById(R.id.menu_together).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView entries = (RecyclerView) StudyTogetherFragment.fragment.getView().findViewById(R.id.rv_list);
        final BaseQuickAdapter<?, ?> shown = (BaseQuickAdapter<?, ?>) entries.getAdapter();
        // The tab first lists the server's sample entries.
        AppTestSupport.idleUntil(() -> !shown.getData().isEmpty(), 20000);
        // 我的发布 of a user with no entry: the sample entries go, the empty view shows.
        togetherMenu(1);
        // No data and one item: the adapter's single item is its empty view.
        AppTestSupport.idleUntil(() -> shown.getData().isEmpty() && shown.getItemCount() == 1, 20000);

        StudyTogetherFragment.fragment.getView().findViewById(R.id.fabbutton_share_add).performClick();
        // The server checks the user has no entry yet, then the add screen opens.
        StudyAbroadAddActivity add = Robolectric.buildActivity(StudyAbroadAddActivity.class,
                AppTestSupport.nextStarted(home, 20000)).setup().get();

        // Each choice comes back from its list screen, which reads the seeded region tables.
        Context app = RuntimeEnvironment.getApplication();
        // Each row is answered with a value from DBUtil's seeded tables, under the extra key that
        // row's screen returns; the discipline is plain text.
        choose(add, R.id.rl_to_foreign, "toForeign", DBUtil.findForeigns(app).get(0));
        choose(add, R.id.rl_to_college, "toCollege", DBUtil.findColleges(app, 901).get(0));
        choose(add, R.id.rl_discipline, "modity_content", "Economics");
        choose(add, R.id.rl_departure_city, "departureCity", DBUtil.findCitys(app, 31).get(0));
        choose(add, R.id.rl_from_city, "fromCity", DBUtil.findCitys(app, 11).get(0));
        choose(add, R.id.rl_from_college, "fromCollege", DBUtil.findColleges(app, 1101).get(0));
        // The departure date dialog is accepted as it opens.
        add.findViewById(R.id.rl_departure_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // The country picked first shows as 英国.
        assertEquals("英国", ((TextView) add.findViewById(R.id.tv_to_foreign)).getText().toString());

        add.findViewById(R.id.top_title_right_textview).performClick();
        AppTestSupport.idleUntil(add::isFinishing, 20000);
        final int me = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId();
        // The new entry is listed once one belonging to this user with discipline Economics
        // appears, whatever its date.
        AppTestSupport.idleUntil(() -> ownEntryDeparts(shown, me, null), 20000);
        assertPickedNames(AppTestSupport.row(entries, 0));

        // One's own entry opens the modify screen; a later departure date picked there is sent.
        AppTestSupport.row(entries, 0).findViewById(R.id.layout_view).performClick();
        StudyAbroadModifyActivity modify = Robolectric.buildActivity(StudyAbroadModifyActivity.class,
                AppTestSupport.nextStarted(home, 5000)).setup().get();
        // The modify screen shows the same place names as the list row.
        assertPickedNames(modify.getWindow().getDecorView());
        modify.findViewById(R.id.rl_departure_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WheelView year = (WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.year);
        // Moving the year wheel on by one place picks a later date than the one first saved.
        year.setCurrentItem(year.getCurrentItem() + 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // The date is read as shown, before saving, so it can be matched against the server's
        // answer.
        final String picked = ((TextView) modify.findViewById(R.id.tv_departure_time)).getText().toString();
        modify.findViewById(R.id.top_title_right_textview).performClick();
        // The entry counts as modified once it departs on exactly that date.
        AppTestSupport.idleUntil(() -> ownEntryDeparts(shown, me, picked), 20000);
    }

    /** The names of the places picked above, as the server names their codes. */
    private static void assertPickedNames(View shown) {
        // Fields and names are parallel arrays in pick order; trim drops spaces around the shown
        // text.
        int[] fields = {R.id.tv_to_foreign, R.id.tv_to_college, R.id.tv_departure_city, R.id.tv_from_city, R.id.tv_from_college};
        String[] names = {"英国", "University of Oxford", "上海市", "北京市", "北京大学"};
        for (int i = 0; i < fields.length; i++) {
            assertEquals(names[i], ((TextView) shown.findViewById(fields[i])).getText().toString().trim());
        }
    }

    @Test
    public void studyTogetherSearchForTheUnitedKingdomFindsTheSampleEntry() throws Exception {
        HomeActivity home = homeOnWifi();
        home.findViewById(R.id.menu_together).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Menu item 3 opens the search screen.
        togetherMenu(3);
        StudyAbroadSearchActivity search = Robolectric.buildActivity(StudyAbroadSearchActivity.class,
                AppTestSupport.nextStarted(home, 5000)).setup().get();
        // The country wheel opens at its first country.
        search.findViewById(R.id.rl_study_abroad_country).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is accepted as it opens, at its first country.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals("英国", ((TextView) search.findViewById(R.id.tv_study_abroad_country)).getText().toString());
        search.findViewById(R.id.btn_search).performClick();
        final BaseQuickAdapter<?, ?> found = (BaseQuickAdapter<?, ?>) ((RecyclerView) search.findViewById(R.id.rv_list)).getAdapter();
        AppTestSupport.idleUntil(() -> !found.getData().isEmpty(), 20000);
        StudyTogether sample = (StudyTogether) found.getData().get(0);
        // Name, country and college are joined with single spaces and compared in one check.
        assertEquals("Sample Learner 英国 University of Cambridge", sample.getUserName() + " "
                + sample.getToForeignName() + " " + sample.getToCollegeName());
    }

    /** Taps an item of the study-together tab's top-right menu (0 全部, 1 我的发布, 2 我的关注, 3 筛选条件). */
    private static void togetherMenu(int item) {
        // The menu is a popup whose content's children are the items in the order above, so item
        // is a child index.
        StudyTogetherFragment.fragment.getView().findViewById(R.id.top_title_right_textview).performClick();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .getChildAt(item).performClick();
    }

    /** Whether the list holds the user's Economics entry (departing on the date, when one is given). */
    private static boolean ownEntryDeparts(BaseQuickAdapter<?, ?> list, int userId, String date) {
        // A null date accepts any departure date, which is how the entry is found after adding; a
        // given date needs an exact string match.
        for (Object o : list.getData()) {
            StudyTogether entry = (StudyTogether) o;
            if (entry.getUserId() == userId && "Economics".equals(entry.getDiscipline())
                    && (date == null || date.equals(entry.getDepartureTime()))) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ helpers

    /** A signed-in user on the home screen, on a Wi-Fi connection. */
    private static HomeActivity homeOnWifi() throws Exception {
        // prepare runs first, before the network and the sign-in are set up.
        AppTestSupport.prepare();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is reported as connected, of type TYPE_WIFI.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppTestSupport.signIn(AppTestSupport.newEmail(), "secret1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idling lets the home screen's fragments attach and start their first requests.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The mock writing list on the home screen's mock tab, once the server has answered. */
    private static ListView mockWTopics() throws Exception {
        final ListView topics = (ListView) MockWFragment.fragment.getView().findViewById(R.id.listview_mockw);
        // At least two rows are awaited, so rows 0 and 1 can be used.
        AppTestSupport.idleUntil(() -> topics.getAdapter() != null && topics.getAdapter().getCount() > 1, 20000);
        return topics;
    }

    /** Taps the download button of a topic row and waits for the zip. */
    private static MockWTopic downloadTopic(ListView topics, int position) throws Exception {
        // A fresh row view is made for the position; its download button starts the download.
        View row = topics.getAdapter().getView(position, null, topics);
        row.findViewById(R.id.btn_download).performClick();
        MockWTopic topic = ((com.syriria.ielts.network.httpdownload.module.DownloadModule)
                topics.getAdapter().getItem(position)).getMockWTopic();
        // The download lands in the topic's save path, named by the topic id with .zip.
        final File zip = new File(topic.getMwTopicSavePath(), topic.getMwTopicId() + ".zip");
        AppTestSupport.idleUntil(zip::exists, 20000);
        return topic;
    }

    /** Taps a row of the add screen and hands back what its list screen returns. */
    private static void choose(StudyAbroadAddActivity add, int row, String key, java.io.Serializable value)
            throws Exception {
        add.findViewById(row).performClick();
        Intent started = AppTestSupport.nextStarted(add, 5000);
        // The add screen receives RESULT_OK with the one extra it reads for that row, as if the
        // list screen had returned it.
        shadowOf(add).receiveResult(started, android.app.Activity.RESULT_OK, new Intent().putExtra(key, value));
    }
}
