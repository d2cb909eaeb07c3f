/*
 * Looks up the five views that StudyAbroadListActivity's @BindView fields need and assigns them in
 * the constructor, then sets them back to null in unbind.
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

public class StudyAbroadListActivity_ViewBinding<T extends StudyAbroadListActivity> implements Unbinder {
  /**
   * Held until unbind; it is null afterwards, which marks the bindings as cleared.
   */
  protected T target;

  public StudyAbroadListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup requires a view with that id and type; the quoted field name is used in the
    // message when the lookup fails.
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", LinearLayout.class);
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ircStudyTogether = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'ircStudyTogether'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null drops the activity's references to its views.
    target.layoutView = null;
    target.leftButton = null;
    target.topTitleTextview = null;
    target.mSwipeRefreshLayout = null;
    target.ircStudyTogether = null;

    this.target = null;
  }
}
