/*
 * Lets ButterKnife bind a SquareActivity: bind returns a SquareActivity_ViewBinding, which does
 * the view lookups and whose unbind clears them.
 */
package com.syriria.ielts.ui.activity.mocko;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SquareActivity_ViewBinder implements ViewBinder<SquareActivity> {
  @Override public Unbinder bind(Finder finder, SquareActivity target, Object source) {
    return new SquareActivity_ViewBinding<>(target, finder, source);
  }
}
