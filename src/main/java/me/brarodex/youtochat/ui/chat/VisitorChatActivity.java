/*
 * Runs the visitor side of a one-to-one support chat: it shows message history, receives live
 * messages over a WebSocket, and sends text, emoji, pictures and documents. Startup reads the
 * stored token and secret, requests the first history page and logs the visitor in. The login
 * reply opens the socket and starts a chain of widget-info and message-setting requests, each step
 * storing its result in static fields that the next step and the socket handler read. Incoming
 * "message" frames pass through the static messagedBean into addNewMessage, which appends a row to
 * datas, saves it through DbUtil and queues Handler message 10001 to scroll the NestedScrollView.
 * Outgoing content always ends in mPresenter.sendMessage; pictures and files are uploaded first
 * and sent as img[url] or file[url]. onDestroy resets the static paging state, stops the socket
 * and cancels both timers.
 */
package me.brarodex.youtochat.ui.chat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.keyboard.monitor.KeyboardHelper;
import com.keyboard.monitor.OnKeyboardListener;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.orhanobut.logger.Logger;
import com.rabtman.wsmanager.WsManager;
import com.rabtman.wsmanager.listener.WsStatusListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhangke.websocket.SocketListener;
import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.WebSocketManager;
import com.zhangke.websocket.WebSocketSetting;
import com.zhangke.websocket.response.ErrorResponse;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.adapter.HomeTopicPagerAdapter;
import me.brarodex.youtochat.adapter.TopicAdapter;
import me.brarodex.youtochat.base.App;
import me.brarodex.youtochat.base.BaseActivity;
import me.brarodex.youtochat.base.Constant;
import me.brarodex.youtochat.base.MsgEvent;
import me.brarodex.youtochat.bean.EmojiBean;
import me.brarodex.youtochat.bean.net.res.BasePageBean;
import me.brarodex.youtochat.bean.net.res.BaseResBean;
import me.brarodex.youtochat.bean.net.res.BelongListBean;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.bean.net.res.FileBean;
import me.brarodex.youtochat.bean.net.res.FollowLogBean;
import me.brarodex.youtochat.bean.net.res.FollowStatusBean;
import me.brarodex.youtochat.bean.net.res.MessSettingBean;
import me.brarodex.youtochat.bean.net.res.MessageBean;
import me.brarodex.youtochat.bean.net.res.MessageListBean;
import me.brarodex.youtochat.bean.net.res.ReplyBean;
import me.brarodex.youtochat.bean.net.res.StatusBean;
import me.brarodex.youtochat.bean.net.res.TagListBean;
import me.brarodex.youtochat.bean.net.res.TranslateInfoBean;
import me.brarodex.youtochat.bean.net.res.TranslateListBean;
import me.brarodex.youtochat.bean.net.res.VisitorIdBean;
import me.brarodex.youtochat.bean.net.res.VisitorInfoBean;
import me.brarodex.youtochat.bean.net.res.VisitorLoginBean;
import me.brarodex.youtochat.bean.net.res.VisitorNewListBean;
import me.brarodex.youtochat.bean.net.res.WidgetInfoBean;
import me.brarodex.youtochat.bean.ws.BaseGBean;
import me.brarodex.youtochat.bean.ws.MessageNumBean;
import me.brarodex.youtochat.bean.ws.ReadGBean;
import me.brarodex.youtochat.db.DbUtil;
import me.brarodex.youtochat.db.bean.MessageDBean;
import me.brarodex.youtochat.ui.login.LoginActivity;
import me.brarodex.youtochat.util.AppUtil;
import me.brarodex.youtochat.util.DateUtil;
import me.brarodex.youtochat.util.FileUtil;
import me.brarodex.youtochat.util.RingtonePlayer;
import me.brarodex.youtochat.util.SPUtil;
import me.brarodex.youtochat.util.SoftInputUtil;
import me.brarodex.youtochat.util.StringUtil;
import me.brarodex.youtochat.util.ToastUtils;
import me.brarodex.youtochat.util.UriUtils;
import me.brarodex.youtochat.util.voice.MediaManager;
import me.brarodex.youtochat.view.RoundedImageView;
import me.brarodex.youtochat.view.recyclerView.CommonAdapter;
import me.brarodex.youtochat.view.recyclerView.CommonViewHolder;
import me.brarodex.youtochat.view.recyclerView.LinearDividerItemDecoration;
import me.shaohui.advancedluban.Luban;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.DummyPagerTitleView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.ByteString;

import org.java_websocket.framing.Framedata;

/**
 * Implements IChatContract.View: the presenter from createPresenter makes the HTTP calls and
 * reports back through the overridden callbacks below. Only the history, login, widget-info,
 * message-setting, upload and send callbacks act on their results.
 */
