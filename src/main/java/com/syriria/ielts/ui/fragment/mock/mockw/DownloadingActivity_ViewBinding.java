/*
 * Assigns each bound view field of a DownloadingActivity from the given source and clears those
 * fields again on unbind.
 */
package com.syriria.ielts.ui.fragment.mock.mockw;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class DownloadingActivity_ViewBinding<T extends DownloadingActivity> implements Unbinder {
  protected T target;

  public DownloadingActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, throws, and the quoted
    // field name appears in that error's message.
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnRemoveAll = finder.findRequiredViewAsType(source, R.id.btn_remove_all, "field 'btnRemoveAll'", Button.class);
    target.btnPauseAll = finder.findRequiredViewAsType(source, R.id.btn_pause_all, "field 'btnPauseAll'", Button.class);
    target.btnStartAll = finder.findRequiredViewAsType(source, R.id.btn_start_all, "field 'btnStartAll'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once. target is set to null at the end, so a second call throws here
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null drops the activity's references to its views once unbinding is
    // done.
    target.leftButton = null;
    target.topTitleTextview = null;
    target.recyclerView = null;
    target.btnRemoveAll = null;
    target.btnPauseAll = null;
    target.btnStartAll = null;

    this.target = null;
  }
}
