package com.syriria.ielts.ui.base;

import android.os.Bundle;

/**
 * MVP 页面基类：onLoadPresenter 在 initViews、setDatas、setListeners 之后调用（子类在其中读取
 * setDatas 取得的数据发起请求），所得 Presenter attach 本页面，在页面销毁时 detach。
 */
public abstract class IViewActivity<P extends IPresenter> extends BaseActivity {

    private P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = onLoadPresenter();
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
