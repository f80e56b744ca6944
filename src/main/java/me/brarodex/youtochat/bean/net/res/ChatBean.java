package me.brarodex.youtochat.bean.net.res;

/**
 * Description 聊天bean
 */
public class ChatBean {

}
