/*
 * Shows the about screen's title and the app version. It uses ISetContract only because
 * BaseActivity needs a view and a presenter. Of the many settings callbacks, only showError does
 * anything: it shows the message as a toast. The rest are left empty because this screen requests
 * nothing from the presenter. Back, whether the system button or ivBack, just closes the screen.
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

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity<ISetContract.View, ISetContract.Presenter> implements ISetContract.View {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_about_us;
    }

    @Override
    public void init(Bundle savedState) {
        // The title is set in code, so the layout's tvTitle can be shared with other screens.
        tvTitle.setText("关于我们");
        // A "V" is placed in front of the version name. For example, version name 1.2.0 shows as
        // V1.2.0.
        tvVersion.setText("V" + AppUtil.getAppVersionName(mActivity));
    }

    @Override
    public void showError(String errorCode, String msg) {
        // The error code is ignored; only the message is shown.
        ToastUtils.showCenter(this, msg);
    }

    @Override
    public ISetContract.Presenter createPresenter() {
        return new SetPresenter();
    }

    @Override
    public ISetContract.View createView() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // Calls finish directly instead of the default back handling, so the system button and
        // ivBack both just close the screen.
        finish();
    }

    @OnClick(R.id.ivBack)
    void ivBack() {
        // Sends the back icon through onBackPressed so both back paths act the same way.
        onBackPressed();
    }

    /**
     * Empty: this screen never asks for an SMS code.
     */
    @Override
    public void sendsms(EmptyBean bean) {

    }

    @Override
    public void logout() {

    }

    @Override
    public void changePass(EmptyBean bean) {

    }

    @Override
    public void cancelAccount(EmptyBean bean) {

    }

    @Override
    public void feedback(EmptyBean bean) {

    }

    @Override
    public void feedbackInfo(FeedbackBean bean) {

    }

    @Override
    public void getFeedbacks(FeedbackListBean bean) {

    }

    @Override
    public void uploadFile(BaseResBean<FileBean> bean) {

    }

    @Override
    public void downFile(String path) {

    }

    /**
     * Empty: this screen shows the local version and never starts a version check.
     */
    @Override
    public void checkVersion(VersionBean bean) {

    }

    /**
     * Empty: there is no presenter call to wait for, so no spinner is needed.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getPhrases(BasePageBean<ReplyBean> bean) {

    }

    @Override
    public void updatePhrases(EmptyBean bean) {

    }

    @Override
    public void delPhrases(EmptyBean bean) {

    }

    @Override
    public void changeProject(EmptyBean bean) {

    }

    @Override
    public void getTranslateLang(TranslateListBean bean) {

    }

    @Override
    public void getTranslateConfig(TranslateInfoBean bean) {

    }

    @Override
    public void updateTranslateConfig(EmptyBean bean) {

    }
}
