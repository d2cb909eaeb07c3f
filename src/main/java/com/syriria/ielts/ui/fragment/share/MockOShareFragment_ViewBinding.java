/*
 * Butter Knife binding that fills the fragment's seven view fields from a source and clears them
 * again on unbind. The constructor does every lookup and fails if a required view is missing or
 * has the wrong type. unbind nulls each field and then the stored target, so a second unbind
 * throws.
 */
package com.syriria.ielts.ui.fragment.share;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;
import com.syriria.ielts.widgets.button.floatingbutton.FloatingActionBtn;

public class MockOShareFragment_ViewBinding<T extends MockOShareFragment> implements Unbinder {
  protected T target;

  public MockOShareFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType puts the quoted field name in its error when the id is absent or the
    // view has another type.
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.topTitleRightTextview = finder.findRequiredViewAsType(source, R.id.top_title_right_textview, "field 'topTitleRightTextview'", TextView.class);
    target.floatButton = finder.findRequiredViewAsType(source, R.id.fabbutton_share_add, "field 'floatButton'", FloatingActionBtn.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ircMockoShare = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'ircMockoShare'", RecyclerView.class);
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topTitleTextview = null;
    target.topTitleRightTextview = null;
    target.floatButton = null;
    target.mSwipeRefreshLayout = null;
    target.ircMockoShare = null;
    target.layoutView = null;

    this.target = null;
  }
}
