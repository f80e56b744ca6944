// Stand-in for XPopup's BubbleLayout (com.lxj.xpopup.widget): a rounded bubble with a shadow and an
// arrow on its top edge, pointing up; arrowOffset moves the arrow from the bubble's centre.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {

    public int arrowOffset;
    public int bgColor = Color.WHITE;
    public int shadowSize;
    public int shadowColor = Color.LTGRAY;
    public int arrowWidth;
    public int arrowHeight;
    public int radius;
    public int arrowRadius;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public BubbleLayout(Context context) {
        super(context);
        setWillNotDraw(false);
        // the shadow layer draws in software
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /** Takes the sizes and colours set above. */
    public void refresh() {
        setPadding(shadowSize, shadowSize + arrowHeight, shadowSize, shadowSize);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = shadowSize + arrowHeight;
        float arrowX = getWidth() / 2f + arrowOffset;
        mPaint.setColor(bgColor);
        mPaint.setShadowLayer(shadowSize, 0, 0, shadowColor);
        mPaint.setPathEffect(null);
        canvas.drawRoundRect(new RectF(shadowSize, top, getWidth() - shadowSize, getHeight() - shadowSize), radius, radius, mPaint);
        mPath.reset();
        mPath.moveTo(arrowX - arrowWidth / 2f, top);
        mPath.lineTo(arrowX, top - arrowHeight);
        mPath.lineTo(arrowX + arrowWidth / 2f, top);
        mPath.close();
        mPaint.setPathEffect(new CornerPathEffect(arrowRadius));
        canvas.drawPath(mPath, mPaint);
    }
}
