/*
 * Fills the seven view fields of a MockOTopicListActivity from a source view tree and clears them
 * again on unbind. Each field is found by its resource id and cast to its declared type. unbind
 * nulls every field set in the constructor and then drops the target, so a second unbind throws.
 */
package com.syriria.ielts.ui.activity.mocko;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class MockOTopicListActivity_ViewBinding<T extends MockOTopicListActivity> implements Unbinder {
  protected T target;

  /**
   * A missing id, or a view of the wrong type, makes the lookup fail with a message naming the
   * field. The layout must therefore contain all seven ids, including the radio group and the
   * right title text.
   */
  public MockOTopicListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.rightTextView = finder.findRequiredViewAsType(source, R.id.top_title_right_textview, "field 'rightTextView'", TextView.class);
    target.mRadioGroup = finder.findRequiredViewAsType(source, R.id.sort_oral_group, "field 'mRadioGroup'", RadioGroup.class);
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", LinearLayout.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ircMockORecord = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'ircMockORecord'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topTitleTextview = null;
    target.rightTextView = null;
    target.mRadioGroup = null;
    target.layoutView = null;
    target.mSwipeRefreshLayout = null;
    target.ircMockORecord = null;

    // Clearing target is what makes a later unbind call fail at the null check above, rather than
    // nulling the fields twice.
    this.target = null;
  }
}
