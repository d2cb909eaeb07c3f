/*
 * Wraps a response whose payload sits under a single result field. The field is public, so callers
 * can set it directly or through the setter.
 */
package com.syriria.ielts.network.bean;

import java.io.Serializable;

public class BaseBean implements Serializable{
    public UpdateBean result;

    public UpdateBean getResult() {
        return result;
    }

    public void setResult(UpdateBean result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "BaseBean{" +
                ", result=" + result +
                '}';
    }
}
