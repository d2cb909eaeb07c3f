/*
 * Hands ButterKnife the binding for AboutIeltsActivity: bind creates the view binding, which fills
 * the fields and is returned as the Unbinder.
 */
package com.syriria.ielts.ui.activity.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutIeltsActivity_ViewBinder implements ViewBinder<AboutIeltsActivity> {
    @Override public Unbinder bind(Finder finder, AboutIeltsActivity target, Object source) {
        return new AboutIeltsActivity_ViewBinding<>(target, finder, source);
    }
}
