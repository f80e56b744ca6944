/*
 * Drives a reset-password screen: the user asks for an SMS code for a phone number, then submits
 * the phone, the code and a new password. Button taps go to ForgetPresenter, which calls
 * ForgetModel over the network and reports back through the forgetPass and sendsms callbacks here.
 * The count field is shared between the send button and a 60-second CountDownTimer, which starts
 * only after an SMS is sent and locks the button while it runs. A successful reset cancels the
 * timer and moves on to LoginActivity.
 */
package me.brarodex.youtochat.ui.forget;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kongzue.dialogx.dialogs.WaitDialog;

import java.util.HashMap;
import java.util.Map;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.base.BaseActivity;
import me.brarodex.youtochat.bean.net.param.ForgetPassParam;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.ui.login.LoginActivity;
import me.brarodex.youtochat.util.AppUtil;
import me.brarodex.youtochat.util.EncryptionUtils;
import me.brarodex.youtochat.util.SPUtil;
import me.brarodex.youtochat.util.StringUtil;
import me.brarodex.youtochat.util.ToastUtils;

public class Forget1Activity extends BaseActivity<IForgetContract.View, IForgetContract.Presenter>
    implements IForgetContract.View {

  @BindView(R.id.tvSend) TextView tvSend;
  @BindView(R.id.etPhone) EditText etPhone;
  @BindView(R.id.etVCode) EditText etVCode;
  @BindView(R.id.etPwd) EditText etPwd;

  /**
   * Seconds left on the resend countdown; 60 means idle, and any lower value makes sendSMS ignore
   * taps.
   */
  private int count = 60;
  private CountDownTimer countDownTimer;
  private int type = 0;

  @Override public void init(Bundle savedInstanceState) {
    type = getIntent().getIntExtra("type", 0);
    // Ticks once a second for 60 seconds; CountDownTimer fires its first onTick at start, so count
    // drops to 59 at once and the send button is locked from that moment.
    countDownTimer = new CountDownTimer(60 * 1000, 1000) {
      @Override public void onTick(long millisUntilFinished) {
        count--;
        // count is decremented before this check, so the countdown stays consistent even when
        // unbinding has already set tvSend to null.
        if (tvSend == null) return;
        tvSend.setText("获取验证码(" + count + "S)");
        tvSend.setTextColor(getResources().getColor(R.color.grey_999999));
      }

      @Override public void onFinish() {
        // Restores count to 60 before the null check, so sendSMS accepts taps again even when the
        // view is gone.
        count = 60;
        if (tvSend == null) return;
        tvSend.setText("获取验证码");
        tvSend.setTextColor(getResources().getColor(R.color.blue_FF026AEA));
      }
    };
  }

  @Override protected void onResume() {
    super.onResume();
  }

  @Override protected int getLayoutResID() {
    return R.layout.activity_forget1;
  }

  @Override public IForgetContract.View createView() {
    return this;
  }

  @Override public IForgetContract.Presenter createPresenter() {
    return new ForgetPresenter();
  }

  @Override public void showLoading() {
    WaitDialog.getInstance().show();
  }

  @Override public void hideLoading() {
    WaitDialog.getInstance().doDismiss();
  }

  @Override public void showError(String errorCode, String errorMsg) {
    ToastUtils.showCenter(mActivity, errorMsg);
  }

  @Override public void onBackPressed() {
    finish();
  }

  @OnClick(R.id.ivBack) void ivBack() {
    onBackPressed();
  }

  /**
   * Checks only that each field is non-empty; the phone format check happens in sendSMS.
   */
  @OnClick(R.id.tvSubmit) void tvSubmit() {
    String phone = etPhone.getText().toString();
    if (TextUtils.isEmpty(phone)) {
      ToastUtils.showCenter(this, "手机号不能为空!");
      return;
    }
    String code = etVCode.getText().toString();
    if (TextUtils.isEmpty(code)) {
      ToastUtils.showCenter(this, "验证码不能为空!");
      return;
    }
    String password = etPwd.getText().toString();
    if (TextUtils.isEmpty(password)) {
      ToastUtils.showCenter(this, "新密码不能为空!");
      return;
    }
    ForgetPassParam param = new ForgetPassParam();
    // Phone and new password go through EncryptionUtils, while the verification code is sent as
    // typed.
    param.setPhone(EncryptionUtils.encrypt(phone));
    param.setCode(code);
    param.setPassword(EncryptionUtils.encrypt(password));
    mPresenter.forgetPass(param);
  }

  @Override public void forgetPass(EmptyBean result) {
    countDownTimer.cancel();
    ToastUtils.showCenter(this, "密码修改成功!");
    Bundle bundle = new Bundle();
    bundle.putBoolean("isShow", false);
    bundle.putBoolean("isCheckVersion", false);
    // The login screen gets the phone stored under the userphone preference, not the number typed
    // here.
    bundle.putString("phone", SPUtil.get("userphone", ""));
    AppUtil.startActivityAndFinishWithBundle(mActivity, LoginActivity.class, bundle);
  }

  @OnClick(R.id.tvSend) void sendSMS() {
    // Ignored while a countdown is running, that is, while count is below 60.
    if (count < 60) return;
    String phone = etPhone.getText().toString();
    if (TextUtils.isEmpty(phone)) {
      ToastUtils.showCenter(this, "手机号不能为空!");
      return;
    }
    if (!StringUtil.isMobileNO(phone)) {
      ToastUtils.showCenter(this, "手机号格式有误!");
      return;
    }
    // Clears any earlier code so that an old one is not submitted together with the new SMS.
    if (!TextUtils.isEmpty(etVCode.getText().toString())) etVCode.setText("");
    Map<String, String> map = new HashMap<>();
    map.put("phone", EncryptionUtils.encrypt(phone));
    map.put("code_type", "forget");
    mPresenter.sendsms(map);
  }

  @Override public void sendsms(EmptyBean result) {
    ToastUtils.showCenter(this, "短信发送成功!");
    // The countdown starts only on a successful send, so a failed request leaves the button
    // usable.
    countDownTimer.start();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    countDownTimer.cancel();
    // Calling onFinish directly after cancel resets count to 60; its null check covers a tvSend
    // that unbinding has already cleared.
    countDownTimer.onFinish();
    countDownTimer = null;
  }

  @Override public void logout() {
  }
}
