/*
 * Fills the view fields of ModifyPwdActivity from a layout source and clears them later. The
 * constructor looks up each field's view by resource id. unbind sets every field and the stored
 * target to null, so it can succeed only once.
 */
package com.syriria.ielts.ui.activity.user.modifypwd;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melvetix.widgets.verificationCode.ValidationCode;
import com.syriria.ielts.R;

public class ModifyPwdActivity_ViewBinding<T extends ModifyPwdActivity> implements Unbinder {
  protected T target;

  public ModifyPwdActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type, and the
    // quoted field name appears in that error. Every field here is required, so the layout must
    // contain all ten ids.
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.editOldPassword = finder.findRequiredViewAsType(source, R.id.tiet_old_password, "field 'editOldPassword'", TextInputEditText.class);
    target.editNewPassword = finder.findRequiredViewAsType(source, R.id.tiet_new_password, "field 'editNewPassword'", TextInputEditText.class);
    target.editNewConfirmPassword = finder.findRequiredViewAsType(source, R.id.tiet_new_confirm_password, "field 'editNewConfirmPassword'", TextInputEditText.class);
    target.editVerificationCode = finder.findRequiredViewAsType(source, R.id.tiet_verification_code, "field 'editVerificationCode'", TextInputEditText.class);
    target.imgVerificationCode = finder.findRequiredViewAsType(source, R.id.img_verification_code, "field 'imgVerificationCode'", ValidationCode.class);
    target.tvRefreshVcode = finder.findRequiredViewAsType(source, R.id.tv_refresh_vcode, "field 'tvRefreshVcode'", TextView.class);
    target.btnModifyPwdConfirm = finder.findRequiredViewAsType(source, R.id.btn_modify_pwd_confirm, "field 'btnModifyPwdConfirm'", Button.class);
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references releases the views even while the activity object lives on; the
    // activity must not use these fields afterwards.
    target.leftButton = null;
    target.topTitleTextview = null;
    target.editOldPassword = null;
    target.editNewPassword = null;
    target.editNewConfirmPassword = null;
    target.editVerificationCode = null;
    target.imgVerificationCode = null;
    target.tvRefreshVcode = null;
    target.btnModifyPwdConfirm = null;
    target.layoutView = null;

    this.target = null;
  }
}
