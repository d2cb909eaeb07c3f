/*
 * Gives a fragment a presenter that lives from its onCreate to its onDestroy, so it stays in place
 * while the fragment's view is recreated within that span.
 */
package com.syriria.ielts.ui.base;

import android.os.Bundle;

/**
 * MVP Fragment 基类：Presenter 在 onCreate（早于 onCreateView）创建并 attach，onDestroy 时 detach。
 */
public abstract class IViewFragment<P extends IPresenter> extends BaseFragment {

    private P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = onLoadPresenter();
        // Attaches only when the presenter is non-null and this fragment implements IView.
        if (mPresenter != null && this instanceof IView) {
            mPresenter.attachView((IView) this);
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    protected abstract P onLoadPresenter();
}
