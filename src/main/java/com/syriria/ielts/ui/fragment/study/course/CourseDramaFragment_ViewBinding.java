/*
 * Finds three required views by id, casts them to their widget types and stores them in the target
 * fragment's fields. unbind sets them to null and drops the target, so a binding clears only once.
 */
package com.syriria.ielts.ui.fragment.study.course;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class CourseDramaFragment_ViewBinding<T extends CourseDramaFragment> implements Unbinder {
  protected T target;

  public CourseDramaFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ircCourseDrama = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'ircCourseDrama'", RecyclerView.class);
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.ircCourseDrama = null;
    target.layoutView = null;

    this.target = null;
  }
}
