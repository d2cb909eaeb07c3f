/*
 * Binds the coordinator layout, toolbar, collapsing toolbar, preview image, app bar and recycler
 * view of the writing section screen into fields of the target activity, and unbind sets each of
 * them, and its own target reference, to null.
 */
package com.syriria.ielts.ui.activity.writing.section;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class WritingSectionActivity_ViewBinding<T extends WritingSectionActivity> implements Unbinder {
  protected T target;

  public WritingSectionActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if its id is absent from the source or holds a view of another
    // class, so the constructor either assigns all six fields or stops at the first failing one,
    // leaving earlier fields assigned.
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", CoordinatorLayout.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCollapsingToolbarLayout = finder.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mVideoPreview = finder.findRequiredViewAsType(source, R.id.video_preview, "field 'mVideoPreview'", ImageView.class);
    target.mAppBarLayout = finder.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutView = null;
    target.mToolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mVideoPreview = null;
    target.mAppBarLayout = null;
    target.mRecyclerView = null;

    // Clearing target last makes any later unbind call hit the null check and throw.
    this.target = null;
  }
}
