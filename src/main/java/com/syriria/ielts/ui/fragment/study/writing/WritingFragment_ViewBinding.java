/*
 * Fills WritingFragment's swipe layout and list fields by id when constructed and nulls them on
 * unbind; findRequiredViewAsType fails when an id is missing or the view has another type.
 */
package com.syriria.ielts.ui.fragment.study.writing;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class WritingFragment_ViewBinding<T extends WritingFragment> implements Unbinder {
  protected T target;

  public WritingFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ircCourseDrama = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'ircCourseDrama'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.ircCourseDrama = null;

    this.target = null;
  }
}
