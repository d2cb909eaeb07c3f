/*
 * Fills the list, two text views, layouts and scroll view fields of a MockWFragment from the
 * source view, and clears them again on unbind.
 */
package com.syriria.ielts.ui.fragment.mock;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class MockWFragment_ViewBinding<T extends MockWFragment> implements Unbinder {
  /**
   * Kept only until unbind, which nulls it so a later call can detect that the bindings were
   * already cleared.
   */
  protected T target;

  public MockWFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type stops binding with an error
    // that names the field in quotes.
    target.listViewMockw = finder.findRequiredViewAsType(source, R.id.listview_mockw, "field 'listViewMockw'", ListView.class);
    target.tvGoBuy = finder.findRequiredViewAsType(source, R.id.tv_go_buy, "field 'tvGoBuy'", TextView.class);
    target.tvGoAnswer = finder.findRequiredViewAsType(source, R.id.tv_go_answer, "field 'tvGoAnswer'", TextView.class);
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", RelativeLayout.class);
    target.llNullPrompt = finder.findRequiredViewAsType(source, R.id.ll_null_prompt, "field 'llNullPrompt'", LinearLayout.class);
    target.svView = finder.findRequiredViewAsType(source, R.id.sv_view, "field 'svView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind again after the first call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling all six fields stops the fragment from holding views after they are torn down.
    target.listViewMockw = null;
    target.tvGoBuy = null;
    target.tvGoAnswer = null;
    target.layoutView = null;
    target.llNullPrompt = null;
    target.svView = null;

    // Clearing the target makes this binding unusable from here on.
    this.target = null;
  }
}
