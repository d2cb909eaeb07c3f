package com.melvetix.widgets.wheelview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melvetix.util.DialogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Sets up year, month and day wheels as a date picker shown in a bottom dialog.
 */
public class WheelUtil {

    /**
     * Fills the three wheels, opens the panel in a bottom dialog and, when OK is pressed, writes
     * the chosen date into the text view as "year-month-day" (no leading zeros, e.g. "2020-9-1")
     * and closes the dialog. The day wheel follows the days of the chosen month.
     *
     * @param context    context for the dialog
     * @param panel      the panel holding the wheels and buttons
     * @param textView   receives the chosen date
     * @param yearWheel  year wheel
     * @param monthWheel month wheel
     * @param dayWheel   day wheel
     * @param ok         confirms the date
     * @param cancel     closes the dialog without a change; may be null
     * @param year       year shown first; a year outside the range shows the first year
     * @param month      month shown first, 1 to 12
     * @param day        day shown first, 1 to 31
     * @param startYear  first year on the year wheel
     * @param yearCount  how many years the year wheel lists
     * @param cyclic     whether the wheels wrap around
     */
    public static void initWheelDatePicker(final Context context, View panel, final TextView textView,
                                           final WheelView yearWheel, final WheelView monthWheel, final WheelView dayWheel,
                                           Button ok, Button cancel,
                                           int year, int month, int day,
                                           final int startYear, int yearCount, boolean cyclic) {
        // A yearCount of 0 leaves the year wheel empty.
        yearWheel.setAdapter(new StringWheelAdapter(numbers(startYear, startYear + yearCount - 1)));
        yearWheel.setCyclic(cyclic);
        // Each adapter is set before its current item, because setCurrentItem ignores an index
        // outside the items. A year before startYear shows the first year; a year after the range
        // shows the last.
        yearWheel.setCurrentItem(Math.max(0, Math.min(year - startYear, yearCount - 1)));

        monthWheel.setAdapter(new StringWheelAdapter(numbers(1, 12)));
        monthWheel.setCyclic(cyclic);
        monthWheel.setCurrentItem(Math.max(0, Math.min(month - 1, 11)));

        // The day count follows the year and month as clamped, e.g. 2024 and month 2 give 29.
        int days = daysOfMonth(startYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem() + 1);
        dayWheel.setAdapter(new StringWheelAdapter(numbers(1, days)));
        dayWheel.setCyclic(cyclic);
        dayWheel.setCurrentItem(Math.max(0, Math.min(day - 1, days - 1)));

        // The listeners are added only after the initial items are set, so setting those items
        // does not rebuild the day wheel.
        OnWheelChangedListener dayUpdater = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int days = daysOfMonth(startYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem() + 1);
                int current = dayWheel.getCurrentItem();
                dayWheel.setAdapter(new StringWheelAdapter(numbers(1, days)));
                // Keeps the day where it can and clamps it otherwise. Day 31 chosen, then February
                // 2023, gives index 27, which is day 28.
                dayWheel.setCurrentItem(Math.min(current, days - 1));
            }
        };
        // Each call adds another updater to the same wheels; earlier ones stay.
        yearWheel.addChangingListener(dayUpdater);
        monthWheel.addChangingListener(dayUpdater);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.removeDialog(context);
                // Month and day are not zero-padded, so September 1 gives "2020-9-1".
                textView.setText((startYear + yearWheel.getCurrentItem()) + "-"
                        + (monthWheel.getCurrentItem() + 1) + "-"
                        + (dayWheel.getCurrentItem() + 1));
            }
        });
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.removeDialog(context);
                }
            });
        }
        DialogUtils.showDialog(panel, Gravity.BOTTOM, 1);
    }

    /**
     * Returns an empty list when to is less than from.
     */
    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    private static int daysOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        // Starts from a blank calendar on day 1, so only the year and month decide the result.
        // (2023, 2) gives 28 and (2024, 2) gives 29.
        c.clear();
        // Calendar months run from 0, hence month - 1.
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
