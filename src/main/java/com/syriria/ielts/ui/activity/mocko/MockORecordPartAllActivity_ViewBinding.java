/*
 * Binds seventeen views of a MockORecordPartAllActivity, covering the title bar, record, play and
 * submit controls, status texts, images and a CountDownTimeSimpleTextView countdown. Each view is
 * looked up by id in the given source and assigned to the activity field of the same name. The
 * binding keeps the activity in target from construction until unbind(). unbind() nulls every one
 * of those fields and then target itself, so a second call throws.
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

public class MockORecordPartAllActivity_ViewBinding<T extends MockORecordPartAllActivity> implements Unbinder {
  protected T target;

  /**
   * Assignments happen in the order written here. If an id is missing from the source, or its view
   * cannot be cast to the stated class, the Finder throws with the quoted field description.
   * Construction stops there, and the fields further down stay unassigned.
   */
  public MockORecordPartAllActivity_ViewBinding(T target, Finder finder, Object source) {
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
    target.relatRecordComplete = finder.findRequiredViewAsType(source, R.id.relat_record_complete, "field 'relatRecordComplete'", LinearLayout.class);
    target.mWave1 = finder.findRequiredViewAsType(source, R.id.img_wave_1, "field 'mWave1'", ImageView.class);
    // The requested class here is a project widget, so the view under time_countdown must be a
    // CountDownTimeSimpleTextView or a subclass for the Finder's cast to succeed.
    target.timeCountdown = finder.findRequiredViewAsType(source, R.id.time_countdown, "field 'timeCountdown'", CountDownTimeSimpleTextView.class);
    target.linPalyRes = finder.findRequiredViewAsType(source, R.id.lin_paly_res, "field 'linPalyRes'", LinearLayout.class);
    target.textRecordingTime = finder.findRequiredViewAsType(source, R.id.text_recording_time, "field 'textRecordingTime'", TextView.class);
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Checking the local copy first turns a repeated unbind() into an IllegalStateException rather
    // than a silent second pass. Nulling the fields afterwards removes the activity's references
    // to the bound views while the activity object itself may live on.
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
    target.relatRecordComplete = null;
    target.mWave1 = null;
    target.timeCountdown = null;
    target.linPalyRes = null;
    target.textRecordingTime = null;
    target.layoutView = null;

    // Clearing target last keeps the guard above meaningful: it becomes null only once every field
    // has been reset.
    this.target = null;
  }
}
