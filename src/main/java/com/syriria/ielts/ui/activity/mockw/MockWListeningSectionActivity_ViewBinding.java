/*
 * Binds twelve views of the listening-section screen into the target activity's fields when it is
 * constructed, and sets those fields back to null on unbind. The pair must be used in that order:
 * bind once, then unbind once.
 */
package com.syriria.ielts.ui.activity.mockw;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melvetix.widgets.seekbar.SeekBarHint;
import com.syriria.ielts.R;

public class MockWListeningSectionActivity_ViewBinding<T extends MockWListeningSectionActivity>
		implements Unbinder {
	/**
	 * Holds the activity whose fields were filled. It is non-null while the bindings are live, and
	 * unbind nulls it so a second unbind can be detected.
	 */
	protected T target;

	/**
	 * Every lookup is required. ButterKnife throws if a view id is missing from source or the view
	 * is not of the requested class, and the quoted field text goes into that error message. So a
	 * layout change that drops one of these ids fails here, at bind time.
	 */
	public MockWListeningSectionActivity_ViewBinding(T target, Finder finder,
			Object source) {
		this.target = target;

		target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img,
				"field 'leftButton'", ImageView.class);
		target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview,
						"field 'topTitleTextview'", TextView.class);
		target.topRightTextview = finder.findRequiredViewAsType(source, R.id.top_title_right_textview,
				"field 'topRightTextview'", TextView.class);
		target.textListeningSection = finder.findRequiredViewAsType(source,
				R.id.text_listening_section, "field 'textListeningSection'", TextView.class);
		target.imgMediacontrollerPause = finder.findRequiredViewAsType(source,
				R.id.img_mediacontroller_pause, "field 'imgMediacontrollerPause'", ImageView.class);
		// The progress view must be the SeekBarHint widget type. A plain SeekBar at this id would
		// fail the type check.
		target.seekBar = finder.findRequiredViewAsType(source, R.id.mobile_progress,
				"field 'seekBar'", SeekBarHint.class);
		target.textTimeCurrent = finder.findRequiredViewAsType(source, R.id.text_time_current,
						"field 'textTimeCurrent'", TextView.class);
		target.textTimeTotal = finder.findRequiredViewAsType(source, R.id.text_time_total,
				"field 'textTimeTotal'", TextView.class);
		target.mlrcListView = finder.findRequiredViewAsType(source, R.id.lrc_listview,
				"field 'mlrcListView'", ListView.class);
		target.tvGotoReading = finder.findRequiredViewAsType(source, R.id.tv_goto_reading,
				"field 'tvGotoReading'", TextView.class);
		target.tvSectionLast = finder.findRequiredViewAsType(source, R.id.tv_section_last,
				"field 'tvSectionLast'", TextView.class);
		target.tvSectionNext = finder.findRequiredViewAsType(source, R.id.tv_section_next,
				"field 'tvSectionNext'", TextView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind on the same binding throws instead of silently doing nothing.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		// Nulling each field drops the activity's references to the views after unbind. Any field
		// added to the constructor needs a matching line here.
		target.leftButton = null;
		target.topTitleTextview = null;
		target.topRightTextview = null;
		target.textListeningSection = null;
		target.imgMediacontrollerPause = null;
		target.seekBar = null;
		target.textTimeCurrent = null;
		target.textTimeTotal = null;
		target.mlrcListView = null;
		target.tvGotoReading = null;
		target.tvSectionLast = null;
		target.tvSectionNext = null;

		this.target = null;
	}
}
