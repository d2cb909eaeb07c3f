/*
 * Binds the referral screen's widgets into the activity's fields and clears them again. The
 * constructor looks up each view by resource id and casts it to the field's type. unbind() nulls
 * every bound field and then its own target, so calling it a second time throws.
 */
package com.syriria.ielts.ui.activity.user.refer;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class ReferAgencyActivity_ViewBinding<T extends ReferAgencyActivity> implements Unbinder {
  protected T target;

  public ReferAgencyActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description when the id is missing from
    // the layout or the view has a different type, so layout and field types must stay in step.
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.rightTextview = finder.findRequiredViewAsType(source, R.id.top_title_right_textview, "field 'rightTextview'", TextView.class);
    target.etAgencyName = finder.findRequiredViewAsType(source, R.id.tiet_agency_name, "field 'etAgencyName'", TextInputEditText.class);
    target.etAgencyCity = finder.findRequiredViewAsType(source, R.id.tiet_agency_city, "field 'etAgencyCity'", TextInputEditText.class);
    target.etAgencyContact = finder.findRequiredViewAsType(source, R.id.tiet_agency_contact, "field 'etAgencyContact'", TextInputEditText.class);
    target.etAgencyPhone = finder.findRequiredViewAsType(source, R.id.tiet_agency_phone, "field 'etAgencyPhone'", TextInputEditText.class);
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", ConstraintLayout.class);
    target.recyclerAgency = finder.findRequiredViewAsType(source, R.id.recycler_agency, "field 'recyclerAgency'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The target reference doubles as the bound flag: null means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topTitleTextview = null;
    target.rightTextview = null;
    target.etAgencyName = null;
    target.etAgencyCity = null;
    target.etAgencyContact = null;
    target.etAgencyPhone = null;
    target.layoutView = null;
    target.recyclerAgency = null;

    // Cleared last, so that a repeated unbind() reaches the check above instead of nulling fields
    // twice.
    this.target = null;
  }
}
