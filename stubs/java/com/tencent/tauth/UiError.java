// Stand-in for the outside QQ sign-in SDK (com.tencent.tauth), written for this project from its
// callers: why a QQ call failed.
package com.tencent.tauth;

public class UiError {

    /**
     * The SDK's UiError also has errorCode and errorMessage; this one holds only errorDetail.
     */
    public final String errorDetail;

    public UiError(String errorDetail) {
        this.errorDetail = errorDetail;
    }
}
