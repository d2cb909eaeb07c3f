/*
 * Drives the account page: it shows the stored user's avatar, blurred background, nickname, sex
 * icon, constellation and signature, or a visitor header when no user is stored, and routes taps
 * on the menu rows to other screens. onCreateView binds the views, then runs initViews, setDatas
 * and setListeners in that order, because each later step uses the bound views. The userInfo field
 * is the shared login state: null means visitor. Each click handler checks it to choose between
 * opening a screen with the user id and starting a login flow tagged with a result type. Login,
 * logout, profile-edit and unread-count events arrive over EventBus on the main thread and update
 * userInfo and the header in place.
 */
package com.syriria.ielts.ui.fragment.my;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.melvetix.imageloader.ImageLoaderUtils;
import com.melvetix.util.CommonUtils;
import com.melvetix.util.SnackbarUtils;
import com.melvetix.util.StringUtils;
import com.melvetix.util.TimeUtils;
import com.melvetix.util.logger.LFLogger;
import com.melvetix.widgets.dialog.ExitDialog;
import com.melvetix.widgets.textView.SuperTextView;
import com.jph.takephoto.model.TImage;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.local.SPReinstall;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.event.EventBusUtils;
import com.syriria.ielts.event.IMNotifyEvent;
import com.syriria.ielts.event.IMUnReadEvent;
import com.syriria.ielts.event.LoginResEvent;
import com.syriria.ielts.event.LogoutEvent;
import com.syriria.ielts.event.UpdateUserInfoEvent;
import com.syriria.ielts.event.UserInfoEvent;
import com.syriria.ielts.ui.activity.course.MyCourseActivity;
import com.syriria.ielts.ui.activity.mocko.record.MyMockORecordListActivity;
import com.syriria.ielts.ui.activity.mocko.share.MockOShareListActivity;
import com.syriria.ielts.ui.activity.mockw.article.MockWArticleListActivity;
import com.syriria.ielts.ui.activity.other.SetActivity;
import com.syriria.ielts.ui.activity.other.feedback.FeedbackActivity;
import com.syriria.ielts.ui.activity.other.payrecord.PayRecordActivity;
import com.syriria.ielts.ui.activity.other.photo.BasePhotoPreviewActivity;
import com.syriria.ielts.ui.activity.user.persinal.PersonalCenterEditorActivity;
import com.syriria.ielts.ui.base.BaseFragment;
import com.syriria.ielts.ui.base.LoginController;
import com.syriria.ielts.widgets.ScrollViewRefreshVIew;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName: MyFragment
 * @Description: 我的
 */
@SuppressLint("InflateParams")
public class MyFragment extends BaseFragment implements View.OnClickListener {

	@BindView(R.id.top_title_right_textview)
	TextView				topTitleRightTextview;
	@BindView(R.id.layout_view)
	ScrollViewRefreshVIew	layoutView;
	@BindView(R.id.iv_my_bg)
	ImageView				ivMyBg;
	@BindView(R.id.rl_my_bg)
	RelativeLayout			rlMyBg;
	@BindView(R.id.iv_user_pic)
	ImageView				ivUserPic;
	@BindView(R.id.tv_user_name)
	TextView				tvUserName;
	@BindView(R.id.iv_user_sex)
	ImageView				ivUserSex;
	@BindView(R.id.tv_user_constellation)
	TextView				tvUserConstellation;
	@BindView(R.id.tv_user_signature)
	TextView				tvUserSignature;
	@BindView(R.id.stv_conversation_list)
	SuperTextView			stvConversationList;
	@BindView(R.id.stv_my_mocko)
	SuperTextView			stvMyMocko;
	@BindView(R.id.stv_my_article)            SuperTextView stvMyArticle;
	@BindView(R.id.stv_my_mocko_record)
	SuperTextView			stvMyMockoRecord;
	@BindView(R.id.stv_my_course)             SuperTextView stvMyCourse;
	@BindView(R.id.stv_my_pay_record)             SuperTextView stvMyPayRecord;
	@BindView(R.id.stv_set)             SuperTextView stvSet;
	@BindView(R.id.stv_feedback)             SuperTextView stvFeedback;
	@BindView(R.id.tv_login_out)
	TextView				tvLoginOut;

