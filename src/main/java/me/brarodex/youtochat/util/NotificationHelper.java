/*
 * Creates the high-importance notification channel whose id is CHANNEL_ID, so new-message
 * notifications have a channel to post to on Android 8 and later.
 */
package me.brarodex.youtochat.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationHelper {
    public static final String CHANNEL_ID = "youtochat_message";

    /**
     * Makes the channel for new-message notifications (Android 8 and later).
     */
    public static void createNotificationChannel(Context context) {
        // Notification channels exist only from API 26 (O); on older versions this block is
        // skipped and nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "新消息通知", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
    }
}
