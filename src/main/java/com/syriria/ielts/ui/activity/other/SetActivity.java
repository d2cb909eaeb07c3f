/*
 * Runs the settings screen. Each switch mirrors one flag of a SetInfo loaded from SPReinstall, and
 * every toggle writes its flag back into that one shared object and saves the whole object. Text
 * rows open the about, service agreement and password screens, start an update check, clear cached
 * files after a confirm dialog, or open a popup with a four-step font size slider. Views are bound
 * in initViews, filled from the stored settings in setDatas, and wired up in setListeners. After a
 * successful password change, the screen posts a logout event and closes.
 */
package com.syriria.ielts.ui.activity.other;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.util.CommonUtils;
import com.melvetix.util.SnackbarUtils;
import com.melvetix.util.ViewUtils;
import com.melvetix.widgets.dialog.ExitDialog;
import com.melvetix.widgets.popWindow.CustomPopWindow;
import com.melvetix.widgets.seekbar.CustomSeekbar;
import com.melvetix.widgets.seekbar.ResponseOnTouch;
import com.melvetix.widgets.switchView.SwitchView;
import com.tencent.bugly.beta.Beta;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.local.SPReinstall;
import com.syriria.ielts.data.pojo.SetInfo;
import com.syriria.ielts.event.EventBusUtils;
import com.syriria.ielts.event.LoginResEvent;
import com.syriria.ielts.event.MockWEvent;
import com.syriria.ielts.event.UserInfoEvent;
import com.syriria.ielts.ui.activity.user.modifypwd.ModifyPwdActivity;
import com.syriria.ielts.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * Function:  配置界面.
 */

