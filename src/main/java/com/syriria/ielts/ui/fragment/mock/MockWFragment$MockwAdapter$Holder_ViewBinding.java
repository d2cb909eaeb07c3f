/*
 * Fills the eight view fields of a MockwAdapter.Holder from a row layout and clears them again.
 * The constructor looks up each id through the Finder, which fails with the given field
 * description if a view is missing or has the wrong type. unbind sets every field to null and then
 * drops its own target, so it can run only once per binding.
 */
package com.syriria.ielts.ui.fragment.mock;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;
import com.syriria.ielts.widgets.relativelayout.OvalProgressRelativeLayout;

public class MockWFragment$MockwAdapter$Holder_ViewBinding<T extends MockWFragment.MockwAdapter.Holder> implements Unbinder {
  protected T target;

  public MockWFragment$MockwAdapter$Holder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.alpha = finder.findRequiredViewAsType(source, R.id.alpha, "field 'alpha'", TextView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.offer = finder.findRequiredViewAsType(source, R.id.offer, "field 'offer'", TextView.class);
    target.btnDownload = finder.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownload'", Button.class);
    target.opreLative = finder.findRequiredViewAsType(source, R.id.opr_down_progress, "field 'opreLative'", OvalProgressRelativeLayout.class);
    target.btnOpen = finder.findRequiredViewAsType(source, R.id.btn_open, "field 'btnOpen'", Button.class);
    target.btnPause = finder.findRequiredViewAsType(source, R.id.btn_pause, "field 'btnPause'", Button.class);
    target.btnContinue = finder.findRequiredViewAsType(source, R.id.btn_continue, "field 'btnContinue'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, because the first call cleared it at
    // its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.alpha = null;
    target.name = null;
    target.offer = null;
    target.btnDownload = null;
    target.opreLative = null;
    target.btnOpen = null;
    target.btnPause = null;
    target.btnContinue = null;

    this.target = null;
  }
}
