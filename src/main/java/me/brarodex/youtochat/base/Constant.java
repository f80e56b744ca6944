package me.brarodex.youtochat.base;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    //表情
    public static List<EmojiBean> emojiData = new ArrayList<>();

    //自己消息的长按菜单
    public static List<String> popupMenuWithdraw = Arrays.asList("撤回");
}
