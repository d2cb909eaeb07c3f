/*
 * Builds the view binding that fills LoginForAgencyActivity's fields, looking views up through
 * finder in source.
 */
package com.syriria.ielts.ui.activity.user.loginforagency;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginForAgencyActivity_ViewBinder implements ViewBinder<LoginForAgencyActivity> {
	@Override
	public Unbinder bind(Finder finder, LoginForAgencyActivity target, Object source) {
		return new LoginForAgencyActivity_ViewBinding<>(target, finder, source);
	}
}
