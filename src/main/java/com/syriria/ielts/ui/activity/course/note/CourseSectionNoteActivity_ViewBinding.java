/*
 * Fills the five @BindView fields of CourseSectionNoteActivity by looking each id up in the given
 * source through Finder, and sets them back to null on unbind.
 */
package com.syriria.ielts.ui.activity.course.note;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class CourseSectionNoteActivity_ViewBinding<T extends CourseSectionNoteActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails when an id is missing or has another view type, and the quoted
   * field name appears in that error.
   */
  public CourseSectionNoteActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.topTitleRightTextview = finder.findRequiredViewAsType(source, R.id.top_title_right_textview, "field 'topTitleRightTextview'", TextView.class);
    target.etNoteContent = finder.findRequiredViewAsType(source, R.id.et_note_content, "field 'etNoteContent'", EditText.class);
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding works only once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topTitleTextview = null;
    target.topTitleRightTextview = null;
    target.etNoteContent = null;
    target.layoutView = null;

    // Clearing target marks this binding as used, which the null check above depends on.
    this.target = null;
  }
}
