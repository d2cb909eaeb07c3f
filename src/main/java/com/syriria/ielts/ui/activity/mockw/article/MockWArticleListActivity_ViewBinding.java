/*
 * Fills the five view fields of MockWArticleListActivity from ids in the source: the back image,
 * the title, the layout used as snackbar anchor, the refresh layout and the list. unbind clears
 * them again and may run only once per binding.
 */
package com.syriria.ielts.ui.activity.mockw.article;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class MockWArticleListActivity_ViewBinding<T extends MockWArticleListActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required, so a missing id or a wrong view type fails at construction, with the
   * quoted field name in the message.
   */
  public MockWArticleListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", RelativeLayout.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ircMockwArticle = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'ircMockwArticle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null, because the first call cleared it at its end, and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topTitleTextview = null;
    target.layoutView = null;
    target.mSwipeRefreshLayout = null;
    target.ircMockwArticle = null;

    this.target = null;
  }
}
