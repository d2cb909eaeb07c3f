/*
 * Main screen that hosts five tab fragments in content_frame and switches between them from the
 * bottom bar. Each fragment is created on its first selection and then kept, so later switches
 * only hide and show it. The activity registers with EventBus in initViews and unregisters in
 * onDestroy. In between, IM notify events update the badge on tab position 3 and the launcher
 * badge. The back key sends the task to the background instead of finishing. Helpers for a
 * one-time folder cleanup and a crash-log upload live here too.
 */
package com.syriria.ielts.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.melvetix.shortcutbadger.ShortcutBadger;
import com.melvetix.util.AppUtils;
import com.melvetix.util.logger.LFLogger;
import com.melvetix.widgets.iconicTabBar.IconicTab;
import com.melvetix.widgets.iconicTabBar.IconicTabBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.event.EventBusUtils;
import com.syriria.ielts.event.IMNotifyEvent;
import com.syriria.ielts.event.IMUnReadEvent;
import com.syriria.ielts.event.UserInfoEvent;
import com.syriria.ielts.ui.base.BaseActivity;
import com.syriria.ielts.ui.fragment.mock.MockFragmentPaper;
import com.syriria.ielts.ui.fragment.my.MyFragment;
import com.syriria.ielts.ui.fragment.share.MockOShareFragment;
import com.syriria.ielts.ui.fragment.study.StudyFragmentPaper;
import com.syriria.ielts.ui.fragment.studytogether.StudyTogetherFragment;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity {

    /**
     * Alias for this, so anonymous inner classes can pass the activity as a Context.
     */
    private Context ctx = this;
    @BindView(R.id.layout_view)
    RelativeLayout layoutView;
    @BindView(R.id.bottomBar)
    IconicTabBar mBottomBar;
    /**
     * Each fragment field is null until its tab is first selected; hideFragments and
     * setTabSelection rely on that null check.
     */
    private MockFragmentPaper mockFragmentPaper;
    private MockOShareFragment mockOShareFragment;
    private StudyTogetherFragment studyTogetherFragment;
    private MyFragment myFragment;
    private StudyFragmentPaper studyFragmentPaper;
    private FragmentManager mFragmentManager;
    /**
     * Kept so onDestroy can release it.
     */
    private ImmersionBar mImmersionBar;

    @Override
    @Subscribe
    public void initViews(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it.
        setContentView(R.layout.act_home);
        ButterKnife.bind(this);

        //注册Event
        initEventBus();

        //初始化沉浸状态栏
        mImmersionBar = ImmersionBar.with(this);

        // Must be set before the setTabSelection calls below, which open transactions on it.
        mFragmentManager = getSupportFragmentManager();

        // Finishes the splash screen through its static instance, so it is gone once home is
        // shown.
        if (WelcomeActivity.instance != null) {
            WelcomeActivity.instance.finish();
        }

        mBottomBar.setBackgroundResource(R.drawable.base_action_bar_bg);
        mBottomBar.setOnTabSelectedListener(new IconicTabBar.OnTabSelectedListener() {
            @Override
            public void onSelected(IconicTab tab, int position) {
                // The tab's view id is what setTabSelection matches against the menu ids.
                int currentId = tab.getId();
                setTabSelection(currentId);
            }

            @Override
            public void onUnselected(IconicTab tab, int position) {
            }
        });

        // Each call commits its own transaction. The first adds MyFragment; the second hides it,
        // adds MockFragmentPaper and sets the mock title. Mock therefore ends up visible, with
        // MyFragment already created but hidden.
        setTabSelection(R.id.menu_account);
        setTabSelection(R.id.menu_mock);

    }

    @Override
    protected void setListeners() {

    }

    /**
     * Sets the initial badge state before any IM event arrives.
     */
    @Override
    protected void setDatas() {
        //设置消息
        updateUnreadLabel();
    }

    /**
     * @description: 初始化监听器
     */
    public void initEventBus() {
        //注册Event
        EventBusUtils.register(this);
    }

    /**
     * Does all the work in one transaction: hide every fragment that exists, set the title, then
     * add the chosen fragment on first use or show it afterwards. An id matching no case still
     * hides everything and leaves the content frame empty.
     */
    private void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = mFragmentManager.beginTransaction();

        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);

        changeTitle(index);

        switch (index) {
            case R.id.menu_mock:
                if (mockFragmentPaper == null) {
                    // 如果MockFragmentPaper为空，则创建一个并添加到界面上
                    mockFragmentPaper = MockFragmentPaper.newInstance();
                    transaction.add(R.id.content_frame, mockFragmentPaper);
                } else {
                    // 如果MockFragmentPaper不为空，则直接将它显示出来
                    transaction.show(mockFragmentPaper);
                }
                break;
            case R.id.menu_together:
                if (studyTogetherFragment == null) {
                    // 如果StudyTogetherFragment为空，则创建一个并添加到界面上
                    studyTogetherFragment = StudyTogetherFragment.newInstance();
                    transaction.add(R.id.content_frame, studyTogetherFragment);
                } else {
                    // 如果StudyTogetherFragment不为空，则直接将它显示出来
                    transaction.show(studyTogetherFragment);
                }
                break;
            case R.id.menu_share:
                if (mockOShareFragment == null) {
                    // 如果MockOShareFragment为空，则创建一个并添加到界面上
                    mockOShareFragment = MockOShareFragment.newInstance();
                    transaction.add(R.id.content_frame, mockOShareFragment);
                } else {
                    // 如果MockOShareFragment不为空，则直接将它显示出来
                    transaction.show(mockOShareFragment);
                }
                break;
            case R.id.menu_account:
                if (myFragment == null) {
                    // 如果MyFragment为空，则创建一个并添加到界面上
                    myFragment = MyFragment.newInstance();
                    transaction.add(R.id.content_frame, myFragment);
                } else {
                    // 如果MyFragment不为空，则直接将它显示出来
                    transaction.show(myFragment);
                }
                break;
            case R.id.menu_study:
                if (studyFragmentPaper == null) {
                    studyFragmentPaper = StudyFragmentPaper.newInstance();
                    transaction.add(R.id.content_frame, studyFragmentPaper);
                } else {
                    transaction.show(studyFragmentPaper);
                }
                break;
        }
        // commit schedules the transaction rather than running it at once.
        transaction.commit();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Fragments not yet created are null and are skipped.
        if (mockFragmentPaper != null) {
            transaction.hide(mockFragmentPaper);
        }
        if (studyTogetherFragment != null) {
            transaction.hide(studyTogetherFragment);
        }
        if (mockOShareFragment != null) {
            transaction.hide(mockOShareFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
        if (studyFragmentPaper != null) {
            transaction.hide(studyFragmentPaper);
        }
    }

    /**
     * Ids outside the five tabs leave the current title unchanged.
     */
    private void changeTitle(int index) {
        switch (index) {
            case R.id.menu_mock:
                setTitle(R.string.laber_mock);
                break;
            case R.id.menu_together:
                setTitle(R.string.laber_study_abroad_together);
                break;
            case R.id.menu_share:
                setTitle(R.string.laber_mocko_share);
                break;
            case R.id.menu_account:
                setTitle(R.string.laber_my);
                break;
            case R.id.menu_study:
                setTitle("学习");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded, whatever requestCode or resultCode is.
        LFLogger.i(HomeActivity.class.getName() + ",requestCode-->" + requestCode);

        // Posts the request code together with the user info currently stored in preferences, so
        // subscribers can refresh after any child screen returns.
        EventBusUtils.post(new UserInfoEvent(requestCode, LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo()));
    }

    // 返回键将应用移到后台
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) is consumed by moving the task to the
        // background. Held-key repeats and other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            moveTaskToBack(true);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is not passed to setIntent, so getIntent() still returns the one that
        // started the activity.
        super.onNewIntent(intent);
    }

    /**
     * 删除之前复制及下载的顺序：我的录音、音频片段
     */
    private void delOldFile() {
        // The deleteFolder preference makes this run at most once. The folders are cleared only if
        // the version code is above 160311 and the flag is still false; the flag is set only after
        // all four deletions return.
        boolean isDelete = LFApplication.lfApplication.getsPReinstall().getBooleanValue("deleteFolder");

        if (AppUtils.getVersionCode(ctx) > 160311 && !isDelete) {

            LFLogger.i("versionCode = 160315,isDelete=true,开始清理");

            // 1log日志
            LFApplication.lfApplication.getFileManager().deleteFolderFileAndDirectory(LFApplication.lfApplication.getFileManager().getExternalLog().getAbsolutePath(), true);
            // The log and cache folders are cleared with the flag true, as are the two folders
            // below; the crash-log cleanup passes false instead.
            LFApplication.lfApplication.getFileManager().deleteFolderFileAndDirectory(LFApplication.lfApplication.getFileManager().getExternalCacheDir().getAbsolutePath(), true);
            // 2模考听力
            LFApplication.lfApplication.getFileManager().deleteFolderFileAndDirectory(LFApplication.lfApplication.getFileManager().getExternalMockwListentingDown().getAbsolutePath(), true);
            // 3我的笔记录音
            LFApplication.lfApplication.getFileManager().deleteFolderFileAndDirectory(LFApplication.lfApplication.getFileManager().getExternalMockwMyRecord().getAbsolutePath(), true);
            LFLogger.i("清理成功");
            // If any deletion above throws, this line is never reached, so the cleanup is tried
            // again on a later call.
            LFApplication.lfApplication.getsPReinstall().setBooleanValue("deleteFolder", true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initEventBus.
        EventBusUtils.unregister(this);

        //移除所有粘性事件
        EventBusUtils.removeAllStickyEvents();

        //此处必须避免内存泄露问题
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }

        // unregisterReceiver throws when the receiver was never registered, so the exception is
        // caught and ignored.
        try {
            unregisterReceiver(internalDebugReceiver);
        } catch (Exception e) {
            // ignore
        }
    }

    private BroadcastReceiver internalDebugReceiver;

    /**
     * Runs on the main thread because it touches the bottom bar directly.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onIMNotifyEvent(IMNotifyEvent event) {
        int type = event.getCurrentType();
        switch (type) {
            case IMNotifyEvent.IM_NOTIFY_EVENT:
                updateUnreadLabel();
                break;
            case IMNotifyEvent.IM_CLEAR_NOTIFY_EVENT:
                // Clears the badge on tab position 3 and the launcher badge, then tells other
                // subscribers the unread count is now 0.
                mBottomBar.setTabBadge(3, 0);
                ShortcutBadger.removeCount(ctx);
                EventBusUtils.post(new IMUnReadEvent(0));
                break;
            default:
                break;
        }
    }

    //更新会话未读数量
    public void updateUnreadLabel() {
        // Posts IMUnReadEvent with the count, then sets or clears both the tab badge and the
        // launcher badge. With the count as set here, 0, the else branch clears both.
        runOnUiThread(new Runnable() {
            public void run() {
                int unreadCount = 0;
                LFLogger.i("updateUnreadLabel(),unreadCount---->" + unreadCount);

                EventBusUtils.post(new IMUnReadEvent(unreadCount));
                if (unreadCount > 0) {
                    mBottomBar.setTabBadge(3, unreadCount);
                    ShortcutBadger.applyCount(ctx, unreadCount);
                } else {
                    mBottomBar.setTabBadge(3, 0);
                    ShortcutBadger.removeCount(ctx);
                }
            }
        });
    }


    private void refreshUIWithMessage() {
        // runOnUiThread runs at once when already on the UI thread, so calling this from the main
        // thread adds no delay.
        runOnUiThread(new Runnable() {
            public void run() {
                updateUnreadLabel();
            }
        });
    }

//============================意外异常退出提交日志=====================================================

    private boolean isExceptionDialogShow = false;

    private void uploadCrashFile(File file) {
        // Multipart POST to the current server address with device and app details plus the crash
        // file itself.
        String httpUrl = AppConfig.CURRENT_ADDRESS + "/client/v2/crashAction.go";

        OkGo.<String>post(httpUrl)//
                .tag(this)//
                .params("channel", "android", new boolean[0])
                .params("brand", Build.BRAND, new boolean[0])
                .params("model", Build.PRODUCT, new boolean[0])
                .params("versionCode", AppUtils.getAppVersionCode(ctx), new boolean[0])
                .params("os", Build.VERSION.RELEASE, new boolean[0])
                .params("userId", LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() == null ? "" : LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId() + "", new boolean[0])
                .params("fileName", file.getName(), new boolean[0])
                .params("file", file)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        LFLogger.e("崩溃日志正在上传，请稍候...");
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        // fraction is a value from 0 to 1, so 0.42 is logged as 42.
                        LFLogger.i("(int) progress:" + (int) (progress.fraction * 100));
                    }

                    @Override
                    public void onSuccess(final Response<String> response) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LFLogger.e("onResponse()," + response.body());

                                try {
                                    // Expects a body whose result field is itself a JSON string
                                    // holding success. If result is missing, optString gives "",
                                    // new JSONObject("") throws, and the catch below only logs it.
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    String result = jsonObject.optString("result");
                                    JSONObject jsonObjectResult = new JSONObject(result);
                                    int success = jsonObjectResult.optInt("success");

                                    // The crash-log folder is emptied only when success is 1; any
                                    // other value keeps the file for a later upload.
                                    if (1 == success) {//上传成功
                                        LFLogger.e("崩溃日志上传成功");
                                        // 删除崩溃日志
                                        LFApplication.lfApplication.getFileManager().deleteFolderFileAndDirectory(LFApplication.lfApplication.getFileManager().getExternalCrashLog().getAbsolutePath(), false);
                                    } else {//上传失败
                                        LFLogger.e("崩溃日志上传失败，请重新上传！");
                                    }

                                } catch (JSONException e) {
                                    LFLogger.i("uploadCrashFile()--->onSuccess():Exception---》" + e.getMessage());
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Failures are only logged; the file stays on disk.
                        LFLogger.e(response.message());
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
