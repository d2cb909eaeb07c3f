/*
 * Meets ButterKnife's ViewBinder contract by creating a VocabSetActivity_ViewBinding, which is
 * returned as the Unbinder that later clears the activity's view fields.
 */
package com.syriria.ielts.ui.activity.vocab;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VocabSetActivity_ViewBinder implements ViewBinder<VocabSetActivity>{
    @Override
    public Unbinder bind(Finder finder, VocabSetActivity target, Object source) {
        return new VocabSetActivity_ViewBinding<>(target, finder, source);
    }
}
