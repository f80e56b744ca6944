/*
 * Finishes the host activity on a rightward horizontal fling, unless its local class name contains
 * MainActivity.
 */
package me.brarodex.youtochat.base;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    private Activity mContext;

    private static final int SWIPE_THRESHOLD = 100;

    public SwipeGestureListener(Activity activity) {
        mContext = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        // Either event can be null, so no swipe is judged without both points.
        if(e1 ==null || e2 ==null)return false;

        // Only the horizontal distance in pixels counts; velocity is ignored. For example, a start
        // x of 300 and an end x of 450 gives 150, which is over 100, so the rightward branch runs,
        // while a leftward drag of the same length does nothing.
        if (e1.getX() - e2.getX() > SWIPE_THRESHOLD) {//move leftward

            // Slipe leftward

        } else if (e2.getX() - e1.getX() > SWIPE_THRESHOLD) {//move rightward

            // Slipe rightward
            //右滑finish activity
            if (!mContext.getLocalClassName().contains("MainActivity")){
                mContext.finish();
            }
        }

        // Returns the superclass result, which is false, so the fling is not reported as consumed.
        return super.onFling(e1, e2, velocityX, velocityY);
    }

}
