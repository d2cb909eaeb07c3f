/*
 * Fills LockFragment's view fields from the inflated layout, and unbind sets them back to null.
 * aniLoading is not bound here; initViews derives it from lockImageView.
 */
package com.syriria.ielts.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;
import com.syriria.ielts.widgets.textview.CountDownTimeTextView;

public class LockFragment_ViewBinding<T extends LockFragment> implements Unbinder {
  protected T target;

  public LockFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in that error.
    target.lockImageView = finder.findRequiredViewAsType(source, R.id.tip_image, "field 'lockImageView'", ImageView.class);
    target.timeTextView = finder.findRequiredViewAsType(source, R.id.time, "field 'timeTextView'", TextView.class);
    target.dateTextView = finder.findRequiredViewAsType(source, R.id.date, "field 'dateTextView'", TextView.class);
    target.dayTextView = finder.findRequiredViewAsType(source, R.id.day, "field 'dayTextView'", TextView.class);
    target.countDownTime = finder.findRequiredViewAsType(source, R.id.time_countdown, "field 'countDownTime'", CountDownTimeTextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lockImageView = null;
    target.timeTextView = null;
    target.dateTextView = null;
    target.dayTextView = null;
    target.countDownTime = null;

    // Dropping the target reference is what makes a repeated unbind fail the check above.
    this.target = null;
  }
}
