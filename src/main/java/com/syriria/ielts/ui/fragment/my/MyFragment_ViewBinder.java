/*
 * Builds a MyFragment_ViewBinding for a target fragment and view source, returning it as the
 * Unbinder that later clears the bound fields.
 */
package com.syriria.ielts.ui.fragment.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFragment_ViewBinder implements ViewBinder<MyFragment> {
  @Override public Unbinder bind(Finder finder, MyFragment target, Object source) {
    return new MyFragment_ViewBinding<>(target, finder, source);
  }
}
