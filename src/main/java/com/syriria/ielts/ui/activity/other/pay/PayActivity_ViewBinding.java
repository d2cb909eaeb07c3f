/*
 * Assigns each @BindView field of PayActivity from the view hierarchy of source, and clears the
 * fields again on unbind. All eight lookups happen in the constructor, and unbind nulls the same
 * eight fields and then drops the target.
 */
package com.syriria.ielts.ui.activity.other.pay;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melvetix.widgets.textView.SuperTextView;
import com.syriria.ielts.R;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails when an id is missing from source or its view is not the named
   * type, so the layout must contain all eight ids.
   */
  public PayActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.stvPayWeixin = finder.findRequiredViewAsType(source, R.id.stv_pay_weixin, "field 'stvPayWeixin'", SuperTextView.class);
    target.stvPayAlipay = finder.findRequiredViewAsType(source, R.id.stv_pay_alipay, "field 'stvPayAlipay'", SuperTextView.class);
    target.btnToBuy = finder.findRequiredViewAsType(source, R.id.btn_to_buy, "field 'btnToBuy'", Button.class);
    target.textOrderBody = finder.findRequiredViewAsType(source, R.id.text_order_body, "field 'textOrderBody'", TextView.class);
    target.textTotalFee = finder.findRequiredViewAsType(source, R.id.text_total_fee, "field 'textTotalFee'", TextView.class);
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target works as the bound flag: it becomes null after the first unbind, so a second call
    // throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topTitleTextview = null;
    target.stvPayWeixin = null;
    target.stvPayAlipay = null;
    target.btnToBuy = null;
    target.textOrderBody = null;
    target.textTotalFee = null;
    target.layoutView = null;

    this.target = null;
  }
}
