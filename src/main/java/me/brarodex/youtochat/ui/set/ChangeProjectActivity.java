/*
 * Shows the user's projects and lets them switch the active one. init reads the project list as
 * JSON from the "userpojects" preference and hands it to a CommonAdapter. It marks as checked the
 * entry whose id matches the stored "userpoject" value, or the first entry when nothing matches or
 * nothing is stored. Tapping a row sends changeProject to the presenter, stores the chosen id and
 * name in preferences at once and moves the check mark to that row. A failed request shows the
 * error and posts a sticky logout event.
 */
package me.brarodex.youtochat.ui.set;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.base.BaseActivity;
import me.brarodex.youtochat.base.MsgEvent;
import me.brarodex.youtochat.bean.net.param.IDParam;
import me.brarodex.youtochat.bean.net.res.BasePageBean;
import me.brarodex.youtochat.bean.net.res.BaseResBean;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.bean.net.res.FeedbackBean;
import me.brarodex.youtochat.bean.net.res.FeedbackListBean;
import me.brarodex.youtochat.bean.net.res.FileBean;
import me.brarodex.youtochat.bean.net.res.ReplyBean;
import me.brarodex.youtochat.bean.net.res.TranslateInfoBean;
import me.brarodex.youtochat.bean.net.res.TranslateListBean;
import me.brarodex.youtochat.bean.net.res.UserCompanyBean;
import me.brarodex.youtochat.bean.net.res.VersionBean;
import me.brarodex.youtochat.util.SPUtil;
import me.brarodex.youtochat.util.ToastUtils;
import me.brarodex.youtochat.view.recyclerView.CommonAdapter;
import me.brarodex.youtochat.view.recyclerView.CommonViewHolder;
import me.brarodex.youtochat.view.recyclerView.LinearDividerItemDecoration;

import org.greenrobot.eventbus.EventBus;

/**
 * 切换项目
 *
 */

public class ChangeProjectActivity extends BaseActivity<ISetContract.View, ISetContract.Presenter> implements ISetContract.View {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Built around datas, so changes to the check flags appear after notifyDataSetChanged.
     */
    private CommonAdapter<UserCompanyBean> mAdapter;
    String token = "";
    private List<UserCompanyBean> datas = new ArrayList<>();
    LinearDividerItemDecoration divider = null;
    private String projectJson = "";
    private String userpoject = "";

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_change_project;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvTitle.setText("切换项目");
        token = SPUtil.get("token", "");
        userpoject = SPUtil.get("userpoject", "");
        projectJson = SPUtil.get("userpojects", "");
        // With no stored JSON, datas stays an empty list and the screen shows no rows.
        if (!TextUtils.isEmpty(projectJson)) {
            datas = new Gson().fromJson(projectJson, new TypeToken<List<UserCompanyBean>>() {
            }.getType());
            boolean hasCheck = false;
            // The stored id must parse as an integer, or Integer.valueOf throws. With "7" stored
            // and ids 3 and 7 in the list, the second entry is checked and the loop stops; with
            // "9" stored, nothing matches and the first entry is checked instead.
            if (!TextUtils.isEmpty(userpoject)) {
                for (int i = 0; i < datas.size(); i++) {
                    UserCompanyBean userCompanyBean = datas.get(i);
                    if (userCompanyBean.getId() == Integer.valueOf(userpoject)) {
                        hasCheck = true;
                        userCompanyBean.setCheck(true);
                        break;
                    }
                }
                if (!hasCheck && !datas.isEmpty()) {
                    datas.get(0).setCheck(true);
                }
            } else if (!datas.isEmpty()) {
                datas.get(0).setCheck(true);
            }

        }
        // Runs after datas is filled, because the adapter takes the list object datas refers to at
        // this moment.
        initListView();
    }

    private void initListView() {
        //设置RecyclerView管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);
        mAdapter = new CommonAdapter<>(datas, new CommonAdapter.OnBindDataListener<UserCompanyBean>() {
            @Override
            public void onBindViewHolder(UserCompanyBean model, CommonViewHolder viewHolder, int type, final int position) {
                TextView tvName = viewHolder.getView(R.id.tvName);
                ImageView ivState = viewHolder.getView(R.id.ivPlat);
                // Only the checked project shows its marker image.
                if (model.isCheck()) {
                    ivState.setVisibility(View.VISIBLE);
                } else {
                    ivState.setVisibility(View.GONE);
                }
                tvName.setText(model.getProj_nane());

            }

            @Override
            public int getLayoutId(int type) {
                return R.layout.item_project;
            }
        });
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Preferences and check marks change right away without waiting for the reply.
                // changeProject(EmptyBean) only logs, and on failure showError posts the logout
                // event. AddQuickActivity reads this same "userpoject" value as its project_id.
                mPresenter.changeProject(token, new IDParam(datas.get(position).getId()));
                SPUtil.put("userpoject", datas.get(position).getId() + "");
                SPUtil.put("userpojectname", datas.get(position).getProj_nane());
                // Afterwards exactly one row is checked: the tapped one.
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).setCheck(position == i);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        rv.setNestedScrollingEnabled(false);
        if (null == divider) {
            divider = new LinearDividerItemDecoration(this, 1);
        }
        // The divider is given the transparent color, so no line is visible between rows.
        divider.setDrawable(getResources().getColor(R.color.transparent), 1);
        rv.addItemDecoration(divider);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Every error here is shown and then followed by a sticky "event_logout" MsgEvent on the
     * default EventBus; because it is sticky, subscribers that register after it is posted still
     * receive it.
     */
    @Override
    public void showError(String errorCode, String errorMsg) {
        ToastUtils.showCenter(this, errorMsg);
        EventBus.getDefault().postSticky(new MsgEvent("event_logout", "id", ""));
    }

    /**
     * This empty callback and the others below come from the shared settings view contract; this
     * screen calls only changeProject on the presenter.
     */
    @Override
    public void getPhrases(BasePageBean<ReplyBean> result) {

    }

    @Override
    public void updatePhrases(EmptyBean result) {

    }

    @Override
    public void logout() {

    }
    @Override
    public void downFile(String filePath) {

    }
    @Override
    public void uploadFile(BaseResBean<FileBean> result) {

    }
    @Override
    public void checkVersion(VersionBean result) {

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
    public void sendsms(EmptyBean result) {

    }

    @Override
    public void changePass(EmptyBean result) {

    }
    @Override
    public void delPhrases(EmptyBean result) {

    }
    @Override
    public void cancelAccount(EmptyBean result) {

    }
    /**
     * Success only logs, because the list and preferences were already updated in the click
     * handler.
     */
    @Override
    public void changeProject(EmptyBean result) {
        Logger.d("切换项目成功...");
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
    public ISetContract.View createView() {
        return this;
    }

    @Override
    public ISetContract.Presenter createPresenter() {
        return new SetPresenter();
    }

    /**
     * Back finishes without confirmation; the chosen project is already saved.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({R.id.ivBack})
    void ivBack() {
        onBackPressed();
    }
}
