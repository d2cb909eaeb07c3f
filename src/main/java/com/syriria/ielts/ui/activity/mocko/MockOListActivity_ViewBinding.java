/*
 * Finds seven views of a MockOListActivity by id in the given source and assigns them directly to
 * the activity's fields, so those fields cannot be private. The views include a RadioGroup, one of
 * its RadioButtons and a ListView. unbind() later sets every one of those fields back to null and
 * then drops the target, which makes each binding object single use.
 */
package com.syriria.ielts.ui.activity.mocko;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class MockOListActivity_ViewBinding<T extends MockOListActivity> implements Unbinder {
  protected T target;

  /**
   * The lookups run top to bottom, and the Finder throws on a missing id or a view of the wrong
   * class, quoting the field description in its message. When that happens no Unbinder is
   * produced, and the fields after the failing one keep their previous values.
   */
  public MockOListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.rightTextView = finder.findRequiredViewAsType(source, R.id.top_title_right_textview, "field 'rightTextView'", TextView.class);
    target.mRadioGroup = finder.findRequiredViewAsType(source, R.id.sort_oral_group, "field 'mRadioGroup'", RadioGroup.class);
    target.radioBtnOralPartOne = finder.findRequiredViewAsType(source, R.id.radio_btn_oral_part_one, "field 'radioBtnOralPartOne'", RadioButton.class);
    target.listviewOralPart = finder.findRequiredViewAsType(source, R.id.listview_oral_part, "field 'listviewOralPart'", ListView.class);
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is copied to a local and checked before anything is cleared, so a repeated call
    // fails here and leaves no half-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topTitleTextview = null;
    target.rightTextView = null;
    target.mRadioGroup = null;
    target.radioBtnOralPartOne = null;
    target.listviewOralPart = null;
    target.layoutView = null;

    this.target = null;
  }
}
