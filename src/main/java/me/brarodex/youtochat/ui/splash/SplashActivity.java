/*
 * Launch screen that detects the device language, then after a short delay routes to login or the
 * main screen depending on whether a token is stored. It also implements the splash view
 * callbacks: a version result may open an optional or a forced update dialog, and a downloaded
 * package is handed to the system installer. Every path that does not install, including errors
 * and closing the optional dialog, ends in goPage(), so the user always leaves this screen. The
 * target file path is fixed in init() and shared by the dialogs.
 */
package me.brarodex.youtochat.ui.splash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.base.App;
import me.brarodex.youtochat.base.BaseActivity;
import me.brarodex.youtochat.bean.net.res.VersionBean;
import me.brarodex.youtochat.ui.login.LoginActivity;
import me.brarodex.youtochat.ui.main.MainActivity;
import me.brarodex.youtochat.util.AppUtil;
import me.brarodex.youtochat.util.SPUtil;
import me.brarodex.youtochat.util.StringUtil;
import me.brarodex.youtochat.util.ToastUtils;
import me.brarodex.youtochat.util.apk.ApkUtils;

public class SplashActivity extends BaseActivity<ISplashContract.View, ISplashContract.Presenter> implements ISplashContract.View {

    private final static int INSTALL_PERMISSION_REQUEST = 1;
    /**
     * Read by nothing in this class.
     */
    private final String token = "";
    /**
     * Absolute path of new.apk in the app's external files directory; it is set in init() before
     * any dialog can use it.
     */
    private String path;
    private String phone = "";
    private File file = null;
    /**
     * Set when an update dialog opens; nothing here reads it.
     */
    private boolean isShowDialog = false;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_splash;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Makes sure the package file exists before any update flow runs. A creation failure is
        // rethrown unchecked, which stops the launch.
        file = this.getExternalFilesDir(null);
        path = file.getAbsolutePath() + "/new.apk";
        File f = new File(path);
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        hideBottomUIMenu();
        phone = SPUtil.get("userphone", "");
        // When the stored phone equals this fixed number, the saved token is cleared, so goPage()
        // sends that account to login.
        if ("13800000000".equals(phone)) {
            SPUtil.put("token", "");
        }
        Configuration config = this.getResources().getConfiguration();
        String currentLanguageCode = config.locale.getLanguage();
        String localeScript = config.locale.getScript();
        Logger.d("本设备语言 currentLanguageCode: %s,localeScript: %s,country: %s", currentLanguageCode, localeScript, config.locale.getCountry());
        App.languageCode = currentLanguageCode;
        // Builds App.languageCode from the locale. For example, language zh with script Hans gives
        // zh-Hans; zh with no script and country TW gives zh-Hant; zh with no script and country
        // CN stays zh; yue with an empty script gives yue-. Any other language keeps the bare
        // code.
        if (currentLanguageCode.equals("zh")) {
            if (!TextUtils.isEmpty(localeScript)) {
                App.languageCode = currentLanguageCode + "-" + localeScript;
            } else {
                if (config.locale.getCountry().equals("TW")) {
                    App.languageCode = currentLanguageCode + "-Hant";
                }
            }
        } else if (currentLanguageCode.equals("yue")) {
            App.languageCode = currentLanguageCode + "-" + localeScript;
        }

        // The splash routes straight on here; no version check is started from this method.
        goPage();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * On API 12 to 18 only the navigation bar is hidden. From API 19 the immersive flags also lay
     * content out under the system bars, and the navigation bar is made translucent. On API 11 and
     * below the method does nothing.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    public void showLoading() {
        WaitDialog.getInstance().show();
    }

    @Override
    public void hideLoading() {
        WaitDialog.getInstance().doDismiss();
    }

    /**
     * Errors are shown only as a toast and then routing continues, so a failed check or download
     * never leaves the user on the splash.
     */
    @Override
    public void showError(String errorCode, String errorMsg) {
        ToastUtils.showCenter(mActivity, errorMsg);
        goPage();
    }

    @Override
    public ISplashContract.Presenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    public ISplashContract.View createView() {
        return this;
    }

