/*
 * Sets up Umeng push. preInit only passes the app key and channel. init does the full setup,
 * registers the device, and, in the main process only, enables the phone-vendor push channels. The
 * registration outcome is stored under deviceToken in SPUtil, with an empty string on failure. The
 * same sticky MsgEvent is posted either way, so listeners learn that registration finished but
 * must read the stored token to tell success from failure.
 */
package me.brarodex.youtochat.push;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;

import me.brarodex.youtochat.base.MsgEvent;
import me.brarodex.youtochat.util.SPUtil;

import org.android.agoo.honor.HonorRegister;
import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.greenrobot.eventbus.EventBus;

public class PushHelper {


    /**
     * 预初始化
     * @param context 上下文
     */
    public static void preInit(Context context) {
        UMConfigure.preInit(context, "YOUR_UMENG_APPKEY", "Umeng");
    }

    /**
     * 初始化友盟推送SDK
     * @param context 上下文
     */
    public static void init(Context context) {
        UMConfigure.init(context, "YOUR_UMENG_APPKEY","Umeng", UMConfigure.DEVICE_TYPE_PHONE,
                "YOUR_UMENG_MESSAGE_SECRET");

        //获取消息推送实例
        PushAgent pushAgent = PushAgent.getInstance(context);
        //注册推送
        pushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Logger.i("注册成功 deviceToken:" + deviceToken);
                SPUtil.put("deviceToken", deviceToken);
                // Posted as sticky so that a subscriber registering after this callback still
                // receives the event.
                EventBus.getDefault().postSticky(new MsgEvent("event_PushInit", "id", ""));
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                Logger.e("注册失败 code:" + errCode + ", desc:" + errDesc);
                SPUtil.put("deviceToken", "");
                // Identical to the success event; only the empty stored token marks the failure.
                EventBus.getDefault().postSticky(new MsgEvent("event_PushInit", "id", ""));
            }
        });

        // Vendor channels are registered only in the main process; other processes of the app skip
        // them.
        if (UMUtils.isMainProgress(context)) {
            registerDevicePush(context);
        }
    }

    /**
     * 主进程中初始化设备厂商推送通道
     *
     * @param context 上下文
     */
    private static void registerDevicePush(Context context) {
        MiPushRegistar.register(context, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        // Huawei registration receives the application context, while the other vendors get the
        // context as passed in.
        HuaWeiRegister.register(context.getApplicationContext());
        MeizuRegister.register(context, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
        OppoRegister.register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        VivoRegister.register(context);
        HonorRegister.register(context);
    }
}
