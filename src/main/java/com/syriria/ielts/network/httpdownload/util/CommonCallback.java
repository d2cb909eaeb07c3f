/*
 * Base callback that receives either a request's result or its RequestException through one
 * method.
 */
package com.syriria.ielts.network.httpdownload.util;

import com.syriria.ielts.network.httpdownload.exception.RequestException;

public abstract class CommonCallback<T> {
    public abstract void internalDone(T t, RequestException error);
}
