/*
 * Lets the user pay for one item passed in the launching Intent (a mock writing topic, a course
 * section or a vocabulary level) through WeChat Pay or Alipay, and tells the rest of the app about
 * success over EventBus. A tap on the buy button asks the presenter to check the chosen channel. A
 * passing check requests an order number, the number becomes a TOrderPay that is cached under the
 * "order_info" key and uploaded, and a successful upload starts the payment itself. Alipay results
 * return through alipaySucc and WeChat results through a WXPayResEvent. isBuyType, set only by
 * setIcoData, routes each of these steps to one channel, and the cached order is cleared before
 * each new attempt.
 */
package com.syriria.ielts.ui.activity.other.pay;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.util.CommonUtils;
import com.melvetix.util.DialogUtils;
import com.melvetix.util.SnackbarUtils;
import com.melvetix.util.TimeUtils;
import com.melvetix.util.logger.LFLogger;
import com.melvetix.widgets.textView.SuperTextView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.CourseSection;
import com.syriria.ielts.data.model.DramaVocabLevel;
import com.syriria.ielts.data.model.MockWTopic;
import com.syriria.ielts.data.model.OrderInfo;
import com.syriria.ielts.data.model.TOrderPay;
import com.syriria.ielts.event.EventBusUtils;
import com.syriria.ielts.event.PayResEvent;
import com.syriria.ielts.event.WXPayResEvent;
import com.syriria.ielts.pay.ali.PayResult;
import com.syriria.ielts.pay.weixin.GetPrepayIdTask;
import com.syriria.ielts.ui.base.IViewActivity;

