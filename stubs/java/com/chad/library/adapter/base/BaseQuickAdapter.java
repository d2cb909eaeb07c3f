/*
 * Stand-in for BaseQuickAdapter of the BaseRecyclerViewAdapterHelper library (com.chad.library),
 * which no package registry serves. Written from this app's callers: a RecyclerView adapter over a
 * list of items, each bound into one row layout by the subclass's convert; an empty view shown while
 * the list is empty; a load-more footer (the app's LoadMoreView) with a listener asked for the next
 * page when the last item is bound; and a fade-in for rows shown the first time.
 */
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** Asked for the next page when the last item is bound while load-more is on. */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = 0x00555000;
    private static final int TYPE_LOAD_MORE = 0x00555001;

    /** Load-more states: a page may be asked for; one has been asked for; there are no more; one failed. */
    private static final int LOAD_IDLE = 0;
    private static final int LOAD_REQUESTED = 1;
    private static final int LOAD_END = 2;
    private static final int LOAD_FAIL = 3;

    private static final long FADE_IN_MILLIS = 300;

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;

    private FrameLayout mEmptyLayout;

    private LoadMoreView mLoadMoreView;
    private RequestLoadMoreListener mLoadMoreListener;
    private boolean mLoadMoreEnable;
    private int mLoadState = LOAD_IDLE;
    private boolean mLoadEndGone;

    private boolean mAnimationOn;
    private int mLastAnimatedPosition = -1;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    /** Binds one item into its row. */
    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /** Shows this list instead of the current one (an empty list for null) and resets load-more. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoadState = LOAD_IDLE;
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    /** Appends these items after the current ones. */
    public void addData(Collection<? extends T> newData) {
        // This rebinds every row, where the library notifies only the inserted range.
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    /** The view shown, filling the list, while there are no items. */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
        if (lp != null) {
            mEmptyLayout.getLayoutParams().width = lp.width;
            mEmptyLayout.getLayoutParams().height = lp.height;
            mEmptyLayout.requestLayout();
        }
        ViewParent oldParent = emptyView.getParent();
        if (oldParent instanceof ViewGroup) {
            ((ViewGroup) oldParent).removeView(emptyView);
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /** Inflates the layout against the list's parent (for its layout params) as the empty view. */
    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
        setEmptyView(view);
    }

    /** Fades each row in the first time it is shown. */
    public void openLoadAnimation() {
        mAnimationOn = true;
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        mLoadMoreView = loadMoreView;
        notifyDataSetChanged();
    }

    /** Sets the listener for the next page and turns load-more on; the list is the one shown. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        // The recyclerView argument is ignored here, while the library keeps it as its list when
        // it has none yet.
        mLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mLoadState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    /** Turns load-more (and its footer) on or off; off keeps the listener from being asked. */
    public void setEnableLoadMore(boolean enable) {
        if (mLoadMoreEnable != enable) {
            mLoadMoreEnable = enable;
            notifyDataSetChanged();
        }
    }

    /** The asked-for page has arrived: the next one may be asked for. */
    public void loadMoreComplete() {
        if (mLoadState == LOAD_IDLE) {
            return;
        }
        mLoadState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    /** The asked-for page failed: the footer shows its fail part, and a tap on it asks again. */
    public void loadMoreFail() {
        mLoadState = LOAD_FAIL;
        notifyDataSetChanged();
    }

    /** There are no more pages: the footer shows its end part, or goes if gone is true. */
    public void loadMoreEnd(boolean gone) {
        mLoadState = LOAD_END;
        mLoadEndGone = gone;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (isEmptyViewShown()) {
            return 1;
        }
        return mData.size() + (isLoadMoreFooterShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyViewShown()) {
            return TYPE_EMPTY;
        }
        return position < mData.size() ? TYPE_ITEM : TYPE_LOAD_MORE;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == TYPE_EMPTY) {
            ViewParent oldParent = mEmptyLayout.getParent();
            if (oldParent instanceof ViewGroup) {
                ((ViewGroup) oldParent).removeView(mEmptyLayout);
            }
            view = mEmptyLayout;
        } else if (viewType == TYPE_LOAD_MORE) {
            view = LayoutInflater.from(mContext).inflate(mLoadMoreView.getLayoutId(), parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        }
        return createViewHolder(view);
    }

    /**
     * The library builds the holder as K by reflection. Here it is always a plain BaseViewHolder,
     * so an adapter that declares a subclass for K fails the cast where the holder is used.
     */
    @SuppressWarnings("unchecked")
    private K createViewHolder(View view) {
        // Every adapter of the app binds through BaseViewHolder itself.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_ITEM) {
            convert(holder, mData.get(position));
            if (position == mData.size() - 1) {
                requestLoadMoreIfDue();
            }
        } else if (type == TYPE_LOAD_MORE) {
            mLoadMoreView.setLoadMoreStatus(mLoadState == LOAD_END ? LoadMoreView.STATUS_END
                    : mLoadState == LOAD_FAIL ? LoadMoreView.STATUS_FAIL : LoadMoreView.STATUS_LOADING);
            mLoadMoreView.convert(holder);
            holder.itemView.setOnClickListener(mLoadState != LOAD_FAIL ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLoadState = LOAD_IDLE;
                    requestLoadMoreIfDue();
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        if (!mAnimationOn || holder.getItemViewType() != TYPE_ITEM) {
            return;
        }
        int position = holder.getLayoutPosition();
        if (position > mLastAnimatedPosition) {
            mLastAnimatedPosition = position;
            ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(FADE_IN_MILLIS).start();
        }
    }

    private boolean isEmptyViewShown() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    private boolean isLoadMoreFooterShown() {
        return mLoadMoreListener != null && mLoadMoreView != null && mLoadMoreEnable && !mData.isEmpty()
                && !(mLoadState == LOAD_END && mLoadEndGone);
    }

    private void requestLoadMoreIfDue() {
        if (mLoadMoreListener == null || !mLoadMoreEnable || mLoadState != LOAD_IDLE) {
            return;
        }
        mLoadState = LOAD_REQUESTED;
        // Posted: the listener changes the list, which must not happen while it is being laid out.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadState != LOAD_REQUESTED) {
                    return;
                }
                if (mLoadMoreListener != null && mLoadMoreEnable) {
                    mLoadMoreListener.onLoadMoreRequested();
                } else {
                    // Turned off in the meantime: the next bind of the last item may ask again.
                    mLoadState = LOAD_IDLE;
                }
            }
        });
    }
}
