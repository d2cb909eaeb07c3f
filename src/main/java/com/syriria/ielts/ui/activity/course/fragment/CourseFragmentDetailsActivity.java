/*
 * Plays the episodes of one course section and shows timed knowledge-point text under the video.
 * initViews reads the section and level from the intent and the user from local storage, and
 * onLoadPresenter asks the presenter for the section's episodes, notes and read records.
 * getCourseFragmentAllSucc then fills the three-column episode grid and opens a progress panel.
 * Tapping an episode calls playFragment, which saves a read record, requests the knowledge-point
 * file and starts the video; once downloaded, that file is parsed into lrcRows, and a 200 ms loop
 * shows the row for the current second. A screen-bright wake lock is held while the activity is in
 * the foreground.
 */
package com.syriria.ielts.ui.activity.course.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.util.CommonUtils;
import com.melvetix.util.DialogUtils;
import com.melvetix.util.SnackbarUtils;
import com.melvetix.util.logger.LFLogger;
import com.melvetix.widgets.RecyclerViewClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.local.SPReinstall;
import com.syriria.ielts.data.model.CourseFragment;
import com.syriria.ielts.data.model.CourseFragmentAll;
import com.syriria.ielts.data.model.CourseFragmentKnowledgePoint;
import com.syriria.ielts.data.model.CourseFragmentRead;
import com.syriria.ielts.data.model.CourseSection;
import com.syriria.ielts.data.model.CourseSectionNotes;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.ui.activity.course.note.CourseSectionNoteActivity;
import com.syriria.ielts.ui.adapter.CourseFragmentEpisodeAdapter;
import com.syriria.ielts.ui.base.IViewActivity;
import com.syriria.ielts.widgets.lyric.DefaultLrcBuilder;
import com.syriria.ielts.widgets.lyric.LrcRow;
import com.syriria.ielts.widgets.lyric.impl.ILrcBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程片断观看页
 */

