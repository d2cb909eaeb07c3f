/*
 * Splash screen that starts the app: it asks for phone-state and storage permissions, registers
 * for Tencent push, clears files from older installs, plays an entry animation, and then opens the
 * welcome or home screen. Control goes from onResume to getPermission. Once storage access is
 * granted, into() runs the animation. When the animation ends, AppInitData.update() starts. An
 * InitCopeFileEvent with EVENT_INIT_SUCC then arrives on a background thread and calls
 * setUpSplash, which switches to the main thread to pick the next activity. The preferences in
 * shared must be loaded by setDatas before that event arrives.
 */
package com.syriria.ielts.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.util.AppUtils;
import com.melvetix.util.CleanUtils;
import com.melvetix.util.logger.LFLogger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.local.SPReinstall;
import com.syriria.ielts.event.EventBusUtils;
import com.syriria.ielts.event.InitCopeFileEvent;
import com.syriria.ielts.service.GrayService;
import com.syriria.ielts.ui.base.AppInitData;
import com.syriria.ielts.ui.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 系统启动Activity
 * 
 * 
 */
public class MainActivity extends  BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

	/**
	 * Kept as a typed reference so anonymous callbacks can pass the activity as a Context without
	 * writing MainActivity.this.
	 */
	private MainActivity ctx = this;
	private SPReinstall shared;
	@BindView(R.id.liv_loading)
	ProgressBar livLoading;
	@BindView(R.id.tv_loading)
	TextView tvLoading;
	@BindView(R.id.tv_version)
	TextView tvVersion;
	@BindView(R.id.layout_view)
	ConstraintLayout layoutView;
	private Animation animation;
	private View view;
	/**
	 * Guards into() so that each resume that reports the permission granted does not restart the
	 * animation and the data initialisation.
	 */
	private boolean intoStarted = false;
	AlertDialog.Builder builder = null;
	public static final int REQUEST_READ_PHONE_STATE = 1;
	private static final String GOTO_WELCOME = "goto_welcome";
	private static final String GOTO_HOME = "goto_home";
	@Override
	public void initViews(Bundle savedInstanceState) {
		 view = View.inflate(this,R.layout.act_main, null);
		setContentView(view);
		// The result of this request only goes to the log in onRequestPermissionsResult, so a
		// denial here does not stop startup.
		int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
		if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
	}

		//绑定view和这个Activity
		ButterKnife.bind(this);
		// The token is queried both before and after registerPush, and the registration result is
		// only logged.
		XGPushConfig.enableDebug(this,true);
		XGPushConfig.getToken(this);
		XGPushManager.registerPush(getApplicationContext(), new XGIOperateCallback() {
			@Override
			public void onSuccess(Object data, int flag) {
				Log.w("TPush", "+++ register push sucess. token:" + data + ",flag" + flag);
			}

			@Override
			public void onFail(Object data, int errCode, String msg) {
				Log.w("TPush", "+++ register push fail. token:" + data + ", errCode:" + errCode + ",msg:" + msg);
			}
		});
		// 手动查询注册token
		XGPushConfig.getToken(this);

		// Runs inside initViews, so the old-data cleanup and the FIRST_INTO_APP reset are done
		// before the first resume asks for storage access.
		delOldData();

	}

	@Override
	protected void setDatas() {
		shared = LFApplication.lfApplication.getsPReinstall();
		// Joins the version name and version code, so name "2.1" with code 5 shows "v 2.1.5".
		tvVersion.setText("v " + AppUtils.getVersionName(ctx) + "." + AppUtils.getVersionCode(ctx));
		//启动灰色服务
		Intent intent = new Intent(getApplicationContext(),GrayService.class);
		startService(intent);

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case REQUEST_READ_PHONE_STATE:
				// 请求被取消时结果为空
				if (grantResults.length == 0) {
					break;
				}
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					Log.e("imei","permission is granted after requested！");
				} else if(grantResults[0] == PackageManager.PERMISSION_DENIED) {

					Log.e("imei","permission is not granted after requested！");
				}else{
					Log.e("imei","permission is not granted after requested！");
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void setListeners() {
		EventBusUtils.register(this);
	}
	@Override
	public void onResume() {
		// Asking again on every resume means storage access is checked again when the user comes
		// back from settings, and any denial closes the screen.
		getPermission();
		super.onResume();

	}


	/**
	 * 获取权限
	 * */
	private void getPermission() {
		new RxPermissions(this)
				.request(Manifest.permission.READ_EXTERNAL_STORAGE)
				.subscribe(new Consumer<Boolean>() {
				
					@Override
					public void accept(Boolean aBoolean) {
						// A grant only starts into() the first time, because intoStarted is set
						// before the call.
						if(aBoolean){
							//允许
							if (!intoStarted) {
								intoStarted = true;
								into();
							}
						}else{
							//不允许
							Toast.makeText(ctx,"" +
									"请同意或者在雅思帮-权限中开启所有权限，以正常使用雅思帮功能!",Toast.LENGTH_LONG).show();
							// A denial shows the toast and closes the splash, so the app does not
							// continue without storage access.
							finish();

						}
						
					}
				});
	}
	
	
	/**
	 * 删掉旧版本保存的所有东西，重新来过
	 * 
	 */
	private void delOldData() {
		// Cleanup is skipped when the version code is at or below 160715, or when the marker from
		// an earlier cleanup is already stored.
		boolean isDelete = LFApplication.lfApplication.getsPReinstall().getBooleanValue("deletebefor170316");
		if (AppUtils.getVersionCode(ctx) <= 160715 || isDelete) {
			return;
		}
		// Forcing FIRST_INTO_APP to true makes setUpSplash send the user to WelcomeActivity again
		// after the cleanup.
		LFApplication.lfApplication.getsPReinstall().setBooleanValue(SPReinstall.FIRST_INTO_APP, true);
		LFApplication.lfApplication.getFileManager().deleteFolderFileAndDirectory(LFApplication.lfApplication.getFileManager().getExternalMockoPart1().getAbsolutePath(), false);
		LFApplication.lfApplication.getFileManager().deleteFolderFileAndDirectory(LFApplication.lfApplication.getFileManager().getExternalMockoPart2and3().getAbsolutePath(), false);
		LFApplication.lfApplication.getFileManager().deleteFolderFileAndDirectory(LFApplication.lfApplication.getFileManager().getExternalMockoPartAll().getAbsolutePath(), false);
		LFLogger.i("versionCode = 170316,deletebefor170316=true,开始清理");
		CleanUtils.cleanSharedPreference(ctx);
		LFLogger.i("清理成功");
		// The marker is written last, after the folders and preferences are cleared, so later
		// launches return early from the check above.
		LFApplication.lfApplication.getsPReinstall().setBooleanValue("deletebefor170316",true );
	}
	
	
	/**
	 * Runs once per activity instance; later resumes only check the permission again.
	 */
	private void into(){
		animation = AnimationUtils.loadAnimation(this, R.anim.anim_main);

		view.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The loading widgets only appear once the animation finishes, and the data update
				// starts at the same moment.
				livLoading.setVisibility(View.VISIBLE);
				tvLoading.setVisibility(View.VISIBLE);
 				AppInitData updateDate = new AppInitData(ctx,0);
				updateDate.update();
			}
		});
	}


	/**
	 * @param event
	 */
	@Subscribe(priority = 2, threadMode = ThreadMode.BACKGROUND)
	public void onInitCopeFileEvent(InitCopeFileEvent event) {
		if (event != null) {
			int currentType = event.getCurrentType();
			// Only EVENT_INIT_SUCC acts; any other event type is ignored and the splash stays on
			// screen.
			switch (currentType) {
				case InitCopeFileEvent.EVENT_INIT_SUCC:
					//所有准备已经完成，直接进入下个界面
					setUpSplash();
					break;
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering balances the register call in setListeners, so no events are sent to a
		// destroyed activity.
		EventBusUtils.unregister(this);
	}



	/**
	 * 跳转到欢迎页或首页
	 */
	private void setUpSplash() {
		// A zero-delay timer is used only to move the navigation onto the main thread, because the
		// calling event handler runs in the background.
		Observable.timer(0, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Observer<Long>() {
			@Override
			public void onSubscribe(@NonNull Disposable d) {
			}

			@Override
			public void onNext(@NonNull Long number) {
				// The default of true sends a fresh install, where the key was never stored, to
				// WelcomeActivity. The splash finishes on either path, so back navigation does not
				// return to it.
				if (shared.getBooleanValue(SPReinstall.FIRST_INTO_APP, true)) {
					startActivity(new Intent(MainActivity.this, WelcomeActivity.class));
					finish();
				} else {
					startActivity(new Intent(MainActivity.this, HomeActivity.class));
					finish();

				}
			}

			// Errors are dropped, and no other path leaves the splash in that case.
			@Override
			public void onError(@NonNull Throwable e) {

			}

			@Override
			public void onComplete() {

			}
		});
	}
}
