/*
 * Fills four view fields of the writing details activity in the constructor by looking each id up
 * in the source, and unbind sets them back to null so the activity no longer holds those views.
 */
package com.syriria.ielts.ui.activity.writing;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.droidlover.xrichtext.XRichText;

import com.syriria.ielts.R;

public class WritingDetailsActivity_ViewBinding<T extends WritingDetailsActivity> implements Unbinder {
  protected T target;

  public WritingDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another class; the
    // quoted text names the field in that message.
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.topTitleRightTextview = finder.findRequiredViewAsType(source, R.id.top_title_right_textview, "field 'topTitleRightTextview'", TextView.class);
    target.richText = finder.findRequiredViewAsType(source, R.id.richText, "field 'richText'", XRichText.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: after one unbind it is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topTitleTextview = null;
    target.topTitleRightTextview = null;
    target.richText = null;

    this.target = null;
  }
}
