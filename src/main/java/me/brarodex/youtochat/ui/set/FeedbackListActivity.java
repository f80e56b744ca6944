/*
 * Lists the user's feedback entries page by page in a pull-to-refresh list, ten entries per page.
 * Refresh and load more set the shared page and model fields, then getFeedbackList sends the page
 * number to the set presenter. getFeedbacks receives the result and reads model to decide two
 * things: whether to finish the header or the footer, and whether to replace or append rows in
 * datas, the list the adapter draws from. Tapping a row opens the detail screen with that entry's
 * id. An add-success event closes this screen.
 */
package me.brarodex.youtochat.ui.set;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import me.brarodex.youtochat.base.BaseActivity;
import me.brarodex.youtochat.base.Constant;
import me.brarodex.youtochat.base.MsgEvent;
import me.brarodex.youtochat.bean.net.res.BasePageBean;
import me.brarodex.youtochat.bean.net.res.BaseResBean;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.bean.net.res.FeedbackBean;
import me.brarodex.youtochat.bean.net.res.FeedbackListBean;
import me.brarodex.youtochat.bean.net.res.FileBean;
import me.brarodex.youtochat.bean.net.res.ReplyBean;
import me.brarodex.youtochat.bean.net.res.TranslateInfoBean;
import me.brarodex.youtochat.bean.net.res.TranslateListBean;
import me.brarodex.youtochat.bean.net.res.VersionBean;
import me.brarodex.youtochat.ui.webview.WebViewActivity;
import me.brarodex.youtochat.util.AppUtil;
import me.brarodex.youtochat.util.DateUtil;
import me.brarodex.youtochat.util.SPUtil;
import me.brarodex.youtochat.view.recyclerView.CommonAdapter;
import me.brarodex.youtochat.view.recyclerView.CommonViewHolder;
import me.brarodex.youtochat.view.recyclerView.LinearDividerItemDecoration;

import org.greenrobot.eventbus.EventBus;

/**
 * 反馈列表
 */
public class FeedbackListActivity extends BaseActivity<ISetContract.View, ISetContract.Presenter> implements ISetContract.View {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;

