/*
 * Shows a list of topics, lets the user download each topic's zip, and opens a topic once it is
 * unpacked and paid for. After the views are bound, a delayed task loads the topic list from the
 * app cache or the server, wraps each topic in a DownloadModule and hands the list to
 * MockwAdapter; all of the row buttons route to btnListener. Download callbacks arrive through
 * MyHandler, which maps a DownloadModule back to its visible row with getViewHolderByDM and
 * changes the row's single visible button with showSpecialBtn. Tapping a row runs initMockWTip,
 * then unZipByRxjava when needed, then getBuyerInfo, and only then starts the instructions screen.
 * The fragment also checks for an app update and asks for runtime permissions.
 */
package com.syriria.ielts.ui.fragment.mock;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.melvetix.util.CommonUtils;
import com.melvetix.util.DialogUtils;
import com.melvetix.util.NetworkUtils;
import com.melvetix.util.SnackbarUtils;
import com.melvetix.util.ToastUtils;
import com.melvetix.util.ZipUtils;
import com.melvetix.util.logger.LFLogger;
import com.melvetix.widgets.dialog.ExitDialog;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.local.FileManager;
import com.syriria.ielts.data.model.MockWTopic;
import com.syriria.ielts.event.EventBusUtils;
import com.syriria.ielts.event.LoginResEvent;
import com.syriria.ielts.event.MockWEvent;
import com.syriria.ielts.event.UserInfoEvent;
import com.syriria.ielts.network.bean.AppVersion;
import com.syriria.ielts.network.bean.BaseBean;
import com.syriria.ielts.network.bean.UpdateBean;
import com.syriria.ielts.network.http.HttpCallback;
import com.syriria.ielts.network.http.HttpManager;
import com.syriria.ielts.network.httpdownload.MyBaseHandler;
import com.syriria.ielts.network.httpdownload.exception.RequestException;
import com.syriria.ielts.network.httpdownload.http.impl.MyDownloadFileRequest;
import com.syriria.ielts.network.httpdownload.manager.DownloadManager;
import com.syriria.ielts.network.httpdownload.module.DownloadModule;
import com.syriria.ielts.network.httpdownload.util.Util;
import com.syriria.ielts.network.protocol.api.GetBuyerInfo;
import com.syriria.ielts.network.protocol.api.GetMockWTopicList;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.activity.mockw.MockWAnswerListActivity;
import com.syriria.ielts.ui.activity.mockw.MockWInstructionsActivity;
import com.syriria.ielts.ui.activity.other.pay.PayActivity;
import com.syriria.ielts.ui.activity.user.refer.ReferAgencyActivity;
import com.syriria.ielts.ui.base.BaseFragment;
import com.syriria.ielts.ui.base.LoginController;
import com.syriria.ielts.util.APKDownManager;
import com.syriria.ielts.widgets.relativelayout.OvalProgressRelativeLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("InflateParams")
public class MockWFragment extends BaseFragment implements View.OnClickListener {

    private View mMainView;
    /**
     * Request code for the runtime permission request in checkReadPermission;
     * onRequestPermissionsResult acts only on this code.
     */
    public static final int REQUEST_PERMISSION = 10111;
    /**
     * View fields are bound by ButterKnife.bind in onCreateView and are null before that call.
     */
    @BindView(R.id.listview_mockw)
    ListView listViewMockw;
    @BindView(R.id.layout_view)
    RelativeLayout layoutView;
    @BindView(R.id.tv_go_buy)
    TextView tvGoBuy;
    @BindView(R.id.tv_go_answer)
    TextView tvGoAnswer;
    @BindView(R.id.ll_null_prompt)
    LinearLayout llNullPrompt;
    @BindView(R.id.sv_view)
    ScrollView svView;
    private MockwAdapter myAdapter;
    /**
     * Holds one DownloadModule per loaded topic, in list order. The adapter, row taps and
     * getViewHolderByDM all index this same list, so a row position is also an index here.
     */
    private ArrayList<DownloadModule> downloadModules;
    private GetMockWTopicList getMockWTopicList = null;
    /**
     * Topics from the last successful list load; they are also passed to the answer list after a
     * login event.
     */
    private List<MockWTopic> topicList = new ArrayList<>();
    /**
     * Page number and page size sent with the list request: page 1, 20 topics.
     */
    private int currentIndex = 1;
    private int currentSize = 20;
    /**
     * The topic the user tapped last. getBuyerInfo and the handler below both read it, so it must
     * be set before either of them runs.
     */
    private MockWTopic mMockWTopic;
    private GetBuyerInfo getBuyerInfo;

    /**
     * Created only in setDatas, and only when a network is available; the download, continue and
     * pause paths use it after that.
     */
    private DownloadManager downloadManager;

