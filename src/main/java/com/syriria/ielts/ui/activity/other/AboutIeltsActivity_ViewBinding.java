/*
 * Looks up the four views that AboutIeltsActivity uses and assigns them to its package-visible
 * fields when it is constructed. unbind nulls those fields again and releases the target. It can
 * only be called once.
 */
package com.syriria.ielts.ui.activity.other;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class AboutIeltsActivity_ViewBinding<T extends AboutIeltsActivity> implements Unbinder {
  protected T target;

  public AboutIeltsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails, with the quoted field name in its message, if the view is missing or is
    // not of the given type.
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.textVersionNum = finder.findRequiredViewAsType(source, R.id.text_version_num, "field 'textVersionNum'", TextView.class);
    target.tvAppChannel = finder.findRequiredViewAsType(source, R.id.tv_app_channel, "field 'tvAppChannel'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topTitleTextview = null;
    target.textVersionNum = null;
    target.tvAppChannel = null;

    this.target = null;
  }
}
