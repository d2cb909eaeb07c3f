/*
 * Fills the four @BindView fields of MockWAnswerReadAnalyseActivity in its constructor by looking
 * each id up in the source through the Finder, and nulls them again in unbind.
 */
package com.syriria.ielts.ui.activity.mockw;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class MockWAnswerReadAnalyseActivity_ViewBinding<T extends MockWAnswerReadAnalyseActivity> implements Unbinder {
  protected T target;

  public MockWAnswerReadAnalyseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed; the quoted field text is passed so that a missing id or a
    // view of another type can be reported by field name.
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.textAnswerReadingAnalyse = finder.findRequiredViewAsType(source, R.id.text_answer_reading_analyse, "field 'textAnswerReadingAnalyse'", TextView.class);
    target.llLoading = finder.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind works only once: it clears target, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topTitleTextview = null;
    target.textAnswerReadingAnalyse = null;
    target.llLoading = null;

    this.target = null;
  }
}
