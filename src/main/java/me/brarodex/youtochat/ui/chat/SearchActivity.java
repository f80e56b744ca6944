/*
 * Searches the current project's visitors by one chosen field and shows the matches in a paged,
 * pull-to-refresh list. A tab picks the field (currentTag). The keyboard search key, the submit
 * button, a tab change and pull-to-refresh each reset to page 1 and call initData, while load-more
 * moves to the next page. initData builds the query map and calls the chat presenter's
 * visitorListV2, which answers through the visitorListV2 callback or showError. The shared fields
 * model and page record whether the pending answer replaces or appends rows, and a failed append
 * rolls page back.
 */
package me.brarodex.youtochat.ui.chat;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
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
import me.brarodex.youtochat.adapter.SearchChatAdapter;
import me.brarodex.youtochat.base.BaseActivity;
import me.brarodex.youtochat.bean.net.res.BasePageBean;
import me.brarodex.youtochat.bean.net.res.BaseResBean;
import me.brarodex.youtochat.bean.net.res.BelongListBean;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.bean.net.res.FileBean;
import me.brarodex.youtochat.bean.net.res.FollowLogBean;
import me.brarodex.youtochat.bean.net.res.FollowStatusBean;
import me.brarodex.youtochat.bean.net.res.MessSettingBean;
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
import me.brarodex.youtochat.util.AppUtil;
import me.brarodex.youtochat.util.EncryptionUtils;
import me.brarodex.youtochat.util.SPUtil;
import me.brarodex.youtochat.util.ToastUtils;
import me.brarodex.youtochat.view.recyclerView.EmptyRecyclerView;
import me.brarodex.youtochat.view.recyclerView.LinearDividerItemDecoration;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity<IChatContract.View, IChatContract.Presenter> implements IChatContract.View {

    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.rv)
    EmptyRecyclerView rv;
    @BindView(R.id.rlEmpty)
    RelativeLayout mRlEmpty;
    private final List<VisitorBean> datas = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SearchChatAdapter mSearchChatAdapter;

    /**
     * Created once in initListView and kept here so the list reuses the same decoration.
     */
    LinearDividerItemDecoration divider = null;
    String words = "";

    /**
     * The full range set in onTabSelected is 0 to 7: 4 email, 5 Facebook, 6 Twitter, 7 chat
     * content, and 0 also for any tab label not matched there.
     */
    private int currentTag = 0; //0 手机号 1 姓名 2 QQ 3 微信
    private String token = "";
    /**
     * Replaced in init by the value stored under "userpoject" and sent as project_id with every
     * search.
     */
    private String projectId = "-1";
    /**
     * One-based; raised before a load-more request and lowered again by finishFailedRequest if
     * that request fails.
     */
    int page = 1;
    /**
     * Sent as page_size; a returned page shorter than this ends paging.
     */
    int limit = 20;
    /**
     * Read again when the answer or error arrives, to choose replace or append and which indicator
     * to finish.
     */
    private int model = 1; //0做加载  1是刷新
    /**
     * Captured in initData at request time, so the adapter gets the text that was sent even if the
     * box is edited before the answer.
     */
    private String searchStr = ""; //搜索的字符

    @Override
    public void init(Bundle savedInstanceState) {
        // The token goes with every list request through the presenter.
        token = SPUtil.get("token", "");
        projectId = SPUtil.get("userpoject", "");

        // The root view takes focus so the search box is not focused when the screen opens.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();

        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1, and its answer replaces the list.
                model = 1;
                page = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: showing page 3, a load-more asks for page 4; if it fails, page drops
                // back to 3.
                model = 0;
                page = page + 1;
                initData();
            }
        });
        initListView();
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                AppUtil.closeKeybord(mActivity); //收起软件盘
                model = 1;
                page = 1;
                // The match is on the tab's visible text, so renaming a tab label changes which
                // field it searches; an unknown label falls to phone.
                switch (tab.getText().toString()) {
                    case "QQ":
                        currentTag = 2;
                        break;
                    case "微信":
                        currentTag = 3;
                        break;
                    case "姓名":
                        currentTag = 1;
                        break;
                    case "邮箱":
                        currentTag = 4;
                        break;
                    case "Facebook":
                        currentTag = 5;
                        break;
                    case "Twitter":
                        currentTag = 6;
                        break;
                    case "聊天记录":
                        currentTag = 7;
                        break;
                    default:
                        currentTag = 0;
                }

                // Switching tabs re-runs the search at once with the current text; empty text only
                // shows the toast.
                initData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled; returning false for other actions leaves
                // them to the default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    model = 1;
                    page = 1;
                    initData();
                    AppUtil.closeKeybord(mActivity); //搜索之后收起软件盘
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_search;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initData() {
        // Every request carries project_id, page and page_size, and one field key is added by the
        // switch below.
        Map<String, String> params = new HashMap<>();
        params.put("project_id", projectId);
        params.put("page", page + "");
        params.put("page_size", limit + "");
        searchStr = etSearch.getText().toString();
        // With empty text no request goes out, so the refresh or load-more indicator is closed
        // here as failed; on a load-more this also undoes the page increment.
        if (TextUtils.isEmpty(searchStr)) {
            finishFailedRequest();
        }
        // Each tab sends its text under exactly one query key. Empty input shows a toast and sends
        // no request; the indicator is finished above instead of by a response.
        switch (currentTag) {
            case 1: //姓名
                if (TextUtils.isEmpty(searchStr)) {
                    ToastUtils.showCenter(mActivity, "请输入搜索内容！");
                    return;
                }
                params.put("visitor_name", searchStr);
                break;
            case 2: //qq
                if (TextUtils.isEmpty(searchStr)) {
                    ToastUtils.showCenter(mActivity, "请输入搜索内容！");
                    return;
                }
                params.put("qq", searchStr);
                break;
            case 3: //微信
                if (TextUtils.isEmpty(searchStr)) {
                    ToastUtils.showCenter(mActivity, "请输入搜索内容！");
                    return;
                }
                params.put("weixin", searchStr);
                break;
            case 4: //邮箱
                if (TextUtils.isEmpty(searchStr)) {
                    ToastUtils.showCenter(mActivity, "请输入搜索内容！");
                    return;
                }
                params.put("email", searchStr);
                break;
            case 5: //facebook
                if (TextUtils.isEmpty(searchStr)) {
                    ToastUtils.showCenter(mActivity, "请输入搜索内容！");
                    return;
                }
                params.put("feacebook", searchStr);
                break;
            case 6: //推特
                if (TextUtils.isEmpty(searchStr)) {
                    ToastUtils.showCenter(mActivity, "请输入搜索内容！");
                    return;
                }
                params.put("twitter", searchStr);
                break;
            case 7: //聊天记录
                if (TextUtils.isEmpty(searchStr)) {
                    ToastUtils.showCenter(mActivity, "请输入搜索内容！");
                    return;
                }
                params.put("content", searchStr);
                break;
            default: //手机号
                if (TextUtils.isEmpty(searchStr)) {
                    ToastUtils.showCenter(mActivity, "请输入搜索内容！");
                    return;
                }
                params.put("phone", etSearch.getText().toString());
                break;

        }
        // The answer comes back on visitorListV2 or showError, where model and page are read
        // again.
        mPresenter.visitorListV2(token, params);

    }

    private void initListView() {
        // The empty view is shown by the list when the adapter holds no rows.
        rv.setEmptyView(mRlEmpty);
        mSearchChatAdapter = new SearchChatAdapter(this);
        rv.setAdapter(mSearchChatAdapter);
        if (divider == null) {
            divider = new LinearDividerItemDecoration(this, 1);
        }
        // The divider is drawn in a transparent colour.
        divider.setDrawable(getResources().getColor(R.color.transparent), 0);
        rv.addItemDecoration(divider);
    }

    /**
     * Colours the first match of searchStr in green. Example: "13800" with searchStr "380" gives
     * start 1 and end 4, so characters 1 to 3 turn green. If there is no match, indexOf returns -1
     * and no span is set. An empty searchStr gives start 0 and end 0, which fails end > start, so
     * the text is left plain.
     */
    private SpannableString getSpannableString(String str){
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.green_FF4FAA74));
        int searchStart = str.indexOf(searchStr);
        int searchEnd = searchStart + searchStr.length();
        if (searchStart!=-1 && searchEnd!=0 && searchEnd > searchStart){
            spannableString.setSpan(foregroundColorSpan, searchStart, searchEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
    @Override
    public void showError(String errorCode, String errorMsg) {
        finishFailedRequest();
        ToastUtils.showCenter(mActivity, errorMsg);
    }

    /**
     * Only a load-more has raised page, so only that branch lowers it; a refresh is already at
     * page 1.
     */
    private void finishFailedRequest() {
        if (model == 0) {
            page = page - 1;
            refreshLayout.finishLoadMore(false);
        } else {
            refreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void logout() {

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
     * Closes the screen directly instead of taking the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void visitorLogin(VisitorLoginBean result) {

    }

    @Override
    public void uploadFile(BaseResBean<FileBean> result) {

    }

    @Override
    public void visitorMessages(MessageListBean result) {

    }

    @Override
    public void visitorMessagesV2(MessageListBean result) {

    }

    @Override
    public void visitorInfo(VisitorInfoBean result) {

    }

    @Override
    public void addLeave(EmptyBean result) {

    }

    @Override
    public void visitorUpdate(EmptyBean result) {

    }

    @Override
    public void getBelong(BelongListBean result) {

    }

    @Override
    public void downFile(String filePath) {

    }

    @Override
    public void getLabels(TagListBean result) {

    }

    @Override
    public void updateLabels(EmptyBean result) {

    }

    @Override
    public void customVisitorInfo(EmptyBean result) {

    }

    @Override
    public void getFollowStatus(BasePageBean<FollowStatusBean> result) {

    }

    @Override
    public void getStatus(List<StatusBean> result) {

    }

    @Override
    public void getFollowLog(BasePageBean<FollowLogBean> result) {

    }

    @Override
    public void getPhrases(BasePageBean<ReplyBean> result) {

    }

    @Override
    public void widgetInfo(WidgetInfoBean result) {

    }

    @Override
    public void addEvaluate(EmptyBean result) {

    }

    @Override
    public void getTranslateLang(TranslateListBean result) {

    }

    @Override
    public void getTranslateConfig(TranslateInfoBean result) {

    }

    @Override
    public void updateTranslateConfig(EmptyBean result) {

    }

    @Override
    public void getVisitorInfoById(VisitorIdBean result) {

    }

    @Override
    public void sendMessage(EmptyBean baseResBean) {

    }

    /**
     * Closes the indicator that matches model as successful before looking at the result, so it
     * stops even when result is null.
     */
    @Override
    public void visitorListV2(VisitorNewListBean result) {
        if (model == 0) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishRefresh(true);
        }
        if (result != null) {
            // Only email, phone, weixin, qq and twitter are decrypted, in place on each row,
            // before the rows reach the adapter; the other fields are passed on as received.
            if (result.getList() != null && result.getList().getRows().size() > 0) {
                for (VisitorBean v : result.getList().getRows()) {
                    v.setEmail(EncryptionUtils.decrypt(v.getEmail()));
                    v.setPhone(EncryptionUtils.decrypt(v.getPhone()));
                    v.setWeixin(EncryptionUtils.decrypt(v.getWeixin()));
                    v.setQq(EncryptionUtils.decrypt(v.getQq()));
                    v.setTwitter(EncryptionUtils.decrypt(v.getTwitter()));
                }
            }
            if (model == 1) {
                // The adapter gets the search text and tab before the new rows, so rows are bound
                // against the current search.
                mSearchChatAdapter.setSearchStrTab(searchStr,currentTag);
                mSearchChatAdapter.setMList(result.getList().getRows());
            } else {
                // A load-more answer appends to the rows already shown, which keeps earlier pages
                // on screen.
                mSearchChatAdapter.addLists(result.getList().getRows());
            }
            // Example: with limit 20, a page of 7 rows turns off load-more. A full page of 20
            // leaves it on, and the next request may return no rows.
            if (result.getList().getRows().size() < limit) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            // Both indicators are finished again here, whatever model was.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void updateVisitorTransfer(String result) {

    }

    @Override
    public void messSetting(MessSettingBean result) {

    }

    @Override
    public void withdrawMessage(EmptyBean baseResBean) {

    }

    @Override
    public void invitEvaluate(EmptyBean baseResBean) {

    }

    @OnClick(R.id.ivBack)
    void ivBack() {
        onBackPressed();
    }


    /**
     * Works like the keyboard search key: it closes the keyboard and runs a fresh search from page
     * 1.
     */
    @OnClick(R.id.tvSubmit)
    void tvSubmit() {
        AppUtil.closeKeybord(mActivity);
        model = 1;
        page = 1;
        initData();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch-down while a view has focus closes the keyboard. The event is still passed on
        // below, so taps on the list and buttons keep working.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null) {
                AppUtil.closeKeybord(mActivity);

            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
