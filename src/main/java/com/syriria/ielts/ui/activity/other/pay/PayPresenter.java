/*
 * Checks whether the WeChat and Alipay apps are installed, asks the server for an order number,
 * saves the order record and requests Alipay payment data, reporting each outcome to
 * PayContract.View. Every server call goes through RetrofitInterImplApi with a progress message
 * and a RetrofitRespListener, and every callback checks isViewAttached before it touches payView.
 * saveOrder picks its endpoint from the order's businessType. doAliPay never completes a payment:
 * whatever the server returns, the view receives alipayFail.
 */
package com.syriria.ielts.ui.activity.other.pay;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.melvetix.util.DialogUtils;
import com.melvetix.util.logger.LFLogger;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.TOrderPay;
import com.syriria.ielts.network.protocol.api.AliPayInfo;
import com.syriria.ielts.network.protocol.api.GetOrderNo;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;
import com.syriria.ielts.ui.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付：检查微信/支付宝是否可用，取订单号，上传订单，发起支付宝支付。
 * Results reach the view only while it is still attached.
 */
public class PayPresenter extends BasePresenter<PayContract.View> implements PayContract.Presenter {

    /**
     * Package of the Alipay app.
     */
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    /**
     * Used for the WeChat API, the server requests and dialog removal; alipayCheck and doAliPay
     * take their own Activity parameter that hides this field inside them.
     */
    private Context context;
    /**
     * Called only after isViewAttached returns true, in every method here.
     */
    private PayContract.View payView;

    public PayPresenter(Context context, PayContract.View payView) {
        this.context = context;
        this.payView = payView;
    }

    @Override
    public void start() {

    }

