/*
 * Declares an empty class with no fields or methods.
 */
package com.syriria.ielts.pay.weixin;

public class WeiXinPresenter {
}
