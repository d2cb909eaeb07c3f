/*
 * Copies the views of a settings screen into fields of a SetActivity and later clears them. The
 * constructor fills every field at once by resource id through the Finder. Each lookup is a
 * required one, and the quoted field name is the label used in the error if a view is missing.
 * unbind() nulls the same fields and then drops the stored target, so one binding can be cleared
 * only once.
 */
package com.syriria.ielts.ui.activity.other;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melvetix.widgets.switchView.SwitchView;
import com.syriria.ielts.R;

public class SetActivity_ViewBinding<T extends SetActivity> implements Unbinder {
  /**
   * Holds the activity being bound until unbind(); null afterwards marks the binding as cleared.
   */
  protected T target;

  public SetActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fetched with findRequiredView and no type argument, unlike every other field here, so it
    // arrives as a plain view.
    target.mGrayLayout = finder.findRequiredView(source, R.id.gray_layout, "field 'mGrayLayout'");
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.textAboutIelts = finder.findRequiredViewAsType(source, R.id.text_about_ielts, "field 'textAboutIelts'", TextView.class);
    target.textUserServiceAgreement = finder.findRequiredViewAsType(source, R.id.text_user_service_agreement, "field 'textUserServiceAgreement'", TextView.class);
    target.tvCheckUpdate = finder.findRequiredViewAsType(source, R.id.tv_check_update, "field 'tvCheckUpdate'", TextView.class);
    target.textModifyPwd = finder.findRequiredViewAsType(source, R.id.text_modify_pwd, "field 'textModifyPwd'", TextView.class);
    target.textWipeCache = finder.findRequiredViewAsType(source, R.id.text_wipe_cache, "field 'textWipeCache'", TextView.class);
    target.tvChangeFontSize = finder.findRequiredViewAsType(source, R.id.tv_change_font_size, "field 'tvChangeFontSize'", TextView.class);
    // The six SwitchView fields come from an outside widget library; a view under any of these ids
    // that is not a SwitchView fails the typed lookup.
    target.switchIsAutoUpload = finder.findRequiredViewAsType(source, R.id.switch_is_auto_upload, "field 'switchIsAutoUpload'", SwitchView.class);
    target.switchIsWifiDown = finder.findRequiredViewAsType(source, R.id.switch_is_wifi_down, "field 'switchIsWifiDown'", SwitchView.class);
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", RelativeLayout.class);
    target.switchNewNotify = finder.findRequiredViewAsType(source, R.id.switch_new_notify, "field 'switchNewNotify'", SwitchView.class);
    target.switchVoice = finder.findRequiredViewAsType(source, R.id.switch_voice, "field 'switchVoice'", SwitchView.class);
    target.switchVibrate = finder.findRequiredViewAsType(source, R.id.switch_vibrate, "field 'switchVibrate'", SwitchView.class);
    target.switchYangShengQi = finder.findRequiredViewAsType(source, R.id.switch_yangshengqi, "field 'switchYangShengQi'", SwitchView.class);
    target.rlVoice = finder.findRequiredViewAsType(source, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
    target.rlVibrate = finder.findRequiredViewAsType(source, R.id.rl_vibrate, "field 'rlVibrate'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Makes unbind one-shot: a second call finds target null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGrayLayout = null;
    target.leftButton = null;
    target.topTitleTextview = null;
    target.textAboutIelts = null;
    target.textUserServiceAgreement = null;
    target.tvCheckUpdate = null;
    target.textModifyPwd = null;
    target.textWipeCache = null;
    target.tvChangeFontSize = null;
    target.switchIsAutoUpload = null;
    target.switchIsWifiDown = null;
    target.layoutView = null;
    target.switchNewNotify = null;
    target.switchVoice = null;
    target.switchVibrate = null;
    target.switchYangShengQi = null;
    target.rlVoice = null;
    target.rlVibrate = null;

    // Cleared last so the guard above rejects any further unbind.
    this.target = null;
  }
}
