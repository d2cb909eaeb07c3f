/*
 * Turns a list of provinces into their names, in the same order, and gives that list of strings to
 * the string wheel adapter.
 */
package com.syriria.ielts.widgets.wheelview.adapter;

import com.melvetix.widgets.wheelview.StringWheelAdapter;
import com.syriria.ielts.data.model.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮上显示省份列表的名称
 */
public class ProvinceWheelAdapter extends StringWheelAdapter {

    public ProvinceWheelAdapter(List<Province> list) {
        super(names(list));
    }

    /**
     * Name i belongs to province i, so a wheel position maps back to the same index in the source
     * list.
     */
    private static List<String> names(List<Province> list) {
        List<String> names = new ArrayList<>();
        for (Province item : list) {
            names.add(item.getProvinceName());
        }
        return names;
    }
}
