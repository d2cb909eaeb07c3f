/*
 * Finds a record row's title, time and status views through the Finder and stores them in the
 * holder. unbind sets those fields back to null and drops the holder reference, so it works once.
 */
package com.syriria.ielts.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class MockWArticlRecyclerAdapter$MockWArticlRecyclerHolder_ViewBinding<T extends MockWArticlRecyclerAdapter.MockWArticlRecyclerHolder> implements Unbinder {
  protected T target;

  public MockWArticlRecyclerAdapter$MockWArticlRecyclerHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed: an absent id or a view of another class throws, and the
    // quoted field name appears in that error.
    target.textArticleTitle = finder.findRequiredViewAsType(source, R.id.text_article_title, "field 'textArticleTitle'", TextView.class);
    target.textArticleTime = finder.findRequiredViewAsType(source, R.id.text_article_time, "field 'textArticleTime'", TextView.class);
    target.imgStatu = finder.findRequiredViewAsType(source, R.id.img_statu, "field 'imgStatu'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textArticleTitle = null;
    target.textArticleTime = null;
    target.imgStatu = null;

    this.target = null;
  }
}
