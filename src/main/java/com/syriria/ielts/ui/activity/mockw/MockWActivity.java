/*
 * Lists mock writing topics fetched from the server, wraps each one in a DownloadModule, and shows
 * rows whose buttons let the user download, pause, resume or open each topic's zip archive. Row
 * state is rebuilt from disk in getView: a .tmp file counts as a partial download and a .zip file
 * counts as a finished one. Download callbacks reach MyHandler through DownloadManager; MyHandler
 * finds the on-screen row with getViewHolderByDM and switches its visible button with
 * showSpecialBtn. Tapping a downloaded row unzips the archive and opens MockWInstructionsActivity
 * with the topic held in mockWTopic. Login is requested with request codes 1 and 2, and
 * onActivityResult picks up code 2.
 */
package com.syriria.ielts.ui.activity.mockw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.melvetix.util.CommonUtils;
import com.melvetix.util.DialogUtils;
import com.melvetix.util.NetworkUtils;
import com.melvetix.util.SnackbarUtils;
import com.melvetix.util.ZipUtils;
import com.melvetix.util.logger.LFLogger;
import com.melvetix.widgets.dialog.ExitDialog;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.local.FileManager;
import com.syriria.ielts.data.model.MockWTopic;
import com.syriria.ielts.network.httpdownload.MyBaseHandler;
import com.syriria.ielts.network.httpdownload.exception.RequestException;
import com.syriria.ielts.network.httpdownload.http.impl.MyDownloadFileRequest;
import com.syriria.ielts.network.httpdownload.manager.DownloadManager;
import com.syriria.ielts.network.httpdownload.module.DownloadModule;
import com.syriria.ielts.network.httpdownload.util.Util;
import com.syriria.ielts.network.protocol.api.GetMockWTopicList;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BaseActivity;
import com.syriria.ielts.ui.base.LoginController;
import com.syriria.ielts.widgets.relativelayout.OvalProgressRelativeLayout;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Activity of mockw
 */
@SuppressLint("InflateParams")
public class MockWActivity extends BaseActivity implements View.OnClickListener {

