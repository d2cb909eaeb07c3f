/*
 * Fills VocabFragment's bound view fields from a source and clears them again. The constructor
 * looks up each of the five ids as a required view of the expected type, and the field text is
 * used in the error when one is missing. unbind sets every field to null and drops the target, so
 * a second unbind throws.
 */
package com.syriria.ielts.ui.fragment.study.vocab;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class VocabFragment_ViewBinding<T extends VocabFragment> implements Unbinder {
  /**
   * Null after unbind; this is what the second-call check tests.
   */
  protected T target;

  public VocabFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // All five fields are package-private in the fragment, so they can be assigned directly from
    // this package.
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ircCourseDrama = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'ircCourseDrama'", RecyclerView.class);
    target.rlMistakeVocab = finder.findRequiredViewAsType(source, R.id.rl_mistake_vocab, "field 'rlMistakeVocab'", RelativeLayout.class);
    target.rlCollectVocab = finder.findRequiredViewAsType(source, R.id.rl_collect_vocab, "field 'rlCollectVocab'", RelativeLayout.class);
    target.llVocab = finder.findRequiredViewAsType(source, R.id.ll_vocab, "field 'llVocab'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind from running on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.ircCourseDrama = null;
    target.rlMistakeVocab = null;
    target.rlCollectVocab = null;
    target.llVocab = null;

    this.target = null;
  }
}
