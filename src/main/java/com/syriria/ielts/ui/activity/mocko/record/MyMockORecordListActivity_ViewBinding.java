/*
 * Assigns each @BindView field of the activity from the given source in its constructor and sets
 * those fields back to null in unbind. It holds the activity as target until unbind, so unbinding
 * a second time throws.
 */
package com.syriria.ielts.ui.activity.mocko.record;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class MyMockORecordListActivity_ViewBinding<T extends MyMockORecordListActivity> implements Unbinder {
  protected T target;

  public MyMockORecordListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is not found or the view is of another type; the
    // quoted field name goes into that error message.
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.sortMockoGroup = finder.findRequiredViewAsType(source, R.id.sort_mocko_group, "field 'sortMockoGroup'", RadioGroup.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ircMockORecord = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'ircMockORecord'", RecyclerView.class);
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topTitleTextview = null;
    target.sortMockoGroup = null;
    target.mSwipeRefreshLayout = null;
    target.ircMockORecord = null;
    target.layoutView = null;

    // Clearing target lets go of the activity and marks this binding as already unbound.
    this.target = null;
  }
}
