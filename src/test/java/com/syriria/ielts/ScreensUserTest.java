/*
 * A Robolectric test that opens each user, study-abroad, vocabulary, writing, payment and settings
 * screen with the extras its callers pass, and checks that it reaches RESUMED with visible
 * content. The single test first prepares the app, whose Application becomes the context for every
 * intent. screens() then signs in a user, saves a study-together entry for them, and fetches the
 * drama, section, vocabulary, writing and profile items the extras need. Screens are opened in map
 * order, and failures are collected rather than thrown, so every screen is tried and all failures
 * are reported together at the end.
 */
package com.syriria.ielts;

import static com.syriria.ielts.AppTestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.jph.takephoto.model.TImage;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.CourseSection;
import com.syriria.ielts.data.model.Drama;
import com.syriria.ielts.data.model.DramaVocabLevel;
import com.syriria.ielts.data.model.StudyTogether;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.data.model.VocabTests;
import com.syriria.ielts.data.model.Vocabulary;
import com.syriria.ielts.network.protocol.api.GetCourseSectionList;
import com.syriria.ielts.network.protocol.api.GetDramaList;
import com.syriria.ielts.network.protocol.api.GetStudyTogetherList;
import com.syriria.ielts.network.protocol.api.GetVocabList;
import com.syriria.ielts.network.protocol.api.GetVocabTestList;
import com.syriria.ielts.network.protocol.api.GetWritingList;
import com.syriria.ielts.network.protocol.api.QueryUserInfo;
import com.syriria.ielts.network.retrofitapi.RetrofitInterApi;
import com.syriria.ielts.ui.activity.other.AboutIeltsActivity;
import com.syriria.ielts.ui.activity.other.SetActivity;
import com.syriria.ielts.ui.activity.other.ShowLockActivity;
import com.syriria.ielts.ui.activity.other.UserServiceAgreementActivity;
import com.syriria.ielts.ui.activity.other.feedback.FeedbackActivity;
import com.syriria.ielts.ui.activity.other.pay.PayActivity;
import com.syriria.ielts.ui.activity.other.payrecord.PayRecordActivity;
import com.syriria.ielts.ui.activity.other.photo.BasePhotoPreviewActivity;
import com.syriria.ielts.ui.activity.studyabroad.CityListActivity;
import com.syriria.ielts.ui.activity.studyabroad.CollegeListActivity;
import com.syriria.ielts.ui.activity.studyabroad.ForeignListActivity;
import com.syriria.ielts.ui.activity.studyabroad.ProvinceListActivity;
import com.syriria.ielts.ui.activity.studyabroad.StudyAbroadAddActivity;
import com.syriria.ielts.ui.activity.studyabroad.StudyAbroadListActivity;
import com.syriria.ielts.ui.activity.studyabroad.StudyAbroadModifyActivity;
import com.syriria.ielts.ui.activity.studyabroad.StudyAbroadSearchActivity;
import com.syriria.ielts.ui.activity.studyabroad.StudyAbroadSpecialtyAddActivity;
import com.syriria.ielts.ui.activity.user.PersonalCenterOtherActivity;
import com.syriria.ielts.ui.activity.user.forget.ForgetActivity;
import com.syriria.ielts.ui.activity.user.login.LoginActivity;
import com.syriria.ielts.ui.activity.user.loginforagency.LoginForAgencyActivity;
import com.syriria.ielts.ui.activity.user.modifypwd.ModifyPwdActivity;
import com.syriria.ielts.ui.activity.user.modifyuserinfo.ModifyUserInfoActivity;
import com.syriria.ielts.ui.activity.user.persinal.PersonalCenterEditorActivity;
import com.syriria.ielts.ui.activity.user.refer.ReferAgencyActivity;
import com.syriria.ielts.ui.activity.user.register.RegisterActivity;
import com.syriria.ielts.ui.activity.user.thirdbinding.ThirdBindingActivity;
import com.syriria.ielts.ui.activity.vocab.VocabSetActivity;
import com.syriria.ielts.ui.activity.vocab.list.VocabListActivity;
import com.syriria.ielts.ui.activity.vocab.res.VocabResActivity;
import com.syriria.ielts.ui.activity.vocab.section.VocabSectionActivity;
import com.syriria.ielts.ui.activity.vocab.study.VocabStudyActivity;
import com.syriria.ielts.ui.activity.vocab.test.VocabTestListeningActivity;
import com.syriria.ielts.ui.activity.vocab.test.VocabTestReadingActivity;
import com.syriria.ielts.ui.activity.vocab.test.VocabTestWritingActivity;
import com.syriria.ielts.ui.activity.writing.WritingDetailsActivity;
import com.syriria.ielts.ui.activity.writing.section.WritingSectionActivity;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Opens every user, study-abroad, vocabulary, writing and other screen with what its callers pass. */
@RunWith(RobolectricTestRunner.class)
public class ScreensUserTest {

