/*
 * Finds the eleven views of a share row and stores them in the holder's fields. These are the user
 * picture, name and sex icon, the time, three part texts, the room number, the school, and two
 * counters. unbind sets every one of those fields back to null and drops the holder reference so
 * the views can be released. A second unbind call throws because the reference is already gone.
 */
package com.syriria.ielts.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class MockOShareRecyclerAdapter$MockOShareRecyclerHolder_ViewBinding<T extends MockOShareRecyclerAdapter.MockOShareRecyclerHolder> implements Unbinder {
  protected T target;

  public MockOShareRecyclerAdapter$MockOShareRecyclerHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed: an absent id or a view of another class throws, and the
    // quoted field name appears in that error. The fields assigned here must match the @BindView
    // fields in MockOShareRecyclerHolder.
    target.imgShareUserPic = finder.findRequiredViewAsType(source, R.id.img_share_user_pic, "field 'imgShareUserPic'", ImageView.class);
    target.textShareUserName = finder.findRequiredViewAsType(source, R.id.text_share_user_name, "field 'textShareUserName'", TextView.class);
    target.imgShareUserSex = finder.findRequiredViewAsType(source, R.id.img_share_user_sex, "field 'imgShareUserSex'", ImageView.class);
    target.textShareTime = finder.findRequiredViewAsType(source, R.id.text_share_time, "field 'textShareTime'", TextView.class);
    target.textSharePartOne = finder.findRequiredViewAsType(source, R.id.text_share_part_one, "field 'textSharePartOne'", TextView.class);
    target.textSharePartTwo = finder.findRequiredViewAsType(source, R.id.text_share_part_two, "field 'textSharePartTwo'", TextView.class);
    target.textSharePartThree = finder.findRequiredViewAsType(source, R.id.text_share_part_three, "field 'textSharePartThree'", TextView.class);
    target.textShareRoomNum = finder.findRequiredViewAsType(source, R.id.text_share_room_num, "field 'textShareRoomNum'", TextView.class);
    target.textShareAddSchool = finder.findRequiredViewAsType(source, R.id.text_share_add_school, "field 'textShareAddSchool'", TextView.class);
    target.textSharePunlunNum = finder.findRequiredViewAsType(source, R.id.text_share_punlun_num, "field 'textSharePunlunNum'", TextView.class);
    target.textShareGood = finder.findRequiredViewAsType(source, R.id.text_share_good, "field 'textShareGood'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgShareUserPic = null;
    target.textShareUserName = null;
    target.imgShareUserSex = null;
    target.textShareTime = null;
    target.textSharePartOne = null;
    target.textSharePartTwo = null;
    target.textSharePartThree = null;
    target.textShareRoomNum = null;
    target.textShareAddSchool = null;
    target.textSharePunlunNum = null;
    target.textShareGood = null;

    this.target = null;
  }
}
