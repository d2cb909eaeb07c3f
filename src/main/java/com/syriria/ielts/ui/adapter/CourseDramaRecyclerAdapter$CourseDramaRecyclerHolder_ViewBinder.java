/*
 * Hands ButterKnife a binding for the drama list row holder; bind builds the matching ViewBinding,
 * which sets the cover image and three text views on the holder.
 */
package com.syriria.ielts.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseDramaRecyclerAdapter$CourseDramaRecyclerHolder_ViewBinder implements ViewBinder<CourseDramaRecyclerAdapter.CourseDramaRecyclerHolder> {
  @Override public Unbinder bind(Finder finder, CourseDramaRecyclerAdapter.CourseDramaRecyclerHolder target, Object source) {
    return new CourseDramaRecyclerAdapter$CourseDramaRecyclerHolder_ViewBinding<>(target, finder, source);
  }
}