	/** The context. */
	private Context context = this;
	/** The com GetMockWTopicList. */
	GetMockWTopicList getMockWTopicList = null;
	@BindView(R.id.top_title_left_img)
	ImageView leftButton; // 左侧返回
	@BindView(R.id.top_title_middle_textview)
	TextView topTitleTextview; // 标题
	@BindView(R.id.top_title_right_textview)
	TextView rightTextview;  // 右侧答案按钮
	@BindView(R.id.layout_view)
	LinearLayout layoutView;
	@BindView(R.id.listview_mockw)
	ListView listViewMockw;
	@BindView(R.id.btn_go_buy)
	TextView btnGoBuy;
	/**
	 * Replaced by the list parsed in getWTopics and forwarded unchanged to MockWAnswerListActivity
	 * as a Serializable extra.
	 */
	private List<MockWTopic> topicList = new ArrayList<MockWTopic>();
	private View buyView = null;  // 购买界面
	private LayoutInflater mInflater;
	/**
	 * Filled in the same order as topicList, and the same instance backs the adapter, so a row
	 * position, an index here and the result of indexOf in getViewHolderByDM all agree.
	 */
	private ArrayList<DownloadModule> downloadModules;
	private MockwAdapter myAdapter;
	private DownloadManager downloadManager;
	/**
	 * The topic of the most recently tapped row; the handler reads it when its messages arrive, so
	 * it must be set before a message is sent.
	 */
	private MockWTopic mockWTopic;
	/**
	 * Page number and page size passed to getWTopics from setDatas.
	 */
	private int currentIndex = 1;
	private int currentSize = 20;

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.act_mockw_list);
		// Binding needs the inflated layout, so it must follow setContentView; every @BindView
		// field stays null until then.
		ButterKnife.bind(this);
	}

	@Override
	protected void setDatas() {
		topTitleTextview.setText("模拟笔试");
		rightTextview.setText("答案");
		rightTextview.setBackgroundResource(R.drawable.selector_btn_red);
		mInflater = LayoutInflater.from(this);
		downloadModules = new ArrayList<>();
		// After 200 ms, the download manager is created and the list is fetched only if the
		// network is available at that moment; with no network neither happens.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (NetworkUtils.isAvailable(context)) {
					downloadManager = new DownloadManager(context);
					// Download success, progress and failure messages (what 2, 3, -2) for this
					// screen are delivered to this handler.
					downloadManager.addDownloadHandler(new MyHandler(MockWActivity.this, "downloadTest"));
					getWTopics(currentIndex, currentSize);
				}
			}
		}, 200);
		
	}

	@Override
	protected void setListeners() {
		leftButton.setOnClickListener(this);
		rightTextview.setOnClickListener(this);
		btnGoBuy.setOnClickListener(this);
		listViewMockw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
				if (NetworkUtils.isAvailable(context)) {
					if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {
						// Position i indexes downloadModules directly because the adapter is
						// backed by that same list.
						mockWTopic = downloadModules.get(i).getMockWTopic();
						// 判断文件是否存在如果不存在，则先下载
						if (!FileManager.fileIsExists(downloadModules.get(i).getMockWTopic().getMwTopicSavePath()
								+ File.separator + downloadModules.get(i).getMockWTopic().getMwTopicId() + ".zip")) {
							MockWActivity.this.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									DialogUtils.removeDialog(context);
									SnackbarUtils.ShortSnackbar(layoutView, "当前文件不存在，请先下载", 3)
											.show();
								}
							});
						} else {
							// Clears this topic's folder under the external mockw listening
							// directory before the archive is checked and extracted.
							LFApplication.lfApplication.getFileManager().deleteFolderFileAndDirectory(LFApplication.lfApplication.getFileManager().getExternalMockwListentingDown().getAbsolutePath() + File.separator + mockWTopic.getMwTopicId() + File.separator, true);
							// The archive is extracted into savePath/topicId/ when that folder is
							// missing or exists but is empty; a folder that already has files is
							// reused as is.
							File f = new File(mockWTopic.getMwTopicSavePath() + File.separator + mockWTopic.getMwTopicId() + File.separator);
							if (!f.exists()) {
								f.mkdirs();
								long start = System.currentTimeMillis();
								ZipUtils.upZipFile(new File(mockWTopic.getMwTopicSavePath() + File.separator + mockWTopic.getMwTopicId() + ".zip"),
										mockWTopic.getMwTopicSavePath() + File.separator + mockWTopic.getMwTopicId() + File.separator);
								LFLogger.e("总耗时时间：" + (System.currentTimeMillis() - start));
							} else {
								if (f.list().length == 0) {
									long start = System.currentTimeMillis();
									ZipUtils.upZipFile(new File(mockWTopic.getMwTopicSavePath() + File.separator + mockWTopic.getMwTopicId() + ".zip"),
											mockWTopic.getMwTopicSavePath() + File.separator + mockWTopic.getMwTopicId() + File.separator);
									LFLogger.e("总耗时时间：" + (System.currentTimeMillis() - start));
								}
							}
							// Message 1 makes the handler open the instructions screen with
							// mockWTopic, running on the main looper.
							handler.sendEmptyMessage(1);
						}
					} else {
						DialogUtils.removeDialog(context);
						LoginController.login(MockWActivity.this, 1);
					}
				} else {
					DialogUtils.removeDialog(context);
					SnackbarUtils.ShortSnackbar(layoutView,
							"当前未连接网络，请连接后再继续！", 3)
							.show();
				}

			}
		});
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				File f = new File(mockWTopic.getMwTopicSavePath() + File.separator + mockWTopic.getMwTopicId() + File.separator);
				if (!f.exists()) {
					long start = System.currentTimeMillis();
					ZipUtils.upZipFile(new File(mockWTopic.getMwTopicSavePath() + File.separator + mockWTopic.getMwTopicId() + ".zip"),
							mockWTopic.getMwTopicSavePath() + File.separator + mockWTopic.getMwTopicId() + File.separator);
					LFLogger.e("总耗时时间：" + (System.currentTimeMillis() - start));
				}
				handler.sendEmptyMessage(1);
				DialogUtils.removeDialog(context);
				break;
			case 1:
				DialogUtils.removeDialog(context);
				Intent intent = new Intent();
				intent.setClass(context, MockWInstructionsActivity.class);
				Bundle bundle = new Bundle();
				// The selected topic is passed as a Serializable extra under the key mockWTopic.
				bundle.putSerializable("mockWTopic", mockWTopic);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			}

		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes match the LoginController.login calls: 1 comes from a row tap and has no
		// effect here; 2 comes from the answer button and opens the answer list once a user is
		// logged in.
		switch (requestCode) {
		case 1:
			if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {
			}
			break;
		case 2:
			if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {
				Intent intent = new Intent();
				intent.putExtra("mockWTopics", (Serializable) topicList);
				intent.setClass(context, MockWAnswerListActivity.class);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Every row button carries its DownloadModule as its tag, set in getView, and the view id
	 * picks the action.
	 */
	private View.OnClickListener btnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			DownloadModule dm = (DownloadModule) v.getTag();
			if (dm != null) {
				// Null when the row is scrolled off screen; the button updates are then skipped,
				// but downloads still start or stop.
				MockwAdapter.Holder holder = getViewHolderByDM(dm);
				switch (v.getId()) {
				case R.id.btn_download:
					if (!NetworkUtils.isAvailable(context)) {
						SnackbarUtils.ShortSnackbar(layoutView,
								"您还未连接网络哦，请先检查网络", 3)
								.show();
						break;
					}

					// On Wi-Fi the download starts at once. Otherwise a dialog appears: the
					// positive button opens Wi-Fi settings without downloading, and the negative
					// button downloads over mobile data.
					if (NetworkUtils.isWifiConnected(context)) {
						startDown(holder, dm);
					} else {
						ExitDialog.Builder builder = new ExitDialog.Builder(context);
						builder.setMessage("当前操作将会耗费流量，是否继续？");
						builder.setTitle("注意");
						builder.setPositiveButton("设置WIFI", new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
							}
						});
						builder.setNegativeButton("土豪继续下载", new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								startDown(holder, dm);
							}
						});
						builder.create().show();
					}
					break;
				// Resuming shows the current percentage on the pause button and starts a new
				// request. The request is stored on the module so that pause can abort it.
				case R.id.btn_continue:
					if (holder != null) {
						holder.btnContinue.setText(Util.getPercentFormat(dm.getProgress(), dm.getTotal()));
						holder.btnPause.setText(Util.getPercentFormat(dm.getProgress(), dm.getTotal()));
						if (holder.btnPause.getVisibility() != View.VISIBLE) {
							showSpecialBtn(holder.btnPause, holder);
						}
					}
					MyDownloadFileRequest dfr = downloadManager.downloadMockW(
							dm, false);
					dm.setDownloadRequest(dfr);
					break;
				// Both labels revert to the resume text, and the continue button is shown. If no
				// request has been stored yet, only the UI changes.
				case R.id.btn_pause:
					if (holder != null) {
						holder.btnContinue.setText("继续");
						holder.btnPause.setText("继续");
						if (holder.btnContinue.getVisibility() != View.VISIBLE) {
							showSpecialBtn(holder.btnContinue, holder);
						}
					}
					if (dm.getDownloadRequest() != null) {
						dm.getDownloadRequest().abortRequest();
					}
					break;
				// Opening is handled by tapping the row itself; this button only logs.
				case R.id.btn_open:
					LFLogger.i("------>R.id.btn_open<------");
					break;
				default:
					break;
				}
			}
		}
	};

	/**
	 * Same steps as the btn_continue case: show the percentage and the pause button if the row is
	 * visible, then start the request and keep it on the module.
	 */
	private void startDown(MockwAdapter.Holder holder, DownloadModule dm) {
		if (holder != null) {
			holder.btnContinue.setText(Util.getPercentFormat(dm.getProgress(),
					dm.getTotal()));
			holder.btnPause.setText(Util.getPercentFormat(dm.getProgress(),
					dm.getTotal()));
			if (holder.btnPause.getVisibility() != View.VISIBLE) {
				showSpecialBtn(holder.btnPause,
						holder);
			}
		}
		MyDownloadFileRequest dfr = downloadManager.downloadMockW(dm, false);
		dm.setDownloadRequest(dfr);
	}

	/**
	 * Row adapter over DownloadModules; all four row buttons share the one click listener passed
	 * in.
	 */
	public class MockwAdapter extends BaseAdapter {
		private ArrayList<DownloadModule> downloadList;
		private LayoutInflater inflater;
		private View.OnClickListener mBtnListener;

		private MockwAdapter(Context context, ArrayList<DownloadModule> downloadList, View.OnClickListener btnListener) {
			inflater = LayoutInflater.from(context);
			this.downloadList = downloadList;
			this.mBtnListener = btnListener;
		}

		/**
		 * Only swaps the list reference without notifying the ListView, so the caller must call
		 * notifyDataSetChanged.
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
			Holder holder;
			// The Holder is kept as the row view's tag; getViewHolderByDM relies on that tag to
			// reach a visible row's widgets.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_mockw, null);
				holder = new Holder();
				holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.offer = (TextView) convertView.findViewById(R.id.offer);
				holder.opreLative = (OvalProgressRelativeLayout) convertView.findViewById(R.id.opr_down_progress);
				holder.btnOpen = (Button) convertView.findViewById(R.id.btn_open);
				holder.btnPause = (Button) convertView.findViewById(R.id.btn_pause);
				holder.btnContinue = (Button) convertView.findViewById(R.id.btn_continue);
				holder.btnDownload = (Button) convertView.findViewById(R.id.btn_download);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			DownloadModule dm = downloadList.get(position);

			holder.name.setText(downloadList.get(position).getMockWTopic().getMwTopicName());
			String currentStr = downloadList.get(position).getMockWTopic().getMwTopicSummary();
			String previewStr;
			// The summary heading appears only when it differs from the previous row's summary.
			// For example, summaries A, A, B show headings on rows 0 and 2. Row 0 is compared with
			// a single space, so its heading shows unless its summary is exactly " ".
			if ((position - 1) >= 0) {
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

			// A price of zero or less is labelled as free; any other price leaves the label empty.
			if (downloadList.get(position).getMockWTopic().getMoney() <= 0) {
				holder.offer.setText("(免费)");
			} else {
				holder.offer.setText("");
			}

			// 设置Button的tag，值为DownloadModule
			holder.btnContinue.setTag(dm);
			holder.btnDownload.setTag(dm);
			holder.btnPause.setTag(dm);
			holder.btnOpen.setTag(dm);

			// 设置点击事件
			holder.btnContinue.setOnClickListener(mBtnListener);
			holder.btnDownload.setOnClickListener(mBtnListener);
			holder.btnPause.setOnClickListener(mBtnListener);
			holder.btnOpen.setOnClickListener(mBtnListener);

			// The .tmp file marks a partial download and the .zip file a finished one; their
			// presence decides which button the row shows.
			String tempFileName = downloadList.get(position).getMockWTopic().getMwTopicSavePath()
					+ File.separator
					+ downloadList.get(position).getMockWTopic().getMwTopicId()
					+ ".tmp";
			File tempFile = new File(tempFileName);
			
			String fileName = downloadList.get(position).getMockWTopic().getMwTopicSavePath()
					+ File.separator
					+ downloadList.get(position).getMockWTopic().getMwTopicId()
					+ ".zip";
			File file = new File(fileName);

			// Labels and the progress ring are reset first, because a recycled view may still show
			// another row's progress.
			holder.btnContinue.setText(Util.getPercentFormat(0, dm.getTotal()));
			holder.btnPause.setText(Util.getPercentFormat(0, dm.getTotal()));
			holder.opreLative.invalidate();
			holder.opreLative.setPlayingProgress(0);
			holder.opreLative.setMaxProgress(100);
			// Progress comes from the .tmp length against dm.getTotal(). The percent text,
			// stripped of its %, is parsed as an int, so it must be a whole number. The labels
			// then switch to the resume text.
			if (tempFile.exists()) {
				holder.btnContinue.setText(Util.getPercentFormat((int) tempFile
						.length(), dm.getTotal()));
				holder.btnPause.setText(Util.getPercentFormat((int) tempFile
						.length(), dm.getTotal()));
				holder.opreLative.setPlayingProgress(Integer.valueOf(Util
						.getPercentFormat((int) tempFile.length(), dm.getTotal())
						.replace("%", "")));
				holder.btnContinue.setText("继续");
				holder.btnPause.setText("继续");
				showSpecialBtn(holder.btnContinue, holder);
			} else if (file.exists()) {
				holder.btnContinue.setText(Util.getPercentFormat(dm.getTotal(),
						dm.getTotal()));
				holder.btnPause.setText(Util.getPercentFormat(dm.getTotal(),
						dm.getTotal()));
				holder.opreLative.setMaxProgress(100);
				showSpecialBtn(holder.btnOpen, holder);
			} else {
				// With neither file present, a missing or paused request shows the download
				// button. A running request with no .tmp file yet shows the pause button.
				if (dm.getDownloadRequest() == null
						|| dm.getDownloadRequest().hasPaused()) {
					showSpecialBtn(holder.btnDownload,
							holder);
				} else {
					showSpecialBtn(holder.btnPause, holder);
				}
			}
			return convertView;
		}


		private class Holder {
			// The text alpha
			private TextView alpha;
			private TextView name;         // 课件名称
			private TextView offer;        // 课件费用（付费、免费）
			private OvalProgressRelativeLayout opreLative;
			private Button btnOpen;
			private Button btnPause;
			private Button btnDownload;
			private Button btnContinue;
		}
	}

	/**
	 * Converts a module into its visible row. For example, index 5 with first visible 3 and last
	 * visible 8 gives child 2. Header views shift the index, and rows off screen give null.
	 * indexOf returns the first equal module.
	 */
	private MockwAdapter.Holder getViewHolderByDM(DownloadModule dm) {
		if (dm != null) {
			int index = downloadModules.indexOf(dm);
			if (listViewMockw.getHeaderViewsCount() > 0) {
				index += listViewMockw.getHeaderViewsCount();
			}
			int firstVisible = listViewMockw.getFirstVisiblePosition();
			int lastVisible = listViewMockw.getLastVisiblePosition();
			if (index <= lastVisible && index >= firstVisible) {
				if (index - firstVisible >= 0) {
					View tmp = listViewMockw.getChildAt(index - firstVisible);
					Object tag = tmp.getTag();
					if (tag instanceof MockwAdapter.Holder) {
						return (MockwAdapter.Holder) tag;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Hides all four buttons and then shows only the requested one, so a row always shows exactly
	 * one button; showing the open button also clears the progress ring.
	 */
	private void showSpecialBtn(Button showBtnArea, MockwAdapter.Holder holder) {
		holder.btnContinue.setVisibility(View.GONE);
		holder.btnDownload.setVisibility(View.GONE);
		holder.btnPause.setVisibility(View.GONE);
		holder.btnOpen.setVisibility(View.GONE);

		if (showBtnArea == holder.btnOpen) {
			holder.opreLative.setPlayingProgress(0);
		}
		showBtnArea.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Taps that CommonUtils treats as fast repeats are ignored.
		if (!CommonUtils.isViewFastDoubelClicked(v)) {
			switch (v.getId()) {
			case R.id.top_title_left_img:
				finish();
				break;
			case R.id.top_title_right_textview:
				// Answers require login; otherwise login is started with request code 2, and
				// onActivityResult finishes the navigation.
				if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {
					Intent intent = new Intent();
					intent.putExtra("mockWTopics", (Serializable) topicList);
					intent.setClass(context, MockWAnswerListActivity.class);
					startActivity(intent);
				} else {
					DialogUtils.removeDialog(context);
					LoginController.login(MockWActivity.this, 2);
				}
				break;
			case R.id.btn_go_buy:
				// Opens the shop page through an ACTION_VIEW intent, so an external app handles
				// it.
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri contentUrl = Uri.parse("https://shop.example/");
				intent.setData(contentUrl);
				startActivity(intent);
				break;
			case R.id.btn_go_weixin:
				DialogUtils.removeDialog(context);
				SnackbarUtils.ShortSnackbar(layoutView, "点击了btn_go_weixin！", 3)
						.show();
				break;
			case R.id.btn_go_taobao:
				DialogUtils.removeDialog(context);
				Intent intent8 = new Intent();
				intent8.setAction("android.intent.action.VIEW");
				Uri contentUrl8 = Uri.parse("https://shop.example/");
				intent8.setData(contentUrl8);
				startActivity(intent8);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 查询模拟笔试题目列表
	 * 
	 */
	public void getWTopics(int pageNO, int currentNum) {
		// The progress dialog shown here is removed in both onNext and onError. All view changes
		// run through runOnUiThread.
		DialogUtils.showProgressDialog(context, 0, "正在查询信息，请稍候");
		RetrofitInterImplApi.getMockWTopicList(context, pageNO, currentNum, new RetrofitRespListener() {
			@Override
			public void onNext(String data) {
				getMockWTopicList = new GetMockWTopicList(data);
				DialogUtils.removeDialog(context);
				MockWActivity.this.runOnUiThread(new Runnable() {
					public void run() {
						if (getMockWTopicList.isResultSuccess()) {
							topicList = getMockWTopicList.getMockWTopicList();
							// Each topic gets a module with progress 0, its id as the file name,
							// and a provisional total of 1024000. Progress messages overwrite that
							// total through setTotal.
							for (int i = 0; i < topicList.size(); i++) {
								DownloadModule dm = new DownloadModule();
								dm.setMockWTopic(topicList.get(i));
								dm.setFileName(topicList.get(i).getMwTopicId() + "");
								dm.setProgress(0);
								dm.setTotal(1024000);
								dm.setTitle(topicList.get(i).getMwTopicName());
								downloadModules.add(dm);
							}
							rightTextview.setVisibility(View.VISIBLE);
							// A new adapter is set on each successful fetch instead of notifying
							// the old one.
							myAdapter = new MockwAdapter(context, downloadModules, btnListener);
							listViewMockw.setAdapter(myAdapter);
						} else {
							SnackbarUtils.ShortSnackbar(layoutView, getMockWTopicList.getResultMsg(), 3)
									.show();
						}
					}
				});
			}
			@Override
			public void onError(String msg) {
				MockWActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						DialogUtils.removeDialog(context);
						SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
					}
				});
			}
		});
	}

	/**
	 * A static class holding the activity through a SoftReference, so pending messages do not keep
	 * it strongly reachable. Messages are ignored once the reference is cleared. obj is a HashMap
	 * with the keys DownloadModule and exception.
	 */
	static class MyHandler extends MyBaseHandler {
		private SoftReference<MockWActivity> activitySR;

		public MyHandler(MockWActivity activity, String id) {
			activitySR = new SoftReference<MockWActivity>(activity);
			setId(id);
		}

		public void handleMessage(android.os.Message msg) {
			@SuppressWarnings("unchecked")
			HashMap<String, Object> callbackObjs = null;
			DownloadModule dm = null;

			if (activitySR.get() != null) {
				switch (msg.what) {
				case 2:
					downloadSuccessOpt(msg, callbackObjs, dm);
					break;
				case 3:
					downloadProgressChangedOpt(msg, callbackObjs, dm);
					break;
				case -2:
					downloadFailOpt(msg, callbackObjs);
					break;
				default:
					break;
				}
			}
		}

		private void downloadSuccessOpt(android.os.Message msg, HashMap<String, Object> callbackObjs,
				DownloadModule dm) {
			// On success the row shows its open button, but only if that row is currently on
			// screen.
			if (msg.obj instanceof HashMap<?, ?>) {
				callbackObjs = (HashMap<String, Object>) msg.obj;
			}
			if (callbackObjs != null) {
				dm = (DownloadModule) callbackObjs.get("DownloadModule");
			}
			if (dm != null) {
				MockwAdapter.Holder holder = activitySR.get().getViewHolderByDM(dm);
				if (holder != null) {
					activitySR.get().showSpecialBtn(holder.btnOpen, holder);
				}
			}
		}

		private void downloadProgressChangedOpt(android.os.Message msg, HashMap<String, Object> callbackObjs,
				DownloadModule dm) {
			// arg1 carries the bytes received and arg2 the total; both are written to the module
			// only while its row is visible.
			int progress = msg.arg1;
			int total = msg.arg2;

			if (msg.obj instanceof HashMap<?, ?>) {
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
					// The ring takes the same percentage as the labels, parsed as an int once the
					// % is removed.
					holder.opreLative.setPlayingProgress(Integer.valueOf(Util
							.getPercentFormat(progress, total).replace("%", "")));
					// Switches to the pause button if a resume or download button was still
					// showing.
					if (holder.btnPause.getVisibility() != View.VISIBLE) {
						activitySR.get().showSpecialBtn(holder.btnPause,
								holder);
					}
				}
			}
		}

		/**
		 * Error code 201 shows the exception's message and the continue button. Any other failure
		 * shows the topic title and the download button. The toast appears even when the row is
		 * off screen.
		 */
		private void downloadFailOpt(android.os.Message msg, HashMap<String, Object> callbackObjs) {
			String errorMsg = "下载失败";
			if (msg.obj instanceof HashMap<?, ?>) {
				callbackObjs = (HashMap<String, Object>) msg.obj;
			}
			if (callbackObjs != null) {
				DownloadModule dm = (DownloadModule) callbackObjs.get("DownloadModule");
				RequestException exception = (RequestException) callbackObjs.get("exception");
				if (exception.getErrorCode() == 201) {
					errorMsg = exception.getMessage();
				} else if (dm != null) {
					errorMsg = "《" + dm.getTitle() + "》，下载失败";
				}

				Toast.makeText(activitySR.get(), errorMsg, Toast.LENGTH_LONG).show();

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
}