    /**
     * Main-thread handler for opening a topic. what 0 unpacks the topic folder if it is missing
     * and then sends what 1. what 1 dismisses the dialog and starts the instructions screen with
     * mMockWTopic as the "mockWTopic" extra.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The unpack folder is the save path, a separator, the topic id and a trailing
                    // separator.
                    File f = new File(mMockWTopic.getMwTopicSavePath() + File.separator + mMockWTopic.getMwTopicId() + File.separator);
                    if (!f.exists()) {
                        unZipByRxjava(mMockWTopic);
                    }
                    handler.sendEmptyMessage(1);
                    DialogUtils.removeDialog(getActivity());
                    break;
                case 1:
                    DialogUtils.removeDialog(getActivity());
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MockWInstructionsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mockWTopic", mMockWTopic);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Receives download callbacks registered with DownloadManager under the id "downloadTest". It
     * holds the fragment through a SoftReference and ignores every message once that reference has
     * been cleared.
     */
    static class MyHandler extends MyBaseHandler {
        private SoftReference<MockWFragment> activitySR;

        public MyHandler(MockWFragment activity, String id) {
            activitySR = new SoftReference<MockWFragment>(activity);
            setId(id);
        }

        @Override
        public void handleMessage(Message msg) {
            // callbackObjs and dm start as null and are passed along only as working slots; each
            // helper fills its own copies from msg.obj.
            HashMap<String, Object> callbackObjs = null;
            DownloadModule dm = null;
            if (activitySR.get() != null) {
                // what 3 carries progress, 2 means success and -2 means failure; any other code is
                // ignored.
                switch (msg.what) {
                    case 3:
                        downloadProgressChangedOpt(msg, callbackObjs, dm);
                        break;
                    case 2:
                        downloadSuccessOpt(msg, callbackObjs, dm);
                        break;
                    case -2:
                        downloadFailOpt(msg, callbackObjs);
                        break;
                }
            }
        }

        /**
         * On success the row, if it is on screen, switches to its open button. A row that is
         * scrolled away is left alone, and getView later chooses its state from the files.
         */
        private void downloadSuccessOpt(Message msg, HashMap<String, Object> callbackObjs, DownloadModule dm) {
            if (msg.obj instanceof HashMap) {
                callbackObjs = (HashMap<String, Object>) msg.obj;
            }
            if (callbackObjs != null) {
                dm = (DownloadModule) callbackObjs.get("DownloadModule");
            }
            MockwAdapter.Holder holder = activitySR.get().getViewHolderByDM(dm);
            if (holder != null) {

                activitySR.get().showSpecialBtn(holder.btnOpen, holder);
            }

        }

        private void downloadProgressChangedOpt(Message msg,
                                                HashMap<String, Object> callbackObjs, DownloadModule dm) {
            // arg1 is the progress and arg2 the total. Both are stored on the module, so a later
            // continue or redraw starts from these values.
            int progress = msg.arg1;
            int total = msg.arg2;

            if (msg.obj instanceof HashMap) {
                callbackObjs = (HashMap<String, Object>) msg.obj;
            }
            if (callbackObjs != null) {
                dm = (DownloadModule) callbackObjs.get("DownloadModule");
            }
            if (dm != null) {
                MockwAdapter.Holder holder = activitySR.get().getViewHolderByDM(dm);
                if (holder != null) {
                    dm.setTotal(total);
                    dm.setProgress(progress);
                    holder.btnPause.setText(Util.getPercentFormat(progress,
                            total));
                    holder.btnContinue.setText(Util.getPercentFormat(progress,
                            total));
                    // The oval view takes a whole number. The percent text, with its "%" removed,
                    // must parse as an int, or Integer.valueOf throws.
                    holder.opreLative.setPlayingProgress(Integer.valueOf(Util.getPercentFormat(progress,
                            total).replace("%", "")));
                    // A progress message also brings up the pause button when another button was
                    // showing, for example after a resume from continue.
                    if (holder.btnPause.getVisibility() != View.VISIBLE) {

                        activitySR.get().showSpecialBtn(holder.btnPause, holder);
                    }
                }

            }
        }

        /**
         * The map must hold a RequestException under "exception". Error code 201 shows the
         * continue button; any other code resets the row to the download button.
         */
        private void downloadFailOpt(Message msg, HashMap<String, Object> callbackObjs) {
            if (msg.obj instanceof HashMap) {
                callbackObjs = (HashMap<String, Object>) msg.obj;
            }
            if (callbackObjs != null) {
                DownloadModule dm = (DownloadModule) callbackObjs.get("DownloadModule");
                RequestException exception = (RequestException) callbackObjs.get("exception");
                String s = "";
                if (exception.getErrorCode() == 201) {
                    s = exception.getMessage();
                } else {
                    if (dm != null) {
                        s = "《" + dm.getTitle() + "》，下载失败";
                    }
                }
                if (dm != null) {
                    MockwAdapter.Holder holder = activitySR.get().getViewHolderByDM(dm);
                    if (holder != null) {

                        if (exception.getErrorCode() == 201) {
                            activitySR.get().showSpecialBtn(holder.btnContinue, holder);
                        } else {
                            activitySR.get().showSpecialBtn(holder.btnDownload, holder);
                        }
                    }

                }
            }
        }
    }

