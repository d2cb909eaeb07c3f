/*
 * Fills the activity's six @BindView fields by looking up their ids in the source, and unbind sets
 * them back to null. Because unbind also clears the target, a binding can be released only once.
 */
package com.syriria.ielts.ui.activity.vocab.section;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class VocabSectionActivity_ViewBinding<T extends VocabSectionActivity> implements Unbinder {

    protected T target;

    public VocabSectionActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name when the id is missing from the
        // layout or the view has a different type, so the layout must contain all six views.
        target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", CoordinatorLayout.class);
        target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mCollapsingToolbarLayout = finder.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.mVideoPreview = finder.findRequiredViewAsType(source, R.id.video_preview, "field 'mVideoPreview'", ImageView.class);
        target.mAppBarLayout = finder.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is cleared at the end of the first unbind, so a second call throws here
        // instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layoutView = null;
        target.mToolbar = null;
        target.mCollapsingToolbarLayout = null;
        target.mVideoPreview = null;
        target.mAppBarLayout = null;
        target.mRecyclerView = null;

        this.target = null;
    }
}
