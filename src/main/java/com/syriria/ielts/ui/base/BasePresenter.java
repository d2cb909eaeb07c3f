package com.syriria.ielts.ui.base;

/**
 * Presenter 基类：保存 attach 的 View，页面销毁 detach 后 isViewAttached 返回 false，
 * 迟到的网络结果据此不再回调页面。
 */
public abstract class BasePresenter<V extends IView> implements IPresenter<V> {

    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    /**
     * Check this before using mView in a late callback; it is null from detachView on.
     */
    public boolean isViewAttached() {
        return mView != null;
    }
}
