/*
 * Lets a signed-in user change their password. tvSubmit checks that the old password, new password
 * and confirmation are all filled and that the last two match. It then encrypts the stored phone
 * number, the old password and the new password with EncryptionUtils and hands them to the
 * presenter. The presenter's changePass callback shows a toast and closes the screen. Three eye
 * buttons each toggle one field between hidden and visible text, and a touch closes the keyboard
 * while a view has focus.
 */
package me.brarodex.youtochat.ui.set;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.base.BaseActivity;
import me.brarodex.youtochat.bean.net.param.UpdatePassParam;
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
import me.brarodex.youtochat.util.EncryptionUtils;
import me.brarodex.youtochat.util.SPUtil;
import me.brarodex.youtochat.util.ToastUtils;

public class UpdatePwdActivity extends BaseActivity<ISetContract.View, ISetContract.Presenter> implements ISetContract.View {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivEye)
    ImageView ivEye;
    @BindView(R.id.ivEye2)
    ImageView ivEye2;
    @BindView(R.id.ivEye3)
    ImageView ivEye3;
    @BindView(R.id.etOldPwd)
    EditText etOldPwd;
    @BindView(R.id.etNewPwd)
    EditText etNewPwd;
    @BindView(R.id.etNewPwd2)
    EditText etNewPwd2;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    /**
     * Per-field visibility flags. All start hidden, and each is changed only by its own eye
     * handler.
     */
    private boolean isShowPwd = false;
    private boolean isShowPwd2 = false;
    private boolean isShowPwd3 = false;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_update_pwd;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Moving focus to the root layout means none of the three fields is focused when the
        // screen opens.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        tvTitle.setText("修改密码");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorCode, String errorMsg) {
        // Only the message is shown; errorCode is unused.
        ToastUtils.showCenter(mActivity, errorMsg);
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
     * Only changePass matters to this screen, so the other contract callbacks stay empty.
     */
    @Override
    public void logout() {

    }

    @Override
    public void cancelAccount(EmptyBean result) {

    }

    @Override
    public void changePass(EmptyBean result) {
        // Runs after the presenter reports success, so leaving the screen doubles as confirmation.
        ToastUtils.showCenter(this, "修改成功!");
        finish();
    }

    @Override
    public void changeProject(EmptyBean result) {

    }

    @Override
    public void uploadFile(BaseResBean<FileBean> result) {

    }

    @Override
    public void downFile(String filePath) {

    }

    @Override
    public void feedback(EmptyBean result) {

    }

    @Override
    public void feedbackInfo(FeedbackBean result) {
    }

    @Override
    public void getFeedbacks(FeedbackListBean result) {

    }

    @Override
    public void sendsms(EmptyBean result) {

    }

    @Override
    public void checkVersion(VersionBean result) {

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

    @Override
    public void getTranslateLang(TranslateListBean result) {
    }

    @Override
    public void getTranslateConfig(TranslateInfoBean result) {
    }

    @Override
    public void updateTranslateConfig(EmptyBean result) {
    }

    @OnClick(R.id.ivBack)
    void ivBack() {
        onBackPressed();
    }

    @OnClick(R.id.tvSubmit)
    void tvSubmit() {
        String oldPwd = etOldPwd.getText().toString();
        // Checks run in field order and stop at the first problem, so only one toast shows.
        // isEmpty rejects empty text but accepts a string of spaces.
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.showCenter(this, "旧密码不能为空!");
            return;
        }
        String newPwd = etNewPwd.getText().toString();
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.showCenter(this, "新密码不能为空!");
            return;
        }
        String newPwd2 = etNewPwd2.getText().toString();
        if (TextUtils.isEmpty(newPwd2)) {
            ToastUtils.showCenter(this, "请再次输入新密码!");
            return;
        }
        // The comparison is exact, so "abc" and "abc " count as different. The confirmation is
        // never sent; it is used only for this check.
        if (!newPwd.equals(newPwd2)) {
            ToastUtils.showCenter(this, "您输入的新密码与确认密码不一致，请重新输入!");
            return;
        }
        UpdatePassParam param = new UpdatePassParam();
        // The phone number is read from SPUtil under the userphone key and encrypted the same way
        // as the passwords.
        param.setPhone(EncryptionUtils.encrypt(SPUtil.get("userphone", "")));
        param.setOld_password(EncryptionUtils.encrypt(oldPwd));
        param.setPassword(EncryptionUtils.encrypt(newPwd));
        // Unlike the translate requests, no token is passed with this call.
        mPresenter.changePass(param);
    }

    @OnClick(R.id.ivEye)
    void ivEye() {
        // Switching between the password and visible-password input variations hides or reveals
        // the text without changing it.
        if (isShowPwd) {
            etOldPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivEye.setImageResource(R.mipmap.icon_close_eye);
            isShowPwd = false;
        } else {
            etOldPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivEye.setImageResource(R.mipmap.icon_open);
            isShowPwd = true;
        }
        // Puts the cursor back at the end, since changing the input type can move it.
        etOldPwd.setSelection(etOldPwd.getText().length());
    }

    /**
     * Same toggle as ivEye, for the new password field.
     */
    @OnClick(R.id.ivEye2)
    void ivEye2() {
        if (isShowPwd2) {
            etNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivEye2.setImageResource(R.mipmap.icon_close_eye);
            isShowPwd2 = false;
        } else {
            etNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivEye2.setImageResource(R.mipmap.icon_open);
            isShowPwd2 = true;
        }
        etNewPwd.setSelection(etNewPwd.getText().length());
    }

    /**
     * Same toggle as ivEye, for the confirmation field.
     */
    @OnClick(R.id.ivEye3)
    void ivEye3() {
        if (isShowPwd3) {
            etNewPwd2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivEye3.setImageResource(R.mipmap.icon_close_eye);
            isShowPwd3 = false;
        } else {
            etNewPwd2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivEye3.setImageResource(R.mipmap.icon_open);
            isShowPwd3 = true;
        }
        etNewPwd2.setSelection(etNewPwd2.getText().length());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any finger-down on the screen, including one on an input field, calls
        // AppUtil.closeKeybord while some view has focus. The event is still passed on, so the tap
        // itself keeps working.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null) {
                AppUtil.closeKeybord(mActivity);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Back finishes without saving, and the typed passwords are discarded.
        finish();
    }
}
