/*
 * Lets the user collect up to MAX_PICS answer-sheet photos from the camera or gallery and uploads
 * them one at a time. The pics list feeds the grid through PicsAdapter; refreshAddTile restores
 * its shape after every add or delete, and chosenPics filters the tile out wherever real pictures
 * are needed. Capture runs through a TakePhoto instance whose lifecycle, result and permission
 * callbacks the activity forwards to it. Upload needs at least one picture and a logged-in user;
 * each accepted picture advances uploadIndex and starts the next request, and the first failure
 * closes the progress dialog and stops.
 */
package com.syriria.ielts.ui.activity.mockw;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.melvetix.util.CommonUtils;
import com.melvetix.util.DialogUtils;
import com.melvetix.util.SnackbarUtils;
import com.melvetix.util.ToastUtils;
import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.MockWTopic;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.network.protocol.api.UploadMockWExam;
import com.syriria.ielts.ui.activity.other.photo.BasePhotoPreviewActivity;
import com.syriria.ielts.ui.adapter.PicsAdapter;
import com.syriria.ielts.ui.base.BaseActivity;
import com.syriria.ielts.ui.base.LoginController;
import com.syriria.ielts.widgets.gridview.MyGridView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 笔试写作完成后上传答题纸照片：拍照或从相册选取若干张，逐张上传。
 * MockWWritingStartActivity 以 "mockWTopic" 传入所考的题目。
 */
public class MockWResUploadActivity extends BaseActivity implements View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener {

    /**
     * At most this many pictures can be chosen.
     */
    private static final int MAX_PICS = 9;
    /**
     * Marks the add tile in the picture list (read by PicsAdapter).
     */
    private static final String ADD_TILE = "default";

