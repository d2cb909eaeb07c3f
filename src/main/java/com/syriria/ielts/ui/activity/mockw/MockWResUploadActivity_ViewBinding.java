/*
 * Looks up the six views of a MockWResUploadActivity by id within source, including the MyGridView
 * and the RelativeLayout, and assigns them to the activity's fields. The binding keeps the
 * activity in target until unbind, which nulls each field it filled and then target itself.
 */
package com.syriria.ielts.ui.activity.mockw;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;
import com.syriria.ielts.widgets.gridview.MyGridView;

public class MockWResUploadActivity_ViewBinding<T extends MockWResUploadActivity> implements Unbinder {
  protected T target;

  public MockWResUploadActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing from source or the
    // view's class does not match.
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.tvStartUpload = finder.findRequiredViewAsType(source, R.id.tv_start_upload, "field 'tvStartUpload'", TextView.class);
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.gdMockwPic = finder.findRequiredViewAsType(source, R.id.gd_mockw_pic, "field 'gdMockwPic'", MyGridView.class);
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Only one unbind is allowed; after it target is null and this check throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topTitleTextview = null;
    target.tvStartUpload = null;
    target.tvCancel = null;
    target.gdMockwPic = null;
    target.layoutView = null;

    this.target = null;
  }
}
