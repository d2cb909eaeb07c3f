/*
 * Assigns the cover image and the three title and count text views of a drama row to the holder in
 * the constructor, and unbind nulls those fields and the stored target.
 */
package com.syriria.ielts.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class CourseDramaRecyclerAdapter$CourseDramaRecyclerHolder_ViewBinding<T extends CourseDramaRecyclerAdapter.CourseDramaRecyclerHolder> implements Unbinder {
  protected T target;

  public CourseDramaRecyclerAdapter$CourseDramaRecyclerHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, naming the field in the
    // message.
    target.ivDramaCoverUrl = finder.findRequiredViewAsType(source, R.id.iv_drama_cover_url, "field 'ivDramaCoverUrl'", ImageView.class);
    target.tvDramaCnTitle = finder.findRequiredViewAsType(source, R.id.tv_drama_cn_title, "field 'tvDramaCnTitle'", TextView.class);
    target.tvDramaEnTitle = finder.findRequiredViewAsType(source, R.id.tv_drama_en_title, "field 'tvDramaEnTitle'", TextView.class);
    target.tvDramaConut = finder.findRequiredViewAsType(source, R.id.tv_drama_conut, "field 'tvDramaConut'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Once cleared, target is null, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivDramaCoverUrl = null;
    target.tvDramaCnTitle = null;
    target.tvDramaEnTitle = null;
    target.tvDramaConut = null;

    this.target = null;
  }
}
