/*
 * Fills the six view fields of a MockWWritingActivity from source by id, among them the Button
 * that opens the writing details, and empties them again on unbind. target holds the activity
 * between the two calls and is cleared last.
 */
package com.syriria.ielts.ui.activity.mockw;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class MockWWritingActivity_ViewBinding<T extends MockWWritingActivity> implements Unbinder {
  protected T target;

  public MockWWritingActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup fail with the field's name instead
    // of leaving a null field.
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.btnWritingDetails = finder.findRequiredViewAsType(source, R.id.btn_writing_details, "field 'btnWritingDetails'", Button.class);
    target.textWritingContent = finder.findRequiredViewAsType(source, R.id.text_writing_content, "field 'textWritingContent'", TextView.class);
    target.imgWritingPrompt = finder.findRequiredViewAsType(source, R.id.img_writing_prompt, "field 'imgWritingPrompt'", ImageView.class);
    target.textWriting = finder.findRequiredViewAsType(source, R.id.text_writing, "field 'textWriting'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The null check lets unbind run once; a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topTitleTextview = null;
    target.btnWritingDetails = null;
    target.textWritingContent = null;
    target.imgWritingPrompt = null;
    target.textWriting = null;

    this.target = null;
  }
}
