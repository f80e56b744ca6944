// Stands in for AndroidPicker's OnDatePickedListener (com.github.gzuliyujiang.wheelpicker.contract).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {
    /** month and day count from 1. */
    void onDatePicked(int year, int month, int day);
}
