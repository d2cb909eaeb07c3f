/*
 * Base for request callbacks. Subclasses must supply onSuccess, may override the empty start,
 * failure and finish hooks, and getType reports T for parsing.
 */
package com.syriria.ielts.network.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class HttpCallback<T> {

    public abstract void onSuccess(T response);

    public void onStart() {
    }

    public void onFailure(String errorMsg) {
    }

    public void onFinish() {
    }

    /**
     * Works only on a direct subclass that names T: new HttpCallback<BaseBean>(){} yields
     * BaseBean, otherwise the cast fails.
     */
    public Type getType() throws Exception {
        Class<?> subClass = this.getClass();
        Type superClass = subClass.getGenericSuperclass();
        ParameterizedType type = (ParameterizedType) superClass;
        return type.getActualTypeArguments()[0];
    }
}
