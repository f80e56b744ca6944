// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core): a popup laid over the activity's
// window; its content is inflated from getImplLayoutId() before the first show, and a tap beside
// the content dismisses it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {

    public View atView;
    public boolean hasShadowBg = true;
    protected View popupImplView;
    private boolean mCreated;

    public BasePopupView(Context context) {
        super(context);
        setOnClickListener(v -> dismiss());
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
        popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        // taps on the content stay there
        popupImplView.setClickable(true);
        addView(popupImplView);
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /**
     * The popup appears at once with no animation, and unlike XPopup, the back key does not close
     * it.
     */
    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        if (!mCreated) {
            mCreated = true;
            onCreate();
        }
        setBackgroundColor(hasShadowBg ? 0x80000000 : Color.TRANSPARENT);
        Context context = getContext();
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        ViewGroup decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        decorView.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        onShow();
        return this;
    }

    /**
     * The view is removed at once and onDismiss runs straight after, with no closing animation as
     * in XPopup.
     */
    public void dismiss() {
        if (getParent() == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        onDismiss();
    }
}
