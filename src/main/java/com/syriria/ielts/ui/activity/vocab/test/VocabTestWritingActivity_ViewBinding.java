/*
 * Holds the view bindings for VocabTestWritingActivity. The constructor finds each annotated view
 * by id in the source and stores it in the matching activity field. unbind clears those fields
 * again.
 */
package com.syriria.ielts.ui.activity.vocab.test;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;
import com.syriria.ielts.widgets.PinView;

public class VocabTestWritingActivity_ViewBinding<T extends VocabTestWritingActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required and type-checked, and the quoted field name labels the error if a view
   * is missing or of the wrong class. The layout must therefore contain all seven ids.
   */
  public VocabTestWritingActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", RelativeLayout.class);
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.tvVocabCn = finder.findRequiredViewAsType(source, R.id.tv_vocab_cn, "field 'tvVocabCn'", TextView.class);
    target.pvVocabCn = finder.findRequiredViewAsType(source, R.id.pv_vocab_cn, "field 'pvVocabCn'", PinView.class);
    target.ivVocabPlay = finder.findRequiredViewAsType(source, R.id.iv_vocab_play, "field 'ivVocabPlay'", ImageView.class);
    target.btnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  /**
   * Nulls every bound field so the activity stops holding its views, then drops the target; a
   * second call finds the target null and throws.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutView = null;
    target.leftButton = null;
    target.topTitleTextview = null;
    target.tvVocabCn = null;
    target.pvVocabCn = null;
    target.ivVocabPlay = null;
    target.btnNext = null;

    this.target = null;
  }
}
