// Stand-in for the outside QQ sign-in SDK (com.tencent.connect), written for this project from its
// callers. There is no QQ service here: the profile lookup reports an error.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    /** Reports an error to the listener: this build cannot reach the QQ profile service. */
    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError("QQ profile lookup is not available in this build"));
    }
}
