/*
 * Stand-in for loadmore.LoadMoreView of the BaseRecyclerViewAdapterHelper library (com.chad.library),
 * which no package registry serves. Written from this app's callers: the app gives each list adapter
 * its own subclass (setLoadMoreView), naming the footer layout and the ids of the three parts in it;
 * the adapter shows the part that fits the load-more state.
 */
package com.chad.library.adapter.base.loadmore;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    /** The next page may be asked for, or is being fetched: the loading part shows. */
    public static final int STATUS_LOADING = 1;
    /** No more pages: the end part shows (unless the adapter hides the footer altogether). */
    public static final int STATUS_END = 2;
    /** The last page asked for failed: the fail part shows. */
    public static final int STATUS_FAIL = 3;

    /**
     * Unlike the library, this stub has no default status that hides all three parts. The idle
     * state shows the loading part instead.
     */
    private int loadMoreStatus = STATUS_LOADING;

    /** Layout of the footer row. */
    public abstract int getLayoutId();

    /** Id of the part shown while a page loads. */
    protected abstract int getLoadingViewId();

    /** Id of the part shown when a page failed. */
    protected abstract int getLoadFailViewId();

    /** Id of the part shown when there are no more pages. */
    protected abstract int getLoadEndViewId();

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    /** Shows the one part of the footer row that fits the current state. */
    public void convert(BaseViewHolder holder) {
        show(holder, getLoadingViewId(), loadMoreStatus == STATUS_LOADING);
        show(holder, getLoadFailViewId(), loadMoreStatus == STATUS_FAIL);
        show(holder, getLoadEndViewId(), loadMoreStatus == STATUS_END);
    }

    private static void show(BaseViewHolder holder, int viewId, boolean visible) {
        View view = viewId == 0 ? null : holder.getView(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
