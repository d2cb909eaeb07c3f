/*
 * Fills LoginActivity's annotated view fields by looking up each view id in the given source and
 * casting it to the field's type, then clears them again in unbind. The constructor must run after
 * the activity's layout is set, and unbind may be called only once.
 */
package com.syriria.ielts.ui.activity.user.login;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  public LoginActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails, and the quoted
    // field name appears in the error message.
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.btnLogin = finder.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.textToRegister = finder.findRequiredViewAsType(source, R.id.text_to_register, "field 'textToRegister'", TextView.class);
    target.textForgetPwd = finder.findRequiredViewAsType(source, R.id.text_forget_pwd, "field 'textForgetPwd'", TextView.class);
    target.textLoginForAgency = finder.findRequiredViewAsType(source, R.id.text_login_for_agency, "field 'textLoginForAgency'", TextView.class);
    target.imgLoginQQ = finder.findRequiredViewAsType(source, R.id.img_login_qq, "field 'imgLoginQQ'", ImageView.class);
    target.imgLoginWechat = finder.findRequiredViewAsType(source, R.id.img_login_wechat, "field 'imgLoginWechat'", ImageView.class);
    target.tietLoginUserEmail = finder.findRequiredViewAsType(source, R.id.tiet_login_user_email, "field 'tietLoginUserEmail'", TextInputEditText.class);
    target.tietPwd = finder.findRequiredViewAsType(source, R.id.tiet_pwd, "field 'tietPwd'", TextInputEditText.class);
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so the views are no longer referenced
    // from the activity.
    target.leftButton = null;
    target.topTitleTextview = null;
    target.btnLogin = null;
    target.textToRegister = null;
    target.textForgetPwd = null;
    target.textLoginForAgency = null;
    target.imgLoginQQ = null;
    target.imgLoginWechat = null;
    target.tietLoginUserEmail = null;
    target.tietPwd = null;
    target.layoutView = null;

    this.target = null;
  }
}
