/*
 * Shows one chat file attachment and lets the user either download it or open it. init reads the
 * URL, message id, size and visitor id from the launching Intent and looks up the message row
 * through DbUtil. It then sets the button to the view or download label, depending on whether a
 * file with the derived name is already in the public Downloads folder. A click asks for storage
 * permission, then either enqueues a DownloadManager request or opens the stored path through a
 * chooser. A broadcast receiver, registered in init and removed in onDestroy, matches completions
 * against downloadId and records the local path in the database.
 */
package me.brarodex.youtochat.ui.chat;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.List;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.base.App;
import me.brarodex.youtochat.base.BaseActivity;
import me.brarodex.youtochat.bean.net.res.BasePageBean;
import me.brarodex.youtochat.bean.net.res.BaseResBean;
import me.brarodex.youtochat.bean.net.res.BelongListBean;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.bean.net.res.FileBean;
import me.brarodex.youtochat.bean.net.res.FollowLogBean;
import me.brarodex.youtochat.bean.net.res.FollowStatusBean;
import me.brarodex.youtochat.bean.net.res.MessSettingBean;
import me.brarodex.youtochat.bean.net.res.MessageListBean;
import me.brarodex.youtochat.bean.net.res.ReplyBean;
import me.brarodex.youtochat.bean.net.res.StatusBean;
import me.brarodex.youtochat.bean.net.res.TagListBean;
import me.brarodex.youtochat.bean.net.res.TranslateInfoBean;
import me.brarodex.youtochat.bean.net.res.TranslateListBean;
import me.brarodex.youtochat.bean.net.res.VisitorIdBean;
import me.brarodex.youtochat.bean.net.res.VisitorInfoBean;
import me.brarodex.youtochat.bean.net.res.VisitorLoginBean;
import me.brarodex.youtochat.bean.net.res.VisitorNewListBean;
import me.brarodex.youtochat.bean.net.res.WidgetInfoBean;
import me.brarodex.youtochat.db.DbUtil;
import me.brarodex.youtochat.db.bean.MessageDBean;
import me.brarodex.youtochat.keyboard.utils.CloudRes;
import me.brarodex.youtochat.util.FileUtil;
import me.brarodex.youtochat.util.StringUtil;
import me.brarodex.youtochat.util.ToastUtils;

/**
 * Acts as its own view for ChatPresenter, which is why it must implement every IChatContract.View
 * callback; createView returns this.
 */
