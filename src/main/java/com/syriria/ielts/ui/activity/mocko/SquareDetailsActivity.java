/*
 * Shows one shared mock-exam recording, read from the launching Intent under "square": the
 * poster's profile, like and score counts, the recorded voice clips and the comment list. On start
 * a progress dialog is shown, and the recording zip named after the exam id is either found in the
 * external cache dir or downloaded with OkGo. The WeakRefHandler then unpacks it (message 0),
 * loads the voice entries from the folder (1), and binds RecordingListAdapter and closes the
 * dialog (2). After a 200 ms delay the comment list and the viewer's liked/scored state are
 * fetched through RetrofitInterImplApi. Liking, scoring and commenting each post a request and, on
 * success, fetch the state or the comment list again so the screen reflects the server.
 */
package com.syriria.ielts.ui.activity.mocko;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.http.RequestQueue;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.imageloader.ImageLoaderUtils;
import com.melvetix.net.retrofit.RetrofitRespListener;
import com.melvetix.util.CommonUtils;
import com.melvetix.util.DialogUtils;
import com.melvetix.util.SnackbarUtils;
import com.melvetix.util.StringUtils;
import com.melvetix.util.TimeUtils;
import com.melvetix.util.ZipUtils;
import com.melvetix.util.logger.LFLogger;
import com.melvetix.widgets.handler.WeakRefHandler;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.local.FileManager;
import com.syriria.ielts.data.model.MockORecord;
import com.syriria.ielts.data.model.MockORecordVoice;
import com.syriria.ielts.data.model.MockOShareComment;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.mediadeal.MockOVoicePlayListener;
import com.syriria.ielts.network.protocol.api.AddMockOSquareComment;
import com.syriria.ielts.network.protocol.api.AddMockOSquareLike;
import com.syriria.ielts.network.protocol.api.AddMockOSquareScore;
import com.syriria.ielts.network.protocol.api.GetMockOSquareCommentList;
import com.syriria.ielts.network.protocol.api.GetSquareHasLikedAndScored;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.activity.user.PersonalCenterOtherActivity;
import com.syriria.ielts.ui.adapter.CommentsListAdapter;
import com.syriria.ielts.ui.base.BaseActivity;
import com.syriria.ielts.widgets.goodview.GoodView;
import com.syriria.ielts.widgets.popwindow.CommentDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * HandlerLeak covers the anonymous WeakRefHandler subclass below, and InflateParams covers the
 * dialog panels inflated with a null parent.
 */
