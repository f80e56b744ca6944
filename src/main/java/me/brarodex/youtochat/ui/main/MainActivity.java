package me.brarodex.youtochat.ui.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.orhanobut.logger.Logger;
import com.rabtman.wsmanager.WsManager;
import com.rabtman.wsmanager.listener.WsStatusListener;
import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.WebSocketSetting;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.base.App;
import me.brarodex.youtochat.base.BaseActivity;
import me.brarodex.youtochat.base.Constant;
import me.brarodex.youtochat.base.MsgEvent;
import me.brarodex.youtochat.bean.net.res.BasePageBean;
import me.brarodex.youtochat.bean.net.res.BelongListBean;
import me.brarodex.youtochat.bean.net.res.ChannelPageBean;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.bean.net.res.NetworkInfoBean;
import me.brarodex.youtochat.bean.net.res.PriorityBean;
import me.brarodex.youtochat.bean.net.res.StatisticsBean;
import me.brarodex.youtochat.bean.net.res.StatusBean;
import me.brarodex.youtochat.bean.net.res.UserCompanyBean;
import me.brarodex.youtochat.bean.net.res.VersionBean;
import me.brarodex.youtochat.bean.net.res.VisitorIdBean;
import me.brarodex.youtochat.bean.net.res.VisitorListBean;
import me.brarodex.youtochat.bean.net.res.VisitorNewListBean;
import me.brarodex.youtochat.bean.net.res.WorkBean;
import me.brarodex.youtochat.bean.ws.BaseGBean;
import me.brarodex.youtochat.bean.ws.ChannelMessageBean;
import me.brarodex.youtochat.bean.ws.MessageNumBean;
import me.brarodex.youtochat.bean.ws.ReadGBean;
import me.brarodex.youtochat.bean.ws.VisitorGBean;
import me.brarodex.youtochat.bean.ws.WithdrawBean;
import me.brarodex.youtochat.db.bean.MessageDBean;
import me.brarodex.youtochat.push.PushHelper;
import me.brarodex.youtochat.ui.login.LoginActivity;
import me.brarodex.youtochat.util.AppUtil;
import me.brarodex.youtochat.util.FileUtil;
import me.brarodex.youtochat.util.NotificationHelper;
import me.brarodex.youtochat.util.RingtonePlayer;
import me.brarodex.youtochat.util.SPUtil;
import me.brarodex.youtochat.util.ToastUtils;
import me.brarodex.youtochat.util.apk.ApkUtils;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity<IMainContract.View, IMainContract.Presenter> implements IMainContract.View, ChatFragment.OnChatFragmentListener {

    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.ivAccount)
    ImageView ivAccount;
    @BindView(R.id.tvAccount)
    TextView tvAccount;

    @BindView(R.id.ivDevice)
    ImageView ivDevice;
    @BindView(R.id.tvDevice)
    TextView tvDevice;

    @BindView(R.id.ivTeam)
    ImageView ivTeam;
    @BindView(R.id.tvTeam)
    TextView tvTeam;

    @BindView(R.id.ivMine)
    ImageView ivMine;
    @BindView(R.id.tvMine)
    TextView tvMine;

    @BindView(R.id.tvMsgNum)
    TextView mTvMsgNum;

    @BindView(R.id.tvTicketNum)
    TextView mTvTicketNum;

    public static NetworkInfoBean networkInfoBean = null;
    private String project_id = "";
    private String mChannel = "";
    private String kefu_id = "";
    private String deviceToken = "";

    ImageView ivCurrent;
    TextView tvCurrent;
    ChatFragment chatFragment = null;
    private File file = null;
    private static final Gson gson = new Gson();

    static WsManager wsManager;


    private final Type messageType = new TypeToken<BaseGBean<MessageDBean>>() {
    }.getType();
    private final Type messageNumType = new TypeToken<BaseGBean<MessageNumBean>>() {
    }.getType();

    private final Type readType = new TypeToken<BaseGBean<ReadGBean>>() {
    }.getType();
    private final Type channelMessageType = new TypeToken<BaseGBean<ChannelMessageBean>>() {
    }.getType();

    private final Type readTimeType = new TypeToken<BaseGBean<MessageDBean>>() {
    }.getType();

    private final Type visitorType = new TypeToken<BaseGBean<VisitorGBean>>() {
    }.getType();

    private final Type withdrawType = new TypeToken<BaseGBean<WithdrawBean>>() {
    }.getType();

    String token = "";
    boolean isVoice = true;
    boolean isShock = true;
    public static boolean isRunning = false;
    Vibrator vibrator = null;
    String ip = "";
    private boolean isCheckVersion = false;
    String wsUrl = "";
    public static String pingMsg = "";

    @Override
    public void init(Bundle savedInstanceState) {
        file = this.getExternalFilesDir(null);
        path = file.getAbsolutePath() + "/new.apk";
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        PushHelper.init(getApplicationContext());
        token = SPUtil.get("token", "");
        isVoice = SPUtil.get("isVoice", true);
        isShock = SPUtil.get("isShock", true);

        kefu_id = SPUtil.get("secret", "");
        project_id = SPUtil.get("userpoject", "");
        deviceToken = SPUtil.get("deviceToken", "");
        isCheckVersion = getIntent().getExtras().getBoolean("isCheckVersion", false);
        path = FileUtil.getApkDir() + "/" + "new.apk";
        wsUrl = Constant.WS_URL + "/im/ws_kefu?project_id=" + project_id + "&platform=android&device_info=" + AppUtil.getDeviceBrand() + "_" + AppUtil.getDeviceModel() + "&token=" + token;
        pingMsg = "{\"type\": \"kefuPing\",\"data\": {\"id\":\"" + kefu_id + "\",\"project_id\":\"" + project_id + "\"},\"platform\": \"android\"}";

        initPager();
        ivAccount.setSelected(true);
        tvAccount.setSelected(true);
        ivCurrent = ivAccount;
        tvCurrent = tvAccount;

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        //    countDownTimer  10秒为周期
        countDownTimer = new CountDownTimer(24 * 60 * 60 * 1000, 10000) {
            @Override
            public void onTick(long millisUntilFinished) {
                send(pingMsg);
                Logger.d("countDownTimer onTick send ws message = %s...", pingMsg);
            }

            @Override
            public void onFinish() {
                Logger.d("countDownTimer onFinish end...");
                start();
            }
        };

        initWebSocket();

        NotificationHelper.createNotificationChannel(mActivity);
        getNetworkInfo();

        Map<String, String> map = new HashMap<>();
        map.put("language", App.languageCode);
        map.put("platform", "Android");
        mPresenter.bindLanguage(token, map);

        if (isCheckVersion)
            checkVesion();
    }

    private void checkVesion() {
        Map<String, String> map = new HashMap<>();
        map.put("version", AppUtil.getAppVersionName(mActivity));
        map.put("plartform", "android");
        mPresenter.checkVersion("", map);
    }

    public void getNetworkInfo() {
        AndroidNetworking.get("http://ip-api.com/json/")
                .setPriority(Priority.LOW)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Logger.d("getNetworkInfo onResponse %s ", response);
                        if (!TextUtils.isEmpty(response)) {
                            networkInfoBean = gson.fromJson(response, NetworkInfoBean.class);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        Logger.d("getNetworkInfo onError %s ", anError.getErrorBody());
                    }
                });
    }

    public void addServiceLog() {
        Map map = new HashMap();
        map.put("platform", "android");
        map.put("position", ip);
        map.put("device_info", AppUtil.getDeviceBrand() + " " + AppUtil.getDeviceModel());
        mPresenter.addServiceLog(token, map);
    }

    public void setPushTokenState(boolean isAct) {
        deviceToken = SPUtil.get("deviceToken", "");
        Map map = new HashMap();
        map.put("platform", "android");
        map.put("device_token", deviceToken);
        map.put("active", "" + (isAct ? 0 : 1));
        mPresenter.setPushTokenState(token, map);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


//    ---------------------- websocket start -------------------------------------

    private Timer timer;
    private TimerTask timerTask;

    private void stopTimer() {
        isRunning = false;
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    private void statrTimer() {
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Logger.d("重连操作...... " + wsUrl);
                WsManager manager = wsManager;
                if (manager != null) {
                    if (manager.isWsConnected()) {
                        stopTimer();
                    } else {
                        manager.startConnect();
                    }
                }
            }
        };
        timer.schedule(timerTask, 0, 15 * 1000);
        isRunning = true;
    }

    @Deprecated
    private void initWS() {
        WebSocketHandler.getAllWebSocket();
        WebSocketHandler.getDefault();
        WebSocketSetting webSocketSetting = new WebSocketSetting();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        webSocketSetting.setHttpHeaders(map);
        webSocketSetting.setConnectUrl(wsUrl); //必填
        Logger.d("ws地址 ...%s", wsUrl);
        webSocketSetting.setConnectTimeout(15 * 1000);    //设置连接超时时间
        webSocketSetting.setConnectionLostTimeout(30);  //设置心跳间隔时间
        webSocketSetting.setReconnectFrequency(30);
        webSocketSetting.setReconnectWithNetworkChanged(true);//网络状态恢复时是否重连
        WebSocketHandler.init(webSocketSetting).start();
        WebSocketHandler.registerNetworkChangedReceiver(this);
    }

    public void changeProject() {
        changeProject(mChannel);
    }

    public void changeProject(String channel) {
        mChannel = channel;

        project_id = SPUtil.get("userpoject", "");
        wsUrl = Constant.WS_URL + "/im/ws_kefu?project_id=" + project_id + "&platform=android&device_info=" + AppUtil.getDeviceBrand() + "_" + AppUtil.getDeviceModel() + "&token=" + token + "&channel=" + mChannel;
        pingMsg = "{\"type\": \"kefuPing\",\"data\": {\"id\":\"" + kefu_id + "\",\"project_id\":\"" + project_id + "\"},\"platform\": \"android\"}";
        if (wsManager != null) {
            wsManager.stopConnect();
            wsManager = null;
        }
        initWebSocket();
    }

    public void changeUnReadNum(int unRead) {
        if (mTvMsgNum == null) return;
        if (unRead > 0) {
            mTvMsgNum.setVisibility(View.VISIBLE);
            mTvMsgNum.setText(unRead > 99 ? "99+" : String.valueOf(unRead));
        } else {
            mTvMsgNum.setVisibility(View.GONE);
        }
    }

    private void initWebSocket() {
        if (wsManager == null) {
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .pingInterval(15, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();

            wsManager = new WsManager.Builder(App.getContext())
                    .wsUrl(wsUrl)
                    .needReconnect(true)
                    .client(client)
                    .build();
            Logger.d("--WsUrl-- " + wsUrl);
            wsManager.setWsStatusListener(new WsStatusListener() {
                @Override
                public void onOpen(Response response) {
                    super.onOpen(response);
                    Logger.d("--onOpen-- ");
                    if (countDownTimer != null)
                        countDownTimer.start();
                    if (chatFragment != null) {
                        chatFragment.updateNetworkState(true);
                    }
                }

                @Override
                public void onMessage(String text) {
                    super.onMessage(text);
                    Logger.d("--onMessage--%s", text);
                    if (TextUtils.isEmpty(text)) return;
                    BaseGBean serverEvent = gson.fromJson(text, BaseGBean.class);

                    if (serverEvent != null) {
                        BaseGBean baseGBean;
                        switch (serverEvent.getType()) {
                            case "kefuPing": //收到心跳
                                Logger.d("ws onMessage 客服心跳 message=%s", (String) serverEvent.getData());
                                break;
                            case "message_num": //获取消息总数
                                baseGBean = gson.fromJson(text, messageNumType);
                                if (chatFragment != null)
                                    chatFragment.updateMessageTotalNum((MessageNumBean) baseGBean.getData());

                                changeUnReadNum(((MessageNumBean) baseGBean.getData()).getAll_num());
                                break;
                            case "work_ticket_num": //获取工单未读消息数量变化

                                baseGBean = gson.fromJson(text, BaseGBean.class);
                                try {
                                    double number = (Double) baseGBean.getData();
                                    if (number > 0) {
                                        mTvTicketNum.setVisibility(View.VISIBLE);

                                        mTvTicketNum.setText(number > 99 ? "99+" : String.valueOf(Math.round(number)));
                                    } else {
                                        mTvTicketNum.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "kefureadtime": // 消息已读
                                baseGBean = gson.fromJson(text, readType);
                                Logger.d("ws onMessage 消息已读 message=%s", "" + ((ReadGBean) baseGBean.getData()).getMsgId());
                                break;
                            case "read_time":  // 消息已读时间
                                baseGBean = gson.fromJson(text, readTimeType);
                                messagedBean = (MessageDBean) baseGBean.getData();
                                EventBus.getDefault().postSticky(new MsgEvent("event_ws_readmessage", "id", ""));
                                if ("yes".equals(((MessageDBean) baseGBean.getData()).getIs_kefu())) {
                                    if (chatFragment != null)
                                        chatFragment.updateMessageNum(messagedBean.getVisitor_id(), 0);
                                }
                                Logger.d("ws onMessage read_time message=%s", messagedBean.getContent());
                                break;
                            case "loginKickedout":
                                String phone = SPUtil.get("userphone", "");
                                SPUtil.put("token", "");
                                SPUtil.put("username", "");
                                SPUtil.put("userphone", "");
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isShow", true);
                                bundle.putBoolean("isCheckVersion", false);
                                bundle.putString("phone", phone);
                                AppUtil.startActivityAndFinishWithBundle(mActivity, LoginActivity.class, bundle);
                                break;
                            case "kefu_pong": //收到心跳回应
                                if (chatFragment != null)
                                    chatFragment.updateNetworkState(true);
                                break;
                            case "message": // 下行消息

                                baseGBean = gson.fromJson(text, messageType);
                                messagedBean = (MessageDBean) baseGBean.getData();
                                if (messagedBean.getType() == 1 || messagedBean.getType() == 2 || messagedBean.getType() == 3 || messagedBean.getType() == 4) {
                                    if (isVoice) {
                                        RingtonePlayer.playNotificationSound(mActivity);
                                    }
                                    if (isShock) {
                                        vibratorOne();
                                    }
                                }
                                EventBus.getDefault().postSticky(new MsgEvent("event_ws_message", "id", ""));
                                Logger.d("ws onMessage 下行消息 message=%s", ((MessageDBean) baseGBean.getData()).getContent());

                                if (messagedBean.getType() == 7) {
                                    if (chatFragment != null)
                                        chatFragment.changeTransferKefu(messagedBean.isOld_kefu(), messagedBean.getVisitor_id());
                                } else if (messagedBean.getType() == 5) {
                                    if (chatFragment != null)
                                        chatFragment.updateVisitorOnLineStatus(messagedBean, true);
                                    EventBus.getDefault().postSticky(new MsgEvent("event_visitor_online", "id", ""));
                                } else if (messagedBean.getType() == 6) {
                                    if (chatFragment != null)
                                        chatFragment.updateVisitorOnLineStatus(messagedBean, false);
                                    EventBus.getDefault().postSticky(new MsgEvent("event_visitor_offline", "id", ""));
                                } else if (messagedBean.getType() == 8 || messagedBean.getType() == 10
                                        || messagedBean.getType() == 11 || messagedBean.getType() == 12) {
                                    // these types don't change the conversation list
                                } else {
                                    if (chatFragment != null)
                                        chatFragment.updateLastChatContent(messagedBean);

                                    if (chatFragment != null)
                                        chatFragment.updateMessageNum(messagedBean.getVisitor_id(), messagedBean.getUn_read());

                                }
                                break;
                            case "channel_message":
                                baseGBean = gson.fromJson(text, channelMessageType);
                                EventBus.getDefault().postSticky(new MsgEvent("event_ws_channel_message", "id", baseGBean));
                                break;
                            //  消息撤回成功
                            case "withdraw":
                                baseGBean = gson.fromJson(text, withdrawType);
                                if (baseGBean != null) {
                                    WithdrawBean withdrawBean = (WithdrawBean) baseGBean.getData();
                                    EventBus.getDefault().postSticky(new MsgEvent("event_message_withdraw_success", "id", "" + withdrawBean.getMsg_id()));
                                }
                                break;
                        }
                    }
                }

                @Override
                public void onMessage(ByteString bytes) {
                    super.onMessage(bytes);
                    Logger.d("--onMessage--%s", bytes.toString());
                }

                @Override
                public void onReconnect() {
                    super.onReconnect();
                    Logger.d("--onReconnect--");
                }

                @Override
                public void onClosing(int code, String reason) {
                    super.onClosing(code, reason);
                    Logger.d("--onClosing--code=%s,reason=%s", code, reason);
                }

                @Override
                public void onClosed(int code, String reason) {
                    super.onClosed(code, reason);
                    Logger.d("--onClosed--code=%s,reason=%s", code, reason);
                    if (countDownTimer != null)
                        countDownTimer.cancel();
                    if (chatFragment != null) {
                        chatFragment.updateNetworkState(false);
                    }
                    if (!isRunning)
                        statrTimer();
                }

                @Override
                public void onFailure(Throwable t, Response response) {
                    super.onFailure(t, response);
                    Logger.d("--onFailure--Throwable=%s,reason=%s", t.getLocalizedMessage(), response == null ? "" : response.toString());
                    if (countDownTimer != null)
                        countDownTimer.cancel();
                    if (chatFragment != null) {
                        chatFragment.updateNetworkState(false);
                    }
                    if (!isRunning)
                        statrTimer();
                }
            });
            if (!wsManager.isWsConnected()) {
                wsManager.startConnect();
            }
        }
    }

    void send(String msg) {
        if (wsManager != null && wsManager.isWsConnected()) {
            wsManager.sendMessage(msg);
        }
    }

    private void initPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(chatFragment = new ChatFragment());
        fragments.add(new WorkFragment());
        fragments.add(new ReportFragment());
        fragments.add(new MineFragment());
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        viewPager.setAdapter(mAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                changeTab(position);
            }

        });
        viewPager.setUserInputEnabled(false);
    }

    public void sendMessage(String message) {
        if (wsManager != null && wsManager.getWebSocket() != null && wsManager.isWsConnected()) {
            wsManager.getWebSocket().send(message);
            Logger.d("ws 发送消息=%s", message);
        }
    }

    public void closeWS() {
        stopTimer();
        if (wsManager != null) {
            wsManager.stopConnect();
            wsManager = null;
        }
    }

    private void changeTab(int pos) {
        if (ivCurrent != null)
            ivCurrent.setSelected(false);
        if (tvCurrent != null)
            tvCurrent.setSelected(false);

        switch (pos) {

            case R.id.tabAccount:
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.tabDevice:
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.tabTeam:
                viewPager.setCurrentItem(2, false);
                break;
            case R.id.tabMine:
                viewPager.setCurrentItem(3, false);
                break;
            case 0:

                ivAccount.setSelected(true);
                tvAccount.setSelected(true);
                ivCurrent = ivAccount;
                tvCurrent = tvAccount;
                break;
            case 1:

                ivDevice.setSelected(true);
                tvDevice.setSelected(true);

                ivCurrent = ivDevice;
                tvCurrent = tvDevice;
                break;
            case 2:

                ivTeam.setSelected(true);
                tvTeam.setSelected(true);
                ivCurrent = ivTeam;
                tvCurrent = tvTeam;
                break;
            case 3:

                ivMine.setSelected(true);
                tvMine.setSelected(true);
                ivCurrent = ivMine;
                tvCurrent = tvMine;
                break;
        }
    }

    @OnClick(R.id.tabAccount)
    void tabAccount() {
        if (ivCurrent == ivAccount) {
            return;
        }
        changeTab(R.id.tabAccount);
    }

    @OnClick(R.id.tabDevice)
    void tabDevice() {
        if (ivCurrent == ivDevice) {
            return;
        }
        changeTab(R.id.tabDevice);
    }


    @OnClick(R.id.tabTeam)
    void tabTeam() {
        if (ivCurrent == ivTeam) {
            return;
        }
        changeTab(R.id.tabTeam);
    }

    @OnClick(R.id.tabMine)
    void goMine() {
        if (ivCurrent == ivMine) {
            return;
        }
        changeTab(R.id.tabMine);
    }

    @Override
    public IMainContract.Presenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public IMainContract.View createView() {
        return this;
    }

    @Override
    public void showLoading() {
        WaitDialog.getInstance().show();
    }

    @Override
    public void hideLoading() {
        WaitDialog.getInstance().doDismiss();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    public void showError(String code, String message) {

    }

    @Override
    public void checkVersion(VersionBean result) {
        if (result != null && result.isUpdata()) {
            if (result.isIs_force())
                showForceUploadDialog(result.getContent(), result.getUrl());
            else
                showUploadDialog(result.getContent(), result.getUrl());
        }
    }

    @Override
    public void bindLanguage(EmptyBean result) {

    }

    @Override
    public void downFile(String path) {
        Logger.d("下载完成 filePath=%s", path);

        File file = new File(path);
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= 24) {
                Uri uri = FileProvider.getUriForFile(this, "me.brarodex.crm.base.App.provider", file);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            startActivity(intent);
        }
    }

    @Override
    public void getProjects(List<UserCompanyBean> result) {

    }

    @Override
    public void changeProject(EmptyBean result) {
    }

    @Override
    public void getOrderList(BasePageBean<WorkBean> workBeanBasePageBean) {
    }

    @Override
    public void getBelong(BelongListBean belongListBean) {
    }

    @Override
    public void logout() {
    }

    @Override
    public void getStatus(List<StatusBean> statusBeans) {
    }

    @Override
    public void visitorList(VisitorListBean result) {
    }

    @Override
    public void visitorListV2(VisitorNewListBean result) {
    }

    @Override
    public void getVisitorInfoById(VisitorIdBean visitorIdBean) {
    }

    @Override
    public void getPrioritys(List<PriorityBean> priorityBeens) {
    }

    @Override
    public void getStatisticsInfo(StatisticsBean statisticsBeen) {
    }

    @Override
    public void updateWork(EmptyBean result) {
    }

    @Override
    public void logout(EmptyBean emptyBean) {
    }

    @Override
    public void getWidgets(ChannelPageBean data) {
    }

    @Override
    public void setPushTokenState(EmptyBean result) {
        Logger.d("setPushTokenState is submit...");
    }

    @Override
    public void addServiceLog(EmptyBean result) {
        Logger.d("addServiceLog is submit...");
    }

    @Override
    public void tokenExpired() {
        SPUtil.put("token", "");
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow", false);
        bundle.putBoolean("isCheckVersion", false);
        bundle.putString("phone", SPUtil.get("userphone", ""));
        AppUtil.startActivityAndFinishWithBundle(mActivity, LoginActivity.class, bundle);
    }

    public static MessageDBean messagedBean;

    private void showUploadDialog(String updateContent, String url) {

        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_upload) {

            @Override
            public void onBind(CustomDialog dialog, View v) {
                ImageView ivClose = v.findViewById(R.id.ivClose);
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                TextView tvContent = v.findViewById(R.id.tv_content);
                tvContent.setText(updateContent);
                TextView tvSubmit = v.findViewById(R.id.tvSubmit);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        downloadNewApk(url);
                    }
                });
            }
        }).setCancelable(true).setMaskColor(getResources().getColor(R.color.translucent));
    }

    private void showForceUploadDialog(String updateContent, String url) {

        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_upload) {

            @Override
            public void onBind(CustomDialog dialog, View v) {
                ImageView ivClose = v.findViewById(R.id.ivClose);
                ivClose.setVisibility(View.GONE);
                TextView tvContent = v.findViewById(R.id.tv_content);
                tvContent.setText(updateContent);
                TextView tvSubmit = v.findViewById(R.id.tvSubmit);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        downloadNewApk(url);
                    }
                });
            }
        }).setCancelable(false).setMaskColor(getResources().getColor(R.color.translucent));
    }

    //删除旧的安装包后下载新版本
    private void downloadNewApk(String url) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            new ApkUtils().getDownloadUrl(url);
        } else {
            ToastUtils.showCenter(mActivity, "下载失败");
        }
    }

    @Override
    public void onEvent(MsgEvent msgEvent) {
        super.onEvent(msgEvent);

        if (msgEvent.getRequest().equals("event_logout")) {
            closeWS();
            if (countDownTimer != null)
                countDownTimer.cancel();
            countDownTimer = null;

            SPUtil.put("token", "");
            Bundle bundle = new Bundle();
            bundle.putBoolean("isShow", false);
            bundle.putBoolean("isCheckVersion", false);
            bundle.putString("phone", SPUtil.get("userphone", ""));
            AppUtil.startActivityAndFinishWithBundle(mActivity, LoginActivity.class, bundle);
        } else if (msgEvent.getRequest().equals("event_network_on") || msgEvent.getRequest().equals("event_network_off")) {
            // network changes are handled by the websocket reconnect timer
        } else if (msgEvent.getRequest().equals("event_update_visitor_tag")) {
            String visiotorId = (String) msgEvent.getData();

            if (chatFragment != null)
                chatFragment.updateVisitorTag(visiotorId);
        } else if (msgEvent.getRequest().equals("event_transfer_success")) {
            String visiotorId = (String) msgEvent.getData();

            if (chatFragment != null)
                chatFragment.updateVisitorTransferSuccess(visiotorId);
        } else if (msgEvent.getRequest().equals("event_update_visitor_name")) {
            String visiotorId = (String) msgEvent.getData();

            if (chatFragment != null)
                chatFragment.updateVisitorOnLine(visiotorId);
        } else if (msgEvent.getRequest().equals("event_set_voice")) {
            isVoice = (boolean) msgEvent.getData();
        } else if (msgEvent.getRequest().equals("event_set_shock")) {
            isShock = (boolean) msgEvent.getData();
        } else if (msgEvent.getRequest().equals("event_udpate_app_state")) {

            boolean aBoolean = (boolean) msgEvent.getData();

            if (chatFragment != null)
                setPushTokenState(aBoolean);
        } else if (msgEvent.getRequest().equals("event_send_message")) {
            String text = (String) msgEvent.getData();

            sendMessage(text);
        } else if (msgEvent.getRequest().equals("event_logout_with_ws")) {
            closeWS();
            Logger.d("ws连接被断开...");
        } else if (msgEvent.getRequest().equals("event_PushInit")) {
            setPushTokenState(true);
        }
        EventBus.getDefault().removeStickyEvent(msgEvent);
    }

    private CountDownTimer countDownTimer;

    @Override
    public void reconnectWS() {
        if (wsManager != null && !wsManager.isWsConnected()) {
            wsManager.startConnect();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.d("MainActivity onDestroy ...");
        if (countDownTimer != null)
            countDownTimer.cancel();
        countDownTimer = null;

        stopTimer();

        if (wsManager != null) {
            wsManager.stopConnect();
            wsManager = null;
        }
    }

    private String path;

    private void vibratorOne() {
        if (vibrator.hasVibrator()) { //判断手机硬件是否有震动马达
            long[] mPattern = new long[]{0, 500};
            vibrator.vibrate(mPattern, -1);
        }
    }

    private long backPressedTime;
    private static final long DOUBLE_BACK_PRESS_TIME = 2000;

    @Override
    public void onBackPressed() {

        if (System.currentTimeMillis() - backPressedTime < DOUBLE_BACK_PRESS_TIME) {
            super.onBackPressed();
        } else {
            ToastUtils.showCenter(mActivity, "再按一次退出应用");
            backPressedTime = System.currentTimeMillis();
        }
    }

    private static final int INSTALL_PERMISSION_REQUEST = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INSTALL_PERMISSION_REQUEST) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getPackageManager().canRequestPackageInstalls();
            }
        }
    }
}
