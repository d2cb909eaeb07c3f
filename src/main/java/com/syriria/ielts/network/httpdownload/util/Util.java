/*
 * Formats doubles as whole numbers and builds percentage strings from a part and a total.
 */
package com.syriria.ielts.network.httpdownload.util;

import java.text.DecimalFormat;

/**
 *格式化
 *
 */
public class Util {

    public static final String NUMBER_FORMATE = "##";

    /**
     * 格式化计算  取整
     */
    public static String formatNumber(double org) {
        DecimalFormat df = new DecimalFormat(NUMBER_FORMATE);
        return df.format(org);
    }

    /**
     * 计算百分比
     */
    public static String getPercentFormat(int one, int total) {
        // For example, 1 of 3 gives 33.33, which the ## pattern prints as 33, so the result is
        // 33%; formatted text equal to NaN returns 0% instead.
        String percent = formatNumber((double) one / total * 100);
        return "NaN".equals(percent) ? "0%" : (formatNumber((double) one / total * 100) + "%");
    }
}
