/*
 * Lets the user edit and save a note for one course section. setDatas reads the section and the
 * earlier note text from the launching Intent, and it and setListeners rely on the views that
 * initViews binds through ButterKnife. Tapping save checks the network, then checkNoteInfo, then
 * calls saveSectionNote. That method posts a form map and, on success, stores the note text in
 * SPReinstall, shows a snackbar and closes the screen 300 ms later.
 */
package com.syriria.ielts.ui.activity.course.note;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.melvetix.util.CommonUtils;
import com.melvetix.util.DialogUtils;
import com.melvetix.util.NetworkUtils;
import com.melvetix.util.SnackbarUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.local.SPReinstall;
import com.syriria.ielts.data.model.CourseSection;
import com.syriria.ielts.network.protocol.api.SaveSectionNote;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe 修改课程笔记
 */
public class CourseSectionNoteActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this activity in the constructor; used for the network check, the request and dialog
     * removal.
     */
    private Context context;

    @BindView(R.id.top_title_left_img) ImageView  leftButton;
    @BindView(R.id.top_title_middle_textview)  TextView  topTitleTextview;
    @BindView(R.id.top_title_right_textview) TextView   topTitleRightTextview;
    @BindView(R.id.et_note_content)  EditText  etNoteContent;
    @BindView(R.id.layout_view)  RelativeLayout layoutView;

    /**
     * Taken from the "courseSection" extra; only its section id is sent with the save request.
     */
    private CourseSection courseSection;
    /**
     * Holds the last parsed save response, so the failure runnable can read its message after
     * onNext returns.
     */
    private SaveSectionNote saveSectionNote;

    public CourseSectionNoteActivity() {
        context=this;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_course_section_note);
        ButterKnife.bind(this);
    }

    @Override
    protected void setDatas() {
        topTitleTextview.setText("笔记");
        topTitleRightTextview.setText("保存");
        topTitleRightTextview.setVisibility(View.VISIBLE);

        courseSection= (CourseSection) getIntent().getSerializableExtra("courseSection");
        etNoteContent.setText(""+getIntent().getStringExtra("courseSectionNote"));
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        topTitleRightTextview.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A fast second tap returns here before any branch runs, so one double tap cannot send two
        // save requests.
        if (CommonUtils.isViewFastDoubelClicked(v))return;
        switch (v.getId()){
            case R.id.top_title_left_img:
                finish();
                break;
            case R.id.top_title_right_textview://保存
                // The network check comes before validation, so when offline the user sees the
                // network message even if the note is too short.
                if (!NetworkUtils.isAvailable(context)){
                    SnackbarUtils.ShortSnackbar(v, "网络断开，请检查后重试", 3).show();
                    return;
                }

                if (checkNoteInfo()) {
                    // Straight double quotes become “ before sending; for example, say "hi"
                    // becomes say “hi“.
                    String strNoteContent= etNoteContent.getText().toString().trim().replaceAll("\"","“").trim();
                    // The user id comes from the current user stored in SPReinstall, not from the
                    // Intent.
                    saveSectionNote(courseSection.getSectionId(),LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId(),strNoteContent);
                }
                break;
        }
    }

    /**
     * Builds the form fields, where "method" names the server action. noteContent is final so the
     * success runnable can cache the exact text that was sent.
     */
    private void saveSectionNote(int sectionId, int userId, final String noteContent) {
        Map<String,String> map=new HashMap<>();
        map.put("method","saveSectionNote");
        map.put("sectionId",""+sectionId);
        map.put("userId",""+userId);
        map.put("noteContent",noteContent);
        RetrofitInterImplApi.saveSectionNote(context, map, new RetrofitRespListener() {
            @Override
            public void onError(String msg) {
                SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
            }

            @Override
            public void onNext(String data) {
                // The dialog is removed as soon as a response arrives, and again inside each UI
                // runnable below.
                DialogUtils.removeDialog(context);
                saveSectionNote=new SaveSectionNote(data);
                if (saveSectionNote.isResultSuccess()){
                    // The UI work is posted through runOnUiThread, so it runs on the main thread
                    // whichever thread delivers onNext.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.removeDialog(context);
                            // Caches the saved text under SPReinstall.COURSE_SECTION_NOTE only
                            // after the server reports success.
                            LFApplication.lfApplication.getsPReinstall().setStringValue(SPReinstall.COURSE_SECTION_NOTE,noteContent);
                            SnackbarUtils.ShortSnackbar(layoutView, "笔记内容保存成功", 1).show();
                            // This Handler is created inside the main-thread runnable, so finish
                            // runs on the main thread 300 ms after the success snackbar is shown.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    });
                                }
                            }, 300);
                        }
                    });
                }else {
                    // On a failed result the screen stays open and shows the server's result
                    // message.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.removeDialog(context);
                            SnackbarUtils.ShortSnackbar(layoutView, saveSectionNote.getResultMsg(), 3).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns true only when the trimmed text has at least 8 characters. An empty note shows "not
     * filled in yet", and "hello" (5 characters) shows the minimum-length message. Length counts
     * characters, so 8 Chinese characters pass.
     */
    private boolean checkNoteInfo() {
        boolean flag = false;
        if (TextUtils.isEmpty(etNoteContent.getText().toString().trim())) {
            SnackbarUtils.ShortSnackbar(layoutView, "笔记内容还未填写", 3).show();
        } else if (etNoteContent.getText().toString().trim().length()<8) {
            SnackbarUtils.ShortSnackbar(layoutView, "笔记内容至少为8位", 3).show();
        } else {
            flag = true;
        }
        return flag;
    }
}
