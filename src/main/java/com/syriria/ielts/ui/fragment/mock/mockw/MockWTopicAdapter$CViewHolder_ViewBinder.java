/*
 * Butter Knife view binder for the adapter's row holder: its bind call only builds the matching
 * binding object, which fills the holder's view fields and serves as the unbinder.
 */
package com.syriria.ielts.ui.fragment.mock.mockw;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockWTopicAdapter$CViewHolder_ViewBinder implements ViewBinder<MockWTopicAdapter.CViewHolder> {
  @Override public Unbinder bind(Finder finder, MockWTopicAdapter.CViewHolder target, Object source) {
    return new MockWTopicAdapter$CViewHolder_ViewBinding<>(target, finder, source);
  }
}
