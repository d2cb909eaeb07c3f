/*
 * Fills the five @BindView fields of MockWAnswerListActivity as soon as it is constructed, by
 * looking each id up in the source through the Finder, and clears them again in unbind.
 */
package com.syriria.ielts.ui.activity.mockw;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class MockWAnswerListActivity_ViewBinding<T extends MockWAnswerListActivity> implements Unbinder {
  protected T target;

  public MockWAnswerListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed; the quoted field text is passed so that a missing id or a
    // view of another type can be reported by field name.
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.listviewAnswer = finder.findRequiredViewAsType(source, R.id.listview_answer, "field 'listviewAnswer'", ListView.class);
    target.linNullPrompt = finder.findRequiredViewAsType(source, R.id.lin_null_prompt, "field 'linNullPrompt'", LinearLayout.class);
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind works only once: it clears target, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After unbinding, the activity no longer holds its views, and any later use of these fields
    // throws NullPointerException.
    target.leftButton = null;
    target.topTitleTextview = null;
    target.listviewAnswer = null;
    target.linNullPrompt = null;
    target.layoutView = null;

    this.target = null;
  }
}
