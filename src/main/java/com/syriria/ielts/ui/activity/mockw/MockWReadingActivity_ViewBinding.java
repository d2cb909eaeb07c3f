/*
 * Binds the seven views of the reading intro screen into the target activity's fields and clears
 * them again on unbind. Both the constructor and unbind list exactly the same fields, so adding a
 * bound view means editing both. Bindings are meant to be released once: the target field is
 * nulled at the end of unbind.
 */
package com.syriria.ielts.ui.activity.mockw;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class MockWReadingActivity_ViewBinding<T extends MockWReadingActivity>
		implements Unbinder {
	/**
	 * This field is non-null only between construction and unbind.
	 */
	protected T target;

	public MockWReadingActivity_ViewBinding(T target, Finder finder,
			Object source) {
		this.target = target;

		// Each lookup throws if the id is missing from source or the view has a different class.
		// For example, a layout that changes btn_goto_reading_details away from a Button fails
		// here.
		target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img,
				"field 'leftButton'", ImageView.class);
		target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview,
						"field 'topTitleTextview'", TextView.class);
		target.tvGotoWriting = finder.findRequiredViewAsType(source, R.id.tv_goto_writing,
				"field 'tvGotoWriting'", TextView.class);
		target.btnGotoReadingDetails = finder.findRequiredViewAsType(source,
				R.id.btn_goto_reading_details, "field 'btnGotoReadingDetails'", Button.class);
		target.textReadingContent = finder.findRequiredViewAsType(source,
				R.id.text_reading_content, "field 'textReadingContent'", TextView.class);
		target.imgReadingPrompt = finder.findRequiredViewAsType(source,
				R.id.img_reading_prompt, "field 'imgReadingPrompt'", ImageView.class);
		target.textReading = finder.findRequiredViewAsType(source, R.id.text_reading,
				"field 'textReading'", TextView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// Calling unbind twice throws rather than running again.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		// Dropping these references stops the activity from holding views after unbind.
		target.leftButton = null;
		target.topTitleTextview = null;
		target.tvGotoWriting = null;
		target.btnGotoReadingDetails = null;
		target.textReadingContent = null;
		target.imgReadingPrompt = null;
		target.textReading = null;

		this.target = null;
	}
}
