/*
 * Shows the follow-up history for one visitor in a list. When the screen opens it reads the
 * visitor id from the intent and the token from SPUtil, builds the RecyclerView, and asks the chat
 * presenter for the follow log. The result comes back through getFollowLog, which fills the shared
 * datas list that the adapter draws from and switches between the list and the empty view. Every
 * other IChatContract.View callback is left empty, so only the follow-log request changes this
 * screen.
 */
package me.brarodex.youtochat.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.brarodex.youtochat.R;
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
import me.brarodex.youtochat.bean.net.res.VisitorIdBean;
import me.brarodex.youtochat.bean.net.res.VisitorInfoBean;
import me.brarodex.youtochat.bean.net.res.VisitorLoginBean;
import me.brarodex.youtochat.bean.net.res.VisitorNewListBean;
import me.brarodex.youtochat.bean.net.res.WidgetInfoBean;
import me.brarodex.youtochat.util.SPUtil;
import me.brarodex.youtochat.view.recyclerView.CommonAdapter;
import me.brarodex.youtochat.view.recyclerView.CommonViewHolder;
import me.brarodex.youtochat.view.recyclerView.LinearDividerItemDecoration;

public class FollowHistoryActivity extends BaseActivity<IChatContract.View, IChatContract.Presenter> implements IChatContract.View {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;

    /**
     * Built in initListView over datas. It must exist before the first getFollowLog result
     * arrives, because that callback calls notifyDataSetChanged on it.
     */
    private CommonAdapter<FollowLogBean> adapter;
    /**
     * Picks how getFollowLog merges results: 1 means a fresh load that replaces datas and ends the
     * refresh animation, 0 means load more that appends and ends the load-more animation.
     */
    private int model = 1;
    /**
     * Only read by getFollowLog, where page 1 decides whether the list or the empty view is shown
     * after rows arrive.
     */
    int page = 1;
    int limit = 10;
    String visitor_id = "";

    String token = "";
    /**
     * The adapter keeps this exact list, so updates must clear and fill it in place rather than
     * replace it, then notify the adapter.
     */
    private final List<FollowLogBean> datas = new ArrayList<>();
    /**
     * Kept in a field and created only when still null, so a second initListView call reuses the
     * same decoration object.
     */
    LinearDividerItemDecoration divider = null;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_follow_log;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Pull-to-refresh and load-more are both turned off, so the list is loaded once per screen
        // opening and cannot be paged by gestures.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // Falls back to the empty string only if the extra exists with that value; a missing extra
        // gives null, which is then put into the request map.
        visitor_id = getIntent().getStringExtra("visitor_id");
        token = SPUtil.get("token", "");
        // The list is built before the request is sent, so the adapter is in place whenever the
        // result callback runs.
        initListView();

