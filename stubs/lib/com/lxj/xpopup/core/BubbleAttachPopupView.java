// Stand-in for XPopup's BubbleAttachPopupView (com.lxj.xpopup.core): the content in a bubble just
// below its atView, centred on it and moved defaultOffsetX px to the right.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;

import com.lxj.xpopup.widget.BubbleLayout;

public class BubbleAttachPopupView extends BasePopupView {

    protected BubbleLayout bubbleContainer;
    protected int defaultOffsetX;

    public BubbleAttachPopupView(Context context) {
        super(context);
        bubbleContainer = new BubbleLayout(context);
        bubbleContainer.setClickable(true);
        addView(bubbleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected void onCreate() {
        popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), bubbleContainer, false);
        bubbleContainer.addView(popupImplView);
    }

    public void setBubbleBgColor(int color) {
        bubbleContainer.bgColor = color;
        bubbleContainer.refresh();
    }

    public void setBubbleShadowSize(int size) {
        bubbleContainer.shadowSize = size;
        bubbleContainer.refresh();
    }

    public void setBubbleShadowColor(int color) {
        bubbleContainer.shadowColor = color;
        bubbleContainer.refresh();
    }

    public void setArrowWidth(int width) {
        bubbleContainer.arrowWidth = width;
        bubbleContainer.refresh();
    }

    public void setArrowHeight(int height) {
        bubbleContainer.arrowHeight = height;
        bubbleContainer.refresh();
    }

    public void setBubbleRadius(int radius) {
        bubbleContainer.radius = radius;
        bubbleContainer.refresh();
    }

    public void setArrowRadius(int radius) {
        bubbleContainer.arrowRadius = radius;
        bubbleContainer.refresh();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (atView != null) {
            int[] location = new int[2];
            atView.getLocationInWindow(location);
            bubbleContainer.setX(location[0] + atView.getWidth() / 2f - bubbleContainer.getWidth() / 2f + defaultOffsetX);
            // The bubble is always placed below the view, even near the window's bottom edge,
            // while XPopup's bubble opens above the view when there is more room there.
            bubbleContainer.setY(location[1] + atView.getHeight());
        }
    }
}
