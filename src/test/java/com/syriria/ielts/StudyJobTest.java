package com.syriria.ielts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvetix.util.LFMD5;
import com.syriria.ielts.application.LFApplication;
import com.melvetix.net.retrofit.RetrofitRespListener;
import com.syriria.ielts.data.model.CourseSection;
import com.syriria.ielts.data.model.Drama;
import com.syriria.ielts.network.protocol.api.GetCourseSectionList;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.stubserver.StubServer;
import com.syriria.ielts.ui.activity.HomeActivity;
import com.syriria.ielts.ui.activity.course.fragment.CourseFragmentDetailsActivity;
import com.syriria.ielts.ui.activity.course.note.CourseSectionNoteActivity;
import com.syriria.ielts.ui.activity.course.section.CourseSectionActivity;
import com.syriria.ielts.ui.activity.user.login.LoginActivity;
import com.syriria.ielts.ui.fragment.study.StudyFragmentPaper;
import com.syriria.ielts.ui.fragment.study.course.CourseDramaFragment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StudyJobTest {

    @Test
    public void courseDramaToSectionToLessonPartAndANoteSaved() throws Exception {
        AppTestSupport.prepare();
        UserInfo user = signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.menu_study).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView dramas = (RecyclerView) CourseDramaFragment.fragment.getView().findViewById(R.id.rv_list);
        AppTestSupport.idleUntil(() -> dramas.getAdapter().getItemCount() > 0
                && !((BaseQuickAdapter<?, ?>) dramas.getAdapter()).getData().isEmpty(), 20000);
        Drama drama = (Drama) ((BaseQuickAdapter<?, ?>) dramas.getAdapter()).getData().get(0);
        assertEquals("雅思听力入门", drama.getDramaCnTitle());

        // The fragment opens the sections with the drama under "CourseDramaObj".
        Intent toSections = new Intent(home, CourseSectionActivity.class).putExtra("CourseDramaObj", drama);
        CourseSectionActivity sections = Robolectric.buildActivity(CourseSectionActivity.class, toSections).setup().get();
        assertEquals("雅思听力入门共2集",
                ((CollapsingToolbarLayout) sections.findViewById(R.id.collapsing_toolbar)).getTitle().toString());

        // The section screen's presenter asks for nothing (left empty in the first commit), so the
        // section comes from the server through the app's own call and packet; the junior level
        // button opens the lesson part with it.
        final List<CourseSection> found = new ArrayList<>();
        RetrofitInterImplApi.getCourseSectionList(sections, drama.getDramaId(), user.getUserId(), 1, 20, new RetrofitRespListener() {
            @Override
            public void onNext(String json) {
                found.addAll(new GetCourseSectionList(json).getCourseSectionList());
            }

            @Override
            public void onError(String msg) {
            }
        });
        AppTestSupport.idleUntil(() -> !found.isEmpty(), 20000);
        Intent toPart = new Intent(sections, CourseFragmentDetailsActivity.class)
                .putExtra("courseSection", found.get(0)).putExtra("level", 1);

        CourseFragmentDetailsActivity part = Robolectric.buildActivity(CourseFragmentDetailsActivity.class, toPart).setup().get();
        final RecyclerView episodes = (RecyclerView) part.findViewById(R.id.recycler_view);
        AppTestSupport.idleUntil(() -> episodes.getAdapter() != null && episodes.getAdapter().getItemCount() > 0, 20000);
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_learn_process) != null, 5000);
        assertEquals("您还未开始该课程的学习，快去学习吧~", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_learn_process)).getText().toString());

        part.findViewById(R.id.tv_right_notes).performClick();
        Intent toNote = AppTestSupport.nextStarted(part, 5000);
        CourseSectionNoteActivity note = Robolectric.buildActivity(CourseSectionNoteActivity.class, toNote).setup().get();
        ((EditText) note.findViewById(R.id.et_note_content)).setText("reference books stay in the library");
        note.findViewById(R.id.top_title_right_textview).performClick();
        AppTestSupport.idleUntil(note::isFinishing, 20000);

        // Opening the lesson part again brings the saved note back from the server.
        CourseFragmentDetailsActivity again = Robolectric.buildActivity(CourseFragmentDetailsActivity.class, toPart).setup().get();
        AppTestSupport.idleUntil(() -> "reference books stay in the library".equals(
                LFApplication.lfApplication.getsPReinstall().getStringValue("course_section_note")), 20000);
        again.findViewById(R.id.tv_right_notes).performClick();
        assertEquals("reference books stay in the library",
                AppTestSupport.nextStarted(again, 5000).getStringExtra("courseSectionNote"));
    }

    // ------------------------------------------------------------------ shared by the job tests

    private static int accounts;

    /** Registers a new account on the server and signs in with it through the login screen. */
    static UserInfo signIn() throws Exception {
        StudyJobTest.resetSharedFragments();
        String email = "learner" + (++accounts) + "_" + System.nanoTime() + "@example.com";
        String md5 = new LFMD5().getMD5ofStr("secret12");
        OkHttpClient http = new OkHttpClient();
        String base = StubServer.address();
        http.newCall(new Request.Builder().url(base + "/client/v2/userAction.go").post(new FormBody.Builder()
                .add("method", "sendVerfiyCode").add("email", email).build()).build()).execute().close();
        http.newCall(new Request.Builder().url(base + "/client/v2/registV2.go").post(new FormBody.Builder()
                .add("email", email).add("password", md5).add("curCode", StubServer.lastCodeSentTo(email))
                .add("nickname", "Learner").add("gender", "1").build()).build()).execute().close();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.tiet_login_user_email)).setText(email);
        ((EditText) login.findViewById(R.id.tiet_pwd)).setText("secret12");
        login.findViewById(R.id.btn_login).performClick();
        AppTestSupport.idleUntil(login::isFinishing, 20000);
        UserInfo user = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo();
        assertEquals(email, user.getEmail());
        return user;
    }

    /** The home screen's pages are kept in static fields; a new home needs new ones. */
    static void resetSharedFragments() {
        StudyFragmentPaper.fragment = null;
        CourseDramaFragment.fragment = null;
    }

    /** Taps a list row the way a finger does: down and up over its middle. */
    static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(position);
        assertTrue("row " + position + " shown", row != null);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }
}
