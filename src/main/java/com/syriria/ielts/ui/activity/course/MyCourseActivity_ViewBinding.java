/*
 * Assigns MyCourseActivity's title image, title text, grid and scroll view from a source by
 * resource id, and unbind sets each field back to null. The fields are package-visible, which lets
 * this class assign them directly.
 */
package com.syriria.ielts.ui.activity.course;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;
import com.syriria.ielts.widgets.gridview.MyGridView;

public class MyCourseActivity_ViewBinding<T extends MyCourseActivity> implements Unbinder {
  protected T target;

  public MyCourseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each view is required and type-checked, so a layout without one of these ids, or with the
    // wrong view type, fails at bind time and not later in onResume or setListeners.
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.mGridView = finder.findRequiredViewAsType(source, R.id.gd_my_course, "field 'mGridView'", MyGridView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topTitleTextview = null;
    target.mGridView = null;
    target.scrollView = null;

    this.target = null;
  }
}
