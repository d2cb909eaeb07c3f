/*
 * Shows the font-size dialog by adding a new instance to the activity's fragment manager under the
 * tag "dialog". Each call adds another fragment without checking that tag. commitAllowingStateLoss
 * lets the commit proceed even after the activity has saved its state.
 */
package com.syriria.ielts.widgets.dialog;

import android.app.Activity;
import android.app.FragmentTransaction;

/**
 * 这个工具类是用来展示和管理对话框的工具类
 */

public class DialogFragmentUtil {
    private static String mDialogTag = "dialog";


    /**
     * 展示更改字体的对话框
     */
    public static void showChangeFontSizeDialog(Activity activity,DialogFragmentChangeFontSize.ResultListener resultListener) {
        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        //用来设置对话框显示的进入和推出的动画
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        //填充对话框内容
        ft.add(DialogFragmentChangeFontSize.newInstance(resultListener), mDialogTag);
        ft.commitAllowingStateLoss();
    }

}
