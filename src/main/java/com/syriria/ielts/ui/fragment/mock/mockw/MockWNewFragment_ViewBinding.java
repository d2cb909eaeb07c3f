/*
 * Connects MockWNewFragment's ircMockWTopic field to the required RecyclerView rv_list in the
 * given source, and clears it again in unbind.
 */
package com.syriria.ielts.ui.fragment.mock.mockw;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class MockWNewFragment_ViewBinding<T extends MockWNewFragment> implements Unbinder {
  protected T target;

  public MockWNewFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ircMockWTopic = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'ircMockWTopic'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ircMockWTopic = null;

    this.target = null;
  }
}
