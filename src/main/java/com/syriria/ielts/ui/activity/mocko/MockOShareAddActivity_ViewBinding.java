/*
 * Assigns each @BindView field of MockOShareAddActivity by finding its id in the source and
 * casting the view to the field's type, and clears those fields again in unbind. All lookups
 * happen in the constructor, so a missing view or a view of the wrong type fails during binding
 * rather than on first use. The binding holds the target until unbind, which may succeed only
 * once.
 */
package com.syriria.ielts.ui.activity.mocko;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class MockOShareAddActivity_ViewBinding<T extends MockOShareAddActivity> implements Unbinder {
  protected T target;

  public MockOShareAddActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup pairs a layout id with the field it fills. The quoted text names that field in
    // the error raised when the view is missing or has another type.
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.textExaminationSite = finder.findRequiredViewAsType(source, R.id.text_examination_site, "field 'textExaminationSite'", TextView.class);
    target.topRightTextview = finder.findRequiredViewAsType(source, R.id.top_title_right_textview, "field 'topRightTextview'", TextView.class);
    target.sortPartGroup = finder.findRequiredViewAsType(source, R.id.sort_part_group, "field 'sortPartGroup'", RadioGroup.class);
    target.radioBtnPartOne = finder.findRequiredViewAsType(source, R.id.radio_btn_part_one, "field 'radioBtnPartOne'", RadioButton.class);
    target.radioBtnPartTwo = finder.findRequiredViewAsType(source, R.id.radio_btn_part_two, "field 'radioBtnPartTwo'", RadioButton.class);
    target.radioBtnPartThree = finder.findRequiredViewAsType(source, R.id.radio_btn_part_three, "field 'radioBtnPartThree'", RadioButton.class);
    target.editRoomNum = finder.findRequiredViewAsType(source, R.id.edit_room_num, "field 'editRoomNum'", EditText.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpage, "field 'viewPager'", ViewPager.class);
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, so a second unbind call throws
    // IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views; only the fields bound in
    // the constructor are cleared here.
    target.leftButton = null;
    target.topTitleTextview = null;
    target.textExaminationSite = null;
    target.topRightTextview = null;
    target.sortPartGroup = null;
    target.radioBtnPartOne = null;
    target.radioBtnPartTwo = null;
    target.radioBtnPartThree = null;
    target.editRoomNum = null;
    target.viewPager = null;
    target.layoutView = null;

    this.target = null;
  }
}