        // The request carries only visitor_id; page and limit are not sent.
        Map<String, String> map = new HashMap<>();
        map.put("visitor_id", visitor_id);
        mPresenter.getFollowLog(token, map);
    }

    private void initListView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);
        adapter = new CommonAdapter<>(datas, new CommonAdapter.OnBindDataListener<FollowLogBean>() {
            @Override
            public void onBindViewHolder(FollowLogBean model, CommonViewHolder viewHolder, int type, final int position) {

                TextView tvServiceName = viewHolder.getView(R.id.tvServiceName);
                TextView tvFollowState = viewHolder.getView(R.id.tvFollowState);
                TextView tvFollowTime = viewHolder.getView(R.id.tvFollowTime);
                TextView tvNote = viewHolder.getView(R.id.tvNote);

                tvServiceName.setText(model.getUser_name());
                tvFollowState.setText(model.getStatus_name());
                tvFollowTime.setText(model.getCreate_time());
                tvNote.setText(model.getDesc());


            }

            @Override
            public int getLayoutId(int type) {
                return R.layout.item_follow_history;
            }
        });
        rv.setAdapter(adapter);
        // Nested scrolling is turned off on the RecyclerView so it does not pass its scroll events
        // to an enclosing scrolling parent.
        rv.setNestedScrollingEnabled(false);
        if (divider == null) {
            divider = new LinearDividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        }
        divider.setDrawable(getResources().getColor(R.color.transparent), 0);
        rv.addItemDecoration(divider);

    }


    /**
     * ButterKnife binds this to clicks on the back icon, which closes the screen through
     * onBackPressed.
     */
    @OnClick({R.id.ivBack})
    void ivBack() {
        onBackPressed();
    }

    @Override
    public IChatContract.View createView() {
        return this;
    }

    @Override
    public IChatContract.Presenter createPresenter() {
        return new ChatPresenter();
    }

    /**
     * No loading indicator or error message is shown here, so a failed request leaves the list in
     * whatever state it had.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorCode, String errorMsg) {

    }

    @Override
    public void visitorLogin(VisitorLoginBean result) {

    }

    @Override
    public void visitorInfo(VisitorInfoBean result) {

    }

    @Override
    public void visitorUpdate(EmptyBean result) {

    }

    @Override
    public void visitorMessages(MessageListBean result) {

    }

    @Override
    public void visitorMessagesV2(MessageListBean result) {

    }

    @Override
    public void visitorListV2(VisitorNewListBean result) {

    }

    @Override
    public void invitEvaluate(EmptyBean result) {

    }

    @Override
    public void addEvaluate(EmptyBean result) {

    }

    @Override
    public void getPhrases(BasePageBean<ReplyBean> result) {

    }

    @Override
    public void getLabels(TagListBean result) {

    }

    @Override
    public void updateLabels(EmptyBean result) {

    }

    @Override
    public void getFollowStatus(BasePageBean<FollowStatusBean> result) {

    }

    @Override
    public void getBelong(BelongListBean result) {

    }

    /**
     * Receives the follow log. For example, with model 1 and 3 rows: the refresh animation ends,
     * datas is cleared and then holds those 3 entries, and because page is 1 the list is shown and
     * the empty view hidden. An empty or null row list with model 1 clears datas and shows the
     * empty view. The same case with model 0 only turns load-more off. A null result shows the
     * empty view and leaves datas untouched.
     */
    @Override
    public void getFollowLog(BasePageBean<FollowLogBean> result) {
        // One of the two animations is ended before the data is checked, so the refresh layout
        // stops even when the result is null or empty.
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
                datas.addAll(result.getRows());
                adapter.notifyDataSetChanged();

                if (page == 1) {
                    if (result.getRows() == null || result.getRows().size() == 0) {
                        rv.setVisibility(View.GONE);
                        rlEmpty.setVisibility(View.VISIBLE);
                    } else {
                        rv.setVisibility(View.VISIBLE);
                        rlEmpty.setVisibility(View.GONE);
                    }
                }
            } else {
                if (model == 1) {
                    datas.clear();
                    adapter.notifyDataSetChanged();
                    rv.setVisibility(View.GONE);
                    rlEmpty.setVisibility(View.VISIBLE);
                } else {   //如果是加载更多显示无更多数据
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        } else { //默认显示没有数据
            rv.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getStatus(List<StatusBean> result) {

    }

    @Override
    public void sendMessage(EmptyBean result) {

    }

    @Override
    public void messSetting(MessSettingBean result) {

    }

    @Override
    public void updateVisitorTransfer(String result) {

    }

    @Override
    public void getTranslateConfig(TranslateInfoBean result) {

    }

    @Override
    public void getTranslateLang(TranslateListBean result) {

    }

    @Override
    public void getVisitorInfoById(VisitorIdBean result) {

    }

    @Override
    public void customVisitorInfo(EmptyBean result) {
        
    }

    @Override
    public void withdrawMessage(EmptyBean result) {

    }

    @Override
    public void uploadFile(BaseResBean<FileBean> result) {

    }

    @Override
    public void downFile(String path) {
        
    }

    @Override
    public void addLeave(EmptyBean result) {

    }

    @Override
    public void updateTranslateConfig(EmptyBean result) {

    }

    @Override
    public void widgetInfo(WidgetInfoBean result) {

    }

    @Override
    public void logout() {

    }

    /**
     * Closes the activity directly through finish() without calling the superclass back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
