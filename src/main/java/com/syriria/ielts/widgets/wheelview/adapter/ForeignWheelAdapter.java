/*
 * Turns a list of countries into their names, in the same order, and gives that list of strings to
 * the string wheel adapter.
 */
package com.syriria.ielts.widgets.wheelview.adapter;

import com.melvetix.widgets.wheelview.StringWheelAdapter;
import com.syriria.ielts.data.model.Foreign;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮上显示国家列表的名称
 */
public class ForeignWheelAdapter extends StringWheelAdapter {

    public ForeignWheelAdapter(List<Foreign> list) {
        super(names(list));
    }

    /**
     * Name i belongs to entry i, so a wheel position maps back to the same index in the source
     * list.
     */
    private static List<String> names(List<Foreign> list) {
        List<String> names = new ArrayList<>();
        for (Foreign item : list) {
            names.add(item.getForeignName());
        }
        return names;
    }
}
