package me.brarodex.youtochat.view;

import android.graphics.drawable.GradientDrawable;

/**
 * A rectangle of one colour with rounded corners (radius in px), used as a tag background.
 */
public class RoundedCornerDrawable extends GradientDrawable {

    public RoundedCornerDrawable(int color, int radius) {
        setColor(color);
        setCornerRadius(radius);
    }
}
