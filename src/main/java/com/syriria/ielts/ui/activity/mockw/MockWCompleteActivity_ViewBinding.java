/*
 * Fills and later clears the five view fields of MockWCompleteActivity that carry @BindView. The
 * constructor looks up each id in the source through the finder and assigns the typed view. unbind
 * nulls the same fields and drops the target, so each binding can be cleared only once.
 */
package com.syriria.ielts.ui.activity.mockw;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class MockWCompleteActivity_ViewBinding<T extends MockWCompleteActivity> implements Unbinder {
  protected T target;

  public MockWCompleteActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another class, and the
    // quoted field name goes into that error.
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.btnGoPersonalCenter = finder.findRequiredViewAsType(source, R.id.btn_go_personal_center, "field 'btnGoPersonalCenter'", Button.class);
    target.btnArticleCorrect = finder.findRequiredViewAsType(source, R.id.btn_article_correct, "field 'btnArticleCorrect'", Button.class);
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topTitleTextview = null;
    target.btnGoPersonalCenter = null;
    target.btnArticleCorrect = null;
    target.layoutView = null;

    this.target = null;
  }
}
