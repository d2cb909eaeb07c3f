/*
 * Fills the activity's eleven @BindView fields from the view tree in its constructor and clears
 * them again in unbind(). It writes those package-private fields directly, so it must stay in the
 * activity's package. A binding can be unbound once; a second unbind throws. If a view id or
 * widget type changes in the layout or the activity, the matching lookup here must change too.
 */
package com.syriria.ielts.ui.activity.user.thirdbinding;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class ThirdBindingActivity_ViewBinding<T extends ThirdBindingActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType finds each id and casts it to the given class. If a view is missing or
   * has another type, the quoted field name appears in the error message.
   */
  public ThirdBindingActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.textTheThirdLogin = finder.findRequiredViewAsType(source, R.id.text_the_third_login, "field 'textTheThirdLogin'", TextView.class);
    target.editUserEmail = finder.findRequiredViewAsType(source, R.id.tiet_user_email, "field 'editUserEmail'", TextInputEditText.class);
    target.editEmailVcode = finder.findRequiredViewAsType(source, R.id.tiet_email_vcode, "field 'editEmailVcode'", TextInputEditText.class);
    target.checkBoxIsAgree = finder.findRequiredViewAsType(source, R.id.checkBox_is_agree, "field 'checkBoxIsAgree'", CheckBox.class);
    target.textServiceTerm = finder.findRequiredViewAsType(source, R.id.text_service_term, "field 'textServiceTerm'", TextView.class);
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", ConstraintLayout.class);
    target.btnGetVcode = finder.findRequiredViewAsType(source, R.id.btn_get_vcode, "field 'btnGetVcode'", Button.class);
    target.editUserSetPwd = finder.findRequiredViewAsType(source, R.id.tiet_user_set_pwd, "field 'editUserSetPwd'", TextInputEditText.class);
    target.btnToBinding = finder.findRequiredViewAsType(source, R.id.btn_to_binding, "field 'btnToBinding'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topTitleTextview = null;
    target.textTheThirdLogin = null;
    target.editUserEmail = null;
    target.editEmailVcode = null;
    target.checkBoxIsAgree = null;
    target.textServiceTerm = null;
    target.layoutView = null;
    target.btnGetVcode = null;
    target.editUserSetPwd = null;
    target.btnToBinding = null;

    // Clearing target makes any later unbind hit the check above.
    this.target = null;
  }
}