    /**
     * Context for every intent built by intent() and vocabIntent().
     */
    private Application app;

    @Test
    public void everyScreenOpensWithItsCallersExtras() throws Exception {
        // Set before screens() runs, since every intent screens() builds uses app.
        app = AppTestSupport.prepare();
        // Holds one line per failed screen, its name and the throwable, so one broken screen does
        // not stop the rest.
        List<String> failed = new ArrayList<>();
        for (Map.Entry<Class<? extends Activity>, Intent> e : screens().entrySet()) {
            String name = e.getKey().getSimpleName();
            System.out.println("=== " + name);
            try {
                ActivityController<? extends Activity> c = Robolectric.buildActivity(e.getKey(), e.getValue()).setup();
                // For about one second of wall time, the looper is advanced 100 ms at a time with
                // 20 ms sleeps in between, letting background threads post their results back.
                // With no other delay that is at most 50 passes, about 5000 ms of looper time.
                long end = System.currentTimeMillis() + 1000;
                while (System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    Thread.sleep(20);
                }
                assertEquals(name, Stage.RESUMED, ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(c.get()));
                ViewGroup content = (ViewGroup) c.get().findViewById(android.R.id.content);
                assertTrue(name + " shows no content", content.getChildCount() > 0 && content.getChildAt(0).isShown());
                // The screen is torn down before the next one is built.
                c.pause().stop().destroy();
            } catch (Throwable t) {
                t.printStackTrace(System.out);
                failed.add(name + ": " + t);
            }
        }
        // Fails once at the end, listing every failed screen and its error in the message.
        assertTrue(failed.toString(), failed.isEmpty());
    }

