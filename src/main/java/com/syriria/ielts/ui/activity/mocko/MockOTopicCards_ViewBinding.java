/*
 * Attaches the views of a MockOTopicCards instance to its fields, and later detaches them. The
 * constructor looks up each view by resource id in the given source and casts it to the field's
 * type. unbind sets those same seven fields back to null and forgets the target, so each binding
 * can be cleared only once.
 */
package com.syriria.ielts.ui.activity.mocko;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;
import com.syriria.ielts.widgets.button.floatingbutton.FloatingActionBtn;

public class MockOTopicCards_ViewBinding<T extends MockOTopicCards> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: a missing id, or a view of another type, makes the finder fail with
   * the quoted string naming the field. The layout therefore has to contain all seven ids.
   */
  public MockOTopicCards_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", LinearLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.fabStartRecording = finder.findRequiredViewAsType(source, R.id.fab_start_recording, "field 'fabStartRecording'", FloatingActionBtn.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ircMockORecord = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'ircMockORecord'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topTitleTextview = null;
    target.layoutView = null;
    target.mViewPager = null;
    target.fabStartRecording = null;
    target.mSwipeRefreshLayout = null;
    target.ircMockORecord = null;

    // Clearing the stored reference is what makes a later unbind call fail at the check above.
    this.target = null;
  }
}
