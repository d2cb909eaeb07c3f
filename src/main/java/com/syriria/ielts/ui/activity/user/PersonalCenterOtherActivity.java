/*
 * Shows a user's profile page: avatar, blurred background, name, gender icon and signature, plus
 * rows that open that user's records, articles, shares and courses. setDatas takes the user ID
 * from the intent, asks UserInfoBasePresenter for the profile, and labels the rows by whether the
 * ID is the signed-in user's. The presenter answers through getUserInfoSucc or getUserInfoFail.
 * The loaded profile is kept in otherUserInfo, which the photo preview and the first row's click
 * both need, so those taps do nothing until it arrives. The activity registers with the event bus
 * in initViews and unregisters in onDestroy.
 */
package com.syriria.ielts.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.melvetix.imageloader.ImageLoaderUtils;
import com.melvetix.util.CommonUtils;
import com.melvetix.util.SnackbarUtils;
import com.melvetix.util.StringUtils;
import com.melvetix.widgets.textView.SuperTextView;
import com.jph.takephoto.model.TImage;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.event.EventBusUtils;
import com.syriria.ielts.event.IMNotifyEvent;
import com.syriria.ielts.event.UserInfoEvent;
import com.syriria.ielts.ui.activity.course.MyCourseActivity;
import com.syriria.ielts.ui.activity.mocko.record.MyMockORecordListActivity;
import com.syriria.ielts.ui.activity.mocko.share.MockOShareListActivity;
import com.syriria.ielts.ui.activity.mockw.article.MockWArticleListActivity;
import com.syriria.ielts.ui.activity.other.photo.BasePhotoPreviewActivity;
import com.syriria.ielts.ui.activity.studyabroad.StudyAbroadListActivity;
import com.syriria.ielts.ui.activity.user.base.UserInfoBaseContract;
import com.syriria.ielts.ui.activity.user.base.UserInfoBasePresenter;
import com.syriria.ielts.ui.base.BaseActivity;
import com.syriria.ielts.widgets.ScrollViewRefreshVIew;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("InflateParams")
public class PersonalCenterOtherActivity extends BaseActivity implements UserInfoBaseContract.View,
        View.OnClickListener {


    //可下拉刷新的布局
    @BindView(R.id.layout_view)
    ScrollViewRefreshVIew layoutView;
    // back
    @BindView(R.id.iv_left_back)
    ImageView ivLeftBack;

    /**
     * Handed to layoutView together with ivotherUserBg in initViews.
     */
    @BindView(R.id.rl_other_bg)
    RelativeLayout rlOtheBg;

    // 他人发布大头像
    @BindView(R.id.iv_other_user_pic)
    ImageView ivotherUserPic;

    // 他人发布背景图
    @BindView(R.id.iv_other_user_bg)
    ImageView ivotherUserBg;

    // 他人发布姓名
    @BindView(R.id.tv_other_user_name)
    TextView tvotherUserName;

    // 用户性别
    @BindView(R.id.iv_other_user_sex)
    ImageView ivotherUserSex;
    // 用户签名
    @BindView(R.id.tv_other_user_signature)
    TextView tvotherUserSignature;

    @BindView(R.id.stv_other_study_abroad_together)
    SuperTextView stvotherStudyAbroadTogether;
    @BindView(R.id.stv_other_mocko)
    SuperTextView stvotherMocko;
    @BindView(R.id.stv_other_article)
    SuperTextView stvotherArticle;
    @BindView(R.id.stv_other_mocko_record)
    SuperTextView stvotherMockoRecord;
    @BindView(R.id.stv_other_course)
    SuperTextView stvotherCourse;
    /**
     * Created in setDatas, so it is null before that runs.
     */
    private UserInfoBaseContract.Presenter userInfoBasePresenter;

    private Context context = this;

    /**
     * Stays null until getUserInfoSucc runs; click handlers that read the profile check it first.
     */
    private UserInfo otherUserInfo = null;
    /**
     * Read from the "otherUserId" extra in setDatas. A missing extra leaves 0, which is then
     * requested like any other ID.
     */
    private int otherUserId = 0;

    /**
     * 沉浸式状态栏
     */
    public ImmersionBar mImmersionBar;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_personal_center_other);
        // Binding must come before the next lines, which use the bound layoutView and background
        // views.
        ButterKnife.bind(this);
        // 注册event bus
        EventBusUtils.register(this);
        layoutView.setBackgroundImgAndStretchLayout(ivotherUserBg, rlOtheBg);
        // 状态栏
        mImmersionBar = ImmersionBar.with(this);
        // A transparent status bar without fitsSystemWindows lets the header image extend under
        // the status bar.
        mImmersionBar.fitsSystemWindows(false).transparentStatusBar().init();
    }

    @Override
    public void setDatas() {
        // setDatas uses bound row views, so it must run after initViews.
        otherUserId = getIntent().getIntExtra("otherUserId", 0);
        userInfoBasePresenter = new UserInfoBasePresenter(context, this);
        // The answer arrives later through getUserInfoSucc or getUserInfoFail; nothing below waits
        // for it.
        userInfoBasePresenter.doGetUserInfo(otherUserId);

        // Viewing one's own profile labels the first row as one's study-abroad entries and the
        // others as "my" entries; for anyone else that row is labelled as sending a message.
        if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId() == otherUserId) {
            stvotherStudyAbroadTogether.setLeftString(StringUtils.getStrByResources(context, R.string.text_study_abroad_together));
            stvotherMocko.setLeftString(StringUtils.getStrByResources(context, R.string.text_user_my_mocko_record));
            stvotherArticle.setLeftString(StringUtils.getStrByResources(context, R.string.text_user_my_article));
            stvotherMockoRecord.setLeftString(StringUtils.getStrByResources(context, R.string.text_user_my_mocko_share));
            stvotherCourse.setLeftString(StringUtils.getStrByResources(context, R.string.text_user_my_course));
        } else {
            // Only this one row is relabelled for other users; the other four rows keep whatever
            // labels the layout gives them.
            stvotherStudyAbroadTogether.setLeftString(StringUtils.getStrByResources(context, R.string.text_send_message));
        }

    }

    @Override
    public void setListeners() {

        ivLeftBack.setOnClickListener(this);
        ivotherUserBg.setOnClickListener(this);

        // All five rows share this listener; onClick decides what a tap does by view ID.
        stvotherStudyAbroadTogether.setOnClickListener(this);
        stvotherMocko.setOnClickListener(this);
        stvotherArticle.setOnClickListener(this);
        stvotherMockoRecord.setOnClickListener(this);
        stvotherCourse.setOnClickListener(this);



    }


    @Override
    public void onClick(View v) {
        // Taps the helper reports as fast repeats are ignored, so a double tap cannot open two
        // screens.
        if (!CommonUtils.isViewFastDoubelClicked(v)) {

            switch (v.getId()) {
                case R.id.iv_left_back:
                    this.finish();
                    break;
                case R.id.iv_other_user_bg:
                    // Needs the loaded profile and a photo URL; before getUserInfoSucc, tapping
                    // the background does nothing.
                    if (otherUserInfo != null && otherUserInfo.getPhoto() != null) {
                        List<TImage> lists = new ArrayList<>();
                        TImage tImage = new TImage();
                        tImage.setOriginalPath(otherUserInfo.getPhoto());
                        lists.add(tImage);
                        Bundle bundle = new Bundle();
                        // The preview takes a list under "photos", so the single photo is wrapped
                        // in a one-element ArrayList. The cast holds because ArrayList is
                        // Serializable.
                        bundle.putSerializable("photos", (Serializable) lists);
                        Intent intent = new Intent(context, BasePhotoPreviewActivity.class);
                        intent.putExtras(bundle);
                        this.startActivity(intent);
                    }
                    break;
                //留学同行
                case R.id.stv_other_study_abroad_together: {
                    // Only acts on one's own profile, where it opens one's study-abroad entries; for
                    // others this tap does nothing.
                    if (otherUserInfo != null && otherUserId == LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId()) {
                        // This overload also passes the profile's email, under "userEmail".
                        intoActivity(otherUserId, otherUserInfo.getEmail(), StudyAbroadListActivity.class);
                    }
                    break;
                }
                //我的mocko
                case R.id.stv_other_mocko: {
                    // These four rows open their lists for otherUserId whether or not it is the
                    // signed-in user, and need no loaded profile.
                    intoActivity(otherUserId, MyMockORecordListActivity.class);
                    break;
                }
                //我的文章
                case R.id.stv_other_article: {

                    intoActivity(otherUserId, MockWArticleListActivity.class);
                    break;
                }
                //mock O分享
                case R.id.stv_other_mocko_record: {

                    intoActivity(otherUserId, MockOShareListActivity.class);
                    break;
                }
                //我的课程
                case R.id.stv_other_course: {

                    intoActivity(otherUserId, MyCourseActivity.class);
                    break;
                }

                default:
                    break;

            }


        }

    }

    /**
     * Starts the given screen with the user ID under the "userId" extra.
     */
    private void intoActivity(int userId, Class cla) {
        Intent intent = new Intent(context, cla);
        intent.putExtra("userId", userId);
        startActivity(intent);
    }

    private void intoActivity(int userId, String email, Class cla) {
        Intent intent = new Intent(context, cla);
        intent.putExtra("userId", userId);
        intent.putExtra("userEmail", email);
        startActivity(intent);
    }
    /**
     * Runs on the main thread at priority 1, ahead of lower-priority subscribers on the same
     * thread mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,priority = 1)
    public void onUserInfoEvent(UserInfoEvent userInfoEvent) {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so the bus stops delivering to a finished
        // activity.
        EventBusUtils.unregister(this);
        EventBusUtils.removeAllStickyEvents();
        if (mImmersionBar != null)
            mImmersionBar.destroy();

    }

    @Override
    public void getUserInfoSucc(final UserInfo userInfo) {
        // Stored before posting to the UI thread, so the Runnable and later clicks read the same
        // object. runOnUiThread runs the Runnable at once if already on that thread; otherwise it
        // queues it.
        otherUserInfo = userInfo;
        PersonalCenterOtherActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 加载大头像
                ImageLoaderUtils.loadRoundImg(context, otherUserInfo.getPhoto(),
                        R.drawable.img_default_head, ivotherUserPic);
                // 加载背景模糊图
                ImageLoaderUtils.loadBlurTransformationImg(context, otherUserInfo.getPhoto(),
                        R.drawable.img_default_my_bg, ivotherUserBg);
                tvotherUserName.setText(otherUserInfo.getNickname());
                // Gender 0 shows the female icon; every other value, unknown ones included, shows
                // the male icon.
                if (userInfo.getGender() == 0) {
                    ivotherUserSex.setBackgroundResource(R.drawable.sex_female);
                } else {
                    ivotherUserSex.setBackgroundResource(R.drawable.sex_male);
                }
                // Falls back to the placeholder text when the signature is empty, null or the
                // literal string "null". Otherwise the signature is shown after a label prefix.
                tvotherUserSignature
                        .setText(
                                !TextUtils.isEmpty(otherUserInfo.getAboutMe())
                                        && !"null".equals(otherUserInfo.getAboutMe()) ? "个性签名：" + otherUserInfo.getAboutMe() : "该用户未填写个性签名");

            }
        });

    }

    @Override
    public void getUserInfoFail(String msg) {
        // Shows the presenter's message in a short snackbar on layoutView; the profile views keep
        // their layout defaults.
        SnackbarUtils.ShortSnackbar(layoutView,msg, 3).show();
    }


    @Override
    public void showMsg(String msg) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return for request code 99, whatever resultCode is, posts an IMNotifyEvent; other
        // codes do nothing here.
        switch (requestCode) {
            case 99:
                EventBusUtils.post(new IMNotifyEvent(IMNotifyEvent.IM_NOTIFY_EVENT));
                break;
            default:
                break;
        }
    }
}
