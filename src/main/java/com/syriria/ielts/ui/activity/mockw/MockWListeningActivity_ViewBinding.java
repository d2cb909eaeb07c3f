/*
 * Fills and later clears the seven view fields of MockWListeningActivity that carry @BindView. The
 * constructor looks up each id in the source through the finder and assigns the view cast to its
 * declared type. unbind sets the same fields back to null and then drops its target, so the
 * activity holds no view references afterward.
 */
package com.syriria.ielts.ui.activity.mockw;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class MockWListeningActivity_ViewBinding<T extends MockWListeningActivity> implements Unbinder {
  protected T target;

  public MockWListeningActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup fail, and the quoted field name is
    // included in the error.
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.textListeningContent = finder.findRequiredViewAsType(source, R.id.text_listening_content, "field 'textListeningContent'", TextView.class);
    target.textListening = finder.findRequiredViewAsType(source, R.id.text_listening, "field 'textListening'", TextView.class);
    target.tvGotoReading = finder.findRequiredViewAsType(source, R.id.tv_goto_reading, "field 'tvGotoReading'", TextView.class);
    target.btnGotoListeningDetails = finder.findRequiredViewAsType(source, R.id.btn_goto_listening_details, "field 'btnGotoListeningDetails'", Button.class);
    target.imgListeningPrompt = finder.findRequiredViewAsType(source, R.id.img_listening_prompt, "field 'imgListeningPrompt'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topTitleTextview = null;
    target.textListeningContent = null;
    target.textListening = null;
    target.tvGotoReading = null;
    target.btnGotoListeningDetails = null;
    target.imgListeningPrompt = null;

    this.target = null;
  }
}
