// Stand-in for the keyboard monitor library (com.keyboard.monitor), which Maven Central does not
// serve: watches the activity's visible frame and reports the soft keyboard showing or hiding with
// its height.
package com.keyboard.monitor;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.WeakHashMap;

public class KeyboardHelper {
    private static final WeakHashMap<Activity, ViewTreeObserver.OnGlobalLayoutListener> LISTENERS = new WeakHashMap<>();

    public static void registerKeyboardListener(Activity activity, OnKeyboardListener listener) {
        View root = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                root.getWindowVisibleDisplayFrame(frame);
                int height = Math.max(0, root.getHeight() - frame.bottom);
                if (height == lastHeight) return;
                lastHeight = height;
                listener.onKeyBoardEvent(height > root.getHeight() / 5, height);
            }
        };
        LISTENERS.put(activity, layoutListener);
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public static void unregisterKeyboardListener(Activity activity) {
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = LISTENERS.remove(activity);
        if (layoutListener != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }
}
