/*
 * Shows a user's mock writing records as a paged, pull-to-refresh list and lets each record be
 * downloaded as a zip, unpacked and viewed as images. Refresh and load-more both ask the presenter
 * for page currentIndex. The presenter's success or failure callback then decides whether the
 * adapter's rows are replaced or extended and which empty view shows. Tapping a row either starts
 * an OkGo download, whose callbacks drive a progress dialog and then unzip, or re-extracts the
 * existing zip and opens the extracted files in BasePhotoPreviewActivity.
 */
package com.syriria.ielts.ui.activity.mockw.article;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvetix.imageloader.ImageLoaderUtils;
import com.melvetix.util.CommonUtils;
import com.melvetix.util.DialogUtils;
import com.melvetix.util.SnackbarUtils;
import com.melvetix.util.ZipUtils;
import com.melvetix.util.logger.LFLogger;
import com.jph.takephoto.model.TImage;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.local.FileManager;
import com.syriria.ielts.data.model.MockWArticl;
import com.syriria.ielts.ui.activity.other.photo.BasePhotoPreviewActivity;
import com.syriria.ielts.ui.base.IViewActivity;
import com.syriria.ielts.widgets.CustomLoadMoreView;
import com.syriria.ielts.widgets.numberprogressbar.NumberProgressBar;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 模考我的答案界面
 */
