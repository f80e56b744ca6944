/*
 * Runs the kefu side of one chat with a visitor. It loads pages of messages through the presenter
 * and shows them in HomeChatDetailAdapter1, sends typed text, quick replies and uploaded files as
 * messages, and applies live socket updates that arrive over EventBus. Requests go out through
 * mPresenter with the stored token, and their results come back through IChatContract.View
 * callbacks such as visitorMessagesV2, uploadFile and sendMessage. The paging state (type,
 * topMessageId, targetMessageId, position, isExist) is static, so every instance shares it and
 * only onDestroy resets it, and getMessages reads whatever the last caller set. A file is sent in
 * two steps: a picker sets currentSendType and uploads the file, then the uploadFile callback
 * sends an img[...] or file[...] message that carries the returned URL.
 */
package me.brarodex.youtochat.ui.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.DensityUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.adapter.HomeChatDetailAdapter1;
import me.brarodex.youtochat.adapter.HomeChatListAdapter;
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
import me.brarodex.youtochat.bean.net.res.VisitorBean;
import me.brarodex.youtochat.bean.net.res.VisitorIdBean;
import me.brarodex.youtochat.bean.net.res.VisitorInfoBean;
import me.brarodex.youtochat.bean.net.res.VisitorLoginBean;
import me.brarodex.youtochat.bean.net.res.VisitorNewListBean;
import me.brarodex.youtochat.bean.net.res.WidgetInfoBean;
import me.brarodex.youtochat.bean.ws.BaseGBean;
import me.brarodex.youtochat.bean.ws.ChannelMessageBean;
import me.brarodex.youtochat.db.DbUtil;
import me.brarodex.youtochat.db.bean.MessageDBean;
import me.brarodex.youtochat.keyboard.utils.SoftKeyboardStateHelper;
import me.brarodex.youtochat.keyboard.view.CExpressionPanel;
import me.brarodex.youtochat.keyboard.view.CMorePanel;
import me.brarodex.youtochat.keyboard.widget.CEditText;
import me.brarodex.youtochat.ui.main.MainActivity;
import me.brarodex.youtochat.ui.work.WorkActivity;
import me.brarodex.youtochat.util.AppUtil;
import me.brarodex.youtochat.util.EncryptionUtils;
import me.brarodex.youtochat.util.FileUtil;
import me.brarodex.youtochat.util.ListUtils;
import me.brarodex.youtochat.util.SPUtil;
import me.brarodex.youtochat.util.StringUtil;
import me.brarodex.youtochat.util.ThreadUtils;
import me.brarodex.youtochat.util.ToastUtils;
import me.brarodex.youtochat.util.UriUtils;
import me.brarodex.youtochat.util.voice.MediaManager;
import me.brarodex.youtochat.view.PreloadSmartRefreshLayout;
import me.brarodex.youtochat.view.recyclerView.CommonAdapter;
import me.brarodex.youtochat.view.recyclerView.CommonViewHolder;
import me.brarodex.youtochat.view.recyclerView.LinearDividerItemDecoration;
import me.brarodex.youtochat.view.selectabletexthelper.SelectableTextHelper;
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
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Chat screen for one visitor, seen from the kefu side. It expects the intent extras visitorId,
 * isChannel, visitorName, name and status, and reads token, secret and project id from SPUtil in init. Live
 * messages arrive through onEvent, and uploads return through uploadFile, which sends them as chat
 * messages.
 */
public class ChatActivity extends BaseActivity<IChatContract.View, IChatContract.Presenter> implements IChatContract.View {

    /**
     * The code casts this list's layout manager to LinearLayoutManager in scrollBottom,
     * visitorMessagesV2 and onEvent, so the list must keep a LinearLayoutManager or those casts
     * throw.
     */
    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    PreloadSmartRefreshLayout refreshLayout;

    // 访客信息
    @BindView(R.id.llPush)
    LinearLayout llPush;
    @BindView(R.id.ivPull)
    ImageView ivPull;
    @BindView(R.id.tvWedgetNameV)
    TextView tvWedgetNameV;
    @BindView(R.id.tvFromV)
    TextView tvFromV;
    @BindView(R.id.tvOtherNameV)
    TextView tvOtherNameV;
    @BindView(R.id.tvZoneV)
    TextView tvZoneV;
    @BindView(R.id.tvLinkV)
    TextView tvLinkV;

    /**
     * Track which panel under the input is open. expression and more each clear the other flag, so
     * at most one is true after a tap, and changePanel turns the pair into panel and cover
     * visibility.
     */
    boolean isShowMore = false;
    boolean isShowEmoji = false;
    BottomDialog bottomDialog = null;


    /**
     * Absolute path of the last document picked in onActivityResult. onEvent compares it with the
     * name in an incoming file[...] message, stores it as that message's local path, then empties
     * it so that no later message takes it.
     */
    String path = "";
    MessageDBean messageDBean = null;
    String uu = "";

    /**
     * Quick-reply phrases filled by getPhrases. Each ivQuick call builds its adapter over this
     * same list, so a reload shows up the next time the dialog opens.
     */
    List<ReplyBean> quickdatas = new ArrayList<>();

    LinearDividerItemDecoration quickdivider = null;

    private CommonAdapter<ReplyBean> quickAdapter;

    /**
     * Backing list for full loads (type 0 and 2). visitorMessagesV2 clears and refills it before
     * passing it to setList, while older pages go straight to the adapter through addFirst.
     */
    List<MessageBean> datas = new ArrayList<>();


    int page = 1;
    /**
     * Page size used by the banLoad test in visitorMessagesV2. getMessages sends the literal "20",
     * so the two values change together. With limit 30 and pages of 20, for example, the first
     * full page would already ban further loading.
     */
    int limit = 20;
    int model = 0;

    /**
     * Read from the "userpoject" preference in init and sent with getVisitorInfoById requests.
     */
    private String project_id = "";

    private HomeChatDetailAdapter1 mHomeChatDetailAdapter;

    /**
     * Session values read in init. token goes with every presenter call. secret is this kefu's id,
     * sent as from_id and as "from" in the read receipt. visitorId is the chat partner, sent as
     * to_id and used to filter socket events.
     */
    String token = "";
    String secret = "";
    String visitorId = "";
    String visitorName = "";
    String name = "";
    /**
     * Passed to the adapter in initListView. Channel send results arrive as
     * event_ws_channel_message.
     */
    boolean isChannel = false;

    /**
     * Static, so each new launch overwrites it with the intent's status extra, or 0 when the extra
     * is absent.
     */
    static int status = 0;

    /**
     * Last answer of the visitorInfo request, read by updateVisitorInfo.
     */
    VisitorInfoBean visitorInfo_;

    int bottomHeight = 0;
    private CommonAdapter<EmojiBean> emojiAdapter;

    /**
     * 0 after the gallery or the camera, 1 after the document picker. uploadFile reads it to
     * choose the img[ or file[ prefix, so it must be set before the picker opens, as the
     * permission callbacks and click handlers do.
     */
    int currentSendType = 0;

    /**
     * Text last handed to sendChatMessage. It is kept until the sendMessage callback, which uses
     * it to tell whether the input still holds that text, and is then set back to null.
     */
    private String sentText = null;


    /**
     * Watches rlRoot for keyboard changes. Its listener is added in init and it is released in
     * onDestroy.
     */
    private SoftKeyboardStateHelper mSoftKeyboardStateHelper;

    @BindView(R.id.rlRoot)
    FrameLayout rlRoot;

    @BindView(R.id.ev_chat)
    CEditText mEtContent;
    @BindView(R.id.c_MorePanel)
    CMorePanel more_panel;

    @BindView(R.id.c_ExpressionPanel)
    CExpressionPanel expression_panel;

    @BindView(R.id.flContent)
    FrameLayout layout_body;

    @BindView(R.id.fr_input)
    FrameLayout mFrInput;
    @BindView(R.id.view_cover)
    View mViewCover;

    private int mKeyboardHeight;

    private int mMode;


    /**
     * Selection menu with copy and withdraw buttons, 130 dp wide. selectableTextCopyHelper is the
     * copy-only menu, 65 dp wide. Both are handed to the adapter in initListView.
     */
    private SelectableTextHelper selectableTextHelper;

    private SelectableTextHelper selectableTextCopyHelper;


