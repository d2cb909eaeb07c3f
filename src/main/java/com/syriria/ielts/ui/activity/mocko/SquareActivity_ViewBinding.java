/*
 * Fills the five view fields of a SquareActivity from a view source and clears them again. The
 * constructor looks up each id through the Finder and casts the view to the field's type. unbind
 * sets those fields and its own target to null.
 */
package com.syriria.ielts.ui.activity.mocko;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class SquareActivity_ViewBinding<T extends SquareActivity> implements Unbinder {
  protected T target;

  public SquareActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or the view has another type; the quoted field
    // name then appears in the error message.
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ircMockORecord = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'ircMockORecord'", RecyclerView.class);
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topTitleTextview = null;
    target.mSwipeRefreshLayout = null;
    target.ircMockORecord = null;
    target.layoutView = null;

    this.target = null;
  }
}
