/*
 * Binds and later releases the five views of the modify-info screen. The constructor looks up each
 * view by id in the source and writes it straight into the activity's package-visible fields.
 * unbind nulls those fields and drops the target, so the activity no longer refers to the views.
 */
package com.syriria.ielts.ui.activity.user.modifyuserinfo;

import android.support.design.widget.TextInputEditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class ModifyUserInfoActivity_ViewBinding<T extends ModifyUserInfoActivity> implements Unbinder {
  protected T target;

  public ModifyUserInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and type-checked, and the quoted text names the field in the
    // exception ButterKnife raises when the id is missing or the view has another type.
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.rightTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_right_textview, "field 'rightTitleTextview'", TextView.class);
    target.editTextModityContent = finder.findRequiredViewAsType(source, R.id.tiet_modify_content, "field 'editTextModityContent'", TextInputEditText.class);
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topTitleTextview = null;
    target.rightTitleTextview = null;
    target.editTextModityContent = null;
    target.layoutView = null;

    this.target = null;
  }
}
