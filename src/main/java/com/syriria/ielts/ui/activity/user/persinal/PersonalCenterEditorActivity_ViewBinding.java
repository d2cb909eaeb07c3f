/*
 * Binds and later releases the eighteen views of the personal-center editor screen. The
 * constructor resolves each id in the source and assigns the view directly to a package-visible
 * field of the activity. The activity can use those fields only after binding has run. unbind
 * reverses this by nulling the same fields and forgetting the target, and it can succeed only
 * once.
 */
package com.syriria.ielts.ui.activity.user.persinal;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class PersonalCenterEditorActivity_ViewBinding<T extends PersonalCenterEditorActivity> implements Unbinder {
  protected T target;

  public PersonalCenterEditorActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The title bar uses the same ids as the modify-info screen, so both layouts must define
    // top_title_left_img and top_title_middle_textview.
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    // The RelativeLayout and the ImageView for the head picture are bound as two separate fields.
    target.rlUserHeadPic = finder.findRequiredViewAsType(source, R.id.rl_user_head_pic, "field 'rlUserHeadPic'", RelativeLayout.class);
    target.ivUserHeadPic = finder.findRequiredViewAsType(source, R.id.iv_user_head_pic, "field 'ivUserHeadPic'", ImageView.class);
    // Name, sex, birthday and signature each bind a RelativeLayout together with a TextView, in
    // pairs, ending with the signature pair.
    target.relativeName = finder.findRequiredViewAsType(source, R.id.relative_name, "field 'relativeName'", RelativeLayout.class);
    target.textName = finder.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.relativeSex = finder.findRequiredViewAsType(source, R.id.relative_sex, "field 'relativeSex'", RelativeLayout.class);
    target.textSex = finder.findRequiredViewAsType(source, R.id.text_sex, "field 'textSex'", TextView.class);
    target.relativeBirthday = finder.findRequiredViewAsType(source, R.id.relative_birthday, "field 'relativeBirthday'", RelativeLayout.class);
    target.textBirthday = finder.findRequiredViewAsType(source, R.id.text_birthday, "field 'textBirthday'", TextView.class);
    target.relativeSignature = finder.findRequiredViewAsType(source, R.id.relative_signature, "field 'relativeSignature'", RelativeLayout.class);
    target.textSignature = finder.findRequiredViewAsType(source, R.id.text_signature, "field 'textSignature'", TextView.class);
    // The five imgSubmenu images are bound one by one, and any id missing from the layout makes
    // binding throw.
    target.imgSubmenu1 = finder.findRequiredViewAsType(source, R.id.img_submenu1, "field 'imgSubmenu1'", ImageView.class);
    target.imgSubmenu2 = finder.findRequiredViewAsType(source, R.id.img_submenu2, "field 'imgSubmenu2'", ImageView.class);
    target.imgSubmenu3 = finder.findRequiredViewAsType(source, R.id.img_submenu3, "field 'imgSubmenu3'", ImageView.class);
    target.imgSubmenu4 = finder.findRequiredViewAsType(source, R.id.img_submenu4, "field 'imgSubmenu4'", ImageView.class);
    target.imgSubmenu5 = finder.findRequiredViewAsType(source, R.id.img_submenu5, "field 'imgSubmenu5'", ImageView.class);
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing must cover every field assigned in the constructor, or the activity keeps a
    // reference to that view.
    target.leftButton = null;
    target.topTitleTextview = null;
    target.rlUserHeadPic = null;
    target.ivUserHeadPic = null;
    target.relativeName = null;
    target.textName = null;
    target.relativeSex = null;
    target.textSex = null;
    target.relativeBirthday = null;
    target.textBirthday = null;
    target.relativeSignature = null;
    target.textSignature = null;
    target.imgSubmenu1 = null;
    target.imgSubmenu2 = null;
    target.imgSubmenu3 = null;
    target.imgSubmenu4 = null;
    target.imgSubmenu5 = null;
    target.layoutView = null;

    this.target = null;
  }
}
