/*
 * Fills VocabSetActivity's six view fields at construction by looking up each id in the source.
 * The unbind method sets them back to null, and the binding keeps a reference to the activity
 * until then.
 */
package com.syriria.ielts.ui.activity.vocab;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melvetix.widgets.switchView.SwitchView;
import com.syriria.ielts.R;

public class VocabSetActivity_ViewBinding<T extends VocabSetActivity> implements Unbinder {
    protected T target;

    public VocabSetActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup requires the view to exist and to have the given type, and the quoted field
        // name identifies the failing field. A layout that lacks any of these ids therefore fails
        // at bind time, not later on first use.
        target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
        target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
        target.topTitleRightTextview = finder.findRequiredViewAsType(source, R.id.top_title_right_textview, "field 'topTitleRightTextview'", TextView.class);
        target.svIsAutoPlay = finder.findRequiredViewAsType(source, R.id.sv_is_auto_play, "field 'svIsAutoPlay'", SwitchView.class);
        target.tvDefaultShow = finder.findRequiredViewAsType(source, R.id.tv_default_show, "field 'tvDefaultShow'", TextView.class);
        target.svShowType = finder.findRequiredViewAsType(source, R.id.sv_show_type, "field 'svShowType'", SwitchView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first call sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftButton = null;
        target.topTitleTextview = null;
        target.topTitleRightTextview = null;
        target.svIsAutoPlay = null;
        target.tvDefaultShow = null;
        target.svShowType = null;

        // Clearing this reference releases the activity and marks the binding as cleared for the
        // check above.
        this.target = null;
    }
}
