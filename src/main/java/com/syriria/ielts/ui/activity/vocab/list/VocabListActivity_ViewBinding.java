/*
 * Connects a VocabListActivity's widget fields to the views in its layout and later detaches them.
 * The constructor looks up nine views in source by resource id, checks each against the field's
 * type and assigns it. unbind sets the same nine fields, and the binding's own target, back to
 * null, so the activity stops holding those views.
 */
package com.syriria.ielts.ui.activity.vocab.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;
import com.syriria.ielts.widgets.button.floatingbutton.FloatingActionBtn;
import com.syriria.ielts.widgets.cardSlidePanel.CardSlidePanel;

public class VocabListActivity_ViewBinding<T extends VocabListActivity> implements Unbinder {
  protected T target;

  public VocabListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is of another type, and the
    // exception names the field in the quoted string. A layout change therefore shows up at bind
    // time rather than as a later null field.
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.ivTitleRight = finder.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.fabToStudy = finder.findRequiredViewAsType(source, R.id.fab_to_study, "field 'fabToStudy'", FloatingActionBtn.class);
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", LinearLayout.class);
    target.cspVocabStudy = finder.findRequiredViewAsType(source, R.id.csp_vocab_study, "field 'cspVocabStudy'", CardSlidePanel.class);
    target.flContainer = finder.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ircVocab = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'ircVocab'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A binding can be cleared only once; a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.topTitleTextview = null;
    target.ivTitleRight = null;
    target.fabToStudy = null;
    target.layoutView = null;
    target.cspVocabStudy = null;
    target.flContainer = null;
    target.mSwipeRefreshLayout = null;
    target.ircVocab = null;

    this.target = null;
  }
}
