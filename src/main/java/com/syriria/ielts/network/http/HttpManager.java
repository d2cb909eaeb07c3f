/*
 * Builds queries for the static.go endpoint on the configured debug address and passes them to the
 * shared HttpRequest, which reports back through the caller's callback.
 */
package com.syriria.ielts.network.http;

import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.network.bean.BaseBean;

import java.util.HashMap;
import java.util.Map;

public class HttpManager {

    private static final String TAG = HttpManager.class.getSimpleName();

    public static String getInterfaceServer() {
        return AppConfig.CURRENT_ADDRESS_DEBUG + "/client/v2/static.go";
    }

    /**
     * Sends a GET with the caller's method name plus a fixed staticId and state, so only the
     * method varies between calls.
     */
    public static void getAppVersion(String method, HttpCallback<BaseBean> httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("method", method);
        params.put("staticId", "1005");
        params.put("state", "0");
        HttpRequest.getInstance().get(getInterfaceServer(), params, httpCallback);
    }
}
