/*
 * Looks up six views by id in the given source and writes them into the matching fields of a
 * MockOCompleteActivity. The returned object is the Unbinder that later nulls those fields. The
 * constructor does all the binding, and unbind() can succeed only once per instance.
 */
package com.syriria.ielts.ui.activity.mocko;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class MockOCompleteActivity_ViewBinding<T extends MockOCompleteActivity> implements Unbinder {
  protected T target;

  /**
   * target is stored before any lookup so unbind() can reach it. Each Butter Knife Finder call
   * throws if the id is absent from the source or the view is not the requested class. A failure
   * therefore aborts construction with the fields above it already assigned and the ones below it
   * untouched.
   */
  public MockOCompleteActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.btnToMy = finder.findRequiredViewAsType(source, R.id.btn_to_my, "field 'btnToMy'", Button.class);
    target.btnToMnockoCorrecting = finder.findRequiredViewAsType(source, R.id.btn_to_mnocko_correcting, "field 'btnToMnockoCorrecting'", Button.class);
    target.btnToSquare = finder.findRequiredViewAsType(source, R.id.btn_to_square, "field 'btnToSquare'", Button.class);
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is cleared only after all six fields, so a second unbind() finds null here and
    // throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topTitleTextview = null;
    target.btnToMy = null;
    target.btnToMnockoCorrecting = null;
    target.btnToSquare = null;
    target.layoutView = null;

    this.target = null;
  }
}
