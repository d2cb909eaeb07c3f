/*
 * ButterKnife entry point that binds a DownloadingActivity by creating its
 * DownloadingActivity_ViewBinding, which is also the returned Unbinder.
 */
package com.syriria.ielts.ui.fragment.mock.mockw;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DownloadingActivity_ViewBinder implements ViewBinder<DownloadingActivity> {
  @Override
  public Unbinder bind(Finder finder, DownloadingActivity target, Object source) {
    return new DownloadingActivity_ViewBinding<>(target, finder, source);
  }
}
