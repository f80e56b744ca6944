/*
 * Login screen that signs in either with a password or with an SMS code, after checks on the input
 * and the agreement tick. The presenter sends the request and calls back with login, sendsms or
 * showError. A successful login saves the account data through SPUtil and replaces this screen
 * with MainActivity, passing on isCheckVersion. A 60-second CountDownTimer stops SMS codes from
 * being requested again until it runs out.
 */
package me.brarodex.youtochat.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.util.HashMap;
import java.util.Map;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.base.BaseActivity;
import me.brarodex.youtochat.base.Constant;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.bean.net.res.UserBean;
import me.brarodex.youtochat.bean.net.res.VersionBean;
import me.brarodex.youtochat.ui.forget.Forget1Activity;
import me.brarodex.youtochat.ui.main.MainActivity;
import me.brarodex.youtochat.ui.webview.WebViewActivity;
import me.brarodex.youtochat.util.AppUtil;
import me.brarodex.youtochat.util.EncryptionUtils;
import me.brarodex.youtochat.util.SPUtil;
import me.brarodex.youtochat.util.StringUtil;
import me.brarodex.youtochat.util.ToastUtils;

/**
 * Login screen: by password or by SMS code, once the agreement is ticked. A good login stores the
 * agent under the SPUtil keys the app reads and opens the main screen.
 */