	/**
	 * Local store of the current user, taken from the application in initViews; exitLogin reads
	 * the login type from it and then clears it.
	 */
	private SPReinstall		spReinstall;
	/**
	 * Set by setDatas, loginRes and onUpdateUserInfoSuccEvent, and set back to null by exitLogin.
	 */
	private UserInfo		userInfo = null;
	/**
	 * Root of the inflated layout, also used by exitLogin as the anchor for its Snackbar.
	 */
	private View			mMainView;
	/**
	 * Created in initViews and destroyed in onDestroy.
	 */
	public ImmersionBar	mImmersionBar;
	/**
	 * onDestroy clears this only when it still refers to the instance being destroyed, so the next
	 * newInstance call builds a fresh fragment.
	 */
	public static MyFragment fragment;

	/**
	 * This returns one static shared instance, so every caller gets the same fragment until it is
	 * destroyed.
	 */
	public static MyFragment newInstance() {
		if (null == fragment) {
			fragment = new MyFragment();
		}
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view to the
		// container itself.
		mMainView = inflater.inflate(R.layout.fragment_my, container, false);
		ButterKnife.bind(this, mMainView);

		initViews();
		setDatas();
		setListeners();
		return mMainView;
	}

	public void initViews() {
		// Registers the @Subscribe methods below; the matching unregister is in onDestroy.
		EventBusUtils.register(this);

		topTitleRightTextview.setText(R.string.text_editor);
		layoutView.setBackgroundImgAndStretchLayout(ivMyBg, rlMyBg);

		spReinstall = LFApplication.lfApplication.getsPReinstall();

		mImmersionBar = ImmersionBar.with(this);
		// The status bar is made transparent and content is not fitted to system windows, so the
		// header background can extend under the status bar.
		mImmersionBar.fitsSystemWindows(false).transparentStatusBar().init();
	}

	public void setDatas() {
		// The user is read fresh from the store each time the view is built, and a null result
		// selects the visitor branch.
		userInfo = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo();
		if (null != userInfo) {
			tvLoginOut.setText(R.string.act_login_out);
			// The same photo URL feeds both the blurred background and the round avatar, each with
			// its own default drawable.
			ImageLoaderUtils.loadBlurTransformationImg(getActivity(), userInfo.getPhoto(), R.drawable.img_default_my_bg, ivMyBg);
			ImageLoaderUtils.loadRoundImg(getActivity(), userInfo.getPhoto(), R.drawable.img_default_head, ivUserPic);
			tvUserName.setText(userInfo.getNickname());

			ivUserSex.setVisibility(View.VISIBLE);
			tvUserConstellation.setVisibility(View.VISIBLE);

			if (0 == userInfo.getGender()) {
				// 女
				ivUserSex.setBackgroundResource(R.drawable.sex_female);
			} else {
				// 男
				ivUserSex.setBackgroundResource(R.drawable.sex_male);
			}

			// setListeners runs after this and calls setOnClickListener on ivUserPic, which makes
			// the view clickable again, so it ends up clickable in both branches.
			ivUserPic.setClickable(false);

			// A birthday that is empty, "0" or the text "null" hides the constellation; any other
			// value is parsed with TimeUtils.parseDate and mapped by date2Constellation.
			if (TextUtils.isEmpty(userInfo.getBirthday()) || "0".equals(userInfo.getBirthday()) || ("null").equals(userInfo.getBirthday())) {

				tvUserConstellation.setVisibility(View.GONE);
			} else {
				tvUserConstellation.setText(TimeUtils.date2Constellation(TimeUtils.parseDate(userInfo.getBirthday())));
			}

			// A usable aboutMe is shown after the text_signature prefix; for example, aboutMe "hi"
			// shows that prefix followed by "hi". An empty value or the text "null" shows
			// text_no_signature instead.
			tvUserSignature.setText( (!TextUtils.isEmpty(userInfo.getAboutMe())&&!("null").equals(userInfo.getAboutMe())) ? StringUtils.getStrByResources(getActivity(), R.string.text_signature) + userInfo.getAboutMe() :
							StringUtils.getStrByResources(getActivity(), R.string.text_no_signature));

		} else {
			// The visitor state loads an empty URL, so both images come from their default
			// drawables.
			ImageLoaderUtils.loadBlurTransformationImg(getActivity(), "", R.drawable.img_default_my_bg, ivMyBg);
			ImageLoaderUtils.loadRoundImg(getActivity(), "", R.drawable.img_default_head, ivUserPic);

			// The edit button and logout text are hidden because both act on a logged-in user.
			topTitleRightTextview.setVisibility(View.GONE);
			tvLoginOut.setVisibility(View.GONE);
			ivUserSex.setVisibility(View.GONE);
			tvUserConstellation.setVisibility(View.GONE);
			tvUserName.setText(R.string.text_login_and_register);
			tvUserSignature.setText(R.string.text_prompt_no_visitor);
			ivUserPic.setClickable(true);
		}

		// A positive count is shown as its digits, so 3 shows "3"; zero or less passes an empty
		// string instead of "0".
		int unreadCount = getUnreadMsgCountTotal();
		if (getUnreadMsgCountTotal() > 0) {
			stvConversationList.setHotNum("" + unreadCount);
		} else {
			stvConversationList.setHotNum("");
		}
	}

