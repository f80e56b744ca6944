/*
 * Plays the default notification sound once and keeps no handle for stopping it.
 */
package me.brarodex.youtochat.util;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;

public class RingtonePlayer {

    /**
     * Plays the phone's default notification sound once.
     */
    public static void playNotificationSound(Context context) {
        Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // getRingtone can return null when no sound can be resolved; in that case nothing plays.
        if (ringtone != null) {
            ringtone.play();
        }
    }
}
