/*
 * Creates a CardActivity_ViewBinding for the target, whose constructor performs every view lookup;
 * the returned Unbinder clears them later.
 */
package com.syriria.ielts.ui.activity.mocko;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CardActivity_ViewBinder implements ViewBinder<CardActivity> {
  @Override public Unbinder bind(Finder finder, CardActivity target, Object source) {
    return new CardActivity_ViewBinding<>(target, finder, source);
  }
}
