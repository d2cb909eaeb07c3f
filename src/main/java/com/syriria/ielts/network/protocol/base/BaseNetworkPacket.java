/*
 * Holds the pieces of one server request and the parsed outcome of its reply. A caller sets the
 * action and adds parameters, then getRequestUrl joins them into a query-string address. The
 * String constructor fills only the result fields, so a packet built from a reply has no action or
 * parameters until they are set.
 */
package com.syriria.ielts.network.protocol.base;

import com.melvetix.util.logger.LFLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 通用网络请求参数设置基类
 *
 */
public class BaseNetworkPacket {
    private String action;// 接口请求地址
    private List<String> params;// 参数集合

    // 返回相关数据
    private String resultMsg = "操作失败，请稍后重试";// 请求结果消息
    private boolean resultSuccess = false;// 是否请求成功
    private int resCode;// 结果编码

    public BaseNetworkPacket() {
    }

    /***
     * 通用基类
     *
     * @param jsonData 请求返回的json
     */
    public BaseNetworkPacket(String jsonData) {
        try {
            // optString hands back the nested "result" object as text, which is parsed again
            // below. A missing "result" makes that next parse throw.
            String result = new JSONObject(jsonData).optString("result");
            resultMsg = new JSONObject(result).optString("message");
            // Only an exact 1 counts as success. Any other value, or a missing key (optInt gives
            // 0), leaves it false.
            if (1 == new JSONObject(result).optInt("success")) {
                resultSuccess = true;
            }
            resCode = new JSONObject(result).optInt("code");
        } catch (Exception e) {
            LFLogger.e(e.getMessage());
        }
    }

    /**
     * 获取请求返回消息体
     *
     * @return
     */
    public String getResultMsg() {
        return resultMsg;
    }

    /**
     * 请求是否成功
     *
     * @return true | false
     */
    public boolean isResultSuccess() {
        return resultSuccess;
    }

    /**
     * 获取接口请求地址
     *
     * @return
     */
    public String getAction() {
        return action;
    }

    /**
     * 设置接口请求地址
     *
     * @param action
     */

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * 获取请求参数
     *
     * @return
     */
    public List<String> getParams() {
        return params;
    }

    public int getResCode() {
        return resCode;
    }

    /**
     * 添加请求参数
     *
     * @param param
     */

    public void addParam(String param) {
        // The list is created lazily, so getParams returns null until the first addParam.
        if (params == null) {
            params = new ArrayList<>();
        }
        params.add(param);
    }

    /**
     * 获取请求地址
     *
     * @return
     */
    public String getRequestUrl() {
        StringBuilder param = new StringBuilder();
        param.append(action);
        // Entries are appended verbatim, without encoding. For example, "a.go" with ["x=1","y=2"]
        // gives "a.go?x=1&y=2", and with no parameters it gives just "a.go".
        if (params != null && params.size() > 0) {
            param.append("?");
            for (int i = 0; i < params.size(); i++) {
                if (i == params.size() - 1) {
                    param.append(params.get(i));
                } else {
                    param.append(params.get(i)).append("&");
                }
            }
        }

        return param.toString();
    }

}