    /**
     * After an 800 ms delay the token is read again, so a token cleared in init() takes effect.
     * With no token, login opens with isShow false, isCheckVersion true and the saved phone.
     * Otherwise, main opens with only isCheckVersion true. Either way the splash hands off through
     * the finishing helper.
     */
    private void goPage() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                String access_token = SPUtil.get("token", "");
                if (StringUtil.isEmpty(access_token)) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isShow", false);
                    bundle.putBoolean("isCheckVersion", true);
                    bundle.putString("phone", SPUtil.get("userphone", ""));
                    AppUtil.startActivityAndFinishWithBundle(SplashActivity.this.mActivity, LoginActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isCheckVersion", true);
                    AppUtil.startActivityAndFinishWithBundle(SplashActivity.this.mActivity, MainActivity.class, bundle);
                }
            }
        }, 800);
    }

    @Override
    public void logout() {

    }

    /**
     * If the saved file exists, the system package installer is launched. On Android N and later
     * the file is shared through the FileProvider authority with a read grant, because file URIs
     * cannot be passed to other apps there. Older versions pass the plain file URI. A missing file
     * gives a toast and routing continues.
     */
    @Override
    public void downFile(String filePath) {
        Logger.d("下载完成 filePath=%s", filePath);
        File file = new File(filePath);
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, "me.brarodex.youtochat.provider", file);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file),
                        "application/vnd.android.package-archive");
            }
            startActivity(intent);
        } else {
            ToastUtils.showCenter(mActivity, "下载失败");
            goPage();
        }
    }

    @Override
    public void checkVersion(VersionBean versionBean) {
        // A response with an empty version or URL is treated as no update by overwriting its flag.
        // A forced update shows the dialog without a close button; an optional update shows the
        // closable one. A null bean or no update routes on at once.
        if (versionBean != null) {
            if (TextUtils.isEmpty(versionBean.getVersion()) || TextUtils.isEmpty(versionBean.getUrl())) {
                versionBean.setUpdata(false);
            }
            if (versionBean.isUpdata()) {
                if (versionBean.isIs_force()) {
                    showForceUploadDialog(versionBean.getContent(), versionBean.getUrl());
                } else {
                    showUploadDialog(versionBean.getContent(), versionBean.getUrl());
                }
            } else {
                goPage();
            }

        } else {
            goPage();
        }
    }

    @SuppressLint("NewApi")
    private void showUploadDialog(String updateContent, String url) {
        isShowDialog = true;
        CustomDialog dialog2 = CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_upload) {
            @Override
            public void onBind(CustomDialog dialog, View rootView) {
                ImageView ivClose = rootView.findViewById(R.id.ivClose);
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        goPage();
                    }
                });
                TextView tvContent = rootView.findViewById(R.id.tv_content);
                tvContent.setText(updateContent);
                TextView tvSubmit = rootView.findViewById(R.id.tvSubmit);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        File f = new File(path);
                        if (f.exists()) {
                            f.delete();
                        }

                        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                            ApkUtils apkUtils = new ApkUtils();
                            apkUtils.getDownloadUrl(url);
                        } else {
                            ToastUtils.showCenter(mActivity, "下载失败");
                            goPage();
                        }

                    }
                });
            }
        });
        // Not cancelable and with a translucent mask, so only the two buttons leave the dialog.
        dialog2.setCancelable(false)
                .setMaskColor(getResources().getColor(R.color.translucent));


    }

    @SuppressLint("NewApi")
    private void showForceUploadDialog(String updateContent, String url) {
        isShowDialog = true;
        CustomDialog dialog2 = CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_upload) {
            @Override
            public void onBind(CustomDialog dialog, View rootView) {
                ImageView ivClose = rootView.findViewById(R.id.ivClose);
                ivClose.setVisibility(View.GONE);
                TextView tvContent = rootView.findViewById(R.id.tv_content);
                tvContent.setText(updateContent);
                TextView tvSubmit = rootView.findViewById(R.id.tvSubmit);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            File f = new File(path);
                            if (f.exists()) {
                                f.delete();
                            }

                            if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                                ApkUtils apkUtils = new ApkUtils();
                                apkUtils.getDownloadUrl(url);
                            } else {
                                ToastUtils.showCenter(mActivity, "下载失败");
                                goPage();
                            }
                        }
                    }
                });
            }
        });

        dialog2.setCancelable(false)
                .setMaskColor(getResources().getColor(R.color.translucent));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the install-permission request code, the install permission is queried on Android O
        // and later; the result is not used further here.
        if (requestCode == INSTALL_PERMISSION_REQUEST) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
            }
        }
    }
}
