package me.brarodex.youtochat.view.myround;

import android.content.Context;
import android.util.AttributeSet;

import me.brarodex.youtochat.view.RoundedImageView;

/**
 * ImageView with all four corners rounded by 8dp, as the chat rows' avatars and video previews.
 */
public class RoundImageView extends RoundedImageView {

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float radius = 8 * getResources().getDisplayMetrics().density;
        setCornerRadii(radius, radius, radius, radius);
    }
}
