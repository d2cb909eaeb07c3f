/*
 * Lets the signed-in user view and edit their profile: avatar, nickname, gender, birthday and
 * signature. On start it reads the stored current user and asks UserInfoBasePresenter for fresh
 * details. getUserInfoSucc fills the views, stores the result in userInfo and prepares the date
 * picker. Edits come from a child activity (name, signature), an inline gender dialog, or the date
 * picker, and go to the persinal presenter. Its success callbacks update userInfo, save it through
 * SPReinstall and post an UpdateUserInfoEvent. Avatar changes go through TakePhoto (camera or
 * gallery with crop), then a multipart upload whose response sets the new photo URL.
 */
package com.syriria.ielts.ui.activity.user.persinal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.imageloader.ImageLoaderUtils;
import com.melvetix.util.CommonUtils;
import com.melvetix.util.DialogUtils;
import com.melvetix.util.SnackbarUtils;
import com.melvetix.util.TimeUtils;
import com.melvetix.util.logger.LFLogger;
import com.melvetix.widgets.datetimepicker.DatePickerDialog;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.local.SPReinstall;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.event.EventBusUtils;
import com.syriria.ielts.event.UpdateUserInfoEvent;
import com.syriria.ielts.ui.activity.user.base.UserInfoBaseContract;
import com.syriria.ielts.ui.activity.user.base.UserInfoBasePresenter;
import com.syriria.ielts.ui.activity.user.modifyuserinfo.ModifyUserInfoActivity;
import com.syriria.ielts.ui.base.IViewActivity;
import com.syriria.ielts.widgets.numberprogressbar.NumberProgressBar;

import io.reactivex.functions.Consumer;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for two presenters, the click listener for its own rows and dialog buttons, the
 * birthday picker's listener, and the TakePhoto result and permission callback.
 */
