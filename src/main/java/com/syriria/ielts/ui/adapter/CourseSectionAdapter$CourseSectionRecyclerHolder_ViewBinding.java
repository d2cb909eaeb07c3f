/*
 * Sets the cover image, bought-state image, title and price views of a course section row on the
 * holder as the constructor runs, and unbind returns all four fields and target to null.
 */
package com.syriria.ielts.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class CourseSectionAdapter$CourseSectionRecyclerHolder_ViewBinding<T extends CourseSectionAdapter.CourseSectionRecyclerHolder> implements Unbinder {
  protected T target;

  public CourseSectionAdapter$CourseSectionRecyclerHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is of another class; the quoted string
    // names the field.
    target.ivSectionCover = finder.findRequiredViewAsType(source, R.id.iv_section_cover, "field 'ivSectionCover'", ImageView.class);
    target.ivSectionHasBuy = finder.findRequiredViewAsType(source, R.id.iv_section_has_buy, "field 'ivSectionHasBuy'", ImageView.class);
    target.tvSectionTitle = finder.findRequiredViewAsType(source, R.id.tv_section_title, "field 'tvSectionTitle'", TextView.class);
    target.tvSectionPrice = finder.findRequiredViewAsType(source, R.id.tv_section_price, "field 'tvSectionPrice'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSectionCover = null;
    target.ivSectionHasBuy = null;
    target.tvSectionTitle = null;
    target.tvSectionPrice = null;

    this.target = null;
  }
}
