/*
 * Sets up process-wide state when the application starts, and tracks whether any activity is
 * visible. onCreate reads the stored consent flag once. Only with consent does it open MMKV, build
 * the GreenDAO session over youtochat.db and start the Umeng push setup. The task, voice,
 * crash-report and Douyin open SDK setup runs either way. The static fields serve as shared
 * globals, and getSession can open the database later if consent arrives after start. A lifecycle
 * callback counts started activities and posts a sticky MsgEvent whenever the app comes to the
 * front or goes behind.
 */
package me.brarodex.youtochat.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.kongzue.dialogx.DialogX;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

import me.brarodex.youtochat.bean.net.res.FollowStatusBean;
import me.brarodex.youtochat.bean.net.res.StatusBean;
import me.brarodex.youtochat.bean.net.res.WorkBean;
import me.brarodex.youtochat.db.MySQLiteOpenHelper;
import me.brarodex.youtochat.db.gen.DaoMaster;
import me.brarodex.youtochat.db.gen.DaoSession;
import me.brarodex.youtochat.push.PushHelper;
import me.brarodex.youtochat.util.SPUtil;
import me.brarodex.youtochat.util.apk.Task;
import me.brarodex.youtochat.util.voice.VoiceCacheUtils;
import me.brarodex.youtochat.util.voice.VoiceDownloadUtil;

import org.greenrobot.eventbus.EventBus;

public class App extends Application {

    /**
     * Set to the Application in onCreate. getSession builds its database helper from this value,
     * so replacing it through setContext changes the context that helper gets.
     */
    public static Context context;
    /**
     * Null until consent is stored; getSession() sets it up once consent is there.
     */
    public static DaoSession daoSession;

    public static WorkBean currentWorBean; //当前工作组bean

    /**
     * Stays null when consent was missing at start, because MMKV is only initialized inside the
     * consent branch of onCreate.
     */
    public static MMKV mmkv;
    public static List<StatusBean> status = new ArrayList<>(); //状态选项
    public static List<FollowStatusBean> followStatus = new ArrayList<>(); //关注状态选项
    /**
     * Starts false, so the first activity start calls back2App. back2App sets it true and leaveApp
     * sets it false, and each change is posted as a sticky event.
     */
    public static boolean isRunInBackground; //前后台标志
    /**
     * Raised in onActivityStarted and lowered in onActivityStopped; reaching 0 triggers leaveApp.
     * For example, starting A gives 1, starting B over it gives 2, and stopping A gives 1, so
     * nothing is posted.
     */
    public static int appCount = 0; //应用内已启动的activity数量
    public static int wsIndex = 0;
    public static int keyboardHeight = 0; //键盘高度
    public static String languageCode = "zh"; //默认中文
    /**
     * Read from SPUtil once at start and only gates onCreate. initUmengSDK and getSession read the
     * stored value again instead of this field.
     */
    boolean isAgree = false; //用户是否同意"隐私政策"

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any initializer runs, so getContext already returns the Application
        // while they run.
        context = this;
        MultiDex.install(this);
        DialogX.init(this);

        isAgree = SPUtil.get("isAgree", false);

        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  // 隐藏线程信息
                .methodCount(0)         // 不打印方法调用栈
                .methodOffset(7)        // 跳过内部方法调用
                .tag("youtochat")
                .build();

        // Registered before the first Logger.d call below, so that call uses the format built
        // above.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));

        // Without stored consent, mmkv and daoSession stay null here, though getSession can still
        // create the session later.
        if (isAgree) {
            // 初始化 MMKV 存储
            String rootDir = MMKV.initialize(this);
            Logger.d("mmkv root: %s", rootDir);
            mmkv = MMKV.defaultMMKV();

            //获取session
            MySQLiteOpenHelper helper = new MySQLiteOpenHelper(this, "youtochat.db", null);
            // getWritableDatabase opens or creates the file, and may run the helper's create or
            // upgrade steps, before the session is built.
            DaoMaster master = new DaoMaster(helper.getWritableDatabase());
            daoSession = master.newSession();

            initUmengSDK();
        }

        // These three, the crash reporter and the Douyin SDK are set up whether or not consent was
        // given.
        Task.init(this);
        VoiceCacheUtils.init(this);
        VoiceDownloadUtil.init(this);

        //bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        //抖音sdk
        DouYinOpenApiFactory.init(new DouYinOpenConfig("YOUR_DOUYIN_CLIENT_KEY"));

        initBackgroundCallBack();
    }

    private void initUmengSDK() {
        // 开启友盟日志
        UMConfigure.setLogEnabled(true);

        // 推送预初始化
        PushHelper.preInit(this);

        // Repeats the consent check from onCreate, so the background push init runs only when the
        // stored flag is true. preInit above runs before this check.
        if (!SPUtil.get("isAgree", false)) {
            return;
        }

        //异步初始化推送
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a new plain thread, so onCreate does not wait for push registration.
                PushHelper.init(getApplicationContext());
            }
        }).start();
    }

    // 返回静态变量
    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        App.context = context;
    }

    public static DaoSession getSession() {
        // Consent given after the process started (the first login) sets the database up here.
        if (daoSession == null && SPUtil.get("isAgree", false)) {
            daoSession = new DaoMaster(new MySQLiteOpenHelper(context, "youtochat.db", null).getWritableDatabase()).newSession();
        }
        return daoSession;
    }

    private void initBackgroundCallBack() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStopped(Activity activity) {
                appCount--;
                if (appCount == 0) {
                    leaveApp(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                appCount++;
                // Posts only on the start that brings the app back, so most starts do nothing.
                if (!isRunInBackground) back2App(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    private void back2App(Activity activity) {
        // Set before posting, so the event sent on return to the app carries true.
        isRunInBackground = true;

        Logger.d("App is runing on forget ...");
        // A sticky post keeps the latest event of this type for subscribers that register later.
        EventBus.getDefault().postSticky(new MsgEvent("event_udpate_app_state", "id",
                isRunInBackground));

    }

    private void leaveApp(Activity activity) {
        // Cleared before posting, so the event sent when the last activity stops carries false.
        isRunInBackground = false;

        Logger.d("App is runing on bg ...");
        EventBus.getDefault().postSticky(new MsgEvent("event_udpate_app_state", "id",
                isRunInBackground));

    }

    public Application getInstances() {
        return App.this;
    }
}
