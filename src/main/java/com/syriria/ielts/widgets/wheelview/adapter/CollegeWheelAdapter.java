/*
 * Turns a list of colleges into their names, in the same order, and gives that list of strings to
 * the string wheel adapter.
 */
package com.syriria.ielts.widgets.wheelview.adapter;

import com.melvetix.widgets.wheelview.StringWheelAdapter;
import com.syriria.ielts.data.model.College;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮上显示院校列表的名称
 */
public class CollegeWheelAdapter extends StringWheelAdapter {

    public CollegeWheelAdapter(List<College> list) {
        super(names(list));
    }

    /**
     * Name i belongs to college i, so a wheel position maps back to the same index in the source
     * list.
     */
    private static List<String> names(List<College> list) {
        List<String> names = new ArrayList<>();
        for (College item : list) {
            names.add(item.getCollegeName());
        }
        return names;
    }
}
