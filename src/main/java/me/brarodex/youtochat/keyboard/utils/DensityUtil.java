package me.brarodex.youtochat.keyboard.utils;

import android.content.Context;

/**
 * Screen size and dp conversion for the keyboard panels.
 */
public class DensityUtil {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
