/*
 * Assigns each view field of StudyTogetherFragment from its layout id when constructed, and nulls
 * those same fields on unbind. It keeps the target so unbind knows which fragment to clear.
 */
package com.syriria.ielts.ui.fragment.studytogether;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;
import com.syriria.ielts.widgets.button.floatingbutton.FloatingActionBtn;

public class StudyTogetherFragment_ViewBinding<T extends StudyTogetherFragment> implements Unbinder {
  protected T target;

  public StudyTogetherFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class makes ButterKnife throw,
    // with the quoted field name in the message.
    target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", LinearLayout.class);
    target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
    target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
    target.tvTitleRight = finder.findRequiredViewAsType(source, R.id.top_title_right_textview, "field 'tvTitleRight'", TextView.class);
    target.floatButton = finder.findRequiredViewAsType(source, R.id.fabbutton_share_add, "field 'floatButton'", FloatingActionBtn.class);
    // mGrayLayout is declared as a plain View, so this lookup needs no type check.
    target.mGrayLayout = finder.findRequiredView(source, R.id.gray_layout, "field 'mGrayLayout'");
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ircStudyTogether = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'ircStudyTogether'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the view tree.
    target.layoutView = null;
    target.leftButton = null;
    target.topTitleTextview = null;
    target.tvTitleRight = null;
    target.floatButton = null;
    target.mGrayLayout = null;
    target.mSwipeRefreshLayout = null;
    target.ircStudyTogether = null;

    this.target = null;
  }
}