    @Override
    public void init(Bundle savedInstanceState) {
        // The token is read before any request, because the getFeedbackList call at the end of
        // init needs it.
        token = SPUtil.get("token", "");
        //设置刷新、加载
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        // Pull down restarts from page 1 in refresh mode and turns load more back on, since an
        // empty page may have turned it off.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                model = 1;
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                getFeedbackList();
            }
        });
        // Pull up switches to append mode and asks for the next page; after the first page, for
        // example, page goes from 1 to 2.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                model = 0;
                page++;
                getFeedbackList();
            }
        });

        //设置listview
        initListView();
        // The first load runs with model 1 and page 1 from the field initialisers, so getFeedbacks
        // handles it as a refresh.
        getFeedbackList();
    }

    /**
     * 获取列表
     */
    private void getFeedbackList() {
        // Both values are sent as strings; the second page, for example, is sent as page=2 and
        // page_size=10.
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("page_size", "" + limit);
        mPresenter.getFeedbacks(token, map);
    }

    @Override
    public ISetContract.Presenter createPresenter() {
        return new SetPresenter();
    }

    /**
     * 初始化listView
     */
    private void initListView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);
        // Rows are drawn from datas, using the item_my_feedback layout for every view type.
        adapter = new CommonAdapter<FeedbackBean>(datas, new CommonAdapter.OnBindDataListener<FeedbackBean>() {
            @Override
            public void onBindViewHolder(FeedbackBean model, CommonViewHolder viewHolder, int type, int position) {
                TextView tvTime = viewHolder.getView(R.id.tvTime);
                TextView tvState = viewHolder.getView(R.id.tvState);
                TextView tvContent = viewHolder.getView(R.id.tvContent);

                // A new listener is set on each bind, so a reused holder always opens the entry it
                // currently shows.
                tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", model.getId() + "");
                        AppUtil.startActivityWithBundle(mActivity, FeedbackDetailActivity.class, bundle);
                    }
                });

                tvTime.setText(DateUtil.formatSystemDateTime(model.getCreated_at()));
                // Same status rule as the detail screen: status 0 is the grey unprocessed label,
                // and any other value is the dark processed label.
                if (model.getStatus() == 0) {
                    tvState.setText("未处理");
                    tvState.setTextColor(getResources().getColor(R.color.grey_999999));
                } else {
                    tvState.setText("已处理");
                    tvState.setTextColor(getResources().getColor(R.color.black_FF333333));
                }
                tvContent.setText(model.getResult_desc());
            }

            @Override
            public int getLayoutId(int type) {
                return R.layout.item_my_feedback;
            }
        });
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The id goes as a string, because the detail screen reads it with getString.
                bundle.putString("id", datas.get(position).getId() + "");
                AppUtil.startActivityWithBundle(mActivity, FeedbackDetailActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        rv.setNestedScrollingEnabled(false);
        // The divider is built once and reused; initListView runs only from init, so the divider
        // is added once.
        if (divider == null) {
            divider = new LinearDividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        }
        divider.setDrawable(getResources().getColor(R.color.grey_FFDDDDDD), 1);
        rv.addItemDecoration(divider);
    }

    /**
     * Page to request next; it starts at 1, is reset to 1 by refresh and is raised by load more.
     */
    int page = 1;
    /**
     * Page size, sent as page_size.
     */
    int limit = 10;

    /**
     * 0 加载更多，
     * 1 刷新
     */
    private int model = 1;

    private CommonAdapter<FeedbackBean> adapter;
    /**
     * Rows shown so far, across every page loaded since the last refresh.
     */
    private final List<FeedbackBean> datas = new ArrayList<>();
    LinearDividerItemDecoration divider = null;
    String token = "";

    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick(R.id.ivBack)
    void ivBack() {
        onBackPressed();
    }

    @OnClick(R.id.tvAdd)
    void tvAdd() {
        AppUtil.startActivity(mActivity, FeedbackActivity.class);
    }

    @OnClick(R.id.tvService)
    void tvService(){
        Bundle bundle = new Bundle();
        bundle.putInt("jumpType",2);
        // Opens the web view on the support address from Constant, with a jumpType that
        // WebViewActivity reads.
        bundle.putString("content",Constant.SUPPORT_URL);
        AppUtil.startActivityWithBundle(mActivity, WebViewActivity.class,bundle);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_feedback_list;
    }

    @Override
    public ISetContract.View createView() {
        return this;
    }

    @Override
    public void updateTranslateConfig(EmptyBean result) {

    }

    @Override
    public void checkVersion(VersionBean result) {

    }

    @Override
    public void cancelAccount(EmptyBean result) {

    }

    @Override
    public void feedback(EmptyBean result) {

    }

    @Override
    public void getFeedbacks(FeedbackListBean result) {
        // The header or footer is finished first, whatever the result, so the spinner stops even
        // on an empty or null answer.
        if (model == 0) {//加载更多
            refreshLayout.finishLoadMore(true);
        } else {//刷新
            refreshLayout.finishRefresh(true);
        }

        if (result != null) {
            // For a non-empty page, a refresh replaces the rows and a load more appends them.
            if (result.getRows() != null && result.getRows().size() > 0) {//数据不为空
                if (model == 1) {//刷新
                    datas.clear();
                }
                datas.addAll(result.getRows());
                adapter.notifyDataSetChanged();

                //加载第一页，设置空视图
                if (page == 1) {
                    // Rows are never empty in this branch, so on page 1 the list is always shown
                    // and the empty view hidden.
                    if (result.getRows() == null || result.getRows().size() == 0) {
                        rv.setVisibility(View.GONE);
                        rlEmpty.setVisibility(View.VISIBLE);
                    } else {
                        rv.setVisibility(View.VISIBLE);
                        rlEmpty.setVisibility(View.GONE);
                    }
                }
            } else { //数据为空
                // An empty refresh clears the old rows and shows the empty view; an empty load
                // more turns load more off until the next refresh.
                if (model == 1) {//刷新
                    datas.clear();
                    adapter.notifyDataSetChanged();
                    rv.setVisibility(View.GONE);
                    rlEmpty.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        } else if (model == 1) {
            // A null result on refresh shows the empty view but keeps whatever rows datas already
            // holds; a null result on load more only stops the footer.
            rv.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void feedbackInfo(FeedbackBean result) {

    }

    @Override
    public void delPhrases(EmptyBean result) {

    }

    @Override
    public void getPhrases(BasePageBean<ReplyBean> result) {

    }

    @Override
    public void updatePhrases(EmptyBean result) {

    }

    @Override
    public void changePass(EmptyBean result) {

    }

    @Override
    public void getTranslateConfig(TranslateInfoBean result) {

    }

    @Override
    public void getTranslateLang(TranslateListBean result) {

    }

    @Override
    public void logout() {

    }

    @Override
    public void sendsms(EmptyBean result) {

    }

    @Override
    public void uploadFile(BaseResBean<FileBean> result) {

    }

    @Override
    public void downFile(String filePath) {

    }

    @Override
    public void changeProject(EmptyBean result) {

    }

    @Override
    public void onEvent(MsgEvent event) {
        super.onEvent(event);
        // Every event goes to the base handler first; only the add-success request closes this
        // list.
        if (event.getRequest().equals("event_add_feedback_success")) {
            finish();
        }

        // The event is removed from EventBus's sticky store whatever its request was, so it is not
        // delivered again to later subscribers.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorCode, String errorMsg) {
        // A failed load more gives its page back and ends the footer, so the next pull asks for
        // the same page again.
        if (refreshLayout.getState() == RefreshState.Loading) {
            page--;
            refreshLayout.finishLoadMore(false);
        }
    }
}
