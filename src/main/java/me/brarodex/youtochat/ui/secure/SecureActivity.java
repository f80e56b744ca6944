/*
 * Shows the activity_splash layout full screen, waits 1.5 seconds, then moves to either the login
 * screen or the main screen depending on whether a token is stored. init hides the navigation bar
 * first, then schedules the switch on a Handler. onDestroy cancels anything still pending. The
 * activity supplies SecurePresenter as its presenter and itself as the view.
 */
package me.brarodex.youtochat.ui.secure;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.base.BaseActivity;
import me.brarodex.youtochat.ui.login.LoginActivity;
import me.brarodex.youtochat.ui.main.MainActivity;
import me.brarodex.youtochat.util.AppUtil;
import me.brarodex.youtochat.util.SPUtil;
import me.brarodex.youtochat.util.StringUtil;

public class SecureActivity extends BaseActivity<ISecureContract.View, ISecureContract.Presenter> implements ISecureContract.View {

    private String path;
    private final String token="";
    /**
     * Set only by goPage, so it stays null until init has run. onDestroy checks for that case.
     */
    private Handler mHandler;

    @Override
    public void init(Bundle savedInstanceState) {
        hideBottomUIMenu();
        goPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Removing all callbacks stops the delayed runnable from starting another activity after
        // this one is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_splash;
    }

    protected void hideBottomUIMenu() {
        // API 12 to 18 only hide the navigation bar. API 19 and above add immersive and layout
        // flags so content draws under the hidden bars, and also make the navigation bar
        // translucent. API 11 and below change nothing.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            int uiOptions =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);
            getWindow()
                    .addFlags(
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    public ISecureContract.Presenter createPresenter() {
        return new SecurePresenter();
    }

    @Override
    public ISecureContract.View createView() {
        return this;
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

    @Override
    public void logout() {

    }

    /**
     * After 1500 ms the stored token is read with a default of an empty string. An empty or unset
     * token opens LoginActivity with isShow and isCheckVersion set to false and the saved
     * userphone passed as phone. Any other token opens MainActivity with isCheckVersion set to
     * true.
     */
    private void goPage(){
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (StringUtil.isEmpty(SPUtil.get("token", ""))) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isShow", false);
                    bundle.putBoolean("isCheckVersion", false);
                    bundle.putString("phone", SPUtil.get("userphone",""));
                    AppUtil.startActivityAndFinishWithBundle(mActivity, LoginActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isCheckVersion", true);
                    AppUtil.startActivityAndFinishWithBundle(mActivity, MainActivity.class, bundle);
                }
            }
        }, 1500);
    }
}
