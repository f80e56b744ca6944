/*
 * Draws the image through a rounded-rectangle clip. setCornerRadii fills the radii and redraws,
 * and onDraw rebuilds the path from the current size on every draw.
 */
package me.brarodex.youtochat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView clipped to a rectangle whose four corners each have their own radius (in px).
 */
public class RoundedImageView extends ImageView {
    private final Path mPath = new Path();
    /**
     * addRoundRect expects an x and a y radius for each corner, in the order top-left, top-right,
     * bottom-right, bottom-left; each pair is set equal, so every corner is circular.
     */
    private final float[] mRadii = new float[8];

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        float[] corners = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < 4; i++) {
            mRadii[2 * i] = corners[i];
            mRadii[2 * i + 1] = corners[i];
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        mPath.addRoundRect(0, 0, getWidth(), getHeight(), mRadii, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