@SuppressLint("InflateParams")
public class PersonalCenterEditorActivity extends IViewActivity<PersonalContract.Presenter> implements PersonalContract.View,
        UserInfoBaseContract.View, View.OnClickListener, DatePickerDialog.OnDateSetListener, TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Alias of the activity itself, used wherever a Context is passed to helpers, presenters and
     * the image loader.
     */
    private Context context = this;
    @BindView(R.id.layout_view)
    LinearLayout layoutView;
    @BindView(R.id.img_submenu1)
    ImageView imgSubmenu1;
    @BindView(R.id.img_submenu2)
    ImageView imgSubmenu2;
    @BindView(R.id.img_submenu3)
    ImageView imgSubmenu3;
    @BindView(R.id.img_submenu4)
    ImageView imgSubmenu4;
    @BindView(R.id.rl_user_head_pic)
    RelativeLayout rlUserHeadPic;
    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.img_submenu5)
    ImageView imgSubmenu5;
    @BindView(R.id.relative_name)
    RelativeLayout relativeName;
    @BindView(R.id.relative_sex)
    RelativeLayout relativeSex;
    @BindView(R.id.relative_signature)
    RelativeLayout relativeSignature;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_sex)
    TextView textSex;
    @BindView(R.id.text_signature)
    TextView textSignature;
    @BindView(R.id.text_birthday)
    TextView textBirthday;
    @BindView(R.id.relative_birthday)
    RelativeLayout relativeBirthday;
    @BindView(R.id.iv_user_head_pic)
    ImageView ivUserHeadPic;

    /**
     * Stays null until user info has loaded, so birthday row clicks do nothing before then;
     * rebuilt whenever the stored birthday changes.
     */
    private DatePickerDialog datePickerDialog;
    private SPReinstall spReinstall;
    private LayoutInflater mInflater;
    /**
     * Views inflated on demand for the avatar-source, upload-progress and gender dialogs; each is
     * replaced each time its dialog opens.
     */
    private View croppingImagePicView = null;
    private View uploadProgressView = null;
    private View sexView = null;
    /**
     * Progress bar inside the current upload dialog; assigned in the upload's onStart before any
     * progress callback uses it.
     */
    private NumberProgressBar numberbar;

    public static final String DATEPICKER_TAG = "datepicker";
    /**
     * Latest profile from the server. Null until getUserInfoSucc runs, so the gender row checks
     * it, and the update callbacks rely on it having been set.
     */
    private UserInfo userInfo = null;
    private int userId;
    private TakePhoto takePhoto;
    /**
     * Held only while TakePhoto waits for a runtime permission, so onRequestPermissionsResult can
     * resume the pending call.
     */
    private InvokeParam invokeParam;
    /**
     * Same instance returned by onLoadPresenter; handles the gender, nickname, signature and
     * birthday updates.
     */
    PersonalContract.Presenter persinalPresenter;
    /**
     * Only loads the profile; created in setDatas.
     */
    UserInfoBaseContract.Presenter userInfoBasePresenter;


    //resultCode：
    public static final int RESULT_MODIFY_NAME = 2001, // 修改名字
            RESULT_MODIFY_SIGNATURE = 2002, // 修改签名
            RESULT_MODIFY_BIRTHSDAY = 2003;//  修改出生日期

    /**
     * Check-mark icon shown on the right of whichever gender radio matches the loaded gender.
     */
    private Drawable navUp;


    @Override
    public void initViews(Bundle savedInstanceState) {
        // TakePhoto must get the saved state before anything else, so a pending capture or crop
        // survives the activity being recreated.
        getTakePhoto().onCreate(savedInstanceState);//创建 TakePhoto
        setContentView(R.layout.act_personal_center_editor);
        ButterKnife.bind(this);
        spReinstall = LFApplication.lfApplication.getsPReinstall();
        userId = spReinstall.getCurrentUserInfo().getUserId();
        // Agency accounts (isAgency 1) lose the first submenu arrow and get no click listener on
        // the name row, so they cannot open the name editor. Only isAgency 0 enables it; other
        // values leave the arrow shown but the row inert.
        if (1 == spReinstall.getCurrentUserInfo().getIsAgency()) {
            imgSubmenu1.setVisibility(View.GONE);
        } else if (spReinstall.getCurrentUserInfo().getIsAgency() == 0) {
            relativeName.setOnClickListener(this);
        }
        relativeBirthday.setOnClickListener(this);
        relativeSex.setOnClickListener(this);
        relativeSignature.setOnClickListener(this);
        rlUserHeadPic.setOnClickListener(this);

        navUp = ContextCompat.getDrawable(context, R.drawable.ic_sex_checked);
        // setCompoundDrawables draws a drawable at its current bounds, so they are set here once
        // to its natural size.
        navUp.setBounds(0, 0, navUp.getMinimumWidth(), navUp.getMinimumHeight());

        // After a rotation the fragment manager restores a showing date picker on its own, but its
        // listener still points at the old activity, so it is attached again here.
        if (savedInstanceState != null) {
            DatePickerDialog dpd = (DatePickerDialog) getSupportFragmentManager().findFragmentByTag(DATEPICKER_TAG);
            if (dpd != null) {
                dpd.setOnDateSetListener(this);
            }
        }

    }

    /**
     * month is zero-based, as the date picker expects; callers subtract 1 from the stored month.
     */
    private void initDate(int year, int month, int day) {

        datePickerDialog = DatePickerDialog.newInstance(
                PersonalCenterEditorActivity.this,
                year,
                month,
                day);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void setDatas() {
        topTitleTextview.setText("基本信息");
        mInflater = LayoutInflater.from(this);
        userInfoBasePresenter = new UserInfoBasePresenter(context, PersonalCenterEditorActivity.this);
        // The profile request is posted to run 200 ms later on the main thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                userInfoBasePresenter.doGetUserInfo(userId);
            }
        }, 200);

        // getTakePhoto returns the instance already made in initViews, so this field and later
        // getTakePhoto calls share one object.
        takePhoto = getTakePhoto();
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
    }

    /**
     * 初始化presenter
     */
    @Override
    protected PersonalContract.Presenter onLoadPresenter() {
        // Kept in a field as well as returned, because callbacks and click handlers call it
        // directly.
        persinalPresenter = new PersinalPresenter(context, PersonalCenterEditorActivity.this);
        return persinalPresenter;
    }

    @Override
    public void onClick(View v) {
        // Clicks that the helper reports as fast repeats are ignored; every action below runs only
        // for a click that passes this check.
        if (CommonUtils.isViewFastDoubelClicked(v)) {

        } else {
            switch (v.getId()) {
                case R.id.top_title_left_img:
                    finish();
                    break;
                case R.id.btn_image_cropping_cancel:
                    DialogUtils.removeDialog(context);
                    break;
                case R.id.btn_image_cropping_by_gallery:// 相册取图
                    DialogUtils.removeDialog(context);
                    this.takePic(R.id.btn_image_cropping_by_gallery);
                    break;
                case R.id.btn_image_cropping_by_camera:// 拍照
                    DialogUtils.removeDialog(context);
                    takePic(R.id.btn_image_cropping_by_camera);
                    break;
                case R.id.button_cancel:// 退出
                    DialogUtils.removeDialog(context);
                    break;
                case R.id.rl_user_head_pic:// 修改头像
                    // Asks for camera permission first; the source chooser opens only if it is
                    // granted, and a denial silently does nothing.
                    new RxPermissions(PersonalCenterEditorActivity.this)
                            .request(Manifest.permission.CAMERA)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) {
                                    if (granted) {
                                        showChooseImgDialog();
                                    }
                                }
                            });

                    break;
                case R.id.relative_name://修改姓名
                    intoActivity("姓名", textName.getText().toString(), RESULT_MODIFY_NAME, ModifyUserInfoActivity.class);
                    break;

                case R.id.relative_sex:// 修改性别
                    // Skipped until the profile is loaded, because the dialog pre-selects the
                    // current gender from userInfo.
                    if (userInfo == null) break;
                    sexView = mInflater.inflate(R.layout.panel_sex, null);
                    RadioGroup radioGroupSex = (RadioGroup) sexView.findViewById(R.id.sort_sex_group);
                    RadioButton radioBtnSexMale = (RadioButton) sexView.findViewById(R.id.radio_btn_sex_male);
                    RadioButton radioBtnSexFemale = (RadioButton) sexView.findViewById(R.id.radio_btn_sex_female);
                    // Gender 1 pre-checks and marks male, 0 female; any other value leaves both
                    // unchecked.
                    if (userInfo.getGender() == 1) {
                        radioBtnSexMale.setChecked(true);
                        radioBtnSexMale.setCompoundDrawables(null, null, navUp, null);
                    } else if (userInfo.getGender() == 0) {
                        radioBtnSexFemale.setChecked(true);
                        radioBtnSexFemale.setCompoundDrawables(null, null, navUp, null);
                    }
                    // The listener is attached after the initial check, so pre-selecting does not
                    // send an update. Picking a different option closes the dialog and sends 1
                    // (male) or 0 (female). Tapping the option that is already checked does not
                    // fire it.
                    radioGroupSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            switch (checkedId) {
                                case R.id.radio_btn_sex_male:
                                    DialogUtils.removeDialog(context);
                                    persinalPresenter.doUpdateUserGender(1);
                                    break;
                                case R.id.radio_btn_sex_female:
                                    DialogUtils.removeDialog(context);
                                    persinalPresenter.doUpdateUserGender(0);
                                    break;
                            }
                        }
                    });
                    DialogUtils.showDialog(sexView, Gravity.CENTER, 0.8);
                    break;

                case R.id.relative_birthday:// 生日
                    // Null until user info has loaded, so the picker cannot open before a start
                    // date exists.
                    if (datePickerDialog == null) break;
                    datePickerDialog.setVibrate(false);
                    // Years outside 1960 to 2028 cannot be chosen.
                    datePickerDialog.setYearRange(1960, 2028);
                    // Shown under DATEPICKER_TAG so initViews can find it again after recreation.
                    datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
                    break;
                case R.id.relative_signature:// 编辑个人签名
                    intoActivity("个人签名", textSignature.getText().toString(), RESULT_MODIFY_SIGNATURE, ModifyUserInfoActivity.class);
                    break;
            }
        }
    }


    /**
     * The request code equals the modify type, e.g. RESULT_MODIFY_NAME (2001) for the name row, so
     * onActivityResult knows which field came back. The hint and current text travel as extras for
     * the editor screen.
     */
    private void intoActivity(String hint, String modifyContetnt, int result, Class cla) {
        Intent intent = new Intent(context, cla);
        intent.putExtra("modify_type", result);
        intent.putExtra("modify_hint", hint);
        intent.putExtra("modify_content", modifyContetnt);
        startActivityForResult(intent, result);

    }


    /**
     * 展示初始化用户数据
     *
     * @param ui
     */
    @Override
    public void getUserInfoSucc(final UserInfo ui) {
        // Presenter callbacks may arrive off the main thread, so all view and field updates are
        // posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                userInfo = ui;
                ImageLoaderUtils.loadRoundImg(context, userInfo.getPhoto(), R.drawable.img_default_head, ivUserHeadPic);
                textName.setText(userInfo.getNickname() + "");
                if (userInfo.getGender() == 1) {
                    textSex.setText("男");
                } else if (userInfo.getGender() == 0) {
                    textSex.setText("女");
                }

                // Empty, "0" and "null" all count as no birthday. Otherwise the value is split on
                // "-". For example "1995-07-03" gives year 1995, month 7 and day 3, and the picker
                // starts at (1995, 6, 3).
                if (!TextUtils.isEmpty(userInfo.getBirthday()) && !"0".equals(userInfo.getBirthday()) && !"null".equals(userInfo.getBirthday())) {
                    textBirthday.setText(userInfo.getBirthday());
                    String[] mCurrentDate = userInfo.getBirthday().split("-");
                    int year = Integer.valueOf(mCurrentDate[0]);
                    int month = Integer.valueOf(mCurrentDate[1]);
                    int day = Integer.valueOf(mCurrentDate[2]);
                    initDate(year, month - 1, day);// 月份从0开始
                } else {
                    textBirthday.setHint("点击添加");
                    // With no birthday, the picker opens on today's date, taken in yyyy-MM-dd form
                    // and split the same way.
                    String[] mCurrentDate = TimeUtils.getCurrentDate("yyyy-MM-dd").split("-");
                    int year = Integer.valueOf(mCurrentDate[0]);
                    int month = Integer.valueOf(mCurrentDate[1]);
                    int day = Integer.valueOf(mCurrentDate[2]);
                    initDate(year, month - 1, day);// 月份从0开始
                }
                if (!TextUtils.isEmpty(userInfo.getAboutMe()) && !"null".equals(userInfo.getAboutMe())) {
                    textSignature.setText(userInfo.getAboutMe());
                } else {
                    textSignature.setHint("点击添加");
                }
                // The fresh profile replaces the locally stored login info, so other screens read
                // the updated values.
                LFApplication.lfApplication.getsPReinstall().saveCurrentLoginInfo(userInfo);
            }
        });
    }

    @Override
    public void getUserInfoFail(String msg) {
        SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
    }


    /**
     * 更新用户信息
     *
     * @param modityType
     */
    @Override
    public void updateUserInfoSucc(final int modityType, final String modifyContentStr) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String strTip = "";
                // Only birthday, name and signature types are handled. Any other type leaves the
                // tip empty but still saves userInfo and shows the Snackbar.
                if (modityType == RESULT_MODIFY_BIRTHSDAY) {
                    strTip = "生日更新成功";
                    userInfo.setBirthday(modifyContentStr);
                    textBirthday.setText(modifyContentStr);
                    String[] mCurrentDate = modifyContentStr.split("-");
                    int year = Integer.valueOf(mCurrentDate[0]);
                    int month = Integer.valueOf(mCurrentDate[1]);
                    int day = Integer.valueOf(mCurrentDate[2]);
                    // Rebuilding the picker makes its next opening start on the newly saved date.
                    initDate(year, month - 1, day);// 月份从0开始
                } else if (modityType == RESULT_MODIFY_NAME) {
                    strTip = "昵称更新成功";
                    textName.setText(modifyContentStr);
                    userInfo.setNickname(modifyContentStr);
                    EventBusUtils.post(new UpdateUserInfoEvent(UpdateUserInfoEvent.UPDATE_USER_NICK_NAME_SUCC));
                } else if (modityType == RESULT_MODIFY_SIGNATURE) {
                    strTip = "个性签名更新成功";
                    textSignature.setText(modifyContentStr);
                    userInfo.setAboutMe(modifyContentStr);
                    EventBusUtils.post(new UpdateUserInfoEvent(UpdateUserInfoEvent.UPDATE_USER_SIGNATURE_SUCC));
                }
                // Runs for every type, so the stored login info always matches userInfo after an
                // update.
                LFApplication.lfApplication.getsPReinstall().saveCurrentLoginInfo(userInfo);
                SnackbarUtils.ShortSnackbar(layoutView, strTip, 1).show();
            }
        });
    }

    @Override
    public void updateUserInfoFail(String msg) {
        SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
    }

    /**
     * 修改用户性别
     *
     * @param gender
     */
    @Override
    public void updateUserGenderSucc(final int gender) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String str = "性别更新成功";
                // Only 0 shows the female label; any other value shows male.
                if (gender == 0) {
                    textSex.setText("女");
                } else {
                    textSex.setText("男");
                }
                userInfo.setGender(gender);
                LFApplication.lfApplication.getsPReinstall().saveCurrentLoginInfo(userInfo);
                EventBusUtils.post(new UpdateUserInfoEvent(UpdateUserInfoEvent.UPDATE_USER_SEX_SUCC));
                SnackbarUtils.ShortSnackbar(layoutView, str, 1).show();
            }
        });
    }

    @Override
    public void updateUserGenderFail(String msg) {
        SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
    }

    /**
     * Each of the three buttons routes back to onClick, where gallery and camera close this dialog
     * before calling takePic.
     */
    @SuppressLint("InflateParams")
    private void showChooseImgDialog() {
        croppingImagePicView = mInflater.inflate(R.layout.panel_image_cropping, null);
        Button buttonCancel = (Button) croppingImagePicView.findViewById(R.id.btn_image_cropping_cancel);
        Button buttonGallery = (Button) croppingImagePicView.findViewById(R.id.btn_image_cropping_by_gallery);
        Button buttonCamera = (Button) croppingImagePicView.findViewById(R.id.btn_image_cropping_by_camera);
        buttonCancel.setOnClickListener(PersonalCenterEditorActivity.this);
        buttonGallery.setOnClickListener(PersonalCenterEditorActivity.this);
        buttonCamera.setOnClickListener(PersonalCenterEditorActivity.this);

        DialogUtils.showDialog(croppingImagePicView, Gravity.BOTTOM);
    }

    /**
     * 回传图片等数据
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first, because its own camera, gallery and crop requests
        // come back through this method and end in takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_MODIFY_NAME:
                    // Only an OK result from the name or signature editor reaches here. The type
                    // and new text are read from the returned intent, and the type defaults to -1
                    // when absent.
                    persinalPresenter.doUpdateUserInfo(data.getIntExtra("modity_type", -1), data.getStringExtra("modity_content"));
                    break;
                case RESULT_MODIFY_SIGNATURE:
                    persinalPresenter.doUpdateUserInfo(data.getIntExtra("modity_type", -1), data.getStringExtra("modity_content"));
                    break;
            }
        }
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // The label is built from the zero-based month plus one, with no zero padding. Picking
        // (1995, 6, 3) shows and sends "1995-7-3". The label is set before the server confirms.
        textBirthday.setText(year + "-" + (month + 1) + "-" + day);
        persinalPresenter.doUpdateUserInfo(RESULT_MODIFY_BIRTHSDAY, year + "-" + (month + 1) + "-" + day);
    }

    /**
     * 上传用户图片
     */
    private void uploadUserPhotos(String filePath) {
        File file = new File(filePath);
        // Sent to the app's configured server address, with the user id, the stored email and
        // password, the fixed isforMyFace value "1" and the image file as form fields.
        String uploadUrl = AppConfig.CURRENT_ADDRESS + "/client/v2/uploadPhoto.go";
        OkGo.<String>post(uploadUrl)
                .tag(this)
                .params("userId", userId + "")
                .params("email", LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getEmail())
                .params("password", LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getPassWord())
                .params("isforMyFace", "1")
                .params("image", file)
                .execute(new StringCallback() {
                             @Override
                             public void onStart(Request<String, ? extends Request> request) {
                                 super.onStart(request);
                                 // A fresh progress dialog is inflated per upload, and numberbar
                                 // is pointed at its bar before progress callbacks arrive.
                                 uploadProgressView = mInflater.inflate(R.layout.panel_upload_progress_dialog, null);
                                 numberbar = (NumberProgressBar) uploadProgressView.findViewById(R.id.numberbar);
                                 DialogUtils.showDialog(uploadProgressView, Gravity.CENTER, 0.8);
                             }

                             @Override
                             public void onSuccess(final Response<String> response) {
                                 // Expects a body whose "result" field is itself a JSON string.
                                 // When its success is 1, its "data" string is parsed again for
                                 // "photo", a path that is prefixed with the server address. Any
                                 // other success value shows the retry message, and malformed JSON
                                 // is only logged.
                                 runOnUiThread(new Runnable() {
                                     @Override
                                     public void run() {
                                         LFLogger.e("onResponse()," + response.body());
                                         DialogUtils.removeDialog(context);
                                         try {
                                             JSONObject jsonObject = new JSONObject(response.body());
                                             String result = jsonObject.optString("result");
                                             if (1 == new JSONObject(result).optInt("success")) {
                                                 String userPhotoUrl = new JSONObject(new JSONObject(result).optString("data")).optString("photo");
                                                 try {
                                                     // The image view, userInfo, stored login info and an
                                                     // event all take the new photo URL. An exception
                                                     // here is printed and the success message still
                                                     // shows.
                                                     ImageLoaderUtils.loadRoundImg(context, AppConfig.CURRENT_ADDRESS + userPhotoUrl, R.drawable.img_default_head, ivUserHeadPic);
                                                     userInfo.setPhoto(AppConfig.CURRENT_ADDRESS + userPhotoUrl);
                                                     LFApplication.lfApplication.getsPReinstall().saveCurrentLoginInfo(userInfo);
                                                     EventBusUtils.post(new UpdateUserInfoEvent(UpdateUserInfoEvent.UPDATE_USER_PHOTO_SUCC));
                                                 } catch (Exception e) {
                                                     e.printStackTrace();
                                                 }
                                                 SnackbarUtils.ShortSnackbar(layoutView, "上传成功！", 1).show();
                                                 DialogUtils.removeDialog(context);
                                             } else {
                                                 SnackbarUtils.ShortSnackbar(layoutView, "上传失败，请重新上传！", 3).show();
                                             }
                                         } catch (JSONException e) {
                                             LFLogger.i("uploadUserPhoto()--->onSuccess():Exception---》" + e.getMessage());
                                         }
                                     }
                                 });
                             }

                             @Override
                             public void uploadProgress(Progress progress) {
                                 LFLogger.i("(int) progress:" + ((int) progress.fraction) * 100);
                                 // fraction runs from 0 to 1 and is scaled to a percentage, e.g.
                                 // 0.42 becomes 42.
                                 numberbar.setProgress((int) (progress.fraction * 100.0F));
                             }

                             @Override
                             public void onFinish() {
                                 // Closes the progress dialog when the request finishes, in
                                 // addition to the closes in onSuccess and onError.
                                 DialogUtils.removeDialog(context);
                             }

                             @Override
                             public void onError(Response<String> response) {
                                 super.onError(response);
                                 LFLogger.e(response.toString());
                                 DialogUtils.removeDialog(context);
                             }
                         }
                );
    }


    @Override
    public void takeSuccess(TResult result) {
        // Uploads the uncropped-path field of the result; compression is turned off in takePic.
        LFLogger.i("takeSuccess：" + result.getImage().getOriginalPath());
        uploadUserPhotos(result.getImage().getOriginalPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        LFLogger.i("takeFail:" + msg);
        SnackbarUtils.ShortSnackbar(layoutView, "获取照片错误，请重试", 3).show();
    }

    @Override
    public void takeCancel() {
        LFLogger.i(getResources().getString(R.string.msg_operation_canceled));
        SnackbarUtils.ShortSnackbar(layoutView, "您已取消操作", 3).show();
    }

    public void takePic(int id) {

        // Each pick gets a new target file in the external cache directory, "userface" plus the
        // current milliseconds plus ".png", and its folder is created if missing.
        File cameraFile = new File(LFApplication.lfApplication.getFileManager().getExternalCacheDir().getAbsolutePath(), "userface" + System.currentTimeMillis() + ".png");
        if (!cameraFile.getParentFile().exists()) cameraFile.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(cameraFile);

        // 不开启压缩
        takePhoto.onEnableCompress(null, false);
        // Compression is off, so the image is uploaded unchanged, and TakePhoto's own gallery
        // screen is used.
        takePhoto.setTakePhotoOptions(new TakePhotoOptions.Builder().setWithOwnGallery(true).create());
        switch (id) {
            // 从相册中选取
            case R.id.btn_image_cropping_by_gallery:
                // Gallery picks are cropped into imageUri, while camera captures are written there
                // uncropped. Any other id does nothing.
                takePhoto.onPickFromGalleryWithCrop(imageUri, null);
                break;
            // 直接拍照
            case R.id.btn_image_cropping_by_camera:
                takePhoto.onPickFromCapture(imageUri);
                break;

            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // The first back press finishes the screen. Repeat events from a held key go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves TakePhoto's pending state together with the activity state; pairs with the
        // onCreate call in initViews.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the system result into TakePhoto's permission type, then lets TakePhoto resume or
        // abandon the call stored in invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    public TakePhoto getTakePhoto() {
        // Created lazily and wrapped by TakePhotoInvocationHandler, so each TakePhoto call first
        // goes through invoke for its permission check.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * Presenter messages are ignored on this screen; errors arrive through the specific fail
     * callbacks.
     */
    @Override
    public void showMsg(String msg) {
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {

        // Checks the permissions the requested TakePhoto method needs. Only a WAIT result, meaning
        // a request is pending, stores the call for resumption.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
}