    private View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shared click handler for all four row buttons; each button's tag is the row's
            // DownloadModule, set in getView. holder is null when the row is off screen, and then
            // only the view updates are skipped, not the download calls.
            final DownloadModule dm = (DownloadModule) v.getTag();
            if (dm != null) {
                MockwAdapter.Holder holder = getViewHolderByDM(dm);
                // With no signed-in user, type 0 topics go to the agency referral screen and all
                // other topics go to login, whatever button was pressed.
                if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() == null) {
                    if (dm.getMockWTopic().getType() == 0) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), ReferAgencyActivity.class);
                        startActivity(intent);
                    } else {
                        LoginController.login(getActivity(), LoginResEvent.LOGIN_RES_TO_MOCKW);
                    }
                } else {
                    int id = v.getId();
                    if (id == R.id.btn_download) {
                        if (!NetworkUtils.isAvailable(getActivity())) {
                            SnackbarUtils.ShortSnackbar(layoutView, "您还未连接网络哦，请先检查网络", 3).show();
                        } else {
                            // On Wi-Fi the download starts at once; on any other network a dialog
                            // first offers the Wi-Fi settings or continuing anyway.
                            if (NetworkUtils.isWifiConnected(getActivity())) {
                                // Type 0 topics download only for users whose isAgency is 1, and
                                // everyone else is sent to the referral screen. The dialog's
                                // continue branch repeats the same check.
                                if (dm.getMockWTopic().getType() == 0) {
                                    if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getIsAgency() == 1) {
                                        startDown(holder, dm);
                                    } else {
                                        Intent intent = new Intent();
                                        intent.setClass(getActivity(), ReferAgencyActivity.class);
                                        startActivity(intent);
                                    }
                                } else {
                                    startDown(holder, dm);
                                }
                            } else {
                                ExitDialog.Builder builder = new ExitDialog.Builder(getActivity());
                                builder.setMessage("当前操作将会耗费流量，是否继续？");
                                builder.setTitle("注意");
                                builder.setPositiveButton("设置WIFI", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                    }
                                });
                                builder.setNegativeButton("土豪继续下载", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        if (dm.getMockWTopic().getType() == 0) {
                                            if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getIsAgency() == 1) {
                                                startDown(holder, dm);
                                            } else {
                                                Intent intent = new Intent();
                                                intent.setClass(getActivity(), ReferAgencyActivity.class);
                                                startActivity(intent);
                                            }
                                        } else {
                                            startDown(holder, dm);
                                        }
                                    }
                                });
                                builder.create().show();
                            }
                        }
                    } else if (id == R.id.btn_continue) {
                        if (holder != null) {
                            holder.btnContinue.setText(Util.getPercentFormat(
                                    dm.getProgress(), dm.getTotal()));
                            holder.btnPause.setText(Util.getPercentFormat(
                                    dm.getProgress(), dm.getTotal()));
                            if (holder.btnPause.getVisibility() != View.VISIBLE) {
                                showSpecialBtn(holder.btnPause, holder);
                            }
                        }

                        // Resumes through the same downloadMockW call as startDown. The returned
                        // request is stored on the module so that pause can abort it.
                        MyDownloadFileRequest dfr = downloadManager.downloadMockW(dm, false);
                        dm.setDownloadRequest(dfr);
                    } else if (id == R.id.btn_pause) {
                        if (holder != null) {
                            // Both texts are set to the continue label so that either button reads
                            // the same; the stored request is then aborted if there is one.
                            holder.btnContinue.setText("继续");
                            holder.btnPause.setText("继续");
                            if (holder.btnContinue.getVisibility() != View.VISIBLE) {

                                showSpecialBtn(holder.btnContinue, holder);
                            }
                        }
                        if (dm.getDownloadRequest() != null) {
                            dm.getDownloadRequest().abortRequest();
                        }
                    } else if (id == R.id.btn_open) {
                        // Open only logs; a topic is opened through a row tap instead.
                        LFLogger.i("------>R.id.btn_open<------");
                    }
                }
            }
        }
    };

    private void getBuyerInfo() {
        // A topic with money 0 or less skips the server call and is opened straight away through
        // handler message 1.
        if (mMockWTopic != null) {
            if (mMockWTopic.getMoney() <= 0) {
                handler.sendEmptyMessage(1);
                return;
            }
        }

        // Requires a signed-in user, because the user id is read from the current user info; the
        // row-tap path reaches here only after checking that.
        RetrofitInterImplApi.getBuyerInfo(getActivity(),
                LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId(),
                mMockWTopic.getMwTopicId(),
                new RetrofitRespListener() {
                    @Override
                    public void onNext(String data) {
                        getBuyerInfo = new GetBuyerInfo(data);
                        // The response is parsed on the calling thread, but the handler message
                        // and the payment launch are posted to the main thread.
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                // A failed result does nothing visible. Only a success with no
                                // purchase record leads to the payment screen.
                                if (getBuyerInfo.isResultSuccess()) {
                                    if (getBuyerInfo.hasBuyInfo()) {
                                        handler.sendEmptyMessage(1);
                                    } else {
                                        LFLogger.i("------>没有购买过<------");
                                        ToastUtils.showLongToast(getActivity(),
                                                "因盗版严重，请先购买解析后在使用");
                                        Intent intent = new Intent();
                                        intent.setClass(getActivity(), PayActivity.class);
                                        // The payment screen gets the topic's price, the pay type
                                        // for topics, an order description built from the topic
                                        // name, and the topic itself. Its result comes back under
                                        // request code 89.
                                        intent.putExtra("payTotalfee", mMockWTopic.getMoney());
                                        intent.putExtra("payType", AppConfig.PAY_BY_MOCKW_TOPIC);
                                        intent.putExtra("payOrderBody", mMockWTopic.getMwTopicName() + " 阅读解析服务");
                                        intent.putExtra("mockWAnswer", mMockWTopic);
                                        startActivityForResult(intent, 89);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(String msg) {
                        SnackbarUtils.ShortSnackbar(layoutView,
                                msg, 3).show();
                    }
                });
    }

    /**
     * Starts a download. If the row is visible, it first shows the module's current percentage on
     * pause and continue and switches to pause. The request is then stored on the module so that
     * pause can abort it.
     */
    private void startDown(MockwAdapter.Holder holder, DownloadModule dm) {
        if (holder != null) {
            holder.btnContinue.setText(Util.getPercentFormat(
                    dm.getProgress(), dm.getTotal()));
            holder.btnPause.setText(Util.getPercentFormat(
                    dm.getProgress(), dm.getTotal()));
            if (holder.btnPause.getVisibility() != View.VISIBLE) {
                showSpecialBtn(holder.btnPause, holder);
            }
        }
        MyDownloadFileRequest dfr = downloadManager.downloadMockW(dm, false);
        dm.setDownloadRequest(dfr);
    }

    /**
     * Single shared instance handed out by newInstance. onDestroy clears it only when it still
     * points at the fragment being destroyed.
     */
    public static MockWFragment fragment = null;

    public static MockWFragment newInstance() {
        if (fragment == null) {
            fragment = new MockWFragment();
            LFLogger.e("open time:" + System.currentTimeMillis());
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters here. The views must be bound before initViews and setDatas touch them,
        // and initViews creates downloadModules, which the list load fills later.
        mMainView = inflater.inflate(R.layout.fragment_mockw, container, false);
        ButterKnife.bind(this, mMainView);
        checkPermission();
        initViews();
        setDatas();
        setListeners();
        return mMainView;
    }

    public void initViews() {
        // Registered here and unregistered in onDestroy; the two @Subscribe methods below receive
        // events only in between.
        EventBusUtils.register(this);
        downloadModules = new ArrayList<>();
        gotoUpdate(getActivity());
    }

    public void setDatas() {
        // The list load runs 200 ms later on the main thread. It is rerun from the empty-state
        // prompt, and each run creates a new DownloadManager and handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetworkUtils.isAvailable(getActivity())) {
                    svView.setVisibility(View.GONE);
                    llNullPrompt.setVisibility(View.VISIBLE);
                    SnackbarUtils.ShortSnackbar(layoutView,
                            "当前未连接网络，请连接后再继续", 3)
                            .show();
                } else {
                    downloadManager = new DownloadManager(getActivity());
                    // The handler keeps only a soft reference to this fragment, so its callbacks
                    // stop once the fragment is collected.
                    downloadManager.addDownloadHandler(new MyHandler(
                            MockWFragment.this, "downloadTest"));
                    getWTopics(currentIndex,currentSize);
                }
            }
        }, 200);
    }

    public void setListeners() {
        tvGoBuy.setOnClickListener(this);
        tvGoAnswer.setOnClickListener(this);
        llNullPrompt.setOnClickListener(this);
        listViewMockw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as an index into downloadModules, with no header
                // offset, unlike getViewHolderByDM.
                mMockWTopic = downloadModules.get(position).getMockWTopic();
                // The gating matches btnListener. With no user, type 0 goes to referral and other
                // types go to login with event type 1. With a user, type 0 needs isAgency 1 before
                // initMockWTip runs.
                if (NetworkUtils.isAvailable(getActivity())) {
                    if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() == null) {
                        if (mMockWTopic.getType() == 0) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), ReferAgencyActivity.class);
                            startActivity(intent);
                        } else {
                            LoginController.login(getActivity(), 1);
                        }
                    } else {
                        if (mMockWTopic.getType() == 0) {
                            if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getIsAgency() == 1) {
                                initMockWTip(mMockWTopic);
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), ReferAgencyActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            initMockWTip(mMockWTopic);
                        }
                    }
                } else {
                    DialogUtils.removeDialog(getActivity());
                    SnackbarUtils.ShortSnackbar(layoutView, "当前未连接网络，请连接后再继续！", 3).show();
                }
            }
        });
    }

    private void initMockWTip(MockWTopic mwt) {
        // Prepares a downloaded topic for opening, and the zip at savePath/id.zip must exist for
        // it. If the zip is there, the folder named by the topic id under the external
        // listening-download directory is deleted first.
        if (!FileManager.fileIsExists(mwt.getMwTopicSavePath() + File.separator + mwt.getMwTopicId() + ".zip")) {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    DialogUtils.removeDialog(getActivity());
                    SnackbarUtils.ShortSnackbar(layoutView,
                            "当前文件不存在，请先下载", 3).show();
                }
            });
        } else {
            LFApplication.lfApplication.getFileManager().deleteFolderFileAndDirectory(
                    LFApplication.lfApplication.getFileManager().getExternalMockwListentingDown().getAbsolutePath() +
                            File.separator + mwt.getMwTopicId() + File.separator, true);
            File f = new File(mwt.getMwTopicSavePath() + File.separator + mwt.getMwTopicId() + File.separator);
            // A missing or empty unpack folder is filled by unZipByRxjava, which calls
            // getBuyerInfo when it finishes; a non-empty folder goes straight to getBuyerInfo.
            // Example: the first open after a download finds no folder, so the folder is created
            // and the zip unpacked.
            if (!f.exists()) {
                f.mkdirs();
                unZipByRxjava(mwt);
            } else {
                if (f.list().length == 0) {
                    unZipByRxjava(mwt);
                } else {
                    getBuyerInfo();
                }
            }
        }
    }

    private void unZipByRxjava(MockWTopic mwt) {
        // Unpacks savePath/id.zip into savePath/id/ on an I/O thread. Back on the main thread it
        // removes the dialog and then continues to getBuyerInfo, so the buyer check always follows
        // extraction.
        Observable.just(mwt)
                .subscribeOn(Schedulers.io())
                .map(new Function<MockWTopic, MockWTopic>() {
                    @Override
                    public MockWTopic apply(MockWTopic f) {
                        ZipUtils.upZipFile(new File(f.getMwTopicSavePath() + File.separator + f.getMwTopicId() + ".zip"),
                                f.getMwTopicSavePath() + File.separator + f.getMwTopicId() + File.separator);
                        return f;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MockWTopic>() {
                    @Override
                    public void accept(MockWTopic f) {
                        DialogUtils.removeDialog(getActivity());
                        getBuyerInfo();
                    }
                });
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Handles the three static views; isViewFastDoubelClicked filters out rapid repeat taps
        // before any action is taken.
        if (!CommonUtils.isViewFastDoubelClicked(v)) {
            int id = v.getId();
            if (id == R.id.tv_go_answer) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MockWAnswerListActivity.class);
                startActivity(intent);
            } else if (id == R.id.tv_go_buy) {
                Intent intent = new Intent();
                // Opens the purchase web page in whatever app handles the VIEW action for that
                // address.
                intent.setAction("android.intent.action.VIEW");
                Uri contentUrl = Uri.parse("http://www.mocktest.example");
                intent.setData(contentUrl);
                startActivity(intent);
            } else if (id == R.id.ll_null_prompt) {
                // Retry from the empty-state prompt. With a network it shows the list area again
                // and reruns setDatas, which appends to downloadModules.
                if (NetworkUtils.isAvailable(getActivity())) {
                    svView.setVisibility(View.VISIBLE);
                    llNullPrompt.setVisibility(View.GONE);
                    setDatas();
                } else {
                    SnackbarUtils.ShortSnackbar(layoutView,
                            "当前未连接网络，请连接后再继续！", 3).show();
                }
            }
        }
    }

    public void getWTopics(int pageNo,int currentNum) {
        // Uses the cached list string under "MockWTopicList" when there is one, and fetches pageNo
        // and currentNum from the server only when the cache is empty; both paths end in
        // initMockWTopicList.
        String mockWTopicListData = LFApplication.lfApplication.getaCache().getAsString("MockWTopicList");
        if (TextUtils.isEmpty(mockWTopicListData)) {
            RetrofitInterImplApi.getMockWTopicList(getActivity(), pageNo, currentNum,
                    new RetrofitRespListener() {
                        @Override
                        public void onNext(String data) {
                            LFLogger.e("data load start time1:" + System.currentTimeMillis());
                            initMockWTopicList(data);
                        }

                        @Override
                        public void onError(String msg) {
                            // On error, the main thread hides the list area and shows the
                            // empty-state prompt with the server message.
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    svView.setVisibility(View.GONE);
                                    llNullPrompt.setVisibility(View.VISIBLE);
                                    SnackbarUtils.ShortSnackbar(layoutView,
                                            msg, 3).show();
                                }
                            });
                        }
                    });
        } else {
            LFLogger.e("data load start time2:" + System.currentTimeMillis());
            initMockWTopicList(mockWTopicListData);
        }
    }

    private void initMockWTopicList(String data) {
        // Parses the list data and then builds the list on the main thread.
        getMockWTopicList = new GetMockWTopicList(data);
        if (getMockWTopicList.isResultSuccess()) {
            // Only a successful response is stored, with lifetime 172800, under the key that
            // getWTopics reads. Later loads therefore skip the network while that entry lasts.
            LFApplication.lfApplication.getaCache().put("MockWTopicList", data, 172800);
        }
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (getMockWTopicList.isResultSuccess()) {
                    topicList = getMockWTopicList.getMockWTopicList();
                    // Each topic gets a DownloadModule whose file name is the topic id and whose
                    // total starts at 1024000 until progress messages replace it. getView computes
                    // row percentages against this total.
                    for (int i = 0; i < topicList.size(); i++) {
                        DownloadModule dm = new DownloadModule();
                        dm.setMockWTopic(topicList.get(i));
                        dm.setFileName("" + topicList.get(i).getMwTopicId());
                        dm.setProgress(0);
                        dm.setTotal(1024000);
                        dm.setTitle(topicList.get(i).getMwTopicName());
                        downloadModules.add(dm);
                    }
                    // Each successful load builds a new adapter over the same downloadModules
                    // list, with btnListener on the row buttons.
                    myAdapter = new MockwAdapter(getActivity(), downloadModules, btnListener);
                    listViewMockw.setAdapter(myAdapter);
                    LFLogger.e("data load over time:" + System.currentTimeMillis());
                } else {
                    svView.setVisibility(View.GONE);
                    llNullPrompt.setVisibility(View.VISIBLE);
                    SnackbarUtils.ShortSnackbar(layoutView,
                            getMockWTopicList.getResultMsg(), 3).show();
                }
                // The dialog is dismissed on both success and failure.
                DialogUtils.removeDialog(getActivity());
            }
        });
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(UserInfoEvent event) {
        if (event.getUserInfo() != null) {
            // After a login that started from the answer-list path, opens the answer list with the
            // loaded topics; topicList is cast to Serializable for the extra.
            if (LoginResEvent.LOGIN_RES_TO_ANSWER == event.getType()) {
                Intent intent = new Intent();
                intent.putExtra("mockWTopics", (Serializable) topicList);
                intent.setClass(getActivity(), MockWAnswerListActivity.class);
                startActivity(intent);
            } else if (LoginResEvent.LOGIN_RES_TO_MOCKW == event.getType()) {
            }
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onMockWEvent(MockWEvent event) {
        int currentType = event.getCurrentType();
        switch (currentType) {
            // A clear-cache event redraws every row, so getView checks the .tmp and .zip files
            // again and resets each row's buttons. myAdapter exists only after the first
            // successful list load.
            case MockWEvent.MOCKW_CLEAR_CACHE:
                myAdapter.notifyDataSetChanged();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragment == this) {
            fragment = null;
        }
        EventBusUtils.unregister(this);
    }

    @SuppressLint("InflateParams")
    public class MockwAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private ArrayList<DownloadModule> downloadList;
        private View.OnClickListener mBtnListener;

        private MockwAdapter(Context ctx, ArrayList<DownloadModule> downloadList, View.OnClickListener mBtnListener) {
            this.context = ctx;
            this.inflater = LayoutInflater.from(context);
            this.downloadList = downloadList;
            this.mBtnListener = mBtnListener;
        }

        /**
         * Replaces only the list reference; notifyDataSetChanged must be called for the ListView
         * to see the change.
         */
        public void setList(ArrayList<DownloadModule> list) {
            this.downloadList = list;
        }

        public int getCount() {
            return downloadList.size();
        }

        public Object getItem(int position) {
            return downloadList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            final Holder holder;
            // Rows are recycled through the Holder stored as the view's tag, so every field below
            // is reset for each position instead of being set only in some branches.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_mockw, null);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            DownloadModule dm = downloadList.get(position);
            MockWTopic mockWTopic = dm.getMockWTopic();
            holder.name.setText(mockWTopic.getMwTopicName());
            String currentStr = mockWTopic.getMwTopicSummary(); //当前头部的字符
            String previewStr; // 上一个头部字符
            // The header shows only when this topic's summary differs from the previous row's.
            // Example: summaries A, A, B put headers on rows 0 and 2. Row 0 is compared against a
            // single space, so its header shows unless its summary is that space.
            if (position - 1 >= 0) {
                previewStr = downloadList.get(position - 1).getMockWTopic().getMwTopicSummary();
            } else {
                previewStr = " ";
            }
            if (!previewStr.equals(currentStr)) {
                holder.alpha.setVisibility(View.VISIBLE);
                holder.alpha.setText(currentStr);
            } else {
                holder.alpha.setVisibility(View.GONE);
            }

            // Topics with money 0 or less are marked free; the others get empty text, because the
            // view may be a recycled one.
            if (dm.getMockWTopic().getMoney() <= 0) {
                holder.offer.setText("(免费)");
            } else {
                holder.offer.setText("");
            }

            // The download button's background depends on a zip named summary_name.zip in the
            // external listening-download directory, not on the savePath/id files checked below.
            if (!FileManager.fileIsExists(LFApplication.lfApplication.getFileManager().getExternalMockwListentingDown().getAbsolutePath() + File.separator + mockWTopic.getMwTopicSummary() + "_" + mockWTopic.getMwTopicName() + ".zip")) {
                holder.btnDownload.setBackgroundResource(R.drawable.item_download);
            } else {
                holder.btnDownload.setBackgroundResource(R.drawable.zone_enter);
            }

            // Tagging all four buttons with the module lets btnListener find which topic was
            // pressed.
            holder.btnContinue.setTag(dm);
            holder.btnDownload.setTag(dm);
            holder.btnPause.setTag(dm);
            holder.btnOpen.setTag(dm);
            holder.btnContinue.setOnClickListener(mBtnListener);
            holder.btnDownload.setOnClickListener(mBtnListener);
            holder.btnPause.setOnClickListener(mBtnListener);
            holder.btnOpen.setOnClickListener(mBtnListener);

            // A .tmp file beside the zip marks a partial download, and the .zip marks a finished
            // one.
            String tempFileName = mockWTopic.getMwTopicSavePath() + File.separator + mockWTopic.getMwTopicId() + ".tmp";
            File tempFile = new File(tempFileName);

            String fileName = mockWTopic.getMwTopicSavePath() + File.separator + mockWTopic.getMwTopicId() +
                    ".zip";
            File file = new File(fileName);

            // Resets the row to 0% with a 100-step oval before choosing a state, since a recycled
            // row may still show another topic's progress.
            holder.btnContinue.setText(Util.getPercentFormat(0, dm.getTotal()));
            holder.btnPause.setText(Util.getPercentFormat(0, dm.getTotal()));
            holder.opreLative.invalidate();
            holder.opreLative.setPlayingProgress(0);
            holder.opreLative.setMaxProgress(100);

            // States are checked in this order. A partial file shows continue, with the file size
            // as progress; a finished zip shows open; a running request that is not paused shows
            // pause; anything else shows download. Example: a 512000-byte .tmp against the
            // starting total of 1024000 puts the oval at half, and then both button texts become
            // the continue label.
            if (tempFile.exists()) {
                holder.btnContinue.setText(Util.getPercentFormat((int) tempFile.length(), dm.getTotal()));
                holder.btnPause.setText(Util.getPercentFormat((int) tempFile.length(), dm.getTotal()));
                holder.opreLative.setPlayingProgress(Integer.valueOf(Util.getPercentFormat((int) tempFile.length(),
                        dm.getTotal()).replace("%", "")));
                holder.btnContinue.setText("继续");
                holder.btnPause.setText("继续");
                showSpecialBtn(holder.btnContinue, holder);
            } else if (file.exists()) {
                holder.btnContinue.setText(Util.getPercentFormat(dm.getTotal(), dm.getTotal()));
                holder.btnPause.setText(Util.getPercentFormat(dm.getTotal(), dm.getTotal()));
                holder.opreLative.setMaxProgress(100);
                showSpecialBtn(holder.btnOpen, holder);
            } else if (dm.getDownloadRequest() != null
                    && !dm.getDownloadRequest().hasPaused()) {
                showSpecialBtn(holder.btnPause, holder);
            } else {
                showSpecialBtn(holder.btnDownload, holder);
            }
            return convertView;
        }

        /**
         * The fields are filled when the constructor calls ButterKnife.bind, which looks up the
         * matching Holder_ViewBinding.
         */
        public class Holder {
            @BindView(R.id.offer)
            TextView offer;
            @BindView(R.id.alpha)
            TextView alpha;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.opr_down_progress)
            OvalProgressRelativeLayout opreLative;
            @BindView(R.id.btn_continue)
            Button btnContinue;
            @BindView(R.id.btn_download)
            Button btnDownload;
            @BindView(R.id.btn_pause)
            Button btnPause;
            @BindView(R.id.btn_open)
            Button btnOpen;

            public Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    private MockwAdapter.Holder getViewHolderByDM(DownloadModule dm) {
        // Finds the on-screen row for a module, or null. The module's list index is shifted by any
        // header views and turned into a child index relative to the first visible position.
        // Example: index 12 with positions 10 to 16 visible gives child 2. A module that is not in
        // the list gives index -1 and returns null.
        MockwAdapter.Holder holder = null;
        if (dm != null) {
            int index = downloadModules.indexOf(dm);
            if (listViewMockw.getHeaderViewsCount() > 0) {
                index += listViewMockw.getHeaderViewsCount();
            }
            int firstVisible = listViewMockw.getFirstVisiblePosition();
            int lastVisible = listViewMockw.getLastVisiblePosition();
            if (index <= lastVisible && index >= firstVisible) {
                int indexcell = index - firstVisible;
                if (indexcell >= 0) {
                    View tmp = listViewMockw.getChildAt(index - firstVisible);
                    Object tag = tmp.getTag();
                    if (tag instanceof MockwAdapter.Holder) {
                        holder = (MockwAdapter.Holder) tag;
                    }
                }
            }
        }
        return holder;
    }

    private void showSpecialBtn(Button showBtnArea, MockwAdapter.Holder holder) {
        // Keeps exactly one of the four row buttons visible: all four are hidden first and then
        // the chosen one is shown. Showing open also resets the oval progress to 0.
        holder.btnContinue.setVisibility(View.GONE);
        holder.btnDownload.setVisibility(View.GONE);
        holder.btnPause.setVisibility(View.GONE);
        holder.btnOpen.setVisibility(View.GONE);
        if (showBtnArea == holder.btnOpen) {
            holder.opreLative.setPlayingProgress(0);
        }
        showBtnArea.setVisibility(View.VISIBLE);
    }

    /****************************************************************
     * 检查版本更新
     ****************************************************************/
    public void gotoUpdate(final Context context) {
        // Compares the installed versionCode with the "static" value from the server, parsed as an
        // int. Only a larger remote value shows a dialog that cannot be cancelled; its single
        // button downloads the APK from the returned note. Exceptions from the local package
        // lookup are swallowed.
        try {
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            final int versionCodeLocal = packageInfo.versionCode;
            Log.e("macros", "versionCodeLocal=" + versionCodeLocal);
            HttpManager.getAppVersion("static", new HttpCallback<BaseBean>() {
                @Override
                public void onSuccess(BaseBean response) {
                    Log.e("macros", "response=" + response);
                    if (response != null) {
                        UpdateBean updateBean = response.getResult();
                        AppVersion version = null;
                        if (updateBean != null) {
                            version = updateBean.getData();
                        }
                        if (version != null) {
                            final int versionCodeRemote = Integer.parseInt(version.getStaticValue());
                            if (versionCodeRemote > versionCodeLocal) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setTitle("提示");
                                builder.setCancelable(false);
                                builder.setMessage("为了您更好的使用，请立即更新?");
                                final AppVersion bean = version;
                                builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        downLoadApk(bean.getStaticNote(), context);
                                    }
                                });
                                AlertDialog dialog = builder.create();
                                dialog.show();
                                dialog.getWindow().setGravity(Gravity.CENTER);
                            }
                        }
                    }
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * 下载apk
     *
     * @param downUrl 地址
     * @param context 上下文
     */
    private void downLoadApk(String downUrl, final Context context) {
        final ProgressDialog pd;
        // Shows a horizontal progress dialog that cannot be cancelled and downloads on a new
        // thread, passing the dialog to APKDownManager.
        pd = new ProgressDialog(context);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.setCancelable(false);
        pd.show();
        new Thread() {
            @Override
            public void run() {
                try {
                    File file = APKDownManager.getFileFromServer(downUrl, pd);
                    // Waits 3000 ms after the download, then starts the installer and dismisses
                    // the dialog. Any failure dismisses the dialog and logs the error.
                    sleep(3000);

                    installApk(file);
                    pd.dismiss();
                } catch (Exception e) {
                    pd.dismiss();
                    e.printStackTrace();
                    Log.e("download", "run: " + e);
                }
            }
        }.start();
    }

    /**
     * 安装apk
     */
    private void installApk(File apkFile) {
        try {
            // Does nothing if the downloaded file is missing; otherwise it starts the package
            // installer for that file.
            if (apkFile.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // From Android 7.0 a file URI cannot be handed to another app, so a FileProvider
                // content URI is used and read permission is granted. Older versions pass the file
                // URI directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //判读版本是否在7.0以上
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
                    Uri apkUri = FileProvider.getUriForFile(MockWFragment.this.getActivity(), "com.harvestranch.file.fileProvider", apkFile);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(apkFile),
                            "application/vnd.android.package-archive");
                    // setFlags replaces any earlier flags with NEW_TASK, and only the pre-7.0
                    // branch sets it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 权限检测
     */
    public void checkPermission() {
        // Asks for camera and both storage permissions when the view is created; the boolean
        // result is not used here.
        checkReadPermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 权限检测
     */
    public boolean checkReadPermission(String... permissions) {
        // Returns true when every listed permission is already granted, or when the device is
        // below API 23. Otherwise it requests only the missing ones under REQUEST_PERMISSION and
        // returns false. Example: with camera granted and storage not, only the two storage
        // permissions are requested.
        boolean result = false;
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissionList = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permission);
                }
            }
            if (permissionList.size() > 0) {
                String[] permissionsTemp = new String[permissionList.size()];
                permissionsTemp = permissionList.toArray(permissionsTemp);
                ActivityCompat.requestPermissions(getActivity(), permissionsTemp, REQUEST_PERMISSION);
                result = false;
            } else {
                result = true;
            }
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION && Build.VERSION.SDK_INT >= 23) {
            boolean hasPermissionDismiss = false;//有权限没有通过
            if (grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    // -1 is PackageManager.PERMISSION_DENIED, so the flag records whether any
                    // requested permission was refused.
                    if (grantResults[i] == -1) {
                        hasPermissionDismiss = true;
                    }
                }
            }
        }
    }
}
