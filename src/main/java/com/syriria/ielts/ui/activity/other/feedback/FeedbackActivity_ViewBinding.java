/*
 * Fills the six view fields of a FeedbackActivity by resource id when constructed, and sets them
 * back to null in unbind. Required lookups fail when an id is missing or points to a view of
 * another type. The binding keeps a reference to the target until it is unbound.
 */
package com.syriria.ielts.ui.activity.other.feedback;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {


    protected T target;

    public FeedbackActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Each field is looked up by its resource id and cast to its declared type; the quoted
        // name labels the field in lookup errors.
        target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
        target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
        target.topTitleRightTextview = finder.findRequiredViewAsType(source, R.id.top_title_right_textview, "field 'topTitleRightTextview'", TextView.class);
        target.btnGotoScore = finder.findRequiredViewAsType(source, R.id.btn_goto_score, "field 'btnGotoScore'", Button.class);
        target.editFeedbackContent = finder.findRequiredViewAsType(source, R.id.edit_feedback_content, "field 'editFeedbackContent'", EditText.class);
        target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, so the bindings can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftButton = null;
        target.topTitleTextview = null;
        target.topTitleRightTextview = null;
        target.btnGotoScore = null;
        target.editFeedbackContent = null;
        target.layoutView = null;

        this.target = null;
    }
}
