/*
 * Checked exception whose int code, not its message, tells download callers whether the partial
 * file survives (ERROR_INTERRUPTED) or the download must start over.
 */
package com.syriria.ielts.network.httpdownload.exception;

/**
 * 请求异常。errorCode 为 ERROR_INTERRUPTED(201) 时已下载的部分保留，可继续下载；
 * 其他值（如 HTTP 状态码）表示需重新下载。
 */
public class RequestException extends Exception {

    /** 网络中断，临时文件保留 */
    public static final int ERROR_INTERRUPTED = 201;

    private final int errorCode;

    public RequestException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
