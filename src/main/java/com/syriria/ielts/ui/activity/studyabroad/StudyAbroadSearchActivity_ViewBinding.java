/*
 * Connects StudyAbroadSearchActivity's view fields to the views in its layout, and later clears
 * them. The constructor looks up each view by resource ID in the source and assigns it to the
 * matching field of the target. unbind then sets every one of those fourteen fields to null and
 * drops its own reference, so a second call fails. Because the fields are assigned from this
 * class, the activity must declare them non-private in this package.
 */
package com.syriria.ielts.ui.activity.studyabroad;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class StudyAbroadSearchActivity_ViewBinding<T extends StudyAbroadSearchActivity> implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  public StudyAbroadSearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: if the ID is absent from the source, or the view is not of the
    // given class, ButterKnife throws with the quoted field description in its message. The layout
    // and these types must therefore stay in step.
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.tvTopTitleRight = finder.findRequiredViewAsType(source, R.id.top_title_right_textview, "field 'tvTopTitleRight'", TextView.class);
    target.rlStSearch = finder.findRequiredViewAsType(source, R.id.rl_st_search, "field 'rlStSearch'", RelativeLayout.class);
    // The field name keeps the spelling declared on the activity; renaming it there means renaming
    // it here too.
    target.rlStudyAbroadSountry = finder.findRequiredViewAsType(source, R.id.rl_study_abroad_country, "field 'rlStudyAbroadSountry'", RelativeLayout.class);
    target.rlStudyAbroadSchool = finder.findRequiredViewAsType(source, R.id.rl_study_abroad_school, "field 'rlStudyAbroadSchool'", RelativeLayout.class);
    target.rlStudyAbroadLeaveCity = finder.findRequiredViewAsType(source, R.id.rl_study_abroad_leave_city, "field 'rlStudyAbroadLeaveCity'", RelativeLayout.class);
    target.btnSearch = finder.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
    target.tvStudyAbroadCountry = finder.findRequiredViewAsType(source, R.id.tv_study_abroad_country, "field 'tvStudyAbroadCountry'", TextView.class);
    target.tvStudyAbroadSchool = finder.findRequiredViewAsType(source, R.id.tv_study_abroad_school, "field 'tvStudyAbroadSchool'", TextView.class);
    target.tvStudyAbroadLeaveCity = finder.findRequiredViewAsType(source, R.id.tv_study_abroad_leave_city, "field 'tvStudyAbroadLeaveCity'", TextView.class);
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", RelativeLayout.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The list view is found under rv_list while the field is ircStudyTogether, so searching for
    // the field name will not find the ID.
    target.ircStudyTogether = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'ircStudyTogether'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The reference is nulled at the end, so a repeat call throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topTitleTextview = null;
    target.tvTopTitleRight = null;
    target.rlStSearch = null;
    target.rlStudyAbroadSountry = null;
    target.rlStudyAbroadSchool = null;
    target.rlStudyAbroadLeaveCity = null;
    target.btnSearch = null;
    target.tvStudyAbroadCountry = null;
    target.tvStudyAbroadSchool = null;
    target.tvStudyAbroadLeaveCity = null;
    target.layoutView = null;
    target.mSwipeRefreshLayout = null;
    target.ircStudyTogether = null;

    // Dropped last so this binder no longer holds the activity once its fields are cleared.
    this.target = null;
  }
}
