/*
 * Fulfils the ViewBinder contract for WritingRecyclerHolder by passing target, finder and source
 * to the matching ViewBinding constructor.
 */
package com.syriria.ielts.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WritingAdapter$WritingRecyclerHolder_ViewBinder implements ViewBinder<WritingAdapter.WritingRecyclerHolder> {
  @Override
  public Unbinder bind(Finder finder, WritingAdapter.WritingRecyclerHolder target, Object source) {
    return new WritingAdapter$WritingRecyclerHolder_ViewBinding<>(target, finder, source);
  }
}
