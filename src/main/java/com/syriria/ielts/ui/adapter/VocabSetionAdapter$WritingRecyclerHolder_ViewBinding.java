/*
 * Fills and clears the three view fields of a course-section row holder. The constructor finds the
 * cover image, the title text and a SuperTextView badge by id. unbind nulls them and the target.
 */
package com.syriria.ielts.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.coorchice.library.SuperTextView;
import com.syriria.ielts.R;

public class VocabSetionAdapter$WritingRecyclerHolder_ViewBinding<T extends VocabSetionAdapter.WritingRecyclerHolder> implements Unbinder {
  protected T target;

  public VocabSetionAdapter$WritingRecyclerHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    target.ivDramaSectionUrl = finder.findRequiredViewAsType(source, R.id.iv_drama_section_url, "field 'ivDramaSectionUrl'", ImageView.class);
    target.tvDramaSectionTitle = finder.findRequiredViewAsType(source, R.id.tv_drama_section_title, "field 'tvDramaSectionTitle'", TextView.class);
    // The badge is looked up as a SuperTextView, so the view with this id in the layout must be of
    // that class.
    target.stvSectionNotBuy = finder.findRequiredViewAsType(source, R.id.stv_drama_section_not_buy, "field 'stvSectionNotBuy'", SuperTextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is nulled at the end, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivDramaSectionUrl = null;
    target.tvDramaSectionTitle = null;
    target.stvSectionNotBuy = null;

    this.target = null;
  }
}
