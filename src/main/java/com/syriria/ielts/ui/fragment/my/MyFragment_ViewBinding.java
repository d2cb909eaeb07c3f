/*
 * Fills and clears MyFragment's view fields for ButterKnife. The constructor looks up each of the
 * 18 bound views by id in source and assigns it to the matching package-private field; unbind sets
 * the same fields back to null. The quoted field name in each lookup appears in the error raised
 * when a view is missing or has another type. After unbind, target is null, so a second unbind
 * throws IllegalStateException.
 */
package com.syriria.ielts.ui.fragment.my;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melvetix.widgets.textView.SuperTextView;
import com.syriria.ielts.R;
import com.syriria.ielts.widgets.ScrollViewRefreshVIew;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  /**
   * Kept until unbind so the same fragment's fields can be cleared, and null afterwards.
   */
  protected T target;

  /**
   * The lookups run in order in one pass. If a required view is absent, binding stops with an
   * exception, and only the fields assigned before it are set.
   */
  public MyFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", ScrollViewRefreshVIew.class);
    target.topTitleRightTextview = finder.findRequiredViewAsType(source, R.id.top_title_right_textview, "field 'topTitleRightTextview'", TextView.class);
    target.rlMyBg = finder.findRequiredViewAsType(source, R.id.rl_my_bg, "field 'rlMyBg'", RelativeLayout.class);
    target.ivMyBg = finder.findRequiredViewAsType(source, R.id.iv_my_bg, "field 'ivMyBg'", ImageView.class);
    target.ivUserPic = finder.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", ImageView.class);
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivUserSex = finder.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'ivUserSex'", ImageView.class);
    target.tvUserConstellation = finder.findRequiredViewAsType(source, R.id.tv_user_constellation, "field 'tvUserConstellation'", TextView.class);
    target.tvUserSignature = finder.findRequiredViewAsType(source, R.id.tv_user_signature, "field 'tvUserSignature'", TextView.class);
    target.stvConversationList = finder.findRequiredViewAsType(source, R.id.stv_conversation_list, "field 'stvConversationList'", SuperTextView.class);
    target.stvMyMocko = finder.findRequiredViewAsType(source, R.id.stv_my_mocko, "field 'stvMyMocko'", SuperTextView.class);
    target.stvMyArticle = finder.findRequiredViewAsType(source, R.id.stv_my_article, "field 'stvMyArticle'", SuperTextView.class);
    target.stvMyMockoRecord = finder.findRequiredViewAsType(source, R.id.stv_my_mocko_record, "field 'stvMyMockoRecord'", SuperTextView.class);
    target.stvMyCourse = finder.findRequiredViewAsType(source, R.id.stv_my_course, "field 'stvMyCourse'", SuperTextView.class);
    target.stvMyPayRecord = finder.findRequiredViewAsType(source, R.id.stv_my_pay_record, "field 'stvMyPayRecord'", SuperTextView.class);
    target.stvSet = finder.findRequiredViewAsType(source, R.id.stv_set, "field 'stvSet'", SuperTextView.class);
    target.stvFeedback = finder.findRequiredViewAsType(source, R.id.stv_feedback, "field 'stvFeedback'", SuperTextView.class);
    target.tvLoginOut = finder.findRequiredViewAsType(source, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
  }

  /**
   * Only the fragment's fields are cleared here; the views themselves stay in the view hierarchy.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutView = null;
    target.topTitleRightTextview = null;
    target.rlMyBg = null;
    target.ivMyBg = null;
    target.ivUserPic = null;
    target.tvUserName = null;
    target.ivUserSex = null;
    target.tvUserConstellation = null;
    target.tvUserSignature = null;
    target.stvConversationList = null;
    target.stvMyMocko = null;
    target.stvMyArticle = null;
    target.stvMyMockoRecord = null;
    target.stvMyCourse = null;
    target.stvMyPayRecord = null;
    target.stvSet = null;
    target.stvFeedback = null;
    target.tvLoginOut = null;

    // Clearing target last is what makes a repeated call fail the check above.
    this.target = null;
  }
}
