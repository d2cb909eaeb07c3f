/*
 * Builds the WeChat Pay app data in three parts. getUnifiedOrder makes the signed XML for a
 * unified order, parseXml turns a flat XML reply into a map, and getPayReq signs the PayReq that
 * opens payment for a prepay id. Both signed builders collect their fields in a TreeMap so sign
 * sees keys in ascending order, and each builds its own 32-character nonce. Merchant ids and the
 * signing key come from AppConfig.
 */
package com.syriria.ielts.pay.weixin;

import android.content.Context;
import android.util.Xml;

import com.melvetix.util.LFMD5;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.syriria.ielts.data.AppConfig;

import java.io.StringReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * 微信支付数据：统一下单请求 XML、应答解析与调起支付的请求。商户参数来自 AppConfig（占位值）。
 */
public class WXData {

    /**
     * Builds the signed unified-order XML. attach carries sourceType (the pay business type) so the
     * payment notification can tell what was bought; total_fee is in fen.
     */
    public static String getUnifiedOrder(Context context, int sourceType, String outTradeNo, String body, int totalFee) throws Exception {
        // TreeMap keeps keys sorted, so both the signature input and the XML elements follow key
        // order.
        Map<String, String> params = new TreeMap<>();
        params.put("appid", AppConfig.WINXIN_APPID);
        params.put("mch_id", AppConfig.WINXIN_MCH_ID);
        params.put("nonce_str", genNonceStr());
        params.put("body", body);
        params.put("attach", String.valueOf(sourceType));
        params.put("out_trade_no", outTradeNo);
        params.put("total_fee", String.valueOf(totalFee));
        params.put("spbill_create_ip", getLocalIp());
        params.put("notify_url", AppConfig.WINXIN_NOTIFY_URL);
        params.put("trade_type", "APP");
        // Signed before the sign entry exists, so the signature never covers itself.
        params.put("sign", sign(params));

        StringBuilder sb = new StringBuilder("<xml>");
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Each value goes inside CDATA, so characters such as & or < in body need no escaping.
            sb.append('<').append(e.getKey()).append("><![CDATA[").append(e.getValue()).append("]]></").append(e.getKey()).append('>');
        }
        sb.append("</xml>");
        return sb.toString();
    }

    /**
     * Reads the flat &lt;xml&gt; reply into a map of element name to text.
     */
    public static Map<String, String> parseXml(String content) throws Exception {
        Map<String, String> map = new HashMap<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(content));
        int event = parser.getEventType();
        String name = null;
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                // name holds the element being read. The root's own text is skipped, and END_TAG
                // clears name so whitespace between elements is not stored.
                name = parser.getName();
            } else if (event == XmlPullParser.TEXT && name != null && !"xml".equals(name)) {
                map.put(name, parser.getText());
            } else if (event == XmlPullParser.END_TAG) {
                name = null;
            }
            event = parser.next();
        }
        return map;
    }

    /**
     * The signed request that opens the WeChat payment for prepayId.
     */
    public static PayReq getPayReq(String prepayId) throws Exception {
        PayReq req = new PayReq();
        req.appId = AppConfig.WINXIN_APPID;
        req.partnerId = AppConfig.WINXIN_MCH_ID;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = genNonceStr();
        // Seconds since the epoch, not milliseconds.
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);

        // The signature uses these lowercase keys, not the PayReq field names.
        Map<String, String> params = new TreeMap<>();
        params.put("appid", req.appId);
        params.put("noncestr", req.nonceStr);
        params.put("package", req.packageValue);
        params.put("partnerid", req.partnerId);
        params.put("prepayid", req.prepayId);
        params.put("timestamp", req.timeStamp);
        req.sign = sign(params);
        return req;
    }

    /**
     * MD5 of the non-empty params in key order joined as k=v&amp;..., then "&amp;key=" and the API
     * key, upper-cased.
     */
    private static String sign(Map<String, String> sortedParams) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sortedParams.entrySet()) {
            // Example: {a=1, b=, c=3} with API key K signs the string a=1&c=3&key=K, since empty
            // values are skipped.
            if (e.getValue() != null && e.getValue().length() > 0) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        sb.append("key=").append(AppConfig.WINXIN_API_KEY);
        return new LFMD5().getMD5ofStr(sb.toString());
    }

    private static String genNonceStr() {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        // 32 characters drawn with java.util.Random from the 36 lowercase letters and digits.
        for (int i = 0; i < 32; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * Returns the first non-loopback IPv4 address found; with none, or when enumeration throws, it
     * returns 127.0.0.1.
     */
    private static String getLocalIp() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "127.0.0.1";
    }
}
