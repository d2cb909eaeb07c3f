/*
 * Hands ButterKnife the binding for SetActivity: bind creates a SetActivity_ViewBinding for the
 * target and source and returns it as the Unbinder.
 */
package com.syriria.ielts.ui.activity.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetActivity_ViewBinder implements ViewBinder<SetActivity> {
    @Override public Unbinder bind(Finder finder, SetActivity target, Object source) {
        return new SetActivity_ViewBinding<>(target, finder, source);
    }
}
