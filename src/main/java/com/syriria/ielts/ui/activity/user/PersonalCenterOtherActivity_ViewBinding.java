/*
 * Assigns the thirteen view fields of PersonalCenterOtherActivity from the source and clears them
 * on unbind. The constructor resolves every field by ID and declared class, including the custom
 * ScrollViewRefreshVIew and SuperTextView types. unbind nulls the same thirteen fields and then
 * the target reference, which makes a second unbind throw.
 */
package com.syriria.ielts.ui.activity.user;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melvetix.widgets.textView.SuperTextView;
import com.syriria.ielts.R;
import com.syriria.ielts.widgets.ScrollViewRefreshVIew;

public class PersonalCenterOtherActivity_ViewBinding<T extends PersonalCenterOtherActivity> implements Unbinder {
  protected T target;

  public PersonalCenterOtherActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing ID or type mismatch throws from findRequiredViewAsType and names the quoted field.
    // A layout change that drops or retypes a view therefore fails here, at bind time.
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", ScrollViewRefreshVIew.class);
    target.ivLeftBack = finder.findRequiredViewAsType(source, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
    // The field is spelled rlOtheBg on the activity, and this line must stay in step with that
    // name.
    target.rlOtheBg = finder.findRequiredViewAsType(source, R.id.rl_other_bg, "field 'rlOtheBg'", RelativeLayout.class);
    target.ivotherUserPic = finder.findRequiredViewAsType(source, R.id.iv_other_user_pic, "field 'ivotherUserPic'", ImageView.class);
    target.ivotherUserBg = finder.findRequiredViewAsType(source, R.id.iv_other_user_bg, "field 'ivotherUserBg'", ImageView.class);
    target.tvotherUserName = finder.findRequiredViewAsType(source, R.id.tv_other_user_name, "field 'tvotherUserName'", TextView.class);
    target.ivotherUserSex = finder.findRequiredViewAsType(source, R.id.iv_other_user_sex, "field 'ivotherUserSex'", ImageView.class);
    target.tvotherUserSignature = finder.findRequiredViewAsType(source, R.id.tv_other_user_signature, "field 'tvotherUserSignature'", TextView.class);
    // All five rows are bound as SuperTextView, the type the activity calls setLeftString on.
    target.stvotherStudyAbroadTogether = finder.findRequiredViewAsType(source, R.id.stv_other_study_abroad_together, "field 'stvotherStudyAbroadTogether'", SuperTextView.class);
    target.stvotherMocko = finder.findRequiredViewAsType(source, R.id.stv_other_mocko, "field 'stvotherMocko'", SuperTextView.class);
    target.stvotherArticle = finder.findRequiredViewAsType(source, R.id.stv_other_article, "field 'stvotherArticle'", SuperTextView.class);
    target.stvotherMockoRecord = finder.findRequiredViewAsType(source, R.id.stv_other_mocko_record, "field 'stvotherMockoRecord'", SuperTextView.class);
    target.stvotherCourse = finder.findRequiredViewAsType(source, R.id.stv_other_course, "field 'stvotherCourse'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutView = null;
    target.ivLeftBack = null;
    target.rlOtheBg = null;
    target.ivotherUserPic = null;
    target.ivotherUserBg = null;
    target.tvotherUserName = null;
    target.ivotherUserSex = null;
    target.tvotherUserSignature = null;
    target.stvotherStudyAbroadTogether = null;
    target.stvotherMocko = null;
    target.stvotherArticle = null;
    target.stvotherMockoRecord = null;
    target.stvotherCourse = null;

    // Cleared after the fields, so the check above catches any later call.
    this.target = null;
  }
}
