/*
 * Declares both sides of the payment screen's presenter and view pair. The Presenter runs the
 * channel checks, the order number request, the order upload and the Alipay call, and the View
 * receives the result of each step. Each Presenter call has matching View callbacks; for example,
 * doGetOrderNo is answered by getOrderNoSucc or getOrderNoFail.
 */
package com.syriria.ielts.ui.activity.other.pay;

import android.app.Activity;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.syriria.ielts.data.model.TOrderPay;
import com.syriria.ielts.ui.base.IPresenter;
import com.syriria.ielts.ui.base.IView;

public class PayContract {
    //方法
    interface Presenter extends IPresenter<View> {

        //检查微信支付
        void weixinCheck();

        //检查支付宝支付
        void alipayCheck(Activity context);

        //获取订单号--用传入的类型判断是应该微信支付还是支付宝支付，
        // 并从服务器获取订单号，并在成功后将结果type传到前台，用于触发PayPresenter中的doAliPay方法--作用为拉起支付宝的支付页面
        void doGetOrderNo(int type);

        //上传订单信息
        void saveOrder(TOrderPay orderInfo);

        //支付宝支付
        void doAliPay(Activity context, int contentType, String orderNo, String contentIntro, int payFee);

    }

    //返回
    interface View extends IView {

        //检查微信返回界面
        void weixinCheckRes(IWXAPI api, boolean resMsg);

        //检查支付宝返回界面
        void alipayCheckRes(boolean resMsg);

        //处理服务器获取订单号成功的方法--返回的msg即为订单号
        void getOrderNoSucc(int type, String msg);

        //处理服务器获取订单号失败的方法--返回的msg即为错误信息
        void getOrderNoFail(String msg);

        /**
         * 上传订单信息成功
         */
        void saveOrderSucc(TOrderPay orderInfo);

        /**
         * Called with an error message when the order upload fails; no payment starts.
         */
        void saveOrderFail(String msg);

        /**
         * 开始拉起支付宝流程
         */
        void showAlipayProgressDialog(String msg);

        /**
         * 支付宝返回的成功回调
         */
        void alipaySucc(String msg);

        /**
         * 支付宝返回的失败回调
         */
        void alipayFail(String msg);
    }
}
