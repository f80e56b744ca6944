/*
 * Runs a feedback form that collects a message, a phone number or email, and up to three images,
 * then sends them through the settings presenter. Images come from the system gallery one slot at
 * a time. Files larger than 512,000 bytes are compressed with Luban, previewed with Glide, and
 * counted in addPicNum. On submit, the images are uploaded one after another: each uploadFile
 * callback stores the returned URL and starts the next upload, and the last one calls addFeedback
 * to post the form. Each slot keeps three parallel fields (URL, local path, file). Delete events
 * from the photo screen shift later slots down so the filled slots stay packed from slot 1.
 */
package me.brarodex.youtochat.ui.set;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.base.BaseActivity;
import me.brarodex.youtochat.base.MsgEvent;
import me.brarodex.youtochat.bean.net.param.FeedbackParam;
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
import me.brarodex.youtochat.util.EncryptionUtils;
import me.brarodex.youtochat.util.SPUtil;
import me.brarodex.youtochat.util.ToastUtils;
import me.shaohui.advancedluban.Luban;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Serves as the View for the settings contract. Only the feedback, upload and phrase callbacks do
 * anything here; the other contract callbacks are left empty.
 */
public class FeedbackActivity extends BaseActivity<ISetContract.View, ISetContract.Presenter> implements ISetContract.View {

    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etContent)
    EditText etContent;

    @BindView(R.id.ivAdd1)
    ImageView ivAdd1;
    @BindView(R.id.ivAdd2)
    ImageView ivAdd2;
    @BindView(R.id.ivAdd3)
    ImageView ivAdd3;


    /**
     * Filled in init, but every request below reads the token again from SPUtil rather than using
     * this field.
     */
    String token = "";

    /**
     * addFeedback parses this with Integer.valueOf, so it must hold a decimal integer by the time
     * the form is sent; otherwise, including for the empty default, NumberFormatException is
     * thrown.
     */
    private String project_id = ""; //项目id


    @Override
    public void init(Bundle savedInstanceState) {

        // Gives the root layout focus when the screen opens, so that no EditText holds the initial
        // focus.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();


        // Both reads fall back to an empty string when the key has not been stored.
        token = SPUtil.get("token", "");
        project_id = SPUtil.get("userpoject", "");


    }

    /**
     * Number of filled image slots, from 0 to 3. It decides which add buttons are visible, how
     * many uploads run on submit and which branch of uploadFile handles a response.
     */
    private int addPicNum = 0;

    /**
     * Uploads still awaited during a submit. tvSubmit sets it to addPicNum, and each uploadFile
     * response decrements it; its value identifies which slot the response belongs to.
     */
    private int updateNum = 0;

    /**
     * When false, tapping a slot opens the uploaded URL (img1..img3) instead of the local file.
     */
    private boolean isAdd = true;

    /**
     * Server URLs returned by uploadFile, stored in slot order and read by addFeedback.
     */
    private String img1 = "";
    private String img2 = "";
    private String img3 = "";

    /**
     * Local paths of the picked images. A non-empty value marks the slot as filled, so a tap opens
     * the preview instead of the gallery.
     */
    private String realPath1 = "";
    private String realPath2 = "";
    private String realPath3 = "";

    /**
     * Files that are actually uploaded. After a successful compression they point to Luban's
     * output rather than to the picked original.
     */
    private File file1 = null;
    private File file2 = null;
    private File file3 = null;

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the file references along with the screen.
        file1 = null;
        file2 = null;
        file3 = null;
    }

    @Override
    public void showLoading() {
        // Uses the shared WaitDialog instance, shown before compression and before the upload
        // chain, and dismissed when those finish.
        WaitDialog.getInstance().show();
    }

    @Override
    public void hideLoading() {
        WaitDialog.getInstance().doDismiss();
    }

    @Override
    public void showError(String errorCode, String errorMsg) {
        // Shows only the message text, centered; the error code is not displayed.
        ToastUtils.showCenter(this, errorMsg);
    }

    @Override
    public ISetContract.Presenter createPresenter() {
        // The presenter created here is the one that uploadFile and feedback requests go through
        // as mPresenter.
        return new SetPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_feedback;
    }

    /**
     * Phrase listing does not apply to this screen.
     */
    @Override
    public void getPhrases(BasePageBean<ReplyBean> result) {

    }

    @Override
    public void updatePhrases(EmptyBean result) {
        // Confirms with a toast and closes the screen.
        ToastUtils.showCenter(mActivity, "添加成功！");

        finish();

    }

    @Override
    public void delPhrases(EmptyBean result) {
        // Confirms with a toast and closes the screen.
        ToastUtils.showCenter(mActivity, "删除成功！");

        finish();
    }

    @Override
    public void feedback(EmptyBean result) {

        // Reached after addFeedback's request succeeds. It dismisses the loading dialog opened in
        // tvSubmit and moves on to FeedbackResultActivity through AppUtil.startActivityAndFinish.
        hideLoading();
        AppUtil.startActivityAndFinish(mActivity, FeedbackResultActivity.class);
    }

    @Override
    public void feedbackInfo(FeedbackBean result) {

    }

    @Override
    public void checkVersion(VersionBean result) {

    }

    @Override
    public void getFeedbacks(FeedbackListBean result) {

    }

    @Override
    public void uploadFile(BaseResBean<FileBean> response) {
        // Runs the upload chain one request at a time, so each response can be matched to a slot
        // by updateNum alone. Example with three images: tvSubmit sets updateNum to 3 and uploads
        // file1. The response at 3 stores img1, drops the count to 2 and uploads file2. The
        // response at 2 stores img2, drops it to 1 and uploads file3. The response at 1 stores
        // img3, drops it to 0 and sends the form.
        if (response != null) {
            //根据存在图片数量来决定调用图片上传接口的次数
            if (addPicNum == 3) {
                // First of three responses: keep slot 1's URL and start slot 2's upload.
                if (updateNum == 3) {
                    img1 = response.getData().getFile_info().getFile_url();
                    updateNum--;
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file2);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file2.getName(), requestFile);
                    mPresenter.uploadFile(SPUtil.get("token", ""), part, file2.getName(), "images");
                    Logger.e("正在上传附件图片2 %s", file2.getName());
                } else if (updateNum == 2) {
                    // Second of three: keep slot 2's URL and start slot 3's upload.
                    img2 = response.getData().getFile_info().getFile_url();
                    updateNum--;
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file3);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file3.getName(), requestFile);
                    mPresenter.uploadFile(SPUtil.get("token", ""), part, file3.getName(), "images");
                    Logger.e("正在上传附件图片3 %s", file3.getName());
                } else if (updateNum == 1) {
                    // Last response: every URL is in place, so the form itself can now be sent.
                    img3 = response.getData().getFile_info().getFile_url();
                    updateNum--;
                    addFeedback();
                }
            } else if (addPicNum == 2) {
                // With two images, the same chain stops after file2: the response at 2 uploads
                // file2, and the response at 1 sends the form.
                if (updateNum == 2) {
                    img1 = response.getData().getFile_info().getFile_url();
                    updateNum--;
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file2);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file2.getName(), requestFile);
                    mPresenter.uploadFile(SPUtil.get("token", ""), part, file2.getName(), "images");
                    Logger.e("正在上传附件图片2 %s", file2.getName());
                } else if (updateNum == 1) {
                    img2 = response.getData().getFile_info().getFile_url();
                    updateNum--;
                    addFeedback();
                }
            } else if (addPicNum == 1) {
                // A single image needs only one response, so updateNum is not checked before
                // sending the form.
                img1 = response.getData().getFile_info().getFile_url();
                updateNum--;
                addFeedback();
            }
        }
    }

    //更新界面显示和图片参数
    private void updateUploadPic() {
        // Called once each time a picked image has been shown in a slot. It increments addPicNum
        // and reveals the next empty slot with the add icon. Example: at 0, slot 2 becomes visible
        // with the add icon and slot 3 is hidden; at 2 the count becomes 3 and slot 3 stays
        // visible, now showing its image; at 3 nothing changes.
        if (addPicNum == 0) {
            addPicNum++;
            ivAdd2.setVisibility(View.VISIBLE);
            ivAdd2.setImageResource(R.mipmap.work_add_pic);
            ivAdd3.setVisibility(View.INVISIBLE);
        } else if (addPicNum == 1) {
            addPicNum++;
            ivAdd3.setVisibility(View.VISIBLE);
            ivAdd3.setImageResource(R.mipmap.work_add_pic);
        } else if (addPicNum == 2) {
            addPicNum++;
            ivAdd3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the form without asking, and anything entered is discarded.
        finish();
    }

    @OnClick(R.id.ivBack)
    void ivBack() {
        onBackPressed();
    }


    @Override
    public void logout() {

    }


    @OnClick(R.id.tvRight)
    void tvRight() {
        // Opens VisitorChatActivity on top of this screen, leaving the form in place.
        AppUtil.startActivity(mActivity, VisitorChatActivity.class);
    }

    @OnClick(R.id.ivAdd1)
    void ivAdd1() {
        // A tap has three outcomes: view the uploaded URL when isAdd is false, preview the local
        // image when the slot is filled, or pick a new image when it is empty.
        if (!isAdd) {
            Bundle mBundle = new Bundle();
            mBundle.putString("path", img1);
            AppUtil.startActivityWithBundle(mActivity, PhotoActivity.class, mBundle);
        } else {
            // type 1 and picIndex 1 go to PhotoActivity; picIndex uses the same slot numbering
            // that onEvent reads from event_work_del_pic.
            if (!TextUtils.isEmpty(realPath1)) {
                Bundle mBundle = new Bundle();
                mBundle.putString("path", realPath1);
                mBundle.putInt("type", 1);
                mBundle.putInt("picIndex", 1);
                AppUtil.startActivityWithBundle(mActivity, PhotoActivity.class, mBundle);
            } else {
                //判断权限
                if (ContextCompat.checkSelfPermission(FeedbackActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    PictureSelector.create(this)
                            .openSystemGallery(SelectMimeType.ofImage())       //打开系统相册，只选图片
                            .setSelectionMode(SelectModeConfig.SINGLE)                    //单选
                            .forSystemResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    // Only the first result is used; a null or empty result is
                                    // ignored, and onCancel does nothing, so the slot stays empty.
                                    if (result != null) {
                                        if (result.size() > 0) {
                                            String picturePath = result.get(0).getPath();
                                            realPath1 = result.get(0).getRealPath();
                                            Logger.e("相册路径 --> getRealPath " + result.get(0).getRealPath());
                                            Logger.d("picturePath --> " + picturePath);

                                            // The real path is stored before the existence check,
                                            // and the File built from it is what gets compressed,
                                            // previewed and uploaded.
                                            file1 = new File(realPath1);

                                            if (file1.exists()) {
                                                // 500 * 1024 = 512,000 bytes. Larger files are
                                                // compressed to JPEG behind the loading dialog,
                                                // while smaller ones are shown and counted right
                                                // away.
                                                if (file1.length() > 500 * 1024) {
                                                    //显示加载框并对图片进行压缩
                                                    showLoading();
                                                    Luban.compress(mActivity, file1)//给入原文件
                                                            .setMaxSize(500)//限制大小
                                                            .setCompressFormat(Bitmap.CompressFormat.JPEG)//设置格式
                                                            .putGear(4)//设置档位
                                                            .asObservable()
                                                            .subscribe(new Consumer<File>() {
                                                                @Override
                                                                public void accept(File file) throws Exception {
                                                                    // The compressed output replaces file1, so the
                                                                    // smaller file is the one uploaded on submit.
                                                                    hideLoading();
                                                                    file1 = file;
                                                                    Logger.e("picturePath --> 文件是否存在" + file1.exists());
                                                                    Glide.with(mActivity).load(file1).into(ivAdd1);
                                                                    updateUploadPic();
                                                                }
                                                            }, new Consumer<Throwable>() {
                                                                @Override
                                                                public void accept(Throwable throwable) throws Exception {
                                                                    // If compression fails, file1 still points to the
                                                                    // original, which is shown and later uploaded
                                                                    // uncompressed; the slot fills either way.
                                                                    hideLoading();
                                                                    Logger.e("picturePath --> 文件是否存在" + file1.exists());
                                                                    Glide.with(mActivity).load(file1).into(ivAdd1);
                                                                    updateUploadPic();
                                                                }

                                                            });
                                                } else {
                                                    Logger.e("picturePath --> 文件是否存在" + file1.exists());
                                                    Glide.with(mActivity).load(file1).into(ivAdd1);
                                                    updateUploadPic();
                                                }
                                            }
                                        }

                                    }

                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                } else {
                    // Reached when storage permission is not granted.
                    showLocalFilePermissionDialog();
                }
            }

        }


    }

    //读取手机上的文件需要您授权存储权限
    private void showLocalFilePermissionDialog() {
        // Builds the storage-permission prompt from dialog_stand with the title hidden. Cancel
        // only closes it, while confirm calls getFilePermission and then closes it.
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_stand) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tv_title = v.findViewById(R.id.tv_title);
                TextView tv_content = v.findViewById(R.id.tv_content);
                TextView tv_cancle = v.findViewById(R.id.tv_cancle);
                TextView tv_ok = v.findViewById(R.id.tv_ok);
                tv_title.setVisibility(View.GONE);

                tv_content.setText("读取手机上的文件需要您授权存储权限，您是否同意授权该权限吗？\n拒绝该权限将会导致您无法使用本功能。");

                tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getFilePermission();
                        dialog.dismiss();

                    }
                });

            }
        }).setMaskColor(getResources().getColor(R.color.translucent));
    }

    /**
     * Identifies this screen's storage request when the result comes back in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_STORAGE = 1001;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so only the first grant result is checked. On a grant,
        // getFilePermission runs again, now passes its check and opens the gallery; on a denial
        // nothing further happens.
        if (requestCode == REQUEST_CODE_STORAGE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getFilePermission();
        }
    }

    /**
     * Asks for storage permission and returns on API levels below 33 when it is missing; the
     * result comes back through onRequestPermissionsResult. Otherwise it opens the gallery, and
     * the picked image always goes into slot 1, handled the same way as in ivAdd1.
     */
    private void getFilePermission() {
        // From Android 13 the storage permission is never granted, and the system gallery needs none.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE);
            return;
        }
        PictureSelector.create(this)
                .openSystemGallery(SelectMimeType.ofImage())       //打开系统相册，只选图片
                .setSelectionMode(SelectModeConfig.SINGLE)                    //单选
                .forSystemResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null) {
                            if (result.size() > 0) {
                                String picturePath = result.get(0).getPath();
                                // Writes slot 1's fields whichever slot started the permission
                                // flow.
                                realPath1 = result.get(0).getRealPath();
                                Logger.e("相册路径 --> getRealPath " + result.get(0).getRealPath());
                                Logger.d("picturePath --> " + picturePath);

                                file1 = new File(realPath1);

                                if (file1.exists()) {
                                    // Same 512,000-byte threshold and Luban settings as in ivAdd1.
                                    if (file1.length() > 500 * 1024) {
                                        //显示加载框并对图片进行压缩
                                        showLoading();
                                        Luban.compress(mActivity, file1)//给入原文件
                                                .setMaxSize(500)//限制大小
                                                .setCompressFormat(Bitmap.CompressFormat.JPEG)//设置格式
                                                .putGear(4)//设置档位
                                                .asObservable()
                                                .subscribe(new Consumer<File>() {
                                                    @Override
                                                    public void accept(File file) throws Exception {
                                                        hideLoading();
                                                        // Replaces slot 1's file with the compressed output,
                                                        // as in ivAdd1.
                                                        file1 = file;
                                                        Logger.e("picturePath --> 文件是否存在" + file1.exists());
                                                        Glide.with(mActivity).load(file1).into(ivAdd1);
                                                        updateUploadPic();
                                                    }
                                                }, new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {
                                                        hideLoading();
                                                        Logger.e("picturePath --> 文件是否存在" + file1.exists());
                                                        Glide.with(mActivity).load(file1).into(ivAdd1);
                                                        updateUploadPic();
                                                    }

                                                });
                                    } else {
                                        Logger.e("picturePath --> 文件是否存在" + file1.exists());
                                        Glide.with(mActivity).load(file1).into(ivAdd1);
                                        updateUploadPic();
                                    }
                                }
                            }

                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @OnClick(R.id.ivAdd2)
    void ivAdd2() {
        // Same three-way choice as ivAdd1, using slot 2's fields.
        if (!isAdd) {
            Bundle mBundle = new Bundle();
            mBundle.putString("path", img2);
            AppUtil.startActivityWithBundle(mActivity, PhotoActivity.class, mBundle);
        } else {
            if (!TextUtils.isEmpty(realPath2)) {
                Bundle mBundle = new Bundle();
                mBundle.putString("path", realPath2);
                mBundle.putInt("type", 1);
                // picIndex 2 is what onEvent uses to delete this slot.
                mBundle.putInt("picIndex", 2);
                AppUtil.startActivityWithBundle(mActivity, PhotoActivity.class, mBundle);
            } else {
                // Unlike ivAdd1, this opens the gallery without checking storage permission.
                PictureSelector.create(this)
                        .openSystemGallery(SelectMimeType.ofImage())       //打开系统相册，只选图片
                        .setSelectionMode(SelectModeConfig.SINGLE)                    //单选
                        .forSystemResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                if (result != null) {
                                    if (result.size() > 0) {
                                        String picturePath = result.get(0).getPath();
                                        realPath2 = result.get(0).getRealPath();
                                        Logger.e("相册路径 --> getRealPath " + result.get(0).getRealPath());
                                        Logger.d("picturePath --> " + picturePath);

                                        // Picked data goes into slot 2, and updateUploadPic then
                                        // reveals slot 3.
                                        file2 = new File(realPath2);

                                        if (file2.exists()) {
                                            // Same 512,000-byte threshold as slot 1.
                                            if (file2.length() > 500 * 1024) {
                                                //显示加载框并对图片进行压缩
                                                showLoading();
                                                Luban.compress(mActivity, file2)//给入原文件
                                                        .setMaxSize(500)//限制大小
                                                        .setCompressFormat(Bitmap.CompressFormat.JPEG)//设置格式
                                                        .putGear(4)//设置档位
                                                        .asObservable()
                                                        .subscribe(new Consumer<File>() {
                                                            @Override
                                                            public void accept(File file) throws Exception {

                                                                file2 = file;

                                                                hideLoading();
                                                                Logger.e("picturePath --> 文件是否存在" + file2.exists());
                                                                Glide.with(mActivity).load(file2).into(ivAdd2);
                                                                updateUploadPic();
                                                            }
                                                        }, new Consumer<Throwable>() {
                                                            @Override
                                                            public void accept(Throwable throwable) throws Exception {
                                                                // On failure the uncompressed original stays in
                                                                // file2 and is used.
                                                                hideLoading();
                                                                Logger.e("picturePath --> 文件是否存在" + file2.exists());
                                                                Glide.with(mActivity).load(file2).into(ivAdd2);
                                                                updateUploadPic();
                                                            }

                                                        });
                                            } else {
                                                Logger.e("picturePath --> 文件是否存在" + file2.exists());
                                                Glide.with(mActivity).load(file2).into(ivAdd2);
                                                updateUploadPic();
                                            }
                                        }
                                    }

                                }

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        }


    }

    @OnClick(R.id.ivAdd3)
    void ivAdd3() {
        // Same three-way choice as ivAdd1, using slot 3's fields.
        if (!isAdd) {
            Bundle mBundle = new Bundle();
            mBundle.putString("path", img3);
            AppUtil.startActivityWithBundle(mActivity, PhotoActivity.class, mBundle);
        } else {
            if (!TextUtils.isEmpty(realPath3)) {
                Bundle mBundle = new Bundle();
                mBundle.putString("path", realPath3);
                mBundle.putInt("type", 1);
                // picIndex 3 is what onEvent uses to delete this slot.
                mBundle.putInt("picIndex", 3);
                AppUtil.startActivityWithBundle(mActivity, PhotoActivity.class, mBundle);
            } else {
                // Opens the gallery without a permission check, as ivAdd2 does.
                PictureSelector.create(this)
                        .openSystemGallery(SelectMimeType.ofImage())       //打开系统相册，只选图片
                        .setSelectionMode(SelectModeConfig.SINGLE)                    //单选
                        .forSystemResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                if (result != null) {
                                    if (result.size() > 0) {
                                        String picturePath = result.get(0).getPath();
                                        realPath3 = result.get(0).getRealPath();
                                        Logger.e("相册路径 --> getRealPath " + result.get(0).getRealPath());
                                        Logger.d("picturePath --> " + picturePath);

                                        file3 = new File(realPath3);

                                        if (file3.exists()) {
                                            // Same 512,000-byte threshold as the other slots.
                                            if (file3.length() > 500 * 1024) {
                                                //显示加载框并对图片进行压缩
                                                showLoading();
                                                Luban.compress(mActivity, file3)//给入原文件
                                                        .setMaxSize(500)//限制大小
                                                        .setCompressFormat(Bitmap.CompressFormat.JPEG)//设置格式
                                                        .putGear(4)//设置档位
                                                        .asObservable()
                                                        .subscribe(new Consumer<File>() {
                                                            @Override
                                                            public void accept(File file) throws Exception {
                                                                hideLoading();

                                                                // The compressed file replaces the original for
                                                                // upload.
                                                                file3 = file;

                                                                Logger.e("picturePath --> 文件是否存在" + file3.exists());
                                                                Glide.with(mActivity).load(file3).into(ivAdd3);
                                                                updateUploadPic();
                                                            }
                                                        }, new Consumer<Throwable>() {
                                                            @Override
                                                            public void accept(Throwable throwable) throws Exception {
                                                                hideLoading();
                                                                Logger.e("picturePath --> 文件是否存在" + file3.exists());
                                                                Glide.with(mActivity).load(file3).into(ivAdd3);
                                                                updateUploadPic();
                                                            }

                                                        });
                                            } else {
                                                Logger.e("picturePath --> 文件是否存在" + file3.exists());
                                                Glide.with(mActivity).load(file3).into(ivAdd3);
                                                // After this, addPicNum reaches 3, which is the most
                                                // the upload chain handles.
                                                updateUploadPic();
                                            }
                                        }

                                    }

                                }

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        }

    }

    /**
     * Time of the last accepted submit. It starts at 0, so the first tap always passes the
     * interval check.
     */
    private long lastClickTime;
    /**
     * Minimum gap in milliseconds between two accepted submits.
     */
    private static final long CLICK_INTERVAL = 2500;

    @OnClick(R.id.tvSubmit)
    void tvSubmit() {
        //防止用户快速点击，两次点击时间间隔过短，不重复进入请求
        long pressTime = System.currentTimeMillis();
        // Example: a submit accepted at 10,000 ms blocks a tap at 12,000 ms (gap 2,000, at most
        // 2,500) but accepts one at 12,501 ms.
        if ((pressTime - lastClickTime) <= CLICK_INTERVAL) {
            Logger.e("您的点击太快了...");
            return;
        }

        String phone = etPhone.getText().toString();
        String email = etEmail.getText().toString();
        String eContent = etContent.getText().toString();
        // The message is required, and at least one of phone or email must be filled in.
        if (TextUtils.isEmpty(eContent)) {
            ToastUtils.showCenter(mActivity, "请输入反馈内容！");
            etContent.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(email)) {
            ToastUtils.showCenter(mActivity, "请留下至少一个联系方式！");
            return;
        }

        // Recorded only after validation passes, so a form rejected for missing fields can be
        // resubmitted at once.
        lastClickTime = pressTime;

        // Without images, the form is sent directly; otherwise only file1 is uploaded here, and
        // uploadFile chains the remaining uploads and the form submission.
        if (addPicNum == 0) {
            addFeedback();

        } else {
            showLoading();

            // Gives uploadFile the starting value of its countdown.
            updateNum = addPicNum;

            // Sends the file as a multipart part named "file"; the presenter also receives the
            // token, the file name and the "images" category.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file1.getName(), requestFile);

            mPresenter.uploadFile(SPUtil.get("token", ""), part, file1.getName(), "images");
            Logger.e("正在上传附件图片1 %s", file1.getName());
        }
    }

    private void addFeedback() {

        // Reads the fields again when sending rather than reusing the values from tvSubmit, so
        // edits made during the uploads are included.
        String phone = etPhone.getText().toString();
        String email = etEmail.getText().toString();
        String eContent = etContent.getText().toString();

        FeedbackParam param = new FeedbackParam();
        // The kefu id falls back to 0 when "userid" has not been stored.
        param.setKefu_id(SPUtil.get("userid", 0));
        param.setProject_id(Integer.valueOf(project_id));
        param.setResult_desc(eContent);
        // Email and phone are encrypted before being sent, including when they are empty.
        param.setEmail(EncryptionUtils.encrypt(email));
        param.setPhone(EncryptionUtils.encrypt(phone));
        // Empty URLs are skipped, so the list holds one entry per URL that uploadFile stored, in
        // slot order.
        if (addPicNum > 0) {
            List<FeedbackParam.ImagesDTO> imgList = new ArrayList<>();

            if (!TextUtils.isEmpty(img1)) {
                FeedbackParam.ImagesDTO pic = new FeedbackParam.ImagesDTO();
                pic.setImage(img1);
                imgList.add(pic);
            }

            if (!TextUtils.isEmpty(img2)) {
                FeedbackParam.ImagesDTO pic = new FeedbackParam.ImagesDTO();
                pic.setImage(img2);
                imgList.add(pic);
            }

            if (!TextUtils.isEmpty(img3)) {
                FeedbackParam.ImagesDTO pic = new FeedbackParam.ImagesDTO();
                pic.setImage(img3);
                imgList.add(pic);
            }

            param.setImages(imgList);
        }

        // The server reply comes back through feedback, or through showError if it fails.
        mPresenter.feedback(SPUtil.get("token", ""), param);
    }

    @Override
    public void onEvent(MsgEvent event) {
        // The base class handles the event first; this screen reacts only to event_work_del_pic.
        super.onEvent(event);
        //图片删除事件
        if (event.getRequest().equals("event_work_del_pic")) {
            // The event data is expected to be a String holding the slot number; a non-numeric
            // value makes Integer.valueOf throw.
            int picIndex = Integer.valueOf((String) event.getData());
            if (picIndex == 1) {
                // Deleting slot 1 with one image clears every field and hides slots 2 and 3,
                // returning the form to its starting state.
                if (addPicNum == 1) {  //存在一张图片时，全部删除
                    ivAdd1.setImageResource(R.mipmap.work_add_pic);
                    img1 = "";
                    realPath1 = "";
                    file1 = null;
                    addPicNum = 0;

                    ivAdd2.setVisibility(View.INVISIBLE);
                    ivAdd3.setVisibility(View.INVISIBLE);

                } else if (addPicNum == 2) {  //存在两张图片时，删除第一张，将第二张变为第一张
                    // Example with two images: slot 2's URL, path and file move to slot 1, slot 2
                    // shows the add icon again, and addPicNum drops to 1.
                    img1 = img2;
                    img2 = "";
                    realPath1 = realPath2;
                    realPath2 = "";
                    file1 = file2;
                    file2 = null;
                    addPicNum = 1;

                    Glide.with(mActivity).load(file1).into(ivAdd1);
                    ivAdd2.setImageResource(R.mipmap.work_add_pic);
                    ivAdd3.setVisibility(View.INVISIBLE);

                } else if (addPicNum == 3) {   //存在三张图片时，删除第一张，将第二张变为第一张，第三张变为第二张
                    // Example with three images: slots 2 and 3 each move down one, and slot 3
                    // shows the add icon, keeping filled slots packed from slot 1 as
                    // updateUploadPic and uploadFile expect.
                    img1 = img2;
                    img2 = img3;
                    img3 = "";
                    realPath1 = realPath2;
                    realPath2 = realPath3;
                    realPath3 = "";
                    file1 = file2;
                    file2 = file3;
                    file3 = null;
                    addPicNum = 2;

                    Glide.with(mActivity).load(file1).into(ivAdd1);
                    Glide.with(mActivity).load(file2).into(ivAdd2);
                    ivAdd3.setImageResource(R.mipmap.work_add_pic);
                }
            } else if (picIndex == 2) {
                // If slot 2 is empty (addPicNum is 1), nothing matches and the event changes
                // nothing.
                if (addPicNum == 2) { //2张时，删除第二张
                    img2 = "";
                    realPath2 = "";
                    file2 = null;
                    addPicNum = 1;

                    ivAdd2.setImageResource(R.mipmap.work_add_pic);
                    ivAdd3.setVisibility(View.INVISIBLE);

                } else if (addPicNum == 3) { //3张时，删除第二张，将第三张变为第二张
                    // Slot 3 moves into slot 2, which keeps the filled slots contiguous.
                    img2 = img3;
                    img3 = "";
                    realPath2 = realPath3;
                    realPath3 = "";
                    file2 = file3;
                    file3 = null;
                    addPicNum = 2;

                    Glide.with(mActivity).load(file2).into(ivAdd2);
                    ivAdd3.setImageResource(R.mipmap.work_add_pic);
                }
            } else if (picIndex == 3) {
                // Slot 3 can only be filled when addPicNum is 3, so other counts are ignored.
                if (addPicNum == 3) { //存在三张图时，删除第三张图片
                    img3 = "";
                    realPath3 = "";
                    file3 = null;
                    addPicNum = 2;

                    ivAdd3.setImageResource(R.mipmap.work_add_pic);
                }

            }


        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {   //解决点击非输入源的区域，软键盘不隐藏的问题
        // On each touch down while a view holds focus, the keyboard is closed, and the event is
        // still passed to super, so the tapped view gets it as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null) {
                AppUtil.closeKeybord(mActivity);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Account, password, project, file and translation callbacks have no work on this screen and
     * stay empty.
     */
    @Override
    public void cancelAccount(EmptyBean result) {

    }

    @Override
    public void changePass(EmptyBean result) {

    }

    @Override
    public void changeProject(EmptyBean result) {

    }

    @Override
    public ISetContract.View createView() {
        // This activity acts as its own contract View.
        return this;
    }

    @Override
    public void downFile(String filePath) {

    }

    @Override
    public void getTranslateConfig(TranslateInfoBean result) {

    }

    @Override
    public void getTranslateLang(TranslateListBean result) {

    }

    @Override
    public void sendsms(EmptyBean result) {

    }

    @Override
    public void updateTranslateConfig(EmptyBean result) {

    }
}
