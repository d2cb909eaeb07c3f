/*
 * Finds the four views of a course-section row through the Finder and stores them in the holder's
 * fields. On unbind it sets those fields back to null and drops its holder reference, so a binding
 * can be cleared only once.
 */
package com.syriria.ielts.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class CourseSectionRecyclerAdapter$CourseSectionRecyclerHolder_ViewBinding<T extends CourseSectionRecyclerAdapter.CourseSectionRecyclerHolder> implements Unbinder {
  protected T target;

  public CourseSectionRecyclerAdapter$CourseSectionRecyclerHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed: an absent id or a view of another class throws, and the
    // quoted text names the field in that error.
    target.ivSectionCover = finder.findRequiredViewAsType(source, R.id.iv_section_cover, "field 'ivSectionCover'", ImageView.class);
    target.ivSectionHasBuy = finder.findRequiredViewAsType(source, R.id.iv_section_has_buy, "field 'ivSectionHasBuy'", ImageView.class);
    target.tvSectionTitle = finder.findRequiredViewAsType(source, R.id.tv_section_title, "field 'tvSectionTitle'", TextView.class);
    target.tvSectionPrice = finder.findRequiredViewAsType(source, R.id.tv_section_price, "field 'tvSectionPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSectionCover = null;
    target.ivSectionHasBuy = null;
    target.tvSectionTitle = null;
    target.tvSectionPrice = null;

    this.target = null;
  }
}