public class FileActivity extends BaseActivity<IChatContract.View, IChatContract.Presenter> implements IChatContract.View {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    Uri uri;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvFileName)
    TextView tvFileName;
    String url = "";
    String content = "";
    String fileName = "";
    String fileLocalPath = "";
    /**
     * Listens for DownloadManager completion broadcasts; it is reset to null once unregistered.
     */
    private BroadcastReceiver downloadCompleteReceiver;
    /**
     * Holds the id returned by the latest enqueue and stays 0 until a download is queued; the
     * receiver ignores completions for any other id.
     */
    private long downloadId;
    String visitor_id = "";
    /**
     * Key of the message row in the local database; it is 0 when the Intent carries no msg_id
     * extra.
     */
    long msg_id = 0;
    /**
     * Byte count from the Intent, used only for the formatted text beside the file name.
     */
    long size=0;

    /**
     * Local row for this message; init leaves it non-null in every branch, either from the query
     * or as a newly inserted row.
     */
    MessageDBean dBean = null;
    @Override
    public IChatContract.View createView() {
        return this;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_file;
    }

    @Override
    public IChatContract.Presenter createPresenter() {
        return new ChatPresenter();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // A missing string extra yields null, which replaces the empty default of the field.
        visitor_id=getIntent().getStringExtra("visitor_id");
        url = getIntent().getStringExtra("url");
        content = getIntent().getStringExtra("content");
        msg_id = getIntent().getLongExtra("msg_id", 0);
        size=getIntent().getLongExtra("size",0);
        // The local name is the URL's last segment, decoded as DownloadManager saves it. The
        // download destination, the existence check and every stored path use it, so they match.
        fileName=FileUtil.decodeFileName(FileUtil.getFileName(url));
        // The name and the formatted size are shown together, with the size in parentheses after
        // the name.
        tvFileName.setText(fileName+"("+StringUtil.formatFileSize(size)+")");
        // Whether a stored row exists, and whether it has a path, picks one of the three branches
        // below.
        dBean = DbUtil.queryByMsgId(msg_id);
        tvTitle.setText("查看文件");

        registerDownloadCompleteReceiver();

        if (dBean != null) {
            if (!TextUtils.isEmpty(dBean.getFile_path())) {
                File file = new File(dBean.getFile_path());
                Logger.d("下载的%s是否存在%s", content, file.exists());
                // The label depends on the Downloads folder holding a file of exactly this name,
                // not on the stored path; the exists() result above is only logged.
                if (isFileDownloaded(fileName)) {
                    uri = Uri.parse(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS+"/"+fileName).getPath());
                    tvSubmit.setText("查看文件");
                }else {
                    tvSubmit.setText("下载文件");
                }

            } else {
                // A row without a path is followed by a fresh insert carrying the message id,
                // content, visitor and URL, and the button starts in the download state.
                dBean = new MessageDBean();
                dBean.setMsg_id(msg_id);
                dBean.setContent(content);
                dBean.setVisitor_id(visitor_id);
                dBean.setFile_url(url);
                DbUtil.insert(dBean);
                tvSubmit.setText("下载文件");
            }


        } else {
            // A message seen for the first time gets the same insert and starts in the download
            // state.
            dBean = new MessageDBean();
            dBean.setMsg_id(msg_id);
            dBean.setContent(content);
            dBean.setVisitor_id(visitor_id);
            dBean.setFile_url(url);
            DbUtil.insert(dBean);
            tvSubmit.setText("下载文件");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Registers on the application context rather than the activity, so the receiver outlives the
     * screen unless onDestroy removes it.
     */
    private void registerDownloadCompleteReceiver() {
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

        downloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Every finished system download is broadcast, and a missing extra gives -1, so
                // only a match with downloadId changes this screen.
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (id == downloadId) {
                    // On success the UI and database are updated; on failure only the wait dialog
                    // closes, leaving the download label so the user can retry.
                    if (isDownloadSuccessful(id)) {
                        showDownloadCompleteNotification();
                    } else {
                        hideLoading();
                    }
                }
            }
        };

        App.context.registerReceiver(downloadCompleteReceiver, filter);
    }

    /**
     * Reads the status column of the single DownloadManager row for id. It returns false when
     * there is no cursor, no row, or any status other than successful, such as failed or still
     * running.
     */
    private boolean isDownloadSuccessful(long id) {
        DownloadManager dm = (DownloadManager) App.context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor c = dm.query(new DownloadManager.Query().setFilterById(id));
        if (c == null) {
            return false;
        }
        try {
            return c.moveToFirst() && c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    == DownloadManager.STATUS_SUCCESSFUL;
        } finally {
            // Closed in finally so the cursor is released even when the column lookup throws.
            c.close();
        }
    }

    // 取消注册下载完成广播接收器
    public void unregisterDownloadCompleteReceiver() {
        // The null check and the reset make repeated calls harmless; unregistering a receiver that
        // is not registered would throw IllegalArgumentException.
        if (downloadCompleteReceiver != null) {
            App.context.unregisterReceiver(downloadCompleteReceiver);
            downloadCompleteReceiver = null;
        }
    }

    /**
     * Runs on a successful completion: it closes the wait dialog, switches the button to the view
     * state, and stores the Downloads/fileName path, the same destination the request was given.
     */
    private void showDownloadCompleteNotification() {
        hideLoading();
        tvSubmit.setText("查看文件");
        fileLocalPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS+"/"+fileName).getPath();
        Logger.d("文件下载完毕,本地路径=%s",fileLocalPath);
        // Both the in-memory row and the database get the path, and the view branch of submitFile
        // reads it back from dBean.
        dBean.setFile_path(fileLocalPath);
        DbUtil.update(msg_id, fileLocalPath);

    }


    @Override
    public void showLoading() {
        // Cancelable, so the user can close the wait dialog while DownloadManager keeps
        // downloading in the background.
        WaitDialog.getInstance().setCancelable(true).show();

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
    public void onBackPressed() {
        finish();
    }

    @OnClick(R.id.ivBack)
    void ivBack() {
        onBackPressed();
    }

    @OnClick(R.id.tvSubmit)
    void tvSubmit() {
        // MANAGE_EXTERNAL_STORAGE is requested first, and submitFile runs only from the grant
        // callback.
        XXPermissions.with(this)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        submitFile();
                    }
                });

    }

    public void submitFile() {
        // The button label doubles as state: the download label means fetch the file, and any
        // other text means open the stored path.
        if (tvSubmit.getText().toString().equals("下载文件")) {
            // WRITE_EXTERNAL_STORAGE is checked separately; without it, an explanatory dialog
            // leads to a second permission request.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED) {

                DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

                try {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    request.setTitle(fileName);
                    // Saves as Downloads/fileName, the same location that isFileDownloaded scans
                    // and the completion handler records.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                            fileName);

                    // The wait dialog opens before enqueue, and the receiver closes it when this
                    // download ends, whether it succeeded or failed.
                    showLoading();


                    // Kept so the receiver can recognise this download; a later enqueue overwrites
                    // it, and completions of earlier downloads are then ignored.
                    downloadId = downloadManager.enqueue(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showSaveFileToLocalPermissionDialog();
            }
        } else {

            // The view branch relies on dBean holding a path, set either by a completed download
            // or already present in the stored row.
            File file = new File(dBean.getFile_path());
            Intent intent = new Intent(Intent.ACTION_VIEW);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(App.context,
                        "me.brarodex.youtochat.UploadFileProvider", file);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // The MIME type is chosen from the file suffix. If no category matches, a generic
                // type is used.
                if (CloudRes.getInstance().isVideo(CloudRes.getInstance().getSuffix(dBean.getFile_path()))) {
                    intent.setDataAndType(uri, "video/*");
                } else if (CloudRes.getInstance().isImage(CloudRes.getInstance().getSuffix(dBean.getFile_path()))) {
                    intent.setDataAndType(uri, "image/*");
                } else if (CloudRes.getInstance().isMusic(CloudRes.getInstance().getSuffix(dBean.getFile_path()))) {
                    intent.setDataAndType(uri, "audio/*");
                } else if (CloudRes.getInstance().isPreview(CloudRes.getInstance().getSuffix(dBean.getFile_path()))) {
                    intent.setDataAndType(uri, "application/*");
                } else {
                    intent.setDataAndType(uri, "*/*");
                }
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                // Older versions accept a plain file URI with a wildcard MIME type.
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                intent.setDataAndType(Uri.fromFile(file), "*/*");
            }

            // setFlags replaces all earlier flags, so the read grant has to be added again on the
            // next line.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // A chooser titled with the app name lets the user pick which app opens the file.
            startActivity(Intent.createChooser(intent, mActivity.getString(R.string
                    .app_name)));
        }

    }

    /**
     * Explains why file access is needed; only the confirm button continues to
     * getSaveFilePermission, while cancel just closes the dialog.
     */
    private void showSaveFileToLocalPermissionDialog() {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_stand) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tv_title = v.findViewById(R.id.tv_title);
                TextView tv_content = v.findViewById(R.id.tv_content);
                TextView tvNo = v.findViewById(R.id.tv_cancle);
                TextView tvOk = v.findViewById(R.id.tv_ok);
                tv_title.setVisibility(View.GONE);
                tv_content.setText("下载文件需要您授权文件读写权限，您是否同意授权该权限吗？\n拒绝该权限将会导致您无法使用本功能。");
                tvNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getSaveFilePermission();
                        dialog.dismiss();
                    }
                });
            }
        }).setMaskColor(getResources().getColor(R.color.translucent));
    }

    /**
     * Requests write and read storage access, and on grant enqueues the same Downloads/fileName
     * request as submitFile, storing its id in downloadId.
     */
    private void getSaveFilePermission() {
        XXPermissions.with(mActivity)
                .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                        request.setTitle(fileName);
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                                fileName);

                        showLoading();


                        downloadId = downloadManager.enqueue(request);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never is true when the user chose not to be asked again, so the app
                        // settings page is the only way left to grant access.
                        if (never) {
                            ToastUtils.showCenter(mActivity, "被永久拒绝授权，请手动授予读写文件权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(App.context, permissions);
                        } else {
                            ToastUtils.showCenter(mActivity, "获取读写文件权限失败");
                        }
                    }
                });
    }

    /**
     * Presenter callback for a finished download: it shows a toast, switches to the view state,
     * and records the path, inserting a row that includes the file name when dBean is null.
     */
    @Override
    public void downFile(String filePath) {
        ToastUtils.showCenter(mActivity, "下载成功！");
        tvSubmit.setText("查看文件");
        if (dBean != null) {
            dBean.setFile_path(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS+"/"+fileName).getPath());

            DbUtil.update(msg_id, filePath);
        } else {
            dBean = new MessageDBean();
            dBean.setMsg_id(msg_id);
            dBean.setContent(content);
            dBean.setFile_url(url);
            dBean.setFile_name(fileName);
            dBean.setFile_path(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS+"/"+fileName).getPath());
            DbUtil.insert(dBean);
        }
    }

    /**
     * 判断文件是否下载存在
     */
    public boolean isFileDownloaded(String fileName) {
        // 获取下载目录
        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        // 遍历下载目录中的所有文件
        File[] files = downloadDir.listFiles();
        // listFiles returns null when the folder is missing or unreadable, which counts as not
        // downloaded. A match needs the exact, case-sensitive name; size and content are not
        // compared.
        if (files != null) {
            for (File file : files) {
                if (file.getName().equals(fileName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes the receiver registered on the application context; otherwise it would keep a
     * reference to this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterDownloadCompleteReceiver();
    }

    /**
     * The remaining chat view callbacks are not used by this screen, and each one is left empty.
     */
    @Override
    public void customVisitorInfo(EmptyBean result) {

    }

    @Override
    public void sendMessage(EmptyBean s) {

    }

    @Override
    public void uploadFile(BaseResBean<FileBean> s) {

    }

    @Override
    public void updateLabels(EmptyBean s) {

    }

    @Override
    public void addEvaluate(EmptyBean result) {

    }

    @Override
    public void invitEvaluate(EmptyBean result) {

    }

    @Override
    public void messSetting(MessSettingBean result) {

    }

    @Override
    public void logout() {

    }

    @Override
    public void updateVisitorTransfer(String result) {

    }

    @Override
    public void getPhrases(BasePageBean<ReplyBean> result) {

    }

    @Override
    public void getLabels(TagListBean result) {

    }

    @Override
    public void addLeave(EmptyBean result) {

    }

    @Override
    public void visitorListV2(VisitorNewListBean result) {

    }

    @Override
    public void withdrawMessage(EmptyBean result) {

    }

    @Override
    public void visitorUpdate(EmptyBean s) {

    }

    @Override
    public void visitorInfo(VisitorInfoBean result) {

    }

    @Override
    public void visitorLogin(VisitorLoginBean result) {

    }

    @Override
    public void visitorMessages(MessageListBean result) {

    }

    @Override
    public void visitorMessagesV2(MessageListBean result) {

    }

    @Override
    public void getStatus(List<StatusBean> result) {

    }

    @Override
    public void getFollowStatus(BasePageBean<FollowStatusBean> result) {

    }

    @Override
    public void getFollowLog(BasePageBean<FollowLogBean> result) {

    }

    @Override
    public void getBelong(BelongListBean result) {

    }

    @Override
    public void getVisitorInfoById(VisitorIdBean result) {

    }

    @Override
    public void widgetInfo(WidgetInfoBean result) {

    }

    @Override
    public void getTranslateConfig(TranslateInfoBean result) {

    }

    @Override
    public void updateTranslateConfig(EmptyBean result) {

    }

    @Override
    public void getTranslateLang(TranslateListBean result) {

    }

}
