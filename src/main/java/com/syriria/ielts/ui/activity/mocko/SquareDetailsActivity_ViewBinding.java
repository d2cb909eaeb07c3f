/*
 * Binds the twenty-one view fields of a SquareDetailsActivity and clears them again. These cover
 * the title bar, the comment and recording list views, the like, score and comment controls, and
 * the poster's avatar, name, time, sex, age, like and score views. The constructor fetches each
 * view by id from the source through the Finder and casts it to the field's type. unbind nulls
 * every field and then the stored target.
 */
package com.syriria.ielts.ui.activity.mocko;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class SquareDetailsActivity_ViewBinding<T extends SquareDetailsActivity> implements Unbinder {
  protected T target;

  public SquareDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    // The target is kept so unbind can reach its fields; once it is set back to null, the binding
    // counts as released.
    this.target = target;

    // Every id below must exist in the screen's layout with a matching view type, or the lookup
    // fails with a message naming the quoted field.
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.listviewShareComments = finder.findRequiredViewAsType(source, R.id.listview_share_comments, "field 'listviewShareComments'", ListView.class);
    target.textOpenScore = finder.findRequiredViewAsType(source, R.id.text_open_score, "field 'textOpenScore'", TextView.class);
    target.imgToScore = finder.findRequiredViewAsType(source, R.id.img_to_score, "field 'imgToScore'", ImageView.class);
    target.listviewRecording = finder.findRequiredViewAsType(source, R.id.listview_recording, "field 'listviewRecording'", ListView.class);
    target.linearToLike = finder.findRequiredViewAsType(source, R.id.linear_to_like, "field 'linearToLike'", LinearLayout.class);
    target.linearToScore = finder.findRequiredViewAsType(source, R.id.linear_to_score, "field 'linearToScore'", LinearLayout.class);
    target.linearToComment = finder.findRequiredViewAsType(source, R.id.linear_to_comment, "field 'linearToComment'", LinearLayout.class);
    target.textToComment = finder.findRequiredViewAsType(source, R.id.text_to_comment, "field 'textToComment'", TextView.class);
    target.linUserBg = finder.findRequiredViewAsType(source, R.id.lin_user_bg, "field 'linUserBg'", LinearLayout.class);
    target.imgToLike = finder.findRequiredViewAsType(source, R.id.img_to_like, "field 'imgToLike'", ImageView.class);
    target.textToLike = finder.findRequiredViewAsType(source, R.id.text_to_like, "field 'textToLike'", TextView.class);
    // These poster fields use the same ids the square list row uses: img_user_pic, text_user_name,
    // text_user_add_and_time, img_user_sex, text_user_age, text_user_zan and text_user_score.
    target.imgUserPic = finder.findRequiredViewAsType(source, R.id.img_user_pic, "field 'imgUserPic'", ImageView.class);
    target.textUserName = finder.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
    target.textAddTime = finder.findRequiredViewAsType(source, R.id.text_user_add_and_time, "field 'textAddTime'", TextView.class);
    target.imgUserSex = finder.findRequiredViewAsType(source, R.id.img_user_sex, "field 'imgUserSex'", ImageView.class);
    target.textUserAge = finder.findRequiredViewAsType(source, R.id.text_user_age, "field 'textUserAge'", TextView.class);
    target.textUserZan = finder.findRequiredViewAsType(source, R.id.text_user_zan, "field 'textUserZan'", TextView.class);
    target.textUserScore = finder.findRequiredViewAsType(source, R.id.text_user_score, "field 'textUserScore'", TextView.class);
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the activity no longer references any of the bound views.
    target.leftButton = null;
    target.topTitleTextview = null;
    target.listviewShareComments = null;
    target.textOpenScore = null;
    target.imgToScore = null;
    target.listviewRecording = null;
    target.linearToLike = null;
    target.linearToScore = null;
    target.linearToComment = null;
    target.textToComment = null;
    target.linUserBg = null;
    target.imgToLike = null;
    target.textToLike = null;
    target.imgUserPic = null;
    target.textUserName = null;
    target.textAddTime = null;
    target.imgUserSex = null;
    target.textUserAge = null;
    target.textUserZan = null;
    target.textUserScore = null;
    target.layoutView = null;

    this.target = null;
  }
}
