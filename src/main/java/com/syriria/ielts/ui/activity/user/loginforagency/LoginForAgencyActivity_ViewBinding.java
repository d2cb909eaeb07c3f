/*
 * Looks up the six views of LoginForAgencyActivity by id and assigns them to the activity's
 * fields, and unbind later sets those fields back to null. Each lookup is required and typed, so a
 * missing view or a view of the wrong class fails at binding time. The quoted field name appears
 * in the error message.
 */
package com.syriria.ielts.ui.activity.user.loginforagency;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class LoginForAgencyActivity_ViewBinding<T extends LoginForAgencyActivity> implements Unbinder {
	protected T target;

	public LoginForAgencyActivity_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'",
				ConstraintLayout.class);
		target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'",
				ImageView.class);
		target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field " +
				"'topTitleTextview'", TextView.class);
		target.userAgencyCodeEditText = finder.findRequiredViewAsType(source, R.id.tiet_login_agency_code, "field " +
				"'userAgencyCodeEditText'", TextInputEditText.class);
		target.userPwdEditText = finder.findRequiredViewAsType(source, R.id.tiet_login_agency_pwd, "field " +
				"'userPwdEditText'", TextInputEditText.class);
		target.btnLoginForAgency = finder.findRequiredViewAsType(source, R.id.btn_login_for_agency, "field " +
				"'btnLoginForAgency'", Button.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A binding can be cleared only once, because target is set to null at the end; a second
		// unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.layoutView = null;
		target.leftButton = null;
		target.topTitleTextview = null;
		target.userAgencyCodeEditText = null;
		target.userPwdEditText = null;
		target.btnLoginForAgency = null;

		this.target = null;
	}
}
