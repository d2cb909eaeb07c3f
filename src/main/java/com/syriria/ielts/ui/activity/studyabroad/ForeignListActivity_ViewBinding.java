/*
 * Assigns ForeignListActivity's five view fields by id from the given source and clears them again
 * on unbind. The fields are package-private, so this class in the same package can write them
 * directly.
 */
package com.syriria.ielts.ui.activity.studyabroad;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class ForeignListActivity_ViewBinding<T extends ForeignListActivity> implements Unbinder {
  protected T target;

  public ForeignListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent from the layout
    // or the view has another type.
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", LinearLayout.class);
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ircCollege = finder.findRequiredViewAsType(source, R.id.irc_area_or_college, "field 'ircCollege'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutView = null;
    target.leftButton = null;
    target.topTitleTextview = null;
    target.mSwipeRefreshLayout = null;
    target.ircCollege = null;

    this.target = null;
  }
}
