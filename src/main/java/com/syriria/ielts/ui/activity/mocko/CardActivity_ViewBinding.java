/*
 * Fills the five view fields of a CardActivity by looking up their ids in source through the
 * Finder, and clears them again in unbind. Each lookup is required: findRequiredViewAsType fails
 * when an id is absent or its view is not of the named class. The quoted field name is used in
 * that failure's message.
 */
package com.syriria.ielts.ui.activity.mocko;

import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class CardActivity_ViewBinding<T extends CardActivity> implements Unbinder {
  protected T target;

  public CardActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.textCardTitle = finder.findRequiredViewAsType(source, R.id.text_card_title, "field 'textCardTitle'", TextView.class);
    target.textCardContent = finder.findRequiredViewAsType(source, R.id.text_card_content, "field 'textCardContent'", TextView.class);
    target.radioGroupPart = finder.findRequiredViewAsType(source, R.id.radio_group_part, "field 'radioGroupPart'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topTitleTextview = null;
    target.textCardTitle = null;
    target.textCardContent = null;
    target.radioGroupPart = null;

    // Dropping the reference marks this binding as released and lets the activity be collected.
    this.target = null;
  }
}
