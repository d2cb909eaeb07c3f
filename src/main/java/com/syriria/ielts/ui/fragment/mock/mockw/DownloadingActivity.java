/*
 * Shows the shared OkDownload task queue in a RecyclerView through a DownloadAdapter, with buttons
 * that start, pause or remove every task at once. initViews builds the adapter and registers this
 * activity as an all-tasks-ended listener, and onDestroy undoes both. Each bulk action also
 * notifies the topic list adapter that MockWNewFragment keeps in a static field, so the rows there
 * change between the queued and download labels without reopening that screen.
 */
package com.syriria.ielts.ui.fragment.mock.mockw;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.util.CommonUtils;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.task.XExecutor;
import com.syriria.ielts.R;
import com.syriria.ielts.ui.base.BaseActivity;

public class DownloadingActivity extends BaseActivity implements View.OnClickListener, XExecutor.OnAllTaskEndListener {
    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.btn_pause_all)
    Button btnPauseAll;
    @BindView(R.id.btn_remove_all)
    Button btnRemoveAll;
    @BindView(R.id.btn_start_all)
    Button btnStartAll;

    private OkDownload okDownload;
    private DownloadAdapter adapter;

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.bind, because binding looks up the
        // annotated views in this layout and fails when a required view is missing.
        setContentView(R.layout.activity_download_all);
        ButterKnife.bind(this);

        // 更新下载数据
        okDownload = OkDownload.getInstance();
        adapter = new DownloadAdapter(this);
        adapter.updateData(2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        okDownload.addOnAllTaskEndListener(this);//添加全部任务完成监听
    }




    @Override
    protected void setDatas() {
        topTitleTextview.setText(R.string.laber_down_manager);
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        btnRemoveAll.setOnClickListener(this);
        btnPauseAll.setOnClickListener(this);
        btnStartAll.setOnClickListener(this);


    }


    /** 当所有任务都执行完成，将回调本接口 */
    @Override
    public void onAllTaskEnd() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        // OkDownload is a process-wide singleton, so the listener has to be removed here or the
        // library would keep a reference to this destroyed activity.
        okDownload.removeOnAllTaskEndListener(this);
        adapter.unRegister();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the rows on return so they show task states that changed while the screen was
        // hidden.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Clicks for which the double-click check returns true are dropped, so a quick second tap
        // does not repeat a bulk action.
        if(!CommonUtils.isViewFastDoubelClicked(v)) {
            switch (v.getId()) {
                case R.id.top_title_left_img:
                    finish();
                    break;

                case R.id.btn_remove_all:
                    okDownload.removeAll();
                    // Unlike pause and start, removal repeats the updateData(2) call from
                    // initViews before it notifies the list.
                    adapter.updateData(2);
                    adapter.notifyDataSetChanged();
                    // The static adapter stays null until MockWNewFragment has run setDatas, hence
                    // the check. Notifying it rebinds each row, which reads the file and task
                    // state again.
                    if (MockWNewFragment.mockWTopicAdapter != null) MockWNewFragment.mockWTopicAdapter.notifyDataSetChanged();
                    break;
                case R.id.btn_pause_all:
                    okDownload.pauseAll();
                    if (MockWNewFragment.mockWTopicAdapter != null) MockWNewFragment.mockWTopicAdapter.notifyDataSetChanged();
                    break;
                case R.id.btn_start_all:
                    okDownload.startAll();
                    if (MockWNewFragment.mockWTopicAdapter != null) MockWNewFragment.mockWTopicAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }


}
