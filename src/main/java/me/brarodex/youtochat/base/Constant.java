/*
 * Holds app-wide static values: server addresses kept non-final so other code can reassign them, a
 * fixed support page address, the emoji table, and the entries of the long-press menu for the
 * user's own messages. The emoji table is built once, at class load, in the order the panel shows
 * it. Pages are cut by position alone, so the order and count of entries are what matter. The menu
 * list comes from Arrays.asList and so has a fixed size.
 */
package me.brarodex.youtochat.base;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.bean.EmojiBean;

/**
 * 常量与服务器地址（地址是设置项，测试和启动时指向本机的服务）
 */
public class Constant {

    //接口地址，以 / 结尾
    public static String BASE_URL = "http://127.0.0.1:8080/";
    //后台接口地址
    public static String ADMIN_URL = "http://127.0.0.1:8080/";
    //WebSocket 地址，不以 / 结尾
    public static String WS_URL = "ws://127.0.0.1:8080";
    //在线客服页面（无需登录）
    public static final String SUPPORT_URL = "https://chat.support.example/?to_id=bwkdRwZmBVxvPiwVAH8rTlheZlxTIgJAbHEMSHxxD1l9AHoGSGVeZ2BDBVdTIVMqUBEwATc+EF8KCQ==&isEmbedded=true&widget_id=263&type=2&role_id=927&domain=support.example&uniqueVisitorId=&importUrl=chatapp-android";

    //表情
    public static List<EmojiBean> emojiData = new ArrayList<>();

