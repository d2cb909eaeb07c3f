/*
 * Fills the six view fields of a MockOActivity, including its two SelectableRoundedImageView
 * banners, by required lookups of their ids in source through the Finder. A missing id or a view
 * of another class makes findRequiredViewAsType fail, with the quoted field name in its message.
 * unbind sets every one of these fields back to null.
 */
package com.syriria.ielts.ui.activity.mocko;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;
import com.syriria.ielts.widgets.imageview.SelectableRoundedImageView;

public class MockOActivity_ViewBinding<T extends MockOActivity> implements Unbinder {
  protected T target;

  public MockOActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.linearMuksQuick = finder.findRequiredViewAsType(source, R.id.linear_muks_quick, "field 'linearMuksQuick'", LinearLayout.class);
    target.linearMuksKs = finder.findRequiredViewAsType(source, R.id.linear_muks_ks, "field 'linearMuksKs'", LinearLayout.class);
    target.imgMuksQuick = finder.findRequiredViewAsType(source, R.id.img_muks_quick, "field 'imgMuksQuick'", SelectableRoundedImageView.class);
    target.imgMuksKs = finder.findRequiredViewAsType(source, R.id.img_muks_ks, "field 'imgMuksKs'", SelectableRoundedImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topTitleTextview = null;
    target.linearMuksQuick = null;
    target.linearMuksKs = null;
    target.imgMuksQuick = null;
    target.imgMuksKs = null;

    // Dropping the reference marks this binding as released and lets the activity be collected.
    this.target = null;
  }
}