public class VisitorChatActivity extends BaseActivity<IChatContract.View, IChatContract.Presenter> implements IChatContract.View {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.etMessage)
    EditText etMessage;
    @BindView(R.id.llMore)
    LinearLayout llMore;
    @BindView(R.id.llEmoil)
    LinearLayout llEmoil;
    /**
     * Latest chat payload decoded from a socket "message" frame. The socket callback assigns it
     * and addNewMessage reads it straight after, so the two run as a pair on the same payload.
     * Because it is public and static, it keeps the last value after this screen closes.
     */
    public static MessageDBean messagedBean = null;
    private CommonAdapter<MessageBean> adapter;
    /**
     * Static, so shared by every instance; onDestroy sets it back to false.
     */
    static boolean isExist = false;
    /**
     * Static paging mode read by visitorMessagesV2: 0 is the first load, 1 a pull-to-refresh for
     * an older page, 2 clears the list and reloads before switching itself to 3, and 3 prepends a
     * page with a fixed scroll target. onDestroy sets it back to 0, so the next instance starts
     * with a first load.
     */
    static int type = 0;
    /**
     * Row index that the 10001 handler scrolls to. A value of -1 makes the handler fall back to
     * the last row of datas, and the handler then writes that index back here.
     */
    int scrollPosition = -1;
    /**
     * Flag for the more panel (llMore); the emoji flag below works the same way for llEmoil.
     * ivMore and ivEmoji each clear the other flag when they set their own, and a tap on a row
     * background clears both, so the two are never true together. The keyboard listener and
     * dispatchTouchEvent use them to bring a panel back once the keyboard goes.
     */
    boolean isShowMore = false;
    boolean isShowEmoji = false;
    BottomDialog bottomDialog = null;
    /**
     * Static msg_id of rows.get(0) from the latest history page, taken after that page has been
     * reversed; onDestroy resets it to 0.
     */
    static long topMessageId = 0;
    /**
     * Absolute path of the last file chosen in the document picker (request code 22).
     * addNewMessage attaches it to the first incoming file[...] message whose decoded file name it
     * contains, then empties it so it is attached only once.
     */
    String path = "";
    static long targetMessageId = 0;
    /**
     * Static value that the type 2 history branch and onDestroy both set to 0.
     */
    static int position = 0;
    MessageDBean messageDBean = null;
    String uu = "";
    /**
     * Backing list that the adapter is built on. History pages are inserted at index 0 and live
     * messages are appended at the end, and every change is followed by notifyDataSetChanged.
     */
    List<MessageBean> datas = new ArrayList<>();
    LinearDividerItemDecoration divider = null;
    List<EmojiBean> emojiData = new ArrayList<>();
    /**
     * 1-based history page sent as the page parameter. Each pull-to-refresh increments it before
     * calling getMessages, and visitorMessagesV2 treats page 1 as the first screen, which scrolls
     * to the bottom.
     */
    int page = 1;
    int limit = 20;
    int model = 0;//1刷新

    private String project_id = "";
    /**
     * Login token and visitor secret read from SPUtil in init. The token goes with every presenter
     * call, and secret serves as visitor_id, from_id and the socket query value.
     */
    String token = "";
    String secret = "";
    int bottomHeight = 0;
    /**
     * Kind of the next upload: 0 for gallery and camera pictures, 1 for the document picker.
     * uploadFile reads it to choose the img[ or file[ wrapper, so each picker path sets it before
     * it launches.
     */
    int currentSendType = 0;
    /**
     * Read-receipt JSON built in init from secret with msgId 0. The socket handler sends it after
     * each incoming chat message has been added.
     */
    String wsReadAllMessage = "";
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.ivEmoji)
    ImageView ivEmoji;

    /**
     * Last keyboard height reported by KeyboardHelper; it appears in the keyboard log line.
     */
    int keyBordHeight = 0;
    int screenHeight = 0;
    /**
     * Bottom padding in pixels that the panel buttons, the keyboard listener and the touch
     * handlers all reapply to rv.
     */
    int inputPaddingHeight = 80;
    /**
     * Spacer height in dp; updateVH overwrites it with 45 before converting it to pixels.
     */
    int vKShowHeight = 265;
    /**
     * Guard so that reaching the top of the scroll view starts one auto-refresh. The scroll
     * listener sets it, and onRefresh, visitorMessagesV2 and any scroll event outside the top zone
     * clear it.
     */
    boolean isTriggered = false;
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @BindView(R.id.rlInput)
    RelativeLayout rlInput;
    /**
     * Spacer that the keyboard listener shows while the soft keyboard is up, sized to 45 dp by
     * updateVH, and hides when the keyboard goes.
     */
    @BindView(R.id.vKShow)
    LinearLayout vKShow;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @BindView(R.id.topicViewPager)
    ViewPager topicViewPager;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Preference switches read in init. They gate the notification sound and the vibration for
     * incoming messages of types 1 to 4.
     */
    boolean isVoice = true;
    boolean isShock = true;
    /**
     * Read from the same "secret" preference as secret, and placed in the ping frame's data field.
     */
    private String kefu_id = "";
    /**
     * Static result of widgetInfo. Its company id and chat id go into the bundles for the
     * evaluation and message-board screens.
     */
    static WidgetInfoBean widgetInfo;
    /**
     * Static message-setting list stored by messSetting; a null result leaves it unchanged.
     */
    public static MessSettingBean.ListDTO listDTO;
    Vibrator vibrator = null;
    /**
     * Static login result, assigned in visitorLogin just before initWebSocket runs. Its visitor
     * id, to_id and status are read by the socket handler and by messSetting.
     */
    static VisitorLoginBean visitorLogin;
    /**
     * Static socket shared by all instances. initWebSocket builds one only while this is null, and
     * onDestroy stops it and nulls it so the next instance connects afresh.
     */
    static WsManager wsManager;
    /**
     * Socket manager created by initWS; the reconnect timer task does nothing while this is null.
     */
    private WebSocketManager manager = null;
    /**
     * True while the 15-second reconnect timer is scheduled. The socket failure and close
     * callbacks start a timer only when this is false, and stopTimer clears it.
     */
    public static boolean isRunning;
    private Timer timer;
    private TimerTask timerTask;

    private static final Gson gson = new Gson();
    /**
     * The TypeToken keeps the generic argument at runtime, so Gson decodes the frame's data field
     * into a MessageDBean rather than a map.
     */
    private final Type messageType = new TypeToken<BaseGBean<MessageDBean>>() {
    }.getType();
    private final Type messageNumType = new TypeToken<BaseGBean<MessageNumBean>>() {
    }.getType();
    private final Type readType = new TypeToken<BaseGBean<ReadGBean>>() {
    }.getType();
    private final Type readTimeType = new TypeToken<BaseGBean<MessageDBean>>() {
    }.getType();
    /**
     * Heartbeat that ticks every 10 seconds for 24 hours, 8640 ticks in all, each one sending
     * pingMsg. It is created in init but only started when a socket opens, and it is cancelled on
     * close and in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Ping frame built in init from kefu_id. The heartbeat sends it on every tick.
     */
    public static String pingMsg = "";

    /*可见区域缩小超过屏幕的15%时（软键盘弹出）切换更多面板*/
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            rlRoot.getWindowVisibleDisplayFrame(rect);
            int height = rlRoot.getRootView().getHeight();
            // Example: a 2000 px root with a visible frame 1400 px tall leaves 600 px covered,
            // which is more than 300 px, so ivMore runs. ivMore toggles the panel rather than
            // opening it, so each qualifying layout pass switches it.
            if (height - (rect.bottom - rect.top) > height * 0.15) {
                ivMore();
            }
        }
    };

    /**
     * Turns the static messagedBean into a MessageBean row, adds it unless a row with the same
     * msg_id is already loaded, queues a scroll to it and saves the message through DbUtil. For
     * file[...] content it also fills in the file URL and name before saving, plus the local path
     * when that message matches the last picked file. It does nothing when messagedBean is null.
     */
    private void addNewMessage() {
        if (messagedBean != null) {
            MessageBean bean = new MessageBean();
            bean.setVisitor_avator(messagedBean.getAvator());
            bean.setContent(messagedBean.getContent());
            bean.setTranslation(messagedBean.getTranslation());
            bean.setTime(messagedBean.getTime());
            bean.setRead(messagedBean.getRead());
            bean.setMsg_id(messagedBean.getMsg_id());
            // The adapter picks the bubble by mes_type: is_kefu "yes" gives "kefu", and any other
            // value gives "visitor".
            bean.setMes_type(messagedBean.getIs_kefu().equals("yes") ? "kefu" : "visitor");
            bean.setVisitor_id(messagedBean.getVisitor_id());
            bean.setType(messagedBean.getType());
            // The size is parsed only from a non-empty string; otherwise the row keeps its default
            // size.
            if (!TextUtils.isEmpty(messagedBean.getSize())) {
                bean.setSize(Long.valueOf(messagedBean.getSize()));
            }
            if (datas != null && datas.size() > 0) {
                /*已存在的消息不再添加*/
                boolean isExistMessage = false;
                // Linear scan over every loaded row. A msg_id that is already present means the
                // message is neither shown again nor stored again.
                for (int i = 0; i < datas.size(); i++) {
                    if (messagedBean.getMsg_id() == datas.get(i).getMsg_id()) {
                        isExistMessage = true;
                        break;
                    }
                }
                if (!isExistMessage) {
                    datas.add(bean);
                    adapter.notifyDataSetChanged();
                    if (scrollView != null) {
                        // Points the scroll handler at the new last row before the 10001 message
                        // is queued.
                        scrollPosition = datas.size() - 1;
                        handler.sendEmptyMessage(10001);
                    }
                    // File messages carry their URL as file[url]. Example: "file[/up/a.pdf]" gives
                    // fileUrl "/up/a.pdf". replace removes every ']' in the string, not just the
                    // last one.
                    if (messagedBean.getContent().startsWith("file[")) {
                        String fileUrl = messagedBean.getContent().replace("file[", "").replace("]", "");
                        messagedBean.setFile_url(fileUrl);
                        messagedBean.setFile_name(FileUtil.getFileName(fileUrl));
                        // The picked file's path is matched by decoded file name, because uploads
                        // send the name encoded. On a match the path is stored with the message,
                        // and path is emptied so later file messages do not get it.
                        if (path.contains(FileUtil.decodeFileName(FileUtil.getFileName(fileUrl)))) {
                            messagedBean.setFile_path(path);
                            Logger.e("消息=%s 本地缓存路径=%s", messagedBean.getContent(), path);
                            path = "";
                        }
                    }
                    // Only messages that are new to datas reach the database.
                    DbUtil.insert(messagedBean);
                }
                // Returning here means the branch below, which skips the duplicate check, runs
                // only while datas is empty.
                return;
            }
            // With nothing loaded there can be no duplicate. scrollPosition is left as it is, so
            // the handler scrolls to whatever index it last held, or to the last row when it is
            // -1.
            datas.add(bean);
            adapter.notifyDataSetChanged();
            if (scrollView != null) {
                handler.sendEmptyMessage(10001);
            }
            if (messagedBean.getContent().startsWith("file[")) {
                String fileUrl = messagedBean.getContent().replace("file[", "").replace("]", "");
                messagedBean.setFile_url(fileUrl);
                messagedBean.setFile_name(FileUtil.getFileName(fileUrl));
                if (path.contains(FileUtil.decodeFileName(FileUtil.getFileName(fileUrl)))) {
                    messagedBean.setFile_path(path);
                    Logger.e("消息=%s 本地缓存路径=%s", messagedBean.getContent(), path);
                    path = "";
                }
            }
            DbUtil.insert(messagedBean);
        }
    }

    /**
     * Sets the screen up in a fixed order. Preferences come first, because the read-receipt frame,
     * the requests and the socket URL all use token and secret. Next come the emoji pager,
     * pull-to-refresh, the list, the input and the scroll listeners, then the first history
     * request and the heartbeat timer. The visitor login is last, and its reply opens the socket.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        screenHeight = AppUtil.getPhoneHeightPixels(mActivity);
        token = SPUtil.get("token", "");
        secret = SPUtil.get("secret", "");
        project_id = SPUtil.get("userpoject", "");
        rlRoot.setFocusableInTouchMode(true);
        rlRoot.requestFocus();

        // emojiData must be filled before initTypeViewPager, which splits it into pages.
        emojiData.addAll(Constant.emojiData);


        // 3 rows of 7 give 21 emoji per page.
        initTypeViewPager(3, 7);
        // Built once here. secret does not change later in this class, so the same frame serves
        // every read receipt.
        wsReadAllMessage = "{\"type\":\"visitorReadTime\",\"data\": {\"from\":\"" + secret + "\",\"to\":\"bwkdRwZmBVxvPiwVAH8rTlheZlxTIgJAbHEMSHxxD1l9AHoGSGVeZ2BDBVdTIVMqUBEwATc+EF8KCQ==\",\"msgId\": 0},\"platform\":\"android\"}";
        bottomHeight = rlBottom.getLayoutParams().height;

        refreshLayout.setRefreshHeader(new MaterialHeader(mActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        // Pull-to-refresh, whether pulled by hand or started by autoRefresh from the scroll
        // listener. It moves to the next page and sets type 1, so visitorMessagesV2 prepends the
        // reply.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                model = 1;
                page++;
                type = 1;
                isTriggered = false;
                Logger.d("加载历史记录 isTriggered赋值false");
                getMessages();
            }
        });

        initListView();

        //发送文本消息
        etMessage.setMaxLines(Integer.MAX_VALUE);
        etMessage.setHorizontallyScrolling(false);
        etMessage.setMaxLines(3);
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The keyboard's Send action posts the same request as the send button. Returning true
        // consumes the action even when the text is empty, so the IME does nothing further with
        // it. The field is cleared later by the sendMessage callback.
        etMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (TextUtils.isEmpty(etMessage.getText().toString())) {
                        return true;
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("from_id", secret);
                    map.put("to_id", "bwkdRwZmBVxvPiwVAH8rTlheZlxTIgJAbHEMSHxxD1l9AHoGSGVeZ2BDBVdTIVMqUBEwATc+EF8KCQ==");
                    map.put("content", etMessage.getText().toString());
                    map.put("type", "visitor");
                    Logger.d("发送消息参数 %s", map.toString());
                    mPresenter.sendMessage(token, map);
                    return true;
                }
                return false;
            }
        });


        // Touching the message area hides the keyboard and restores the list padding. Returning
        // false lets the scroll view still handle the touch.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SoftInputUtil.hideSoftInput(etMessage);
                rv.setPadding(rv.getPaddingLeft(), rv.getPaddingTop(), rv.getPaddingRight(), inputPaddingHeight);
                return false;
            }
        });

        // First history load: page is 1 and the static type is 0 here, so visitorMessagesV2 takes
        // the first-load branch and scrolls to the bottom.
        getMessages();


        // When the keyboard shows, an open panel is hidden while its flag stays set. The 45 dp
        // spacer vKShow appears: the two flags are never both true, so at least one else branch
        // runs. The list is then padded and scrolled to scrollPosition. When the keyboard hides,
        // the spacer goes and any flagged panel comes back.
        KeyboardHelper.registerKeyboardListener(mActivity, new OnKeyboardListener() {
            @Override
            public void onKeyBoardEvent(boolean isShow, int height) {
                keyBordHeight = height;
                Logger.d("屏幕高度=%s,软键盘的高度=%s", screenHeight, keyBordHeight);
                if (isShow) {
                    //显示软键盘
                    if (isShowMore) {
                        llMore.setVisibility(View.GONE);
                    } else {
                        vKShow.setVisibility(View.VISIBLE);
                        updateVH();
                    }
                    if (isShowEmoji) {
                        llEmoil.setVisibility(View.GONE);
                    } else {
                        vKShow.setVisibility(View.VISIBLE);
                        updateVH();
                    }
                    rv.setPadding(rv.getPaddingLeft(), rv.getPaddingTop(), rv.getPaddingRight(), inputPaddingHeight);
                    handler.sendEmptyMessage(10001);

                    ivEmoji.setImageResource(R.drawable.icon_emoji);
                } else {
                    //隐藏软键盘
                    vKShow.setVisibility(View.GONE);
                    if (isShowMore) {
                        llMore.setVisibility(View.VISIBLE);
                    }
                    if (isShowEmoji) {
                        llEmoil.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


        // Within 60 px of the top, the first scroll event calls autoRefresh and sets isTriggered.
        // Any other event clears the flag, including a second event still inside the zone. With
        // scrollY 40, then 30, then 20, the first and third events would both trigger.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Logger.d("scrollX=%s, scrollY=%s, oldScrollX=%s, oldScrollY=%s", scrollX, scrollY, oldScrollX, oldScrollY);
                Logger.d("加载历史记录 isTriggered=%s", isTriggered);
                if (scrollY <= 60 && !isTriggered) {
                    isTriggered = true;
                    Logger.d("加载历史记录 isTriggered赋值true");
                    refreshLayout.autoRefresh();
                } else {
                    isTriggered = false;
                }
            }
        });


        /*sound av*/
        isVoice = SPUtil.get("isVoice", true);
        isShock = SPUtil.get("isShock", true);
        /*获取默认信息*/
        kefu_id = SPUtil.get("secret", "");
        project_id = SPUtil.get("userpoject", "");

        pingMsg = "{\"type\": \"ping\",\"data\": \"" + kefu_id + "\",\"platform\": \"android\"}";


        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // 24 * 60 * 60 * 1000 = 86,400,000 ms in total, at a 10,000 ms interval. Each tick sends
        // through send(), which drops the ping while the socket is down.
        countDownTimer = new CountDownTimer(24 * 60 * 60 * 1000, 10 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                send(pingMsg);
                Logger.d("countDownTimer ws onMessage message %s...", pingMsg);
            }

            @Override
            public void onFinish() {
                Logger.d("countDownTimer onFinish end...");
            }
        };
        // Visitor login request. Its reply, visitorLogin(result), opens the socket and starts the
        // widget-info and message-setting chain; the fixed values are sent as they stand.
        Map<String, String> map = new HashMap<>();
        map.put("visitor_id", secret);
        map.put("refer", "Document");
        map.put("to_id", "bwkdRwZmBVxvPiwVAH8rTlheZlxTIgJAbHEMSHxxD1l9AHoGSGVeZ2BDBVdTIVMqUBEwATc+EF8KCQ==");
        map.put("extra", "");
        map.put("widget_id", "220");
        map.put("type", "2");
        map.put("role_id", "927");
        map.put("link", "https://support.example/");
        map.put("from", "移动端");
        Logger.d("访客登录参数 %s", map.toString());
        mPresenter.visitorLogin(token, map);

    }

    /**
     * Gives vKShow full width and a height of 45 dp. The new LayoutParams carry no RelativeLayout
     * rules, so any rules from the layout file are replaced along with the old params.
     */
    private void updateVH() {
        vKShowHeight = 45;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(vKShowHeight));

        vKShow.setLayoutParams(params);
    }

    /**
     * Rounds to the nearest pixel: 45 dp at density 2.75 is 123.75, plus 0.5 is 124.25, cast to
     * 124.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Handles only message 10001, a scroll to the row at scrollPosition. Posting to scrollView
     * defers the scroll until queued layout has run, so rows just added by notifyDataSetChanged
     * have positions by then.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (msg.what == 10001) {

                scrollView.post(new Runnable() {
                    @Override
                    public void run() {

                        // -1 means the last row. The index is written back, so later 10001
                        // messages reuse it until something sets scrollPosition again.
                        if (scrollPosition == -1) {
                            scrollPosition = datas.size() - 1;
                        }
                        // getChildAt treats the child index as the row index. When that child does
                        // not exist yet, the scroll is skipped.
                        if (scrollView != null && rv != null && rv.getChildAt(scrollPosition) != null) {
                            scrollView.smoothScrollTo(0, rv.getChildAt(scrollPosition).getTop(), 0);
                        }

                        Logger.d("加载历史记录 重新滑动到 %s ", scrollPosition);
                    }
                });
            }
        }
    };


    /**
     * Requests one history page of up to 50 messages for this visitor. The reply arrives in
     * visitorMessagesV2, which merges it according to the static type.
     */
    private void getMessages() {
        Map<String, String> map = new HashMap<>();
        map.put("visitor_id", secret);
        map.put("is_kefu", "0");
        map.put("is_to_latest", "0");
        map.put("page", page + "");
        map.put("page_size", "50");
        map.put("search_type", "0");
        Logger.d("加载历史记录 Http请求 %s", map.toString());
        mPresenter.visitorMessagesV2(token, map);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Static fields outlive this instance, so the paging state is reset here and the static socket
     * is stopped and cleared. The heartbeat and the reconnect timer are stopped too, so nothing
     * keeps sending once the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        KeyboardHelper.unregisterKeyboardListener(mActivity);
        type = 0;
        topMessageId = 0;
        position = 0;
        isExist = false;
        targetMessageId = 0;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (wsManager != null) {
            wsManager.stopConnect();
            wsManager = null;
        }
        stopTimer();
    }


    /**
     * Pattern {0, 500} starts at once and vibrates for 500 ms; repeat index -1 plays it once.
     */
    private void vibratorOne() {
        if (vibrator.hasVibrator()) {
            long[] pattern = {0, 500};
            vibrator.vibrate(pattern, -1);

        }
    }

    /**
     * Builds the chat list. One item layout holds every bubble kind, and binding shows one of them
     * per row by mes_type and type. Each branch sets the visibility of each container it touches,
     * because RecyclerView reuses holders between rows.
     */
    private void initListView() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        rv.setLayoutManager(manager);
        adapter = new CommonAdapter<>(datas, new CommonAdapter.OnBindDataListener<MessageBean>() {
            @Override
            public void onBindViewHolder(MessageBean model, CommonViewHolder viewHolder, int type, final int position) {
                View flBg = viewHolder.getView(R.id.flBg);
                RelativeLayout rlVisitorMessage = viewHolder.getView(R.id.rlVisitorMessage);
                RelativeLayout rlVisitorFile = viewHolder.getView(R.id.rlVisitorFile);
                RelativeLayout rlVisitorPic = viewHolder.getView(R.id.rlVisitorPic);

                RelativeLayout rlServiceMessage = viewHolder.getView(R.id.rlServiceMessage);
                RelativeLayout rlServiceFile = viewHolder.getView(R.id.rlServiceFile);
                RelativeLayout rlServicePic = viewHolder.getView(R.id.rlServicePic);

                RelativeLayout rlVisitorVoice = viewHolder.getView(R.id.rlVisitorVoice);
                RelativeLayout rlVisitorVideo = viewHolder.getView(R.id.rlVisitorVideo);

                TextView tvWarn = viewHolder.getView(R.id.tvWarn);

                LinearLayout llVisitorMessage = viewHolder.getView(R.id.llVisitorMessage);
                RoundedImageView ivVisitorPic = viewHolder.getView(R.id.ivVisitorPic);
                RoundedImageView ivServicePic = viewHolder.getView(R.id.ivServicePic);
                LinearLayout llVisitorFile = viewHolder.getView(R.id.llVisitorFile);
                LinearLayout llServiceFile = viewHolder.getView(R.id.llServiceFile);
                TextView tvServiceFileName = viewHolder.getView(R.id.tvServiceFileName);
                TextView tvVisitorFileName = viewHolder.getView(R.id.tvVisitorFileName);
                TextView tvVisitorDate = viewHolder.getView(R.id.tvVisitorDate);
                TextView tvVisitorFileDate = viewHolder.getView(R.id.tvVisitorFileDate);
                TextView tvVisitorPicDate = viewHolder.getView(R.id.tvVisitorPicDate);
                TextView tvServiceDate = viewHolder.getView(R.id.tvServiceDate);
                TextView tvServiceFileDate = viewHolder.getView(R.id.tvServiceFileDate);
                TextView tvServicePicDate = viewHolder.getView(R.id.tvServicePicDate);

                TextView tvVisitorVoiceDate = viewHolder.getView(R.id.tvVisitorVoiceDate);
                TextView tvVisitorVideoDate = viewHolder.getView(R.id.tvVisitorVideoDate);

                RoundedImageView ivVisitorVideo = viewHolder.getView(R.id.ivVisitorVideo);

                ivVisitorPic.setCornerRadii(0, 15, 15, 15);

                ivServicePic.setCornerRadii(15, 0, 15, 15);

                ivVisitorVideo.setCornerRadii(15, 15, 15, 15);

                ImageView ivHeader = viewHolder.getView(R.id.ivHeader);

                // Voice and video bubbles exist only for "visitor" rows. They are hidden first for
                // every row and shown again only by those two branches.
                rlVisitorVoice.setVisibility(View.GONE);
                rlVisitorVideo.setVisibility(View.GONE);


                String content = model.getContent();
                // The sides are named the other way round: "kefu" rows are drawn in the rlVisitor*
                // containers and "visitor" rows in the rlService* containers. A row with empty
                // content skips all of the binding below except the touch and background handlers.
                if (model.getMes_type().equals("kefu")) {
                    if (!TextUtils.isEmpty(content)) {
                        // Type 3 is a picture. The img[url] content is stripped to the URL, loaded
                        // with a default picture on error, and opened full screen in PhotoActivity
                        // on tap.
                        if (model.getType() == 3) {
                            ImageView ivVisitorPicHeader = viewHolder.getView(R.id.ivVisitorPicHeader);
                            TextView tvVisitorPicName = viewHolder.getView(R.id.tvVisitorPicName);
                            rlVisitorMessage.setVisibility(View.GONE);
                            rlServiceMessage.setVisibility(View.GONE);
                            rlVisitorFile.setVisibility(View.GONE);
                            rlServiceFile.setVisibility(View.GONE);
                            rlVisitorPic.setVisibility(View.VISIBLE);
                            rlServicePic.setVisibility(View.GONE);
                            tvWarn.setVisibility(View.GONE);
                            tvVisitorPicDate.setText(DateUtil.formatDateTime(model.getTime()));

                            uu = model.getContent().replace("img[", "");
                            uu = uu.replace("]", "");
                            Logger.d("图片地址=%s", uu);
                            Glide.with(mActivity)
                                    .load(uu)
                                    .error(R.mipmap.icon_default_pic)
                                    .centerCrop()
                                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                                    .into(ivVisitorPic);

                            ivVisitorPic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    // The URL is rebuilt from the model inside the click handler
                                    // rather than read from uu, because uu is a single field that
                                    // the next bind overwrites.
                                    bundle.putString("path", model.getContent().replace("img[", "").replace("]", ""));
                                    AppUtil.startActivityWithBundle(mActivity, PhotoActivity.class, bundle);
                                }
                            });
                        } else if (model.getType() == 4) {
                            ImageView ivVisitorFileHeader = viewHolder.getView(R.id.ivVisitorFileHeader);
                            rlVisitorMessage.setVisibility(View.GONE);
                            rlServiceMessage.setVisibility(View.GONE);
                            rlVisitorFile.setVisibility(View.VISIBLE);
                            rlServiceFile.setVisibility(View.GONE);
                            rlVisitorPic.setVisibility(View.GONE);
                            rlServicePic.setVisibility(View.GONE);
                            tvWarn.setVisibility(View.GONE);
                            tvVisitorFileDate.setText(DateUtil.formatDateTime(model.getTime()));

                            uu = model.getContent().replace("file[", "");
                            uu = uu.replace("]", "");
                            Logger.d("文件地址=%s", uu);
                            tvVisitorFileName.setText(FileUtil.decodeFileName(FileUtil.getFileName(uu)));
                            llVisitorFile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("visitor_id", model.getVisitor_id());
                                    bundle.putString("content", model.getContent());
                                    bundle.putLong("msg_id", model.getMsg_id());
                                    bundle.putString("url", model.getContent().replace("file[", "").replace("]", ""));
                                    bundle.putLong("size", model.getSize());
                                    AppUtil.startActivityWithBundle(mActivity, FileActivity.class, bundle);
                                }
                            });
                        } else if (model.getType() == 8 || model.getType() == 5 || model.getType() == 6 || model.getType() == 7 || model.getType() == 9 || model.getType() == 10 || model.getType() == 11) {
                            rlVisitorMessage.setVisibility(View.GONE);
                            rlServiceMessage.setVisibility(View.GONE);
                            rlVisitorFile.setVisibility(View.GONE);
                            rlServiceFile.setVisibility(View.GONE);
                            rlVisitorPic.setVisibility(View.GONE);
                            rlServicePic.setVisibility(View.GONE);
                            tvWarn.setVisibility(View.VISIBLE);

                            if (!TextUtils.isEmpty(model.getTranslation())) {
                                tvWarn.setText(model.getTranslation());
                            } else {
                                tvWarn.setText(model.getContent());
                            }
                        } else {
                            // Any other type is text. The original and the translation are both
                            // bound, the translation starts hidden, and tvVisitorSee switches
                            // between them and changes its own label to match.
                            rlVisitorMessage.setVisibility(View.VISIBLE);
                            rlServiceMessage.setVisibility(View.GONE);
                            rlVisitorFile.setVisibility(View.GONE);
                            rlServiceFile.setVisibility(View.GONE);
                            rlVisitorPic.setVisibility(View.GONE);
                            rlServicePic.setVisibility(View.GONE);
                            tvWarn.setVisibility(View.GONE);


                            TextView tvVisitorMessage = viewHolder.getView(R.id.tvVisitorMessage);
                            TextView tvVisitorMessage2 = viewHolder.getView(R.id.tvVisitorMessage2);
                            TextView tvVisitorSee = viewHolder.getView(R.id.tvVisitorSee);
                            View vVisitorMessage = viewHolder.getView(R.id.vVisitorMessage);

                            tvVisitorDate.setText(DateUtil.formatDateTime(model.getTime()));
                            // LinkMovementMethod lets any clickable spans in the text returned by
                            // StringUtil.getRegText respond to taps.
                            tvVisitorMessage.setText(StringUtil.getRegText(mActivity, model.getContent()));
                            tvVisitorMessage2.setText(StringUtil.getRegText(mActivity, model.getTranslation()));
                            tvVisitorMessage.setMovementMethod(LinkMovementMethod.getInstance());
                            tvVisitorMessage2.setMovementMethod(LinkMovementMethod.getInstance());
                            tvVisitorSee.setText("查看译文");
                            tvVisitorMessage2.setVisibility(View.GONE);
                            vVisitorMessage.setVisibility(View.GONE);
                            tvVisitorSee.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // isShown decides which way to switch, so the toggle keeps no
                                    // state of its own and starts collapsed after every bind.
                                    if (tvVisitorMessage2.isShown()) {
                                        tvVisitorSee.setText("查看译文");
                                        tvVisitorMessage2.setVisibility(View.GONE);
                                        vVisitorMessage.setVisibility(View.GONE);
                                    } else {
                                        tvVisitorSee.setText("查看原文");
                                        tvVisitorMessage2.setVisibility(View.VISIBLE);
                                        vVisitorMessage.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                            // Type 2 never offers the translation toggle. Other text types offer
                            // it only when a translation exists.
                            if (model.getType() == 2) {
                                tvVisitorSee.setVisibility(View.GONE);
                            } else {
                                if (TextUtils.isEmpty(model.getTranslation())) {
                                    tvVisitorSee.setVisibility(View.GONE);
                                } else {
                                    tvVisitorSee.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                } else {
                    if (model.getMes_type().equals("visitor")) {
                        if (!TextUtils.isEmpty(content)) {
                            if (model.getType() == 3) {
                                ImageView ivServicePicHeader = viewHolder.getView(R.id.ivServicePicHeader);
                                rlVisitorMessage.setVisibility(View.GONE);
                                rlServiceMessage.setVisibility(View.GONE);
                                rlVisitorFile.setVisibility(View.GONE);
                                rlServiceFile.setVisibility(View.GONE);
                                rlVisitorPic.setVisibility(View.GONE);
                                rlServicePic.setVisibility(View.VISIBLE);
                                tvWarn.setVisibility(View.GONE);
                                tvServicePicDate.setText(DateUtil.formatDateTime(model.getTime()));

                                uu = model.getContent().replace("img[", "");
                                uu = uu.replace("]", "");
                                Logger.d("图片地址=%s", uu);

                                Glide.with(mActivity)
                                        .load(model.getVisitor_avator())
                                        .error(R.mipmap.icon_default_header)
                                        .centerCrop()
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                                        .into(ivServicePicHeader);

                                Glide.with(mActivity)
                                        .load(uu)
                                        .error(R.mipmap.icon_default_pic)
                                        .centerCrop()
                                        .into(ivServicePic);

                                ivServicePic.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("path", model.getContent().replace("img[", "").replace("]", ""));
                                        AppUtil.startActivityWithBundle(mActivity, PhotoActivity.class, bundle);
                                    }
                                });
                            } else if (model.getType() == 4) {
                                ImageView ivServiceFileHeader2 = viewHolder.getView(R.id.ivServiceFileHeader2);
                                rlVisitorMessage.setVisibility(View.GONE);
                                rlServiceMessage.setVisibility(View.GONE);
                                rlVisitorFile.setVisibility(View.GONE);
                                rlServiceFile.setVisibility(View.VISIBLE);
                                rlVisitorPic.setVisibility(View.GONE);
                                rlServicePic.setVisibility(View.GONE);
                                tvWarn.setVisibility(View.GONE);

                                Glide.with(mActivity)
                                        .load(model.getVisitor_avator())
                                        .error(R.mipmap.icon_default_header)
                                        .centerCrop()
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                                        .into(ivServiceFileHeader2);
                                tvServiceFileDate.setText(DateUtil.formatDateTime(model.getTime()));

                                uu = model.getContent().replace("file[", "");
                                uu = uu.replace("]", "");
                                Logger.d("文件地址=%s", uu);
                                tvServiceFileName.setText(FileUtil.decodeFileName(FileUtil.getFileName(uu)));
                                llServiceFile.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("visitor_id", model.getVisitor_id());
                                        bundle.putString("content", model.getContent());
                                        bundle.putLong("msg_id", model.getMsg_id());
                                        bundle.putString("url", model.getContent().replace("file[", "").replace("]", ""));
                                        bundle.putLong("size", model.getSize());

                                        AppUtil.startActivityWithBundle(mActivity, FileActivity.class, bundle);
                                    }
                                });
                            } else if (model.getType() == 8 || model.getType() == 5 || model.getType() == 6 || model.getType() == 7 || model.getType() == 9 || model.getType() == 10 || model.getType() == 11) {
                                rlVisitorMessage.setVisibility(View.GONE);
                                rlServiceMessage.setVisibility(View.GONE);
                                rlVisitorFile.setVisibility(View.GONE);
                                rlServiceFile.setVisibility(View.GONE);
                                rlVisitorPic.setVisibility(View.GONE);
                                rlServicePic.setVisibility(View.GONE);
                                tvWarn.setVisibility(View.VISIBLE);

                                if (!TextUtils.isEmpty(model.getTranslation())) {
                                    tvWarn.setText(model.getTranslation());
                                } else {
                                    tvWarn.setText(model.getContent());
                                }
                            } else if (model.getType() == 15) {
                                /*录音*/
                                rlVisitorMessage.setVisibility(View.GONE);
                                rlServiceMessage.setVisibility(View.GONE);
                                rlVisitorFile.setVisibility(View.GONE);
                                rlServiceFile.setVisibility(View.GONE);
                                rlVisitorPic.setVisibility(View.GONE);
                                rlVisitorVideo.setVisibility(View.GONE);
                                rlServicePic.setVisibility(View.GONE);
                                rlVisitorVoice.setVisibility(View.VISIBLE);
                                tvWarn.setVisibility(View.GONE);

                                ImageView ivVisitorVoiceHeader = viewHolder.getView(R.id.ivVisitorVoiceHeader);
                                TextView tvVisitorVoiceName = viewHolder.getView(R.id.tvVisitorVoiceName);
                                TextView tvVoiceLength = viewHolder.getView(R.id.Tv_voiceLength);
                                // Type 15 is a voice message with voice[url] content. Its length
                                // comes from extra.duration and is shown with a trailing ', so 12
                                // is shown as 12'; with no extra the field is emptied.
                                ImageView mImgVoiceAnim = viewHolder.getView(R.id.Img_voice_anim);

                                tvVisitorVoiceDate.setText(DateUtil.formatDateTime(model.getTime()));

                                if (model.getExtra() != null) {
                                    tvVoiceLength.setText(model.getExtra().getDuration() + "'");
                                } else {
                                    tvVoiceLength.setText("");
                                }

                                final String voiceUrl = model.getContent().replace("voice[", "").replace("]", "");

                                Logger.d("音频地址=%s", voiceUrl);
                                rlVisitorVoice.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The model's isPlayVoice flag decides what a tap does.
                                        // While playing, MediaManager.release stops playback;
                                        // otherwise playback starts, and the callbacks set or
                                        // clear the flag and start or stop the animation on this
                                        // row's icon.
                                        if (model.isPlayVoice()) {
                                            MediaManager.release();
                                            model.setPlayVoice(false);
                                        } else {
                                            MediaManager.playSound(voiceUrl, new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mp) {
                                                    model.setPlayVoice(false);
                                                    startVoiceAnim(mImgVoiceAnim, false);//声音播放完，修改图片
                                                    System.out.println("播放完成");
                                                }
                                            }, new MediaManager.OnVoiceListener() {
                                                @Override
                                                public void onReleaseSuccess() {
                                                    startVoiceAnim(mImgVoiceAnim, false);
                                                    model.setPlayVoice(false);
                                                }

                                                @Override
                                                public void onStart(MediaPlayer mediaPlayer) {//开始播放，修改图片
                                                    model.setPlayVoice(true);
                                                    startVoiceAnim(mImgVoiceAnim, true);
                                                }
                                            });
                                        }
                                    }
                                });

                                Glide.with(mActivity)
                                        .load(model.getVisitor_avator())
                                        .error(R.mipmap.icon_default_header)
                                        .centerCrop()
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(50)))
                                        .into(ivVisitorVoiceHeader);

                            } else if (model.getType() == 14) {
                                rlVisitorMessage.setVisibility(View.GONE);
                                rlServiceMessage.setVisibility(View.GONE);
                                rlVisitorFile.setVisibility(View.GONE);
                                rlServiceFile.setVisibility(View.GONE);
                                rlVisitorPic.setVisibility(View.GONE);
                                rlServicePic.setVisibility(View.GONE);
                                rlVisitorVoice.setVisibility(View.GONE);
                                rlVisitorVideo.setVisibility(View.VISIBLE);
                                tvWarn.setVisibility(View.GONE);

                                ImageView ivVisitorVideoHeader = viewHolder.getView(R.id.ivVisitorVideoHeader);
                                TextView tvVisitorVideoName = viewHolder.getView(R.id.tvVisitorVideoName);


                                Glide.with(mActivity)
                                        .load(model.getVisitor_avator())
                                        .error(R.mipmap.icon_default_header)
                                        .centerCrop()
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(50)))
                                        .into(ivVisitorVideoHeader);

                                tvVisitorVideoDate.setText(DateUtil.formatDateTime(model.getTime()));

                                final String videoUrl = model.getContent().replace("video[", "").replace("]", "");

                                Logger.d("视频地址=%s", videoUrl);
                                rlVisitorVideo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PlayVideoActivity.start(VisitorChatActivity.this, videoUrl);
                                    }
                                });

                                Glide.with(mActivity)
                                        .load(model.getExtra().getImg())
                                        .error(R.mipmap.icon_default_header)
                                        .centerCrop()
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(50)))
                                        .into(ivVisitorVideo);

                            } else {
                                // The default for "visitor" rows is a text bubble with an avatar,
                                // and the same translation toggle as the other side.
                                ImageView ivServiceHeader = viewHolder.getView(R.id.ivServiceHeader);
                                rlVisitorMessage.setVisibility(View.GONE);
                                rlServiceMessage.setVisibility(View.VISIBLE);
                                rlVisitorFile.setVisibility(View.GONE);
                                rlServiceFile.setVisibility(View.GONE);
                                rlVisitorPic.setVisibility(View.GONE);
                                rlServicePic.setVisibility(View.GONE);
                                tvWarn.setVisibility(View.GONE);

                                TextView tvServiceMessage = viewHolder.getView(R.id.tvServiceMessage);
                                TextView tvServiceMessage2 = viewHolder.getView(R.id.tvServiceMessage2);
                                TextView tvServiceSee = viewHolder.getView(R.id.tvServiceSee);
                                View vServiceMessage = viewHolder.getView(R.id.vServiceMessage);

                                tvServiceDate.setText(DateUtil.formatDateTime(model.getTime()));
                                tvServiceMessage.setText(StringUtil.getRegText(mActivity, model.getContent()));
                                tvServiceMessage2.setText(StringUtil.getRegText(mActivity, model.getTranslation()));
                                tvServiceMessage.setMovementMethod(LinkMovementMethod.getInstance());
                                tvServiceMessage2.setMovementMethod(LinkMovementMethod.getInstance());
                                tvServiceSee.setText("查看译文");
                                tvServiceMessage2.setVisibility(View.GONE);
                                vServiceMessage.setVisibility(View.GONE);
                                tvServiceSee.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (tvServiceMessage2.isShown()) {
                                            tvServiceSee.setText("查看译文");
                                            tvServiceMessage2.setVisibility(View.GONE);
                                            vServiceMessage.setVisibility(View.GONE);
                                        } else {
                                            tvServiceSee.setText("查看原文");
                                            tvServiceMessage2.setVisibility(View.VISIBLE);
                                            vServiceMessage.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });

                                Glide.with(mActivity)
                                        .load(model.getVisitor_avator())
                                        .error(R.mipmap.icon_default_header)
                                        .centerCrop()
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                                        .into(ivServiceHeader);
                                if (model.getType() == 2) {
                                    tvServiceSee.setVisibility(View.GONE);
                                } else {
                                    if (TextUtils.isEmpty(model.getTranslation())) {
                                        /*无翻译不显示*/
                                        tvServiceSee.setVisibility(View.GONE);
                                    } else {
                                        /*有翻译显示*/
                                        tvServiceSee.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                }
                llVisitorMessage.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });

                // Tapping a row background closes both panels and the keyboard, resets the emoji
                // icon and restores the list padding.
                flBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isShowMore) {
                            isShowMore = false;
                            llMore.setVisibility(View.GONE);
                        }
                        if (isShowEmoji) {
                            isShowEmoji = false;
                            llEmoil.setVisibility(View.GONE);
                        }
                        ivEmoji.setImageResource(R.drawable.icon_emoji);
                        SoftInputUtil.hideSoftInput(etMessage);
                        rv.setPadding(rv.getPaddingLeft(), rv.getPaddingTop(), rv.getPaddingRight(), inputPaddingHeight);
                    }
                });
            }

            @Override
            public int getLayoutId(int type) {
                // One layout serves every row; onBindViewHolder chooses which of its containers to
                // show.
                return R.layout.item_chat_message_visitor;
            }
        });
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        // With nested scrolling off, the outer NestedScrollView does the scrolling. That is why
        // scrolls go through scrollView using child top offsets.
        rv.setNestedScrollingEnabled(false);

        if (divider == null) {
            divider = new LinearDividerItemDecoration(mActivity, 1);
        }

        divider.setDrawable(getResources().getColor(R.color.transparent), 2);
        rv.addItemDecoration(divider);

    }

    /**
     * 关闭定时器
     */
    private void stopTimer() {
        // Each part is cancelled only when it is present, so a call with no timer just clears
        // isRunning. Clearing it lets the next socket failure schedule a new timer.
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

    /**
     * 每15秒尝试重连一次
     */
    private void statrTimer() {
        // Cancelling any earlier timer first keeps at most one reconnect task scheduled.
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Logger.d("重连操作......");
                // Runs on the Timer's own thread. Once the manager reports a connection, the task
                // cancels its own timer; until then it asks for a reconnect on each run.
                if (manager != null) {
                    if (manager.isConnect()) {
                        stopTimer();
                    } else {
                        manager.reconnect();
                    }
                }
            }
        };
        // First run at once, then every 15,000 ms. isRunning is set after scheduling, and the
        // callbacks read it to avoid starting a second timer.
        timer.schedule(timerTask, 0, 1000 * 15);
        isRunning = true;
    }

    /**
     * Listener for the manager that initWS builds. A connection starts the heartbeat; a failed
     * connect or a disconnect starts the reconnect timer when none is running; incoming frames are
     * only logged.
     */
    private SocketListener socketListener = new SocketListener() {
        @Override
        public void onConnected() {
            Logger.d("visitor ws connected ...");
            if (countDownTimer != null) {
                countDownTimer.start();
            }
        }

        @Override
        public void onConnectFailed(Throwable e) {
            Logger.d("visitor ws connectFailed ...");
            if (!isRunning) {
                statrTimer();
            }
        }

        @Override
        public void onDisconnect() {
            Logger.d("visitor ws disconnect ...");
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (!isRunning) {
                statrTimer();
            }
        }

        @Override
        public void onSendDataError(ErrorResponse errorResponse) {
            Logger.d("visitor ws sendDataError ...");
        }

        @Override
        public <T> void onMessage(String message, T data) {
            Logger.d("visitor ws onMessage message=%s", message);
        }

        @Override
        public <T> void onMessage(ByteBuffer bytes, T data) {

        }

        @Override
        public void onPing(Framedata framedata) {
            Logger.d("visitor ws onPing ...");
        }

        @Override
        public void onPong(Framedata framedata) {
            Logger.d("visitor ws onPong ...");
        }
    };

    /**
     * Builds a WebSocketManager that sends the token as an HTTP header and connects to the visitor
     * socket path with secret as visitor_id, then attaches socketListener.
     */
    private void initWS() {
        WebSocketSetting setting = new WebSocketSetting();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        setting.setHttpHeaders(map);
        setting.setConnectUrl(Constant.WS_URL + "/im/ws_visitor?visitor_id=" + secret + "&platform=android");
        Logger.d("header参数 ...%s", setting.getHttpHeaders().keySet().toString());
        Logger.d("ws地址 ...%s", Constant.WS_URL + "/im/ws_visitor?project_id=" + secret + "&platform=android");
        manager = WebSocketHandler.init(setting);
        if (manager != null) {
            manager.addListener(socketListener);
        }
    }

    /**
     * Opens the chat socket once: while the static wsManager exists, this does nothing. OkHttp
     * sends a protocol ping every 15 seconds, and WsManager is built to reconnect by itself. The
     * listener below also starts the reconnect timer on close or failure.
     */
    private void initWebSocket() {
        if (wsManager == null) {
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .pingInterval(15, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
            wsManager = new WsManager.Builder(App.getContext())
                    .wsUrl(Constant.WS_URL + "/im/ws_visitor?visitor_id=" + secret
                            + "&platform=android"
                            + "&device_info=" + AppUtil.getDeviceBrand() + " " + AppUtil.getDeviceModel())
                    .needReconnect(true)
                    .client(client)
                    .build();
            wsManager.setWsStatusListener(new WsStatusListener() {
                @Override
                public void onOpen(Response response) {
                    // Opening the socket starts the 10-second JSON heartbeat on top of OkHttp's
                    // own pings.
                    super.onOpen(response);
                    Logger.d("--onOpen--");
                    if (countDownTimer != null) {
                        countDownTimer.start();
                    }
                }

                @Override
                public void onMessage(String text) {
                    super.onMessage(text);
                    Logger.d("--onMessage--%s", text);

                    if (!TextUtils.isEmpty(text)) {
                        //Json格式信息
                        BaseGBean bean = gson.fromJson(text, BaseGBean.class);
                        if (bean != null) {
                            switch (bean.getType()) {
                                case "pong":
                                    // The pong's data field is cast to String for the log line.
                                    Logger.d("visitor ws onMessage 访客心跳 message=%s", (String) bean.getData());
                                    break;
                                // Service status frames only change the title text, to online,
                                // busy or offline.
                                case "kefu_online":
                                    tvTitle.setText("客服(在线)");
                                    break;
                                case "kefu_suspend_line":
                                    tvTitle.setText("客服(忙碌)");
                                    break;
                                case "kefu_offline":
                                    tvTitle.setText("客服(离线)");
                                    break;
                                // Kicked out: the stored phone is read before the preferences are
                                // cleared, so that LoginActivity can be opened with it, and this
                                // screen is finished.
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
                                case "message":
                                    BaseGBean<MessageDBean> messageBean = gson.fromJson(text, messageType);
                                    messagedBean = messageBean.getData();

                                    /*操作提醒*/
                                    if (messagedBean.getType() == 1 || messagedBean.getType() == 2 || messagedBean.getType() == 3 || messagedBean.getType() == 4) {
                                        //提示音
                                        if (isVoice) {
                                            RingtonePlayer.playNotificationSound(mActivity);
                                        }
                                        //震动
                                        if (isShock) {
                                            vibratorOne();
                                        }
                                    }
                                    // addNewMessage consumes the messagedBean set just above, and
                                    // the read receipt goes out after the message has been added.
                                    addNewMessage();
                                    send(wsReadAllMessage);
                                    Logger.d("visitor ws onMessage 下行消息 message=%s", messageBean.getData().getContent());
                                    /*评价消息：打开评价页面*/
                                    if (AppUtil.isForeground(VisitorChatActivity.this) && messagedBean.getType() == 8) {
                                        // Reached only while this activity is in the foreground.
                                        // The ids come from widgetInfo and visitorLogin, which the
                                        // login chain stored earlier.
                                        Bundle bundle2 = new Bundle();
                                        bundle2.putString("company_id", widgetInfo.getCompany_id() + "");
                                        bundle2.putString("widget_chan_id", widgetInfo.getWidth_chat());
                                        bundle2.putString("visitor_id", visitorLogin.getVisitorId());
                                        bundle2.putString("kefu_id", visitorLogin.getTo_id());
                                        AppUtil.startActivityWithBundle(mActivity, EvaluateActivity.class, bundle2);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }

                @Override
                public void onMessage(ByteString text) {
                    super.onMessage(text);
                    Logger.d("--onMessage--%s", text.toString());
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
                    // On close the heartbeat stops, and the 15-second reconnect timer starts
                    // unless one is already running.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    if (!isRunning) {
                        statrTimer();
                    }
                }

                @Override
                public void onFailure(Throwable t, Response response) {
                    // A failure starts the reconnect timer but leaves the heartbeat running; send
                    // drops its ticks while the socket is not connected.
                    super.onFailure(t, response);
                    Logger.d("--onFailure--Throwable=%s,reason=%s", t.getLocalizedMessage(), response == null ? "" : response.toString());
                    if (!isRunning) {
                        statrTimer();
                    }
                }
            });
            if (!wsManager.isWsConnected()) {
                wsManager.startConnect();
            }
        }
    }

    /**
     * Sends only over a connected wsManager; otherwise the text is dropped, not queued.
     */
    void send(String text) {
        if (wsManager != null && wsManager.isWsConnected()) {
            wsManager.sendMessage(text);
        }
    }

    /**
     * With true, it sets the animation-list background and starts it; with false, it stops the
     * current background and restores the static icon. The false branch casts the current
     * background to AnimationDrawable, so it expects an earlier true call on the same view.
     */
    public void startVoiceAnim(ImageView imgVoice, boolean anim) {
        if (anim) {
            imgVoice.setBackgroundResource(R.drawable.animation_voice_list);
            AnimationDrawable animationDrawable = (AnimationDrawable) imgVoice.getBackground();
            animationDrawable.start();
        } else {
            AnimationDrawable animationDrawable = (AnimationDrawable) imgVoice.getBackground();
            animationDrawable.stop();
            imgVoice.setBackgroundResource(R.mipmap.icon_chat_item_voice);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every ACTION_DOWN while some view has focus closes the keyboard and shows again any
        // panel whose flag is set. The event is then dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null) {
            AppUtil.closeKeybord(mActivity);
            if (isShowMore) {
                llMore.setVisibility(View.VISIBLE);
            }
            if (isShowEmoji) {
                llEmoil.setVisibility(View.VISIBLE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * WaitDialog is a single shared instance. The compression flows below pair each showLoading
     * with a hideLoading in both the success and the error handler.
     */
    @Override
    public void showLoading() {
        WaitDialog.getInstance().show();
    }

    @Override
    public void hideLoading() {
        WaitDialog.getInstance().doDismiss();
    }

    /**
     * Presenter errors are shown as a centred toast with the error message.
     */
    @Override
    public void showError(String errorCode, String errorMsg) {
        ToastUtils.showCenter(mActivity, errorMsg);
    }

    /**
     * Splits emojiData into pages of row × lineItemCount entries, each a grid RecyclerView inside
     * the ViewPager. A MagicIndicator line bound to the pager marks the current page.
     */
    private void initTypeViewPager(int row, int lineItemCount) {
        ViewPager viewPager = findViewById(R.id.topicViewPager);
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.topicIndicator);

        ArrayList<RecyclerView> recyclerViews = new ArrayList<>();

        int count = row * lineItemCount;
        // Ceiling division: 50 emoji at 21 per page give 50 / 21 = 2 with remainder 8, so 3 pages.
        int totalPage = emojiData.size() / (count);

        if (emojiData.size() % (count) > 0) {
            totalPage += 1;
        }
        for (int i = 0; i < totalPage; i++) {
            RecyclerView recyclerView = new RecyclerView(getApplicationContext());
            recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), lineItemCount));
            int start = i * (count);
            int end = (i + 1) * (count);
            // The last page is clipped to the end of the list; with 50 emoji the third page covers
            // indexes 42 to 49.
            if (end > emojiData.size()) {
                end = emojiData.size();
            }

            // Copied into a new ArrayList, so each page's adapter holds its own list rather than a
            // view onto emojiData.
            ArrayList<EmojiBean> newList = new ArrayList<EmojiBean>(emojiData.subList(start, end));

            TopicAdapter topicAdapter = new TopicAdapter(getApplicationContext(), newList);
            topicAdapter.setOnItemClickListener(new TopicAdapter.OnItemClickListener() {
                @Override
                public void onTopicItemClick(EmojiBean topicBean) {
                    // The delete entry replaces the text with StringUtil.removeLastCharacter's
                    // result, and the placeholder entry changes nothing. Any other entry appends
                    // its chs text, and the cursor then moves to the end.
                    if (topicBean.getChs().equals("[删除]")) {
                        etMessage.setText(StringUtil.removeLastCharacter(etMessage.getText().toString()));
                    } else if (!topicBean.getChs().equals("[占位]")) {
                        etMessage.setText(etMessage.getText() + topicBean.getChs());
                    }
                    etMessage.setSelection(etMessage.getText().length());
                }
            });
            recyclerView.setAdapter(topicAdapter);
            recyclerViews.add(recyclerView);
        }
        viewPager.setAdapter(new HomeTopicPagerAdapter(recyclerViews));

        int item = AppUtil.dp2px(getApplicationContext(), 56);
        // The pager is three 56 dp rows tall when there are more emoji than fit on one row,
        // otherwise one row tall.
        int height = emojiData.size() > lineItemCount ? item * row : item;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        viewPager.setLayoutParams(layoutParams);

        int finalTotalPage = totalPage;

        // A limit of totalPage - 1 keeps every page alive, so swiping never rebuilds a grid.
        viewPager.setOffscreenPageLimit(finalTotalPage - 1);
        CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return finalTotalPage;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                return new DummyPagerTitleView(context);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                // Integer division in dp: 3 pages give 66 / 3 = 22 dp per indicator line.
                indicator.setLineWidth(UIUtil.dip2px(context, 66 / finalTotalPage));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(3.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.colorAccent));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    @Override
    public IChatContract.Presenter createPresenter() {
        return new ChatPresenter();
    }

    @Override
    public IChatContract.View createView() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes the screen; ivBack routes through here too.
        finish();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_chat_visitor;
    }

    @OnClick(R.id.ivBack)
    void ivBack() {
        onBackPressed();
    }

    @OnClick(R.id.tvSend)
    void tvSend() {
        // Sends the typed text as a visitor message and ignores empty text. The field is cleared
        // only when the sendMessage callback arrives.
        if (TextUtils.isEmpty(etMessage.getText().toString())) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("from_id", secret);
        map.put("to_id", "bwkdRwZmBVxvPiwVAH8rTlheZlxTIgJAbHEMSHxxD1l9AHoGSGVeZ2BDBVdTIVMqUBEwATc+EF8KCQ==");
        map.put("content", etMessage.getText().toString());
        map.put("type", "visitor");
        Logger.d("发送消息参数 %s", map.toString());
        mPresenter.sendMessage(token, map);
    }

    @OnClick(R.id.ivMore)
    void ivMore() {
        // Toggles the more panel, closing the emoji panel when it opens, then reapplies the list
        // padding and scrolls to scrollPosition. The global-layout listener also calls this.
        if (isShowMore) {
            isShowMore = false;
            llMore.setVisibility(View.GONE);
        } else {
            isShowMore = true;
            llMore.setVisibility(View.VISIBLE);
            if (isShowEmoji) {
                isShowEmoji = false;
                llEmoil.setVisibility(View.GONE);
            }
        }
        rv.setPadding(rv.getPaddingLeft(), rv.getPaddingTop(), rv.getPaddingRight(), inputPaddingHeight);


        handler.sendEmptyMessage(10001);
    }

    @OnClick(R.id.ivEmoji)
    void ivEmoji() {
        // Toggles the emoji panel. Closing it refocuses the input and asks for the keyboard;
        // opening it shows the keyboard icon on the button and closes the more panel.
        if (isShowEmoji) {
            isShowEmoji = false;
            llEmoil.setVisibility(View.GONE);
            ivEmoji.setImageResource(R.drawable.icon_emoji);
            etMessage.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etMessage, InputMethodManager.SHOW_IMPLICIT);
        } else {
            isShowEmoji = true;
            llEmoil.setVisibility(View.VISIBLE);
            ivEmoji.setImageResource(R.drawable.icon_keybord);
            if (isShowMore) {
                isShowMore = false;
                llMore.setVisibility(View.GONE);
            }
        }
        rv.setPadding(rv.getPaddingLeft(), rv.getPaddingTop(), rv.getPaddingRight(), inputPaddingHeight);
        handler.sendEmptyMessage(10001);
    }

    @OnClick(R.id.llPhoto)
    void llPhoto() {
        // Picks one gallery image. Files over 500 KB are compressed to at most 500 KB as JPEG
        // first, and smaller ones are uploaded as they are. Without read permission, a rationale
        // dialog is shown instead.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            currentSendType = 0;
            PictureSelector.create(mActivity)
                    .openSystemGallery(SelectMimeType.ofImage()).setSelectionMode(SelectModeConfig.SINGLE).forSystemResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // onResult Callback

                            if (result != null && result.size() > 0) {
                                String picturePath = result.get(0).getPath();
                                String targetPath = result.get(0).getRealPath();

                                Logger.e("相册路径 --> getRealPath " + result.get(0).getRealPath());
                                Logger.d("picturePath --> " + picturePath);

                                File file = new File(targetPath);
                                Logger.d("相册文件大小 --> %s", FileUtil.formatFileSize(file.length()));

                                if (file.exists()) {
                                    // 1024 * 500 = 512,000 bytes. For example, an 800 KB photo is
                                    // compressed, and a 300 KB one is uploaded directly.
                                    if (file.length() > 1024 * 500) {
                                        showLoading();
                                        Luban.compress(App.context, file)
                                                .setMaxSize(500)                // limit the final image size（unit：Kb）
                                                .setCompressFormat(Bitmap.CompressFormat.JPEG)   // set the compress format
                                                .putGear(Luban.CUSTOM_GEAR)      // set the compress mode
                                                .asObservable()
                                                .subscribe(new Consumer<File>() {
                                                    @Override
                                                    public void accept(File file) throws Exception {
                                                        hideLoading();
                                                        Logger.e("picturePath --> 文件是否存在" + file.exists());
                                                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                                        mPresenter.uploadFile(SPUtil.get("token", ""), body, file.getName(), "images");
                                                        Logger.e("picturePath --> 文件超过限制大小，压缩完毕 %s", FileUtil.formatFileSize(file.length()));

                                                    }
                                                }, new Consumer<Throwable>() {
                                                    // If compression fails, the original picked file is
                                                    // uploaded instead: this consumer has no file
                                                    // parameter, so file refers to the outer local.
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {
                                                        hideLoading();
                                                        Logger.e("picturePath --> 文件是否存在" + file.exists());
                                                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                                        mPresenter.uploadFile(SPUtil.get("token", ""), body, file.getName(), "images");
                                                    }
                                                });

                                    } else {
                                        Logger.e("picturePath --> 文件是否存在" + file.exists());
                                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                        mPresenter.uploadFile(SPUtil.get("token", ""), body, file.getName(), "images");
                                    }
                                }

                            }
                        }

                        @Override
                        public void onCancel() {
                            // onCancel Callback
                        }
                    });
        } else {
            showLocalFilePermissionDialog();
        }
    }

    /**
     * Rationale dialog for storage access. OK requests the permissions through getFilePermission,
     * and cancel just closes the dialog.
     */
    private void showLocalFilePermissionDialog() {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_stand) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                ((TextView) v.findViewById(R.id.tv_title)).setVisibility(View.GONE);
                ((TextView) v.findViewById(R.id.tv_content)).setText("读取手机上的文件需要您授权存储权限，您是否同意授权该权限吗？\n拒绝该权限将会导致您无法使用本功能。");
                v.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                v.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getFilePermission();
                        dialog.dismiss();
                    }
                });
            }
        }).setMaskColor(getResources().getColor(R.color.translucent));
    }

    private void getFilePermission() {
        // Requests read and write storage. Once granted, it runs the same gallery flow as llPhoto.
        XXPermissions.with(mActivity).permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                currentSendType = 0;
                PictureSelector.create(mActivity)
                        .openSystemGallery(SelectMimeType.ofImage()).setSelectionMode(SelectModeConfig.SINGLE).forSystemResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // onResult Callback

                                if (result != null && result.size() > 0) {
                                    String picturePath = result.get(0).getPath();
                                    String targetPath = result.get(0).getRealPath();

                                    Logger.e("相册路径 --> getRealPath " + result.get(0).getRealPath());
                                    Logger.d("picturePath --> " + picturePath);

                                    File file = new File(targetPath);
                                    Logger.d("相册文件大小 --> %s", FileUtil.formatFileSize(file.length()));

                                    if (file.exists()) {
                                        if (file.length() > 1024 * 500) {
                                            showLoading();
                                            Luban.compress(App.context, file)
                                                    .setMaxSize(500)                // limit the final image size（unit：Kb）
                                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)   // set the compress format
                                                    .putGear(Luban.CUSTOM_GEAR)      // set the compress mode
                                                    .asObservable()
                                                    .subscribe(new Consumer<File>() {
                                                        @Override
                                                        public void accept(File file) throws Exception {
                                                            hideLoading();
                                                            Logger.e("picturePath --> 文件是否存在" + file.exists());
                                                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                                            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                                            mPresenter.uploadFile(SPUtil.get("token", ""), body, file.getName(), "images");
                                                            Logger.e("picturePath --> 文件超过限制大小，压缩完毕 %s", FileUtil.formatFileSize(file.length()));

                                                        }
                                                    }, new Consumer<Throwable>() {
                                                        @Override
                                                        public void accept(Throwable throwable) throws Exception {
                                                            hideLoading();
                                                            Logger.e("picturePath --> 文件是否存在" + file.exists());
                                                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                                            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                                            mPresenter.uploadFile(SPUtil.get("token", ""), body, file.getName(), "images");
                                                        }
                                                    });

                                        } else {
                                            Logger.e("picturePath --> 文件是否存在" + file.exists());
                                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                            mPresenter.uploadFile(SPUtil.get("token", ""), body, file.getName(), "images");
                                        }
                                    }

                                }
                            }

                            @Override
                            public void onCancel() {
                                // onCancel Callback
                            }
                        });
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                // A denial marked as permanent shows the rationale dialog again; any other denial
                // shows a toast.
                if (doNotAskAgain) {
                    showLocalFilePermissionDialog();
                } else {
                    ToastUtils.showCenter(mActivity, "获取文件读写权限失败");
                }
            }
        });
    }


    @OnClick(R.id.llCarme)
    void llCarme() {
        // Takes one photo with the camera, with the same 500 KB compression rule as the gallery.
        // Compressed photos are uploaded as multipart/form-data of kind "images", uncompressed
        // ones as image/jpg of kind "image".
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            currentSendType = 0;
            PictureSelector.create(mActivity)
                    .openCamera(SelectMimeType.ofImage())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {

                            if (result != null && result.size() > 0) {
                                String picturePath = result.get(0).getPath();
                                String picturePath2 = result.get(0).getRealPath();

                                Logger.e("拍照路径 --> picturePath2 " + picturePath2);
                                File file = new File(picturePath2);
                                Logger.e("拍照路径 --> 文件是否存在" + file.exists());

                                if (file.exists()) {
                                    if (file.length() > 1024 * 500) {
                                        showLoading();
                                        Luban.compress(App.context, file)
                                                .setMaxSize(500)                // limit the final image size（unit：Kb）
                                                .setCompressFormat(Bitmap.CompressFormat.JPEG)   // set the compress format
                                                .putGear(Luban.CUSTOM_GEAR)      // set the compress mode
                                                .asObservable()
                                                .subscribe(new Consumer<File>() {
                                                    @Override
                                                    public void accept(File file) throws Exception {
                                                        hideLoading();
                                                        Logger.e("picturePath --> 文件是否存在" + file.exists());
                                                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                                        mPresenter.uploadFile(SPUtil.get("token", ""), body, file.getName(), "images");
                                                        Logger.e("picturePath --> 文件超过限制大小，压缩完毕 %s", FileUtil.formatFileSize(file.length()));


                                                    }
                                                }, new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {
                                                        hideLoading();
                                                        Logger.e("picturePath --> 文件是否存在" + file.exists());
                                                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                                        mPresenter.uploadFile(SPUtil.get("token", ""), body, file.getName(), "images");
                                                    }
                                                });

                                    } else {
                                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                        mPresenter.uploadFile(SPUtil.get("token", ""), body, file.getName(), "image");
                                    }
                                } else {
                                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                    mPresenter.uploadFile(SPUtil.get("token", ""), body, file.getName(), "image");
                                }
                            }
                        }

                        @Override
                        public void onCancel() {
                            // onCancel Callback
                        }
                    });
        } else {
            showCarmePermissionDialog();
        }
    }

    /**
     * Rationale dialog for the camera. OK requests the permission through getCarmePermission, and
     * cancel just closes it.
     */
    private void showCarmePermissionDialog() {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_stand) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                ((TextView) v.findViewById(R.id.tv_title)).setVisibility(View.GONE);
                ((TextView) v.findViewById(R.id.tv_content)).setText("拍照功能需要您授权相机权限，您是否同意授权该权限吗？\n拒绝该权限将会导致您无法正常调用相机进行拍照。");
                v.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                v.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getCarmePermission();
                        dialog.dismiss();
                    }
                });
            }
        }).setMaskColor(getResources().getColor(R.color.translucent));
    }

    private void getCarmePermission() {
        // Requests the camera permission. Once granted, it runs the same capture and upload flow
        // as llCarme; denial is handled as for storage.
        XXPermissions.with(mActivity).permission(Permission.CAMERA).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                currentSendType = 0;
                PictureSelector.create(mActivity)
                        .openCamera(SelectMimeType.ofImage())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {

                                if (result != null && result.size() > 0) {
                                    String picturePath = result.get(0).getPath();
                                    String picturePath2 = result.get(0).getRealPath();

                                    Logger.e("拍照路径 --> picturePath2 " + picturePath2);
                                    File file = new File(picturePath2);
                                    Logger.e("拍照路径 --> 文件是否存在" + file.exists());

                                    if (file.exists()) {
                                        if (file.length() > 1024 * 500) {
                                            showLoading();
                                            Luban.compress(App.context, file)
                                                    .setMaxSize(500)                // limit the final image size（unit：Kb）
                                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)   // set the compress format
                                                    .putGear(Luban.CUSTOM_GEAR)      // set the compress mode
                                                    .asObservable()
                                                    .subscribe(new Consumer<File>() {
                                                        @Override
                                                        public void accept(File file) throws Exception {
                                                            hideLoading();
                                                            Logger.e("picturePath --> 文件是否存在" + file.exists());
                                                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                                            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                                            mPresenter.uploadFile(SPUtil.get("token", ""), body, file.getName(), "images");
                                                            Logger.e("picturePath --> 文件超过限制大小，压缩完毕 %s", FileUtil.formatFileSize(file.length()));


                                                        }
                                                    }, new Consumer<Throwable>() {
                                                        @Override
                                                        public void accept(Throwable throwable) throws Exception {
                                                            hideLoading();
                                                            Logger.e("picturePath --> 文件是否存在" + file.exists());
                                                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                                            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                                            mPresenter.uploadFile(SPUtil.get("token", ""), body, file.getName(), "images");
                                                        }
                                                    });

                                        } else {
                                            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                                            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                            mPresenter.uploadFile(SPUtil.get("token", ""), body, file.getName(), "image");
                                        }
                                    } else {
                                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                        mPresenter.uploadFile(SPUtil.get("token", ""), body, file.getName(), "image");
                                    }
                                }
                            }

                            @Override
                            public void onCancel() {
                                // onCancel Callback
                            }
                        });
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                if (doNotAskAgain) {
                    showCarmePermissionDialog();
                } else {
                    ToastUtils.showCenter(mActivity, "获取拍照权限失败");
                }
            }
        });
    }


    @OnClick(R.id.llFile)
    void llFile() {
        //获取写的权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            currentSendType = 1;
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            // 过滤文件类型
            String[] mimetypes = {
                    "text/plain", // txt
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // docx
                    "application/msword", // doc
                    "application/rtf", // rtf
                    "application/pdf", // pdf
                    "application/vnd.oasis.opendocument.text", // odt
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // xlsx
                    "application/vnd.ms-excel", // xls
                    "text/csv", // csv
                    "image/jpeg", // jpg
                    "image/png", // png
                    "image/bmp", // bmp
                    "image/gif", // gif
                    "image/svg+xml", // svg
                    "image/vnd.adobe.photoshop", // psd
                    "application/postscript", // ai
                    "application/postscript", // eps
                    "application/zip", // zip
                    "application/x-rar-compressed", // rar
                    "application/x-7z-compressed", // 7z
                    "application/gzip", // gz
                    "application/x-bzip2", // bz2
                    "application/x-iso9660-image" // iso
            };
            String[] mimeTypes = mimetypes;
            intent.setType("*/*");

            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, 22);
        } else {
            showFilePermissionDialog();
        }
    }

    /**
     * Rationale dialog for sending files. OK requests storage through getLocalFilePermission, and
     * cancel just closes it.
     */
    private void showFilePermissionDialog() {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_stand) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                ((TextView) v.findViewById(R.id.tv_title)).setVisibility(View.GONE);
                ((TextView) v.findViewById(R.id.tv_content)).setText("发送文件功能需要您授权文件存储权限，您是否同意授权该权限吗？\n拒绝该权限将会导致您无法使用该功能。");
                v.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                v.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getLocalFilePermission();
                        dialog.dismiss();
                    }
                });
            }
        }).setMaskColor(getResources().getColor(R.color.translucent));
    }

    private void getLocalFilePermission() {
        // Requests read and write storage. Once granted, it opens the same document picker as
        // llFile; denial is handled as in the other permission flows.
        XXPermissions.with(mActivity).permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                currentSendType = 1;
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                // 过滤文件类型
                String[] mimetypes = {
                        "text/plain", // txt
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // docx
                        "application/msword", // doc
                        "application/rtf", // rtf
                        "application/pdf", // pdf
                        "application/vnd.oasis.opendocument.text", // odt
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // xlsx
                        "application/vnd.ms-excel", // xls
                        "text/csv", // csv
                        "image/jpeg", // jpg
                        "image/png", // png
                        "image/bmp", // bmp
                        "image/gif", // gif
                        "image/svg+xml", // svg
                        "image/vnd.adobe.photoshop", // psd
                        "application/postscript", // ai
                        "application/postscript", // eps
                        "application/zip", // zip
                        "application/x-rar-compressed", // rar
                        "application/x-7z-compressed", // 7z
                        "application/gzip", // gz
                        "application/x-bzip2", // bz2
                        "application/x-iso9660-image" // iso
                };
                String[] mimeTypes = mimetypes;
                intent.setType("*/*");

                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, 22);
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                if (doNotAskAgain) {
                    showFilePermissionDialog();
                } else {
                    ToastUtils.showCenter(mActivity, "获取文件读写权限失败");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only successful results for request code 22. The picked URI is resolved to a
        // path and kept in path, so that addNewMessage can attach it to the matching file message
        // later.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 22:
                    //选择文件返回
                    Uri uri = data.getData();
                    path = UriUtils.getFileAbsolutePath(mActivity, uri);

                    File file = new File(path);
                    Logger.e("用户选择的文件路径 = %s ,是否存在=%s, 文件大小=%s", path, file.exists(), FileUtil.formatFileSize(file.length()));
                    //文件存在
                    if (file.exists()) {

                        // Only .png, .jpg and .jpeg, all lower or all upper case, count as images
                        // here and follow the 500 KB photo rule; .gif and every other file take
                        // the file branch.
                        if (path.endsWith(".png") || path.endsWith(".PNG") || path.endsWith(".jpg") || path.endsWith(".JPG") || path.endsWith(".jpeg") || path.endsWith(".JPEG")) {
                            if (file.exists()) {
                                if (file.length() > 1024 * 500) {
                                    showLoading();
                                    Luban.compress(App.context, file)
                                            .setMaxSize(500)                // limit the final image size（unit：Kb）
                                            .setCompressFormat(Bitmap.CompressFormat.JPEG)   // set the compress format
                                            .putGear(Luban.CUSTOM_GEAR)      // set the compress mode
                                            .asObservable()
                                            .subscribe(new Consumer<File>() {
                                                @Override
                                                public void accept(File file) throws Exception {
                                                    hideLoading();
                                                    Logger.e("picturePath --> 文件是否存在" + file.exists());
                                                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                                    mPresenter.uploadFile(SPUtil.get("token", ""), body, file.getName(), "images");
                                                    Logger.e("picturePath --> 文件超过限制大小，压缩完毕 %s", FileUtil.formatFileSize(file.length()));
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {
                                                    hideLoading();
                                                    Logger.e("picturePath --> 文件是否存在" + file.exists());
                                                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                                    mPresenter.uploadFile(SPUtil.get("token", ""), body, file.getName(), "images");
                                                }
                                            });

                                } else {
                                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                    mPresenter.uploadFile(SPUtil.get("token", ""), body, file.getName(), "image");
                                }
                            }
                        } else {
                            if (file.exists()) {
                                // 1024 * 1024 * 10 = 10,485,760 bytes; a 12 MB PDF gets the toast
                                // and is not uploaded.
                                if (file.length() > 1024 * 1024 * 10) {
                                    ToastUtils.showCenter(mActivity, "文件超过10MB大小限制，请重新选择！");
                                } else {
                                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                    // The multipart file name is encoded with
                                    // FileUtil.encodeFileName, while the plain name goes as the
                                    // upload's name argument. addNewMessage and the adapter decode
                                    // names taken from URLs.
                                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", FileUtil.encodeFileName(file.getName()), requestBody);
                                    mPresenter.uploadFile(SPUtil.get("token", ""), body, file.getName(), "file");
                                }

                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void visitorMessagesV2(MessageListBean result) {
        // Merges a history page into datas according to the static type. Every reply stops the
        // refresh spinner and clears isTriggered, and an empty or missing page turns
        // pull-to-refresh off.
        refreshLayout.finishRefresh();
        isTriggered = false;
        Logger.d("加载历史记录 isTriggered赋值false");
        if (result != null && result.getRows() != null && result.getRows().size() > 0) {
            if (type == 0 || type == 1) {
                // Refresh stays on only after a full page: 50 rows against a page_size of 50 keeps
                // it on, and 20 rows turns it off.
                refreshLayout.setEnableRefresh(result.getRows().size() >= result.getPage_size());
                List<MessageBean> rows = result.getRows();
                // Each page is reversed before its first row is taken as topMessageId and the page
                // is inserted at index 0.
                Collections.reverse(rows);
                topMessageId = rows.get(0).getMsg_id();
                datas.addAll(0, result.getRows());
                adapter.notifyDataSetChanged();
                // The first page scrolls to the last row. Later pages scroll to index 9 after a
                // full page; otherwise they scroll to index rows.size(), which is the row that was
                // at the top before the insert (30 new rows give index 30).
                if (page == 1) {
                    scrollPosition = datas.size() - 1;
                    handler.sendEmptyMessage(10001);
                } else {
                    if (result.getRows().size() == result.getPage_size()) {
                        scrollPosition = 9;
                    } else {
                        scrollPosition = result.getRows().size();
                    }
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.smoothScrollTo(0, rv.getChildAt(scrollPosition).getTop(), 0);
                            Logger.d("加载历史记录 不是第一页重新滑动到 %s ", scrollPosition);
                        }
                    });
                }
            } else if (type == 2) {
                // Type 2 replaces the list with this page, scrolls to the top, then switches to
                // type 3 and requests the same page number again.
                datas.clear();
                List<MessageBean> rows = result.getRows();
                Collections.reverse(rows);
                topMessageId = rows.get(0).getMsg_id();
                datas.addAll(0, result.getRows());
                adapter.notifyDataSetChanged();
                position = 0;
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(0, rv.getChildAt(0).getTop());
                    }
                });
                type = 3;
                isTriggered = false;
                Logger.d("加载历史记录 isTriggered赋值false");
                getMessages();
            } else if (type == 3) {
                isTriggered = false;
                Logger.d("加载历史记录 isTriggered赋值false");
                List<MessageBean> rows = result.getRows();
                Collections.reverse(rows);
                // Type 3 scrolls to index rows.size() when fewer than 10 rows came back, otherwise
                // to index 8; for example, 6 rows give index 6 and 25 rows give index 8.
                if (rows.size() < 10) {
                    scrollPosition = rows.size();
                } else {
                    scrollPosition = 8;
                }
                topMessageId = rows.get(0).getMsg_id();
                datas.addAll(0, result.getRows());
                adapter.notifyDataSetChanged();
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(0, rv.getChildAt(scrollPosition).getTop());
                    }
                });
            }
        } else {
            refreshLayout.setEnableRefresh(false);
        }
    }

    @Override
    public void visitorMessages(MessageListBean result) {

    }

    @Override
    public void visitorLogin(VisitorLoginBean result) {
        // First step of the login chain: store the result, open the socket, then ask for widget
        // info.
        visitorLogin = result;
        initWebSocket();

        Map<String, String> map = new HashMap<>();
        map.put("domain", "admin.support.example");
        map.put("widget_id", "220");
        mPresenter.widgetInfo(token, map);
    }

    @Override
    public void widgetInfo(WidgetInfoBean result) {
        // Second step: store the widget info, then request the message settings for its company
        // id.
        Logger.d("--widgetInfo--");
        widgetInfo = result;

        Map<String, String> map = new HashMap<>();
        map.put("company_id", result.getCompany_id() + "");
        mPresenter.messSetting(map);
    }

    @Override
    public void messSetting(MessSettingBean result) {
        // Third step: visitorLogin and widgetInfo were set by the earlier steps. A false login
        // status opens the message-board screen with their ids on top of this chat.
        Logger.d("--messSetting--");
        if (result != null) {
            listDTO = result.getList();
        }
        // 客服离线：打开留言板
        if (!visitorLogin.isStatus()) {
            Bundle bundle = new Bundle();
            bundle.putString("company_id", widgetInfo.getCompany_id() + "");
            bundle.putString("widget_chan_id", widgetInfo.getWidth_chat());
            bundle.putString("visitor_id", visitorLogin.getVisitorId());
            bundle.putString("kefu_id", visitorLogin.getTo_id());
            AppUtil.startActivityWithBundle(mActivity, OnlineMessageActivity.class, bundle);
        }
    }

    @Override
    public void visitorListV2(VisitorNewListBean result) {

    }

    @Override
    public void getLabels(TagListBean result) {

    }

    @Override
    public void visitorInfo(VisitorInfoBean result) {

    }

    @Override
    public void getVisitorInfoById(VisitorIdBean result) {

    }

    @Override
    public void updateTranslateConfig(EmptyBean result) {

    }

    @Override
    public void getTranslateConfig(TranslateInfoBean result) {

    }

    @Override
    public void getTranslateLang(TranslateListBean result) {

    }

    @Override
    public void visitorUpdate(EmptyBean result) {

    }

    @Override
    public void getStatus(List<StatusBean> result) {

    }

    @Override
    public void addEvaluate(EmptyBean result) {

    }

    @Override
    public void getPhrases(BasePageBean<ReplyBean> result) {

    }

    @Override
    public void withdrawMessage(EmptyBean result) {

    }

    @Override
    public void getBelong(BelongListBean result) {

    }

    @Override
    public void updateVisitorTransfer(String result) {

    }

    @Override
    public void logout() {

    }

    @Override
    public void updateLabels(EmptyBean result) {

    }

    @Override
    public void invitEvaluate(EmptyBean result) {

    }

    @Override
    public void addLeave(EmptyBean result) {

    }

    @Override
    public void customVisitorInfo(EmptyBean result) {

    }

    @Override
    public void onEvent(MsgEvent event) {
        super.onEvent(event);
        if (event.getRequest().equals("event_ws_readmessage")) {
        } else if (event.getRequest().equals("event_update_visitor_name")) {
        } else if (event.getRequest().equals("event_transfer_success")) {
        } else if (event.getRequest().equals("event_chat_history_position")) {
        }
    }

    @Override
    public void getFollowStatus(BasePageBean<FollowStatusBean> result) {

    }

    @Override
    public void getFollowLog(BasePageBean<FollowLogBean> result) {

    }

    @Override
    public void downFile(String file) {

    }

    @Override
    public void uploadFile(BaseResBean<FileBean> s) {
        // Wraps the uploaded file's URL before sending. Gallery and camera pictures
        // (currentSendType 0) always get img[. Picker files get img[ only for .png, .jpg or .jpeg
        // in either case, or .gif, and file[ otherwise. For example, a picked a.pdf is sent as
        // file[ followed by its URL and ], with the file size alongside.
        if (s != null) {
            ToastUtils.showShort(mActivity, "上传成功！");
            Logger.d("上传文件的地址=%s", s.getData().getFile_info().getFile_url());
            StringBuffer stringBuffer = new StringBuffer();

            if (currentSendType == 0) {
                stringBuffer.append("img[");
            } else {

                if (s.getData().getFile_info().getFile_url().endsWith(".png") || s.getData().getFile_info().getFile_url().endsWith(".PNG") || s.getData().getFile_info().getFile_url().endsWith(".jpg") || s.getData().getFile_info().getFile_url().endsWith(".JPG") || s.getData().getFile_info().getFile_url().endsWith(".jpeg") || s.getData().getFile_info().getFile_url().endsWith(".JPEG") || s.getData().getFile_info().getFile_url().endsWith(".gif")) {
                    stringBuffer.append("img[");

                } else {
                    stringBuffer.append("file[");

                }
            }
            stringBuffer.append(s.getData().getFile_info().getFile_url()).append("]");

            Map<String, String> map = new HashMap<>();
            map.put("from_id", secret);
            map.put("to_id", "bwkdRwZmBVxvPiwVAH8rTlheZlxTIgJAbHEMSHxxD1l9AHoGSGVeZ2BDBVdTIVMqUBEwATc+EF8KCQ==");
            map.put("content", stringBuffer.toString());
            map.put("type", "visitor");
            map.put("size", "" + s.getData().getFile_info().getFile_size());

            mPresenter.sendMessage(token, map);
        }
    }

    @Override
    public void sendMessage(EmptyBean result) {
        // Clears the input once the presenter reports the send; the send button and the IME action
        // leave the text in place until then.
        etMessage.setText("");
    }
}
