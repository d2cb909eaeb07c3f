/*
 * View contract through which a presenter shows a text message.
 */
package com.syriria.ielts.ui.base;

public interface IView {
    public void showMsg(String msg);
}
