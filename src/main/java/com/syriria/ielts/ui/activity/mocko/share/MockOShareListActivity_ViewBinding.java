/*
 * Fills the activity's six bound view fields with views looked up by id and cast to each field's
 * type, and clears them on unbind. The binding keeps its target so that unbind knows which
 * activity to clear. Because unbind sets the target to null, a second unbind fails.
 */
package com.syriria.ielts.ui.activity.mocko.share;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;
import com.syriria.ielts.widgets.button.floatingbutton.FloatingActionBtn;

public class MockOShareListActivity_ViewBinding<T extends MockOShareListActivity> implements Unbinder {
  protected T target;

  public MockOShareListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name appears in the error raised when a required view is not found in the
    // source.
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.floatButton = finder.findRequiredViewAsType(source, R.id.fabbutton_share_add, "field 'floatButton'", FloatingActionBtn.class);
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", LinearLayout.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ircMockoShare = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'ircMockoShare'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topTitleTextview = null;
    target.floatButton = null;
    target.layoutView = null;
    target.mSwipeRefreshLayout = null;
    target.ircMockoShare = null;

    this.target = null;
  }
}
