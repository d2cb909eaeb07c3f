/*
 * Wires the views of a MockWReadingStartActivity to its fields and clears them again. The
 * constructor asks the Finder for each view by id inside source, checked against the expected
 * class, and stores it on the target; unbind sets those same fields back to null and forgets the
 * target.
 */
package com.syriria.ielts.ui.activity.mockw;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;
import com.syriria.ielts.widgets.textview.CountDownTimeTextView;

public class MockWReadingStartActivity_ViewBinding<T extends MockWReadingStartActivity> implements Unbinder {
  protected T target;

  public MockWReadingStartActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails rather than returning null when the id is absent or the view
    // has another class, and the quoted field name goes into that error.
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.timeCountdown = finder.findRequiredViewAsType(source, R.id.time_countdown, "field 'timeCountdown'", CountDownTimeTextView.class);
    target.tvGotoWritving = finder.findRequiredViewAsType(source, R.id.tv_goto_writing, "field 'tvGotoWritving'", TextView.class);
    target.textReadingContent = finder.findRequiredViewAsType(source, R.id.text_reading_content, "field 'textReadingContent'", TextView.class);
    target.imgReadingPrompt = finder.findRequiredViewAsType(source, R.id.img_reading_prompt, "field 'imgReadingPrompt'", ImageView.class);
    target.textReading = finder.findRequiredViewAsType(source, R.id.text_reading, "field 'textReading'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topTitleTextview = null;
    target.timeCountdown = null;
    target.tvGotoWritving = null;
    target.textReadingContent = null;
    target.imgReadingPrompt = null;
    target.textReading = null;

    // Clearing target last is what makes a second unbind fail at the null check.
    this.target = null;
  }
}
