/*
 * Reads and writes simple settings in one private SharedPreferences file, which is fetched through
 * the application context on every call. get chooses the typed getter from the default's class and
 * put chooses it from the value's class. A key must therefore be read with a default of the type
 * it was written with.
 */
package me.brarodex.youtochat.util;

import android.content.Context;
import android.content.SharedPreferences;

import me.brarodex.youtochat.base.App;

/**
 * Key-value settings in SharedPreferences. get returns a value of the default's type.
 */
public class SPUtil {
    private static final String FILE_NAME = "youtochat_sp";

    private static SharedPreferences sp() {
        return App.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defValue) {
        SharedPreferences sp = sp();
        Object value;
        if (defValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            value = sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            value = sp.getFloat(key, (Float) defValue);
        } else {
            // Every other default type lands here and is cast to String, so only String or null
            // defaults read correctly.
            value = sp.getString(key, (String) defValue);
        }
        return (T) value;
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other value, null included, is stored as its String.valueOf text; for example,
            // null is saved as "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the in-memory values at once and writes them to disk in the background.
        editor.apply();
    }
}
