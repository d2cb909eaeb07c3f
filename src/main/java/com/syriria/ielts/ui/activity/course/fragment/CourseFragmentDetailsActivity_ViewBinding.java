/*
 * Fills the activity's bound view fields by id when constructed, and sets them back to null on
 * unbind.
 */
package com.syriria.ielts.ui.activity.course.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class CourseFragmentDetailsActivity_ViewBinding<T extends CourseFragmentDetailsActivity> implements Unbinder {
  protected T target;

  public CourseFragmentDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup requires a view with that id and type. The quoted field name is used in the
    // error raised when the view is missing.
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", LinearLayout.class);
    target.rlVideoplayer = finder.findRequiredViewAsType(source, R.id.rl_videoplayer, "field 'rlVideoplayer'", RelativeLayout.class);
    target.ivLeftBack = finder.findRequiredViewAsType(source, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
    target.tvRightNotes = finder.findRequiredViewAsType(source, R.id.tv_right_notes, "field 'tvRightNotes'", TextView.class);
    target.tvFragmentNum = finder.findRequiredViewAsType(source, R.id.tv_fragment_num, "field 'tvFragmentNum'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvKnowledgePoint = finder.findRequiredViewAsType(source, R.id.tv_knowledge_point, "field 'tvKnowledgePoint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views.
    target.layoutView = null;
    target.rlVideoplayer = null;
    target.ivLeftBack = null;
    target.tvRightNotes = null;
    target.tvFragmentNum = null;
    target.mRecyclerView = null;
    target.tvKnowledgePoint = null;

    this.target = null;
  }
}
