/*
 * Creates the MockWReadingActivity_ViewBinding that fills and later clears the activity's view
 * fields.
 */
package com.syriria.ielts.ui.activity.mockw;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockWReadingActivity_ViewBinder implements
		ViewBinder<MockWReadingActivity> {
	@Override
	public Unbinder bind(Finder finder, MockWReadingActivity target, Object source) {
		return new MockWReadingActivity_ViewBinding<>(target, finder, source);
	}
}