@SuppressLint("InflateParams")
public class MockWArticleListActivity extends IViewActivity<MockWArticleMyListContract.Presenter> implements View
        .OnClickListener, MockWArticleMyListContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter
        .RequestLoadMoreListener {

    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.layout_view)
    RelativeLayout layoutView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView ircMockwArticle;
    private MockWArticlAdapter mockWArticlAdapter;
    /**
     * Empty view for a refresh that returns no rows; its click handler, set in setListeners,
     * reloads from page one.
     */
    private View notDataView;
    /**
     * Empty view for a failed refresh; tapping it also reloads from page one.
     */
    private View errorView;
    /**
     * Created lazily by onLoadPresenter or onRefresh, whichever runs first, so both end up using
     * the same instance.
     */
    MockWArticleMyListContract.Presenter mockWArticleMyListPresenter;

    private Context context = this;
    /**
     * Holds the most recent page delivered by the presenter; each success replaces the reference
     * rather than appending to it.
     */
    private List<MockWArticl> mockWArticlList = new ArrayList<>();
    private LayoutInflater mInflater;

    /**
     * Next page to request, starting at 1. onRefresh resets it to 1 and every successful response
     * raises it by one, even an empty one. Example: a refresh asks for page 1, success moves it to
     * 2, and the next load-more asks for page 2.
     */
    private int currentIndex = 1;
    /**
     * Rows per page, sent with every request.
     */
    private int currentSize = 10;
    /**
     * Read from the launching intent's userId extra in setDatas; it is 0 when the extra is absent.
     */
    private int userId;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_my_article);
        ButterKnife.bind(this);
    }

    @Override
    protected void setDatas() {
        topTitleTextview.setText("笔试作文");
        userId = getIntent().getIntExtra("userId", 0);
        mInflater = LayoutInflater.from(this);
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);

        //初始化列表
        notDataView = mInflater.inflate(R.layout.empty_view, (ViewGroup) ircMockwArticle.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //无数据时点击事件
                onRefresh();
            }
        });
        errorView = mInflater.inflate(R.layout.error_view, (ViewGroup) ircMockwArticle.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加载失败点击事件
                onRefresh();
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Scheme colors for animation
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_app_base);

        ircMockwArticle.setLayoutManager(new LinearLayoutManager(context));

        mockWArticlAdapter = new MockWArticlAdapter(R.layout.item_my_article, mockWArticlList);
        mockWArticlAdapter.setOnLoadMoreListener(this, ircMockwArticle);
        mockWArticlAdapter.openLoadAnimation();//默认为渐显效果
        // Clearing the data here is what lets the item-count check below trigger the first load.
        mockWArticlAdapter.setNewData(null);
        mockWArticlAdapter.setLoadMoreView(new CustomLoadMoreView()); // 上拉加载更多样式
        ircMockwArticle.setAdapter(mockWArticlAdapter);

        if (mockWArticlAdapter.getItemCount() <= 0) {
            onRefresh();
        }
    }

    @Override
    protected MockWArticleMyListContract.Presenter onLoadPresenter() {
        if (mockWArticleMyListPresenter == null) {
            mockWArticleMyListPresenter = new MockWArticleMyListPresenter(context, this);
        }
        return mockWArticleMyListPresenter;
    }

    @Override
    public void onRefresh() {
        //显示加载中视图
        mockWArticlAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) ircMockwArticle.getParent());
        currentIndex = 1;
        mockWArticlAdapter.setEnableLoadMore(false);
        if (mockWArticleMyListPresenter == null) {
            mockWArticleMyListPresenter = new MockWArticleMyListPresenter(context, this);
        }
        mockWArticleMyListPresenter.doGetMockWArticleMyList(true, userId, currentIndex, currentSize);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one received, without resetting currentIndex. This
        // relies on the presenter already existing, as onRefresh or onLoadPresenter creates it.
        mockWArticleMyListPresenter.doGetMockWArticleMyList(false,userId, currentIndex, currentSize);

    }

    @Override
    public void showMsg(String msg) {

    }

    /**
     * Collects the files under the record's extracted folder, the mockw record directory plus
     * recordId, as TImage entries and opens them in the photo preview. When the folder yields no
     * files, a snackbar is shown instead.
     */
    private void loadData(MockWArticl articl) {
        List<File> files = FileManager.getFileName(LFApplication.lfApplication.getFileManager().getExternalMockwMyRecord().getAbsolutePath() + File.separator + articl.getMwRecordId() + File
                .separator);
        //执行遍历全部
        List<TImage> lists = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            TImage tImage = new TImage();
            tImage.setIsLocalOrNet(0);
            tImage.setOriginalPath(files.get(i).getPath());
            lists.add(tImage);
        }
        if (lists.size() == 0) {
            SnackbarUtils.ShortSnackbar(layoutView, "当前笔试正在下载中，请稍后再试！", 3).show();
        } else {
            Bundle bundle = new Bundle();
            // ArrayList implements Serializable, so this cast holds for putSerializable under the
            // key photos.
            bundle.putSerializable("photos", (Serializable) lists);
            Intent intent = new Intent(context, BasePhotoPreviewActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // When CommonUtils flags the tap as a fast double click, the tap is dropped.
        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.top_title_left_img:
                //直接结束
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 点击硬件返回键执行
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event finishes the screen and is consumed; auto-repeated events from
        // a held key fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void getMockWArticleMyListSucc(boolean isRefresh, List<MockWArticl> mockWArticls) {
        mockWArticlList = mockWArticls;
        // Incremented on success regardless of size, so an empty page still advances the index; a
        // failed call leaves it unchanged.
        currentIndex += 1;
        // A refresh replaces all rows and turns load-more back on when rows came; with none, it
        // clears the list and shows notDataView. A load-more appends rows, or on an empty page
        // ends and disables load-more, and loadMoreComplete then closes the pending load.
        if (isRefresh) {
            if (mockWArticlList.size() > 0) {
                mockWArticlAdapter.setNewData(mockWArticlList);
                mockWArticlAdapter.setEnableLoadMore(true);
            } else {
                mockWArticlAdapter.setNewData(null);
                mockWArticlAdapter.setEmptyView(notDataView);
            }
        } else {
            if (mockWArticlList.size() > 0) {
                mockWArticlAdapter.addData(mockWArticlList);
                mockWArticlAdapter.setEnableLoadMore(true);
            } else {
                mockWArticlAdapter.loadMoreEnd(true);
                mockWArticlAdapter.setEnableLoadMore(false);
            }
            mockWArticlAdapter.loadMoreComplete();
        }
        // Stops the pull-to-refresh spinner in every case, including responses to load-more.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getMockWArticleMyListFail(boolean isRefresh, String msg) {
        // Only a failed refresh swaps in errorView; a failed load-more keeps the rows already
        // loaded and reports the failure to the adapter.
        if (isRefresh) mockWArticlAdapter.setEmptyView(errorView);
        else mockWArticlAdapter.loadMoreFail();
        mSwipeRefreshLayout.setRefreshing(false);
        SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
    }

    /**
     * Progress dialog views for the current download. Each download's onStart rebuilds them and
     * downloadProgress reads them, so progress goes to the dialog of the latest download.
     */
    private View uploadProgressView = null;
    private TextView textTip;
    private NumberProgressBar numberbar;

    /**
     * Downloads the record's zip from its picPath into the mockw record directory as recordId.zip.
     * Both convert and the row click check for that file to decide whether a record is already
     * downloaded. The request is tagged with this activity in OkGo.
     */
    private void downloadMockWArticl(final MockWArticl mockWTopic) {
        String dwonUrl = mockWTopic.getPicPath();
        String fileSavePath = LFApplication.lfApplication.getFileManager().getExternalMockwMyRecord().getAbsolutePath();
        String fileSaveName = mockWTopic.getMwRecordId() + ".zip";
        OkGo.<File>get(dwonUrl)
                .tag(this)
                .execute(new FileCallback(fileSavePath + File.separator, fileSaveName) {  //文件下载时，需要指定下载的文件目录和文件名
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        if (null != uploadProgressView) uploadProgressView = null;
                        if (null != textTip) textTip = null;
                        if (null != numberbar) numberbar = null;
                        uploadProgressView = mInflater.inflate(R.layout.panel_upload_progress_dialog, null);
                        textTip = (TextView) uploadProgressView.findViewById(R.id.text_tip);
                        textTip.setText("下载进度");
                        numberbar = (NumberProgressBar) uploadProgressView.findViewById(R.id.numberbar);
                        DialogUtils.showDialog(uploadProgressView, Gravity.CENTER, 0.8);
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        LFLogger.i("(int) progress:" + (int) (progress.fraction * 100));
                        // fraction runs from 0 to 1 and is scaled to a whole percent; for example,
                        // 0.457 becomes 45 after the int cast.
                        numberbar.setProgress((int) (progress.fraction * 100));
                    }

                    @Override
                    public void onSuccess(final Response<File> response) {
                        // Removing the dialog, showing the snackbar, unzipping and refreshing the
                        // rows all touch views, hence the hop to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.removeDialog(context);
                                SnackbarUtils.ShortSnackbar(layoutView, "下载完成", 1).show();
                                //将zip解压
                                File file = new File(LFApplication.lfApplication.getFileManager().getExternalMockwMyRecord().getAbsolutePath() + File.separator + mockWTopic
                                        .getMwRecordId());
                                // Extraction happens only when the recordId folder is absent; an
                                // existing folder is left as it is on this path.
                                if (!file.exists()) {
                                    file.mkdir();
                                    ZipUtils.upZipFile(new File(LFApplication.lfApplication.getFileManager().getExternalMockwMyRecord().getAbsolutePath() + File.separator +
                                            mockWTopic.getMwRecordId() + ".zip"), file.getPath());
                                }
                                LFLogger.i("解压成功");
                                // Rebinding every row lets convert see the new zip and switch that
                                // row's icon from item_download to zone_enter.
                                mockWArticlAdapter.notifyDataSetChanged();
                            }
                        });

                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls this after success or failure, so the dialog is also removed
                        // on paths that never reach onSuccess.
                        DialogUtils.removeDialog(context);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        DialogUtils.removeDialog(context);
                        LFLogger.e("Download onError..." + response.toString());
                        SnackbarUtils.ShortSnackbar(layoutView, "下载失败，请重试~", 3).show();
                    }
                });
    }

    /**
     * Binds each record's name and creation time and shows whether its zip exists; a tap on the
     * row either downloads the record or opens it.
     */
    class MockWArticlAdapter extends BaseQuickAdapter<MockWArticl, BaseViewHolder> {

        public MockWArticlAdapter(int layoutResId, List<MockWArticl> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MockWArticl mockWArticl) {
            helper.setText(R.id.text_article_title, mockWArticl.getMwRecordName());
            helper.setText(R.id.text_article_time, mockWArticl.getCreateTime());
            //判断压缩包是否已下载
            if (!FileManager.fileIsExists(LFApplication.lfApplication.getFileManager().getExternalMockwMyRecord().getAbsolutePath() + File.separator + mockWArticl
                    .getMwRecordId() + ".zip")) {
                ImageLoaderUtils.loadImg(mContext, "", R.drawable.item_download, (ImageView) helper.getView(R.id.img_statu));
            } else {
                ImageLoaderUtils.loadImg(mContext, "", R.drawable.zone_enter, (ImageView) helper.getView(R.id.img_statu));
            }
            helper.getView(R.id.rl_item_article).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The zip's presence is checked again at tap time, since a download may have
                    // finished after the row was bound.
                    if (!FileManager.fileIsExists(LFApplication.lfApplication.getFileManager().getExternalMockwMyRecord().getAbsolutePath() + File.separator + mockWArticl
                            .getMwRecordId() + ".zip")) {
                        downloadMockWArticl(mockWArticl);
                    } else {
                        //判断是否已经解压过
                        File file = new File(LFApplication.lfApplication.getFileManager().getExternalMockwMyRecord().getAbsolutePath() + File.separator + mockWArticl
                                .getMwRecordId());
                        // An existing folder is deleted, recreated and filled again from the zip
                        // before viewing. When the folder is absent, nothing is extracted on this
                        // path before loadData reads it.
                        if (file.exists()) {
                            file.delete();
                            file.mkdir();
                            ZipUtils.upZipFile(new File(LFApplication.lfApplication.getFileManager().getExternalMockwMyRecord().getAbsolutePath() + File.separator + mockWArticl
                                    .getMwRecordId() + ".zip"), file.getPath());
                        }
                        loadData(mockWArticl);
                    }
                }
            });
        }

    }
}
