/*
 * Fills the five view fields of a topic row holder from the row's view tree, and clears them again
 * on unbind. The constructor looks up each view by its id through the finder, which fails when a
 * view is missing or has the wrong type. Unbind nulls every field and then drops the stored
 * target.
 */
package com.syriria.ielts.ui.fragment.mock.mockw;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;
import com.syriria.ielts.widgets.ButtonProgressBar;
import com.syriria.ielts.widgets.relativelayout.OvalProgressRelativeLayout;

public class MockWTopicAdapter$CViewHolder_ViewBinding<T extends MockWTopicAdapter.CViewHolder> implements Unbinder {
  protected T target;

  public MockWTopicAdapter$CViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.alpha = finder.findRequiredViewAsType(source, R.id.alpha, "field 'alpha'", TextView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.opreLative = finder.findRequiredViewAsType(source, R.id.opr_down_progress, "field 'opreLative'", OvalProgressRelativeLayout.class);
    target.downloadButton = finder.findRequiredViewAsType(source, R.id.list_item_state_button, "field 'downloadButton'", TextView.class);
    target.bpbDownProgress = finder.findRequiredViewAsType(source, R.id.bpb_down_progress, "field 'bpbDownProgress'", ButtonProgressBar.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call finds the target already null and throws, so each binding can be
    // unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.alpha = null;
    target.name = null;
    target.opreLative = null;
    target.downloadButton = null;
    target.bpbDownProgress = null;

    this.target = null;
  }
}
