/*
 * Looks up the nine views MockWAnswerDetailsActivity declares with BindView and stores each in its
 * field: the title bar, radio group and buttons, pager and root layout. Lookups are required and
 * typed, so a layout that lacks one of these ids, or holds another view class there, fails at
 * binding time. unbind nulls the same fields and the stored target, and calling it a second time
 * throws IllegalStateException.
 */
package com.syriria.ielts.ui.activity.mockw;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class MockWAnswerDetailsActivity_ViewBinding<T extends MockWAnswerDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Runs during ButterKnife.bind in initViews, after setContentView, so source must already hold
   * the inflated activity layout.
   */
  public MockWAnswerDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.topRightTextview = finder.findRequiredViewAsType(source, R.id.top_title_right_textview, "field 'topRightTextview'", TextView.class);
    target.sortPartGroup = finder.findRequiredViewAsType(source, R.id.sg_answer, "field 'sortPartGroup'", RadioGroup.class);
    target.radioBtnLinstening = finder.findRequiredViewAsType(source, R.id.radio_btn_listening, "field 'radioBtnLinstening'", RadioButton.class);
    target.radioBtnReading = finder.findRequiredViewAsType(source, R.id.radio_btn_reading, "field 'radioBtnReading'", RadioButton.class);
    target.radioBtnWriting = finder.findRequiredViewAsType(source, R.id.radio_btn_writing, "field 'radioBtnWriting'", RadioButton.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpage, "field 'viewPager'", ViewPager.class);
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topTitleTextview = null;
    target.topRightTextview = null;
    target.sortPartGroup = null;
    target.radioBtnLinstening = null;
    target.radioBtnReading = null;
    target.radioBtnWriting = null;
    target.viewPager = null;
    target.layoutView = null;

    this.target = null;
  }
}
