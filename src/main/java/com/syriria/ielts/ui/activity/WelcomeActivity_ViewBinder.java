/*
 * Gives ButterKnife a WelcomeActivity_ViewBinding for a WelcomeActivity target, passing the finder
 * and the source through unchanged.
 */
package com.syriria.ielts.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WelcomeActivity_ViewBinder implements ViewBinder<WelcomeActivity> {
  @Override public Unbinder bind(Finder finder, WelcomeActivity target, Object source) {
    return new WelcomeActivity_ViewBinding<>(target, finder, source);
  }
}
