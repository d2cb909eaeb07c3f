/*
 * Creates a FeedbackActivity_ViewBinding for the given activity and source, whose unbind later
 * clears the bound fields.
 */
package com.syriria.ielts.ui.activity.other.feedback;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedbackActivity_ViewBinder implements ViewBinder<FeedbackActivity> {
    @Override public Unbinder bind(Finder finder, FeedbackActivity target, Object source) {
        return new FeedbackActivity_ViewBinding<>(target, finder, source);
    }
}
