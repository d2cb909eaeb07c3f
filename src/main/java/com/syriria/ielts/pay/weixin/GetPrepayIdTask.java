/*
 * Builds a WeChat Pay unified order, posts it to the unifiedorder endpoint on a background thread,
 * and parses the XML reply into a string map. On the UI thread, onPostExecute checks that map in
 * layers: a null map, then return_code, then result_code. Any failure is shown as a snackbar on
 * the view passed in. Only when both codes pass is the prepay_id turned into a PayReq and sent
 * through the WeChat SDK. doInBackground swallows every exception and returns null, so each
 * background failure reaches the UI as the same "parameter construction" message.
 */
package com.syriria.ielts.pay.weixin;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.melvetix.util.SnackbarUtils;
import com.melvetix.util.logger.LFLogger;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.syriria.ielts.data.AppConfig;

import java.util.Map;

/**
 * @Description: 获取预支付订单
 */
public class GetPrepayIdTask extends AsyncTask<Void, Void, Map<String, String>> {

    /**
     * Used both to build the order in the background and to create the WeChat API object on the UI
     * thread.
     */
    private Context context;
    private int sourceType;
    private String outTradeNo;
    private String body;
    private int totalFee;

    /**
     * Anchor view for every snackbar this task shows.
     */
    private View v;

    private static final String URL = "https://api.mch.weixin.qq.com/pay/unifiedorder";

    /**
     * Nothing is checked here; bad values only surface later as a null map or a FAIL code in the
     * reply.
     */
    public GetPrepayIdTask(Context context, int sourceType, String outTradeNo, String body, int totalFee, View v) {
        this.context = context;
        this.outTradeNo = outTradeNo;
        this.body = body;
        this.totalFee = totalFee;
        this.sourceType = sourceType;
        this.v = v;
    }

    @Override
    protected Map<String, String> doInBackground(Void... params) {

        String url = URL;
        String entity = null;
        byte[] buf;
        // Stays null if building, posting or parsing throws, which onPostExecute reports as a
        // parameter error.
        Map<String, String> map = null;
        try {
            entity = WXData.getUnifiedOrder(context, sourceType, outTradeNo, body, totalFee);

            LFLogger.i("GetPrepayIdTask.class", entity);

            buf = WXUtil.httpPost(url, entity);
            // Decoded with the platform default charset before XML parsing.
            String content = new String(buf);

            map = WXData.parseXml(content);

        } catch (Exception e) {
            e.printStackTrace();

        }

        return map;
    }

    @Override
    protected void onPostExecute(Map<String, String> map) {
        super.onPostExecute(map);


        // A null map means an exception was thrown in doInBackground, not that the server refused
        // the order.
        if (map == null) {
            SnackbarUtils.ShortSnackbar(v, "参数构造错误", 3).show();

        } else {
            String returnCode = map.get("return_code");
            String returnMsg = map.get("return_msg");
            // return_code is checked before anything else; on FAIL only return_msg is shown and
            // none of the result fields are read.
            if ("FAIL".equals(returnCode)) {
                SnackbarUtils.ShortSnackbar(v, returnMsg, 3).show();
            } else {
                String appid = map.get("appid");
                String mchId = map.get("mch_id");
                String deviceInfo = map.get("device_info");
                String nonceStr = map.get("nonce_str");
                String sign = map.get("sign");
                String resultCode = map.get("result_code");
                String errCode = map.get("err_code");
                String errCodeDes = map.get("err_code_des");

                // Only a literal FAIL stops here; a missing result_code is null and falls through
                // to the payment path.
                if ("FAIL".equals(resultCode)) {
                    SnackbarUtils.ShortSnackbar(v, errCodeDes, 3).show();

                } else {

                    String tradeType = map.get("trade_type");
                    String prepayId = map.get("prepay_id");
                    String codeUrl = map.get("code_url");

                    try {
                        // The joined string is only logged; only prepay_id from these fields is
                        // used to build the payment request.
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("return_code：" + returnCode);
                        stringBuilder.append("，return_msg：" + returnMsg);
                        stringBuilder.append("，appid：" + appid);
                        stringBuilder.append("，mch_id：" + mchId);
                        stringBuilder.append("，device_info：" + deviceInfo);
                        stringBuilder.append("，nonce_str：" + nonceStr);
                        stringBuilder.append("，sign：" + sign);
                        stringBuilder.append("，result_code：" + resultCode);
                        stringBuilder.append("，err_code：" + errCode);
                        stringBuilder.append("，err_code_des：" + errCodeDes);
                        stringBuilder.append("，trade_type：" + tradeType);
                        stringBuilder.append("，prepay_id：" + prepayId);
                        stringBuilder.append("，code_url：" + codeUrl);

                        LFLogger.i(stringBuilder.toString());

                        PayReq preRequest = WXData.getPayReq(prepayId);
                        // The app must be registered with AppConfig.WINXIN_APPID before sendReq,
                        // so the order of these two calls matters.
                        final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
                        api.registerApp(AppConfig.WINXIN_APPID);
                        api.sendReq(preRequest);

                    } catch (Exception e) {
                        // A failure while building or sending the request shows the same message
                        // as a failed background step.
                        e.printStackTrace();
                        SnackbarUtils.ShortSnackbar(v, "参数构造错误", 3).show();
                    }
                }
            }
        }
    }
}
