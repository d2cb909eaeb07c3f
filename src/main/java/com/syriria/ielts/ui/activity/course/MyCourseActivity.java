/*
 * "My courses" screen: it loads its layout, binds the title bar, grid and scroll view, sets the
 * title text, and closes when the back image is tapped. The scroll view returns to the top on
 * every resume. An inner item listener opens the course details screen.
 */
package com.syriria.ielts.ui.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.util.CommonUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.ui.activity.course.fragment.CourseFragmentDetailsActivity;
import com.syriria.ielts.ui.base.BaseActivity;
import com.syriria.ielts.widgets.gridview.MyGridView;

/**
 * 我的课程
 * 
 * 
 */
public class MyCourseActivity extends BaseActivity implements View.OnClickListener {

	private Context ctx = this;

	@BindView(R.id.top_title_left_img)
	ImageView leftButton;
	// 中间部分 标题
	@BindView(R.id.top_title_middle_textview)
	TextView topTitleTextview;
	@BindView(R.id.gd_my_course)
	MyGridView mGridView;
	@BindView(R.id.scroll_view)
	ScrollView scrollView;

	@Override
	public void initViews(Bundle savedInstanceState) {
		//当前activity 加载的布局   act_my_course： 我的课程布局
		setContentView(R.layout.act_my_course);
		//绑定view和这个Activity
		ButterKnife.bind(this);

	}

	@Override
	public void onResume() {
		//界面在onResume时自上而下滑动—————使界面在最上方。
		scrollView.smoothScrollTo(0, 0);
		super.onResume();
	}
	@Override
	protected void setDatas() {
	}

	@Override
	protected void setListeners() {
		topTitleTextview.setText("我的课程");
		leftButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Taps that come too fast after the previous one on the same view are ignored, so the
		// activity cannot be finished twice.
		if (CommonUtils.isViewFastDoubelClicked(v))
			return;

		switch (v.getId()) {

		case R.id.top_title_left_img:
			finish();
			break;

		}

	}

	/**
	 * 选项适配器项点击
	 * 
	 * 
	 */
	class selectedAdapterOnItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Each item opens the same details screen without extras, so the position and id are
			// not passed on.
			Intent intent = new Intent(ctx,CourseFragmentDetailsActivity.class);
			startActivity(intent);
		}
	}

}