    /**
     * 检查微信支付：微信客户端是否已安装
     */
    @Override
    public void weixinCheck() {
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConfig.WINXIN_APPID);
        // The app is registered on every check before asking whether WeChat is installed, and the
        // same api object goes to the view with the answer.
        api.registerApp(AppConfig.WINXIN_APPID);
        if (isViewAttached()) {
            payView.weixinCheckRes(api, api.isWXAppInstalled());
        }
    }

    /**
     * 检查支付宝支付：支付宝客户端是否已安装
     */
    @Override
    public void alipayCheck(Activity context) {
        boolean installed;
        try {
            // getPackageInfo throws NameNotFoundException when no package of that name is
            // installed, which is how absence is detected.
            context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        if (isViewAttached()) {
            payView.alipayCheckRes(installed);
        }
    }

    /**
     * 取订单号；type 0 微信，1 支付宝，原样交回界面
     */
    @Override
    public void doGetOrderNo(final int type) {
        RetrofitInterImplApi.getOrderNo(context, type, "正在生成订单，请稍候...", new RetrofitRespListener() {
            @Override
            public void onNext(String json) {
                // Parsed before the attachment check; a null or empty order number counts as
                // failure and the server's result message is passed on.
                GetOrderNo getOrderNo = new GetOrderNo(json);
                if (!isViewAttached()) {
                    return;
                }
                if (!TextUtils.isEmpty(getOrderNo.getOrderNo())) {
                    payView.getOrderNoSucc(type, getOrderNo.getOrderNo());
                } else {
                    payView.getOrderNoFail(getOrderNo.getResultMsg());
                }
            }

            @Override
            public void onError(String msg) {
                if (isViewAttached()) {
                    payView.getOrderNoFail(msg);
                }
            }
        });
    }

    /**
     * 上传订单信息：写作答案订单与课程章节订单各有其接口
     */
    @Override
    public void saveOrder(final TOrderPay orderInfo) {
        // Every field is sent as a string: numeric id and type go through String.valueOf, the rest
        // are passed as the order returns them.
        Map<String, String> params = new HashMap<>();
        params.put("userId", orderInfo.getUserId());
        params.put("orderId", orderInfo.getOrderId());
        params.put("businessId", String.valueOf(orderInfo.getBusinessId()));
        params.put("businessType", String.valueOf(orderInfo.getBusinessType()));
        params.put("buyDesc", orderInfo.getBuyDesc());
        params.put("buyTime", orderInfo.getBuyTime());
        params.put("buyPrice", orderInfo.getBuyPrice());
        params.put("payDesc", orderInfo.getPayDesc());
        params.put("payTime", orderInfo.getPayTime());
        params.put("payPrice", orderInfo.getPayPrice());
        params.put("channel", orderInfo.getChannel());

        // One listener serves both endpoints; on success the same orderInfo object is handed back
        // to the view.
        RetrofitRespListener listener = new RetrofitRespListener() {
            @Override
            public void onNext(String json) {
                BaseNetworkPacket packet = new BaseNetworkPacket(json);
                if (!isViewAttached()) {
                    return;
                }
                if (packet.isResultSuccess()) {
                    payView.saveOrderSucc(orderInfo);
                } else {
                    payView.saveOrderFail(packet.getResultMsg());
                }
            }

            @Override
            public void onError(String msg) {
                if (isViewAttached()) {
                    payView.saveOrderFail(msg);
                }
            }
        };

        // Example: a course-section order adds method saveCourseSectionBuyInfo to the request,
        // while any other businessType gets saveMockWAnswerOrder and the writing-answer endpoint.
        if (orderInfo.getBusinessType() == AppConfig.PAY_BY_COURSE_SECTION) {
            params.put("method", "saveCourseSectionBuyInfo");
            // Without a section the request goes out with no sectionId field at all.
            if (orderInfo.getCourseSection() != null) {
                params.put("sectionId", String.valueOf(orderInfo.getCourseSection().getSectionId()));
            }
            RetrofitInterImplApi.saveCourseSectionBuyInfo(context, params, "正在提交订单，请稍候...", listener);
        } else {
            params.put("method", "saveMockWAnswerOrder");
            RetrofitInterImplApi.saveMockWAnswerOrder(context, params, "正在提交订单，请稍候...", listener);
        }
    }

    /**
     * 支付宝支付：先从服务器取签好的订单串，再交给支付宝。
     * No Alipay SDK is linked into this build, so no payment can be made here: once the order string
     * is fetched the view is told the payment failed, and the order stays unpaid.
     */
    @Override
    public void doAliPay(Activity context, int contentType, String orderNo, String contentIntro, int payFee) {
        // The view shows its own dialog first; the callbacks below close a dialog through this
        // presenter's context.
        if (isViewAttached()) {
            payView.showAlipayProgressDialog("正在发起支付宝支付，请稍候...");
        }
        // Carries the Alipay channel, business type, order number, description and fee; payFee is
        // sent as its integer string, so 1990 becomes "1990".
        Map<String, String> params = new HashMap<>();
        params.put("method", "getPayReqData");
        params.put("payType", "alipay");
        params.put("businessType", String.valueOf(contentType));
        params.put("orderNo", orderNo);
        params.put("body", contentIntro);
        params.put("totalFee", String.valueOf(payFee));
        RetrofitInterImplApi.getPayReqData(context, params, "正在获取支付信息，请稍候...", new RetrofitRespListener() {
            @Override
            public void onNext(String json) {
                AliPayInfo aliPayInfo = new AliPayInfo(json);
                // Closed before the attachment check so the dialog goes away even after the view
                // has left.
                DialogUtils.removeDialog(PayPresenter.this.context);
                if (!isViewAttached()) {
                    return;
                }
                // An empty payInfo means the server sent no order string and its message is shown;
                // a non-empty one is only logged.
                if (TextUtils.isEmpty(aliPayInfo.getPayInfo())) {
                    payView.alipayFail(aliPayInfo.getResultMsg());
                } else {
                    LFLogger.i("支付宝订单信息已获取，但未集成支付宝SDK，无法发起支付");
                    payView.alipayFail("支付宝支付暂不可用，请选择微信支付");
                }
            }

            @Override
            public void onError(String msg) {
                DialogUtils.removeDialog(PayPresenter.this.context);
                if (isViewAttached()) {
                    payView.alipayFail(msg);
                }
            }
        });
    }
}
