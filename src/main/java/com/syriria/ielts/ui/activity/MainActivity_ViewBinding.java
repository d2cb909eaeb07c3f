/*
 * Assigns MainActivity's four bound views from a source by resource id, and unbind clears them
 * again. The fields are package-visible, which lets this class write them directly.
 */
package com.syriria.ielts.ui.activity;

import android.support.constraint.ConstraintLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType is used for every field, so a missing view or a view of the wrong
    // type fails here, and the field name is given for the error message.
    target.livLoading = finder.findRequiredViewAsType(source, R.id.liv_loading, "field 'livLoading'", ProgressBar.class);
    target.tvLoading = finder.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.tvVersion = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", ConstraintLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.livLoading = null;
    target.tvLoading = null;
    target.tvVersion = null;
    target.layoutView = null;

    // Dropping the target reference lets the activity be collected and marks the binding as
    // cleared.
    this.target = null;
  }
}
