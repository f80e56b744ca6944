// Stand-in for XPopup's PartShadowPopupView (com.lxj.xpopup.impl): a popup that drops down from
// below its atView; only the part of the window under that view is covered (and dimmed).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.ViewGroup;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (atView != null) {
            int[] location = new int[2];
            atView.getLocationInWindow(location);
            ((ViewGroup.MarginLayoutParams) getLayoutParams()).topMargin = location[1] + atView.getHeight();
        }
    }
}