	/**
	 * Every tap routes to onClick below, which switches on the view id.
	 */
	public void setListeners() {
		topTitleRightTextview.setOnClickListener(this);
		ivUserPic.setOnClickListener(this);
		tvUserName.setOnClickListener(this);

		stvMyMocko.setOnClickListener(this);
		stvMyArticle.setOnClickListener(this);
		stvMyMockoRecord.setOnClickListener(this);
		stvMyCourse.setOnClickListener(this);
		stvMyPayRecord.setOnClickListener(this);
		stvSet.setOnClickListener(this);
		stvFeedback.setOnClickListener(this);
		tvLoginOut.setOnClickListener(this);
		stvConversationList.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Taps that the helper reports as a fast repeat are dropped, so a single tap does not open
		// a screen twice.
		if (CommonUtils.isViewFastDoubelClicked(v)) {
			return;
		}

		switch (v.getId()) {
			case R.id.top_title_right_textview:

				// Opens the profile editor with request code 8, which onActivityResult handles
				// when the editor returns. This button is hidden in the visitor state, so userInfo
				// is expected to be set here.
				intoActivityForResult(userInfo.getUserId(), 8, PersonalCenterEditorActivity.class);

				break;
			case R.id.iv_user_pic:

				// Visitors' avatar taps are ignored. For a logged-in user, the photo URL is
				// wrapped in a one-item TImage list and passed to the preview screen under
				// "photos".
				if (null == userInfo) {

					return;
				}

				List<TImage> lists = new ArrayList<>();
				TImage tImage = new TImage();
				tImage.setOriginalPath(userInfo.getPhoto());
				lists.add(tImage);

				Bundle bundle = new Bundle();
				bundle.putSerializable("photos", (Serializable) lists);

				Intent intent = new Intent(getActivity(), BasePhotoPreviewActivity.class);
				intent.putExtras(bundle);

				startActivity(intent);
				break;
			case R.id.tv_user_name:

				// The name only acts as a login entry for visitors; for a logged-in user the tap
				// does nothing.
				if (null == userInfo) {
					LoginController.login(getActivity(), LoginResEvent.LOGIN_RES_MY_LOGIN);
				}

				break;
			case R.id.stv_conversation_list:

				// Visitors log in with type 3010, which loginRes handles by staying on this page.
				// For a logged-in user this case does nothing here.
				if (null == userInfo) {
					LoginController.login(getActivity(), 3010);
					return;
				}

				break;
			case R.id.stv_my_mocko:

				// Each row below opens its screen with the user id when logged in, or starts a
				// login tagged with a type. For the MOCKO, ARTICLE and RECORD types, loginRes
				// opens the same screen once login succeeds.
				if (null != userInfo) {

					intoActivity(userInfo.getUserId(), MyMockORecordListActivity.class);
				} else {
					LoginController.login(getActivity(), LoginResEvent.LOGIN_RES_MY_MOCKO);
				}

				break;
			case R.id.stv_my_article:

				if (null != userInfo) {

					intoActivity(userInfo.getUserId(), MockWArticleListActivity.class);
				} else {
					LoginController.login(getActivity(), LoginResEvent.LOGIN_RES_MY_ARTICLE);
				}

				break;
			case R.id.stv_my_mocko_record:

				if (null != userInfo) {

					intoActivity(userInfo.getUserId(), MockOShareListActivity.class);
				} else {
					LoginController.login(getActivity(), LoginResEvent.LOGIN_RES_MY_RECORD);
				}

				break;
			case R.id.stv_my_course:

				if (null != userInfo) {

					intoActivity(userInfo.getUserId(), MyCourseActivity.class);
				} else {
					LoginController.login(getActivity(), LoginResEvent.LOGIN_RES_MY_COURSE);
				}

				break;
			case R.id.stv_my_pay_record:
				if (null != userInfo) {
					intoActivity(userInfo.getUserId(), PayRecordActivity.class);
				} else {
					LoginController.login(getActivity(), 3022);
				}

				break;
			case R.id.stv_set:

				// Settings and feedback open without any login check.
				Intent i = new Intent(getActivity(), SetActivity.class);
				startActivity(i);
				break;
			case R.id.stv_feedback:

				Intent j = new Intent(getActivity(), FeedbackActivity.class);
				startActivity(j);
				break;
			case R.id.tv_login_out:

				// Logout asks for confirmation first. Only the positive button calls exitLogin,
				// and it passes 0, so no password-changed Snackbar appears.
				final ExitDialog.Builder builder = new ExitDialog.Builder(getActivity());
				builder.setMessage(R.string.text_prompt_exit_ielts);
				builder.setTitle(R.string.text_prompt);
				builder.setPositiveButton(R.string.text_sure, new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();

						exitLogin(0);
					}
				});
				builder.setNegativeButton(R.string.text_cancel, new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
				break;
			default:
				break;
		}

	}

	/**
	 * Created on the first logout of a QQ-type login and reused on later ones.
	 */
	private Tencent mTencent;

	/**
	 * Ends the session and puts the header back into the visitor state. Type 1, passed from
	 * onLogoutEvent, also shows the password-changed Snackbar; type 0, passed from the dialog and
	 * from the LogoutEvent handler, does not.
	 */
	private void exitLogin(int type) {

		// Other subscribers are notified before the stored login is cleared.
		EventBusUtils.post(new LoginResEvent(LoginResEvent.LOGIN_STUDY_TOGETHER_OUT));
		MobclickAgent.onProfileSignOff();

		// The stored user is read before clearLoginInfo runs, so its login type can still decide
		// whether the QQ step happens.
		UserInfo ui = spReinstall.getCurrentUserInfo();

		// QQ登录时，退出需同时注销腾讯会话
		if (1 == ui.getLoginType()) {

			// A failure in createInstance is only logged, and the logout continues.
			try {
				if (null == mTencent) {
					mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity().getApplicationContext());
				}
			} catch (Exception e) {
				LFLogger.e("Tencent.createInstance 异常,e-->" + e.toString());
			}

			LFLogger.i("mTencent.isSessionValid(),登录:" + mTencent.isSessionValid());

			// The Tencent logout runs only while its session is still valid.
			if (mTencent.isSessionValid()) {
				mTencent.logout(getActivity());
			}
		}

		// Clearing both the store and the field makes every click handler treat the next tap as
		// coming from a visitor.
		spReinstall.clearLoginInfo();
		userInfo = null;

		// These view changes match the visitor branch of setDatas.
		ImageLoaderUtils.loadBlurTransformationImg(getActivity(), "", R.drawable.img_default_my_bg, ivMyBg);
		ImageLoaderUtils.loadRoundImg(getActivity(), "", R.drawable.img_default_head, ivUserPic);

		topTitleRightTextview.setVisibility(View.GONE);
		tvLoginOut.setVisibility(View.GONE);
		ivUserSex.setVisibility(View.GONE);
		tvUserConstellation.setVisibility(View.GONE);
		tvUserName.setText(R.string.text_login_and_register);
		tvUserSignature.setText(R.string.text_prompt_no_visitor);
		ivUserPic.setClickable(true);

		if (1 == type) {

			SnackbarUtils.ShortSnackbar(mMainView, StringUtils.getStrByResources(getActivity(), R.string.text_prompt_modify_pwd_succ_and_relogin), 1).show();
		}

		// The IM clear-notify event is posted last, after the local state is reset.
		EventBusUtils.post(new IMNotifyEvent(IMNotifyEvent.IM_CLEAR_NOTIFY_EVENT));

	}

	/**
	 * Request code 8 re-posts the stored user as a UserInfoEvent of type 8, which reaches this
	 * fragment's own UserInfoEvent subscribers. Code 9 posts an IM notify event. resultCode is not
	 * checked, so a cancelled editor still triggers the refresh.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case 8:

				EventBusUtils.post(new UserInfoEvent(8,
								LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo()));
				break;
			case 9:

				EventBusUtils.post(new IMNotifyEvent(IMNotifyEvent.IM_NOTIFY_EVENT));
				break;
			default:
				break;
		}

	}

	/**
	 * Refreshes the header for the given user, undoing the visitor-state visibility changes, then
	 * uses the login type to open the screen that was tapped before logging in. A null user only
	 * stores null in userInfo and leaves the views as they were.
	 */
	private void loginRes(int type, UserInfo user) {
		userInfo = user;
		if (null != userInfo) {
			topTitleRightTextview.setVisibility(View.VISIBLE);
			tvLoginOut.setVisibility(View.VISIBLE);
			ivUserSex.setVisibility(View.VISIBLE);
			tvUserConstellation.setVisibility(View.VISIBLE);
			tvLoginOut.setText(R.string.act_login_out);

			ImageLoaderUtils.loadBlurTransformationImg(getActivity(), userInfo.getPhoto(), R.drawable.img_default_my_bg, ivMyBg);
			ImageLoaderUtils.loadRoundImg(getActivity(), userInfo.getPhoto(), R.drawable.img_default_head, ivUserPic);
			tvUserName.setText(userInfo.getNickname());

			if (TextUtils.isEmpty(userInfo.getBirthday()) || "0".equals(userInfo.getBirthday()) || ("null").equals(userInfo.getBirthday())) {

				tvUserConstellation.setVisibility(View.GONE);
			} else {
				tvUserConstellation.setText(TimeUtils.date2Constellation(TimeUtils.parseDate(userInfo.getBirthday())));
			}

			tvUserSignature.setText((!TextUtils.isEmpty(userInfo.getAboutMe())&&!("null").equals(userInfo.getAboutMe())) ? StringUtils.getStrByResources(getActivity(), R.string.text_signature) + userInfo.getAboutMe() :
							StringUtils.getStrByResources(getActivity(), R.string.text_no_signature));

			// Only genders 1 and 0 set a drawable here; any other value keeps the previous icon,
			// whereas setDatas maps every non-zero value to male.
			if (userInfo.getGender() == 1) {
				// 男
				ivUserSex.setBackgroundResource(R.drawable.sex_male);
			} else if (userInfo.getGender() == 0) {
				// 女
				ivUserSex.setBackgroundResource(R.drawable.sex_female);
			}


			// A type that matches none of these branches only refreshes the header.
			if (LoginResEvent.LOGIN_RES_MY_MODIFY == type) {

				intoActivityForResult(userInfo.getUserId(), 8, PersonalCenterEditorActivity.class);

			} else if (3010 == type) {
				// 会话列表：登录后不跳转
			} else if (LoginResEvent.LOGIN_RES_MY_MOCKO == type) {

				intoActivity(userInfo.getUserId(), MyMockORecordListActivity.class);
			} else if (LoginResEvent.LOGIN_RES_MY_ARTICLE == type) {
				// 我的文章
				intoActivity(userInfo.getUserId(), MockWArticleListActivity.class);
			} else if (LoginResEvent.LOGIN_RES_MY_RECORD == type) {
				// 我的分享
				intoActivity(userInfo.getUserId(), MockOShareListActivity.class);
			}
		}
	}

	/**
	 * Both helpers pass the user id as the int extra "userId"; intoActivityForResult also starts
	 * the screen with the given request code, so its result comes back to onActivityResult.
	 */
	private void intoActivity(int userId, Class cla) {

		Intent intent = new Intent(getActivity(), cla);
		intent.putExtra("userId", userId);
		startActivity(intent);
	}

	private void intoActivityForResult(int userId, int result, Class cla) {

		Intent intent = new Intent(getActivity(), cla);
		intent.putExtra("userId", userId);
		startActivityForResult(intent, result);
	}

	/**
	 * Only LOG_OUT triggers exitLogin(0), and other types are ignored. Delivery on the main thread
	 * is needed because exitLogin changes views.
	 */
	@Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
	public void onIMNotifyEvent(LogoutEvent event) {
		int currentType = event.getCurrentType();

		switch (currentType) {
			case LogoutEvent.LOG_OUT:
				exitLogin(0);
				break;
			default:
				break;
		}
	}

	/**
	 * onLogoutEvent takes the same event type, so every UserInfoEvent reaches both methods. Both
	 * have priority 1, so priority does not decide which of them runs first.
	 */
	@Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
	public void onUserInfoEvent(UserInfoEvent event) {
		LFLogger.i("onUserInfoEvent(),event.getType()--->" + event.getType());
		loginRes(event.getType(), event.getUserInfo());
	}

	/**
	 * LOGOUT_SUCC leads to exitLogin(1), the only call that shows the password-changed Snackbar.
	 */
	@Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
	public void onLogoutEvent(UserInfoEvent event) {

		if (event.getType() == LoginResEvent.LOGOUT_SUCC) {
			exitLogin(1);
		}
	}

	/**
	 * Applies the same badge rule as setDatas, using the count carried by the event.
	 */
	@Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
	public void onIMEvent(IMUnReadEvent event) {

		LFLogger.i("-----unreadCount-----");

		int unreadCount = event.getUnreadCount();
		LFLogger.i("unreadCount:" + unreadCount);

		if (unreadCount > 0) {
			stvConversationList.setHotNum("" + unreadCount);
		} else {
			stvConversationList.setHotNum("");
		}
	}

	public int getUnreadMsgCountTotal() {
		return 0;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering here matches the register call in initViews, so a destroyed fragment no
		// longer receives events.
		EventBusUtils.unregister(this);
		if (fragment == this) {
			fragment = null;
		}
		// Also asks EventBusUtils to drop all sticky events.
		EventBusUtils.removeAllStickyEvents();
		if (null != mImmersionBar) {
			mImmersionBar.destroy();
		}
	}

	/**
	 * Rereads the stored user, then redraws only the part of the header named by the event type.
	 * An unknown type updates userInfo and nothing else.
	 */
	@Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
	public void onUpdateUserInfoSuccEvent(UpdateUserInfoEvent event) {

		if (null != event) {

			userInfo = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo();
			int currentType = event.getCurrentType();

			switch (currentType) {
				case UpdateUserInfoEvent.UPDATE_USER_PHOTO_SUCC:

					ImageLoaderUtils.loadBlurTransformationImg(getActivity(), userInfo.getPhoto(), R.drawable.img_default_my_bg, ivMyBg);
					ImageLoaderUtils.loadRoundImg(getActivity(), userInfo.getPhoto(), R.drawable.img_default_head, ivUserPic);
					// The avatar is made clickable again after a photo update, so the new photo
					// can be previewed.
					ivUserPic.setClickable(true);

					break;
				case UpdateUserInfoEvent.UPDATE_USER_NICK_NAME_SUCC:

					tvUserName.setText(userInfo.getNickname());

					break;
				case UpdateUserInfoEvent.UPDATE_USER_SEX_SUCC:

					ivUserSex.setVisibility(View.VISIBLE);

					// Same mapping as setDatas: 0 shows the female icon, and any other value shows
					// the male icon.
					if (0 == userInfo.getGender()) {
						// 女
						ivUserSex.setBackgroundResource(R.drawable.sex_female);
					} else {
						// 男
						ivUserSex.setBackgroundResource(R.drawable.sex_male);
					}

					break;
				case UpdateUserInfoEvent.UPDATE_USER_SIGNATURE_SUCC:

					tvUserSignature.setText((!TextUtils.isEmpty(userInfo.getAboutMe())&&!("null").equals(userInfo.getAboutMe())) ? StringUtils.getStrByResources(getActivity(), R.string.text_signature) + userInfo.getAboutMe() :
									StringUtils.getStrByResources(getActivity(), R.string.text_no_signature));
					break;
				default:
					break;
			}

		}
	}

}