import java.io.IOException;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends IViewActivity<PayContract.Presenter> implements PayContract.View, View.OnClickListener {

    @BindView(R.id.top_title_left_img)
//标题左边图标的控件
    ImageView leftButton;

    @BindView(R.id.top_title_middle_textview)
//标题middleTextview控件
    TextView topTitleTextview;
    @BindView(R.id.stv_pay_weixin)
    SuperTextView stvPayWeixin;
    @BindView(R.id.stv_pay_alipay)
    SuperTextView stvPayAlipay;
    @BindView(R.id.btn_to_buy)
    Button btnToBuy;
    /**
     * Anchor for every snackbar this screen shows; it is also handed to GetPrepayIdTask when a
     * WeChat payment starts.
     */
    @BindView(R.id.layout_view)
    LinearLayout layoutView;
    @BindView(R.id.text_order_body)
    TextView textOrderBody;
    @BindView(R.id.text_total_fee)
    TextView textTotalFee;

    /**
     * The same object that onLoadPresenter returns, kept so click handlers and callbacks can call
     * the presenter directly.
     */
    PayContract.Presenter payPresenter;
    /**
     * Set in initViews to the most recently created instance of this screen.
     */
    public static PayActivity instance = null;
    private Context context = PayActivity.this;
    /**
     * The item being bought, read from the Intent; getOrderNoSucc takes the business id from the
     * first non-null of mockWAnswer, courseSection and vocabLevel, in that order.
     */
    private MockWTopic mockWAnswer = null;
    private CourseSection courseSection = null;
    private DramaVocabLevel vocabLevel = null;
    private int totafee = 0;//购买价格,单位为分；
    /**
     * The Intent extra payType, or -1 when it is missing; it is sent as the order's business type
     * and compared with AppConfig.PAY_BY_* to choose which PayResEvent to post.
     */
    private int sourceType;
    private String orderBody = "";//商品描述

    /**
     * 微信或支付宝支付
     * 0 微信
     * 1 支付宝
     */
    private int isBuyType = 0;

    /**
     * Registering with EventBus here is what lets onWXPayResEvent receive WeChat results;
     * onDestroy undoes it.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_pay);
        ButterKnife.bind(this);
        instance = this;
        EventBusUtils.register(this); //注册EventBus
    }

    @Override
    protected void setDatas() {
        topTitleTextview.setText("支付订单");
        sourceType = getIntent().getIntExtra("payType", -1);//获取支付类型
        // When the extra is missing the price defaults to 5000 fen, which is shown as ￥ 50.00.
        totafee = getIntent().getIntExtra("payTotalfee", 5000);//获取总价格,单位为分
        orderBody = getIntent().getStringExtra("payOrderBody");//获取商品描述
        mockWAnswer = (MockWTopic) getIntent().getSerializableExtra("mockWAnswer");
        courseSection = (CourseSection) getIntent().getSerializableExtra("courseSection");
        vocabLevel = (DramaVocabLevel) getIntent().getSerializableExtra("vocabLevel");
        textOrderBody.setText(orderBody + getString(R.string.text_pay_tip));
        // Converts fen to yuan for display: 1990 becomes 19.9, and the 0.00 pattern shows it as ￥
        // 19.90.
        float num = (float) totafee / 100;
        DecimalFormat df = new DecimalFormat("0.00");
        textTotalFee.setText("￥ " + df.format(num));
        // 默认
        setIcoData(0);

        //如果是有订单缓存的在这里清除
        try {
            // Drops any order cached by an earlier attempt; a failure here is ignored so the
            // screen still opens.
            LFApplication.lfApplication.getsPReinstall().saveObject("order_info", null);
        } catch (Exception e) {
        }

        //微信支付
        stvPayWeixin.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            // Both a click on the row and a click on its right icon select WeChat.
            @Override
            public void onSuperTextViewClick() {
                super.onSuperTextViewClick();
                setIcoData(0);
            }

            @Override
            public void onRightIconIV() {
                super.onRightIconIV();
                setIcoData(0);
            }
        });

        //支付宝支付
        stvPayAlipay.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            // Both a click on the row and a click on its right icon select Alipay.
            @Override
            public void onSuperTextViewClick() {
                super.onSuperTextViewClick();
                setIcoData(1);
            }

            @Override
            public void onRightIconIV() {
                super.onRightIconIV();
                setIcoData(1);
            }
        });
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        btnToBuy.setOnClickListener(this);
    }

    /**
     * The presenter is stored in payPresenter as well as returned, so later steps can call it
     * without a cast.
     */
    @Override
    protected PayContract.Presenter onLoadPresenter() {
        payPresenter = new PayPresenter(context, this);
        return payPresenter;
    }

    @Override
    public void onClick(View view) {
        // Taps that CommonUtils counts as a fast repeat are ignored, so a quick double tap does
        // not start a second check chain.
        if (!CommonUtils.isViewFastDoubelClicked(view)) {
            switch (view.getId()) {
                case R.id.top_title_left_img:
                    finish();
                    break;
                case R.id.btn_to_buy:
                    //如果是有订单缓存的在这里清除
                    try {
                        LFApplication.lfApplication.getsPReinstall().saveObject("order_info", null);
                    } catch (Exception e) {
                    }
                    // The check result comes back through weixinCheckRes or alipayCheckRes, which
                    // continue the flow.
                    if (isBuyType == 0) {
                        //检查微信支付
                        payPresenter.weixinCheck();
                    } else if (isBuyType == 1) {
                        //支付宝支付
                        payPresenter.alipayCheck(PayActivity.this);
                    }
                    break;
            }
        }
    }

    /**
     * Gives the chosen channel the checked icon and the other channel the unchecked one, then
     * records the choice in isBuyType; a type other than 0 or 1 changes nothing.
     */
    private void setIcoData(int type) {
        if (type == 0) {
            stvPayWeixin.setRightIcon(ContextCompat.getDrawable(context, R.drawable.ic_check_a));
            stvPayAlipay.setRightIcon(ContextCompat.getDrawable(context, R.drawable.ic_check_n));
            isBuyType = 0;
        } else if (1 == type) {
            stvPayWeixin.setRightIcon(ContextCompat.getDrawable(context, R.drawable.ic_check_n));
            stvPayAlipay.setRightIcon(ContextCompat.getDrawable(context, R.drawable.ic_check_a));
            isBuyType = 1;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // A failure to unregister is only printed, so the activity still finishes being
            // destroyed.
            EventBusUtils.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMsg(String msg) {

    }

    /**
     * resMsg false means no WeChat client is installed. Otherwise the client's supported API level
     * must reach the fixed threshold before an order number is requested with type 0.
     */
    @Override
    public void weixinCheckRes(IWXAPI api, boolean resMsg) {
        if (resMsg) {
            //检测是否支持微信支付
            boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
            LFLogger.i("检查结果为：" + isPaySupported);
            if (isPaySupported) {
                //获取流水号
                payPresenter.doGetOrderNo(0);
            } else {
                SnackbarUtils.ShortSnackbar(layoutView, "微信初始化失败！", 3).show();
            }
        } else {
            SnackbarUtils.ShortSnackbar(layoutView, "要先安装微信客户端才能支付", 3).show();
        }
    }

    /**
     * A passing Alipay check requests an order number with type 1, the same path that WeChat uses.
     */
    @Override
    public void alipayCheckRes(boolean resMsg) {
        LFLogger.i("检查结果为：" + resMsg);
        if (resMsg) {
            //获取流水号
            payPresenter.doGetOrderNo(1);
        } else {
            SnackbarUtils.ShortSnackbar(layoutView, "支付宝初始化失败！", 3).show();
        }
    }

    /**
     * msg is the new order number. The order record is built from it and from the Intent data,
     * cached, then uploaded, and saveOrderSucc continues once the upload succeeds.
     */
    @Override
    public void getOrderNoSucc(int flag, String msg) {
        try {
            //如果是有订单缓存的在这里清除
            LFApplication.lfApplication.getsPReinstall().saveObject("order_info", null);
            //订单信息
            TOrderPay orderInfo = new TOrderPay();
            String userId = String.valueOf(LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId());
            orderInfo.setUserId(userId);
            orderInfo.setOrderId(msg);//订单号
            //所购之物：笔试题目、课程小节或词汇等级
            String desc = mockWAnswer != null ? mockWAnswer.getMwTopicName() : orderBody;
            orderInfo.setBusinessId(mockWAnswer != null ? mockWAnswer.getMwTopicId()
                    : courseSection != null ? courseSection.getSectionId() : vocabLevel.getDramaLevelId());
            orderInfo.setBusinessType(sourceType);
            orderInfo.setBuyDesc(desc);
            orderInfo.setBuyTime(TimeUtils.getCurTimeString());
            // Prices are kept as the fen amount in string form, so 5000 is stored as "5000".
            orderInfo.setBuyPrice(String.valueOf(totafee));
            orderInfo.setPayDesc(desc);
            orderInfo.setPayTime(TimeUtils.getCurTimeString());
            orderInfo.setPayPrice(String.valueOf(totafee));
            orderInfo.setChannel("android");
            orderInfo.setCourseSection(courseSection);
            //用信息保存订单信息
            LFApplication.lfApplication.getsPReinstall().saveObject("order_info", orderInfo);
            LFLogger.e(orderInfo.toString());
            //上传订单信息
            payPresenter.saveOrder(orderInfo);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getOrderNoFail(String msg) {
        SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
    }

    @Override
    public void saveOrderSucc(TOrderPay orderInfo) {//微信和支付宝的统一订单号，在此使用
        // Starts the payment on the channel held in isBuyType, using the order id of the uploaded
        // order. WeChat goes through GetPrepayIdTask; Alipay goes through the presenter, which
        // answers with alipaySucc or alipayFail.
        if (isBuyType == 0) {
            //执行支付操作
            GetPrepayIdTask getPrepayId = new GetPrepayIdTask(context, sourceType, orderInfo.getOrderId(), orderBody, totafee, layoutView);
            getPrepayId.execute();
        } else if (1 == isBuyType) {
            //支付宝支付
            payPresenter.doAliPay(PayActivity.this, sourceType, orderInfo.getOrderId(), orderBody, totafee);
        }
    }

    @Override
    public void saveOrderFail(String msg) {
        SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
    }

    /**
     * The progress dialog opened here is removed at the start of alipaySucc.
     */
    @Override
    public void showAlipayProgressDialog(String msg) {
        DialogUtils.showProgressDialog(context, 0, msg);
    }

    /**
     * msg is the raw Alipay result, parsed by PayResult. Its status string decides the outcome:
     * 9000 is success, 8000 means the result is still being confirmed, and any other value is
     * treated as failure.
     */
    @Override
    public void alipaySucc(String msg) {
        try {
            //移除
            DialogUtils.removeDialog(context);
            PayResult payResult = new PayResult(msg);
            //支付相关信息集中打印
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            LFLogger.e("支付宝返回结果：" + resultInfo);
            String memoInfo = payResult.getMemo();
            LFLogger.e("支付宝返回结果：memoInfo-->" + memoInfo);
            // Reads back the order that getOrderNoSucc cached.
            OrderInfo orderInfo = (OrderInfo) LFApplication.lfApplication.getsPReinstall().getObject("order_info");
            LFLogger.e(orderInfo.toString());

            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                SnackbarUtils.ShortSnackbar(layoutView, "支付宝支付成功", 1).show();
                orderInfo.setPayState(1000);//修改支付状态-->成功
                orderInfo.setPayStateDesc("支付成功");//修改支付状态描述
                //模考话题
                if (sourceType == AppConfig.PAY_BY_MOCKW_TOPIC) {
                    // Because of the 300 ms delay, the success snackbar shows briefly before
                    // finish closes the screen.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    EventBusUtils.post(new PayResEvent(1));//全部答案查看：1
                                    PayActivity.this.finish();
                                }
                            });
                        }
                    }, 300);
                } else if (sourceType == AppConfig.PAY_BY_COURSE_SECTION) {
                    //课程章节
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    EventBusUtils.post(new PayResEvent(0));//课程章节：0
                                    PayActivity.this.finish();
                                }
                            });
                        }
                    }, 300);
                }

            } else if (TextUtils.equals(resultStatus, "8000")) {
                SnackbarUtils.ShortSnackbar(layoutView, "支付宝支付结果确认中", 1).show();
            } else {
                //其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                SnackbarUtils.ShortSnackbar(layoutView, "支付宝支付失败", 3).show();
            }
        } catch (Exception ee) {
            // Any exception, including one raised when no cached order is found, is logged and
            // ends the handling without a message to the user.
            LFLogger.e(ee.toString());
        }

    }

    @Override
    public void alipayFail(String msg) {
        // msg is shown to the user as it is.
        SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
    }

    /**
     * EventBus接收到微信支付的结果
     *
     * @param event 微信支付结果事件
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onWXPayResEvent(WXPayResEvent event) {
        // Handled on the main thread at priority 1. Event type 0 is success, 1 is an error and 2
        // is a cancel by the user; any other value does nothing. The success path mirrors the one
        // in alipaySucc.
        if (event != null) {
            try {
                LFLogger.e("接收微信支付Event...");
                // Reads back the order cached in getOrderNoSucc; if it is missing, the exception
                // that follows is swallowed by the catch below.
                OrderInfo orderInfo = (OrderInfo) LFApplication.lfApplication.getsPReinstall().getObject("order_info");
                int currentType = event.getCurrentType();
                switch (currentType) {
                    case 0:
                        LFLogger.i("微信支付成功！ ");
                        SnackbarUtils.ShortSnackbar(layoutView, "微信支付成功", 1).show();
                        orderInfo.setPayState(1000);//修改支付状态-->成功
                        orderInfo.setPayStateDesc("支付成功");//修改支付状态描述
                        //模考话题
                        if (sourceType == AppConfig.PAY_BY_MOCKW_TOPIC) {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            EventBusUtils.post(new PayResEvent(1));//全部答案查看：1
                                            PayActivity.this.finish();
                                        }
                                    });
                                }
                            }, 300);
                        } else if (sourceType == AppConfig.PAY_BY_COURSE_SECTION) {
                            //课程章节
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            EventBusUtils.post(new PayResEvent(0));//课程章节：0
                                            PayActivity.this.finish();
                                        }
                                    });
                                }
                            }, 300);
                        }
                        break;
                    case 1:
                        LFLogger.i("支付错误，可能的原因：签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等。");
                        SnackbarUtils.ShortSnackbar(layoutView, "微信支付错误", 3).show();
                        break;
                    case 2:
                        LFLogger.i("用户取消 无需处理。发生场景：用户不支付了，点击取消，返回APP。 ");
                        SnackbarUtils.ShortSnackbar(layoutView, "您已取消微信支付", 3).show();
                        break;
                }
            } catch (Exception ee) {

            }
        }
    }

}