    /**
     * One shared WaitDialog instance. It is shown while large photos are compressed and is hidden
     * in both the success and the error callback of the compression.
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
     * Only the message is shown. The error code is not displayed.
     */
    @Override
    public void showError(String errorCode, String errorMsg) {
        ToastUtils.showCenter(mActivity, errorMsg);

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_chat;
    }

    @Override
    public IChatContract.Presenter createPresenter() {
        return new ChatPresenter();
    }

    @Override
    public IChatContract.View createView() {
        return this;
    }

    /**
     * Sets up the views first, then reads the intent and preferences, then builds the list and
     * starts three requests. The two SelectableTextHelpers and visitorName and isChannel must
     * exist before initListView, which hands them to the adapter, and the adapter must exist
     * before getMessages answers. getExtras() must be non-null, because every extra is read from
     * it directly.
     */
    @Override
    public void init(Bundle savedInstanceState) {


        // A chosen emoji is appended at the end of the text, not at the cursor, and delete drops
        // the last character through StringUtil. setText moves the cursor, so onSelection puts it
        // back at the end.
        expression_panel.setMOnSelectEmojiListener(new CExpressionPanel.OnSelectEmojiListener() {
            @Override
            public void onSelectEmoji(String emoji) {

                mEtContent.setText(mEtContent.getText().toString() + emoji);
            }

            @Override
            public void onDelEmoji() {
                mEtContent.setText(StringUtil.removeLastCharacter(mEtContent.getText().toString()));
            }

            @Override
            public void onSelection() {
                mEtContent.setSelection(mEtContent.getText().toString().length());
            }
        });

        mSoftKeyboardStateHelper = new SoftKeyboardStateHelper(rlRoot);
        // Each time the keyboard opens, the reported height is stored in App.keyboardHeight, which
        // is shared across the app, before any open panel is closed. A closing keyboard needs no
        // step, because panels reopen only from their own buttons.
        mSoftKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
                    @Override
                    public void onSoftKeyboardOpened(int keyboardHeight) {
                        App.keyboardHeight = keyboardHeight;
                        // The keyboard takes the place of an open panel.
                        isShowEmoji = false;
                        isShowMore = false;
                        changePanel();
                    }

                    @Override
                    public void onSoftKeyboardClosed() {
                    }
                });

        // The keyboard's send key sends like tvSend.
        mEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the send action. Every other action returns false and
                // keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    tvSend();
                    return true;
                }
                return false;
            }
        });
        // A tap on the cover closes the open panel.
        mViewCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowEmoji = false;
                isShowMore = false;
                changePanel();
            }
        });
        // Scrolling up near the top loads the older messages.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // With nothing loaded there is no oldest message to anchor on, so the spinner is
                // stopped and no request goes out.
                if (mHomeChatDetailAdapter.getItemCount() == 0) {
                    refreshLayout.finishRefresh();
                    return;
                }
                // The first row is the oldest one shown, because visitorMessagesV2 reverses each
                // page. Its id anchors the request for the page before it, and type 1 makes
                // visitorMessagesV2 prepend the answer.
                topMessageId = mHomeChatDetailAdapter.getLists().get(0).getMsg_id();
                type = 1;
                getMessages();
            }
        });


        View view = LayoutInflater.from(this).inflate(R.layout.view_select_text_operate, null);
        View view1 = LayoutInflater.from(this).inflate(R.layout.view_select_text_copy_operate, null);
        // dp_130 fits the menu with copy and withdraw, dp_65 the copy-only one. Each width goes to
        // its helper together with the arrow drawable.
        int width = (int) getResources().getDimension(R.dimen.dp_65);
        int withdrawWidth = (int) getResources().getDimension(R.dimen.dp_130);
        selectableTextHelper = new SelectableTextHelper(view, withdrawWidth, R.drawable.select_text_view_arrow);
        selectableTextCopyHelper = new SelectableTextHelper(view1, width, R.drawable.select_text_view_arrow);

        TextView tvCopy = view.findViewById(R.id.it_copy);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectableTextHelper.copyText();
                selectableTextHelper.dismiss();
            }
        });
        // On each press in the list, the keyboard is hidden when the focused view is an EditText
        // and the press lies outside it. Returning false lets the list still scroll and deliver
        // its clicks.
        rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    View view = getCurrentFocus();
                    if (isShouldHideKeyboard(view, event)) {
                        hideKeyboard(view.getWindowToken());
                    }
                }
                return false;
            }
        });
        TextView it_withdraw = view.findViewById(R.id.it_withdraw);
        it_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // withdrawPosition holds the row last reported by the adapter's withdrawPosition
                // callback, so the menu withdraws the message it was opened on.
                requestWithdrawMessage(withdrawPosition);
                selectableTextHelper.dismiss();
            }
        });

        TextView tvCopy1 = view1.findViewById(R.id.it_copy);
        tvCopy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectableTextCopyHelper.copyText();
                selectableTextCopyHelper.dismiss();
            }
        });

        // Screen height in pixels, read once here.
        screenHeight = AppUtil.getPhoneHeightPixels(mActivity);

        // The visitor id that filters socket events and that goes into every request about this
        // chat.
        visitorId = getIntent().getExtras().getString("visitorId");

        // The chat list hands the names on as its rows hold them, encrypted; the screens this one
        // opens show them plain.
        visitorName = HomeChatListAdapter.decrypt(getIntent().getExtras().getString("visitorName"));

        name = HomeChatListAdapter.decrypt(getIntent().getExtras().getString("name"));
        status = getIntent().getExtras().getInt("status", 0);
        isChannel = getIntent().getExtras().getBoolean("isChannel", false);

        token = SPUtil.get("token", "");

        secret = SPUtil.get("secret", "");

        project_id = SPUtil.get("userpoject", "");

        // Read receipt in the socket's JSON shape: kefureadtime from this kefu to the visitor,
        // always with msgId 0. It is built by string concatenation from secret and visitorId.
        wsReadAllMessage = "{\"type\":\"kefureadtime\",\"data\": {\"from\":\"" + secret + "\",\"to\":\"" + visitorId + "\",\"msgId\": 0},\"platform\":\"android\"}";


        // Posted sticky, so EventBus keeps it as the latest event_send_message and a subscriber
        // that registers later still receives it. onEvent posts the same string again after each
        // new incoming message.
        EventBus.getDefault().postSticky(new MsgEvent("event_send_message", "id", wsReadAllMessage));

        // The adapter is built before the requests start, because visitorMessagesV2 writes into
        // it.
        initListView();

        getMessages();
        // 访客信息
        getVisitorMsg();
        // 快捷回复
        getQuicks();

    }

    String wsReadAllMessage = "";
    int screenHeight = 0;
    int inputPaddingHeight = 80;
    int vKShowHeight = 265;

    /**
     * The scroll is posted to rv, so it runs on the UI thread even when called from the handler's
     * background thread. Offset 0 puts the top of the last row at the top of the list. Nothing
     * happens before the adapter and the list exist.
     */
    public void scrollBottom() {
        if (mHomeChatDetailAdapter != null && rv != null) {
            rv.post(new Runnable() {
                @Override
                public void run() {
                    ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(mHomeChatDetailAdapter.getItemCount() - 1, 0);

                }
            });
        }

    }

    /**
     * Only stores the mode in mMode.
     */
    public void changeInputMode(int mode) {
        mMode = mode;
    }


    /**
     * The answer arrives in visitorInfo, which fills the visitor strip and the title.
     */
    private void getVisitorMsg() {
        Map<String, String> map = new HashMap<>();
        map.put("visitor_id", visitorId);
        mPresenter.visitorInfo(token, map);
    }


    /**
     * Adding 0.5 rounds to the nearest pixel instead of truncating. At density 1.5, 3 dp gives 4.5
     * + 0.5 = 5.0, so the result is 5 rather than 4.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    boolean isTriggered = false;

    private int mTouchX = 0;
    private int mTouchY = 0;


    /**
     * Static, so shared by all instances. topMessageId anchors the next request. type picks its
     * kind: 0 is the newest page, 1 and 3 are older than the anchor, 2 runs from the anchor to the
     * newest. targetMessageId, position and isExist hold the last jump from chat history.
     * onDestroy sets all five back to zero or false.
     */
    static long topMessageId = 0;
    static int type = 0;

    static long targetMessageId = 0;

    static int position = 0;
    static boolean isExist = false;

    /**
     * 获取聊天消息
     */
    private void getMessages() {
        Map<String, String> map = new HashMap<>();
        map.put("visitor_id", visitorId);
        map.put("is_kefu", "1");
        // Type 0 sends no anchor, so the server picks the newest page. Types 1 and 3 send the same
        // fields and ask for messages before msg_id. Type 2 sets is_to_latest so the page runs
        // from the target up to the newest, and it sends content_msg 1 where the others send 0.
        if (type == 1) {
            map.put("msg_id", "" + topMessageId);
            map.put("content_msg", "0");
            map.put("forward_or_back", "1");

        } else if (type == 2) {
            map.put("msg_id", "" + topMessageId);
            map.put("is_to_latest", "1");
            map.put("content_msg", "1");

        } else if (type == 3) {
            map.put("msg_id", "" + topMessageId);
            map.put("content_msg", "0");
            map.put("forward_or_back", "1");

        }

        Logger.d("加载历史记录 Http请求 %s", map.toString());

        // MediaManager is released before every load, because the rows are about to be replaced or
        // prepended.
        MediaManager.release();

        // Added after the log line, so the log omits it. The value must match limit for the
        // banLoad test in visitorMessagesV2.
        map.put("page_size", "20");

        mPresenter.visitorMessagesV2(token, map);


    }

    /**
     * 发送消息
     */
    private void sendChatMessage(String message) {
        // Empty input sends nothing and leaves sentText as it was.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("from_id", secret);
        map.put("to_id", visitorId);
        map.put("content", message);
        // Recorded before the request so that the sendMessage callback can compare it with the
        // input.
        sentText = message;
        // Marks the sender side as kefu. uploadFile builds the same four fields and adds size.
        map.put("type", "kefu");

        Logger.d("发送消息参数 %s", map.toString());

        mPresenter.sendMessage(token, map);
    }

    /**
     * 快捷回复
     */
    private void getQuicks() {
        // The answer lands in getPhrases, which keeps the old quickdatas when the page comes back
        // empty.
        Map<String, String> map = new HashMap<>();
        map.put("project_id", SPUtil.get("userpoject", ""));
        // 获取第一页的快捷回复
        map.put("page", "1");
        // 查询个数
        map.put("page_size", "5");
        mPresenter.getPhrases(token, map);
    }


    @Override
    protected void onDestroy() {
        // The static paging fields outlive this instance, so they are reset here. Without the
        // reset a new chat would start with the last type and anchor. Type 1, for example, would
        // make its first load prepend older rows instead of filling the list.
        super.onDestroy();
        MediaManager.release();
        mSoftKeyboardStateHelper.release();
        type = 0;
        topMessageId = 0;
        position = 0;
        isExist = false;
        targetMessageId = 0;
    }


    private void initListView() {
        // The adapter gets rv as well as the context.
        mHomeChatDetailAdapter = new HomeChatDetailAdapter1(this, rv);
        mHomeChatDetailAdapter.setSelectableTextCopyHelper(selectableTextCopyHelper);
        mHomeChatDetailAdapter.setSelectableTextHelper(selectableTextHelper);
        mHomeChatDetailAdapter.setVisitorName(visitorName);
        mHomeChatDetailAdapter.setChannel(isChannel);
        // The adapter reports the row a menu was opened on through withdrawPosition and asks for
        // withdrawal through requestWithdrawMessage. Both are routed back into this activity.
        mHomeChatDetailAdapter.setOnItemListener(new HomeChatDetailAdapter1.OnItemListener() {
            @Override
            public void requestWithdrawMessage(int pos) {
                ChatActivity.this.requestWithdrawMessage(pos);
            }

            @Override
            public void withdrawPosition(int pos) {
                withdrawPosition = pos;
            }
        });

        rv.setAdapter(mHomeChatDetailAdapter);
        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);

    }

    /**
     * position indexes the adapter's current list. The answer in withdrawMessage only logs. The
     * row is marked withdrawn when event_message_withdraw_success arrives.
     */
    private void requestWithdrawMessage(int position) {
        Map<String, String> map = new HashMap<>();
        map.put("msg_id", "" + mHomeChatDetailAdapter.getLists().get(position).getMsg_id());
        mPresenter.withdrawMessage(token, map);
    }

    private int withdrawPosition;


    /**
     * Splits Constant.emojiData into grid pages of rowNum by columnNum, shown in a ViewPager with
     * a line indicator. With 50 emoji in 3 rows of 8, perNum is 24 and 50 / 24 = 2 with a
     * remainder of 2, which makes 3 pages. The last page takes subList(48, 50).
     */
    private void initTypeViewPager(int rowNum, int columnNum) {
        ViewPager vp_app = findViewById(R.id.topicViewPager);
        MagicIndicator mi = (MagicIndicator) findViewById(R.id.topicIndicator);

        // 初始化Topic分页信息，
        int perNum = rowNum * columnNum;
        int pageNum = Constant.emojiData.size() / perNum;
        if (Constant.emojiData.size() % perNum > 0) {
            pageNum = pageNum + 1;
        }

        ArrayList<RecyclerView> viewList = new ArrayList<>();
        for (int i = 0; i < pageNum; i++) {

            RecyclerView rvList = new RecyclerView(getApplicationContext());
            rvList.setLayoutManager(new GridLayoutManager(getApplicationContext(), columnNum));

            int startIndex = i * perNum;
            int endIndex = (i + 1) * perNum;
            if (endIndex > Constant.emojiData.size()) {
                endIndex = Constant.emojiData.size();
            }
            ArrayList<EmojiBean> perTopics = new ArrayList<>(Constant.emojiData.subList(startIndex, endIndex));

            TopicAdapter topicAdapter = new TopicAdapter(getApplicationContext(), perTopics);
            topicAdapter.setOnItemClickListener(new TopicAdapter.OnItemClickListener() {
                @Override
                public void onTopicItemClick(EmojiBean emojiBean) {

                }
            });

            rvList.setAdapter(topicAdapter);
            viewList.add(rvList);
        }
        vp_app.setAdapter(new HomeTopicPagerAdapter(viewList));

        int height = AppUtil.dp2px(getApplicationContext(), 56);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                Constant.emojiData.size() > columnNum ? (height * rowNum) : height
        );

        // pageNum - 1 keeps every other page alive beside the one shown, so swiping back and forth
        // does not rebuild a grid.
        vp_app.setOffscreenPageLimit(pageNum - 1);

        CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());
        commonNavigator.setAdjustMode(true);
        int finalPageNum = pageNum;
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return finalPageNum;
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
                // Integer division: 3 pages give a 66 / 3 = 22 dp line, and 4 pages give 16 dp,
                // since 66 / 4 is truncated.
                indicator.setLineWidth(UIUtil.dip2px(context, 66 / finalPageNum));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(3.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.colorAccent));
                return indicator;
            }
        });
        mi.setNavigator(commonNavigator);

        ViewPagerHelper.bind(mi, vp_app);

    }


    /**
     * Back always closes the screen, even while a panel is open.
     */
    @Override
    public void onBackPressed() {

        finish();

    }

    @OnClick(R.id.ivBack)
    void ivBack() {
        finish();
    }

    @OnClick(R.id.tvSend)
    void tvSend() {
        // Sends the whole input as it stands. The input is cleared later, in the sendMessage
        // callback.
        sendChatMessage(mEtContent.getText().toString());
    }

    /**
     * The emoji and more panels open below the input in the keyboard's place, one at a time. A
     * second tap closes the open one.
     */
    @OnClick(R.id.ivTool)
    void expression() {
        isShowEmoji = !isShowEmoji;
        isShowMore = false;
        changePanel();
    }

    @OnClick(R.id.ivMore)
    void more() {
        isShowMore = !isShowMore;
        isShowEmoji = false;
        changePanel();
    }

    /**
     * Opening either panel closes the keyboard and sends handler message 10001, which scrolls to
     * the bottom about 300 ms later. Closing both skips those two steps and only hides the panels
     * and the cover.
     */
    private void changePanel() {
        if (isShowEmoji || isShowMore) {
            AppUtil.closeKeybord(mActivity);
            handler.sendEmptyMessage(10001);
        }
        expression_panel.setVisibility(isShowEmoji ? View.VISIBLE : View.GONE);
        more_panel.setVisibility(isShowMore ? View.VISIBLE : View.GONE);
        mViewCover.setVisibility(isShowEmoji || isShowMore ? View.VISIBLE : View.GONE);
    }

    /**
     * 访客信息: rlPush opens or closes the strip, ivPull closes it.
     */
    @OnClick(R.id.rlPush)
    void rlPush() {
        llPush.setVisibility(llPush.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.ivPull)
    void ivPull() {
        llPush.setVisibility(View.GONE);
    }

    /**
     * 快捷回复: the phrases loaded by getQuicks; a tap puts one into the input.
     */
    @OnClick(R.id.ivQuick)
    void ivQuick() {
        // Each tap builds a new dialog and a new adapter over the shared quickdatas list. When no
        // phrases have loaded, the list is empty.
        bottomDialog = BottomDialog.build(new OnBindView<BottomDialog>(R.layout.pop_list) {
            @Override
            public void onBind(BottomDialog dialog, View v) {
                RecyclerView rvQuick = v.findViewById(R.id.rv);
                rvQuick.setLayoutManager(new LinearLayoutManager(mActivity));
                quickAdapter = new CommonAdapter<>(quickdatas, new CommonAdapter.OnBindDataListener<ReplyBean>() {
                    @Override
                    public void onBindViewHolder(ReplyBean model, CommonViewHolder viewHolder, int type, int position) {
                        TextView tvName = viewHolder.getView(R.id.tvName);
                        tvName.setText(model.getPhrases_desc());
                    }

                    @Override
                    public int getLayoutId(int type) {
                        return R.layout.item_common_left;
                    }
                });
                quickAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The phrase replaces the input text and puts the cursor at its end. It is
                        // not sent until the send button or the keyboard's send key is used.
                        mEtContent.setText(quickdatas.get(position).getPhrases_desc());
                        mEtContent.setSelection(mEtContent.getText().toString().length());
                        dialog.dismiss();
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                });
                rvQuick.setAdapter(quickAdapter);
            }
        }).setMaskColor(getResources().getColor(R.color.translucent));
        bottomDialog.show();
    }

    /**
     * 创建工单 for this visitor.
     */
    @OnClick(R.id.ivReport)
    void ivReport() {
        Bundle bundle = new Bundle();
        // isAdd true together with visitorId asks WorkActivity for a new work order tied to this
        // visitor.
        bundle.putBoolean("isAdd", true);
        bundle.putString("visitorId", visitorId);
        AppUtil.startActivityWithBundle(mActivity, WorkActivity.class, bundle);
    }

    /**
     * The menu of pop_chat_more: visitor profile, transfer, chat history, invite to rate and new work order.
     */
    @OnClick(R.id.ivRight)
    void ivRight() {
        // Built once and then reused, so the five listeners are attached only on the first tap.
        if (morePop == null) {
            morePop = new MorePopup(mActivity);
            View content = morePop.getContentView();
            content.findViewById(R.id.tvVisitor).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    morePop.dismiss();
                    Bundle bundle = new Bundle();
                    // Hands on the plain name, not visitorName.
                    bundle.putString("name", name);
                    bundle.putString("visitorId", visitorId);
                    AppUtil.startActivityWithBundle(mActivity, VisitorActivity.class, bundle);
                }
            });
            content.findViewById(R.id.tvTransfer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    morePop.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("visitorId", visitorId);
                    AppUtil.startActivityWithBundle(mActivity, TransferActivity.class, bundle);
                }
            });
            content.findViewById(R.id.tvHistory).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    morePop.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("visitorId", visitorId);
                    bundle.putString("name", name);
                    // The history screen gets both names in plain text. Picking a message there
                    // comes back as event_chat_history_position.
                    bundle.putString("visitorName", visitorName);
                    AppUtil.startActivityWithBundle(mActivity, ChatHistoryActivity.class, bundle);
                }
            });
            content.findViewById(R.id.tvEvaluate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    morePop.dismiss();
                    // 邀请评价
                    Map<String, String> map = new HashMap<>();
                    map.put("visitor_id", visitorId);
                    // The answer in invitEvaluate shows a toast.
                    mPresenter.invitEvaluate(token, map);
                }
            });
            // Does the same as the work-order button, after closing the menu.
            content.findViewById(R.id.tvWork).setOnClickListener(v -> {
                morePop.dismiss();
                ivReport();
            });
        }
        morePop.showPopupWindow(findViewById(R.id.ivRight));
    }

    @OnClick(R.id.llPhoto)
    void llPhoto() {
        // 打开图库
        getFilePermission();
    }


    /**
     * Explains the storage permission. OK asks again through getFilePermission, and Cancel only
     * closes the dialog.
     */
    private void showLocalFilePermissionDialog() {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_stand) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tv_title = v.findViewById(R.id.tv_title);
                tv_title.setVisibility(View.GONE);
                TextView tv_content = v.findViewById(R.id.tv_content);
                tv_content.setText("读取手机上的文件需要您授权存储权限，您是否同意授权该权限吗？\n拒绝该权限将会导致您无法使用本功能。");
                {
                    TextView tv_cancle = v.findViewById(R.id.tv_cancle);
                    tv_cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
                {
                    TextView tv_ok = v.findViewById(R.id.tv_ok);
                    tv_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            getFilePermission();
                            dialog.dismiss();

                        }
                    });
                }


            }
        }).setMaskColor(getResources().getColor(R.color.translucent));
    }

    private void getFilePermission() {

        // Asks for both storage permissions, and on a grant opens the system gallery for a single
        // image. When the denial is permanent (never is true), the explanation dialog is shown and
        // its OK asks again; any other denial shows a toast.
        XXPermissions.with(mActivity)
                .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Set before the gallery opens, so the uploaded image is sent as img[...].
                        currentSendType = 0;
                        // 打开图库
                        PictureSelector.create(mActivity)
                                .openSystemGallery(SelectMimeType.ofImage())
                                .setSelectionMode(SelectModeConfig.SINGLE)
                                .forSystemResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        if (result != null && result.size() > 0) {
                                            String picturePath = result.get(0).getPath();
                                            String getRealPath = result.get(0).getRealPath();
                                            Logger.e("相册路径 --> getRealPath " + result.get(0).getRealPath());
                                            Logger.d("picturePath --> " + picturePath);
                                            // The real path is used, because the file's size and
                                            // contents are read from disk.
                                            File file_ = new File(getRealPath);

                                            Logger.d("相册文件大小 --> %s", FileUtil.formatFileSize(file_.length()));

                                            // A missing file sends nothing. Only files over 500 *
                                            // 1024 = 512,000 bytes are compressed: a 300 KB photo
                                            // is uploaded as it is, an 800 KB one is compressed
                                            // first. If compression fails, the original file is
                                            // uploaded instead, so an existing file is always
                                            // uploaded.
                                            if (file_.exists()) {
                                                if (file_.length() > 500 * 1024) {
                                                    showLoading();
                                                    // 压缩照片文件
                                                    Luban.compress(App.context, file_).setMaxSize(500).setCompressFormat(Bitmap.CompressFormat.JPEG).putGear(4).asObservable()
                                                            .subscribe(new Consumer<File>() {
                                                                @Override
                                                                public void accept(File file) throws Exception {
                                                                    hideLoading();
                                                                    Logger.e("picturePath --> 文件是否存在" + file.exists());
                                                                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                                                    MultipartBody.Part picture = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                                                    // The token is read again from SPUtil here rather
                                                                    // than taken from the field. The kind passed is
                                                                    // "images".
                                                                    mPresenter.uploadFile(SPUtil.get("token", ""), picture, file.getName(), "images");
                                                                    Logger.e("picturePath --> 文件超过限制大小，压缩完毕 %s", FileUtil.formatFileSize(file.length()));
                                                                }
                                                            }, new Consumer<Throwable>() {
                                                                @Override
                                                                public void accept(Throwable throwable) throws Exception {
                                                                    hideLoading();
                                                                    Logger.e("picturePath --> 文件是否存在" + file_.exists());
                                                                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file_);
                                                                    MultipartBody.Part picture = MultipartBody.Part.createFormData("file", file_.getName(), requestBody);
                                                                    mPresenter.uploadFile(SPUtil.get("token", ""), picture, file_.getName(), "images");

                                                                }
                                                            });
                                                } else {
                                                    Logger.e("picturePath --> 文件是否存在" + file_.exists());
                                                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file_);
                                                    MultipartBody.Part picture = MultipartBody.Part.createFormData("file", file_.getName(), requestBody);
                                                    mPresenter.uploadFile(SPUtil.get("token", ""), picture, file_.getName(), "images");

                                                }
                                            }


                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            showLocalFilePermissionDialog();
                        } else {
                            ToastUtils.showCenter(mActivity, "获取文件读写权限失败");
                        }
                    }
                });


    }

    @OnClick(R.id.llCarme)
    void llCarme() {

        // Only checks the permission. When it is missing, the explanation dialog comes first, and
        // its OK goes through getCarmePermission, which repeats this flow after a grant.
        if (ContextCompat.checkSelfPermission(ChatActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Set before the camera opens, so the photo is sent as img[...].
            currentSendType = 0;
            PictureSelector.create(mActivity)
                    .openCamera(SelectMimeType.ofImage())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            if (result != null && result.size() > 0) {
                                String picturePath = result.get(0).getPath();
                                String getRealPath = result.get(0).getRealPath();
                                Logger.e("拍照路径 --> picturePath2 " + getRealPath);
                                File file2 = new File(getRealPath);
                                Logger.e("拍照路径 --> 文件是否存在" + file2.exists());
                                // Unlike the gallery path, a missing file is still uploaded. Small
                                // or missing files go with media type image/jpg and kind "image",
                                // while compressed photos and the compression fallback go with
                                // multipart/form-data and kind "images".
                                if (file2.exists()) {
                                    if (file2.length() > 500 * 1024) {
                                        showLoading();
                                        // 压缩照片文件
                                        Luban.compress(App.context, file2).setMaxSize(500).setCompressFormat(Bitmap.CompressFormat.JPEG).putGear(4).asObservable()
                                                .subscribe(new Consumer<File>() {
                                                    @Override
                                                    public void accept(File file) throws Exception {
                                                        hideLoading();
                                                        Logger.e("picturePath --> 文件是否存在" + file.exists());
                                                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                                        MultipartBody.Part picture = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                                        mPresenter.uploadFile(SPUtil.get("token", ""), picture, file.getName(), "images");
                                                        Logger.e("picturePath --> 文件超过限制大小，压缩完毕 %s", FileUtil.formatFileSize(file.length()));
                                                    }
                                                }, new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {
                                                        hideLoading();
                                                        Logger.e("picturePath --> 文件是否存在" + file2.exists());
                                                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file2);
                                                        MultipartBody.Part picture = MultipartBody.Part.createFormData("file", file2.getName(), requestBody);
                                                        mPresenter.uploadFile(SPUtil.get("token", ""), picture, file2.getName(), "images");

                                                    }
                                                });
                                    } else {
                                        // 创建MediaType对象
                                        MediaType mediaType = MediaType.parse("image/jpg");
                                        // 创建RequestBody对象
                                        RequestBody requestBody = RequestBody.create(mediaType, file2);
                                        // 创建MultipartBody.Part对象
                                        MultipartBody.Part picture = MultipartBody.Part.createFormData("file", file2.getName(), requestBody);
                                        mPresenter.uploadFile(SPUtil.get("token", ""), picture, file2.getName(), "image");
                                    }

                                } else {
                                    // 创建MediaType对象
                                    MediaType mediaType = MediaType.parse("image/jpg");
                                    // 创建RequestBody对象
                                    RequestBody requestBody = RequestBody.create(mediaType, file2);
                                    // 创建MultipartBody.Part对象
                                    MultipartBody.Part picture = MultipartBody.Part.createFormData("file", file2.getName(), requestBody);
                                    mPresenter.uploadFile(SPUtil.get("token", ""), picture, file2.getName(), "image");

                                }


                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } else {
            // 没有此权限
            showCarmePermissionDialog();
        }

    }

    /**
     * Explains the camera permission. OK asks through getCarmePermission, and Cancel only closes
     * the dialog.
     */
    private void showCarmePermissionDialog() {
        // 权限请求

        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_stand) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tv_title = v.findViewById(R.id.tv_title);
                tv_title.setVisibility(View.GONE);
                TextView tv_content = v.findViewById(R.id.tv_content);
                tv_content.setText("拍照功能需要您授权相机权限，您是否同意授权该权限吗？\n拒绝该权限将会导致您无法正常调用相机进行拍照。");
                {
                    TextView tv_cancle = v.findViewById(R.id.tv_cancle);
                    tv_cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
                {
                    TextView tv_ok = v.findViewById(R.id.tv_ok);
                    tv_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            getCarmePermission();

                            dialog.dismiss();

                        }
                    });
                }


            }
        }).setMaskColor(getResources().getColor(R.color.translucent));


    }

    /**
     * Requests the camera permission, then runs the same capture and upload steps as llCarme. A
     * permanent denial shows the explanation dialog again, and any other denial shows a toast.
     */
    private void getCarmePermission() {

        XXPermissions.with(mActivity)
                .permission(Permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        currentSendType = 0;
                        PictureSelector.create(mActivity)
                                .openCamera(SelectMimeType.ofImage())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        if (result != null && result.size() > 0) {
                                            String picturePath = result.get(0).getPath();
                                            String getRealPath = result.get(0).getRealPath();
                                            Logger.e("拍照路径 --> picturePath2 " + getRealPath);
                                            File file2 = new File(getRealPath);
                                            Logger.e("拍照路径 --> 文件是否存在" + file2.exists());
                                            if (file2.exists()) {
                                                if (file2.length() > 500 * 1024) {
                                                    showLoading();
                                                    // 压缩照片文件
                                                    Luban.compress(App.context, file2).setMaxSize(500).setCompressFormat(Bitmap.CompressFormat.JPEG).putGear(4).asObservable()
                                                            .subscribe(new Consumer<File>() {
                                                                @Override
                                                                public void accept(File file) throws Exception {
                                                                    hideLoading();
                                                                    Logger.e("picturePath --> 文件是否存在" + file.exists());
                                                                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                                                    MultipartBody.Part picture = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                                                    mPresenter.uploadFile(SPUtil.get("token", ""), picture, file.getName(), "images");
                                                                    Logger.e("picturePath --> 文件超过限制大小，压缩完毕 %s", FileUtil.formatFileSize(file.length()));
                                                                }
                                                            }, new Consumer<Throwable>() {
                                                                @Override
                                                                public void accept(Throwable throwable) throws Exception {
                                                                    hideLoading();
                                                                    Logger.e("picturePath --> 文件是否存在" + file2.exists());
                                                                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file2);
                                                                    MultipartBody.Part picture = MultipartBody.Part.createFormData("file", file2.getName(), requestBody);
                                                                    mPresenter.uploadFile(SPUtil.get("token", ""), picture, file2.getName(), "images");

                                                                }
                                                            });
                                                } else {
                                                    // 创建MediaType对象
                                                    MediaType mediaType = MediaType.parse("image/jpg");
                                                    // 创建RequestBody对象
                                                    RequestBody requestBody = RequestBody.create(mediaType, file2);
                                                    // 创建MultipartBody.Part对象
                                                    MultipartBody.Part picture = MultipartBody.Part.createFormData("file", file2.getName(), requestBody);
                                                    mPresenter.uploadFile(SPUtil.get("token", ""), picture, file2.getName(), "image");
                                                }

                                            } else {
                                                // 创建MediaType对象
                                                MediaType mediaType = MediaType.parse("image/jpg");
                                                // 创建RequestBody对象
                                                RequestBody requestBody = RequestBody.create(mediaType, file2);
                                                // 创建MultipartBody.Part对象
                                                MultipartBody.Part picture = MultipartBody.Part.createFormData("file", file2.getName(), requestBody);
                                                mPresenter.uploadFile(SPUtil.get("token", ""), picture, file2.getName(), "image");
                                            }


                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            showCarmePermissionDialog();
                        } else {
                            ToastUtils.showCenter(mActivity, "获取拍照权限失败");
                        }
                    }
                });

    }

    @OnClick(R.id.llFile)
    void llFile() {
        //  打开文件
        if (ContextCompat.checkSelfPermission(ChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            currentSendType = 1;


            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            String[] mimeTypes = {
                    // 文档类型
                    "text/plain", // TXT
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // DOCX
                    "application/msword", // DOC
                    "application/rtf", // RTF
                    "application/pdf", // PDF
                    "application/vnd.oasis.opendocument.text", // ODT
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // XLSX
                    "application/vnd.ms-excel", // XLS
                    "text/csv", // CSV

                    // 图片类型
                    "image/jpeg", // JPEG
                    "image/png", // PNG
                    "image/bmp", // BMP
                    "image/gif", // GIF
                    "image/svg+xml", // SVG
                    "image/vnd.adobe.photoshop", // PSD
                    "application/postscript", // AI
                    "application/postscript", // EPS

                    // 压缩文件类型
                    "application/zip", // ZIP
                    "application/x-rar-compressed", // RAR
                    "application/x-7z-compressed", // 7Z
                    "application/gzip", // GZ
                    "application/x-bzip2", // BZ2
                    "application/x-iso9660-image" // ISO
            };
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, 22);
        } else {
            // 没有此权限
            showFilePermissionDialog();
        }


    }

    private void showFilePermissionDialog() {

        // 权限请求

        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_stand) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tv_title = v.findViewById(R.id.tv_title);
                tv_title.setVisibility(View.GONE);
                TextView tv_content = v.findViewById(R.id.tv_content);
                tv_content.setText("发送文件功能需要您授权文件存储权限，您是否同意授权该权限吗？\n拒绝该权限将会导致您无法使用该功能。");
                {
                    TextView tv_cancle = v.findViewById(R.id.tv_cancle);
                    tv_cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
                {
                    TextView tv_ok = v.findViewById(R.id.tv_ok);
                    tv_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            getLocalFilePermission();

                            dialog.dismiss();

                        }
                    });
                }


            }
        }).setMaskColor(getResources().getColor(R.color.translucent));


    }

    /**
     * Asks for both storage permissions and, on a grant, opens the same document picker as llFile
     * with currentSendType 1. A permanent denial shows the file dialog again.
     */
    private void getLocalFilePermission() {

        XXPermissions.with(mActivity)
                .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        currentSendType = 1;
                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        String[] mimeTypes = {
                                // 文档类型
                                "text/plain", // TXT
                                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // DOCX
                                "application/msword", // DOC
                                "application/rtf", // RTF
                                "application/pdf", // PDF
                                "application/vnd.oasis.opendocument.text", // ODT
                                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // XLSX
                                "application/vnd.ms-excel", // XLS
                                "text/csv", // CSV

                                // 图片类型
                                "image/jpeg", // JPEG
                                "image/png", // PNG
                                "image/bmp", // BMP
                                "image/gif", // GIF
                                "image/svg+xml", // SVG
                                "image/vnd.adobe.photoshop", // PSD
                                "application/postscript", // AI
                                "application/postscript", // EPS

                                // 压缩文件类型
                                "application/zip", // ZIP
                                "application/x-rar-compressed", // RAR
                                "application/x-7z-compressed", // 7Z
                                "application/gzip", // GZ
                                "application/x-bzip2", // BZ2
                                "application/x-iso9660-image" // ISO
                        };
                        intent.setType("*/*");
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        startActivityForResult(intent, 22);

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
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
        // Only a successful pick with request code 22 is handled, so a cancelled picker does
        // nothing. The resolved path is also kept in path, for onEvent to pair with the message
        // when it comes back.
        if (resultCode == Activity.RESULT_OK && requestCode == 22) {
            // 获得用户选择文件的URI
            Uri uri = data.getData();
            path = UriUtils.getFileAbsolutePath(mActivity, uri);
            File file = new File(path);
            Logger.e("用户选择的文件路径 = %s ,是否存在=%s, 文件大小=%s", path, file.exists(), FileUtil.formatFileSize(file.length()));
            if (file.exists()) {
                // Only the all-lower and all-upper forms of each extension count as images. A name
                // ending in .Png, for example, takes the document branch below.
                if (path.endsWith(".png") || path.endsWith(".PNG")
                        || path.endsWith(".jpg") || path.endsWith(".JPG")
                        || path.endsWith(".jpeg") || path.endsWith(".JPEG")) {
                    if (file.exists()) {
                        // Picked images follow the same 512,000-byte compression rule as the
                        // gallery. The same file object is uploaded when compression fails.
                        if (file.length() > 500 * 1024) {
                            showLoading();
                            // 压缩照片文件
                            Luban.compress(App.context, file).setMaxSize(500).setCompressFormat(Bitmap.CompressFormat.JPEG).putGear(4).asObservable()
                                    .subscribe(new Consumer<File>() {
                                        @Override
                                        public void accept(File file) throws Exception {
                                            hideLoading();
                                            Logger.e("picturePath --> 文件是否存在" + file.exists());
                                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                            MultipartBody.Part picture = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                            mPresenter.uploadFile(SPUtil.get("token", ""), picture, file.getName(), "images");
                                            Logger.e("picturePath --> 文件超过限制大小，压缩完毕 %s", FileUtil.formatFileSize(file.length()));
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            hideLoading();
                                            Logger.e("picturePath --> 文件是否存在" + file.exists());
                                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                            MultipartBody.Part pfile = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                            mPresenter.uploadFile(SPUtil.get("token", ""), pfile, file.getName(), "images");

                                        }
                                    });
                        } else {
                            // 创建MediaType对象
                            MediaType mediaType = MediaType.parse("image/jpg");
                            // 创建RequestBody对象
                            RequestBody requestBody = RequestBody.create(mediaType, file);
                            // 创建MultipartBody.Part对象
                            MultipartBody.Part pfile = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                            mPresenter.uploadFile(SPUtil.get("token", ""), pfile, file.getName(), "image");
                        }

                    }

                } else {
                    // Non-image documents are capped at 10 * 1024 * 1024 = 10,485,760 bytes.
                    // Larger ones get a toast and no upload. Images skip this cap and are
                    // compressed instead.
                    if (file.exists() && file.length() > 10 * 1024 * 1024) {

                        ToastUtils.showCenter(mActivity, "文件超过10MB大小限制，请重新选择！");
                        return;

                    }


                    // 创建MediaType对象
                    MediaType mediaType = MediaType.parse("multipart/form-data");
                    // 创建RequestBody对象
                    RequestBody requestBody = RequestBody.create(mediaType, file);
                    // 创建MultipartBody.Part对象
                    MultipartBody.Part pfile = MultipartBody.Part.createFormData("file", FileUtil.encodeFileName(file.getName()), requestBody);
                    mPresenter.uploadFile(SPUtil.get("token", ""), pfile, file.getName(), "file");

                }
            }

        }
    }


    /**
     * Turns an upload result into a chat message. With currentSendType 0 the content is img[url]
     * whatever the extension. With 1, a URL ending in .png, .jpg, .jpeg (all lower or all upper)
     * or .gif gives img[url], and any other gives file[url]: a URL ending in .pdf, for example,
     * becomes file[...]. A null result sends nothing, and sentText is not set here.
     */
    @Override
    public void uploadFile(BaseResBean<FileBean> biuldBean) {

        if (biuldBean != null) {
            ToastUtils.showShort(mActivity, "上传成功！");

            Logger.d("上传文件的地址=%s", biuldBean.getData().getFile_info().getFile_url());

            StringBuffer stringBuffer = new StringBuffer();

            if (currentSendType == 0) {
                // 拍照、相册
                stringBuffer.append("img[");
            } else {

                // 文件、本地
                if (biuldBean.getData().getFile_info().getFile_url().endsWith(".png")
                        || biuldBean.getData().getFile_info().getFile_url().endsWith(".PNG")

                        || biuldBean.getData().getFile_info().getFile_url().endsWith(".jpg")
                        || biuldBean.getData().getFile_info().getFile_url().endsWith(".JPG")

                        || biuldBean.getData().getFile_info().getFile_url().endsWith(".jpeg")
                        || biuldBean.getData().getFile_info().getFile_url().endsWith(".JPEG")

                        || biuldBean.getData().getFile_info().getFile_url().endsWith(".gif")) {
                    stringBuffer.append("img[");

                } else {
                    stringBuffer.append("file[");

                }
            }


            stringBuffer.append(biuldBean.getData().getFile_info().getFile_url()).append("]");
            Map<String, String> map = new HashMap<>();
            map.put("from_id", secret);

            map.put("to_id", visitorId);

            map.put("content", stringBuffer.toString());

            map.put("type", "kefu");

            // The size reported by the server goes with the message, and onEvent later reads it
            // back as a long.
            map.put("size", "" + biuldBean.getData().getFile_info().getFile_size());

            mPresenter.sendMessage(token, map);

        }

    }

    @Override
    public void downFile(String filePath) {

    }


    @Override
    public void visitorInfo(VisitorInfoBean infoBean) {
        // A null answer keeps the previous info and leaves the strip unchanged.
        if (infoBean != null) {
            visitorInfo_ = infoBean;
            updateVisitorInfo();
        }
    }

    @Override
    public void getPhrases(BasePageBean<ReplyBean> replyBasePage) {
        // A null, empty or missing page leaves the old phrases in place. Otherwise they are
        // replaced by the list ListUtils.processReplyList returns.
        if (replyBasePage != null && replyBasePage.getRows() != null && replyBasePage.getRows().size() > 0) {
            quickdatas.clear();
            quickdatas.addAll(ListUtils.processReplyList(replyBasePage.getRows()));

        }

    }

    @Override
    public void customVisitorInfo(EmptyBean emptyBean) {


    }

    @Override
    public void visitorLogin(VisitorLoginBean visitorLoginBean) {


    }

    @Override
    public void visitorListV2(VisitorNewListBean visitorNewListBean) {

    }

    @Override
    public void visitorUpdate(EmptyBean emptyBean) {

    }

    @Override
    public void visitorMessages(MessageListBean messageListBean) {


    }

    @Override
    public void visitorMessagesV2(MessageListBean messageListBean) {
        // The spinner is stopped before any check, so it also stops when the answer is null.
        refreshLayout.finishRefresh();
        if (messageListBean == null || messageListBean.getRows() == null) {
            return;
        }
        // The server answers newest first; the list shows the oldest at the top.
        List<MessageBean> rows = new ArrayList<>(messageListBean.getRows());
        Collections.reverse(rows);
        // Less than a page of older messages means the first message is loaded. Posted, as the
        // layout bans loading when it attaches, which can come after the first answer.
        boolean banLoad = type != 2 && rows.size() < limit;
        PreloadSmartRefreshLayout layout = refreshLayout;
        layout.post(() -> layout.setBanLoad(banLoad));
        // Types 1 and 3 prepend the rows above those already shown, and the scroll position is
        // left alone.
        if (type == 1 || type == 3) {
            // 更早的消息
            mHomeChatDetailAdapter.addFirst(rows);
        } else {
            datas.clear();
            datas.addAll(rows);
            mHomeChatDetailAdapter.setList(datas);
            // position keeps the value onEvent set, which is 0 until the target id is found in the
            // answer, so a target missing from the answer leaves the list at its top. A type 0
            // load instead schedules a scroll to the newest message.
            if (type == 2) {
                // 定位到指定消息
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).getMsg_id() == targetMessageId) {
                        position = i;
                        break;
                    }
                }
                ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            } else {
                handler.sendEmptyMessage(10001);
            }
        }
    }

    @Override
    public void updateVisitorTransfer(String transferId) {


    }

    @Override
    public void sendMessage(EmptyBean emptyBean) {
        // The sent message comes back over the socket; the input is cleared here only while it
        // still holds the sent text.
        if (sentText != null && sentText.equals(mEtContent.getText().toString())) {
            mEtContent.setText("");
        }
        sentText = null;

    }

    @Override
    public void addEvaluate(EmptyBean emptyBean) {


    }

    @Override
    public void addLeave(EmptyBean emptyBean) {


    }

    @Override
    public void invitEvaluate(EmptyBean emptyBean) {
        // The request sent from the menu's evaluate item succeeded.
        ToastUtils.showShort(mActivity, "邀请评价已发送！");

    }

    @Override
    public void updateLabels(EmptyBean emptyBean) {

    }

    @Override
    public void getLabels(TagListBean tagListBean) {

    }

    @Override
    public void updateTranslateConfig(EmptyBean emptyBean) {

    }

    @Override
    public void getTranslateConfig(TranslateInfoBean translateInfoBean) {

    }

    @Override
    public void getTranslateLang(TranslateListBean translateListBean) {

    }

    @Override
    public void getStatus(List<StatusBean> statusBeans) {

    }

    @Override
    public void getBelong(BelongListBean belongListBean) {

    }

    @Override
    public void getFollowLog(BasePageBean<FollowLogBean> followLogBeanBasePage) {

    }

    @Override
    public void getFollowStatus(BasePageBean<FollowStatusBean> followStatusBeanBasePage) {

    }

    @Override
    public void messSetting(MessSettingBean messSettingBean) {

    }

    @Override
    public void getVisitorInfoById(VisitorIdBean visitorIdBean) {
        if (visitorIdBean != null && visitorIdBean.getList() != null && visitorIdBean.getList().size() > 0) {
            VisitorBean visitorBean = visitorIdBean.getList().get(0);
        }
    }


    @Override
    public void withdrawMessage(EmptyBean emptyBean) {
        // The row itself changes only when event_message_withdraw_success arrives.
        Logger.e("消息撤回成功......");

    }

    @Override
    public void widgetInfo(WidgetInfoBean widgetInfoBean) {

    }


    /**
     * The title is replaced by the visitor's decrypted name. The widget channel name is the one
     * field shown as received.
     */
    private void updateVisitorInfo() {
        // The contact fields arrive encrypted.
        tvTitle.setText(EncryptionUtils.decrypt(visitorInfo_.getName()));
        tvWedgetNameV.setText("渠道：" + visitorInfo_.getWidget_chan_name());
        tvFromV.setText("来源：" + EncryptionUtils.decrypt(visitorInfo_.getSource_ip()));
        tvOtherNameV.setText("昵称：" + EncryptionUtils.decrypt(visitorInfo_.getVisitor_name()));
        tvZoneV.setText("地区：" + EncryptionUtils.decrypt(visitorInfo_.getCity()));
        tvLinkV.setText("IP：" + EncryptionUtils.decrypt(visitorInfo_.getClient_ip()));

    }

    @Override
    public void logout() {

    }

    /**
     * Routes EventBus events by request name. For "event_ws_message" the incoming message is read
     * from MainActivity.messagedBean, not from the event. What gets shown is whatever that static
     * holds when the event is handled, and nothing happens while it is null or another visitor's.
     */
    @Override
    public void onEvent(MsgEvent event) {
        // super.onEvent runs before the routing below.
        super.onEvent(event);
        // 收到用户聊天消息
        if (event.getRequest().equals("event_ws_message")) {

            // Only the held message for this visitor counts. The copy built below is what the list
            // shows, while the held object itself, with the file fields added, is what DbUtil
            // stores.
            if (MainActivity.messagedBean != null && visitorId.equals(MainActivity.messagedBean.getVisitor_id())) {

                MessageBean messageDBean = new MessageBean();

                messageDBean.setVisitor_avator(MainActivity.messagedBean.getAvator());
                messageDBean.setVisitor_name(visitorName);
                messageDBean.setContent(MainActivity.messagedBean.getContent());
                messageDBean.setTranslation(MainActivity.messagedBean.getTranslation());
                messageDBean.setTime(MainActivity.messagedBean.getTime());
                messageDBean.setRead(MainActivity.messagedBean.getRead());
                messageDBean.setMsg_id(MainActivity.messagedBean.getMsg_id());
                // "yes" marks a message sent by the kefu side. getIs_kefu must be non-null, or
                // equals throws.
                messageDBean.setMes_type(MainActivity.messagedBean.getIs_kefu().equals("yes") ? "kefu" : "visitor");
                messageDBean.setVisitor_id(MainActivity.messagedBean.getVisitor_id());
                messageDBean.setType(MainActivity.messagedBean.getType());

                messageDBean.setWithdraw(0);

                messageDBean.setTime_stamp(MainActivity.messagedBean.getTime_stamp());

                // Parsed only when non-empty. A size that is not a decimal number makes
                // Long.valueOf throw.
                if (!TextUtils.isEmpty(MainActivity.messagedBean.getSize())) {
                    messageDBean.setSize(Long.valueOf(MainActivity.messagedBean.getSize()));
                }


                List<MessageBean> currentDatas = mHomeChatDetailAdapter.getLists();

                // A message whose msg_id is already in the list is dropped, so a message that
                // arrives both in a loaded page and over the socket shows once. Then nothing is
                // stored and no receipt goes out, but the scroll below still runs.
                boolean isExists = false;
                if (currentDatas != null && currentDatas.size() > 0) {
                    for (int i = 0; i < currentDatas.size(); i++) {
                        MessageBean existsMessageDBean = currentDatas.get(i);
                        if (MainActivity.messagedBean.getMsg_id() == existsMessageDBean.getMsg_id()) {
                            // 是否包含在原列表中
                            isExists = true;
                            break;
                        }
                    }

                    if (!isExists) {
                        mHomeChatDetailAdapter.addLast(messageDBean);

                        // File messages get their URL by removing "file[" and every "]": content
                        // file[/up/a.pdf] gives /up/a.pdf. When the last picked local path
                        // contains the decoded file name, that path is stored with the message and
                        // path is emptied.
                        if (MainActivity.messagedBean.getContent().startsWith("file[")) {
                            MainActivity.messagedBean.setFile_url(MainActivity.messagedBean.getContent().replace("file[", "").replace("]", ""));
                            MainActivity.messagedBean.setFile_name(FileUtil.getFileName(MainActivity.messagedBean.getContent().replace("file[", "").replace("]", "")));

                            if (path.contains(FileUtil.decodeFileName(FileUtil.getFileName(MainActivity.messagedBean.getContent().replace("file[", "").replace("]", ""))))) {
                                // 本地文件的路径
                                MainActivity.messagedBean.setFile_path(path);
                                Logger.e("消息=%s 本地缓存路径=%s", MainActivity.messagedBean.getContent(), path);
                                path = "";
                            }
                        }
                        // The held message is stored, and the read receipt is posted again so the
                        // new message counts as read.
                        DbUtil.insert(MainActivity.messagedBean);

                        EventBus.getDefault().postSticky(new MsgEvent("event_send_message", "id", wsReadAllMessage));
                    }
                } else {
                    // With an empty list there is nothing to compare against, so the message is
                    // always added, stored and acknowledged.
                    mHomeChatDetailAdapter.addLast(messageDBean);

                    if (MainActivity.messagedBean.getContent().startsWith("file[")) {
                        MainActivity.messagedBean.setFile_url(MainActivity.messagedBean.getContent().replace("file[", "").replace("]", ""));
                        MainActivity.messagedBean.setFile_name(FileUtil.getFileName(MainActivity.messagedBean.getContent().replace("file[", "").replace("]", "")));

                        if (path.contains(FileUtil.decodeFileName(FileUtil.getFileName(MainActivity.messagedBean.getContent().replace("file[", "").replace("]", ""))))) {
                            // 本地文件的路径
                            MainActivity.messagedBean.setFile_path(path);
                            Logger.e("消息=%s 本地缓存路径=%s", MainActivity.messagedBean.getContent(), path);
                            path = "";
                        }
                    }
                    DbUtil.insert(MainActivity.messagedBean);

                    EventBus.getDefault().postSticky(new MsgEvent("event_send_message", "id", wsReadAllMessage));
                }

                // Every message for this visitor, including a dropped duplicate, schedules a
                // scroll to the bottom.
                handler.sendEmptyMessage(10001);

            }


        } else if (event.getRequest().equals("event_ws_readmessage")) {

            // A read notice from the visitor side marks every kefu row read and redraws it.
            // Notices for another visitor, or with is_kefu "yes", are ignored.
            if (MainActivity.messagedBean != null && MainActivity.messagedBean.getVisitor_id().equals(visitorId) && !MainActivity.messagedBean.getIs_kefu().equals("yes")) {

                List<MessageBean> currentDatas = mHomeChatDetailAdapter.getLists();
                if (currentDatas != null && currentDatas.size() > 0) {
                    for (int i = 0; i < currentDatas.size(); i++) {
                        if (currentDatas.get(i).getMes_type().equals("kefu")) {
                            currentDatas.get(i).setRead(true);
                            mHomeChatDetailAdapter.changeItem(currentDatas.get(i), i);
                        }

                    }

                }

            }


        } else if (event.getRequest().equals("event_update_visitor_name")) {

            // This local visitorId shadows the field. The id comes from the event data, so the
            // lookup may concern another visitor, and its answer goes to getVisitorInfoById.
            String visitorId = (String) event.getData();
            Map<String, String> map = new HashMap<>();
            map.put("visitor_id", visitorId);
            map.put("project_id", project_id);
            mPresenter.getVisitorInfoById(token, map);

        } else if (event.getRequest().equals("event_transfer_success")) {
            // 转接成功
            finish();

        } else if (event.getRequest().equals("event_chat_history_position")) {

            // 定位到指定消息
            String messageId = (String) event.getData();
            // The event data must be a decimal message id or Long.valueOf throws. If the message
            // is already loaded, the list scrolls to it. If it is not, the next load is anchored
            // on it with type 2.
            targetMessageId = Long.valueOf(messageId);
            position = 0;
            isExist = false;
            List<MessageBean> data = (List<MessageBean>) mHomeChatDetailAdapter.getLists();

            for (int i = 0; i < data.size(); i++) {
                if (messageId.equals("" + data.get(i).getMsg_id())) {
                    position = i;
                    isExist = true;
                    break;
                }
            }
            Logger.e("消息定位=%s %s", messageId, position);

            if (!isExist) {

                topMessageId = targetMessageId;
                type = 2;
                // 查询
                getMessages();
            } else {
                ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            }


        } else if (event.getRequest().equals("event_ws_channel_message")) {

            // 渠道消息发送结果
            ChannelMessageBean channelMessage = (ChannelMessageBean) ((BaseGBean) event.getData()).getData();
            if (channelMessage != null && visitorId.equals(channelMessage.getVisitor_id())) {
                List<MessageBean> datas = mHomeChatDetailAdapter.getLists();
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).getMsg_id() == channelMessage.getMsg_id()) {
                        mHomeChatDetailAdapter.changeChannelItem(channelMessage, i);
                    }
                }
            }

        } else if (event.getRequest().equals("event_visitor_online")) {
            //   访客在线状态更新

        } else if (event.getRequest().equals("event_message_withdraw_success")) {

            // The event data is the withdrawn message's id as a decimal string. Each row with that
            // id gets withdraw 1 and is redrawn, and the comparison unboxes the parsed Long.
            String messageId = (String) event.getData();
            // 撤回成功
            List<MessageBean> datas = mHomeChatDetailAdapter.getLists();
            if (datas != null && datas.size() > 0) {
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).getMsg_id() == Long.valueOf(messageId)) {
                        // 撤回的消息
                        datas.get(i).setWithdraw(1);
                        mHomeChatDetailAdapter.changeItem(datas.get(i), i);
                    }
                }
            }

        }

    }

    /**
     * When go is true, the animation drawable is swapped in and started. When it is false, the
     * animation is stopped only while the background is still an AnimationDrawable, and then the
     * static icon is restored, so a second stop does nothing.
     */
    public void startVoiceAnim(ImageView mImgVoice, boolean go) {
        if (go) {
            mImgVoice.setBackgroundResource(R.drawable.animation_voice_list);
            AnimationDrawable animationDrawable = (AnimationDrawable) mImgVoice.getBackground();
            animationDrawable.start();
        } else {
            if (mImgVoice.getBackground() instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) mImgVoice.getBackground();
                animationDrawable.stop();
                mImgVoice.setBackgroundResource(R.mipmap.icon_chat_item_voice);
            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The event always goes on to super, so nothing is consumed here.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            isShouldHideKeyboard(view, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when view is an EditText and the event lies strictly outside its rectangle
     * in window coordinates. A point on the border counts as outside, and a null view or any other
     * kind of view gives false. For an EditText at top 1000 and 100 px high, y 1050 gives false
     * and y 900 gives true.
     */
    private boolean isShouldHideKeyboard(View view, MotionEvent ev) {
        if (view != null && view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0],
                    top = location[1],
                    bottom = top + view.getHeight(), right = left
                    + view.getWidth();
            return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    /**
     * A null token skips hiding the keyboard. isShowEmoji is cleared either way, and the panels
     * keep their visibility until the next changePanel call.
     */
    private void hideKeyboard(IBinder token) {

        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        isShowEmoji = false;
    }


    /**
     * Bound to the looper of the thread that creates the activity. Message 10001 waits 300 ms on a
     * pooled thread and then calls scrollBottom, which posts the scroll back to the list, so the
     * scroll runs about 300 ms after the message was sent.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 处理接收的消息
            if (msg.what == 10001) {
                ThreadUtils.SingledThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(300);
                            scrollBottom();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


            }
        }
    };

    /**
     * Created on the first ivRight tap and reused afterwards.
     */
    MorePopup morePop = null;

}