    /** Logs a new user in (as LoginActivity's success path does) and builds each screen's intent. */
    private Map<Class<? extends Activity>, Intent> screens() throws Exception {
        RetrofitInterApi api = LFApplication.lfApplication.getmRetrofitService();
        String email = AppTestSupport.newEmail();
        // signIn with the address from newEmail gives the user whose id is put in the extras and
        // saved with the study-together entry.
        UserInfo user = AppTestSupport.signIn(email, "secret1");
        int userId = user.getUserId();

        // Save request for a study-together entry owned by this user; every value is a string, the
        // user id included, and the map is sent once through addStudyTogether.
        Map<String, String> st = new HashMap<>();
        st.put("method", "save");
        st.put("userId", "" + userId);
        st.put("toForeign", "901");
        st.put("toCollege", "0");
        st.put("discipline", "Law");
        st.put("departureTime", "2027-09");
        st.put("departureCity", "1101");
        st.put("fromCity", "1101");
        st.put("fromCollege", "10001");
        st.put("gender", "1");
        st.put("channel", "android");
        call(api.addStudyTogether(st));
        // The entry passed to StudyAbroadModifyActivity is the first item that the query with 1
        // and this user id returns after the save; if the list is empty, get(0) fails the test.
        StudyTogether mine = new GetStudyTogetherList(call(api.getStudyTogetherList("query", 1, "" + userId, 1, 20)))
                .getStudyTogetherList().get(0);
        // Needs at least one entry from another user in the query with 0. The loop keeps the last
        // entry whose user id differs, and with none, other stays null and the profile query below
        // throws.
        StudyTogether other = null;
        for (StudyTogether t : new GetStudyTogetherList(call(api.getStudyTogetherList("query", 0, "" + userId, 1, 20)))
                .getStudyTogetherList()) {
            if (t.getUserId() != userId) {
                other = t;
            }
        }
        // The other user's profile supplies the photo path for BasePhotoPreviewActivity.
        UserInfo otherInfo = new QueryUserInfo(call(api.queryUserInfo(other.getUserId()))).getUserInfo();

        // Vocabulary data is fetched as a chain: the first vocab drama, its first level, the first
        // section of that level's id, then the words of that section.
        Drama vocabDrama = new GetDramaList(call(api.getCourseDramaList("getDramaByCategoryId", AppConfig.DRAMA_VOCAB,
                userId, 1, 20))).getDramaList().get(0);
        DramaVocabLevel level = vocabDrama.getDramaVocabLevelList().get(0);
        CourseSection vocabSection = new GetCourseSectionList(call(api.getCourseSectionList("getDramaSectionByDramaId",
                level.getDramaLevelId(), userId, 1, 20))).getCourseSectionList().get(0);
        List<Vocabulary> words = new GetVocabList(call(api.getVocabularyList("getVocabularys",
                vocabSection.getSectionId(), userId, 1, 20))).getVocalList();
        // One word per test question, the right answer of each, forms the list VocabResActivity
        // gets.
        List<Vocabulary> wrong = new ArrayList<>();
        for (VocabTests t : new GetVocabTestList(call(api.getVocabTestList("getVocabTest", level.getType(), userId,
                vocabSection.getSectionId()))).getVocalTestList()) {
            wrong.add(t.getRightVocab());
        }
        Drama writingDrama = new GetDramaList(call(api.getCourseDramaList("getDramaByCategoryId",
                AppConfig.DRAMA_WRITING, userId, 1, 20))).getDramaList().get(0);
        // The section passed to PayActivity is the last one in the list for drama id 101 whose
        // sectionIsPublic is 0; with none, paidSection stays null and the pay extras throw.
        CourseSection paidSection = null;
        for (CourseSection s : new GetCourseSectionList(call(api.getCourseSectionList("getDramaSectionByDramaId", 101,
                userId, 1, 20))).getCourseSectionList()) {
            if (s.getSectionIsPublic() == 0) {
                paidSection = s;
            }
        }

        // LinkedHashMap keeps this order, which is the order the screens are opened in.
        Map<Class<? extends Activity>, Intent> m = new LinkedHashMap<>();
        m.put(LoginActivity.class, intent(LoginActivity.class));
        m.put(RegisterActivity.class, intent(RegisterActivity.class));
        m.put(ForgetActivity.class, intent(ForgetActivity.class));
        m.put(LoginForAgencyActivity.class, intent(LoginForAgencyActivity.class));
        m.put(ModifyPwdActivity.class, intent(ModifyPwdActivity.class));
        // The editor gets the RESULT_MODIFY_NAME type, a hint, and the user's current nickname as
        // its content.
        m.put(ModifyUserInfoActivity.class, intent(ModifyUserInfoActivity.class)
                .putExtra("modify_type", PersonalCenterEditorActivity.RESULT_MODIFY_NAME)
                .putExtra("modify_hint", "姓名").putExtra("modify_content", user.getNickname()));
        m.put(PersonalCenterEditorActivity.class, intent(PersonalCenterEditorActivity.class).putExtra("userId", userId));
        // Opens another user's profile, using the id found in the study-together scan.
        m.put(PersonalCenterOtherActivity.class, intent(PersonalCenterOtherActivity.class)
                .putExtra("otherUserId", other.getUserId()));
        m.put(ThirdBindingActivity.class, intent(ThirdBindingActivity.class).putExtra("third_type", 0)
                .putExtra("third_user_id", "qq-open-id").putExtra("third_user_name", "QQ user"));
        m.put(ReferAgencyActivity.class, intent(ReferAgencyActivity.class));

        m.put(StudyAbroadAddActivity.class, intent(StudyAbroadAddActivity.class));
        m.put(StudyAbroadSearchActivity.class, intent(StudyAbroadSearchActivity.class));
        // The list screen gets both the id and the email this test signed in with.
        m.put(StudyAbroadListActivity.class, intent(StudyAbroadListActivity.class).putExtra("userId", userId)
                .putExtra("userEmail", email));
        // The modify and specialty screens work on the entry saved above, the specialty screen
        // with its discipline as the content.
        m.put(StudyAbroadModifyActivity.class, intent(StudyAbroadModifyActivity.class).putExtra("studyTogether", mine));
        m.put(StudyAbroadSpecialtyAddActivity.class, intent(StudyAbroadSpecialtyAddActivity.class)
                .putExtra("modity_hint", "留学专业").putExtra("modity_content", mine.getDiscipline()));
        m.put(ForeignListActivity.class, intent(ForeignListActivity.class));
        m.put(ProvinceListActivity.class, intent(ProvinceListActivity.class).putExtra("type", 0)
                .putExtra("tip", "出发城市"));
        m.put(CityListActivity.class, intent(CityListActivity.class).putExtra("type", 0).putExtra("tip", "出发城市")
                .putExtra("provinceCode", 11));
        m.put(CollegeListActivity.class, intent(CollegeListActivity.class).putExtra("type", 0)
                .putExtra("tip", "留学院校").putExtra("code", 901));

        m.put(VocabSectionActivity.class, intent(VocabSectionActivity.class).putExtra("dramaVocabLevel", level)
                .putExtra("vocabTypeObj", vocabDrama));
        // vocabIntent adds the drama, section and level type shared by the list, test and result
        // screens; the list and study screens also get type 2.
        m.put(VocabListActivity.class, vocabIntent(VocabListActivity.class, vocabDrama, vocabSection, level)
                .putExtra("type", 2));
        m.put(VocabSetActivity.class, intent(VocabSetActivity.class));
        m.put(VocabStudyActivity.class, intent(VocabStudyActivity.class)
                .putExtra("vocabListObj", (Serializable) words).putExtra("type", 2));
        m.put(VocabTestListeningActivity.class,
                vocabIntent(VocabTestListeningActivity.class, vocabDrama, vocabSection, level));
        m.put(VocabTestReadingActivity.class,
                vocabIntent(VocabTestReadingActivity.class, vocabDrama, vocabSection, level));
        m.put(VocabTestWritingActivity.class,
                vocabIntent(VocabTestWritingActivity.class, vocabDrama, vocabSection, level));
        // count is one more than the size of the wrong-word list, so three wrong words give count
        // 4.
        m.put(VocabResActivity.class, vocabIntent(VocabResActivity.class, vocabDrama, vocabSection, level)
                .putExtra("vocabListObj", (Serializable) wrong).putExtra("count", wrong.size() + 1));

        m.put(WritingSectionActivity.class, intent(WritingSectionActivity.class)
                .putExtra("writingTypeObj", writingDrama));
        // The writing passed is the first in the writing drama's list, and the request is made
        // while the map is being filled.
        m.put(WritingDetailsActivity.class, intent(WritingDetailsActivity.class).putExtra("writing",
                new GetWritingList(call(api.getWritingList("getWritingList", writingDrama.getDramaId())))
                        .getWritingList().get(0)));

        m.put(SetActivity.class, intent(SetActivity.class));
        m.put(AboutIeltsActivity.class, intent(AboutIeltsActivity.class));
        m.put(UserServiceAgreementActivity.class, intent(UserServiceAgreementActivity.class));
        m.put(FeedbackActivity.class, intent(FeedbackActivity.class));
        m.put(ShowLockActivity.class, intent(ShowLockActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // The fee is the section price multiplied by its allowance divided by 100, with the
        // section's title in the order body and the section itself attached.
        m.put(PayActivity.class, intent(PayActivity.class)
                .putExtra("payTotalfee", paidSection.getSectionPrice() * (paidSection.getSectionAllowance() / 100))
                .putExtra("payType", AppConfig.PAY_BY_COURSE_SECTION)
                .putExtra("payOrderBody", paidSection.getSectionTitle() + " 英语学习服务")
                .putExtra("courseSection", paidSection));
        m.put(PayRecordActivity.class, intent(PayRecordActivity.class).putExtra("userId", userId));
        // The preview gets a one-photo list in a Bundle under photos, with its original path taken
        // from the other user's profile.
        ArrayList<TImage> photos = new ArrayList<>();
        TImage photo = new TImage();
        photo.setOriginalPath(otherInfo.getPhoto());
        photos.add(photo);
        Bundle bundle = new Bundle();
        bundle.putSerializable("photos", photos);
        m.put(BasePhotoPreviewActivity.class, intent(BasePhotoPreviewActivity.class).putExtras(bundle));
        return m;
    }

    /**
     * Explicit intent for cls with app as its context; app must be set before this is called.
     */
    private Intent intent(Class<? extends Activity> cls) {
        return new Intent(app, cls);
    }

    /**
     * Common extras for vocab screens: the drama, the section, and the level's type under the key
     * level.
     */
    private Intent vocabIntent(Class<? extends Activity> cls, Drama drama, CourseSection section,
            DramaVocabLevel level) {
        return intent(cls).putExtra("vocabTypeObj", drama).putExtra("vocabSectionObj", section)
                .putExtra("level", level.getType());
    }
}
