/*
 * Holds the ID and key pairs for three push channels, named by the MI_, OPPO_ and MEI_ZU_
 * prefixes, as compile-time constants.
 */
package me.brarodex.youtochat.base;

public class PushConstants {

    //小米的指定AppId 与 AppKey
    public static final String MI_ID = "YOUR_MI_APP_ID";
    public static final String MI_KEY = "YOUR_MI_APP_KEY";

    //Oppo的指定AppKey 与 AppSecret
    public static final String OPPO_KEY = "YOUR_OPPO_APP_KEY";
    public static final String OPPO_SECRET = "YOUR_OPPO_APP_SECRET";

    //魅族指定AppId 与 AppKey
    public static final String MEI_ZU_ID = "YOUR_MEIZU_APP_ID";
    public static final String MEI_ZU_KEY = "YOUR_MEIZU_APP_KEY";

}
