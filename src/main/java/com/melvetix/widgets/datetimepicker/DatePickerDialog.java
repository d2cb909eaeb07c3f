/*
 * Holds the picked year, month and day, the year limits and the vibrate flag in fields.
 * newInstance and the setters fill them first, onCreate replaces them from a saved Bundle,
 * onCreateView builds a DatePicker and an OK button from them, and onSaveInstanceState writes them
 * back. The year limits are read only when the view is built, so setYearRange changes the picker
 * only if called before that. The vibrate flag is read on every date change, so setVibrate works
 * at any time.
 */
package com.melvetix.widgets.datetimepicker;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * A date picker shown as a DialogFragment. The month is 0-based, as in Calendar. Pressing OK
 * passes the chosen date to the {@link OnDateSetListener}; the listener is not kept across a
 * re-creation, so the host sets it again (see setOnDateSetListener).
 */
public class DatePickerDialog extends DialogFragment {

    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate; each key must be the
     * same in both places.
     */
    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";
    private static final String KEY_DAY = "day";
    private static final String KEY_MIN_YEAR = "min_year";
    private static final String KEY_MAX_YEAR = "max_year";
    private static final String KEY_VIBRATE = "vibrate";

    /**
     * Not written to the Bundle, so it is null after re-creation until setOnDateSetListener is
     * called again.
     */
    private OnDateSetListener mCallBack;
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Default range used when setYearRange is never called: 1900 to 2100.
     */
    private int mMinYear = 1900;
    private int mMaxYear = 2100;
    private boolean mVibrate = true;
    /**
     * Built in onCreateView; it is null before then, which onSaveInstanceState checks.
     */
    private DatePicker mDatePicker;

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day);
    }

    public static DatePickerDialog newInstance(OnDateSetListener onDateSetListener, int year, int month, int day) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.mCallBack = onDateSetListener;
        dialog.mYear = year;
        dialog.mMonth = month;
        dialog.mDay = day;
        return dialog;
    }

    public void setOnDateSetListener(OnDateSetListener onDateSetListener) {
        mCallBack = onDateSetListener;
    }

    /**
     * Whether a date change gives haptic feedback.
     */
    public void setVibrate(boolean vibrate) {
        mVibrate = vibrate;
    }

    /**
     * Limits the years that can be picked, both ends included.
     */
    public void setYearRange(int minYear, int maxYear) {
        // Equal years are accepted and allow a single year, e.g. setYearRange(2000, 2000).
        if (maxYear < minYear) {
            throw new IllegalArgumentException("Year end must be larger than year start");
        }
        mMinYear = minYear;
        mMaxYear = maxYear;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved Bundle overrides the values from newInstance and the setters; on first creation
        // those values are kept.
        if (savedInstanceState != null) {
            mYear = savedInstanceState.getInt(KEY_YEAR);
            mMonth = savedInstanceState.getInt(KEY_MONTH);
            mDay = savedInstanceState.getInt(KEY_DAY);
            mMinYear = savedInstanceState.getInt(KEY_MIN_YEAR);
            mMaxYear = savedInstanceState.getInt(KEY_MAX_YEAR);
            mVibrate = savedInstanceState.getBoolean(KEY_VIBRATE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null when the fragment is shown as an embedded view rather than a dialog.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        mDatePicker = new DatePicker(getActivity());
        // clear() zeroes the time fields, so min is midnight on January 1 of mMinYear and max is
        // midnight on December 31 of mMaxYear.
        Calendar min = Calendar.getInstance();
        min.clear();
        min.set(mMinYear, Calendar.JANUARY, 1);
        Calendar max = Calendar.getInstance();
        max.clear();
        max.set(mMaxYear, Calendar.DECEMBER, 31);
        mDatePicker.setMinDate(min.getTimeInMillis());
        mDatePicker.setMaxDate(max.getTimeInMillis());
        mDatePicker.init(mYear, mMonth, mDay, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Keeps the fields matched to the shown date while the user scrolls.
                mYear = year;
                mMonth = monthOfYear;
                mDay = dayOfMonth;
                if (mVibrate) {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                }
            }
        });
        root.addView(mDatePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button done = new Button(getActivity());
        done.setText(android.R.string.ok);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the date from the picker when the button is pressed, instead of relying
                // only on change callbacks.
                mYear = mDatePicker.getYear();
                mMonth = mDatePicker.getMonth();
                mDay = mDatePicker.getDayOfMonth();
                // With no listener, pressing OK only closes the dialog.
                if (mCallBack != null) {
                    mCallBack.onDateSet(DatePickerDialog.this, mYear, mMonth, mDay);
                }
                dismiss();
            }
        });
        root.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the picker's values when the view exists, since they are the newest; otherwise the
        // fields from newInstance or onCreate are saved.
        if (mDatePicker != null) {
            mYear = mDatePicker.getYear();
            mMonth = mDatePicker.getMonth();
            mDay = mDatePicker.getDayOfMonth();
        }
        // All six values are always written, so the getInt calls in onCreate never fall back to 0
        // for a missing key.
        outState.putInt(KEY_YEAR, mYear);
        outState.putInt(KEY_MONTH, mMonth);
        outState.putInt(KEY_DAY, mDay);
        outState.putInt(KEY_MIN_YEAR, mMinYear);
        outState.putInt(KEY_MAX_YEAR, mMaxYear);
        outState.putBoolean(KEY_VIBRATE, mVibrate);
    }
}
