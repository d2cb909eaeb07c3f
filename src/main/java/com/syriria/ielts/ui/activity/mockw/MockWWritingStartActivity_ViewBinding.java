/*
 * Wires the writing-start screen's seven views into the fields of MockWWritingStartActivity and
 * later detaches them. The constructor resolves each id in the source through the Finder and
 * writes the typed view straight into the target. unbind reverses this and may run only once per
 * binding.
 */
package com.syriria.ielts.ui.activity.mockw;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;
import com.syriria.ielts.widgets.textview.CountDownTimeTextView;

public class MockWWritingStartActivity_ViewBinding<T extends MockWWritingStartActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required, so an absent id or a view of another type fails here, and the quoted
   * field name labels that error.
   */
  public MockWWritingStartActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.timeCountdown = finder.findRequiredViewAsType(source, R.id.time_countdown, "field 'timeCountdown'", CountDownTimeTextView.class);
    target.tvMockwComplete = finder.findRequiredViewAsType(source, R.id.tv_mockw_complete, "field 'tvMockwComplete'", TextView.class);
    target.textWritingContent = finder.findRequiredViewAsType(source, R.id.text_writing_content, "field 'textWritingContent'", TextView.class);
    target.imgWritingPrompt = finder.findRequiredViewAsType(source, R.id.img_writing_prompt, "field 'imgWritingPrompt'", ImageView.class);
    target.textWriting = finder.findRequiredViewAsType(source, R.id.text_writing, "field 'textWriting'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and a second call is refused rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topTitleTextview = null;
    target.timeCountdown = null;
    target.tvMockwComplete = null;
    target.textWritingContent = null;
    target.imgWritingPrompt = null;
    target.textWriting = null;

    // Clearing target last is what makes the check above fire on any later call.
    this.target = null;
  }
}
