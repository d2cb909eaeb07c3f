/*
 * Fills the back arrow, title and WebView fields of UserServiceAgreementActivity from its layout
 * and clears them on unbind. Each lookup is required and typed, so a missing view or one of the
 * wrong class stops binding with an error that names the field.
 */
package com.syriria.ielts.ui.activity.other;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class UserServiceAgreementActivity_ViewBinding<T extends UserServiceAgreementActivity> implements Unbinder {
  /**
   * Null after unbind(); that null is what the guard in unbind checks.
   */
  protected T target;

  public UserServiceAgreementActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.webView = finder.findRequiredViewAsType(source, R.id.web_service_agreement, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topTitleTextview = null;
    target.webView = null;

    // Cleared after the fields so that any later unbind call is rejected.
    this.target = null;
  }
}
