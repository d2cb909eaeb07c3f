/*
 * Fills and later clears the seven view fields of MockWInstructionsActivity that carry @BindView.
 * The constructor looks up each id in the source through the finder and assigns the view with the
 * declared type. unbind nulls the same fields and then drops the target.
 */
package com.syriria.ielts.ui.activity.mockw;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class MockWInstructionsActivity_ViewBinding<T extends MockWInstructionsActivity> implements Unbinder {
  protected T target;

  public MockWInstructionsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if its id is missing from the layout or the view isn't of the expected
    // class; the quoted field name identifies the field in the error.
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.topTitleRightTextview = finder.findRequiredViewAsType(source, R.id.top_title_right_textview, "field 'topTitleRightTextview'", TextView.class);
    target.textInstruct = finder.findRequiredViewAsType(source, R.id.text_instruct, "field 'textInstruct'", TextView.class);
    target.tvInstructNext = finder.findRequiredViewAsType(source, R.id.tv_instruct_next, "field 'tvInstructNext'", TextView.class);
    target.textCardTitle = finder.findRequiredViewAsType(source, R.id.text_card_title, "field 'textCardTitle'", TextView.class);
    target.imgPrompt = finder.findRequiredViewAsType(source, R.id.img_prompt, "field 'imgPrompt'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topTitleTextview = null;
    target.topTitleRightTextview = null;
    target.textInstruct = null;
    target.tvInstructNext = null;
    target.textCardTitle = null;
    target.imgPrompt = null;

    this.target = null;
  }
}
