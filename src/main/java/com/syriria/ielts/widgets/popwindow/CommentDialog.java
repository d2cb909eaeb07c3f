/*
 * Bottom-anchored popup for typing a comment and sending it. init takes its layout from the
 * content view, so a content view holding btn_send and et_sendmessage must already be set, through
 * a constructor or setContentView. init styles the window, shows it, focuses the message field and
 * posts a request that opens the soft keyboard. The send button dismisses the popup and passes the
 * trimmed text to the ResultListener; the back key dismisses it and hides the keyboard.
 */
package com.syriria.ielts.widgets.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.syriria.ielts.R;

public class CommentDialog extends PopupWindow implements OnClickListener {
	private View view;
	private Button btnSend;
	private EditText etMessage;
	private InputMethodManager imm;
	private ResultListener resultListener;

	/**
	 * Leaves the content view unset, so setContentView must be called before init.
	 */
	public CommentDialog()

	{

	}

	public CommentDialog(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public CommentDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CommentDialog(int width, int height) {
		super(width, height);
	}

	public CommentDialog(View contentView, int width, int height, boolean focusable) {
		super(contentView, width, height, focusable);
	}

	public CommentDialog(View contentView, int width, int height) {
		super(contentView, width, height);
	}

	public CommentDialog(View contentView) {
		super(contentView);
	}

	public void init(String strHint) {
		view = this.getContentView();
		// Full screen width and the content's height, so the panel sits as a strip along the
		// bottom edge.
		this.setWindowLayoutMode(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		this.setOutsideTouchable(false);
		this.setTouchable(true);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.PopupAnimation);
		// ARGB colour: black with alpha 0xB0 (176 of 255, about 69 percent opaque), drawn behind
		// the content.
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		this.setBackgroundDrawable(dw);

		// Resizes the popup when the keyboard opens, so the input row stays above it.
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		this.setTouchInterceptor(new OnTouchListener() {
			@Override
			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					dismiss();
				}
				return false;
			}
		});
		view.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dismiss();
					// imm is assigned only by the runnable posted from popupInputMethodWindow,
					// which runs after init returns.
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
					return true;
				}
				return false;
			}
		});
		view.setFocusableInTouchMode(true);
		showAtLocation(view, Gravity.BOTTOM, 0, 0);
		btnSend = (Button) view.findViewById(R.id.btn_send);
		etMessage = (EditText) view.findViewById(R.id.et_sendmessage);
		btnSend.setOnClickListener(this);
		etMessage.requestFocus();
		// 显示软键盘
		popupInputMethodWindow();
	}

	// 显示输入法的方法
	private void popupInputMethodWindow() {
		// A zero delay still defers the keyboard request to a later message on this thread's
		// looper, so it runs after the popup is shown and the field focused. toggleSoftInput then
		// shows the keyboard if it is hidden.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				imm = (InputMethodManager) etMessage.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_send:
				dismiss();
				// The popup is dismissed before the listener runs. The text is trimmed and may be
				// empty.
				resultListener.onResult("" + etMessage.getText().toString().trim());
				break;
		}
	}

	public interface ResultListener {
		void onResult(String content);
	}

	public void setResultListener(ResultListener resultListener) {
		this.resultListener = resultListener;
	}
}
