/*
 * Looks up four required views in the source by id, casts each to its widget type and stores it in
 * a field of the target fragment. unbind later sets those fields to null and drops the target, so
 * each binding can be cleared only once.
 */
package com.syriria.ielts.ui.fragment.study;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class StudyFragmentPaper_ViewBinding<T extends StudyFragmentPaper> implements Unbinder {
  protected T target;

  public StudyFragmentPaper_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing or wrongly typed view fails here; the quoted field
    // name describes which field failed.
    target.mTab = finder.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTab = null;
    target.mViewPager = null;
    target.leftButton = null;
    target.topTitleTextview = null;

    this.target = null;
  }
}
