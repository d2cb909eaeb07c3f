/*
 * A single static entry point to the login page. The caller needs no instance, and it must handle
 * the outcome itself in its onActivityResult.
 */
package com.syriria.ielts.ui.base;

import android.app.Activity;
import android.content.Intent;

import com.syriria.ielts.ui.activity.user.login.LoginActivity;

/**
 * 打开登录页。登录页成功时 setResult(1) 并关闭，结果回到 activity 的 onActivityResult，
 * requestCode 即调用方传入的类型。
 */
public class LoginController {

    public static void login(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
    }
}
