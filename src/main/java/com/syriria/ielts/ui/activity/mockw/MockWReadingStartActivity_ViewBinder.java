/*
 * Creates the MockWReadingStartActivity_ViewBinding that fills the start screen's view fields from
 * the given source.
 */
package com.syriria.ielts.ui.activity.mockw;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockWReadingStartActivity_ViewBinder implements
		ViewBinder<MockWReadingStartActivity> {
	@Override
	public Unbinder bind(Finder finder, MockWReadingStartActivity target, Object source) {
		return new MockWReadingStartActivity_ViewBinding<>(target, finder, source);
	}
}
