package me.brarodex.youtochat.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.brarodex.youtochat.base.Constant;
import me.brarodex.youtochat.bean.EmojiBean;

public class StringUtil {
    private static final Pattern EMOJI = Pattern.compile("\\[[^\\[\\]]+\\]");

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobileNO(String phone) {
        return phone.matches("^1\\d{10}$");
    }

    public static String trimString(String str) {
        return str.trim();
    }

    /**
     * Shows each emoji text such as "[鲜花]" of Constant.emojiData as its picture.
     */
    public static CharSequence getRegText(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        int size = AppUtil.dp2px(context, 20);
        Matcher matcher = EMOJI.matcher(text);
        while (matcher.find()) {
            for (EmojiBean emoji : Constant.emojiData) {
                if (emoji.getChs().equals(matcher.group())) {
                    Drawable drawable = ContextCompat.getDrawable(context, emoji.getRes());
                    if (drawable != null) {
                        drawable.setBounds(0, 0, size, size);
                        spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    break;
                }
            }
        }
        return spannable;
    }

    /**
     * The digits of a name, at most the last three (the avatar text); a name without digits is
     * returned as it is.
     */
    public static String extractAndTrimNumbers(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        String digits = str.replaceAll("\\D", "");
        if (digits.isEmpty()) {
            return str;
        }
        return digits.length() > 3 ? digits.substring(digits.length() - 3) : digits;
    }

    /**
     * Removes the last emoji text such as "[鲜花]" at the end, or else the last character.
     */
    public static String removeLastCharacter(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        if (str.endsWith("]") && str.lastIndexOf("[") >= 0) {
            return str.substring(0, str.lastIndexOf("["));
        }
        return str.substring(0, str.offsetByCodePoints(str.length(), -1));
    }

    public static String formatFileSize(long size) {
        return FileUtil.formatFileSize(size);
    }
}
