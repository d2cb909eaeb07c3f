/*
 * Fills and clears the eleven view fields of one study-together row holder. The constructor looks
 * each one up in the source by resource id. unbind sets all of them, and the target, back to null.
 */
package com.syriria.ielts.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class StudyTogetherRecyclerAdapter$StudyTogetherRecyclerHolder_ViewBinding<T extends StudyTogetherRecyclerAdapter.StudyTogetherRecyclerHolder> implements Unbinder {
  protected T target;

  public StudyTogetherRecyclerAdapter$StudyTogetherRecyclerHolder_ViewBinding(T target, 
      Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing from the layout or the view
    // has a different class, and the quoted field name appears in the message.
    target.imgUserPic = finder.findRequiredViewAsType(source, R.id.img_user_pic, "field 'imgUserPic'", ImageView.class);
    target.textUserName = finder.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
    target.imgUserSex = finder.findRequiredViewAsType(source, R.id.img_user_sex, "field 'imgUserSex'", ImageView.class);
    target.textAddTime = finder.findRequiredViewAsType(source, R.id.text_add_time, "field 'textAddTime'", TextView.class);
    target.tvToForeign = finder.findRequiredViewAsType(source, R.id.tv_to_foreign, "field 'tvToForeign'", TextView.class);
    // tvFoCollege takes the view with id tv_to_college, so renaming either side must keep this
    // pairing intact.
    target.tvFoCollege = finder.findRequiredViewAsType(source, R.id.tv_to_college, "field 'tvFoCollege'", TextView.class);
    target.tvDiscipline = finder.findRequiredViewAsType(source, R.id.tv_discipline, "field 'tvDiscipline'", TextView.class);
    target.tvDepartureTime = finder.findRequiredViewAsType(source, R.id.tv_departure_time, "field 'tvDepartureTime'", TextView.class);
    target.tvDepartureCity = finder.findRequiredViewAsType(source, R.id.tv_departure_city, "field 'tvDepartureCity'", TextView.class);
    target.tvFromCity = finder.findRequiredViewAsType(source, R.id.tv_from_city, "field 'tvFromCity'", TextView.class);
    target.tvFromCollege = finder.findRequiredViewAsType(source, R.id.tv_from_college, "field 'tvFromCollege'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Nulling target at the end makes any second unbind throw here, so each binding is cleared
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgUserPic = null;
    target.textUserName = null;
    target.imgUserSex = null;
    target.textAddTime = null;
    target.tvToForeign = null;
    target.tvFoCollege = null;
    target.tvDiscipline = null;
    target.tvDepartureTime = null;
    target.tvDepartureCity = null;
    target.tvFromCity = null;
    target.tvFromCollege = null;

    this.target = null;
  }
}
