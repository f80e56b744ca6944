/*
 * Collects static Android helpers for starting activities with or without extras (optionally
 * finishing the caller), hiding the soft keyboard, reading device and app information, measuring
 * the screen, converting dp, and checking whether an activity is on top of its task. The class has
 * no fields, so no state carries between calls.
 */
package me.brarodex.youtochat.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

public class AppUtil {

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void startActivityWithBundle(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * finish runs after startActivity, so the caller leaves the back stack and pressing back on
     * the new screen does not return to it.
     */
    public static void startActivityAndFinish(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
        activity.finish();
    }

    public static void startActivityAndFinishWithBundle(Activity activity, Class<?> cls, Bundle bundle) {
        // Reuses startActivityWithBundle, so the bundle's extras are put into the intent before
        // finish runs.
        startActivityWithBundle(activity, cls, bundle);
        activity.finish();
    }

    /**
     * Hides the soft keyboard of the activity's focused view (or its window).
     */
    public static void closeKeybord(Activity activity) {
        // Falls back to the decor view when nothing has focus, because hiding the keyboard needs a
        // window token from some view in the window.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string, not null, when the package cannot be found.
            return "";
        }
    }

    public static int getPhoneWidthPixels(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getPhoneHeightPixels(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel instead of truncating: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * True when the activity is the top activity of this app's current task.
     */
    public static boolean isForeground(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName top = tasks.get(0).topActivity;
            // Compares by full class name, so any instance of the same activity class on top
            // counts, not just this one.
            return top != null && activity.getClass().getName().equals(top.getClassName());
        }
        return false;
    }
}
