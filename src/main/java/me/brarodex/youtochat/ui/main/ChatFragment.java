/*
 * Shows the agent's home list of visitor chats for the current project and keeps it current from
 * server pages and pushed messages. initView restores the token, project and project list from
 * SPUtil and requests page 1 through the presenter; results come back in visitorListV2 or
 * showError. The fields page and model are shared by every loader: model 1 means reload from page
 * 1 and replace the list, model 0 means append the next page. The project popup and the channel
 * filter both change projectId or mChannel and then call refreshData. The public update methods
 * patch single rows when the host forwards chat, status, tag or transfer events.
 */
package me.brarodex.youtochat.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.adapter.HomeChatListAdapter;
import me.brarodex.youtochat.base.BaseFragment;
import me.brarodex.youtochat.base.MsgEvent;
import me.brarodex.youtochat.bean.HomeChannelListBean;
import me.brarodex.youtochat.bean.net.param.IDParam;
import me.brarodex.youtochat.bean.net.res.BasePageBean;
import me.brarodex.youtochat.bean.net.res.BelongListBean;
import me.brarodex.youtochat.bean.net.res.ChannelPageBean;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.bean.net.res.PriorityBean;
import me.brarodex.youtochat.bean.net.res.StatisticsBean;
import me.brarodex.youtochat.bean.net.res.StatusBean;
import me.brarodex.youtochat.bean.net.res.TagBean;
import me.brarodex.youtochat.bean.net.res.UserCompanyBean;
import me.brarodex.youtochat.bean.net.res.VersionBean;
import me.brarodex.youtochat.bean.net.res.VisitorBean;
import me.brarodex.youtochat.bean.net.res.VisitorIdBean;
import me.brarodex.youtochat.bean.net.res.VisitorListBean;
import me.brarodex.youtochat.bean.net.res.VisitorNewListBean;
import me.brarodex.youtochat.bean.net.res.WorkBean;
import me.brarodex.youtochat.bean.ws.MessageNumBean;
import me.brarodex.youtochat.db.bean.MessageDBean;
import me.brarodex.youtochat.popup.PopupChatChannelMenu;
import me.brarodex.youtochat.ui.chat.ChatActivity;
import me.brarodex.youtochat.ui.chat.SearchActivity;
import me.brarodex.youtochat.ui.login.LoginActivity;
import me.brarodex.youtochat.util.AppUtil;
import me.brarodex.youtochat.util.EncryptionUtils;
import me.brarodex.youtochat.util.ListUtils;
import me.brarodex.youtochat.util.SPUtil;
import me.brarodex.youtochat.util.ToastUtils;
import me.brarodex.youtochat.view.recyclerView.CommonAdapter;
import me.brarodex.youtochat.view.recyclerView.CommonViewHolder;
import me.brarodex.youtochat.view.recyclerView.LinearDividerItemDecoration;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view half of IMainContract, so it must implement every callback of that shared
 * contract; those this screen does not use are left empty.
 */
