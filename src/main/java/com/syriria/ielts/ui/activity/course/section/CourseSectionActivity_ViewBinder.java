/*
 * Serves as ButterKnife's ViewBinder entry point for CourseSectionActivity: bind creates the
 * ViewBinding that fills its view fields and returns it as the Unbinder.
 */
package com.syriria.ielts.ui.activity.course.section;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseSectionActivity_ViewBinder implements ViewBinder<CourseSectionActivity> {
    @Override
    public Unbinder bind(Finder finder, CourseSectionActivity target, Object source) {
        return new CourseSectionActivity_ViewBinding<>(target, finder, source);
    }
}
