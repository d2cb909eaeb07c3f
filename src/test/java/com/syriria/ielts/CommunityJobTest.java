package com.syriria.ielts;

import static org.junit.Assert.assertEquals;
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
import com.syriria.ielts.data.model.MockWTopic;
import com.syriria.ielts.ui.activity.HomeActivity;
import com.syriria.ielts.ui.activity.mocko.MockOShareAddActivity;
import com.syriria.ielts.ui.activity.mocko.MockOShareDetailsActivity;
import com.syriria.ielts.ui.activity.mocko.MockOTopicCards;
import com.syriria.ielts.ui.activity.mocko.MockOTopicListActivity;
import com.syriria.ielts.ui.activity.mocko.SelectTestCenterActivity;
import com.syriria.ielts.ui.activity.mockw.MockWInstructionsActivity;
import com.syriria.ielts.ui.activity.other.pay.PayActivity;
import com.syriria.ielts.ui.activity.studyabroad.StudyAbroadModifyActivity;
import com.syriria.ielts.ui.activity.studyabroad.StudyAbroadAddActivity;
import com.syriria.ielts.ui.fragment.mock.MockOFragment;
import com.syriria.ielts.ui.fragment.mock.MockWFragment;
import com.syriria.ielts.ui.fragment.share.MockOShareFragment;
import com.syriria.ielts.ui.fragment.studytogether.StudyTogetherFragment;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class CommunityJobTest {

    @Test
    public void mockWritingTopicDownloadedAndOpened() throws Exception {
        HomeActivity home = homeOnWifi();
        ListView topics = mockWTopics();
        MockWTopic free = downloadTopic(topics, 0);
        assertEquals("Test 1", free.getMwTopicName());

        // Opening the downloaded free topic unzips it and starts the instructions.
        topics.performItemClick(topics.getAdapter().getView(0, null, topics), 0, 0);
        Intent started = AppTestSupport.nextStarted(home, 20000);
        assertEquals(MockWInstructionsActivity.class.getName(), started.getComponent().getClassName());
        final File unzipped = new File(free.getMwTopicSavePath(), String.valueOf(free.getMwTopicId()));
        AppTestSupport.idleUntil(() -> unzipped.list() != null && unzipped.list().length > 0, 20000);
    }

    @Test
    public void payingForAPaidTopicLeavesAnUnpaidOrderAndTheTopicLocked() throws Exception {
        HomeActivity home = homeOnWifi();
        ListView topics = mockWTopics();
        MockWTopic paid = downloadTopic(topics, 1);
        topics.performItemClick(topics.getAdapter().getView(1, null, topics), 1, 1);
        Intent toPay = AppTestSupport.nextStarted(home, 20000);
        assertEquals(PayActivity.class.getName(), toPay.getComponent().getClassName());

        // The user has the Alipay app; paying takes an order number, sends the order and is refused.
        View order = AppTestSupport.payWithAlipay(toPay);
        assertEquals(paid.getMwTopicName(), ((TextView) order.findViewById(R.id.tv_order_title)).getText().toString());
        assertEquals("未支付", ((TextView) order.findViewById(R.id.tv_order_state)).getText().toString());

        // The topic is still not bought: opening it asks for payment again.
        topics.performItemClick(topics.getAdapter().getView(1, null, topics), 1, 1);
        assertEquals(PayActivity.class.getName(), AppTestSupport.nextStarted(home, 20000).getComponent().getClassName());
    }

    @Test
    public void writtenAnswerPhotoPickedAndUploaded() throws Exception {
        homeOnWifi();
        MockWTopic topic = ((com.syriria.ielts.network.httpdownload.module.DownloadModule)
                mockWTopics().getAdapter().getItem(0)).getMockWTopic();
        MockWResUploadActivity upload = Robolectric.buildActivity(MockWResUploadActivity.class,
                new Intent().putExtra("mockWTopic", topic)).setup().get();
        GridView pictures = (GridView) upload.findViewById(R.id.gd_mockw_pic);
        pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
        ListView sources = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        sources.performItemClick(sources.getAdapter().getView(1, null, sources), 1, 1);
        Intent pick = AppTestSupport.nextStarted(upload, 5000);

        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(upload.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(upload).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(photo));
        upload.findViewById(R.id.tv_start_upload).performClick();
        AppTestSupport.idleUntil(upload::isFinishing, 20000);
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oralShareAddedSeenCommentedAndLiked() throws Exception {
        HomeActivity home = homeOnWifi();
        home.findViewById(R.id.menu_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
        shadowOf(add).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        ((EditText) add.findViewById(R.id.edit_room_num)).setText("12");
        ViewPager parts = (ViewPager) add.findViewById(R.id.viewpage);
        int[] edits = {R.id.edit_part_one, R.id.edit_part_two, R.id.edit_part_three};
        String[] texts = {"Work or study, and my hometown.", "A book I read twice.", "Reading habits of children."};
        for (int i = 0; i < 3; i++) {
            parts.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) add.findViewById(edits[i])).setText(texts[i]);
        }
        add.findViewById(R.id.top_title_right_textview).performClick();
        AppTestSupport.idleUntil(add::isFinishing, 20000);

        // The share list refreshes and shows the new share first.
        final RecyclerView shares = (RecyclerView) MockOShareFragment.fragment.getView().findViewById(R.id.rv_list);
        AppTestSupport.idleUntil(() -> {
            List<?> data = ((BaseQuickAdapter<?, ?>) shares.getAdapter()).getData();
            return !data.isEmpty() && texts[0].equals(((MockOShare) data.get(0)).getPartOneContent());
        }, 20000);
        MockOShare mine = (MockOShare) ((BaseQuickAdapter<?, ?>) shares.getAdapter()).getData().get(0);
        assertEquals(12, mine.getRoomNum());

        AppTestSupport.row(shares, 0).performClick();
        MockOShareDetailsActivity details = Robolectric.buildActivity(MockOShareDetailsActivity.class,
                AppTestSupport.nextStarted(home, 5000)).setup().get();
        final TextView likes = (TextView) details.findViewById(R.id.text_share_good);
        final TextView comments = (TextView) details.findViewById(R.id.text_share_punlun_num);
        AppTestSupport.idleUntil(() -> "0".equals(likes.getText().toString()), 20000);
        details.findViewById(R.id.linear_to_like).performClick();
        AppTestSupport.idleUntil(() -> "1".equals(likes.getText().toString()), 20000);
        assertEquals("已点赞", ((TextView) details.findViewById(R.id.text_to_like)).getText().toString());

        details.findViewById(R.id.linear_to_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) panel.findViewById(R.id.et_sendmessage)).setText("Thanks, very useful!");
        panel.findViewById(R.id.btn_send).performClick();
        final ListView commentList = (ListView) details.findViewById(R.id.listview_share_comments);
        AppTestSupport.idleUntil(() -> "1".equals(comments.getText().toString())
                && commentList.getAdapter() != null && commentList.getAdapter().getCount() == 1, 20000);
    }

    @Test
    public void mockSpeakingTopicListToTheTopicsQuestionCards() throws Exception {
        HomeActivity home = homeOnWifi();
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
        AppTestSupport.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0
                && pager.findViewById(R.id.tv_mocko_question) != null, 20000);
        assertEquals("Where is your hometown? What do you like most about it?",
                ((TextView) pager.findViewById(R.id.tv_mocko_question)).getText().toString());
    }

    @Test
    public void studyTogetherEntryAddedListedAndModified() throws Exception {
        HomeActivity home = homeOnWifi();
        home.findViewById(R.id.menu_together).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView entries = (RecyclerView) StudyTogetherFragment.fragment.getView().findViewById(R.id.rv_list);
        final BaseQuickAdapter<?, ?> shown = (BaseQuickAdapter<?, ?>) entries.getAdapter();
        AppTestSupport.idleUntil(() -> !shown.getData().isEmpty(), 20000);
        // 我的发布 of a user with no entry: the sample entries go, the empty view shows.
        StudyTogetherFragment.fragment.getView().findViewById(R.id.top_title_right_textview).performClick();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .getChildAt(1).performClick();
        AppTestSupport.idleUntil(() -> shown.getData().isEmpty() && shown.getItemCount() == 1, 20000);

        StudyTogetherFragment.fragment.getView().findViewById(R.id.fabbutton_share_add).performClick();
        // The server checks the user has no entry yet, then the add screen opens.
        StudyAbroadAddActivity add = Robolectric.buildActivity(StudyAbroadAddActivity.class,
                AppTestSupport.nextStarted(home, 20000)).setup().get();

        // Each choice comes back from its list screen, which reads the seeded region tables.
        Context app = RuntimeEnvironment.getApplication();
        choose(add, R.id.rl_to_foreign, "toForeign", DBUtil.findForeigns(app).get(0));
        choose(add, R.id.rl_to_college, "toCollege", DBUtil.findColleges(app, 901).get(0));
        choose(add, R.id.rl_discipline, "modity_content", "Economics");
        choose(add, R.id.rl_departure_city, "departureCity", DBUtil.findCitys(app, 31).get(0));
        choose(add, R.id.rl_from_city, "fromCity", DBUtil.findCitys(app, 11).get(0));
        choose(add, R.id.rl_from_college, "fromCollege", DBUtil.findColleges(app, 1101).get(0));
        add.findViewById(R.id.rl_departure_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals("英国", ((TextView) add.findViewById(R.id.tv_to_foreign)).getText().toString());

        add.findViewById(R.id.top_title_right_textview).performClick();
        AppTestSupport.idleUntil(add::isFinishing, 20000);
        final int me = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId();
        AppTestSupport.idleUntil(() -> ownEntryDeparts(shown, me, null), 20000);

        // One's own entry opens the modify screen; a later departure date picked there is sent.
        AppTestSupport.row(entries, 0).findViewById(R.id.layout_view).performClick();
        StudyAbroadModifyActivity modify = Robolectric.buildActivity(StudyAbroadModifyActivity.class,
                AppTestSupport.nextStarted(home, 5000)).setup().get();
        modify.findViewById(R.id.rl_departure_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WheelView year = (WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.year);
        year.setCurrentItem(year.getCurrentItem() + 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        final String picked = ((TextView) modify.findViewById(R.id.tv_departure_time)).getText().toString();
        modify.findViewById(R.id.top_title_right_textview).performClick();
        AppTestSupport.idleUntil(() -> ownEntryDeparts(shown, me, picked), 20000);
    }

    /** Whether the list holds the user's Economics entry (departing on the date, when one is given). */
    private static boolean ownEntryDeparts(BaseQuickAdapter<?, ?> list, int userId, String date) {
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
        AppTestSupport.prepare();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppTestSupport.signIn(AppTestSupport.newEmail(), "secret1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The mock writing list on the home screen's mock tab, once the server has answered. */
    private static ListView mockWTopics() throws Exception {
        final ListView topics = (ListView) MockWFragment.fragment.getView().findViewById(R.id.listview_mockw);
        AppTestSupport.idleUntil(() -> topics.getAdapter() != null && topics.getAdapter().getCount() > 1, 20000);
        return topics;
    }

    /** Taps the download button of a topic row and waits for the zip. */
    private static MockWTopic downloadTopic(ListView topics, int position) throws Exception {
        View row = topics.getAdapter().getView(position, null, topics);
        row.findViewById(R.id.btn_download).performClick();
        MockWTopic topic = ((com.syriria.ielts.network.httpdownload.module.DownloadModule)
                topics.getAdapter().getItem(position)).getMockWTopic();
        final File zip = new File(topic.getMwTopicSavePath(), topic.getMwTopicId() + ".zip");
        AppTestSupport.idleUntil(zip::exists, 20000);
        return topic;
    }

    /** Taps a row of the add screen and hands back what its list screen returns. */
    private static void choose(StudyAbroadAddActivity add, int row, String key, java.io.Serializable value)
            throws Exception {
        add.findViewById(row).performClick();
        Intent started = AppTestSupport.nextStarted(add, 5000);
        shadowOf(add).receiveResult(started, android.app.Activity.RESULT_OK, new Intent().putExtra(key, value));
    }
}
