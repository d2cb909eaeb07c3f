/*
 * Lets ButterKnife bind a SquareDetailsActivity: bind returns a SquareDetailsActivity_ViewBinding,
 * which performs the view lookups and whose unbind releases them.
 */
package com.syriria.ielts.ui.activity.mocko;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SquareDetailsActivity_ViewBinder implements ViewBinder<SquareDetailsActivity> {
  @Override public Unbinder bind(Finder finder, SquareDetailsActivity target, Object source) {
    return new SquareDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
