package me.brarodex.youtochat.util;

import android.view.View;

public class DisplayUtils {

    /**
     * Width of the screen in pixels, from the view's resources.
     */
    public static int getScreenWidth(View view) {
        return view.getResources().getDisplayMetrics().widthPixels;
    }
}
