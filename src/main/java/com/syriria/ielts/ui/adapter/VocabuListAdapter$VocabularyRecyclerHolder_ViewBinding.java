/*
 * Fills and clears the two text fields of a vocabulary row holder. The constructor looks up the
 * English and Chinese word views by id, and unbind nulls them.
 */
package com.syriria.ielts.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class VocabuListAdapter$VocabularyRecyclerHolder_ViewBinding<T extends VocabuListAdapter.VocabularyRecyclerHolder> implements Unbinder {
  protected T target;

  public VocabuListAdapter$VocabularyRecyclerHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    target.tvVocabEn = finder.findRequiredViewAsType(source, R.id.tv_vocab_en, "field 'tvVocabEn'", TextView.class);
    target.tvVocabCn = finder.findRequiredViewAsType(source, R.id.tv_vocab_cn, "field 'tvVocabCn'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is nulled after clearing, so a repeated unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVocabEn = null;
    target.tvVocabCn = null;

    this.target = null;
  }
}
