// Stands in for AndroidPicker's DateWheelLayout (com.github.gzuliyujiang.wheelpicker.widget): the
// date wheels, here Android's own DatePicker.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

public class DateWheelLayout extends DatePicker {
    public DateWheelLayout(Context context) {
        super(context);
    }

    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        setMinDate(millis(startValue));
        setMaxDate(millis(endValue));
        updateDate(defaultValue.getYear(), defaultValue.getMonth() - 1, defaultValue.getDay());
    }

    private static long millis(DateEntity date) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(date.getYear(), date.getMonth() - 1, date.getDay());
        return calendar.getTimeInMillis();
    }

    /** Android's wheels keep the picked day when the year or month turns, as false asks. */
    public void setResetWhenLinkage(boolean resetWhenLinkage) {
    }
}
