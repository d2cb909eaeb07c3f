/*
 * Fills each annotated view field of StudyAbroadAddActivity by looking up its id in source and
 * checking its type, and clears those fields again on unbind. The constructor does every lookup at
 * once and fails on any missing or mistyped view. unbind nulls the same eighteen fields and then
 * its own target, so a second unbind throws.
 */
package com.syriria.ielts.ui.activity.studyabroad;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class StudyAbroadAddActivity_ViewBinding<T extends StudyAbroadAddActivity> implements Unbinder {
  /**
   * Set to null by unbind, which also marks that the bindings have been cleared.
   */
  protected T target;

  public StudyAbroadAddActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is only used in the error message raised when a required view is
    // missing or has the wrong type.
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.tvTopTitleRight = finder.findRequiredViewAsType(source, R.id.top_title_right_textview, "field 'tvTopTitleRight'", TextView.class);
    target.rlToForeign = finder.findRequiredViewAsType(source, R.id.rl_to_foreign, "field 'rlToForeign'", RelativeLayout.class);
    target.rlToCollege = finder.findRequiredViewAsType(source, R.id.rl_to_college, "field 'rlToCollege'", RelativeLayout.class);
    target.rlDiscipline = finder.findRequiredViewAsType(source, R.id.rl_discipline, "field 'rlDiscipline'", RelativeLayout.class);
    target.rlDepartureTime = finder.findRequiredViewAsType(source, R.id.rl_departure_time, "field 'rlDepartureTime'", RelativeLayout.class);
    target.rlDepartureCity = finder.findRequiredViewAsType(source, R.id.rl_departure_city, "field 'rlDepartureCity'", RelativeLayout.class);
    target.rlFromCity = finder.findRequiredViewAsType(source, R.id.rl_from_city, "field 'rlFromCity'", RelativeLayout.class);
    target.rlFromCollege = finder.findRequiredViewAsType(source, R.id.rl_from_college, "field 'rlFromCollege'", RelativeLayout.class);
    target.tvToForeign = finder.findRequiredViewAsType(source, R.id.tv_to_foreign, "field 'tvToForeign'", TextView.class);
    target.tvToCollege = finder.findRequiredViewAsType(source, R.id.tv_to_college, "field 'tvToCollege'", TextView.class);
    target.tvDiscipline = finder.findRequiredViewAsType(source, R.id.tv_discipline, "field 'tvDiscipline'", TextView.class);
    target.tvDepartureTime = finder.findRequiredViewAsType(source, R.id.tv_departure_time, "field 'tvDepartureTime'", TextView.class);
    target.tvDepartureCity = finder.findRequiredViewAsType(source, R.id.tv_departure_city, "field 'tvDepartureCity'", TextView.class);
    target.tvFromCity = finder.findRequiredViewAsType(source, R.id.tv_from_city, "field 'tvFromCity'", TextView.class);
    target.tvFromCollege = finder.findRequiredViewAsType(source, R.id.tv_from_college, "field 'tvFromCollege'", TextView.class);
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Rejects a second unbind, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topTitleTextview = null;
    target.tvTopTitleRight = null;
    target.rlToForeign = null;
    target.rlToCollege = null;
    target.rlDiscipline = null;
    target.rlDepartureTime = null;
    target.rlDepartureCity = null;
    target.rlFromCity = null;
    target.rlFromCollege = null;
    target.tvToForeign = null;
    target.tvToCollege = null;
    target.tvDiscipline = null;
    target.tvDepartureTime = null;
    target.tvDepartureCity = null;
    target.tvFromCity = null;
    target.tvFromCollege = null;
    target.layoutView = null;

    this.target = null;
  }
}
