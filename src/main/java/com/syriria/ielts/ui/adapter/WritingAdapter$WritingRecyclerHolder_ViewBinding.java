/*
 * Looks up the row's ImageView and title TextView in the source by id and stores them on the
 * holder. It keeps the holder so unbind can null both fields and release it.
 */
package com.syriria.ielts.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class WritingAdapter$WritingRecyclerHolder_ViewBinding<T extends WritingAdapter.WritingRecyclerHolder> implements Unbinder {
  protected T target;

  public WritingAdapter$WritingRecyclerHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here, with the quoted field name in the
    // error.
    target.ivDramaSectionUrl = finder.findRequiredViewAsType(source, R.id.iv_drama_section_url, "field 'ivDramaSectionUrl'", ImageView.class);
    target.tvDramaSectionTitle = finder.findRequiredViewAsType(source, R.id.tv_drama_section_title, "field 'tvDramaSectionTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivDramaSectionUrl = null;
    target.tvDramaSectionTitle = null;

    this.target = null;
  }
}
