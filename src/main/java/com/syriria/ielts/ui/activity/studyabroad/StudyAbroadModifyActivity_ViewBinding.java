/*
 * Fills each @BindView field of StudyAbroadModifyActivity with the view that has the matching id,
 * found through finder in source, and clears those fields again in unbind. The constructor must
 * run before any of these fields is used. unbind may run only once: it nulls target, so a second
 * call throws IllegalStateException.
 */
package com.syriria.ielts.ui.activity.studyabroad;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class StudyAbroadModifyActivity_ViewBinding<T extends StudyAbroadModifyActivity> implements Unbinder {
  /**
   * Stays set until unbind runs; its null state is what marks the binding as cleared.
   */
  protected T target;

  /**
   * findRequiredViewAsType fails if the id is absent or the view is not of the given class, and
   * the quoted field name appears in that error.
   */
  public StudyAbroadModifyActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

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

  /**
   * Sets every bound view field to null so the activity no longer holds references to its views.
   */
  @Override
  public void unbind() {
    T target = this.target;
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

    // Clearing target makes the null check at the top reject any later call.
    this.target = null;
  }
}
