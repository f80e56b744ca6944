/*
 * Shows one visitor's chat history as a paged, filterable list. init reads the visitor's id and
 * names from the intent extras and the stored token, then wires pull-to-refresh, load-more, the
 * search key and the four filter tabs to initData. initData sends a request through the presenter,
 * whose reply arrives in visitorMessagesV2. That callback merges rows into datas and decides
 * whether more pages can load. The fields page, model and search_type are shared by the request
 * and the reply handling, so they must be set before initData runs. Tapping a row posts the
 * message id as a sticky event and closes the screen.
 */
package me.brarodex.youtochat.ui.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.base.BaseActivity;
import me.brarodex.youtochat.base.MsgEvent;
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
import me.brarodex.youtochat.util.AppUtil;
import me.brarodex.youtochat.util.DateUtil;
import me.brarodex.youtochat.util.FileUtil;
import me.brarodex.youtochat.util.SPUtil;
import me.brarodex.youtochat.util.StringUtil;
import me.brarodex.youtochat.util.ToastUtils;
import me.brarodex.youtochat.view.RoundedImageView;
import me.brarodex.youtochat.view.recyclerView.CommonAdapter;
import me.brarodex.youtochat.view.recyclerView.CommonViewHolder;
import me.brarodex.youtochat.view.recyclerView.LinearDividerItemDecoration;

import org.greenrobot.eventbus.EventBus;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

//聊天记录
public class ChatHistoryActivity extends BaseActivity<IChatContract.View, IChatContract.Presenter> implements IChatContract.View {

