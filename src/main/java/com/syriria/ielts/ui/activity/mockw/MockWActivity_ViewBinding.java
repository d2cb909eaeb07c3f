/*
 * Binds MockWActivity's title bar views, answer list, buy button and root layout from source by id
 * through ButterKnife's Finder, and writes each into the matching activity field. Every lookup is
 * required and typed, so a missing id or a view of another class fails while binding rather than
 * later. unbind nulls the same fields so the activity holds no view references afterwards.
 */
package com.syriria.ielts.ui.activity.mockw;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class MockWActivity_ViewBinding<T extends MockWActivity> implements Unbinder {
  protected T target;

  public MockWActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.rightTextview = finder.findRequiredViewAsType(source, R.id.top_title_right_textview, "field 'rightTextview'", TextView.class);
    target.listViewMockw = finder.findRequiredViewAsType(source, R.id.listview_mockw, "field 'listViewMockw'", ListView.class);
    target.btnGoBuy = finder.findRequiredViewAsType(source, R.id.btn_go_buy, "field 'btnGoBuy'", TextView.class);
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topTitleTextview = null;
    target.rightTextview = null;
    target.listViewMockw = null;
    target.btnGoBuy = null;
    target.layoutView = null;

    this.target = null;
  }
}
