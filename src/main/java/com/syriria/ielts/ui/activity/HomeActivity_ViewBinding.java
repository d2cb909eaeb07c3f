/*
 * Assigns HomeActivity's layoutView and mBottomBar from the source by id and fails at bind time if
 * either view is missing or of the wrong type. unbind nulls both fields and releases the activity.
 */
package com.syriria.ielts.ui.activity;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melvetix.widgets.iconicTabBar.IconicTabBar;
import com.syriria.ielts.R;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  public HomeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", RelativeLayout.class);
    target.mBottomBar = finder.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", IconicTabBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutView = null;
    target.mBottomBar = null;

    this.target = null;
  }
}
