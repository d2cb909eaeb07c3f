/*
 * Fills and later clears the five view fields of StudyAbroadSpecialtyAddActivity. The constructor
 * resolves each view by ID from the source and casts it to the declared type. unbind nulls the
 * same five fields and then its own target reference, so unbinding twice throws.
 */
package com.syriria.ielts.ui.activity.studyabroad;

import android.support.design.widget.TextInputEditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class StudyAbroadSpecialtyAddActivity_ViewBinding<T extends StudyAbroadSpecialtyAddActivity>
        implements Unbinder {
  protected T target;

  public StudyAbroadSpecialtyAddActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing ID, or a view of another class, makes the lookup throw with the quoted field name.
    // The activity's layout must keep these IDs and view types.
    target.leftButton =
            finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'",
                    ImageView.class);
    target.topTitleTextview =
            finder.findRequiredViewAsType(source, R.id.top_title_middle_textview,
                    "field 'topTitleTextview'", TextView.class);
    target.rightTitleTextview =
            finder.findRequiredViewAsType(source, R.id.top_title_right_textview,
                    "field 'rightTitleTextview'", TextView.class);
    // The edit box must be a TextInputEditText, since the activity's field has that exact type.
    target.editTextModityContent =
            finder.findRequiredViewAsType(source, R.id.tiet_specialty_content,
                    "field 'editTextModityContent'", TextInputEditText.class);
    target.layoutView =
            finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'",
                    LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topTitleTextview = null;
    target.rightTitleTextview = null;
    target.editTextModityContent = null;
    target.layoutView = null;

    // Cleared after the fields so the check above catches any later call.
    this.target = null;
  }
}
