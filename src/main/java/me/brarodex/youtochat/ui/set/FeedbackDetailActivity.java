/*
 * Shows one feedback entry read-only. init reads the entry id from the intent extras and asks the
 * set presenter for its details, using the stored token. The presenter answers through
 * feedbackInfo, which keeps the bean and fills the screen: the text fields, up to three
 * thumbnails, the created time and the status. The thumbnails remember their image addresses so
 * that a tap can open them in the photo screen. The remaining contract callbacks, including the
 * loading and error hooks, do nothing here.
 */
package me.brarodex.youtochat.ui.set;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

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
import me.brarodex.youtochat.ui.chat.PhotoActivity;
import me.brarodex.youtochat.ui.chat.VisitorChatActivity;
import me.brarodex.youtochat.util.AppUtil;
import me.brarodex.youtochat.util.DateUtil;
import me.brarodex.youtochat.util.ImageLoadUtil;
import me.brarodex.youtochat.util.SPUtil;

/**
 * 反馈详情
 */
public class FeedbackDetailActivity extends BaseActivity<ISetContract.View, ISetContract.Presenter> implements ISetContract.View {

    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.ivAdd1)
    ImageView ivAdd1;
    @BindView(R.id.ivAdd2)
    ImageView ivAdd2;
    @BindView(R.id.ivAdd3)
    ImageView ivAdd3;
    @BindView(R.id.tvCreateTimeV)
    TextView tvCreateTimeV;
    @BindView(R.id.tvStateV)
    TextView tvStateV;
    @BindView(R.id.tvHandleTimeV)
    TextView tvHandleTimeV;
    @BindView(R.id.etHandleNote)
    EditText etHandleNote;

    /**
     * Entry id taken from the intent; it is sent back to the server as the only request parameter.
     */
    String id = "";
    private String token = "";
    /**
     * Image addresses behind the three thumbnails, read by the tap handlers; they stay empty until
     * initView fills as many as the entry has.
     */
    private String img1 = "";
    private String img2 = "";
    private String img3 = "";

    /**
     * Entry last delivered by the presenter; it is null until feedbackInfo runs, and initView
     * reads it without a null check, so initView must run only after it is set.
     */
    FeedbackBean feedbackBean;

    @Override
    public void init(Bundle savedInstanceState) {
        // The starting intent must carry extras with an "id" string; without extras the bundle is
        // null and the next line throws.
        Bundle bundle = getIntent().getExtras();
        this.id = bundle.getString("id");

        // Token saved in preferences, or an empty string when none is stored; it is passed to the
        // request as is.
        token = SPUtil.get("token", "");
        Map<String, String> map = new HashMap<>();
        map.put("id", this.id);
        // The result arrives later through feedbackInfo, and only that callback draws the screen.
        mPresenter.feedbackInfo(token, map);
    }

    @Override
    public ISetContract.Presenter createPresenter() {
        return new SetPresenter();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        etContent.setText(feedbackBean.getResult_desc());
        etPhone.setText(feedbackBean.getPhone());
        etEmail.setText(feedbackBean.getEmail());
        etHandleNote.setText(feedbackBean.getDesc());

        // imgs is one comma-separated string. For example, "a.jpg,b.jpg" splits into two parts:
        // ivAdd1 and ivAdd2 are shown, ivAdd3 is made INVISIBLE so it keeps its place, and img3
        // stays empty.
        if (!TextUtils.isEmpty(feedbackBean.getImgs())) {
            String[] imgs = feedbackBean.getImgs().split(",");
            if (imgs != null && imgs.length > 0) {
                // Four or more parts match no branch, so no thumbnail is loaded or changed and all
                // three addresses stay empty.
                if (imgs.length == 1) {
                    ivAdd1.setVisibility(View.VISIBLE);
                    ImageLoadUtil.getInstance().loadImage(ivAdd1, imgs[0], R.mipmap.icon_default_pic);
                    // INVISIBLE views receive no taps, so the empty img2 and img3 never reach the
                    // photo screen from here.
                    ivAdd2.setVisibility(View.INVISIBLE);
                    ivAdd3.setVisibility(View.INVISIBLE);
                    img1 = imgs[0];
                } else if (imgs.length == 2) {
                    ivAdd1.setVisibility(View.VISIBLE);
                    ImageLoadUtil.getInstance().loadImage(ivAdd1, imgs[0], R.mipmap.icon_default_pic);
                    ivAdd2.setVisibility(View.VISIBLE);
                    ImageLoadUtil.getInstance().loadImage(ivAdd2, imgs[1], R.mipmap.icon_default_pic);
                    ivAdd3.setVisibility(View.INVISIBLE);
                    img1 = imgs[0];
                    img2 = imgs[1];
                } else if (imgs.length == 3) {
                    ivAdd1.setVisibility(View.VISIBLE);
                    ImageLoadUtil.getInstance().loadImage(ivAdd1, imgs[0], R.mipmap.icon_default_pic);
                    ivAdd2.setVisibility(View.VISIBLE);
                    ImageLoadUtil.getInstance().loadImage(ivAdd2, imgs[1], R.mipmap.icon_default_pic);
                    ivAdd3.setVisibility(View.VISIBLE);
                    ImageLoadUtil.getInstance().loadImage(ivAdd3, imgs[2], R.mipmap.icon_default_pic);
                    img1 = imgs[0];
                    img2 = imgs[1];
                    img3 = imgs[2];
                }
            }
        } else {
            // With no images at all, GONE also removes the thumbnails' space from the layout.
            ivAdd1.setVisibility(View.GONE);
            ivAdd2.setVisibility(View.GONE);
            ivAdd3.setVisibility(View.GONE);
        }

        tvCreateTimeV.setText(DateUtil.formatSystemDateTime(feedbackBean.getCreated_at()));
        // Status 0 shows the unprocessed label in grey; any other value shows the processed label
        // in dark text.
        if (feedbackBean.getStatus() == 0) {
            tvStateV.setText("未处理");
            tvStateV.setTextColor(getResources().getColor(R.color.grey_999999));
        } else {
            tvStateV.setText("已处理");
            tvStateV.setTextColor(getResources().getColor(R.color.black_FF333333));
        }
        // The handling time is shown as the server's own string, unlike the created time, which is
        // formatted locally.
        tvHandleTimeV.setText(feedbackBean.getProcessor_time_string());
    }

    @OnClick(R.id.ivBack)
    void ivBack() {
        onBackPressed();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_feedback_detail;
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

    }

    @Override
    public void feedbackInfo(FeedbackBean result) {
        // A null result leaves the screen unfilled and keeps the previous bean.
        if (result != null) {
            this.feedbackBean = result;
            initView();
        }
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

    @OnClick(R.id.tvRight)
    void tvRight() {
        // Opens the visitor chat screen with no extras.
        AppUtil.startActivity(mActivity, VisitorChatActivity.class);
    }

    @OnClick(R.id.ivAdd1)
    void ivAdd1() {
        // Each thumbnail passes its own stored address to the photo screen under "path".
        Bundle bundle = new Bundle();
        bundle.putString("path", img1);
        AppUtil.startActivityWithBundle(mActivity, PhotoActivity.class, bundle);
    }
    @OnClick(R.id.ivAdd2)
    void ivAdd2() {
        Bundle bundle = new Bundle();
        bundle.putString("path", img2);
        AppUtil.startActivityWithBundle(mActivity, PhotoActivity.class, bundle);
    }
    @OnClick(R.id.ivAdd3)
    void ivAdd3() {
        Bundle bundle = new Bundle();
        bundle.putString("path", img3);
        AppUtil.startActivityWithBundle(mActivity, PhotoActivity.class, bundle);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorCode, String errorMsg) {

    }
}