public class CourseFragmentDetailsActivity extends IViewActivity<CourseFragmentContract.Presenter>
        implements CourseFragmentContract.View, View.OnClickListener {

    /**
     * Views filled by the binding when initViews calls ButterKnife.bind; they are null before
     * that.
     */
    @BindView(R.id.layout_view)
    LinearLayout layoutView;
    @BindView(R.id.rl_videoplayer)
    RelativeLayout rlVideoplayer;
    @BindView(R.id.iv_left_back)
    ImageView ivLeftBack;
    @BindView(R.id.tv_right_notes)
    TextView tvRightNotes;
    @BindView(R.id.tv_fragment_num)
    TextView tvFragmentNum;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_knowledge_point)
    TextView tvKnowledgePoint;

    private Context ctx = this;
    /**
     * Its user id is sent with the all-data fetch and with every read record.
     */
    private UserInfo userInfo;                                                   // 本地存储
    private Drawable drawable;
    private int videoNum = 0;

    /**
     * One highlight flag per episode, in list order. The episode adapter is given this list, and
     * the item tap handler changes it in place so that at most one flag is true.
     */
    private List<Boolean> isClicks = new ArrayList<>();
    private CourseFragmentEpisodeAdapter courseFragmentEpisodeAdapter;

    /**
     * True means the next tap on the episode-count label shows the grid; onClick flips it after
     * each tap.
     */
    private boolean isFragmentNumViewShow = true;

    /**
     * Timed rows for the episode now playing. playFragment clears them, and initListknowledgePoint
     * replaces the list once the file is parsed; playProgress reads this field on each tick, so it
     * sees the replacement.
     */
    List<LrcRow> lrcRows = new ArrayList<>();
    private ILrcBuilder builder = new DefaultLrcBuilder();

    private View viewLearnProcess = null;

    private CourseFragmentContract.Presenter courseFragmentPresenter;
    private CourseSection courseSection;
    private int level;
    /**
     * Filled from the all-data response; it stays null until getCourseFragmentAllSucc runs.
     */
    private CourseSectionNotes courseSectionNotes = null;
    private List<CourseFragment> courseFragmentList = null;
    private List<CourseFragmentRead> courseFragmentReadList = null;

    private boolean isFirstIn = false;

    private PowerManager.WakeLock wakeLock;                           // 屏幕常亮
    private VideoView videoView;                                      // 片断播放，放在 rl_videoplayer 中
    /**
     * Runs playProgress on the main thread; its callbacks are removed in onDestroy and before each
     * new episode starts.
     */
    private Handler handler = new Handler();
    private String tempFilrName = "Pets_1_9";

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_course_details);

        // Bound after setContentView so that the views exist when ButterKnife looks them up.
        ButterKnife.bind(this);
        // The VideoView is made in code and added to fill the player container.
        videoView = new VideoView(ctx);
        rlVideoplayer.addView(videoView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // Clears the stored section note, so the notes screen gets an empty string rather than an
        // older value until getCourseFragmentAllSucc stores this section's note.
        LFApplication.lfApplication.getsPReinstall().setStringValue(SPReinstall.COURSE_SECTION_NOTE,"");

        // 取出意图携带的参数
        courseSection = (CourseSection) getIntent().getSerializableExtra("courseSection");
        // -1 when the intent carries no level.
        level = getIntent().getIntExtra("level", -1);

        // 获取本地存储登录用户的资料
         userInfo = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo();

        // 创建布局管理
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(ctx, 3);
        // Three episode buttons per row.
        mRecyclerView.setLayoutManager(layoutManager);

        // 屏幕常亮
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Keeps the screen on during playback; onPause releases it and onResume reacquires it.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "liveTAG");
        wakeLock.acquire();
    }

    @Override
    protected void setDatas() {
        // 设置CompoundDrawables
        drawable = ContextCompat.getDrawable(ctx, R.drawable.ico_arrow_bottom);
        // setCompoundDrawables uses the bounds as given, so they are set to the drawable's minimum
        // size first; the down arrow is also what onClick sets when it shows the grid.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvFragmentNum.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    protected void setListeners() {
        ivLeftBack.setOnClickListener(this);
        tvRightNotes.setOnClickListener(this);
        tvFragmentNum.setOnClickListener(this);
    }

    @Override
    protected CourseFragmentContract.Presenter onLoadPresenter() {
        // Creates the presenter and starts the all-data fetch at once. The fetch reads
        // courseSection, level and userInfo, so initViews must have run first; the reply arrives
        // through getCourseFragmentAllSucc or getCourseFragmentAllFail.
        courseFragmentPresenter = new CourseFragmentPresenter(ctx, this);

        // 获取全部数据
        courseFragmentPresenter.doGetCourseFragmentAllList(courseSection, level, userInfo.getUserId());

        return courseFragmentPresenter;
    }

    /**
     * 当前的Activity失去焦点的时候回调此方法
     */
    @Override
    public void onPause() {
        super.onPause();
        // Releasing a lock that is not held throws, so it is checked first.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * 当前的Activity获得焦点的时候回调此方法，重新保持屏幕常亮
     */
    @Override
    public void onResume() {
        super.onResume();
        // The isHeld check avoids stacking a second acquire on top of the one from initViews when
        // the activity first resumes.
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity, which include the knowledge-point
        // download. Removing playProgress stops the 200 ms loop, which otherwise keeps reposting
        // itself.
        OkGo.getInstance().cancelTag(this);
        handler.removeCallbacks(playProgress);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key is handled; repeats fall through to the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            if (wakeLock != null) {
                // Released here on the back key. onPause also releases it whenever the screen
                // leaves the foreground, including after the toolbar back arrow.
                wakeLock.release();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps repeated too quickly on the same view are dropped.
        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.tv_right_notes:                                       // 笔记记录跳转
                // The notes screen gets the section and the note text from local storage, which is
                // empty until this section's data has loaded.
                Intent intent = new Intent(ctx, CourseSectionNoteActivity.class);
                intent.putExtra("courseSection", courseSection);
                intent.putExtra("courseSectionNote", LFApplication.lfApplication.getsPReinstall().getStringValue(SPReinstall.COURSE_SECTION_NOTE));
                startActivity(intent);
                break;
            case R.id.tv_fragment_num:                                      // 第 XX 集按钮
                // Trace: with the flag starting true, the first tap shows the grid with a down
                // arrow and sets the flag false; the second tap hides it with a right arrow and
                // sets it true.
                if (isFragmentNumViewShow) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    drawable = ContextCompat.getDrawable(ctx, R.drawable.ico_arrow_bottom);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvFragmentNum.setCompoundDrawables(null, null, drawable, null);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    drawable = ContextCompat.getDrawable(ctx, R.drawable.ico_arrow_right);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvFragmentNum.setCompoundDrawables(null, null, drawable, null);
                }
                isFragmentNumViewShow = !isFragmentNumViewShow;
                break;
            // This id belongs to the progress panel's close icon, which openViewLearnProcess wires
            // to this listener.
            case R.id.iv_panel_close:                                      // 取消弹窗
                DialogUtils.removeDialog(ctx);
                break;
        }
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void getCourseFragmentAllFail(String msg) {
        // Shows either the network error text or the presenter's fixed no-data message.
        SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
    }

    @Override
    public void getCourseFragmentAllSucc(CourseFragmentAll courseFragmentAll) {
        // The episode list is later indexed by grid position, both for highlight flags and for
        // playback.
        courseSectionNotes = courseFragmentAll.getCourseSectionNotes();
        courseFragmentList = courseFragmentAll.getCourseFragmentList();
        courseFragmentReadList = courseFragmentAll.getCourseFragmentReadList();

        if (courseSectionNotes != null) {
            // Stored so the notes button can pass it on; when no notes come back, the empty value
            // set in initViews stays.
            LFApplication.lfApplication.getsPReinstall().setStringValue(SPReinstall.COURSE_SECTION_NOTE, courseSectionNotes.getNoteContent() + "");
        }

        // Appends one false flag per episode, so no episode starts highlighted.
        for (int i = 0; i < courseFragmentList.size(); i++) {
            isClicks.add(false);
        }

        courseFragmentEpisodeAdapter = new CourseFragmentEpisodeAdapter(CourseFragmentDetailsActivity.this, courseFragmentList, isClicks);
        // 设置适配器
        mRecyclerView.setAdapter(courseFragmentEpisodeAdapter);
        // Taps are caught by a touch listener on the RecyclerView; position indexes
        // courseFragmentList and isClicks alike.
        mRecyclerView.addOnItemTouchListener(new RecyclerViewClickListener(ctx, mRecyclerView, new RecyclerViewClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clears all flags, then sets the tapped one, so at most one episode is
                // highlighted; then plays it.
                for (int i = 0; i < isClicks.size(); i++) {
                    isClicks.set(i, false);
                }
                isClicks.set(position, true);
                courseFragmentEpisodeAdapter.notifyDataSetChanged();
                playFragment(courseFragmentList.get(position));
            }
        }));

        if (isFirstIn) {
        }

        // No read records means the user has not started. Otherwise the number of read records is
        // compared with the number of episodes.
        if (courseFragmentReadList == null || courseFragmentReadList.size() == 0) {
            openViewLearnProcess("您还未开始该课程的学习，快去学习吧~");
        } else {
            // 剧目阅读进度  round 四舍五入
            String learnProcess = Math.round(courseFragmentReadList.size() * 100.0f / courseFragmentList.size()) + "%";
            // Example: 2 read of 3 episodes gives 2*100/3 = 66.67, rounded to 67%; the value is
            // only logged.
            LFLogger.i("阅读进度：" + learnProcess);
            // Fewer reads than episodes reports how many are done, and equal counts report the
            // section complete. If reads outnumber episodes, neither branch runs and no panel
            // opens.
            if (courseFragmentReadList.size() < courseFragmentList.size()) {
                openViewLearnProcess("您已完成 " + courseFragmentReadList.size() + " 个课程，继续学习吧~");
            } else if (courseFragmentReadList.size() == courseFragmentList.size()) {
                openViewLearnProcess("您已完成该课程的学习，真厉害，您可以再次复习一遍~");
            }
        }
    }

    /**
     * 播放片断：保存学习进度，获取其知识点，从头显示知识点并开始播放
     */
    private void playFragment(CourseFragment courseFragment) {
        // Saves the read record and requests the knowledge-point file before the video starts;
        // both replies arrive later through the view callbacks.
        courseFragmentPresenter.doSaveFragmentRead(courseSection.getSectionId(), userInfo.getUserId(), courseFragment.getFragmentId());
        courseFragmentPresenter.doGetFragmentKnowledgePoint(courseFragment, level);
        // Resetting the tracker lets the new episode's rows show from second 1 onward. Dropping
        // the old rows and text keeps the previous episode's points from appearing.
        lastShownSecond = 0;
        lrcRows.clear();
        tvKnowledgePoint.setText("");
        videoView.setVideoURI(Uri.parse(courseFragment.getFragmentVideoUrl()));
        videoView.start();
        // Removing before posting keeps a single loop running when the user switches episodes.
        handler.removeCallbacks(playProgress);
        handler.post(playProgress);
    }

    /**
     * 播放中每 200 毫秒把播放位置（秒）交给 showKnowledgePointAt()，显示对应的知识点
     */
    private Runnable playProgress = new Runnable() {
        @Override
        public void run() {
            // Updates only while playing; during a pause the loop stays alive but shows nothing
            // new. getCurrentPosition is in milliseconds, so 3450 ms becomes second 3.
            if (videoView.isPlaying()) {
                showKnowledgePointAt(videoView.getCurrentPosition() / 1000, lrcRows);
            }
            // Reposts itself, so the loop runs until its callbacks are removed.
            handler.postDelayed(this, 200);
        }
    };

    /**
     * Updates the knowledge-point text only when currentPosition (seconds) is strictly greater than
     * the last value handled. It shows the first row whose time, in whole seconds, equals that
     * position.
     */
    private void showKnowledgePointAt(int currentPosition, List<LrcRow> kp) {
        // Because lastShownSecond starts at 0, a position of 0 never matches. Positions that go backwards
        // after a seek are ignored until playback passes the old value again.
        if (lastShownSecond <= currentPosition && lastShownSecond != currentPosition) {
            // The second is recorded before the search, so each second is looked up only once,
            // even when no row matches it.
            lastShownSecond = currentPosition;

            for (int i = 0; i < kp.size(); i++) {
                // Row times are in milliseconds and are truncated to whole seconds, so a row at
                // 3999 ms matches second 3.
                if (kp.get(i).time / 1000 == lastShownSecond) {
                    LFLogger.i("player当前播放时间temp ：" + lastShownSecond + " s");
                    tvKnowledgePoint.setText(kp.get(i).content);
                    break;
                }
            }
        }
    }

    /**
     * Last position handled by showKnowledgePointAt(). It only moves forward while an episode plays; playFragment
     * resets it.
     */
    long lastShownSecond = 0;

    @Override
    public void getDramaNoteFail(String msg) {

    }

    @Override
    public void getDramaNoteSucc(CourseSectionNotes courseSectionNotes) {

    }

    @Override
    public void getFragmentKnowledgePointFail(String msg) {

    }

    /**
     * Reads the downloaded file from a path built from the section title, this activity's level
     * and the episode id, then parses it into rows that replace lrcRows.
     */
    private void initListknowledgePoint(final CourseFragment courseFragment) {
        // Posted to the UI thread, where playProgress also reads lrcRows.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String knowledgePointFilePath = LFApplication.lfApplication.getFileManager().getExternalCourseKnowledge().getAbsolutePath() + File.separator + courseSection.getSectionTitle() + "_" + level + "_" + courseFragment.getFragmentId() + ".txt";
                lrcRows = builder.getLrcRows(LFApplication.lfApplication.getFileManager().readFileContentByOkio(knowledgePointFilePath));
            }
        });
    }

    @Override
    public void getFragmentKnowledgePointSucc(final CourseFragment courseFragment, CourseFragmentKnowledgePoint courseFragmentKnowledgePoint) {
        // 下载课程知识点文件
        OkGo.<File>get(courseFragmentKnowledgePoint.getFkpTextUrl()).tag(this)
                .execute(new FileCallback(LFApplication.lfApplication.getFileManager().getExternalCourseKnowledge().getAbsolutePath(),
                        courseSection.getSectionTitle() + "_" + courseFragmentKnowledgePoint.getFkpLevel() + "_" + courseFragmentKnowledgePoint.getFragmentId() + ".txt") {

                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        LFLogger.i("CourseFragmentKnowledgePoint 开始下载");
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        LFLogger.i("CourseFragmentKnowledgePoint 下载成功");
                        // Parses the file for the episode that was passed in with the reply.
                        initListknowledgePoint(courseFragment);
                    }

                    @Override
                    public void onFinish() {
                        // 下载完成
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // fraction runs from 0 to 1 and is logged as a truncated percent, so 0.456
                        // is logged as 45.
                        LFLogger.i("(int) progress:" + (int) (progress.fraction * 100));
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // Failure is only logged; lrcRows stays as playFragment left it, so no
                        // knowledge point shows for this episode.
                        super.onError(response);
                        LFLogger.e(response.toString());
                    }
                });
    }

    private void openViewLearnProcess(String learnProcess) {
        // Each call inflates a new panel view.
        viewLearnProcess = LayoutInflater.from(this).inflate(R.layout.panel_learn_process, null);

        ImageView ivPanelClose = (ImageView) viewLearnProcess.findViewById(R.id.iv_panel_close);
        TextView tvLearnProcess = (TextView) viewLearnProcess.findViewById(R.id.tv_learn_process);

        // The close icon uses this activity's onClick, whose iv_panel_close case removes the
        // dialog.
        ivPanelClose.setOnClickListener(this);

        tvLearnProcess.setText(learnProcess);
        DialogUtils.showDialog(viewLearnProcess, Gravity.CENTER, 0.8);
    }

    @Override
    public void saveFragmentReadSucc() {
        // Read-record results are only logged; nothing on screen changes.
        LFLogger.i("保存片断学习进度成功");
    }

    @Override
    public void saveFragmentReadFail(String msg) {
        LFLogger.i("保存片断学习进度失败,msg：" + msg);
    }
}