public class LoginActivity extends BaseActivity<ILoginContract.View, ILoginContract.Presenter> implements ILoginContract.View {

    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.rlLogin)
    RelativeLayout rlLogin;
    @BindView(R.id.llPwd)
    LinearLayout llPwd;
    @BindView(R.id.llVCode)
    LinearLayout llVCode;
    @BindView(R.id.tvChangeType)
    TextView tvChangeType;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.etVCode)
    EditText etVCode;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;
    @BindView(R.id.ivUEye)
    ImageView ivUEye;

    /**
     * When true, the SMS code field is shown and used; when false, the password field is.
     */
    private boolean isCodeLogin = false;
    /**
     * Starts from the saved "isAgree" preference. Login is refused while this is false.
     */
    private boolean isAgree = false;
    private boolean isShowPwd = false;
    /**
     * Not used on this screen; it is only passed on to MainActivity after login.
     */
    private boolean isCheckVersion = false;
    /**
     * Seconds left before another SMS code can be requested. The value 60 means no countdown is
     * running, and sendSMS checks exactly that.
     */
    private int count = 60;
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_login;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The extras are optional here, unlike on the media screens, so a plain launch skips the
        // prefill and the logged-in-elsewhere toast.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isCheckVersion = extras.getBoolean("isCheckVersion");
            etPhone.setText(extras.getString("phone", ""));
            if (extras.getBoolean("isShow")) {
                ToastUtils.showCenter(mActivity, "您的账号已在其他设备登录");
            }
        }
        isAgree = SPUtil.get("isAgree", false);
        ivCheck.setImageResource(isAgree ? R.drawable.icon_check_ed : R.drawable.icon_check_un);
        // Created in init but started only after the server confirms an SMS was sent. So a failed
        // send leaves count at 60 and the user can try again.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The first tick fires as soon as start is called, so the label starts at 59. For
                // example count goes 60 to 59 and shows "获取验证码(59S)", then one second is taken off
                // per tick.
                count--;
                // Skips the label update if the view has already been released.
                if (tvSend == null) return;
                tvSend.setText("获取验证码(" + count + "S)");
            }

            @Override
            public void onFinish() {
                // Setting count back to 60 is what allows sendSMS to run again.
                count = 60;
                if (tvSend == null) return;
                tvSend.setText("获取验证码");
            }
        };
    }

    @OnClick(R.id.tvChangeType)
    void tvChangeType() {
        // Switches which input block is visible. The link text always names the other login mode.
        isCodeLogin = !isCodeLogin;
        llPwd.setVisibility(isCodeLogin ? View.GONE : View.VISIBLE);
        llVCode.setVisibility(isCodeLogin ? View.VISIBLE : View.GONE);
        tvChangeType.setText(isCodeLogin ? "密码登录" : "验证码登录");
    }

    /**
     * Both the check icon and the tv1 text toggle the agreement. The choice is saved only when a
     * login succeeds.
     */
    @OnClick({R.id.ivCheck, R.id.tv1})
    void ivCheck() {
        isAgree = !isAgree;
        ivCheck.setImageResource(isAgree ? R.drawable.icon_check_ed : R.drawable.icon_check_un);
    }

    @OnClick(R.id.ivUEye)
    void ivUEye() {
        isShowPwd = !isShowPwd;
        // Switches between visible-password and hidden-password input types, and swaps the eye
        // icon to match.
        etPwd.setInputType(isShowPwd ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        ivUEye.setImageResource(isShowPwd ? R.mipmap.icon_open : R.mipmap.icon_close_eye);
    }

    @OnClick(R.id.tvSend)
    void sendSMS() {
        // Ignores taps while a countdown is running, meaning count is below 60.
        if (count < 60) return;
        String phone = etPhone.getText().toString();
        if (!StringUtil.isMobileNO(phone)) {
            ToastUtils.showCenter(this, "手机号格式有误!");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Only the phone is encrypted. code_type "login" marks the code as being for this login
        // flow.
        map.put("phone", EncryptionUtils.encrypt(phone));
        map.put("code_type", "login");
        mPresenter.sendsms(map);
    }

    @OnClick(R.id.tvSubmit)
    void userLogin() {
        String phone = etPhone.getText().toString();
        // The phone is only checked for being empty here. Its format is checked only in sendSMS.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showCenter(this, "手机号不能为空!");
            return;
        }
        // Takes whichever secret matches the current mode, so the text in the hidden field is
        // ignored.
        String secret = isCodeLogin ? etVCode.getText().toString() : etPwd.getText().toString();
        if (TextUtils.isEmpty(secret)) {
            ToastUtils.showCenter(this, isCodeLogin ? "验证码不能为空!" : "密码不能为空!");
            return;
        }
        if (!isAgree) {
            ToastUtils.showCenter(this, "请先阅读并同意用户协议和隐私政策");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phone", EncryptionUtils.encrypt(phone));
        // An SMS code is sent as typed, while a password is encrypted like the phone.
        if (isCodeLogin) {
            map.put("code", secret);
        } else {
            map.put("password", EncryptionUtils.encrypt(secret));
        }
        mPresenter.login(map);
    }

    @OnClick(R.id.tvForget)
    void tvForget() {
        AppUtil.startActivity(mActivity, Forget1Activity.class);
    }

    @OnClick(R.id.tv2)
    void tv2() {
        // jumpType picks what WebViewActivity shows: tv2 uses 0 and tv4 uses 1.
        Bundle bundle = new Bundle();
        bundle.putInt("jumpType", 0);
        AppUtil.startActivityWithBundle(mActivity, WebViewActivity.class, bundle);
    }

    @OnClick(R.id.tv4)
    void tv4() {
        Bundle bundle = new Bundle();
        bundle.putInt("jumpType", 1);
        AppUtil.startActivityWithBundle(mActivity, WebViewActivity.class, bundle);
    }

    @OnClick(R.id.tvVisitor)
    void tvVisitor() {
        // jumpType 2 comes with an explicit "content" URL, Constant.SUPPORT_URL, instead of
        // relying on the jump type alone.
        Bundle bundle = new Bundle();
        bundle.putInt("jumpType", 2);
        bundle.putString("content", Constant.SUPPORT_URL);
        AppUtil.startActivityWithBundle(mActivity, WebViewActivity.class, bundle);
    }

    @Override
    public void login(UserBean data) {
        // Logging in counts as accepting the agreement, so the box starts ticked next time.
        SPUtil.put("isAgree", true);
        SPUtil.put("token", data.getToken());
        SPUtil.put("userphone", data.getPhone());
        SPUtil.put("username", data.getUser_name());
        SPUtil.put("userid", data.getUser_id());
        SPUtil.put("secret", data.getSecret());
        SPUtil.put("companyname", data.getCompany_name());
        // The project id is stored as a string. The project list is stored as JSON and must be
        // parsed back with Gson when read.
        SPUtil.put("userpoject", String.valueOf(data.getProject_id()));
        SPUtil.put("userpojectname", data.getProj_nane());
        SPUtil.put("userpojects", new Gson().toJson(data.getProjects()));
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCheckVersion", isCheckVersion);
        AppUtil.startActivityAndFinishWithBundle(mActivity, MainActivity.class, bundle);
    }

    @Override
    public void sendsms(EmptyBean data) {
        ToastUtils.showCenter(this, "短信发送成功!");
        // The countdown starts only here, after the server has accepted the request.
        countDownTimer.start();
    }

    @Override
    public void checkVersion(VersionBean data) {
    }

    @Override
    public void downFile(String path) {
    }

    @Override
    public ILoginContract.View createView() {
        return this;
    }

    @Override
    public ILoginContract.Presenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void showLoading() {
        WaitDialog.getInstance().show();
    }

    @Override
    public void hideLoading() {
        WaitDialog.getInstance().doDismiss();
    }

    @Override
    public void showError(String errorCode, String errorMsg) {
        ToastUtils.showCenter(mActivity, errorMsg);
    }

    @Override
    public void logout() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its ticks no longer run against a destroyed screen.
        countDownTimer.cancel();
    }
}
