/*
 * Holds one AppVersion in data. The class has getData but no setter, so data stays null unless
 * something writes the field directly.
 */
package com.syriria.ielts.network.bean;

import java.io.Serializable;

/**
 * 版本更新结果，data 为服务器返回的版本信息。
 */
public class UpdateBean implements Serializable {

    private AppVersion data;

    public AppVersion getData() {
        return data;
    }

    @Override
    public String toString() {
        return "UpdateBean{" + "data=" + data + '}';
    }
}
