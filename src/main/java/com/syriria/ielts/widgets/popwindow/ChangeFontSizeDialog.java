/*
 * Popup that lets the user pick one of four font sizes on a labelled seek bar and previews the
 * choice on a sample text. Calling init inflates the panel, shows it centred over the given
 * activity at once and dims that activity's window to half opacity. Every dismissal (outside
 * touch, back key or any other dismiss) sets the opacity back to 1 through the dismiss listener.
 * Each seek-bar touch reports the section index to the ResultListener and then resizes the sample
 * text, so setResultListener has to be called before the user touches the bar.
 */
package com.syriria.ielts.widgets.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvetix.util.ViewUtils;
import com.melvetix.widgets.seekbar.CustomSeekbar;
import com.melvetix.widgets.seekbar.ResponseOnTouch;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.local.SPReinstall;

import java.util.ArrayList;

public class ChangeFontSizeDialog extends PopupWindow {

	private View view;
	private CustomSeekbar csChangeFontSize;
	private TextView tvChangeFontSize;
	private ResultListener resultListener;

	/**
	 * Builds and shows the popup in one call. The seek bar starts at the stored font-size value,
	 * the same index range 0 to 3 that the size switch below compares against.
	 */
	public void init(final Activity activity) {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.panel_change_font_size, null);
		// 设置弹出窗体的View
		this.setContentView(view);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体可触摸
		this.setTouchable(true);
		// 设置弹出窗体以外的地方不可点击
		this.setOutsideTouchable(false);
		// A colour value of 0 is fully transparent, so only the inflated panel's own background is
		// visible.
		ColorDrawable dw = new ColorDrawable(0x00);
		// 点back键和其他的地方使其消失
		this.setBackgroundDrawable(dw);

		// Dims the whole activity window, not just the area behind the popup, until alpha 1 is
		// restored on dismiss.
		backgroundAlpha(activity, 0.5f);// 0.0-1.0
		this.setOnDismissListener(new OnDismissListener() {
			// 在dismiss中恢复透明度
			public void onDismiss() {
				backgroundAlpha(activity, 1f);
			}
		});
		// Returning false lets the touch continue to normal handling; only ACTION_OUTSIDE is acted
		// on here.
		this.setTouchInterceptor(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					dismiss();
					backgroundAlpha(activity, 1f);
				}
				return false;
			}
		});

		view.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dismiss();
					backgroundAlpha(activity, 1f);
					return true;
				}
				return false;
			}
		});
		// The key listener above only receives the back key while this view holds focus, and this
		// setting lets it take focus in touch mode.
		view.setFocusableInTouchMode(true);
		showAtLocation(view, Gravity.CENTER, 0, 0);

		csChangeFontSize = (CustomSeekbar) view.findViewById(R.id.cs_change_font_size);
		tvChangeFontSize = (TextView) view.findViewById(R.id.tv_change_font_size);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ViewUtils.changeTVFontSize(tvChangeFontSize, LFApplication.lfApplication.getsPReinstall().getIntValue(SPReinstall.THE_CURRENT_FONT_SIZE));
			}
		});
		// Four sections map to indices 0 to 3; only the two ends carry text, and the middle two
		// are blank labels.
		ArrayList<String> volumeSections = new ArrayList<String>();
		volumeSections.add("小");
		volumeSections.add("  ");
		volumeSections.add("  ");
		volumeSections.add("大");
		csChangeFontSize.initData(volumeSections);
		csChangeFontSize.setProgress(LFApplication.lfApplication.getsPReinstall().getIntValue(SPReinstall.THE_CURRENT_FONT_SIZE));
		csChangeFontSize.setResponseOnTouch(new ResponseOnTouch() {
			@Override
			public void onTouchResponse(final int volume) {
				resultListener.onResult(volume);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Index maps to pixel size in steps of 8 px from 28, e.g. index 2 gives 28
						// + 2*8 = 44 px; any other index leaves the size unchanged.
						switch (volume) {
							case 0:
								tvChangeFontSize.setTextSize(TypedValue.COMPLEX_UNIT_PX,28 );
								break;
							case 1:
								tvChangeFontSize.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36);
								break;
							case 2:
								tvChangeFontSize.setTextSize(TypedValue.COMPLEX_UNIT_PX, 44);
								break;
							case 3:
								tvChangeFontSize.setTextSize(TypedValue.COMPLEX_UNIT_PX, 52);
								break;
						}
					}
				});
			}
		});
	}


	/**
	 * Changes the activity window's alpha. FLAG_DIM_BEHIND is added on every call, including the
	 * restoring call with 1f, and is not cleared here.
	 */
	public void backgroundAlpha(Activity context, float bgAlpha) {
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		context.getWindow().setAttributes(lp);
	}

	public interface ResultListener {
		void onResult(int size);
	}

	public void setResultListener(ResultListener resultListener) {
		this.resultListener = resultListener;
	}
}
