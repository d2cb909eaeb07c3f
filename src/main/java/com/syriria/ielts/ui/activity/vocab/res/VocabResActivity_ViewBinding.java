/*
 * Attaches the fifteen widget fields of a VocabResActivity to views found in its layout and
 * detaches them on request. The constructor resolves each id through the Finder against source and
 * type-checks the result before storing it in the field. unbind nulls those same fields and then
 * drops its own target reference. The assignment list and the null list must name the same fields,
 * or unbinding would leave some views held by the activity.
 */
package com.syriria.ielts.ui.activity.vocab.res;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;
import com.syriria.ielts.widgets.button.floatingbutton.FloatingActionBtn;

public class VocabResActivity_ViewBinding<T extends VocabResActivity> implements Unbinder {
  /**
   * Holds the activity only between construction and unbind.
   */
  protected T target;

  public VocabResActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Any id missing from the layout, or bound to a view of another class, makes
    // findRequiredViewAsType throw with the quoted field description. Binding then fails at once
    // instead of leaving a null field.
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", CoordinatorLayout.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCollapsingToolbarLayout = finder.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mAppBarLayout = finder.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.rlMyBg = finder.findRequiredViewAsType(source, R.id.rl_my_bg, "field 'rlMyBg'", RelativeLayout.class);
    target.rvWrongVocab = finder.findRequiredViewAsType(source, R.id.rv_mistake_vocab, "field 'rvWrongVocab'", RecyclerView.class);
    target.fabToOver = finder.findRequiredViewAsType(source, R.id.fab_to_over, "field 'fabToOver'", FloatingActionBtn.class);
    target.ivMyBg = finder.findRequiredViewAsType(source, R.id.iv_my_bg, "field 'ivMyBg'", ImageView.class);
    target.ivUserPic = finder.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", ImageView.class);
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvVocabScore = finder.findRequiredViewAsType(source, R.id.tv_vocab_score, "field 'tvVocabScore'", TextView.class);
    target.tvVocabType = finder.findRequiredViewAsType(source, R.id.tv_vocab_type, "field 'tvVocabType'", TextView.class);
    target.tvVocabLevel = finder.findRequiredViewAsType(source, R.id.tv_vocab_level, "field 'tvVocabLevel'", TextView.class);
    target.tvDramaCnTitle = finder.findRequiredViewAsType(source, R.id.tv_drama_cn_title, "field 'tvDramaCnTitle'", TextView.class);
    target.tvDramaEnTitle = finder.findRequiredViewAsType(source, R.id.tv_drama_en_title, "field 'tvDramaEnTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice is an error: after the first call target is null and this line throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutView = null;
    target.mToolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mAppBarLayout = null;
    target.rlMyBg = null;
    target.rvWrongVocab = null;
    target.fabToOver = null;
    target.ivMyBg = null;
    target.ivUserPic = null;
    target.tvUserName = null;
    target.tvVocabScore = null;
    target.tvVocabType = null;
    target.tvVocabLevel = null;
    target.tvDramaCnTitle = null;
    target.tvDramaEnTitle = null;

    // Clearing target last lets the null check above detect a repeated unbind.
    this.target = null;
  }
}
