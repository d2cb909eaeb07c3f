/*
 * Serves as ButterKnife's ViewBinder entry point for CourseSectionNoteActivity: bind creates the
 * ViewBinding that fills the activity's view fields and returns it as the Unbinder.
 */
package com.syriria.ielts.ui.activity.course.note;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseSectionNoteActivity_ViewBinder implements ViewBinder<CourseSectionNoteActivity> {
    @Override
    public Unbinder bind(Finder finder, CourseSectionNoteActivity target, Object source) {
        return new CourseSectionNoteActivity_ViewBinding<>(target, finder, source);
    }
}
