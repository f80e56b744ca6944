/*
 * Phrase manager screen: it lists the project's quick-reply phrases in groups and reloads them on
 * every onResume, so edits made in AddQuickActivity show up on return. init builds the
 * RecyclerView and its adapter once over the datas list. The getPhrases callback later refills
 * that same list in place and notifies the adapter. Each row's edit icon opens AddQuickActivity
 * with isEdit true and the phrase's fields. An error with code 11008 also posts a sticky logout
 * event.
 */
package me.brarodex.youtochat.ui.set;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.base.BaseActivity;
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
import me.brarodex.youtochat.util.AppUtil;
import me.brarodex.youtochat.util.ListUtils;
import me.brarodex.youtochat.util.SPUtil;
import me.brarodex.youtochat.util.ToastUtils;
import me.brarodex.youtochat.view.recyclerView.CommonAdapter;
import me.brarodex.youtochat.view.recyclerView.CommonViewHolder;
import me.brarodex.youtochat.view.recyclerView.LinearDividerItemDecoration;

import org.greenrobot.eventbus.EventBus;

public class QuickManagerActivity extends BaseActivity<ISetContract.View, ISetContract.Presenter> implements ISetContract.View {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * page stays 1 and limit stays 1000, so a single request returns at most 1000 phrases and
     * nothing loads further pages.
     */
    int page = 1, limit = 1000;
    private CommonAdapter<ReplyBean> mAdapter;
    /**
     * The adapter holds this exact list, so it is cleared and refilled rather than replaced;
     * assigning a new list would leave the adapter showing the old one.
     */
    private final List<ReplyBean> datas = new ArrayList<>();
    LinearDividerItemDecoration divider = null;

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on first start, so this one call serves both the first load and the
        // reload after returning from the editor.
        initData();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_quick_manager;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvTitle.setText("快捷回复管理");
        // The list is built once here, before any data arrives, and starts empty.
        initListView();
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        // The project id and token both come from SPUtil with an empty-string default, so a
        // missing value is sent as "" rather than omitted.
        params.put("project_id", SPUtil.get("userpoject", ""));
        params.put("page", "" + page);
        // Paging values go out as strings, for example page "1" and page_size "1000".
        params.put("page_size", "" + limit);
        mPresenter.getPhrases(SPUtil.get("token", ""), params);
    }

    private void initListView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        mAdapter = new CommonAdapter<ReplyBean>(datas, new CommonAdapter.OnBindDataListener<ReplyBean>() {
            @Override
            public void onBindViewHolder(final ReplyBean model, CommonViewHolder viewHolder, int type, final int position) {
                LinearLayout llTitle = viewHolder.getView(R.id.llTitle);
                TextView tvTitle = viewHolder.getView(R.id.tvTitle);
                TextView tvSub = viewHolder.getView(R.id.tvSub);
                tvTitle.setText(model.getSubset_name());
                // total is the size of the phrase's group; the count appears only for groups that
                // do not hold exactly one item, e.g. total 3 shows "(3)".
                if (model.getTotal() != 1) {
                    tvSub.setText("(" + model.getTotal() + ")");
                    tvSub.setVisibility(View.VISIBLE);
                } else {
                    tvSub.setVisibility(View.GONE);
                }

                View vTemp = viewHolder.getView(R.id.vTemp);
                // no is the item's 1-based place in its group: with total 3, item 1 shows the
                // group header, item 2 shows nothing and item 3 shows the spacer. With total 1 the
                // first branch wins, so the header appears and the spacer does not.
                if (model.getNo() == 1) {
                    llTitle.setVisibility(View.VISIBLE);
                    vTemp.setVisibility(View.GONE);
                } else if (model.getNo() == model.getTotal()) {
                    llTitle.setVisibility(View.GONE);
                    vTemp.setVisibility(View.VISIBLE);
                } else {
                    llTitle.setVisibility(View.GONE);
                    vTemp.setVisibility(View.GONE);
                }

                TextView tvContent = viewHolder.getView(R.id.tvContent);
                tvContent.setText(model.getPhrases_desc());

                ImageView ivPlat = viewHolder.getView(R.id.ivPlat);
                // The listener captures this row's model, so a tap edits the phrase bound at that
                // moment even after the views are recycled.
                ivPlat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        // These extras carry everything the editor needs to edit an existing
                        // phrase; subset_id and id travel as longs.
                        b.putBoolean("isEdit", true);
                        b.putString("phrases_desc", model.getPhrases_desc());
                        b.putString("subset_name", model.getSubset_name());
                        b.putLong("subset_id", model.getSubset_id());
                        b.putLong("id", model.getId());
                        AppUtil.startActivityWithBundle(mActivity, AddQuickActivity.class, b);
                    }
                });
            }

            @Override
            public int getLayoutId(int type) {
                return R.layout.item_quick;
            }
        });

        rv.setAdapter(mAdapter);
        // Taps and long presses on the row itself do nothing; the edit icon is the only way into a
        // row.
        mAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onItemLongClick(View view, final int position) {
            }
        });
        rv.setNestedScrollingEnabled(false);
        // The divider is created only once, but addItemDecoration adds it again on each call, so
        // this method must stay limited to init.
        if (divider == null) divider = new LinearDividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        divider.setDrawable(getResources().getColor(R.color.transparent), 0);
        rv.addItemDecoration(divider);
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
    public void checkVersion(VersionBean result) {

    }

    @Override
    public void downFile(String filePath) {

    }

    @Override
    public void cancelAccount(EmptyBean result) {

    }

    @Override
    public void sendsms(EmptyBean result) {

    }

    @Override
    public void feedback(EmptyBean result) {

    }

    @Override
    public void getFeedbacks(FeedbackListBean result) {

    }

    @Override
    public void feedbackInfo(FeedbackBean result) {

    }

    @Override
    public void showError(String errorCode, String errorMsg) {
        // Every error shows its message; errorCode is dereferenced below, so it must not be null.
        ToastUtils.showCenter(this, errorMsg);
        // Error code "11008" (an expired login) also posts a logout event. Because it is sticky,
        // subscribers that register later still receive it.
        if (errorCode.equals("11008")) {
            EventBus.getDefault().postSticky(new MsgEvent("event_logout", "id", ""));
        }
    }

    @Override
    public void logout() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public ISetContract.View createView() {
        // The presenter from createPresenter reports back to this activity as its view.
        return this;
    }

    @Override
    public ISetContract.Presenter createPresenter() {
        return new SetPresenter();
    }

    @OnClick(R.id.ivBack)
    void ivBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back always finishes this screen directly.
        finish();
    }

    @Override
    public void uploadFile(BaseResBean<FileBean> result) {

    }

    @Override
    public void changePass(EmptyBean result) {

    }

    @Override
    public void changeProject(EmptyBean result) {

    }

    @Override
    public void getPhrases(BasePageBean<ReplyBean> result) {
        // A null result leaves the previously shown list untouched.
        if (result != null && result.getRows() != null) {
            // Rows go through ListUtils.processReplyList before display, and the binder above
            // relies on the no, total and subset_name values of the items it returns.
            datas.clear();
            datas.addAll(ListUtils.processReplyList(result.getRows()));
            // The null check covers a response that arrives before initListView has created the
            // adapter.
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updatePhrases(EmptyBean result) {

    }

    @Override
    public void delPhrases(EmptyBean result) {

    }
}
