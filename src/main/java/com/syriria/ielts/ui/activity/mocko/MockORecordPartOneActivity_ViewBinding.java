/*
 * Fills seventeen fields of a MockORecordPartOneActivity with views found by id in the given
 * source. These cover the title bar, recording and playback controls, text views, speaking and
 * wave images, and a CountDownTimeSimpleTextView countdown. The binding remembers the activity in
 * target. unbind() later nulls each of those fields and then target, so the binding can be
 * released exactly once.
 */
package com.syriria.ielts.ui.activity.mocko;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;
import com.syriria.ielts.widgets.textview.CountDownTimeSimpleTextView;

public class MockORecordPartOneActivity_ViewBinding<T extends MockORecordPartOneActivity> implements Unbinder {
  protected T target;

  /**
   * target is saved first so unbind() can find the activity. Each lookup that follows throws
   * through the Finder when the id is absent or the view is of another class, which ends
   * construction with only the earlier fields set.
   */
  public MockORecordPartOneActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titlebar = finder.findRequiredViewAsType(source, R.id.titlebar_lin, "field 'titlebar'", RelativeLayout.class);
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.btnStartRecord = finder.findRequiredViewAsType(source, R.id.btn_start_record, "field 'btnStartRecord'", Button.class);
    target.imgPaly = finder.findRequiredViewAsType(source, R.id.img_paly, "field 'imgPaly'", ImageView.class);
    target.btnPlayNext = finder.findRequiredViewAsType(source, R.id.btn_play_next, "field 'btnPlayNext'", Button.class);
    target.textRecordTime = finder.findRequiredViewAsType(source, R.id.text_record_time, "field 'textRecordTime'", TextView.class);
    target.textSubmit = finder.findRequiredViewAsType(source, R.id.text_submit, "field 'textSubmit'", TextView.class);
    target.micImageLeft = finder.findRequiredViewAsType(source, R.id.img_speaking_lift, "field 'micImageLeft'", ImageView.class);
    target.micImageRight = finder.findRequiredViewAsType(source, R.id.img_speaking_right, "field 'micImageRight'", ImageView.class);
    target.textCardContent = finder.findRequiredViewAsType(source, R.id.text_card_content, "field 'textCardContent'", TextView.class);
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", LinearLayout.class);
    target.relatRecordComplete = finder.findRequiredViewAsType(source, R.id.relat_record_complete, "field 'relatRecordComplete'", LinearLayout.class);
    target.mWave1 = finder.findRequiredViewAsType(source, R.id.img_wave_1, "field 'mWave1'", ImageView.class);
    // time_countdown is cast to the project's CountDownTimeSimpleTextView, so the view in the
    // source must be that class or one derived from it, or the lookup throws.
    target.timeCountdown = finder.findRequiredViewAsType(source, R.id.time_countdown, "field 'timeCountdown'", CountDownTimeSimpleTextView.class);
    target.linPalyRes = finder.findRequiredViewAsType(source, R.id.lin_paly_res, "field 'linPalyRes'", LinearLayout.class);
    target.textRecordingTime = finder.findRequiredViewAsType(source, R.id.text_recording_time, "field 'textRecordingTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran on this binding, so a second call fails here before
    // touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.leftButton = null;
    target.topTitleTextview = null;
    target.btnStartRecord = null;
    target.imgPaly = null;
    target.btnPlayNext = null;
    target.textRecordTime = null;
    target.textSubmit = null;
    target.micImageLeft = null;
    target.micImageRight = null;
    target.textCardContent = null;
    target.layoutView = null;
    target.relatRecordComplete = null;
    target.mWave1 = null;
    target.timeCountdown = null;
    target.linPalyRes = null;
    target.textRecordingTime = null;

    // Resetting target only after all seventeen fields guarantees that the null check above
    // detects every repeat call.
    this.target = null;
  }
}
