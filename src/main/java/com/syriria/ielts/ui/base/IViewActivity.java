/*
 * Adds a presenter to BaseActivity's setup. Its lifetime matches the activity's, from the end of
 * onCreate to the start of onDestroy.
 */
package com.syriria.ielts.ui.base;

import android.os.Bundle;

/**
 * MVP 页面基类：onLoadPresenter 提供的 Presenter 在 initViews、setDatas、setListeners 之后创建并
 * attach 本页面（子类在 onLoadPresenter 里用 setDatas 读到的数据发出首个请求），在页面销毁时 detach。
 */
public abstract class IViewActivity<P extends IPresenter> extends BaseActivity {

    private P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = onLoadPresenter();
        // A null presenter, or an activity that is not an IView, is not attached. A non-null
        // presenter is still detached on destroy.
        if (mPresenter != null && this instanceof IView) {
            mPresenter.attachView((IView) this);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    protected abstract P onLoadPresenter();
}
