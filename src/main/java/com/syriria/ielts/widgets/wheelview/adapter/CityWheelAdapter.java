/*
 * Turns a list of cities into their names, in the same order, and gives that list of strings to
 * the string wheel adapter.
 */
package com.syriria.ielts.widgets.wheelview.adapter;

import com.melvetix.widgets.wheelview.StringWheelAdapter;
import com.syriria.ielts.data.model.City;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮上显示城市列表的名称
 */
public class CityWheelAdapter extends StringWheelAdapter {

    public CityWheelAdapter(List<City> list) {
        super(names(list));
    }

    /**
     * Name i belongs to city i, so a wheel position maps back to the same index in the source
     * list.
     */
    private static List<String> names(List<City> list) {
        List<String> names = new ArrayList<>();
        for (City item : list) {
            names.add(item.getCityName());
        }
        return names;
    }
}