    /**
     * The text typed here is sent as search_key on each request, except when the image tab is
     * active.
     */
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Only one of the four filter tabs shows the green, highlighted style at a time. Each tab's
     * click handler resets the other three.
     */
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvFile)
    TextView tvFile;
    @BindView(R.id.tvImg)
    TextView tvImg;
    @BindView(R.id.tvLink)
    TextView tvLink;

    /**
     * Scratch value holding the address stripped from the row being bound. It is overwritten on
     * every file or image bind, so it only reflects the last such row.
     */
    String uu = "";
    private CommonAdapter<MessageBean> mAdapter;
    /**
     * Page number, starting at 1. Refresh, search and tab changes reset it to 1, while load-more
     * increments it before the request is sent.
     */
    int page = 1;
    /**
     * Besides choosing which refresh animation visitorMessagesV2 finishes, this decides whether
     * the reply replaces the list (1) or is appended (0). It starts at 0, so the first reply is
     * appended to the empty list.
     */
    private int model = 0; //0:加载 1刷新
    /**
     * Sent as the search_type parameter. The value 1 also leaves search_key out of the request.
     */
    private int search_type = 0;//0所有 1图片2文件3链接
    /**
     * Backing list handed to the adapter. It is mutated in place and then notifyDataSetChanged is
     * called, and item clicks index into it by position.
     */
    List<MessageBean> datas = new ArrayList<>();
    /**
     * Created at most once. The null check keeps an already created decoration from being
     * replaced.
     */
    LinearDividerItemDecoration divider = null;

    /**
     * Read once in init from SPUtil, with an empty default, and passed with every history request.
     */
    String token = "";

    /**
     * Set from the launching intent in init. The name values are shown on visitor-sent rows only,
     * not taken from each message.
     */
    String visitorId = "";
    String name = "";
    String visitorName = "";

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_chat_history;
    }

    /**
     * The launching intent must carry extras, because getExtras() is dereferenced directly. The
     * keys visitorId, name and visitorName may be absent, leaving the strings null.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        visitorId = getIntent().getExtras().getString("visitorId");
        name= getIntent().getExtras().getString("name");
        visitorName= getIntent().getExtras().getString("visitorName");
        token = SPUtil.get("token", "");

        // The root layout takes focus so that the search field does not hold focus when the screen
        // opens.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();

        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        // Pull-to-refresh starts over from page 1 in replace mode, keeping the current tab and
        // search text.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                model = 1;
                page = 1;
                initData();
            }
        });
        // Load-more moves to the next page in append mode. For example, after page 2 is shown,
        // page becomes 3 and that page is requested.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                model = 0;
                page++;
                initData();
            }
        });

        initListView();
        // Only the keyboard's search action triggers a new query, restarting at page 1 in replace
        // mode. Returning true consumes it, and other actions return false so default handling
        // applies.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    model = 1;
                    page = 1;
                    initData();
                    AppUtil.closeKeybord(mActivity);
                    return true;
                }
                return false;
            }
        });

        // First load: page 1 with model still 0, so the reply is appended to the empty list and
        // finishLoadMore is called.
        initData();
    }

    /**
     * Builds the query from the current fields. For example, with search_type 1 and page 2, the
     * map holds visitor_id, page "2", search_type "1" and is_kefu "1", but no search_key. The text
     * is read from etSearch at call time, so tab switches reuse whatever is typed.
     */
    private void initData() {
        String s = etSearch.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("visitor_id", visitorId);
        map.put("page", page + "");
        if (search_type != 1) {//查询图片时不带查询条件
            map.put("search_key", s);
        }
        map.put("search_type", search_type + "");
        map.put("is_kefu","1");
        Logger.d("聊天历史记录 params = %s", map.toString());
        // The request is asynchronous. Its result comes back through visitorMessagesV2, which
        // relies on page and model still holding the values set before this call.
        mPresenter.visitorMessagesV2(token, map);
    }

    //聊天列表
    private void initListView() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        rv.setLayoutManager(manager);
        // Inside this callback, model is the bound MessageBean row and shadows the activity's
        // model mode field.
        mAdapter = new CommonAdapter<>(datas, new CommonAdapter.OnBindDataListener<MessageBean>() {
            @Override
            public void onBindViewHolder(MessageBean model, CommonViewHolder viewHolder, int type, final int position) {
                RelativeLayout rlFile = viewHolder.getView(R.id.rlFile);
                RelativeLayout rlPic = viewHolder.getView(R.id.rlPic);
                RelativeLayout rlMessage = viewHolder.getView(R.id.rlMessage);
                RelativeLayout rlVideo = viewHolder.getView(R.id.rlVisitorVideo);
                RelativeLayout rlVisitorVoice = viewHolder.getView(R.id.rlVisitorVoice);

                // Every row uses the same layout and holders are recycled. All five sections are
                // hidden first, then exactly one branch below makes its own section visible.
                rlFile.setVisibility(View.GONE);
                rlPic.setVisibility(View.GONE);
                rlMessage.setVisibility(View.GONE);
                rlVideo.setVisibility(View.GONE);
                rlVisitorVoice.setVisibility(View.GONE);

                // The message type selects the section: 4 is file, 3 is image, 14 is video, 15 is
                // voice, and any other value is rendered as text.
                if (model.getType() == 4) {//文件
                    rlFile.setVisibility(View.VISIBLE);
                    ImageView ivHeader = viewHolder.getView(R.id.ivVisitorFileHeader);
                    // A recycled holder may still have an avatar load pending from another row.
                    // Clearing it stops that load from overwriting the service icon or a different
                    // visitor's avatar.
                    Glide.with(mActivity).clear(ivHeader);
                    TextView tvName = viewHolder.getView(R.id.tvVFileName);
                    TextView tvVisitorName = viewHolder.getView(R.id.tvFileName);
                    TextView tvTime = viewHolder.getView(R.id.tvFileTime);
                    TextView tvContent = viewHolder.getView(R.id.tvVisitorFileName);

                    // Rows whose mes_type is "kefu" hide the small visitor name line and show the
                    // default service icon and kefu_name. All other rows show the visitor's avatar
                    // and the activity-level names.
                    if (model.getMes_type().equals("kefu")) {//客服
                        tvName.setVisibility(View.GONE);
                        ivHeader.setImageResource(R.mipmap.icon_default_service_header);
                        tvVisitorName.setText(model.getKefu_name());
                    } else {//访客
                        tvName.setVisibility(View.VISIBLE);
                        // The avatar is cropped to 100x100 and given 50px corners, which rounds it
                        // into a circle. If the load fails, the default header icon is shown.
                        Glide.with(mActivity)
                                .load(model.getVisitor_avator())
                                .error(R.mipmap.icon_default_header)
                                .centerCrop()
                                .override(100, 100)
                                .apply(bitmapTransform(new RoundedCorners(50)))
                                .into(ivHeader);

                        tvName.setText(StringUtil.extractAndTrimNumbers(name));
                        // TextUtils.isEmpty treats null and "" alike, so name is used when
                        // visitorName is either. Otherwise visitorName wins.
                        if (TextUtils.isEmpty(visitorName)) {
                            tvVisitorName.setText(name);
                        } else {
                            tvVisitorName.setText(visitorName);
                        }
                    }

                    tvTime.setText(DateUtil.formatDateTime(model.getTime()));
                    // File content is wrapped as file[...]. For example, "file[/up/a.pdf]" becomes
                    // "/up/a.pdf", and only the file name derived by FileUtil.getFileName is
                    // displayed.
                    uu = model.getContent().replace("file[","");//先去掉文件前面
                    uu = uu.replace("]","");//去掉后面的括号
                    Logger.d("文件地址=%s", uu);
                    tvContent.setText(FileUtil.getFileName(uu));
                }else if (model.getType() == 3) {//图片
                    rlPic.setVisibility(View.VISIBLE);
                    ImageView ivHeader = viewHolder.getView(R.id.ivVisitorPicHeader);
                    Glide.with(mActivity).clear(ivHeader);
                    TextView tvName = viewHolder.getView(R.id.tvVisitorPicName);
                    TextView tvVisitorName = viewHolder.getView(R.id.tvPicName);
                    TextView tvTime = viewHolder.getView(R.id.tvPicTime);
                    RoundedImageView ivVisitor = viewHolder.getView(R.id.ivVisitorPic);

                    if (model.getMes_type().equals("kefu")) {//客服
                        tvName.setVisibility(View.GONE);
                        ivHeader.setImageResource(R.mipmap.icon_default_service_header);
                        tvVisitorName.setText(model.getKefu_name());
                        // In this branch the time is set separately in both the service and
                        // visitor paths.
                        tvTime.setText(DateUtil.formatDateTime(model.getTime()));
                    } else {//访客
                        tvName.setVisibility(View.VISIBLE);
                        Glide.with(mActivity)
                                .load(model.getVisitor_avator())
                                .error(R.mipmap.icon_default_header)
                                .centerCrop()
                                .override(100, 100)
                                .apply(bitmapTransform(new RoundedCorners(50)))
                                .into(ivHeader);

                        tvName.setText(StringUtil.extractAndTrimNumbers(name));
                        if (TextUtils.isEmpty(visitorName)) {
                            tvVisitorName.setText(name);
                        } else {
                            tvVisitorName.setText(visitorName);
                        }
                        tvTime.setText(DateUtil.formatDateTime(model.getTime()));
                    }

                    // Image content is wrapped as img[...] and unwrapped the same way as files.
                    // The result is loaded as a 150x150 crop with 10px corners, with a default
                    // picture on failure.
                    uu = model.getContent().replace("img[","");//先去掉图片前面
                    uu = uu.replace("]","");//去掉后面的括号
                    Logger.d("图片地址=%s", uu);
                    Glide.with(mActivity)
                            .load(uu)
                            .error(R.mipmap.icon_default_pic)
                            .centerCrop()
                            .override(150, 150)
                            .apply(bitmapTransform(new RoundedCorners(10)))
                            .into(ivVisitor);
                    ivVisitor.setCornerRadii(15, 15, 15, 15);

                } else if(model.getType() == 14){//视频
                    rlVideo.setVisibility(View.VISIBLE);
                    ImageView ivHeader = viewHolder.getView(R.id.ivVisitorVideoHeader);
                    Glide.with(mActivity).clear(ivHeader);
                    TextView tvVName = viewHolder.getView(R.id.tvVisitorVideoName);
                    TextView tvName = viewHolder.getView(R.id.tvVideoName);
                    TextView tvTime = viewHolder.getView(R.id.tvVideoTime);
                    RoundedImageView ivVisitor = viewHolder.getView(R.id.ivVisitorVideo);
                    // Video rows show a preview loaded from the message's extra image. Unlike the
                    // picture branch, no error fallback image is set.
                    ivVisitor.setCornerRadii(15, 15, 15, 15);

                    if (model.getMes_type().equals("kefu")) {//客服
                        tvVName.setVisibility(View.GONE);
                        ivHeader.setImageResource(R.mipmap.icon_default_service_header);
                        tvName.setText(model.getKefu_name());
                    } else {//访客
                        tvVName.setVisibility(View.VISIBLE);
                        Glide.with(mActivity)
                                .load(model.getVisitor_avator())
                                .error(R.mipmap.icon_default_header)
                                .centerCrop()
                                .override(100, 100)
                                .apply(bitmapTransform(new RoundedCorners(50)))
                                .into(ivHeader);
                        tvVName.setText(StringUtil.extractAndTrimNumbers(name));

                        if (TextUtils.isEmpty(visitorName)) {
                            tvName.setText(name);
                        } else {
                            tvName.setText(visitorName);
                        }
                    }

                    Glide.with(mActivity)
                            .load(model.getExtra().getImg())
                            .centerCrop()
                            .override(150, 150)
                            .apply(bitmapTransform(new RoundedCorners(10)))
                            .into(ivVisitor);
                    tvTime.setText(DateUtil.formatDateTime(model.getTime()));
                }else if (model.getType() == 15) {//语音
                    rlVisitorVoice.setVisibility(View.VISIBLE);
                    ImageView ivHeader = viewHolder.getView(R.id.ivVisitorVoiceHeader);
                    Glide.with(mActivity).clear(ivHeader);
                    TextView tvVName = viewHolder.getView(R.id.tvVisitorVoiceName);
                    TextView tvName = viewHolder.getView(R.id.tvVoiceName);
                    TextView tvTime = viewHolder.getView(R.id.tvVoiceTime);
                    // The voice length is read from the message's extra data.
                    TextView tvVoiceLength = viewHolder.getView(R.id.Tv_voiceLength);

                    if (model.getMes_type().equals("kefu")) {//客服
                        tvVName.setVisibility(View.GONE);
                        ivHeader.setImageResource(R.mipmap.icon_default_service_header);
                        tvName.setText(model.getKefu_name());
                    } else {//访客
                        tvVName.setVisibility(View.VISIBLE);
                        Glide.with(mActivity)
                                .load(model.getVisitor_avator())
                                .error(R.mipmap.icon_default_header)
                                .centerCrop()
                                .override(100, 100)
                                .apply(bitmapTransform(new RoundedCorners(50)))
                                .into(ivHeader);
                        tvVName.setText(StringUtil.extractAndTrimNumbers(name));

                        if (TextUtils.isEmpty(visitorName)) {
                            tvName.setText(name);
                        } else {
                            tvName.setText(visitorName);
                        }
                    }
                    // A duration of 12 shows as 12'. The label is cleared when extra is null so a
                    // recycled row does not keep a previous length.
                    if(model.getExtra() != null) {
                        tvVoiceLength.setText(model.getExtra().getDuration() + "\'");
                    }else {
                        tvVoiceLength.setText("");
                    }
                    tvTime.setText(DateUtil.formatDateTime(model.getTime()));
                } else {//文本
                    // The text branch is the fallback for every unlisted type. Its avatar load has
                    // no size override, and its content goes through StringUtil.getRegText with
                    // the activity.
                    rlMessage.setVisibility(View.VISIBLE);
                    ImageView ivHeader = viewHolder.getView(R.id.ivHeader);
                    Glide.with(mActivity).clear(ivHeader);
                    TextView tvVName = viewHolder.getView(R.id.tvVName);
                    TextView tvName = viewHolder.getView(R.id.tvName);
                    TextView tvTime = viewHolder.getView(R.id.tvMessageTime);
                    TextView tvMessage = viewHolder.getView(R.id.tvVisitorMessage);


                    if (model.getMes_type().equals("kefu")) {//客服
                        tvVName.setVisibility(View.GONE);
                        ivHeader.setImageResource(R.mipmap.icon_default_service_header);
                        tvName.setText(model.getKefu_name());
                    } else {//访客
                        tvVName.setVisibility(View.VISIBLE);
                            Glide.with(mActivity)
                                    .load(model.getVisitor_avator())
                                    .error(R.mipmap.icon_default_header)
                                    .centerCrop()
                                    .apply(bitmapTransform(new RoundedCorners(50)))
                                    .into(ivHeader);
                        tvVName.setText(StringUtil.extractAndTrimNumbers(name));

                        if (TextUtils.isEmpty(visitorName)) {
                            tvName.setText(name);
                        } else {
                            tvName.setText(visitorName);
                        }
                    }

                    tvTime.setText(DateUtil.formatDateTime(model.getTime()));
                    tvMessage.setText(StringUtil.getRegText(mActivity, model.getContent()));
                }
            }

            @Override
            public int getLayoutId(int type) {
                // One layout serves every message type, which is why type handling is done by
                // toggling section visibility.
                return R.layout.item_chat_history;
            }
        });
        rv.setAdapter(mAdapter);
        // A tap looks up the row in datas and posts a sticky MsgEvent keyed
        // "event_chat_history_position" with the message id as a string, then closes the screen.
        // Being sticky, the event is still delivered to a subscriber that registers after it was
        // posted.
        mAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                MessageBean bean = datas.get(position);
                EventBus.getDefault().postSticky(new MsgEvent("event_chat_history_position","id",bean.getMsg_id()+""));
                finish();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // Turns off nested scrolling for the RecyclerView, so it does not pass nested scroll
        // events to its parents.
        rv.setNestedScrollingEnabled(false);

        //分割线
        if (divider == null) {
            divider = new LinearDividerItemDecoration(mActivity, 1);
        }
        divider.setDrawable(getResources().getColor(R.color.transparent), 0);
        rv.addItemDecoration(divider);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The presenter created here issues visitorMessagesV2. createView hands back this activity, so
     * the presenter's callbacks land in the methods below.
     */
    @Override
    public IChatContract.Presenter createPresenter() {
        return new ChatPresenter();
    }

    @Override
    public IChatContract.View createView() {
        return this;
    }

    /**
     * Closes the screen directly without posting any event, so the previous screen receives
     * nothing when the user backs out.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick(R.id.ivBack)
    void ivBack() {
        onBackPressed();
    }

    /**
     * All four tab handlers follow one pattern. They restyle the tabs, set search_type, then
     * reload from page 1 in replace mode using the current search text.
     */
    @OnClick(R.id.tvAll)
    void tvAll() {
        tvFile.setTextColor(getResources().getColor(R.color.black_FF333333));
        tvFile.setBackgroundResource(R.color.transparent);
        tvLink.setTextColor(getResources().getColor(R.color.black_FF333333));
        tvLink.setBackgroundResource(R.color.transparent);
        tvImg.setTextColor(getResources().getColor(R.color.black_FF333333));
        tvImg.setBackgroundResource(R.color.transparent);
        tvAll.setTextColor(getResources().getColor(R.color.green_FF4FAA74));
        tvAll.setBackgroundResource(R.drawable.chat_history_tab_bg);

        search_type = 0;
        page = 1;
        model = 1; //0:加载 1刷新
        initData();
    }

    /**
     * Selecting images sets search_type to 1, so initData leaves out the typed search text.
     */
    @OnClick(R.id.tvImg)
    void tvImg() {
        tvFile.setTextColor(getResources().getColor(R.color.black_FF333333));
        tvFile.setBackgroundResource(R.color.transparent);
        tvLink.setTextColor(getResources().getColor(R.color.black_FF333333));
        tvLink.setBackgroundResource(R.color.transparent);
        tvAll.setTextColor(getResources().getColor(R.color.black_FF333333));
        tvAll.setBackgroundResource(R.color.transparent);
        tvImg.setTextColor(getResources().getColor(R.color.green_FF4FAA74));
        tvImg.setBackgroundResource(R.drawable.chat_history_tab_bg);

        search_type = 1;
        page = 1;
        model = 1; //0:加载 1刷新
        initData();
    }

    /**
     * Selecting files sets search_type to 2. The search text is still sent with the request.
     */
    @OnClick(R.id.tvFile)
    void tvFile() {
        tvImg.setTextColor(getResources().getColor(R.color.black_FF333333));
        tvImg.setBackgroundResource(R.color.transparent);
        tvLink.setTextColor(getResources().getColor(R.color.black_FF333333));
        tvLink.setBackgroundResource(R.color.transparent);
        tvAll.setTextColor(getResources().getColor(R.color.black_FF333333));
        tvAll.setBackgroundResource(R.color.transparent);

        tvFile.setTextColor(getResources().getColor(R.color.green_FF4FAA74));
        tvFile.setBackgroundResource(R.drawable.chat_history_tab_bg);

        search_type = 2;
        page = 1;
        model = 1; //0:加载 1刷新
        initData();
    }

    /**
     * Selecting links sets search_type to 3, filtering with the current search text.
     */
    @OnClick(R.id.tvLink)
    void tvLink() {
        tvImg.setTextColor(getResources().getColor(R.color.black_FF333333));
        tvImg.setBackgroundResource(R.color.transparent);
        tvFile.setTextColor(getResources().getColor(R.color.black_FF333333));
        tvFile.setBackgroundResource(R.color.transparent);
        tvAll.setTextColor(getResources().getColor(R.color.black_FF333333));
        tvAll.setBackgroundResource(R.color.transparent);
        tvLink.setTextColor(getResources().getColor(R.color.green_FF4FAA74));
        tvLink.setBackgroundResource(R.drawable.chat_history_tab_bg);

        search_type = 3;
        page = 1;
        model = 1; //0:加载 1刷新
        initData();
    }

    /**
     * The matching refresh or load-more animation is finished before the null check, so it stops
     * even when no result arrives. In replace mode the list is cleared before new rows are added.
     */
    @Override
    public void visitorMessagesV2(MessageListBean result) {
        if (model == 0) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishRefresh(true);
        }
        if (result == null) return;

        if (model == 1) {//刷新
            datas.clear();
        }

        datas.addAll(result.getRows());
        // An empty list shows a toast and disables both pull-to-refresh and load-more. From then
        // on, only the search key or a tab click can reload.
        if (datas.size() == 0) {
            ToastUtils.showCenter(mActivity, "未查询到内容！");
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        } else {
            // Refreshing is enabled again, and load-more stays on only while pages remain. For
            // example, page 2 of 3 keeps it on, and page 3 of 3 turns it off.
            refreshLayout.setEnableRefresh(true);
            // Load-more stays enabled only while pages remain after the current one.
            refreshLayout.setEnableLoadMore(page < result.getTotal_pages());

        }

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        // With no rows, the whole refresh layout is hidden rather than showing an empty list.
        if(datas.size() > 0){
            refreshLayout.setVisibility(View.VISIBLE);
        }else {
            refreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Any touch-down while a view has focus closes the keyboard first. The event is then
     * dispatched normally, so taps still reach their targets.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null) {
            AppUtil.closeKeybord(mActivity);// 收起键盘
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * This screen only issues the V2 history request, so the remaining callbacks of the shared
     * chat contract have empty bodies here.
     */
    @Override
    public void visitorUpdate(EmptyBean s) {

    }

    @Override
    public void invitEvaluate(EmptyBean result) {

    }

    @Override
    public void withdrawMessage(EmptyBean result) {

    }

    @Override
    public void sendMessage(EmptyBean s) {

    }

    @Override
    public void updateVisitorTransfer(String result) {

    }

    @Override
    public void logout() {

    }

    @Override
    public void uploadFile(BaseResBean<FileBean> s) {
    }

    @Override
    public void messSetting(MessSettingBean result) {

    }

    @Override
    public void getVisitorInfoById(VisitorIdBean result) {

    }

    @Override
    public void visitorInfo(VisitorInfoBean result) {

    }

    @Override
    public void visitorLogin(VisitorLoginBean result) {

    }

    @Override
    public void visitorListV2(VisitorNewListBean result) {

    }

    /**
     * The older message-list callback is unused here. History results arrive through
     * visitorMessagesV2 instead.
     */
    @Override
    public void visitorMessages(MessageListBean result) {

    }

    @Override
    public void getBelong(BelongListBean result) {

    }

    @Override
    public void customVisitorInfo(EmptyBean result) {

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
    public void addLeave(EmptyBean result) {

    }

    @Override
    public void widgetInfo(WidgetInfoBean result) {

    }

    /**
     * Errors and the loading show/hide callbacks do nothing on this screen.
     */
    @Override
    public void showError(String errorCode, String errorMsg) {
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Status, evaluation, follow-up, phrase and label results are not requested by this screen, so
     * these stay empty.
     */
    @Override
    public void getStatus(List<StatusBean> result) {

    }

    @Override
    public void addEvaluate(EmptyBean result) {

    }

    @Override
    public void getFollowStatus(BasePageBean<FollowStatusBean> result) {

    }

    @Override
    public void getFollowLog(BasePageBean<FollowLogBean> result) {
    }

    @Override
    public void getPhrases(BasePageBean<ReplyBean> result) {

    }

    @Override
    public void getLabels(TagListBean result) {

    }

    @Override
    public void updateLabels(EmptyBean s) {

    }

    /**
     * Nothing in this screen starts a file download, so this callback is empty.
     */
    @Override
    public void downFile(String filePath) {

    }
}