    /**
     * Left non-private because the generated binding assigns fields directly, as
     * WelcomeActivity_ViewBinding does; all of them stay null until ButterKnife.bind runs in
     * initViews.
     */
    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.tv_start_upload)
    TextView tvStartUpload;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.gd_mockw_pic)
    MyGridView gdMockwPic;
    @BindView(R.id.layout_view)
    RelativeLayout layoutView;

    private Context context = this;
    private MockWTopic mockWTopic;
    private TakePhoto takePhoto;
    /**
     * Stored only when a permission check answers WAIT, so onRequestPermissionsResult can hand the
     * pending call back to TakePhoto.
     */
    private InvokeParam invokeParam;

    /**
     * The chosen pictures followed by the add tile (while fewer than MAX_PICS are chosen).
     */
    private final List<TImage> pics = new ArrayList<>();
    private PicsAdapter picsAdapter;

    /**
     * Next picture to upload.
     */
    private int uploadIndex;

    @Override
    public void initViews(Bundle savedInstanceState) {
        // getTakePhoto creates the instance on first use; its onCreate gets the state that
        // onSaveInstanceState stored through it.
        getTakePhoto().onCreate(savedInstanceState);
        setContentView(R.layout.act_mockw_res_upload);
        ButterKnife.bind(this);
    }

    @Override
    protected void setDatas() {
        mockWTopic = (MockWTopic) getIntent().getSerializableExtra("mockWTopic");
        // Without a topic the title falls back to a fixed caption and each upload sends topicId
        // -1.
        topTitleTextview.setText(mockWTopic == null ? "上传答题纸" : mockWTopic.getMwTopicName());

        picsAdapter = new PicsAdapter(context, pics);
        picsAdapter.setDeleteListener(new PicsAdapter.DeleteListener() {
            @Override
            public void onDelete(int position) {
                // The grid shows pics directly, so the reported position is also the index in
                // pics; refreshAddTile then re-adds the tile if the removal made room.
                pics.remove(position);
                refreshAddTile();
            }
        });
        gdMockwPic.setAdapter(picsAdapter);
        // Run once on the empty list, which leaves just the add tile, so the grid starts with a
        // single cell.
        refreshAddTile();
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        tvStartUpload.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        gdMockwPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The add tile is told apart only by its path marker; every other cell opens the
                // preview.
                if (ADD_TILE.equals(pics.get(position).getOriginalPath())) {
                    choosePic();
                } else {
                    Bundle bundle = new Bundle();
                    // The preview gets only real pictures; position still points at the right one
                    // because the tile is always after every chosen picture.
                    bundle.putSerializable("photos", (Serializable) chosenPics());
                    bundle.putInt("position", position);
                    Intent intent = new Intent(context, BasePhotoPreviewActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Keeps exactly one add tile at the end while there is room for more pictures.
     */
    private void refreshAddTile() {
        // Going backwards lets remove(i) run without skipping the element that would slide into
        // index i.
        for (int i = pics.size() - 1; i >= 0; i--) {
            if (ADD_TILE.equals(pics.get(i).getOriginalPath())) {
                pics.remove(i);
            }
        }
        // With 8 pictures a tile is added, making 9 cells; with 9 none is added, so the grid
        // offers no way to pick a tenth.
        if (pics.size() < MAX_PICS) {
            TImage addTile = new TImage();
            addTile.setOriginalPath(ADD_TILE);
            pics.add(addTile);
        }
        picsAdapter.notifyDataSetChanged();
    }

    private List<TImage> chosenPics() {
        List<TImage> chosen = new ArrayList<>();
        for (TImage tImage : pics) {
            if (!ADD_TILE.equals(tImage.getOriginalPath())) {
                chosen.add(tImage);
            }
        }
        return chosen;
    }

    private void choosePic() {
        new AlertDialog.Builder(context)
                .setTitle("添加答题纸照片")
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A new cache file named with the current time in milliseconds is used as
                        // the output Uri for both choices, so picks do not share a file.
                        File picFile = new File(LFApplication.lfApplication.getFileManager().getExternalCacheDir().getAbsolutePath(), "mockw" + System.currentTimeMillis() + ".jpg");
                        if (!picFile.getParentFile().exists()) picFile.getParentFile().mkdirs();
                        Uri imageUri = Uri.fromFile(picFile);
                        // 不开启压缩
                        getTakePhoto().onEnableCompress(null, false);
                        // which is the index of the tapped item: 0 opens the camera, any other
                        // value the gallery with cropping.
                        if (which == 0) {
                            getTakePhoto().onPickFromCapture(imageUri);
                        } else {
                            getTakePhoto().onPickFromGalleryWithCrop(imageUri, null);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onClick(View v) {
        // When CommonUtils reports a fast repeated click on this view the tap is dropped, so one
        // burst of taps cannot start two uploads.
        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.top_title_left_img:
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_start_upload:
                startUpload();
                break;
        }
    }

    private void startUpload() {
        if (chosenPics().isEmpty()) {
            SnackbarUtils.ShortSnackbar(layoutView, "请先添加答题纸照片", 3).show();
            return;
        }
        // Request code 1 is matched again in onActivityResult to resume the upload once login has
        // finished.
        if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() == null) {
            LoginController.login(this, 1);
            return;
        }
        // Reset on every start, so a retry after a failure sends every picture again from the
        // first.
        uploadIndex = 0;
        DialogUtils.showProgressDialog(context, 0, "正在上传，请稍候");
        uploadNext();
    }

    /**
     * Uploads the pictures one after another; the first failure stops the run.
     */
    private void uploadNext() {
        // Rebuilt from pics on each step; once uploadIndex reaches its size every picture has been
        // accepted and the activity closes.
        final List<TImage> chosen = chosenPics();
        if (uploadIndex >= chosen.size()) {
            DialogUtils.removeDialog(context);
            ToastUtils.showShortToast(context, "上传成功！");
            finish();
            return;
        }
        UserInfo userInfo = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo();
        File file = new File(chosen.get(uploadIndex).getOriginalPath());
        // Tagged with the activity so onDestroy can cancel it; the user's id, email and stored
        // password go as form fields beside the file.
        OkGo.<String>post(new UploadMockWExam().getAction())
                .tag(this)
                .params("userId", "" + userInfo.getUserId())
                .params("email", userInfo.getEmail())
                .params("password", userInfo.getPassWord())
                .params("topicId", "" + (mockWTopic == null ? -1 : mockWTopic.getMwTopicId()))
                .params("file", file)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UploadMockWExam uploadMockWExam = new UploadMockWExam(response.body());
                        // An empty server path means the server did not keep the picture.
                        if (uploadMockWExam.getServerPath().length() == 0) {
                            uploadFail();
                        } else {
                            // Only a kept picture advances the index, and the next request starts
                            // inside this callback, so requests never overlap.
                            uploadIndex++;
                            uploadNext();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        uploadFail();
                    }
                });
    }

    /**
     * uploadIndex stays where the run stopped; startUpload sets it back to 0 before any retry.
     */
    private void uploadFail() {
        DialogUtils.removeDialog(context);
        SnackbarUtils.ShortSnackbar(layoutView, "上传失败，请重新上传！", 3).show();
    }

    @Override
    public void takeSuccess(TResult result) {
        LFLogger.i("takeSuccess：" + result.getImage().getOriginalPath());
        TImage tImage = result.getImage();
        tImage.setIsLocalOrNet(0);
        // The new picture goes before the add tile.
        pics.add(chosenPics().size(), tImage);
        // With two pictures chosen the new one goes in at index 2 and pushes the tile to index 3;
        // once nine are chosen this call removes the tile.
        refreshAddTile();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        LFLogger.i("takeFail:" + msg);
        SnackbarUtils.ShortSnackbar(layoutView, "获取照片错误，请重试", 3).show();
    }

    @Override
    public void takeCancel() {
        SnackbarUtils.ShortSnackbar(layoutView, "您已取消操作", 3).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first so it can finish a capture or gallery pick; the login
        // check below reads the same result.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Back from login: go on with the upload the user asked for.
        if (requestCode == 1 && LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {
            startUpload();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto store its own state in the bundle that getTakePhoto's onCreate later
        // receives.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The answer is turned into a TPermissionType and passed to TakePhoto together with the
        // invokeParam saved in invoke.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Wrapped by TakePhotoInvocationHandler with this activity as its InvokeListener,
            // which is how invoke below gets each call for a permission check.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Only the WAIT case keeps the call, since that is the one finished later by
        // onRequestPermissionsResult.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any upload still in flight so its callbacks do not run on the finished activity,
        // then closes the progress dialog.
        OkGo.getInstance().cancelTag(this);
        DialogUtils.removeDialog(context);
    }
}
