/*
 * Connects the activity's five view fields to views found by id in the given source, and sets them
 * back to null on unbind.
 */
package com.syriria.ielts.ui.activity.vocab.study;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;
import com.syriria.ielts.widgets.cardSlidePanel.CardSlidePanel;

public class VocabStudyActivity_ViewBinding<T extends VocabStudyActivity> implements Unbinder {
  protected T target;

  /**
   * The views are assigned as soon as the object is built, so the activity's fields are set once
   * bind returns.
   */
  public VocabStudyActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", LinearLayout.class);
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.ivTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.cspVocabStudy = finder.findRequiredViewAsType(source, R.id.csp_vocab_study, "field 'cspVocabStudy'", CardSlidePanel.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind sets target to null below, so a second call throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutView = null;
    target.leftButton = null;
    target.topTitleTextview = null;
    target.ivTitleRight = null;
    target.cspVocabStudy = null;

    this.target = null;
  }
}
