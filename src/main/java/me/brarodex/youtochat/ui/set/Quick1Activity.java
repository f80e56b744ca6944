/*
 * Screen that serves as the entry point to quick-reply phrases: init puts a fixed title in the
 * header, and the two rows open the phrase editor or the phrase manager. The activity is both the
 * contract view and the owner of a new SetPresenter, wired through createView and createPresenter.
 * It sends no requests of its own, and of the contract callbacks only showError acts, showing the
 * server message in a centred toast.
 */
package me.brarodex.youtochat.ui.set;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.base.BaseActivity;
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
import me.brarodex.youtochat.util.ToastUtils;

public class Quick1Activity extends BaseActivity<ISetContract.View, ISetContract.Presenter> implements ISetContract.View {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_quick_1;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvTitle.setText("快捷回复");
    }

    @Override
    protected void onResume() {
        super.onResume();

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
        // errorCode is ignored here, so every failure just shows its message; unlike
        // QuickManagerActivity, this screen posts no logout event.
        ToastUtils.showCenter(this, errorMsg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public ISetContract.View createView() {
        // The presenter created below talks back to this same activity as its view.
        return this;
    }

    @Override
    public ISetContract.Presenter createPresenter() {
        return new SetPresenter();
    }

    @OnClick(R.id.ivBack)
    void ivBack() {
        // The header back arrow goes through onBackPressed, so the arrow and the system back key
        // both end the same way.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // finish is called directly instead of super.onBackPressed, so closing this screen always
        // runs the same path.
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
    public void logout() {

    }

    @Override
    public void sendsms(EmptyBean result) {

    }

    @Override
    public void getPhrases(BasePageBean<ReplyBean> result) {

    }

    @Override
    public void updatePhrases(EmptyBean result) {

    }

    @Override
    public void delPhrases(EmptyBean result) {

    }

    @OnClick(R.id.rlAdd)
    void rlAdd() {
        Bundle b = new Bundle();
        // isEdit false opens AddQuickActivity for a new phrase with no other extras;
        // QuickManagerActivity passes true together with the phrase's text, group name, group id
        // and id.
        b.putBoolean("isEdit", false);
        AppUtil.startActivityWithBundle(mActivity, AddQuickActivity.class, b);
    }

    @OnClick(R.id.rlManager)
    void rlManager() {
        // The manager reloads its list in onResume, so no data needs to be passed here.
        AppUtil.startActivity(mActivity, QuickManagerActivity.class);
    }
}
