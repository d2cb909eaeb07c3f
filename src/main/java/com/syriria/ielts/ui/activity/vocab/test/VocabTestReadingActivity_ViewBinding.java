/*
 * Fills the eleven view fields of VocabTestReadingActivity by id and clears them again later. The
 * constructor looks up each id through the Finder and writes the result straight into the
 * activity's fields. It must run before any activity code touches those views. unbind sets every
 * field and the stored target to null, so a second call fails.
 */
package com.syriria.ielts.ui.activity.vocab.test;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class VocabTestReadingActivity_ViewBinding<T extends VocabTestReadingActivity> implements Unbinder {
  protected T target;

  public VocabTestReadingActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The text argument names the field for the error raised when a required view is missing or
    // has another type.
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", RelativeLayout.class);
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.tvTestTitle = finder.findRequiredViewAsType(source, R.id.tv_test_title, "field 'tvTestTitle'", TextView.class);
    target.rgTestOption = finder.findRequiredViewAsType(source, R.id.rg_test_option, "field 'rgTestOption'", RadioGroup.class);
    target.rbA = finder.findRequiredViewAsType(source, R.id.rb_a, "field 'rbA'", RadioButton.class);
    target.rbB = finder.findRequiredViewAsType(source, R.id.rb_b, "field 'rbB'", RadioButton.class);
    target.rbC = finder.findRequiredViewAsType(source, R.id.rb_c, "field 'rbC'", RadioButton.class);
    target.rbD = finder.findRequiredViewAsType(source, R.id.rb_d, "field 'rbD'", RadioButton.class);
    target.ivVocabPlay = finder.findRequiredViewAsType(source, R.id.iv_vocab_play, "field 'ivVocabPlay'", ImageView.class);
    target.btnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so a repeated call is rejected instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutView = null;
    target.leftButton = null;
    target.topTitleTextview = null;
    target.tvTestTitle = null;
    target.rgTestOption = null;
    target.rbA = null;
    target.rbB = null;
    target.rbC = null;
    target.rbD = null;
    target.ivVocabPlay = null;
    target.btnNext = null;

    // Dropping the target makes any later unbind call fail at the guard above.
    this.target = null;
  }
}