public class ChatFragment extends BaseFragment<IMainContract.View, IMainContract.Presenter> implements IMainContract.View {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvProjectName)
    TextView tvProjectName;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.llChangeProject)
    LinearLayout llChangeProject;

    /**
     * page is the 1-based page index sent as "page"; a load more increments it before the request,
     * and showError gives it back when that request fails.
     */
    int page = 1;
    /**
     * Sent as page_size; visitorListV2 compares the returned row count against the literal 20, so
     * the two must stay equal.
     */
    int limit = 20;
    /**
     * Set from total_pages in visitorListV2.
     */
    int totalPage = 1;
    /**
     * Set to 1 by pull-down, refreshData and reconnect, and to 0 by load more; visitorList reads
     * it to pick which indicator to finish and whether to clear before appending.
     */
    private int model = 1;
    private String token = "";
    /**
     * Sent as project_id and compared against project ids through Integer.valueOf, so when
     * non-empty it must hold a decimal integer.
     */
    private String projectId = "-1";
    /**
     * Comma-joined channel types from the filter popup, for example "2,5"; when empty, initData
     * leaves the channel parameter out, which means all channels.
     */
    String mChannel = "";
    /**
     * Shared between the main list and the project popup list: created once by whichever
     * initListView runs first, and each call then resets its drawable.
     */
    LinearDividerItemDecoration divider = null;
    private final List<VisitorBean> datas = new ArrayList<>();
    //网络异常，请求数据失败，等网络回复正常后再次请求
    boolean isRequestWithBadNetWork = false;
    //防抖，记录上一次点击的时间
    private long lastClickTime = 0;
    /**
     * Time in milliseconds that must pass between two accepted row taps.
     */
    private static final long CLICK_INTERVAL = 2500; // 防止用户快速点击
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;

    private HomeChatListAdapter mHomeChatListAdapter;

    @BindView(R.id.LL_channel)
    LinearLayout LLChannel;

    @BindView(R.id.Img_channel_arrow)
    ImageView mImgChannelArrow;
    @BindView(R.id.Tv_channel)
    TextView mTvChannel;

    @BindView(R.id.rlNetError)
    RelativeLayout rlNetError;
    @BindView(R.id.LL_top_search)
    LinearLayout LLTopSearch;

    /**
     * Built lazily on the first tap on the channel bar and reused for every later opening.
     */
    PopupChatChannelMenu mPopupChatChannelMenu;
    @BindView(R.id.tvTitleChat)
    TextView tvTitleChat;

    /**
     * Set in onAttach; rlNetError relies on it to ask for a websocket reconnect.
     */
    private OnChatFragmentListener mListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throwing for any other host guarantees mListener is non-null for the rest of the
        // lifecycle.
        if (context instanceof OnChatFragmentListener) {
            mListener = (OnChatFragmentListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnChatFragmentListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume so the status bar is white with dark text each time this
        // fragment returns to the front.
        ImmersionBar.with(this).statusBarDarkFont(true).autoDarkModeEnable(true).barColor(R.color.white).init();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void managerArguments() {

    }

    @Override
    public void initView() {

        // Restores the session from the SPUtil keys that getProjects and the project popup write;
        // the token is passed with every presenter call below.
        token = SPUtil.get("token", "");
        projectId = SPUtil.get("userpoject", "");
        userprojectname = SPUtil.get("userpojectname", "");
        projectJson = SPUtil.get("userpojects", "");
        if (!TextUtils.isEmpty(projectJson)) {
            // The cached project list is stored as JSON and rebuilt here into UserCompanyBean
            // objects.
            projectDatas = new Gson().fromJson(projectJson, new TypeToken<List<UserCompanyBean>>() {
            }.getType());
        }
        if (!TextUtils.isEmpty(userprojectname)) {
            // Long names are cut to five characters plus an ellipsis, so "Northwind Support" shows
            // as "North..."; names of five characters or fewer show unchanged.
            if (userprojectname.length() > 5) {
                tvProjectName.setText(userprojectname.substring(0, 5) + "...");
            } else {
                tvProjectName.setText(userprojectname);
            }
        }
        if (!TextUtils.isEmpty(projectJson)) {
            projectDatas = new Gson().fromJson(projectJson, new TypeToken<List<UserCompanyBean>>() {
            }.getType());
            // Marks the stored project as checked; if the stored id matches nothing, or none is
            // stored, the first project is checked instead.
            if (!TextUtils.isEmpty(projectId)) {
                //判断是否在数据中 如果有就对选择状态更新
                boolean isContains = false;
                for (int i = 0; i < projectDatas.size(); i++) {
                    UserCompanyBean projectData = projectDatas.get(i);
                    if (projectData.getId() == Integer.valueOf(projectId)) {
                        projectData.setCheck(true);
                        isContains = true;
                        break;
                    }
                }
                if (!isContains) {
                    projectDatas.get(0).setCheck(true);
                }
            } else {
                projectDatas.get(0).setCheck(true);
            }

        }

        // The header and footer give the layout its pull-to-refresh and pull-to-load visuals.
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Pull-down always restarts from page 1 in replace mode.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                model = 1;
                page = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load more moves to the next page in append mode; visitorListV2 later decides
                // between append and replace from the layout's footer state.
                model = 0;
                page++;
                initData();
            }
        });
        // The adapter has to exist before the first response reaches visitorListV2, so the list is
        // set up before the first request.
        initListView();
        model = 1;
        page = 1;
        initData();

        // Opens the channel filter popup below the search bar; its listener turns the chosen
        // channels into mChannel and reloads page 1.
        LLChannel.setOnClickListener(view -> {

            if (mPopupChatChannelMenu == null) {
                mPopupChatChannelMenu = (PopupChatChannelMenu) new XPopup.Builder(getActivity()).atView(LLTopSearch)
                        .isViewMode(true).autoOpenSoftInput(false).setPopupCallback(null).hasShadowBg(true)
                        .asCustom(new PopupChatChannelMenu(getContext()));
                mPopupChatChannelMenu.setMOnValueListener(new PopupChatChannelMenu.OnValueListener() {
                    @Override
                    public void onChannelSelect(List<HomeChannelListBean> chooseList) {
                        // A rotation of 180 is the closed arrow; it is set to 0 just before the
                        // popup shows.
                        mImgChannelArrow.setRotation(180);
                        if (chooseList.size() > 0) {
                            mTvChannel.setTextColor(Color.parseColor("#4FAA74"));
                            mImgChannelArrow.setColorFilter(Color.parseColor("#4FAA74"));
                            // A selection holding a single entry of type 0 is treated as every
                            // channel, so mChannel is cleared and the request carries no channel
                            // filter.
                            if (chooseList.size() == 1 && chooseList.get(0).getType() == 0) {
                                mTvChannel.setText("全渠道");
                                mChannel = "";
                            } else {
                                mTvChannel.setText("部分渠道");
                                // Joins the types of checked entries with commas: with types 2 and
                                // 5 checked the builder holds "2,5," and the trailing comma is
                                // removed below to give "2,5".
                                StringBuilder  channelBuilder = new StringBuilder();
                                for (HomeChannelListBean mChannelList : chooseList) {
                                    if (mChannelList.isCheck()) {
                                        channelBuilder.append(String.valueOf(mChannelList.getType()));
                                        channelBuilder.append(",");
                                    }
                                }
                                // A non-empty builder always holds at least one digit and a comma,
                                // so length above 1 means there is a trailing comma to drop; an
                                // empty builder leaves mChannel as "".
                                if (channelBuilder.length() > 1) {
                                    mChannel = channelBuilder.substring(0, channelBuilder.length() - 1);
                                } else {
                                    mChannel = channelBuilder.toString();
                                }
                            }

                            // Passes the new filter to the host's changeProject only when the host
                            // is MainActivity.
                            if (getActivity() instanceof MainActivity) {
                                ((MainActivity) getActivity()).changeProject(mChannel);
                            }
                            refreshData();
                        } else {
                            mTvChannel.setTextColor(Color.parseColor("#666666"));
                            mImgChannelArrow.setColorFilter(Color.parseColor("#666666"));
                            mTvChannel.setText("渠道筛选");
                            mChannel = "";
                            if (getActivity() instanceof MainActivity) {
                                ((MainActivity) getActivity()).changeProject(mChannel);
                            }
                            refreshData();
                        }
                    }

                    @Override
                    public void onDismiss() {
                        mImgChannelArrow.setRotation(180);
                    }
                });


            }
            mImgChannelArrow.setRotation(0F);
            mPopupChatChannelMenu.show();

        });

        // The title tap currently does nothing.
        tvTitleChat.setOnClickListener(view -> {
        });
    }

    /**
     * Starts the Douyin OAuth authorization with the requested scopes; callerLocalEntry names the
     * activity the SDK returns to, and the boolean result is only printed.
     */
    public void getDouyinInfo() {
        DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(mActivity);

        // 创建Authorization.Request对象
        Authorization.Request request = new Authorization.Request();

        // 设置请求参数
        request.scope = "trial.whitelist,user_info"; // 申请scope
        request.callerLocalEntry = "me.brarodex.youtochat.douyinapi.DouYinEntryActivity"; // 调用方本地的抖音入口Activity路径

        // 执行authorize操作
        boolean result = douYinOpenApi.authorize(request);
        System.out.println("getDouyinInfo--> " + result);

    }

    /**
     * Resets to page 1 in replace mode and requests again; used after a project or channel change.
     */
    final void refreshData() {
        //刷新
        model = 1;
        page = 1;
        initData();
    }

    /**
     * Builds the visitor list query from the current project, page and page size, adding channel
     * only when a filter is set; the presenter answers through visitorListV2 or showError.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("project_id", projectId);
        params.put("page", page + "");
        params.put("page_size", limit + "");
        if (!TextUtils.isEmpty(mChannel)) {
            params.put("channel", mChannel);
        }
        mPresenter.visitorListV2(token, params);
    }

    /**
     * Sets up the main visitor list: layout manager, adapter with a debounced row tap that opens
     * the chat screen, and the shared divider.
     */
    private void initListView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(layoutManager);
        mHomeChatListAdapter = new HomeChatListAdapter(mActivity);
        mHomeChatListAdapter.setOnItemClickListener(new HomeChatListAdapter.OnItemClickListener() {
            @Override
            public void onItem(VisitorBean model, int position) {

                // lastClickTime starts at 0, so the first tap always passes; with a tap accepted
                // at 1000 ms, a tap at 3000 ms is dropped (2000 is not over 2500) and one at 3600
                // ms opens the chat.
                if ((System.currentTimeMillis() - lastClickTime) > CLICK_INTERVAL) {
                    // 执行点击操作
                    lastClickTime = System.currentTimeMillis();

                    // Clears the row's unread count before leaving so the badge is gone when the
                    // user comes back.
                    updateMessageNum(model.getVisitor_id(), 0);

                    // The row's id, channel flag, names and status are handed to ChatActivity as
                    // extras under these keys.
                    Bundle bundle = new Bundle();
                    bundle.putString("visitorId", model.getVisitor_id());
                    bundle.putBoolean("isChannel", model.isIs_channel());
                    bundle.putString("visitorName", model.getVisitor_name());
                    bundle.putString("name", model.getName());
                    bundle.putInt("status", model.getStatus());

                    Intent intent = new Intent(mActivity, ChatActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);

                } else {
                    // 执行防抖操作、用户点击太快
                    Logger.e("您的点击太快了...");
                }

            }
        });
        rv.setAdapter(mHomeChatListAdapter);
        if (divider == null) {
            divider = new LinearDividerItemDecoration(getActivity(), 1);
        }
        // Gives the divider a transparent color, so rows are separated without a visible line.
        divider.setDrawable(getResources().getColor(R.color.transparent), 0);
        rv.addItemDecoration(divider);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Adds the app-wide WaitDialog on top of the base loading behaviour; hideLoading dismisses
        // the same instance.
        WaitDialog.getInstance().show();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        WaitDialog.getInstance().doDismiss();
    }

    @Override
    public void showError(String errorCode, String error) {

        // errorCode is compared with equals below, so it must not be null.
        ToastUtils.showCenter(getActivity(), error);
        // A failed load more gives its page back and ends the footer, so the next pull asks for
        // the same page again.
        if (refreshLayout.getState() == RefreshState.Loading) {
            page--;
            refreshLayout.finishLoadMore(false);
        }
        // That error code posts a sticky logout event, so a subscriber that registers after this
        // call still receives it.
        if (errorCode.equals("11008")) {
            EventBus.getDefault().postSticky(new MsgEvent("event_logout", "id", ""));
        }
    }

    @Override
    public IMainContract.Presenter createPresenter() {
        // Each fragment instance gets its own MainPresenter, which reports back through the view
        // returned by createView.
        return new MainPresenter();
    }

    @Override
    public IMainContract.View createView() {
        return this;
    }

    /**
     * Finishes the header or footer according to model, then appends the returned rows to the
     * adapter and toggles the empty view for page 1; rows are appended even in refresh mode, since
     * only datas is cleared here.
     */
    @Override
    public void visitorList(VisitorListBean result) {
        if (model == 0) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishRefresh(true);
        }
        if (result != null) {

            if (result.getRows() != null && result.getRows().size() > 0) {
                if (model == 1) {
                    datas.clear();
                }
                mHomeChatListAdapter.addLists(result.getRows());
                Logger.d("list is udpate ui visitorList ");
                if (page == 1) {
                    if (result.getRows() == null || result.getRows().size() == 0) {
                        rlEmpty.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.GONE);

                    } else {
                        rlEmpty.setVisibility(View.GONE);
                        rv.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void visitorListV2(VisitorNewListBean result) {
        if (result != null) {
            if (result.getNum_message() != null) {
                // A count of zero or less shows the plain title; 3 unread shows the title followed
                // by "(3)".
                if (result.getNum_message().getAll_num() <= 0) {
                    tvTitleChat.setText("聊天");
                } else {
                    tvTitleChat.setText("聊天" + "(" + result.getNum_message().getAll_num() + ")");
                }
                ((MainActivity) getActivity()).changeUnReadNum(result.getNum_message().getAll_num());
            }
            // getList() is dereferenced without a check, so the response must always carry the
            // list object; only its rows may be null.
            if (result.getList().getRows() != null) {
                rv.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
                totalPage = result.getList().getTotal_pages();
                if (model == 1) {
                    datas.clear();
                }
                Logger.d("list is udpate ui visitorListV2 ");
                // isFooter is true while a load more is running, so those rows are appended; a
                // refresh or the first load replaces the whole list and then decides between the
                // list and the empty view.
                if (refreshLayout.getState().isFooter) {
                    mHomeChatListAdapter.addLists(result.getList().getRows());
                } else {
                    mHomeChatListAdapter.setList(result.getList().getRows());
                    if (result.getList().getRows() == null || result.getList().getRows().size() == 0) {
                        //显示空页面
                        rlEmpty.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.GONE);

                    } else {
                        rlEmpty.setVisibility(View.GONE);
                        rv.setVisibility(View.VISIBLE);
                    }
                }
                // A page shorter than 20 rows is taken as the last one: 7 rows shows no more data,
                // while exactly 20 re-enables load more even if the next page turns out empty.
                if (result.getList().getRows().size() < 20) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.resetNoMoreData();
                }
            }
            // Both indicators are finished because this handler does not track which one started
            // the request.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();

            // Closes the channel popup once the filtered list has arrived.
            if (mPopupChatChannelMenu != null) {
                mPopupChatChannelMenu.dismiss();
            }

        }
    }

    @Override
    public void getVisitorInfoById(VisitorIdBean result) {
        if (result != null) {
            if (result.getList() == null || result.getList().size() <= 0)
                return;
            boolean isUpdate = false;
            List<VisitorBean> list = result.getList();
            VisitorBean temp = list.get(0);
            List<VisitorBean> mList = mHomeChatListAdapter.getList();
            for (int i = 0; i < mList.size(); i++) {
                VisitorBean visitor = mList.get(i);
                if (visitor.getVisitor_id().equals(temp.getVisitor_id())) {
                    isUpdate = true;
                    visitor.setStatus(1);
                    // Names from this response pass through EncryptionUtils.encrypt before they
                    // are stored on the row.
                    visitor.setName(EncryptionUtils.encrypt(temp.getName()));
                    visitor.setVisitor_name(EncryptionUtils.encrypt(temp.getVisitor_name()));
                    mHomeChatListAdapter.changeItem(visitor, i);
                    LinearLayoutManager lManager = (LinearLayoutManager) rv.getLayoutManager();
                    // The first visible position is only printed; it does not affect the update.
                    int visitPosition = lManager.findFirstVisibleItemPosition();
                    System.out.println("LinearLayoutManager---> " + visitPosition);
                    Logger.d("list is udpate ui getVisitorInfoById ");
                    break;
                }
            }

            if (!isUpdate) {
                mHomeChatListAdapter.addFirst(temp);
                Logger.d("list is udpate ui getVisitorInfoById 不存在");
            }
        }
    }

    /**
     * From here down to bindLanguage the contract callbacks belong to other screens sharing the
     * presenter and do nothing here.
     */
    @Override
    public void getOrderList(BasePageBean<WorkBean> result) {

    }

    @Override
    public void getPrioritys(List<PriorityBean> result) {

    }

    @Override
    public void getBelong(BelongListBean result) {

    }

    @Override
    public void updateWork(EmptyBean result) {

    }

    @Override
    public void changeProject(EmptyBean result) {

    }

    @Override
    public void getWidgets(ChannelPageBean result) {

    }

    @Override
    public void getStatus(List<StatusBean> result) {

    }

    @Override
    public void checkVersion(VersionBean result) {

    }

    @Override
    public void downFile(String path) {

    }

    @Override
    public void getStatisticsInfo(StatisticsBean result) {

    }

    @Override
    public void bindLanguage(EmptyBean result) {

    }

    //验证用户登录状态
    @Override
    public void tokenExpired() {
        // Clears the stored token, then opens LoginActivity with the saved phone prefilled and
        // both flags off, finishing the current activity.
        SPUtil.put("token", "");
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow", false);
        bundle.putBoolean("isCheckVersion", false);
        bundle.putString("phone", SPUtil.get("userphone", ""));
        AppUtil.startActivityAndFinishWithBundle(mActivity, LoginActivity.class, bundle);
    }

    @Override
    public void logout() {

    }

    @Override
    public void setPushTokenState(EmptyBean result) {

    }

    @Override
    public void logout(EmptyBean result) {

    }

    @Override
    public void addServiceLog(EmptyBean result) {

    }

    /**
     * Project popup state: projectPop is rebuilt on every opening, and currentProjectId is set by
     * a row tap and sent when the popup's top area is tapped.
     */
    PopupWindow projectPop = null;
    private CommonAdapter<UserCompanyBean> projectAdapter;
    /**
     * The same list object feeds the popup adapter and the cached JSON, so check flags changed
     * here show up in both.
     */
    private List<UserCompanyBean> projectDatas = new ArrayList<>();
    String userprojectname = "";
    private String currentProjectId = "";
    private String currentProjectName = "";

    private String projectJson = "";

    /**
     * Replaces the project list with the server's, caches it as JSON, marks the current project
     * (or the first one) and opens the popup; an empty or null result clears the cache and opens
     * nothing.
     */
    @Override
    public void getProjects(List<UserCompanyBean> result) {
        if (result != null && result.size() > 0) {
            projectDatas.clear();
            projectDatas.addAll(result);
            SPUtil.put("userpojects", new Gson().toJson(projectDatas));
            if (!TextUtils.isEmpty(projectId)) {
                boolean isContains = false;
                for (int i = 0; i < projectDatas.size(); i++) {
                    UserCompanyBean bean = projectDatas.get(i);
                    if (bean.getId() == Integer.valueOf(projectId)) {
                        bean.setCheck(true);
                        isContains = true;
                        break;
                    }
                }
                if (!isContains) {
                    projectDatas.get(0).setCheck(true);
                }
            } else {
                projectDatas.get(0).setCheck(true);
            }
            llChangeProject();
        } else {
            SPUtil.put("userpojects", "");
        }
    }

    @OnClick(R.id.llSearch)
    void llSearch() {
        AppUtil.startActivity(mActivity, SearchActivity.class);
    }

    @OnClick(R.id.rlNetError)
    void rlNetError() {
        mListener.reconnectWS();
    }

    @OnClick(R.id.llChangeProject)
    void getProjectStart() {
        mPresenter.getProjects(token);
    }

    /**
     * Builds a new full-width project popup under the top bar each time, resyncs check marks with
     * projectId and binds the list.
     */
    void llChangeProject() {
        if (projectPop != null) {
            projectPop = null;
        }
        projectPop = new PopupWindow(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_index_project, null);

        RecyclerView rv = view.findViewById(R.id.rv);
        LinearLayout llRoot = view.findViewById(R.id.llRoot);
        LinearLayout temp = view.findViewById(R.id.llTemp);
        LinearLayout topTitle = view.findViewById(R.id.llTopTitle);
        // Tapping the top area sends changeProject for the last tapped project; if none was tapped
        // currentProjectId is empty, parseInt throws, the exception is caught and only the dismiss
        // happens.
        temp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    mPresenter.changeProject(token, new IDParam(Integer.parseInt(currentProjectId)));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                projectPop.dismiss();


            }
        });

        topTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mPresenter.changeProject(token, new IDParam(Integer.parseInt(currentProjectId)));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                projectPop.dismiss();
            }
        });
        // Leaves exactly one row checked when projectId matches; with no match the first row is
        // also checked so the list always shows a selection.
        boolean isContains = false;
        for (int i = 0; i < projectDatas.size(); i++) {
            UserCompanyBean bean = projectDatas.get(i);
            if (!TextUtils.isEmpty(projectId) && bean.getId() == Integer.valueOf(projectId)) {
                bean.setCheck(true);
                isContains = true;
            } else {
                bean.setCheck(false);
            }
        }
        if (!isContains) {
            projectDatas.get(0).setCheck(true);
        }

        initListView(rv);
        // A transparent background is set before showing and replaced with the toast background
        // drawable right after showAsDropDown.
        projectPop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        projectPop.setContentView(view);
        // The popup spans the screen width and fills the height below rlTop, where showAsDropDown
        // anchors it.
        projectPop.setWidth(AppUtil.getPhoneWidthPixels(mActivity));
        projectPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        projectPop.setOutsideTouchable(true);
        projectPop.setFocusable(true);
        projectPop.showAsDropDown(rlTop);
        projectPop.setBackgroundDrawable(getResources().getDrawable(R.drawable.toast_background));
    }

    /**
     * Binds the project popup list: each row shows the project name, and a check icon plus
     * highlight background on the checked one.
     */
    private void initListView(RecyclerView rvList) {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        projectAdapter = new CommonAdapter<>(projectDatas, new CommonAdapter.OnBindDataListener<UserCompanyBean>() {
            @Override
            public void onBindViewHolder(UserCompanyBean model, CommonViewHolder viewHolder, int type, final int position) {
                RelativeLayout rlRoot = viewHolder.getView(R.id.rlRoot);
                TextView tvName = viewHolder.getView(R.id.tvName);
                ImageView ivPlat = viewHolder.getView(R.id.ivPlat);
                tvName.setText(model.getProj_nane());
                if (model.isCheck()) {
                    ivPlat.setVisibility(View.VISIBLE);
                    rlRoot.setBackgroundResource(R.drawable.project_check_bg);
                } else {
                    ivPlat.setVisibility(View.GONE);
                    rlRoot.setBackgroundResource(R.color.transparent);
                }
            }

            @Override
            public int getLayoutId(int type) {
                return R.layout.item_project3;
            }
        });
        rvList.setAdapter(projectAdapter);
        projectAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemClick(int position) {
                // A tap makes the tapped project current: it updates the header label, leaves only
                // that row checked, saves id, name and list to SPUtil, closes the popup, tells
                // MainActivity and reloads page 1.
                currentProjectId = projectDatas.get(position).getId() + "";
                currentProjectName = projectDatas.get(position).getProj_nane() + "";
                projectId = currentProjectId;
                userprojectname = currentProjectName;
                if (!TextUtils.isEmpty(userprojectname)) {
                    // The same five-character cut as in initView: "Northwind Support" becomes
                    // "North...".
                    if (userprojectname.length() > 5) {
                        tvProjectName.setText(userprojectname.substring(0, 5) + "...");
                    } else {
                        tvProjectName.setText(userprojectname);
                    }
                }

                for (int i = 0; i < projectDatas.size(); i++) {
                    projectDatas.get(i).setCheck(position == i);
                }
                projectAdapter.notifyDataSetChanged();
                //刷新数据
                SPUtil.put("userpoject", currentProjectId);
                SPUtil.put("userpojectname", currentProjectName);
                SPUtil.put("userpojects", new Gson().toJson(projectDatas));
                projectPop.dismiss();
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).changeProject();
                }
                refreshData();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        rvList.setNestedScrollingEnabled(false);
        if (divider == null) {
            divider = new LinearDividerItemDecoration(getActivity(), 1);
        }
        // Reuses the divider created for the main list, so this setDrawable call also changes the
        // object the main list draws with.
        divider.setDrawable(getResources().getColor(R.color.transparent), 1);
        rvList.addItemDecoration(divider);

    }


    /**
     * Hides or shows the network error banner; the null checks allow calls before the views are
     * bound. A reload from page 1 happens when the network comes back after the banner showed, as
     * what came while it was down was missed.
     */
    public void updateNetworkState(boolean isNetworkOk) {
        if (isNetworkOk) {
            if (rlNetError != null) {
                rlNetError.setVisibility(View.GONE);
            }
            if (isRequestWithBadNetWork) {
                isRequestWithBadNetWork = false;
                model = 1;
                page = 1;
                initData();
            }
        } else {
            if (rlNetError != null) {
                // The flag is set only when the banner view exists, so an outage reported before
                // the views are bound does not trigger a reload later.
                isRequestWithBadNetWork = true;
                rlNetError.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Applies a pushed chat message to the list: the row with the same visitor_id is updated in
     * place and the list scrolls to the top; with no such row a new row is built from the message
     * and inserted first.
     */
    public void updateLastChatContent(MessageDBean msg) {
        if (mHomeChatListAdapter == null)
            return;
        List<VisitorBean> mList = mHomeChatListAdapter.getList();
        int pos = -1;
        VisitorBean visitorBean = new VisitorBean();
        for (int i = 0; i < mList.size(); i++) {
            if (mHomeChatListAdapter.getList().get(i).getVisitor_id().equals(msg.getVisitor_id())) {
                pos = i;
                visitorBean = mHomeChatListAdapter.getList().get(i);
                break;
            }
        }

        // These fields are applied to both the found row and the fresh bean; the avatar is taken
        // only from a visitor's message, when is_kefu is not "yes".
        visitorBean.setLast_content(msg.getContent());
        visitorBean.setVisitor_id(msg.getVisitor_id());
        visitorBean.setLast_time(msg.getTime());
        if (!"yes".equals(msg.getIs_kefu())) {
            visitorBean.setAvator(msg.getAvator());
        }
        visitorBean.setStatus(1);
        visitorBean.setUn_read(msg.getUn_read());

        // a listed row keeps its name, the system name the visitor screens read; a new row takes the pushed one
        if (pos == -1) {
            visitorBean.setName(msg.getName());
        }
        // the agent's own message keeps the row's visitor_name, the nickname the row shows
        if (!"yes".equals(msg.getIs_kefu())) {
            visitorBean.setVisitor_name(msg.getName());
        }
        if (pos == -1) {
            mHomeChatListAdapter.addFirst(visitorBean);
        } else {
            // The first visible position is only printed.
            LinearLayoutManager lManager = (LinearLayoutManager) rv.getLayoutManager();
            int visitPosition = lManager.findFirstVisibleItemPosition();
            System.out.println("LinearLayoutManager---> " + visitPosition);
            mHomeChatListAdapter.changeItem(visitorBean, pos);
            // Scrolls smoothly to the top after changeItem so the updated conversation is in view.
            rv.smoothScrollToPosition(0);
        }
    }

    @SuppressLint({"NotifyDataSetChanged", "LongLogTag"})
    public void updateVisitorTag(String message) {
        String[] params = message.split("%", -1);
        String requestId = params[0];
        String name = params[1];
        String value = params[2];
        if (mHomeChatListAdapter == null)
            return;
        for (int i = 0; i < mHomeChatListAdapter.getList().size(); i++) {
            VisitorBean visitor = mHomeChatListAdapter.getList().get(i);
            // requestId must be a decimal integer; it is compared with the row's numeric id, not
            // its visitor_id.
            if (visitor.getId() == Integer.valueOf(requestId)) {
                // The row's tags are replaced by one tag built from the message, and the loop
                // stops at the first match.
                visitor.setTags_list(null);
                TagBean tag = new TagBean();
                tag.setLabels_name(name);
                tag.setColor_value(value);
                List<TagBean> list = new ArrayList<>();
                list.add(tag);
                visitor.setTags_list(list);
                mHomeChatListAdapter.changeItemNormal(visitor, i);
                break;
            }
        }
    }

    /**
     * Fetches the visitor's current data for the active project; getVisitorInfoById then updates
     * or inserts the row.
     */
    public void updateVisitorOnLine(String visitorId) {
        if (!TextUtils.isEmpty(visitorId)) {
            Map<String, String> params = new HashMap<>();
            params.put("visitor_id", visitorId);
            params.put("project_id", projectId);
            mPresenter.getVisitorInfoById(token, params);
        }
    }

    /**
     * A transfer away removes the row; any other transfer event refetches the visitor so
     * getVisitorInfoById can add or refresh it.
     */
    public void changeTransferKefu(boolean isTransfer, String visitorId) {
        if (mHomeChatListAdapter == null)
            return;
        if (isTransfer) {
            mHomeChatListAdapter.removeVisitor(visitorId);
        } else {
            if (!TextUtils.isEmpty(visitorId)) {
                Map<String, String> params = new HashMap<>();
                params.put("visitor_id", visitorId);
                params.put("project_id", projectId);
                mPresenter.getVisitorInfoById(token, params);
            }
        }
    }

    /**
     * Unlike the neighbouring updaters this has no adapter null check, so it must only run after
     * initView.
     */
    public void updateVisitorTransferSuccess(String visitorId) {
        if (!TextUtils.isEmpty(visitorId)) {
            mHomeChatListAdapter.removeVisitor(visitorId);
        }
    }

    /**
     * Updates a visitor's online status on cloned rows, re-sorts them with
     * ListUtils.sortVisitorList and hands the sorted copies to the adapter; a visitor not in the
     * list is added through addNewVisitor.
     */
    public void updateVisitorOnLineStatus(MessageDBean msg, boolean isOn) {
        if (mHomeChatListAdapter == null)
            return;
        List<VisitorBean> mList = mHomeChatListAdapter.getList();
        List<VisitorBean> list = new ArrayList<>();
        for (VisitorBean bean : mList) {
            try {
                // A bean whose clone fails is left out of the copy and so disappears from the list
                // set below.
                list.add((VisitorBean) bean.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        if (list.size() > 0) {
            boolean isUpdate = false;
            for (int i = 0; i < list.size(); i++) {
                VisitorBean bean = list.get(i);
                if (bean.getVisitor_id().equals(msg.getVisitor_id())) {
                    isUpdate = true;
                    // isOn true stores status 1 and false stores 0.
                    bean.setStatus(isOn ? 1 : 0);
                    break;
                }
            }
            if (isUpdate) {
                List<VisitorBean> visitorList = ListUtils.sortVisitorList(list);
                list.clear();
                list.addAll(visitorList);
                mHomeChatListAdapter.setList(list);
                Logger.d("list is udpate ui updateVisitorOnLineStatus");
            } else {
                addNewVisitor(msg);
            }
        } else {
            addNewVisitor(msg);
        }

    }

    /**
     * Builds a row from a pushed message and inserts it first, keeping the view at the top only if
     * the user was already there.
     */
    public void addNewVisitor(MessageDBean msg) {
        VisitorBean visitorBean = new VisitorBean();
        visitorBean.setLast_content(msg.getContent());
        visitorBean.setVisitor_id(msg.getVisitor_id());
        visitorBean.setLast_time(msg.getTime());

        if (!"yes".equals(msg.getIs_kefu())) {
            visitorBean.setAvator(msg.getAvator());
        }
        visitorBean.setStatus(1);
        visitorBean.setUn_read(msg.getUn_read());
        visitorBean.setName(msg.getName());
        visitorBean.setVisitor_name(msg.getName());
        int visitPosition = 0;
        try {
            LinearLayoutManager lManager = (LinearLayoutManager) rv.getLayoutManager();
            // Read before the insert: if the first row was fully visible the list scrolls to 0
            // afterwards, so a user scrolled further down keeps their position.
            visitPosition = lManager.findFirstCompletelyVisibleItemPosition();
        } catch (Exception e) {
            // Any failure while reading the layout manager is rethrown unchecked.
            throw new RuntimeException(e);
        }
        mHomeChatListAdapter.addFirst(visitorBean);

        if (visitPosition == 0) {
            rv.scrollToPosition(0);
        }
    }

    /**
     * Contract the hosting activity must fulfil; onAttach rejects any host without it.
     */
    public interface OnChatFragmentListener {
        void reconnectWS();
    }

    /**
     * Updates only the title count from a pushed total; the null checks allow calls before the
     * title view is bound.
     */
    public void updateMessageTotalNum(MessageNumBean msg) {
        if (msg != null) {
            if (msg.getAll_num() <= 0) {
                if (tvTitleChat != null) {
                    tvTitleChat.setText("聊天");
                }

            } else {
                if (tvTitleChat != null) {
                    tvTitleChat.setText("聊天" + "(" + msg.getAll_num() + ")");
                }
            }
        }
    }

    /**
     * Sets the unread count on the row whose visitor_id matches and refreshes it through
     * changeItemNormal; the adapter must already exist, since there is no null check.
     */
    public void updateMessageNum(String visitorId, int num) {
        List<VisitorBean> mList = mHomeChatListAdapter.getList();
        for (int i = 0; i < mList.size(); i++) {
            VisitorBean v = mList.get(i);
            if (v.getVisitor_id().equals(visitorId)) {
                v.setUn_read(num);
                mHomeChatListAdapter.changeItemNormal(v, i);
                break;
            }
        }
    }

    /**
     * Sets unread count, online status and last message text on the matching row and refreshes it
     * through changeItem; if no row matches, nothing changes.
     */
    public void updateMessageContent(String visitorId, int num, String content) {
        List<VisitorBean> mList = mHomeChatListAdapter.getList();
        for (int i = 0; i < mList.size(); i++) {
            VisitorBean v = mList.get(i);
            if (v.getVisitor_id().equals(visitorId)) {
                v.setUn_read(num);
                v.setStatus(1);
                v.setLast_content(content);
                mHomeChatListAdapter.changeItem(v, i);
                break;
            }
        }
    }
}