public class SetActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.switch_is_auto_upload)
    SwitchView switchIsAutoUpload;
    @BindView(R.id.switch_is_wifi_down)
    SwitchView switchIsWifiDown;
    @BindView(R.id.text_about_ielts)
    TextView textAboutIelts;
    @BindView(R.id.text_wipe_cache)
    TextView textWipeCache;
    @BindView(R.id.text_modify_pwd)
    TextView textModifyPwd;
    @BindView(R.id.text_user_service_agreement)
    TextView textUserServiceAgreement;
    @BindView(R.id.tv_check_update)
    TextView tvCheckUpdate;
    @BindView(R.id.switch_new_notify)
    SwitchView switchNewNotify;
    @BindView(R.id.rl_voice)
    RelativeLayout rlVoice;
    @BindView(R.id.switch_voice)
    SwitchView switchVoice;
    @BindView(R.id.rl_vibrate)
    RelativeLayout rlVibrate;
    @BindView(R.id.switch_vibrate)
    SwitchView switchVibrate;
    @BindView(R.id.switch_yangshengqi)
    SwitchView switchYangShengQi;
    @BindView(R.id.tv_change_font_size)
    TextView tvChangeFontSize;
    /**
     * Dimming overlay shown behind the font size popup; tapping it dismisses the popup.
     */
    @BindView(R.id.gray_layout)
    View mGrayLayout;
    @BindView(R.id.layout_view)
    RelativeLayout layoutView;

    /**
     * Single settings object loaded in setDatas. Every switch listener mutates it and saves it
     * whole, so each save also carries the current values of the other flags.
     */
    private SetInfo setInfo;

    private Context context = this;
    private SPReinstall spReinstall;
    /**
     * True while the font size popup is up. Both the dismiss listener and the overlay tap clear
     * it, so the overlay only dismisses a popup that is still showing.
     */
    private boolean isPopWindowShowing = false;


    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_set);
        ButterKnife.bind(this);
    }

    @Override
    protected void setDatas() {
        topTitleTextview.setText(R.string.act_set);

        // The stored settings and the current user both come from the application's shared
        // SPReinstall instance.
        spReinstall = LFApplication.lfApplication.getsPReinstall();

        setInfo = spReinstall.getSetInfo();
        if (setInfo.isAutoUpload()) {
            switchIsAutoUpload.setOpened(true);
        } else {
            switchIsAutoUpload.setOpened(false);
        }
        // The voice and vibrate rows are shown only while new-message notification is on. The
        // notify listener shows and hides them the same way.
        if (setInfo.isNewNotify()) {
            switchNewNotify.setOpened(true);
            rlVoice.setVisibility(View.VISIBLE);
            rlVibrate.setVisibility(View.VISIBLE);
        } else {
            switchNewNotify.setOpened(false);
            rlVoice.setVisibility(View.GONE);
            rlVibrate.setVisibility(View.GONE);
        }
        if (setInfo.isVibrate()) {
            switchVibrate.setOpened(true);
        } else {
            switchVibrate.setOpened(false);
        }
        if (setInfo.isVoice()) {
            switchVoice.setOpened(true);
        } else {
            switchVoice.setOpened(false);
        }
        switchYangShengQi.setOpened(setInfo.isYangShengQi());

        // The password row shows only when a current user is stored. onActivityResult repeats this
        // check for request code 1.
        if (spReinstall.getCurrentUserInfo() == null){
            textModifyPwd.setVisibility(View.GONE);
        }else {
            textModifyPwd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        textAboutIelts.setOnClickListener(this);
        textUserServiceAgreement.setOnClickListener(this);
        textWipeCache.setOnClickListener(this);
        textModifyPwd.setOnClickListener(this);
        tvChangeFontSize.setOnClickListener(this);
        tvCheckUpdate.setOnClickListener(this);
        switchIsAutoUpload.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // Sets the switch state explicitly, then updates the flag and persists the whole
                // settings object. Every other switch listener follows the same three steps.
                switchIsAutoUpload.setOpened(true);
                setInfo.setAutoUpload(true);
                spReinstall.saveSetInfo(setInfo);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                switchIsAutoUpload.setOpened(false);
                setInfo.setAutoUpload(false);
                spReinstall.saveSetInfo(setInfo);
            }
        });

        switchNewNotify.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                switchNewNotify.setOpened(true);
                setInfo.setNewNotify(true);

                // The dependent rows change visibility together with the flag, matching what
                // setDatas shows on the next visit.
                rlVoice.setVisibility(View.VISIBLE);
                rlVibrate.setVisibility(View.VISIBLE);
                spReinstall.saveSetInfo(setInfo);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                switchNewNotify.setOpened(false);
                setInfo.setNewNotify(false);

                rlVoice.setVisibility(View.GONE);
                rlVibrate.setVisibility(View.GONE);
                spReinstall.saveSetInfo(setInfo);
            }
        });

        switchVoice.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                switchVoice.setOpened(true);
                setInfo.setVoice(true);
                spReinstall.saveSetInfo(setInfo);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                switchVoice.setOpened(false);
                setInfo.setVoice(false);
                spReinstall.saveSetInfo(setInfo);
            }
        });

        switchVibrate.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                switchVibrate.setOpened(true);
                setInfo.setVibrate(true);
                spReinstall.saveSetInfo(setInfo);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                switchVibrate.setOpened(false);
                setInfo.setVibrate(false);
                spReinstall.saveSetInfo(setInfo);
            }
        });

        switchYangShengQi.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                switchYangShengQi.setOpened(true);
                setInfo.setYangShengQi(true);
                spReinstall.saveSetInfo(setInfo);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                switchYangShengQi.setOpened(false);
                setInfo.setYangShengQi(false);
                spReinstall.saveSetInfo(setInfo);
            }
        });
    }

    /**
     * Used as the request code when opening the password screen, and matched against requestCode
     * in onActivityResult.
     */
    public final static int RESULT_MODIFY_PWD = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the request code; the result code is not checked.
        switch (requestCode) {
            // Request code 1 re-checks whether a user is stored, then shows or hides the password
            // row to match.
            case 1:
                if (spReinstall.getCurrentUserInfo() == null){
                    textModifyPwd.setVisibility(View.GONE);
                }else {
                    textModifyPwd.setVisibility(View.VISIBLE);
                }
                break;
            case RESULT_MODIFY_PWD:
                // Returning from the password screen without a result intent is treated as no
                // change.
                if (data != null && data.getBooleanExtra("isModifySuccess", false)){
                    // On a successful change, posts a logout user event with no user data and
                    // closes the settings screen.
                    EventBusUtils.post(new UserInfoEvent(LoginResEvent.LOGOUT_SUCC, null));
                    finish();
                }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that the helper reports as a fast repeat on the same view are dropped before any
        // action runs.
        if (!CommonUtils.isViewFastDoubelClicked(v)) {
            switch (v.getId()) {
                case R.id.top_title_left_img:
                    finish();
                    break;

                case R.id.text_about_ielts:
                    startActivity(new Intent(SetActivity.this, AboutIeltsActivity.class));
                    break;

                case R.id.text_user_service_agreement:
                    startActivity(new Intent(SetActivity.this, UserServiceAgreementActivity.class));
                    break;

                case R.id.text_modify_pwd:
                    Intent intent = new Intent(context, ModifyPwdActivity.class);
                    // Opened for a result so that onActivityResult can read the isModifySuccess
                    // extra.
                    startActivityForResult(intent, RESULT_MODIFY_PWD);
                    break;

                case R.id.tv_check_update:
                    // Asks the Bugly Beta upgrade module to check for a newer version.
                    Beta.checkUpgrade();
                    break;

                case R.id.text_wipe_cache:
                    // Nothing is deleted until the positive button is pressed; cancel only
                    // dismisses the dialog.
                    ExitDialog.Builder builder = new ExitDialog.Builder(SetActivity.this);
                    builder.setMessage(R.string.text_wipe_cache_prompt);
                    builder.setTitle(R.string.text_prompt);
                    builder.setPositiveButton(R.string.text_sure, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            // The log, cache, listening download and recording folders are deleted
                            // with the flag true. The four folders below get false, so
                            // deleteFolderFileAndDirectory handles the two groups differently.
                            LFApplication.lfApplication.getFileManager().deleteFolderFileAndDirectory(LFApplication.lfApplication.getFileManager().getExternalLog().getAbsolutePath(), true);
                            LFApplication.lfApplication.getFileManager().deleteFolderFileAndDirectory(LFApplication.lfApplication.getFileManager().getExternalCacheDir().getAbsolutePath(), true);

                            LFApplication.lfApplication.getFileManager().deleteFolderFileAndDirectory(LFApplication.lfApplication.getFileManager().getExternalMockwListentingDown().getAbsolutePath(), true);
                            LFApplication.lfApplication.getFileManager().deleteFolderFileAndDirectory(LFApplication.lfApplication.getFileManager().getExternalMockwMyRecord().getAbsolutePath(), true);

                            LFApplication.lfApplication.getFileManager().deleteFolderFileAndDirectory(LFApplication.lfApplication.getFileManager().getExternalMockoPart1().getAbsolutePath(), false);
                            LFApplication.lfApplication.getFileManager().deleteFolderFileAndDirectory(LFApplication.lfApplication.getFileManager().getExternalMockoPart2and3().getAbsolutePath(), false);
                            LFApplication.lfApplication.getFileManager().deleteFolderFileAndDirectory(LFApplication.lfApplication.getFileManager().getExternalMockoPartAll().getAbsolutePath(), false);
                            LFApplication.lfApplication.getFileManager().deleteFolderFileAndDirectory(LFApplication.lfApplication.getFileManager().getExternalMockwAnswer().getAbsolutePath(), false);

                            LFApplication.lfApplication.getaCache().clear();  //清除缓存数据
                            // The confirmation snackbar is anchored on the root layout and shown
                            // after all deletions and the in-memory cache clear.
                            SnackbarUtils.ShortSnackbar(layoutView, context.getResources().getString(R.string.text_del_succ), 1).show();

                            //通知出来删除的数据
                            EventBusUtils.post(new MockWEvent(MockWEvent.MOCKW_CLEAR_CACHE));
                        }
                    });
                    builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
                    builder.create().show();
                    break;

                case R.id.tv_change_font_size:
                    // The overlay is made visible before the popup opens, so the screen behind it
                    // is dimmed while the slider is up.
                    mGrayLayout.setVisibility(View.VISIBLE);
                    View contentView = LayoutInflater.from(this).inflate(R.layout.panel_change_font_size, null);
                    // Sets up the slider and the preview on the popup content before the popup is
                    // built around it.
                    handleView(contentView);
                    // 创建并显示popWindow
                    final CustomPopWindow mListPopWindow;
                    // When the popup is dismissed, the listener resets the showing flag and hides
                    // the overlay again.
                    mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                            .setView(contentView)
                            .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    isPopWindowShowing = false;
                                    mGrayLayout.setVisibility(View.GONE);
                                }
                            })
                            .create()
                            .showAtLocation(layoutView, Gravity.CENTER, 0, 0);
                    // Set after showAtLocation returns, so the overlay tap handler treats the
                    // popup as open.
                    isPopWindowShowing = true;
                    // Each opening installs a new overlay listener tied to the new popup instance,
                    // replacing the listener from the previous opening.
                    mGrayLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag check stops a tap on the overlay from dismissing a popup
                            // that is already closed.
                            if (isPopWindowShowing){
                                mListPopWindow.dissmiss();
                                isPopWindowShowing = false;
                            }
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Prepares the popup's slider and preview text from the stored font size index. It saves a new
     * index on each slider response and resizes the preview to match.
     */
    private void handleView(View contentView) {
        final CustomSeekbar csChangeFontSize = (CustomSeekbar) contentView.findViewById(R.id.cs_change_font_size);
        // This is the preview text inside the popup. It shadows the activity field of the same
        // name here.
        final TextView tvChangeFontSize = (TextView) contentView.findViewById(R.id.tv_change_font_size);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Applies the stored size index to the preview through the ViewUtils helper,
                // whereas the slider handler below sets pixel sizes directly.
                ViewUtils.changeTVFontSize(tvChangeFontSize, LFApplication.lfApplication.getsPReinstall().getIntValue(SPReinstall.THE_CURRENT_FONT_SIZE));
            }
        });
        // Four labels give four slider positions, indexes 0 to 3. Only the ends are labelled small
        // and large; the middle two are blank.
        ArrayList<String> volumeSections = new ArrayList<>();
        volumeSections.add("小");
        volumeSections.add("  ");
        volumeSections.add("  ");
        volumeSections.add("大");
        csChangeFontSize.initData(volumeSections);
        // The slider starts at the stored index, so reopening the popup shows the last choice.
        csChangeFontSize.setProgress(LFApplication.lfApplication.getsPReinstall().getIntValue(SPReinstall.THE_CURRENT_FONT_SIZE));

        csChangeFontSize.setResponseOnTouch(new ResponseOnTouch() {
            @Override
            public void onTouchResponse(final int volume) {
                // The index is saved before the preview changes, so it is stored even for values
                // the switch below does not handle.
                LFApplication.lfApplication.getsPReinstall().setIntValue(SPReinstall.THE_CURRENT_FONT_SIZE, volume);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The index maps to pixel size in steps of 8: 0 is 36 px, 1 is 44, 2 is 52
                        // and 3 is 60. Any other value leaves the size unchanged.
                        switch (volume) {
                            case 0:
                                tvChangeFontSize.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36);
                                break;
                            case 1:
                                tvChangeFontSize.setTextSize(TypedValue.COMPLEX_UNIT_PX, 44);
                                break;
                            case 2:
                                tvChangeFontSize.setTextSize(TypedValue.COMPLEX_UNIT_PX, 52);
                                break;
                            case 3:
                                tvChangeFontSize.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60);
                                break;

                        }
                    }
                });

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
