/*
 * Presenter contract typed by an IView: start work, attach or detach a view.
 */
package com.syriria.ielts.ui.base;

public interface IPresenter<T extends IView> {

    public void start();

    public void attachView(T view);

    public void detachView();
}
