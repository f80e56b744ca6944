/*
 * Shows the confirmation screen after feedback is sent. It implements the settings view contract
 * but calls no presenter method, so every contract callback is left empty. Its one outward effect
 * is in tvSubmit, which posts a sticky "event_add_feedback_success" event on EventBus and then
 * closes the screen. The back arrow and system back both just finish the activity.
 */
package me.brarodex.youtochat.ui.set;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import me.brarodex.youtochat.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 反馈
 */
public class FeedbackResultActivity extends BaseActivity<ISetContract.View, ISetContract.Presenter> implements ISetContract.View {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_feedback_ok;
    }

    @Override
    public void init(Bundle savedState) {
        tvTitle.setText("提交成功");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showError(String errorCode, String msg) {
        // Presenter errors appear as a centered toast with the message text; errorCode is ignored.
        ToastUtils.showCenter(this, msg);
    }

    @Override
    public ISetContract.Presenter createPresenter() {
        return new SetPresenter();
    }

    @Override
    public ISetContract.View createView() {
        // The activity itself serves as the view that receives presenter results.
        return this;
    }

    @Override
    public void onBackPressed() {
        // Calls finish directly instead of super.onBackPressed, so back always closes this screen
        // and runs no default back handling.
        finish();
    }


    @OnClick(R.id.ivBack)
    void ivBack() {
        // Routes through onBackPressed so the toolbar arrow and system back behave the same.
        onBackPressed();
    }

    @OnClick(R.id.tvSubmit)
    void tvSubmit(){
        // A sticky event stays on EventBus after delivery, so subscribers that register after this
        // screen closes still receive it until it is removed. The "id" key carries an empty
        // string.
        EventBus.getDefault().postSticky(new MsgEvent("event_add_feedback_success", "id", ""));
        // The event is posted before finishing, so it is already waiting when the earlier screen
        // becomes visible again.
        onBackPressed();
    }





    /**
     * This screen issues no presenter requests, so this callback and the ones below only satisfy
     * the interface.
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

    @Override
    public void checkVersion(VersionBean bean) {

    }

    /**
     * Loading indicators are no-ops here because no request is ever in flight from this screen.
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
