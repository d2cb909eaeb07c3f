/*
 * Looks up the two word TextViews in the source by id and stores them on the holder, keeping the
 * holder so unbind can null both fields and drop it.
 */
package com.syriria.ielts.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class VocabuNewAdapter$VocabularyRecyclerHolder_ViewBinding<T extends VocabuNewAdapter.VocabularyRecyclerHolder> implements Unbinder {
  protected T target;

  public VocabuNewAdapter$VocabularyRecyclerHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    // findRequiredViewAsType rejects a missing or wrongly typed view, and the quoted field name
    // labels that error.
    target.tvVocabEn = finder.findRequiredViewAsType(source, R.id.tv_vocab_en, "field 'tvVocabEn'", TextView.class);
    target.tvVocabCn = finder.findRequiredViewAsType(source, R.id.tv_vocab_cn, "field 'tvVocabCn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVocabEn = null;
    target.tvVocabCn = null;

    this.target = null;
  }
}
