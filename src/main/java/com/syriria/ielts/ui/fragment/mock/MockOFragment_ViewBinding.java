/*
 * Fills the four view fields of a MockOFragment from the source view and clears them again on
 * unbind.
 */
package com.syriria.ielts.ui.fragment.mock;

import android.support.v7.widget.CardView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class MockOFragment_ViewBinding<T extends MockOFragment> implements Unbinder {
  /**
   * Held until unbind, which sets it to null so the binding can be cleared only once.
   */
  protected T target;

  public MockOFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view has the wrong type.
    target.ivMuksQuick = finder.findRequiredViewAsType(source, R.id.iv_mocko_quick, "field 'ivMuksQuick'", ImageView.class);
    target.ivMuksKs = finder.findRequiredViewAsType(source, R.id.iv_mocko_all, "field 'ivMuksKs'", ImageView.class);
    target.cvMockoQuick = finder.findRequiredViewAsType(source, R.id.cv_mocko_quick, "field 'cvMockoQuick'", CardView.class);
    target.cvMockokS = finder.findRequiredViewAsType(source, R.id.cv_mocko_ks, "field 'cvMockokS'", CardView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMuksQuick = null;
    target.ivMuksKs = null;
    target.cvMockoQuick = null;
    target.cvMockokS = null;

    // Dropping the target releases the fragment and marks the binding as cleared.
    this.target = null;
  }
}