@SuppressLint({ "HandlerLeak", "InflateParams" })
public class SquareDetailsActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.top_title_left_img) ImageView leftButton;
	@BindView(R.id.top_title_middle_textview)
	TextView topTitleTextview;
	@BindView(R.id.img_user_pic)
	ImageView imgUserPic;
	@BindView(R.id.text_user_name) TextView textUserName;
	@BindView(R.id.text_user_add_and_time) TextView textAddTime;
	@BindView(R.id.img_user_sex) ImageView imgUserSex;
	@BindView(R.id.text_user_age) TextView textUserAge;
	@BindView(R.id.text_user_zan) TextView textUserZan;
	@BindView(R.id.text_user_score) TextView textUserScore;
	
	@BindView(R.id.linear_to_comment)
	LinearLayout linearToComment;
	@BindView(R.id.linear_to_score)
	LinearLayout linearToScore;
	@BindView(R.id.linear_to_like)
	LinearLayout linearToLike;
	
	@BindView(R.id.img_to_like) ImageView imgToLike;
	@BindView(R.id.text_to_like) TextView textToLike;
	@BindView(R.id.img_to_score) ImageView imgToScore;
	@BindView(R.id.text_open_score) TextView textOpenScore;
	@BindView(R.id.text_to_comment)
	TextView textToComment;

	@BindView(R.id.listview_recording)
	ListView listviewRecording;
	@BindView(R.id.listview_share_comments)
	ListView listviewShareComments;

	// Field initializers run in textual order, so this is already set when the handler field
	// further down is built with it.
	private Context context = this;

	// Read from the Intent extra "square" in both initViews and setDatas; nearly every method
	// dereferences it, so the extra must be present.
	private MockORecord square;
	// The player for the clip tapped last; null until the first tap. It is replaced on each tap,
	// and a playing one is stopped before a new clip starts or the screen closes.
	private MockOVoicePlayListener mockOVoicePlayListener;
	private CommentDialog commentDialog;

	private View scoreView;
	private LayoutInflater mInflater;

	private RecordingListAdapter recordingListAdapter;

	private List<MockORecordVoice> mockORecordVoices;
	private List<MockOShareComment> comments;

	private CommentsListAdapter commentsListAdapter;

	// Set from the intent in setDatas; querySquareHasLikedAndScored shows the server count through
	// a local of the same name, so this field keeps the intent value.
	private int likeCount;

	// The logged-in user, read when the activity object is constructed; it is the acting user for
	// every request and is compared against commenters to block self-replies.
	private UserInfo userInfoByMyself;

	private AddMockOSquareLike likeResult;
	private AddMockOSquareScore scoreResult;
	private AddMockOSquareComment commentResult;
	private GetMockOSquareCommentList getMockOShareCommentList;
	private GetSquareHasLikedAndScored getSquareHasLikedAndScored;
	private RequestQueue queue;

	@BindView(R.id.lin_user_bg)
	LinearLayout linUserBg;
	@BindView(R.id.layout_view)
	RelativeLayout layoutView;

	private String userPicUrl;
	private GoodView goodView;

	// Runs before onCreate, so LFApplication.lfApplication and its current user info must already
	// be set up when this screen is launched.
	public SquareDetailsActivity() {
		this.scoreView = null;
		this.likeCount = 0;
		this.userInfoByMyself = LFApplication.lfApplication
				.getsPReinstall().getCurrentUserInfo();
		this.userPicUrl = "";
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.act_square_details);
		// Binding must follow setContentView, because the @BindView fields are looked up in the
		// inflated layout.
		ButterKnife.bind(this);
		square = (MockORecord) getIntent()
				.getSerializableExtra("square");
		// The Handler is created on the calling thread and runs both requests 200 ms later; square
		// is read just above, so it is non-null by then.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				getMockOShareCommentList(square.getExamId(),
						square.getUserId());
				querySquareHasLikedAndScored(square.getExamId(),
						square.getUserId());
			}
		}, 200);
		// The dialog is closed in handler case 2, on download failure, or in any request's
		// onError.
		DialogUtils.showProgressDialog(context, 0,
				"正在加载，请稍候");
		// Cache hit check, e.g. exam id 42 looks for <cacheDir>/42.zip; if it exists the download
		// is skipped and the chain starts straight at message 0.
		if (FileManager.fileIsExists(LFApplication.lfApplication
				.getFileManager().getExternalCacheDir().getAbsolutePath()
				+ File.separator + square.getExamId() + ".zip")) {
			handler.sendEmptyMessage(0);
		} else {
			downMoMockORecord(square);
		}
	}

	@Override
	protected void setDatas() {
		topTitleTextview.setText("广场详情");
		// square is read from the Intent again, so this method does not depend on initViews having
		// run first.
		square = (MockORecord) getIntent()
				.getSerializableExtra("square");
		mInflater = LayoutInflater.from(this);
		listviewRecording.setFocusable(false);
		listviewShareComments.setFocusable(false);
		goodView = new GoodView(this);

		userPicUrl = square.getPhoto();
		textUserName.setText(square.getNickname());
		// createTime is parsed with Long.valueOf, so a non-numeric value throws
		// NumberFormatException here.
		textAddTime.setText(TimeUtils.timeTran(Long.valueOf(square
				.getCreateTime())));
		if (square.getGender() == 0)
			;
		likeCount = square.getLikeCount();
		textUserZan.setText("赞：" + likeCount);
		textUserScore.setText("得分：" + square.getScore());

		ImageLoaderUtils.loadRoundImg(context, square.getPhoto(),
				R.drawable.img_default_head, imgUserPic);

		// An age is computed only when the birthday is non-empty and is neither "0" nor the
		// literal text "null"; any other case shows the fixed placeholder.
		if (!TextUtils.isEmpty(square.getBirthday())
				&& !"0".equals(square.getBirthday())
				&& !"null".equals(square.getBirthday())) {
			textUserAge.setText(""
					+ TimeUtils.birth2Age(square.getBirthday()));
		} else {
			textUserAge.setText("保密");
		}
	}

	@Override
	protected void setListeners() {
		leftButton.setOnClickListener(this);
		imgUserPic.setOnClickListener(this);
		linearToLike.setOnClickListener(this);
		linearToScore.setOnClickListener(this);
		linearToComment.setOnClickListener(this);
		// Tapping a comment opens a reply dialog addressed to that commenter, unless the commenter
		// is the current user.
		listviewShareComments
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent,
							View view, final int position, long id) {
						if (userInfoByMyself.getUserId() == comments
								.get(position).getUserId()) {
							SnackbarUtils.ShortSnackbar(layoutView,
									"自己不能对自己回复", 3).show();
						} else {
							commentDialog = new CommentDialog(LayoutInflater
									.from(context).inflate(
											R.layout.panel_comment, null));
							// The dialog is initialised with the commenter's nickname, and on
							// submit that commenter's id becomes beReplyUserId.
							commentDialog.init(comments.get(position)
									.getNickname());
							commentDialog
									.setResultListener(new CommentDialog.ResultListener() {
										public void onResult(String msg) {
											if (TextUtils.isEmpty(msg)) {
												SnackbarUtils.ShortSnackbar(
														layoutView,
														"您还没有输入评论内容", 3)
														.show();
											} else {
												// The reply target is read from comments when the
												// dialog returns, using the position captured at tap
												// time.
												addMockORecordComment(
														userInfoByMyself
																.getUserId(),
														square.getExamId(),
														msg,
														comments.get(
																position)
																.getUserId());
											}
										}
									});
						}
					}
				});
	}

	// Fetches whether the current user has liked and scored this exam, plus the current totals,
	// and updates both action buttons and the count texts.
	public void querySquareHasLikedAndScored(int squareId, int userId) {
		RetrofitInterImplApi.getHasLikedAndScored(context,
				userInfoByMyself.getUserId(), squareId, userId,
				new RetrofitRespListener() {
					@Override
					public void onNext(String result) {
						// Parsing and view updates run together on the UI thread; any exception
						// during parsing is printed and leaves the views unchanged.
						runOnUiThread(new Runnable() {
							public void run() {
								try {
									getSquareHasLikedAndScored = new GetSquareHasLikedAndScored(
											result);
									int isLiked = getSquareHasLikedAndScored
											.getIsLiked();
									int isScored = getSquareHasLikedAndScored
											.getIsScored();
									int likeCount = getSquareHasLikedAndScored
											.getLikeCount();
									String score = getSquareHasLikedAndScored
											.getScore();
									// 0 means not yet liked and keeps the button active; any other
									// value shows the highlighted icon and disables the button so
									// a second like cannot be sent.
									if (isLiked == 0) {
										imgToLike
												.setBackgroundResource(R.drawable.ksfx_good);
										textToLike.setText("点赞");
										linearToLike.setFocusable(true);
										linearToLike.setClickable(true);
									} else {
										imgToLike
												.setBackgroundResource(R.drawable.ksfx_good_h);
										textToLike.setText("已点赞");
										linearToLike.setFocusable(false);
										linearToLike.setClickable(false);
									}
									// The same rule for scoring: 0 keeps the score panel
									// reachable, and any other value disables it.
									if (isScored == 0) {
										imgToScore
												.setBackgroundResource(R.drawable.ksfx_star);
										textOpenScore.setText("打分");
										linearToScore.setFocusable(true);
										linearToScore.setClickable(true);
									} else {
										imgToScore
												.setBackgroundResource(R.drawable.ksfx_star_h);
										textOpenScore.setText("已打分");
										linearToScore.setFocusable(false);
										linearToScore.setClickable(false);
									}
									textUserZan.setText("赞：" + likeCount);
									textUserScore.setText("得分：" + score);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
					}

					@Override
					public void onError(String errormsg) {
						DialogUtils.removeDialog(context);
					}
				});
	}

	// Loads the comments on this exam with the fixed arguments 1 and 100, and replaces the list
	// adapter with the result.
	private void getMockOShareCommentList(int squareId, int createUserId) {
		RetrofitInterImplApi.getMockOSquareCommentList(
				context, squareId, createUserId, 1, 100, new RetrofitRespListener() {
					@Override
					public void onNext(String result) {
						// The response is parsed before switching to the UI thread; only view work
						// happens inside runOnUiThread.
						getMockOShareCommentList = new GetMockOSquareCommentList(
								result);
						runOnUiThread(new Runnable() {
							public void run() {
								if (getMockOShareCommentList.isResultSuccess()) {
									comments = getMockOShareCommentList.getMockOSquareCommentList();
									// A non-empty server message is shown on both success and
									// failure.
									if (!TextUtils
											.isEmpty(getMockOShareCommentList
													.getResultMsg()))
										SnackbarUtils.ShortSnackbar(
												layoutView,
												getMockOShareCommentList
														.getResultMsg(), 3)
												.show();
									// A null or empty result leaves the previous adapter in place,
									// so earlier comments stay visible.
									if ((comments != null)
											&& (comments.size() != 0)) {
										commentsListAdapter = new CommentsListAdapter(
												context, comments);
										listviewShareComments
												.setAdapter(commentsListAdapter);
									}
								} else {
									if (!TextUtils
											.isEmpty(getMockOShareCommentList
													.getResultMsg()))
										SnackbarUtils.ShortSnackbar(
												layoutView,
												getMockOShareCommentList
														.getResultMsg(), 3)
												.show();
								}
							}
						});
					}

					@Override
					public void onError(String errormsg) {
						DialogUtils.removeDialog(context);
					}
				});
	}

	// Posts a comment. primaryUserId is 0 for a top-level comment and the commenter's id for a
	// reply; on success the comment list is reloaded.
	public void addMockORecordComment(int userId, int squareId,
			String strCommentContent, int primaryUserId) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", userId + "");
		map.put("email", userInfoByMyself.getEmail());
		map.put("password",userInfoByMyself.getPassWord());
		map.put("examId", squareId + "");
		// The comment text is encoded with urlEncodeUtf8 before it is sent.
		map.put("content", StringUtils.urlEncodeUtf8(strCommentContent));
		map.put("beReplyUserId", primaryUserId + "");
        RetrofitInterImplApi.addMockOSquareComment(
				context,map,"正在添加评论...",
				new RetrofitRespListener() {
					@Override
					public void onNext(String result) {
						commentResult = new AddMockOSquareComment(result);
						if (commentResult.isResultSuccess()){
							getMockOShareCommentList(square.getExamId(),square.getUserId());
						}else{
							SnackbarUtils.ShortSnackbar(layoutView, "评论失败！", 3).show();
						}
					}
					@Override
					public void onError(String errormsg) {
						DialogUtils.removeDialog(context);
					}
				});
	}

	// Posts a like for the exam; masterId is the poster's id. On success the GoodView animation
	// plays over the like icon, and the state query then disables the like button.
	public void addMockOSquareLike(int userId, int squareId,int masterId) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", userId + "");
		map.put("examId", squareId + "");
		map.put("masterId", masterId + "");
		map.put("password", userInfoByMyself.getPassWord());
		RetrofitInterImplApi.addMockOSquareLike(
				context, map,new RetrofitRespListener() {
					@Override
					public void onNext(String result) {
						likeResult = new AddMockOSquareLike(result);
						if (likeResult.isResultSuccess()) {
							goodView.setImage(R.drawable.ksfx_good_h);
							goodView.show(imgToLike);
							querySquareHasLikedAndScored(square.getExamId(),square.getUserId());
						} else {
							SnackbarUtils.ShortSnackbar(layoutView,
									"点赞失败！", 3).show();
						}
					}

					@Override
					public void onError(String errormsg) {
						DialogUtils.removeDialog(context);
					}
				});
	}

	// Posts a score; scoreNumb is one of the strings "5" to "9" in half steps, as chosen in
	// onClick. On success the state query refreshes the total and disables the score button.
	public void addMockOSquareScore(int userId, int squareId,
			String scoreNumb,int masterId) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", userId + "");
		map.put("examId", squareId + "");
		map.put("masterId", masterId + "");
		map.put("score", scoreNumb + "");
		map.put("password", userInfoByMyself.getPassWord());
		RetrofitInterImplApi.addMockOSquareScore(
				context, map, new RetrofitRespListener() {
					@Override
					public void onNext(String result) {
						scoreResult = new AddMockOSquareScore(result);
						if (scoreResult.isResultSuccess()) {
							querySquareHasLikedAndScored(square.getExamId(),square.getUserId());
						} else {
							SnackbarUtils.ShortSnackbar(layoutView,
									"打分失败！", 3).show();
						}
					}

					@Override
					public void onError(String errormsg) {
						DialogUtils.removeDialog(context);
					}
				});
	}

	// Only the first back event (repeat count 0) is handled here: playback is stopped, the
	// activity finishes and true consumes the event. Other keys go to the superclass.
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isback = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			if ((this.mockOVoicePlayListener != null)
					&& (this.mockOVoicePlayListener.isPlaying())) {
				this.mockOVoicePlayListener.currentPlayListener
						.stopPlayVoice();
			}
			finish();
			isback = true;
		} else {
			isback = super.onKeyDown(keyCode, event);
		}
		return isback;
	}

	@SuppressLint("InflateParams")
	public void onClick(View v) {
		// Handles both the activity's views and the score panel buttons. Rapid repeat clicks are
		// dropped by isViewFastDoubelClicked.
		if (!CommonUtils.isViewFastDoubelClicked(v)) {
			int id = v.getId();
			if (id == R.id.top_title_left_img) {
				if ((this.mockOVoicePlayListener != null)
						&& (this.mockOVoicePlayListener.isPlaying())) {
					this.mockOVoicePlayListener.currentPlayListener
							.stopPlayVoice();
				}
				finish();
			} else if (id == R.id.linear_to_score) {
				// The score panel is inflated again on each open, and its buttons use this
				// activity as listener, so their ids reach the branches below.
				this.scoreView = mInflater.inflate(R.layout.panel_score,
						null);
				TextView btnScore9 = (TextView) this.scoreView
						.findViewById(R.id.btn_score_9);
				TextView btnScore8Half = (TextView) this.scoreView
						.findViewById(R.id.btn_score_8_half);
				TextView btnScore8 = (TextView) this.scoreView
						.findViewById(R.id.btn_score_8);
				TextView btnScore7Half = (TextView) this.scoreView
						.findViewById(R.id.btn_score_7_half);
				TextView btnScore7 = (TextView) this.scoreView
						.findViewById(R.id.btn_score_7);
				TextView btnScore6Half = (TextView) this.scoreView
						.findViewById(R.id.btn_score_6_half);
				TextView btnScore6 = (TextView) this.scoreView
						.findViewById(R.id.btn_score_6);
				TextView btnScore5Half = (TextView) this.scoreView
						.findViewById(R.id.btn_score_5_half);
				TextView btnScore5 = (TextView) this.scoreView
						.findViewById(R.id.btn_score_5);
				btnScore9.setOnClickListener(this);
				btnScore8Half.setOnClickListener(this);
				btnScore8.setOnClickListener(this);
				btnScore7Half.setOnClickListener(this);
				btnScore7.setOnClickListener(this);
				btnScore6Half.setOnClickListener(this);
				btnScore6.setOnClickListener(this);
				btnScore5Half.setOnClickListener(this);
				btnScore5.setOnClickListener(this);
				DialogUtils.showDialog(this.scoreView, Gravity.CENTER, 0.8D);
			} else if (id == R.id.btn_score_9) {
				// Each score button first closes the panel, then submits its value; for example
				// btn_score_7_half sends "7.5".
				DialogUtils.removeDialog(context);
				addMockOSquareScore(userInfoByMyself.getUserId(),
						square.getExamId(), "9",square.getUserId());
			} else if (id == R.id.btn_score_8_half) {
				DialogUtils.removeDialog(context);
				addMockOSquareScore(userInfoByMyself.getUserId(),
						square.getExamId(), "8.5",square.getUserId());
			} else if (id == R.id.btn_score_8) {
				DialogUtils.removeDialog(context);
				addMockOSquareScore(userInfoByMyself.getUserId(),
						square.getExamId(), "8",square.getUserId());
			} else if (id == R.id.btn_score_7_half) {
				DialogUtils.removeDialog(context);
				addMockOSquareScore(userInfoByMyself.getUserId(),
						square.getExamId(), "7.5",square.getUserId());
			} else if (id == R.id.btn_score_7) {
				DialogUtils.removeDialog(context);
				addMockOSquareScore(userInfoByMyself.getUserId(),
						square.getExamId(), "7",square.getUserId());
			} else if (id == R.id.btn_score_6_half) {
				DialogUtils.removeDialog(context);
				addMockOSquareScore(userInfoByMyself.getUserId(),
						square.getExamId(), "6.5",square.getUserId());
			} else if (id == R.id.btn_score_6) {
				DialogUtils.removeDialog(context);
				addMockOSquareScore(userInfoByMyself.getUserId(),
						square.getExamId(), "6",square.getUserId());
			} else if (id == R.id.btn_score_5_half) {
				DialogUtils.removeDialog(context);
				addMockOSquareScore(userInfoByMyself.getUserId(),
						square.getExamId(), "5.5",square.getUserId());
			} else if (id == R.id.btn_score_5) {
				DialogUtils.removeDialog(context);
				addMockOSquareScore(userInfoByMyself.getUserId(),
						square.getExamId(), "5",square.getUserId());
			} else if (id == R.id.linear_to_like) {
				// Reachable only while the like button is still clickable, i.e. before the state
				// query reports a like.
				addMockOSquareLike(userInfoByMyself.getUserId(),
						square.getExamId(), square.getUserId());
			} else if (id == R.id.linear_to_comment) {
				// A top-level comment, so 0 is passed as the reply target.
				commentDialog = new CommentDialog(LayoutInflater.from(
						context).inflate(R.layout.panel_comment, null));
				commentDialog.init("请输入评论内容：");
				commentDialog
						.setResultListener(new CommentDialog.ResultListener() {
							public void onResult(String msg) {
								if (TextUtils.isEmpty(msg)) {
									SnackbarUtils.ShortSnackbar(layoutView,
											"您还没有输入评论内容", 3).show();
								} else {
									addMockORecordComment(userInfoByMyself
											.getUserId(), square
											.getExamId(), msg, 0);
								}
							}
						});
			} else if (id == R.id.img_user_pic) {// 发布者的用户主页
				Intent intent = new Intent(context,
						PersonalCenterOtherActivity.class);
				// The poster's id goes under "otherUserId", the key the profile screen receives.
				intent.putExtra("otherUserId", square.getUserId());
				startActivity(intent);
			}
		}
	}

	// Downloads the recording zip to <cacheDir>/<examId>.zip, the same path initViews checks, and
	// then starts the same handler chain as a cache hit.
	private void downMoMockORecord(MockORecord mockORecord) {
		String dwonUrl = mockORecord.getRecordPath();
		String fileSavePath = LFApplication.lfApplication.getFileManager()
				.getExternalCacheDir().getAbsolutePath();
		String fileSaveName = mockORecord.getExamId() + ".zip";
		LFLogger.i("MockORecord dwonUrl--->" + dwonUrl);
		// The request is tagged with this activity, so it can be cancelled through OkGo by that
		// tag.
		OkGo.<File>get(dwonUrl)
				.tag(this)
				.execute(new FileCallback(fileSavePath + File.separator,
						fileSaveName) {
					public void downloadProgress(Progress progress) {
						// Progress is logged as a whole percent, e.g. fraction 0.374 gives 37.
						LFLogger.i("(int) progress:"+(int) (progress.fraction * 100));
					}
					public void onSuccess(Response<File> response) {
						handler.sendEmptyMessage(0);
					}
					// On failure the progress dialog is closed and a retry hint is shown; the
					// chain never runs, so the recording list stays empty.
					public void onError(Response<File> response) {
						super.onError(response);
						DialogUtils.removeDialog(context);
						LFLogger.e("Download onError..."
								+ response.toString());
						SnackbarUtils.ShortSnackbar(layoutView,
								"下载失败，请重试~", 3)
								.show();
					}
				});
	}

	// A three-step chain on the main thread: 0 unpacks the zip, 1 reads voice entries from the
	// folder, 2 binds the list. Each step posts the next as its own message.
	private WeakRefHandler handler = new WeakRefHandler(this.context) {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// Target folder is <cacheDir>/<examId>/. If it already exists it is taken as
				// unpacked and the zip is not extracted again.
				File file = new File(LFApplication.lfApplication
						.getFileManager().getExternalCacheDir()
						.getAbsolutePath()
						+ File.separator
						+ SquareDetailsActivity.this.square.getExamId()
						+ File.separator);
				if (!file.exists()) {
					file.mkdir();
					ZipUtils.upZipFile(new File(
							LFApplication.lfApplication.getFileManager()
									.getExternalCacheDir().getAbsolutePath()
									+ File.separator
									+ square.getExamId()
									+ ".zip"), file.getAbsolutePath());
				}
				SquareDetailsActivity.this.handler.sendEmptyMessage(1);
				break;
			case 1:
				// The voice entries are built from the unpacked folder by FileManager and kept for
				// the adapter created in step 2.
				mockORecordVoices = LFApplication.lfApplication
						.getFileManager()
						.getMockORecordVoice(
								LFApplication.lfApplication
										.getFileManager()
										.getExternalCacheDir()
										.getAbsolutePath()
										+ File.separator
										+ square.getExamId()
										+ File.separator);
				SquareDetailsActivity.this.handler.sendEmptyMessage(2);
				break;
			case 2:
				DialogUtils.removeDialog(SquareDetailsActivity.this.context);
				// The poster's photo URL, set in setDatas, is passed in for the answer rows.
				recordingListAdapter = new RecordingListAdapter(
						SquareDetailsActivity.this.context,
						mockORecordVoices, userPicUrl);
				listviewRecording.setAdapter(recordingListAdapter);
				break;
			}
		}
	};

	// One row per voice clip: question clips use the left layout and all others use the right
	// layout with the poster's photo. Tapping a row plays that clip.
	class RecordingListAdapter extends BaseAdapter {
		/**
		 * These values match the case labels in getView, so the two must be changed together.
		 */
		private static final int TYPE_ASK = 0;
		private static final int TYPE_ANSWER = 1;
		private static final int TYPE_COUNT = 2;
		/**
		 * Scratch value written at the start of each getView call.
		 */
		private int currentType;
		private List<MockORecordVoice> mockORecordVoices;
		private LayoutInflater inflater;
		private Context mContext;
		private String userPicUri;

		public RecordingListAdapter(Context context,
				List<MockORecordVoice> mockORecordVoices, String uri) {
			this.mContext = context;
			this.mockORecordVoices = mockORecordVoices;
			this.userPicUri = uri;
		}

		public int getCount() {
			// The list must be non-null; it is only created in handler step 1, before the adapter
			// exists.
			return mockORecordVoices.size();
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int postion) {
			return postion;
		}

		/**
		 * Voice type 0 gives the question layout and type 1 gives the answer layout. Any other
		 * value is shown with the answer layout.
		 */
		public int getItemViewType(int position) {
			return mockORecordVoices.get(position).getVoiceType() == 0 ? TYPE_ASK
					: TYPE_ANSWER;
		}

		/**
		 * Two view types let ListView reuse a convertView only for rows of the same type, so the
		 * holder cast in getView matches the layout.
		 */
		public int getViewTypeCount() {
			return TYPE_COUNT;
		}

		@SuppressLint("NewApi")
		public View getView(int position, View convertView,
				ViewGroup parent) {
			HolderAuestion askHolder = null;
			HolderAnswer answerHolder = null;
			MockORecordVoice mockORecordVoice = mockORecordVoices
					.get(position);
			currentType = getItemViewType(position);
			// A new row inflates the layout for its type and caches its views in a holder stored
			// as the tag; a recycled row takes its holder back from the tag.
			if (convertView == null) {
				inflater = LayoutInflater.from(mContext);
				switch (currentType) {
				case 0:
					convertView = inflater.inflate(
							R.layout.item_left_mocko_records, parent,false);
					askHolder = new HolderAuestion();
					askHolder.linearAsk = ((LinearLayout) convertView
							.findViewById(R.id.linear_ask));
					askHolder.textAskTime = ((TextView) convertView
							.findViewById(R.id.text_ask_content));
					askHolder.imgkyLeftLol = ((ImageView) convertView
							.findViewById(R.id.img_ky_l_vol));
					askHolder.imgUserPhoto = ((ImageView) convertView
							.findViewById(R.id.img_user_photo));
					convertView.setTag(askHolder);
					break;
				case 1:
					convertView = inflater.inflate(
							R.layout.item_right_mocko_records, parent,
							false);
					answerHolder =new HolderAnswer();
					answerHolder.linearAnswer = ((LinearLayout) convertView.findViewById(R.id.linear_answer));
					answerHolder.textAnswerTime = ((TextView) convertView.findViewById(R.id.text_answer_content));
					answerHolder.imgkyRightVol = ((ImageView) convertView.findViewById(R.id.img_ky_r_vol));
					answerHolder.imgUserPhoto = ((ImageView) convertView.findViewById(R.id.img_user_photo));
					convertView.setTag(answerHolder);
					break;
				default:
					break;
				}
			} else {
				switch (currentType) {
				case 0:
					askHolder = (HolderAuestion) convertView.getTag();
					break;
				case 1:
					answerHolder = (HolderAnswer) convertView.getTag();
					break;
				default:
					break;
				}
			}
			switch (currentType) {
			case 0:
				// The click listener is rebuilt on each bind because a recycled row may have
				// belonged to another clip; it carries this clip's file path and icon.
				askHolder.linearAsk
						.setOnClickListener(new linearAskOnClickListener(
								askHolder.imgkyLeftLol, mockORecordVoice
										.getVoiceFile().getAbsolutePath(),
								R.drawable.voice_ky_l_icon));
				break;
			case 1:
				// Only answer rows load a photo, the poster's, with a small default head image.
				ImageLoaderUtils.loadRoundImg(SquareDetailsActivity.this.context, this.userPicUri,
						R.drawable.img_head_small_2, answerHolder.imgUserPhoto);
				answerHolder.linearAnswer
						.setOnClickListener(new linearAskOnClickListener(
								answerHolder.imgkyRightVol, mockORecordVoice
										.getVoiceFile().getAbsolutePath(),
								R.drawable.voice_ky_r_icon));
				break;
			default:
				break;
			}
			return convertView;
		}

		/**
		 * Plays one clip: stops the clip currently playing, if any, then builds a new
		 * MockOVoicePlayListener from the row's icon, drawable and file path.
		 */
		class linearAskOnClickListener implements View.OnClickListener {
			private ImageView image = null;
			private String voiceFilePath;
			private int resId;

			private linearAskOnClickListener(ImageView img,
					String voiceFilePath, int resId) {
				this.image = img;
				this.voiceFilePath = voiceFilePath;
				this.resId = resId;
			}

			public void onClick(View v) {
				try {
					if ((SquareDetailsActivity.this.mockOVoicePlayListener != null)
							&& (SquareDetailsActivity.this.mockOVoicePlayListener
									.isPlaying())) {
						SquareDetailsActivity.this.mockOVoicePlayListener.currentPlayListener
								.stopPlayVoice();
					}

					// The new player is stored on the activity so back and close can stop it; any
					// exception is printed and logged instead of reaching the click dispatcher.
					SquareDetailsActivity.this.mockOVoicePlayListener = new MockOVoicePlayListener(
							SquareDetailsActivity.this.context, null, null,
							image, resId, voiceFilePath, null);
				} catch (Exception e) {
					e.printStackTrace();
					LFLogger.e(e.getMessage());
				}
			}
		}

		/**
		 * Holders cache the row views looked up once at inflation, so recycled rows skip
		 * findViewById.
		 */
		class HolderAuestion {

			private LinearLayout linearAsk;
			private TextView textAskTime;
			private ImageView imgkyLeftLol;
			private ImageView imgUserPhoto;
		}

		class HolderAnswer {

			private LinearLayout linearAnswer;
			private TextView textAnswerTime;
			private ImageView imgkyRightVol;
			private ImageView imgUserPhoto;
		}
	}
}
