// Stands in for AndroidPicker's DatePicker (com.github.gzuliyujiang.wheelpicker): a dialog with the
// date wheels and a confirm button that hands the picked day to the listener.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

public class DatePicker extends Dialog {
    private final DateWheelLayout wheelLayout;
    private OnDatePickedListener onDatePickedListener;

    public DatePicker(Activity activity) {
        super(activity);
        wheelLayout = new DateWheelLayout(activity);
        // Only this confirm button is built here; the library's DatePicker also has a title and a
        // cancel button in its top bar.
        Button ok = new Button(activity);
        ok.setId(android.R.id.button1);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            dismiss();
            if (onDatePickedListener != null) {
                onDatePickedListener.onDatePicked(wheelLayout.getYear(), wheelLayout.getMonth() + 1, wheelLayout.getDayOfMonth());
            }
        });
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(wheelLayout);
        root.addView(ok);
        setContentView(root);
    }

    public DateWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnDatePickedListener(OnDatePickedListener onDatePickedListener) {
        this.onDatePickedListener = onDatePickedListener;
    }
}
