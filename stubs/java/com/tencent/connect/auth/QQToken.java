// Stand-in for the outside QQ sign-in SDK (com.tencent.connect.auth), written for this project from
// its callers: the session a QQ call is made with.
package com.tencent.connect.auth;

public class QQToken {
}