    static {
        // Each emoji page is a grid of 3 rows of 7, so it holds 21 cells. Every block below is
        // exactly 20 entries followed by one "[删除]" entry, which puts delete in the last cell of
        // each page. Adding or removing a single entry moves every later delete key off the end of
        // its page. The first argument is not unique: "[删除]" reuses 20, and some faces appear
        // twice. The click handler goes by the text from getChs, not by that number.
        emojiData.add(new EmojiBean(0, "[鲜花]", "df_bouquet.png", R.drawable.df_bouquet));
        // Page 1 covers list indices 0 to 20, and here the first argument equals the index. From
        // page 2 on the two drift apart: page k, counting from 0, starts at index 21k, so a real
        // emoji's index is its first argument plus k. Example: [西瓜] has 80 and sits at index 84 =
        // 21 × 4.
        emojiData.add(new EmojiBean(1, "[握手]", "df_handshake.png", R.drawable.df_handshake));
        emojiData.add(new EmojiBean(2, "[拥抱]", "df_hugging_face.png", R.drawable.df_hugging_face));
        emojiData.add(new EmojiBean(3, "[满分]", "df_hundred_points.png", R.drawable.df_hundred_points));
        emojiData.add(new EmojiBean(4, "[红心]", "df_red_heart.png", R.drawable.df_red_heart));
        emojiData.add(new EmojiBean(5, "[伤心]", "df_mending_heart.png", R.drawable.df_mending_heart));
        emojiData.add(new EmojiBean(6, "[心碎]", "df_broken_heart.png", R.drawable.df_broken_heart));
        emojiData.add(new EmojiBean(7, "[黑心]", "df_black_heart.png", R.drawable.df_black_heart));
        emojiData.add(new EmojiBean(8, "[微笑]", "df_slightly_smiling_face.png", R.drawable.df_slightly_smiling_face));
        emojiData.add(new EmojiBean(9, "[眯眼微笑]", "df_smiling_face_with_smiling_eyes.png", R.drawable.df_smiling_face_with_smiling_eyes));
        emojiData.add(new EmojiBean(10, "[眯眼笑]", "df_grinning_squinting_face.png", R.drawable.df_grinning_squinting_face));
        emojiData.add(new EmojiBean(11, "[偷笑]", "df_face_with_hand_over_mouth.png", R.drawable.df_face_with_hand_over_mouth));
        emojiData.add(new EmojiBean(12, "[傻笑]", "df_smirking_face.png", R.drawable.df_smirking_face));
        emojiData.add(new EmojiBean(13, "[灿烂笑]", "df_beaming_face_with_smiling_eyes.png", R.drawable.df_beaming_face_with_smiling_eyes));
        // The file-name string keeps the hyphen of "heart-eyes" while the drawable uses an
        // underscore, because Android resource names allow only lowercase letters, digits and
        // underscores. The two fields are written separately, and nothing here derives one from
        // the other.
        emojiData.add(new EmojiBean(14, "[满眼欢喜]", "df_smiling_face_with_heart-eyes.png", R.drawable.df_smiling_face_with_heart_eyes));
        emojiData.add(new EmojiBean(15, "[笑泪了]", "df_rolling_on_the_floor_laughing.png", R.drawable.df_rolling_on_the_floor_laughing));
        emojiData.add(new EmojiBean(16, "[大哭]", "df_loudly_crying_face.png", R.drawable.df_loudly_crying_face));
        emojiData.add(new EmojiBean(17, "[滴汗]", "df_downcast_face_with_sweat.png", R.drawable.df_downcast_face_with_sweat));
        emojiData.add(new EmojiBean(18, "[眨眼吐舌]", "df_winking_face_with_tongue.png", R.drawable.df_winking_face_with_tongue));
        emojiData.add(new EmojiBean(19, "[惊讶]", "df_astonished_face.png", R.drawable.df_astonished_face));
        // This is index 20, the 21st cell of page 1. The five delete entries sit at indices 20,
        // 41, 62, 83 and 104, that is 21k + 20 for pages k = 0 to 4.
        emojiData.add(new EmojiBean(20, "[删除]", "del.png", R.drawable.icon_del));

        // Page 2 starts at index 21. Its first argument, 20, is the same number the delete entry
        // just above carries, so that number cannot tell this face from delete.
        emojiData.add(new EmojiBean(20, "[恐惧]", "df_face_screaming_in_fear.png", R.drawable.df_face_screaming_in_fear));
        emojiData.add(new EmojiBean(21, "[失望]", "df_disappointed_face.png", R.drawable.df_disappointed_face));
        emojiData.add(new EmojiBean(22, "[愤怒]", "df_angry_face.png", R.drawable.df_angry_face));
        emojiData.add(new EmojiBean(23, "[噘嘴]", "df_pouting_face.png", R.drawable.df_pouting_face));
        emojiData.add(new EmojiBean(24, "[冷脸]", "df_cold_face.png", R.drawable.df_cold_face));
        emojiData.add(new EmojiBean(25, "[说脏话]", "df_face_with_symbols_on_mouth.png", R.drawable.df_face_with_symbols_on_mouth));
        emojiData.add(new EmojiBean(26, "[痛苦]", "df_anguished_face.png", R.drawable.df_anguished_face));
        emojiData.add(new EmojiBean(27, "[愁眉苦脸]", "df_anxious_face_with_sweat.png", R.drawable.df_anxious_face_with_sweat));
        emojiData.add(new EmojiBean(28, "[歪嘴]", "df_face_with_diagonal_mouth.png", R.drawable.df_face_with_diagonal_mouth));
        emojiData.add(new EmojiBean(29, "[脸红]", "df_flushed_face.png", R.drawable.df_flushed_face));
        emojiData.add(new EmojiBean(30, "[惭愧]", "df_confounded_face.png", R.drawable.df_confounded_face));
        emojiData.add(new EmojiBean(31, "[忧郁]", "df_pensive_face.png", R.drawable.df_pensive_face));
        emojiData.add(new EmojiBean(32, "[困惑]", "df_confused_face.png", R.drawable.df_confused_face));
        emojiData.add(new EmojiBean(33, "[伪装]", "df_disguised_face.png", R.drawable.df_disguised_face));
        // Second [滴汗]: its text, file name and drawable all equal the page-1 entry at index 17, so
        // the two cells differ only in first argument and position.
        emojiData.add(new EmojiBean(34, "[滴汗]", "df_downcast_face_with_sweat.png", R.drawable.df_downcast_face_with_sweat));
        emojiData.add(new EmojiBean(35, "[流口水]", "df_drooling_face.png", R.drawable.df_drooling_face));
        emojiData.add(new EmojiBean(36, "[飞吻]", "df_face_blowing_a_kiss.png", R.drawable.df_face_blowing_a_kiss));
        emojiData.add(new EmojiBean(37, "[虚惊一场]", "df_face_exhaling.png", R.drawable.df_face_exhaling));
        emojiData.add(new EmojiBean(38, "[面无表情]", "df_expressionless_face.png", R.drawable.df_expressionless_face));
        emojiData.add(new EmojiBean(39, "[忍住不哭]", "df_face_holding_back_tears.png", R.drawable.df_face_holding_back_tears));
        // Index 41, the last cell of page 2. It has the same text, first argument, file and
        // drawable as every other delete entry, so delete yields an identical bean from any page.
        emojiData.add(new EmojiBean(20, "[删除]", "del.png", R.drawable.icon_del));

        // Page 3 starts at index 42 with first argument 40.
        emojiData.add(new EmojiBean(40, "[喜悦而泪]", "df_face_with_tears_of_joy.png", R.drawable.df_face_with_tears_of_joy));
        emojiData.add(new EmojiBean(41, "[美味]", "df_face_savoring_food.png", R.drawable.df_face_savoring_food));
        emojiData.add(new EmojiBean(42, "[呕吐]", "df_face_vomiting.png", R.drawable.df_face_vomiting));
        emojiData.add(new EmojiBean(43, "[眼晕]", "df_face_with_spiral_eyes.png", R.drawable.df_face_with_spiral_eyes));
        emojiData.add(new EmojiBean(44, "[偷看]", "df_face_with_peeking_eye.png", R.drawable.df_face_with_peeking_eye));
        emojiData.add(new EmojiBean(45, "[缠着绷带]", "df_face_with_head-bandage.png", R.drawable.df_face_with_head_bandage));
        emojiData.add(new EmojiBean(46, "[戴口罩]", "df_face_with_medical_mask.png", R.drawable.df_face_with_medical_mask));
        emojiData.add(new EmojiBean(47, "[捂嘴]", "df_face_with_open_eyes_and_hand_over_mouth.png", R.drawable.df_face_with_open_eyes_and_hand_over_mouth));
        emojiData.add(new EmojiBean(48, "[闭嘴]", "df_zipper-mouth_face.png", R.drawable.df_zipper_mouth_face));
        emojiData.add(new EmojiBean(49, "[虚]", "df_shushing_face.png", R.drawable.df_shushing_face));
        emojiData.add(new EmojiBean(50, "[扬起眉毛]", "df_face_with_raised_eyebrow.png", R.drawable.df_face_with_raised_eyebrow));
        emojiData.add(new EmojiBean(51, "[翻白眼]", "df_face_with_rolling_eyes.png", R.drawable.df_face_with_rolling_eyes));
        // Repeats the [眼晕] entry with first argument 43 on this same page, with the same text,
        // file and drawable, so page 3 shows that face twice.
        emojiData.add(new EmojiBean(52, "[眼晕]", "df_face_with_spiral_eyes.png", R.drawable.df_face_with_spiral_eyes));
        emojiData.add(new EmojiBean(53, "[可怕]", "df_fearful_face.png", R.drawable.df_fearful_face));
        emojiData.add(new EmojiBean(54, "[皱眉]", "df_frowning_face.png", R.drawable.df_frowning_face));
        emojiData.add(new EmojiBean(55, "[做鬼脸]", "df_grimacing_face.png", R.drawable.df_grimacing_face));
        emojiData.add(new EmojiBean(56, "[kiss]", "df_kissing_face_with_closed_eyes.png", R.drawable.df_kissing_face_with_closed_eyes));
        emojiData.add(new EmojiBean(57, "[融化]", "df_melting_face.png", R.drawable.df_melting_face));
        emojiData.add(new EmojiBean(58, "[中性脸]", "df_neutral_face.png", R.drawable.df_neutral_face));
        emojiData.add(new EmojiBean(59, "[狂欢]", "df_partying_face.png", R.drawable.df_partying_face));
        // Index 62, the last cell of page 3.
        emojiData.add(new EmojiBean(20, "[删除]", "del.png", R.drawable.icon_del));


        // Page 4 starts at index 63 with first argument 60. emojiData is public and non-final, so
        // code that adds or removes entries after load shifts page boundaries exactly as editing
        // this block would.
        emojiData.add(new EmojiBean(60, "[坚持]", "df_persevering_face.png", R.drawable.df_persevering_face));
        emojiData.add(new EmojiBean(61, "[恳求]", "df_pleading_face.png", R.drawable.df_pleading_face));
        emojiData.add(new EmojiBean(62, "[松口气]", "df_relieved_face.png", R.drawable.df_relieved_face));
        emojiData.add(new EmojiBean(63, "[敬礼]", "df_saluting_face.png", R.drawable.df_saluting_face));
        emojiData.add(new EmojiBean(64, "[骷髅头]", "df_skull.png", R.drawable.df_skull));
        emojiData.add(new EmojiBean(65, "[天使]", "df_smiling_face_with_halo.png", R.drawable.df_smiling_face_with_halo));
        emojiData.add(new EmojiBean(66, "[恶魔]", "df_smiling_face_with_horns.png", R.drawable.df_smiling_face_with_horns));
        emojiData.add(new EmojiBean(67, "[打喷嚏]", "df_sneezing_face.png", R.drawable.df_sneezing_face));
        emojiData.add(new EmojiBean(68, "[眼冒星]", "df_star-struck.png", R.drawable.df_star_struck));
        emojiData.add(new EmojiBean(69, "[报废了]", "df_knocked-out_face.png", R.drawable.df_knocked_out_face));
        emojiData.add(new EmojiBean(70, "[说谎]", "df_lying_face.png", R.drawable.df_lying_face));
        emojiData.add(new EmojiBean(71, "[倒立]", "df_upside-down_face.png", R.drawable.df_upside_down_face));
        emojiData.add(new EmojiBean(72, "[担心]", "df_worried_face.png", R.drawable.df_worried_face));
        emojiData.add(new EmojiBean(73, "[丑脸]", "df_zany_face.png", R.drawable.df_zany_face));
        emojiData.add(new EmojiBean(74, "[小丑]", "df_clown_face.png", R.drawable.df_clown_face));
        emojiData.add(new EmojiBean(75, "[疲惫]", "df_tired_face.png", R.drawable.df_tired_face));
        emojiData.add(new EmojiBean(76, "[太疲惫]", "df_weary_face.png", R.drawable.df_weary_face));
        emojiData.add(new EmojiBean(77, "[打瞌睡]", "df_yawning_face.png", R.drawable.df_yawning_face));
        emojiData.add(new EmojiBean(78, "[困了]", "df_sleeping_face.png", R.drawable.df_sleeping_face));
        emojiData.add(new EmojiBean(79, "[睡了]", "df_zzz.png", R.drawable.df_zzz));
        // Index 83, the last cell of page 4.
        emojiData.add(new EmojiBean(20, "[删除]", "del.png", R.drawable.icon_del));

        // Page 5 starts at index 84 and holds only ten real emojis, with first arguments 80 to 89,
        // ending with [铜牌] at index 93.
        emojiData.add(new EmojiBean(80, "[西瓜]", "df_watermelon.png", R.drawable.df_watermelon));
        emojiData.add(new EmojiBean(81, "[热咖啡]", "df_hot_beverage.png", R.drawable.df_hot_beverage));
        emojiData.add(new EmojiBean(82, "[热狗]", "df_hot_dog.png", R.drawable.df_hot_dog));
        emojiData.add(new EmojiBean(83, "[甜甜圈]", "df_doughnut.png", R.drawable.df_doughnut));
        emojiData.add(new EmojiBean(84, "[咖啡]", "df_custard.png", R.drawable.df_custard));
        emojiData.add(new EmojiBean(85, "[奶茶]", "df_bubble_tea.png", R.drawable.df_bubble_tea));
        emojiData.add(new EmojiBean(86, "[便便]", "df_pile_of_poo.png", R.drawable.df_pile_of_poo));
        emojiData.add(new EmojiBean(87, "[金牌]", "df_1st_place_medal.png", R.drawable.df_1st_place_medal));
        emojiData.add(new EmojiBean(88, "[银牌]", "df_2nd_place_medal.png", R.drawable.df_2nd_place_medal));
        emojiData.add(new EmojiBean(89, "[铜牌]", "df_3rd_place_medal.png", R.drawable.df_3rd_place_medal));
        // These placeholders pad the last page from 10 real emojis to 20, so its delete key still
        // lands in cell 21. The total is 5 × 21 = 105 entries. They carry -1 as the drawable, and
        // the click handler ignores "[占位]".
        emojiData.add(new EmojiBean(90, "[占位]", "df_3rd_place_medal.png", -1));
        // TopicAdapter draws a cell from the drawable id alone and turns -1 into 0, which leaves
        // the image empty, so the file-name string each placeholder carries never shows in the
        // grid. All ten placeholders share first argument 90 and the same text.
        emojiData.add(new EmojiBean(90, "[占位]", "df_3rd_place_medal.png", -1));
        emojiData.add(new EmojiBean(90, "[占位]", "df_3rd_place_medal.png", -1));
        emojiData.add(new EmojiBean(90, "[占位]", "df_3rd_place_medal.png", -1));
        emojiData.add(new EmojiBean(90, "[占位]", "df_3rd_place_medal.png", -1));
        emojiData.add(new EmojiBean(90, "[占位]", "df_3rd_place_medal.png", -1));
        emojiData.add(new EmojiBean(90, "[占位]", "df_3rd_place_medal.png", -1));
        emojiData.add(new EmojiBean(90, "[占位]", "df_3rd_place_medal.png", -1));
        emojiData.add(new EmojiBean(90, "[占位]", "df_3rd_place_medal.png", -1));
        emojiData.add(new EmojiBean(90, "[占位]", "df_3rd_place_medal.png", -1));
        // Index 104, cell 21 of page 5; any further entry would open a sixth page holding a single
        // cell.
        emojiData.add(new EmojiBean(20, "[删除]", "del.png", R.drawable.icon_del));
    }

    //自己消息的长按菜单
    public static List<String> popupMenuWithdraw = Arrays.asList("撤回");
}
