/*
 * Shared constants for the download layer: a test switch, the JSON key that holds a response
 * status, and the status values compared against it.
 */
package com.syriria.ielts.network.httpdownload.util;

/**
 * Constants params
 *
 */
public class Constants {
    public static final boolean IS_TEST = false; //是否测试

    public static final String RESPONSE_CODE = "code";         //response状态码key

    public static final int RESPONSE_CODE_200 = 200;
    public static final int RESPONSE_CODE_401 = 401;
    public static final int RESPONSE_CODE_400 = 400;
    public static final int RESPONSE_CODE_500 = 500;
}
