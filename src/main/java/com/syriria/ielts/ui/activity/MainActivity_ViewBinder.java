/*
 * Hands ButterKnife a MainActivity_ViewBinding that fills the activity's bound view fields from
 * the given source.
 */
package com.syriria.ielts.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  @Override public Unbinder bind(Finder finder, MainActivity target, Object source) {
    // Binding happens in the constructor, so the returned Unbinder already has the fields set.
    return new MainActivity_ViewBinding<>(target, finder, source);
  }
}
