/*
 * Collects a quick-reply group name and content (up to 200 characters) and submits it, either as a
 * new entry or as an edit of one passed in through the launching intent. init picks the mode from
 * the "isEdit" extra and prefills the fields in edit mode. It also attaches watchers that keep the
 * character counter and the submit button's background in step with both fields. tvSubmit
 * validates the fields and sends a parameter map to the presenter's updatePhrases, while the
 * delete dialog sends delPhrases. The presenter reports back through updatePhrases(EmptyBean),
 * delPhrases(EmptyBean) or showError, and any touch-down closes the soft keyboard.
 */
package me.brarodex.youtochat.ui.set;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.orhanobut.logger.Logger;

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
import me.brarodex.youtochat.util.AppUtil;
import me.brarodex.youtochat.util.SPUtil;
import me.brarodex.youtochat.util.StringUtil;
import me.brarodex.youtochat.util.ToastUtils;

/**
 * 添加
 *
 */

public class AddQuickActivity extends BaseActivity<ISetContract.View, ISetContract.Presenter> implements ISetContract.View {

    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvW)
    TextView tvW;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvRight)
    TextView tvRight;
    /**
     * Edit-mode state, filled from the intent only when isEdit is true; in add mode the ids stay
     * 0, and they are sent only on the edit and delete paths.
     */
    boolean isEdit = false;
    String phrases_desc = "";
    String subset_name = "";
    long id = 0;
    long subset_id = 0;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_add_quick;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Giving the root layout focus stops either EditText from taking focus when the screen
        // opens.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        // Without the extra the screen is in add mode, and only the title text is set below.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit){
            phrases_desc = getIntent().getStringExtra("phrases_desc");
            subset_name = getIntent().getStringExtra("subset_name");
            // A missing id or subset_id extra reads as 0.
            id = getIntent().getLongExtra("id", 0);
            subset_id = getIntent().getLongExtra("subset_id", 0);
            tvTitle.setText("编辑快捷回复");
            tvRight.setText("删除");
            etTitle.setTextColor(getResources().getColor(R.color.green_FF4FAA74));
            etTitle.setText(subset_name);
            etContent.setText(phrases_desc);
            tvSubmit.setText("保存快捷回复");
            // getStringExtra returns null when the extra is absent, so the null test keeps the
            // counter at 0/200 instead of failing on length(); a 12-character reply shows 12/200
            // and a green button.
            if (phrases_desc != null && phrases_desc.length() > 0) {
                tvW.setText(phrases_desc.length() + "/200");
                tvSubmit.setBackgroundResource(R.drawable.btn_green_btn);
            } else {
                tvW.setText("0/200");
                tvSubmit.setBackgroundResource(R.drawable.add_quick_grey_btn);
            }
            // The right-hand text acts as a delete trigger only in edit mode; in add mode no
            // listener is attached to it.
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delPhrases();
                }
            });
        } else {
            tvTitle.setText("添加快捷回复");
        }


        // The submit button is green when either the title or the content has text, and grey only
        // when both are empty; this watcher and the content watcher below apply the same rule,
        // each from its own field's side.
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    tvSubmit.setBackgroundResource(R.drawable.btn_green_btn);
                } else {
                    if (etContent.getText().toString() != null && etContent.getText().toString().length() > 0) {
                        tvSubmit.setBackgroundResource(R.drawable.btn_green_btn);
                    } else {
                        tvSubmit.setBackgroundResource(R.drawable.add_quick_grey_btn);
                    }
                }
            }
        });

        // Caps the content at 200 characters and keeps the counter and button background current.
        etContent.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;// 记录输入的字数
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged runs before afterTextChanged, so this holds the latest text for
                // the length test there.
                wordNum = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = etContent.getSelectionStart();
                selectionEnd = etContent.getSelectionEnd();
                // Past 200, delete(selectionStart - 1, selectionEnd) removes the character before
                // the cursor plus any selected range; typing a 201st character at the end gives
                // selectionStart = selectionEnd = 201, so delete(200, 201) brings the length back
                // to 200.
                if (wordNum.length() > 200) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    // Writing the text back re-enters this watcher with the shortened content.
                    etContent.setText(s);
                    etContent.setSelection(tempSelection);
                }




                // The counter shows the current length, e.g. 37/200; with empty content the button
                // stays green only if the title has text.
                if (s != null && s.length() > 0) {
                    tvW.setText(s.length()+ "/200");
                    tvSubmit.setBackgroundResource(R.drawable.btn_green_btn);
                } else {
                    tvW.setText("0/200");
                    if (etTitle.getText().toString() != null && etTitle.getText().toString().length() > 0) {
                        tvSubmit.setBackgroundResource(R.drawable.btn_green_btn);
                    } else {
                        tvSubmit.setBackgroundResource(R.drawable.add_quick_grey_btn);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Shows the presenter's error message and leaves the screen open, so the user can retry.
     */
    @Override
    public void showError(String errorCode, String errorMsg) {
        ToastUtils.showCenter(this, errorMsg);
    }

    /**
     * This callback and the other empty ones down to updateTranslateConfig come from the shared
     * settings view contract; this screen calls only updatePhrases and delPhrases on the
     * presenter, so these do nothing here.
     */
    @Override
    public void getPhrases(BasePageBean<ReplyBean> result) {

    }
    @Override
    public void logout() {

    }
    @Override
    public void downFile(String filePath) {

    }
    @Override
    public void uploadFile(BaseResBean<FileBean> result) {

    }
    @Override
    public void checkVersion(VersionBean result) {

    }
    @Override
    public void feedback(EmptyBean result) {

    }
    @Override
    public void getFeedbacks(FeedbackListBean result) {

    }
    @Override
    public void feedbackInfo(FeedbackBean result) {

    }
    @Override
    public void sendsms(EmptyBean result) {

    }
    @Override
    public void changePass(EmptyBean result) {

    }
    @Override
    public void cancelAccount(EmptyBean result) {

    }
    @Override
    public void changeProject(EmptyBean result) {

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
    @Override
    public ISetContract.View createView() {
        return this;
    }

    @Override
    public ISetContract.Presenter createPresenter() {
        return new SetPresenter();
    }

    /**
     * Runs after a successful add or edit and shows the same toast for both; unlike delPhrases
     * below, it leaves the screen open.
     */
    @Override
    public void updatePhrases(EmptyBean result) {
        ToastUtils.showCenter(mActivity, "添加成功！");
    }
    @Override
    public void delPhrases(EmptyBean result) {
        // After a confirmed delete the screen closes, because the entry it was showing has been
        // removed.
        ToastUtils.showCenter(mActivity, "删除成功！");
        finish();
    }

    /**
     * Back just finishes this activity, and nothing typed is saved.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({R.id.ivBack})
    void ivBack(){
        onBackPressed();
    }
    /**
     * Checks run in order: the trimmed title must be non-empty, then the content. Each failure
     * shows a toast, moves focus to that field and sends nothing.
     */
    @OnClick({R.id.tvSubmit})
    void tvSubmit(){
        String title = etTitle.getText().toString();
        String content = etContent.getText().toString();

        String resultTitle = StringUtil.trimString(title);
        if(TextUtils.isEmpty(resultTitle)){
            ToastUtils.showCenter(mActivity,"快捷回复分组不能为空！");
            etTitle.requestFocus();
            return;
        }
        if(TextUtils.isEmpty(content)){
            ToastUtils.showCenter(mActivity,"快捷回复内容不能为空！");
            etContent.requestFocus();
            return;
        }
        Logger.d("title = %s, content = %s",resultTitle, content);
        Map<String, String> param = new HashMap<>();
        // project_id comes from the "userpoject" preference that ChangeProjectActivity writes when
        // a project is picked.
        param.put("project_id", (String) (SPUtil.get("userpoject","")));
        param.put("subset_name",resultTitle.trim());
        param.put("phrases_desc",content.trim());
        // Edit sends way=2 with the entry's id and subset_id from the intent; add sends way=1 with
        // neither. Both paths send the stored token.
        if (isEdit){

            param.put("id",id + "");
            param.put("subset_id",subset_id + "");
            param.put("way","2");
            mPresenter.updatePhrases((String) (SPUtil.get("token","")),param);
        } else {
            param.put("way","1");
            mPresenter.updatePhrases((String) (SPUtil.get("token","")),param);
        }
    }

    /**
     * Asks for confirmation in a custom dialog. Only the OK button sends the delete request, with
     * the entry id and set_type=1, and the screen closes later in delPhrases(EmptyBean) on
     * success.
     */
    void delPhrases(){
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_stand) {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                TextView tvTitle = v.findViewById(R.id.tv_title);
                tvTitle.setVisibility(View.GONE);
                TextView tvContent = v.findViewById(R.id.tv_content);
                tvContent.setText("\n确定删除本条快捷回复吗？");
                TextView tvCancle = v.findViewById(R.id.tv_cancle);
                tvCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                TextView tvOk = v.findViewById(R.id.tv_ok);
                tvOk.setText("确定");
                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Map<String, String> param = new HashMap<>();
                        param.put("id",id +"");
                        param.put("set_type","1");
                        mPresenter.delPhrases((String) (SPUtil.get("token","")),param);
                    }
                });
            }
        }).setMaskColor(getResources().getColor(R.color.translucent));
    }
    /**
     * On each finger-down, if any view holds focus, the keyboard is closed first; the event is
     * still passed on through super, so taps on fields and buttons work as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null) {
                AppUtil.closeKeybord(mActivity);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
