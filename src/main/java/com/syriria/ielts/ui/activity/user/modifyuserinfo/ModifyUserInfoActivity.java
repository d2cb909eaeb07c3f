/*
 * Edits one user text field, a nickname or a personal signature, on a screen opened with the type,
 * current value and hint as intent extras. The save button passes the type, the original value and
 * the edit box to the presenter. The presenter answers through showMsg with an error or through
 * showCheckModifyInfoSucc. If the text changed, the screen returns the trimmed new text to its
 * caller with RESULT_OK; otherwise it just closes.
 */
package com.syriria.ielts.ui.activity.user.modifyuserinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.util.CommonUtils;
import com.melvetix.util.KeyboardUtils;
import com.melvetix.util.SnackbarUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.ui.base.IViewActivity;

/**
 * 用户修改信息页面。
 *
 */
public class ModifyUserInfoActivity extends IViewActivity<ModifyUserInfoContract.Presenter>
		implements ModifyUserInfoContract.View, View.OnClickListener {

	private Context context = this;
	/**
	 * Set in onLoadPresenter, and onClick calls through this field, so onLoadPresenter must have
	 * run before any save click.
	 */
	ModifyUserInfoContract.Presenter presenter; 

	@BindView(R.id.top_title_left_img)
	ImageView leftButton;
	@BindView(R.id.top_title_middle_textview)
	TextView topTitleTextview;
	@BindView(R.id.top_title_right_textview)
	TextView rightTitleTextview;

	@BindView(R.id.tiet_modify_content)
	TextInputEditText editTextModityContent;// 修改内容
	@BindView(R.id.layout_view)
	LinearLayout layoutView;

	/**
	 * Defaults to 0 when the extra is missing, and the presenter then applies only the empty and
	 * unchanged checks, with no length limits.
	 */
	private int intModityType;// 修改类型，2001为昵称，2002为个性签名
	/**
	 * Saving compares the trimmed edit text against this starting value to decide whether anything
	 * changed.
	 */
	private String strModityContent = "";// 个性签名或者用户名
	private String strModityHint = "";// 提示的内容

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.act_personal_info_modify);
		ButterKnife.bind(this);

		// 获取修改的数据类型
		intModityType = this.getIntent().getIntExtra("modify_type", 0);
		strModityContent = this.getIntent().getStringExtra("modify_content");
		strModityHint = this.getIntent().getStringExtra("modify_hint");
		editTextModityContent.setHint(strModityHint);
		editTextModityContent.setText(strModityContent);
	}

	@Override
	protected void setDatas() {
	 	topTitleTextview.setText("修改");
		rightTitleTextview.setVisibility(View.VISIBLE);
		rightTitleTextview.setText("保存");		
	}

	@Override
	protected void setListeners() {
		leftButton.setOnClickListener(this);
		rightTitleTextview.setOnClickListener(this);
		
		Editable etext = editTextModityContent.getText();
		// Moves the caret after the last character of the current text, so typing continues at the
		// end.
		Selection.setSelection(etext, etext.length()); 
	}

	@Override
	protected ModifyUserInfoContract.Presenter onLoadPresenter() {
		 presenter = new ModifyUserInfoPresenter(context,this);
		 return presenter;
	}

	@Override
	public void onClick(View v) {
		// Returns early when CommonUtils reports a fast repeated click on this view.
		if (CommonUtils.isViewFastDoubelClicked(v)) {
			return;
		}
		int id = v.getId();
		//隐藏软键盘
		KeyboardUtils.hideSoftInput(this);
		if (id == R.id.top_title_left_img) {
			finish();
		} else if (id == R.id.top_title_right_textview) {
			// The outcome comes back through showMsg or showCheckModifyInfoSucc, so the returned
			// boolean is not used here.
			presenter.doCheckModifyInfo(intModityType, strModityContent,
					editTextModityContent);
		}

	}

	@Override
	public void showMsg(String msg) {
		SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
	}

	@Override
	public void showCheckModifyInfoSucc(boolean isModify) {
		// The caller reads the type and the trimmed text under the keys modity_type and
		// modity_content.
		if (isModify) {
			Intent intent = new Intent();
			intent.putExtra("modity_type", intModityType);
			intent.putExtra("modity_content", editTextModityContent.getText().toString().trim());
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else {
			// No result is set on this path, so the caller gets Android's default RESULT_CANCELED.
			finish();
		}

	}

}
