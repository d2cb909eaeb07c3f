/*
 * Binding entry point for LockFragment: it returns a LockFragment_ViewBinding that looks up the
 * views and can later clear them.
 */
package com.syriria.ielts.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LockFragment_ViewBinder implements ViewBinder<LockFragment> {
  @Override public Unbinder bind(Finder finder, LockFragment target, Object source) {
    return new LockFragment_ViewBinding<>(target, finder, source);
  }
}
