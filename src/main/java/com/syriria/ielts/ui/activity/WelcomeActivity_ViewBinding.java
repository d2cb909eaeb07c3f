/*
 * Binds a WelcomeActivity's vp_guide pager and btn_enter_home button into its fields at
 * construction, looking each view up by id and checking its type. unbind clears both fields and
 * drops the target, so a second unbind throws IllegalStateException.
 */
package com.syriria.ielts.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  public WelcomeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.vpGuide = finder.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
    target.btnEnterHome = finder.findRequiredViewAsType(source, R.id.btn_enter_home, "field 'btnEnterHome'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpGuide = null;
    target.btnEnterHome = null;

    this.target = null;
  }
}
