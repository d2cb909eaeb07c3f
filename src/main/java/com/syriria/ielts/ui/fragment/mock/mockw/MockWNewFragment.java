/*
 * Shows one page of mock W topics and lets each topic be queued for download through OkDownload.
 * onCreateView runs initViews, setDatas and setListeners in that order. setDatas sets the download
 * folder, restores saved tasks, attaches the adapter and calls onRefresh, which asks the presenter
 * for page 1. The presenter's success or failure callback either fills the adapter or shows the
 * empty or error view. The adapter sits in a static field so DownloadingActivity can refresh these
 * rows after bulk actions.
 */
package com.syriria.ielts.ui.fragment.mock.mockw;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvetix.util.CommonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.MockWTopic;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.event.EventBusUtils;
import com.syriria.ielts.event.UserInfoEvent;
import com.syriria.ielts.ui.base.IViewFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MockWNewFragment extends IViewFragment<MockWContract.Presenter> implements MockWContract.View, View.OnClickListener {
  private MockWTopic mockWTopic;
    @BindView(R.id.rv_list)
    RecyclerView ircMockWTopic;
    private View mMainView;
    private List<MockWTopic> mockWTopicList = new ArrayList<>();

    /**
     * Static so that other screens can notify it. setDatas replaces it each time it runs, and it
     * stays null until the first run.
     */
    public static MockWTopicAdapter mockWTopicAdapter;
    private UserInfo userInfo = null;
    private View notDataView, errorView;
    private LayoutInflater mInflater;
    /**
     * Shared instance handed out by newInstance. onDestroy clears it only while it still points to
     * the destroyed fragment.
     */
    public static MockWNewFragment fragment;

    /**
     * Page index sent with each query, reset to 1 by onRefresh. With currentSize at 30, a refresh
     * asks for the first 30 topics.
     */
    private int currentIndex = 1;
    private int currentSize = 30;

    public MockWNewFragment() {
        // Required empty public constructor
    }


    /**
     * Returns the same fragment on every call until onDestroy clears the field.
     */
    public static MockWNewFragment newInstance() {
        if(fragment == null){
            fragment = new MockWNewFragment();
        }
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mMainView = inflater.inflate(R.layout.fragment_mockw_new, container, false);
        // Binding must come before initViews, which reads the parent of ircMockWTopic to inflate
        // the empty and error views.
        ButterKnife.bind(this, mMainView);
        mInflater = LayoutInflater.from(getActivity());
        initViews();
        setDatas();
        setListeners();
        return mMainView;
    }

    public void initViews() {
        EventBusUtils.register(this);
        userInfo = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo();


        // Inflated against the list's parent so its layout params fit, but not attached (false).
        // The adapter shows it only through setEmptyView, and tapping it runs the query again.
        notDataView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) ircMockWTopic.getParent(), false);
        notDataView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                onRefresh();
            }
        });
        errorView = LayoutInflater.from(getActivity()).inflate(R.layout.error_view, (ViewGroup) ircMockWTopic.getParent(), false);
        errorView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                onRefresh();
            }
        });

    }


    public void setDatas() {
        // 设置下载的路径
        OkDownload.getInstance().setFolder(LFApplication.lfApplication.getFileManager().getExternalMockwListentingDown().getAbsolutePath());
        // Applies to the shared singleton, so it also governs downloads started from
        // DownloadingActivity.
        OkDownload.getInstance().getThreadPool().setCorePoolSize(3);
        List<Progress> progressList = DownloadManager.getInstance().getAll();
        // Restoring has to happen before rows are bound, because convert calls OkDownload.getTask
        // to label topics that were already queued in an earlier run.
        OkDownload.restore(progressList);//恢复数据


        ircMockWTopic.setLayoutManager(new LinearLayoutManager(getActivity()));
        mockWTopicAdapter = new MockWTopicAdapter(R.layout.item_mockw_new, mockWTopicList);
        ircMockWTopic.setAdapter(mockWTopicAdapter);

        onRefresh();

    }

    public void setListeners() {
    }

    @Override
    protected MockWContract.Presenter onLoadPresenter() {
        presenter = new MockWPresenter(getActivity(), this);
        return presenter;
    }

    MockWContract.Presenter presenter;

    public void onRefresh() {
        currentIndex = 1;

        userInfo = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo();

        //查询题库
        presenter.doQueryWTopics(getActivity(), currentIndex, currentSize);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoEvent event) {


    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(UserInfoEvent event) {
        // Keeps the user info carried by the event in place of the value read in initViews or
        // onRefresh.
        this.userInfo = event.getUserInfo();
        if (userInfo != null) {

            if (3006 == event.getType()) {
            }


        }
    }

    @Override
    public void onClick(View v) {
        if (!CommonUtils.isViewFastDoubelClicked(v)) {
            switch (v.getId()) {
                case R.id.rl_mistake_vocab:
                    break;

            }
        }
    }


    private void intoActivity(int level, Class cla) {
    }



    @Override
    public void showQueryWTopicsSucc(List<MockWTopic> mockWTopicList) {
            // Results replace what the adapter already holds, so each refresh shows page 1 once.
            // An empty page shows the empty view.
            if (mockWTopicList.size() > 0) {
                this.mockWTopicList = mockWTopicList;
                mockWTopicAdapter.setNewData(mockWTopicList);
                mockWTopicAdapter.notifyDataSetChanged();
            } else {
                mockWTopicAdapter.setEmptyView(notDataView);
            }


    }

    @Override
    public void showQueryWTopicsFail(String msg) {
        // A failure leaves rows from an earlier success in place. The error view is set as the
        // adapter's empty view, which appears only when the adapter has no data.
        mockWTopicAdapter.setEmptyView(errorView);
    }


    /**
     * Binds one MockWTopic per row. The state of the download button comes from the file system
     * and from the OkDownload task map, so other code refreshes it by calling
     * notifyDataSetChanged.
     */
    class MockWTopicAdapter extends BaseQuickAdapter<MockWTopic, BaseViewHolder> {


        public MockWTopicAdapter(int layoutResId, List<MockWTopic> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MockWTopic mockWTopic) {
            helper.setText(R.id.name, mockWTopic.getMwTopicName());

            // A finished download is looked for at savePath/topicId.zip. For example, id 12 with
            // path /a gives /a/12.zip, and if that file exists the button is hidden.
            String fileName = mockWTopic.getMwTopicSavePath() + File.separator + mockWTopic.getMwTopicId() + ".zip";
            File file = new File(fileName);
            if(file.exists()) {
                // 本地文件存在
                helper.getView(R.id.download).setVisibility(View.INVISIBLE);

            }else {
                helper.getView(R.id.download).setVisibility(View.VISIBLE);

                // A task keyed by the topic's server URL means the topic is already queued, so the
                // button is disabled. The request created below uses that same URL as its tag.
                if (null != OkDownload.getInstance().getTask(mockWTopic.getMwTopicServerPathNew())) {
                    // 存在任务
                    helper.setText(R.id.download,"正在队列");
                    helper.getView(R.id.download).setEnabled(false);
                } else {
                    helper.setText(R.id.download,"下载");
                    helper.getView(R.id.download).setEnabled(true);
                }

            }

            helper.getView(R.id.download).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GetRequest<File> request = OkGo.<File>get(mockWTopic.getMwTopicServerPathNew());
                    // The URL doubles as the task tag that getTask looks up above. The topic
                    // travels along as extra1, and the file is written as topicId.temp, not the
                    // .zip name the row checks for. save records the task before start runs it.
                    OkDownload.request(mockWTopic.getMwTopicServerPathNew(), request)
                            .extra1(mockWTopic)
                            .fileName(mockWTopic.getMwTopicId() + ".temp")
                            .save()
                            .register(new LogDownloadListener())
                            .start();
                    // Rebinding all rows switches this one to the queued label and disables it,
                    // since getTask now finds the task.
                    notifyDataSetChanged();
                }
            });

        }
    }


    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared instance only if it is this fragment, so a newer fragment's reference
        // survives.
        if (fragment == this) {
            fragment = null;
        }
        EventBusUtils.unregister(this);
    }
}
