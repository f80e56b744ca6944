/*
 * A form screen for leaving a message. It reads the token and project id from stored preferences
 * and the company, channel, visitor and agent ids from the intent extras. Each of six input rows
 * is shown or hidden, and marked required or not, according to the static
 * VisitorChatActivity.listDTO settings. On submit it checks the required fields and sends every
 * value through the presenter's addLeave. The addLeave view callback then shows a success toast
 * and closes the screen, and every other view callback does nothing.
 */
package me.brarodex.youtochat.ui.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.brarodex.youtochat.R;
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
import me.brarodex.youtochat.util.AppUtil;
import me.brarodex.youtochat.util.SPUtil;
import me.brarodex.youtochat.util.ToastUtils;

/**
 * Implements the shared chat contract view so it can reuse ChatPresenter. Only the addLeave
 * response is acted on here.
 */
public class OnlineMessageActivity extends BaseActivity<IChatContract.View, IChatContract.Presenter> implements IChatContract.View {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvStarName)
    TextView tvStarName;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvStarCompanyName)
    TextView tvStarCompanyName;
    @BindView(R.id.etCompanyName)
    EditText etCompanyName;
    @BindView(R.id.tvStarPhone)
    TextView tvStarPhone;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvStarQQ)
    TextView tvStarQQ;
    @BindView(R.id.etQQ)
    EditText etQQ;
    @BindView(R.id.tvStarWechat)
    TextView tvStarWechat;
    @BindView(R.id.etWechat)
    EditText etWechat;
    @BindView(R.id.tvStarLeave)
    TextView tvStarLeave;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.llName)
    LinearLayout llName;
    @BindView(R.id.llCompanyName)
    LinearLayout llCompanyName;
    @BindView(R.id.llPhone)
    LinearLayout llPhone;
    @BindView(R.id.llQQ)
    LinearLayout llQQ;
    @BindView(R.id.llWechat)
    LinearLayout llWechat;
    @BindView(R.id.llLeave)
    LinearLayout llLeave;
    /**
     * These ids are copied from the intent extras in init and passed unchanged into the submit
     * parameters.
     */
    String company_id;
    String project_id;
    /**
     * Starts empty and is replaced in init from stored preferences. It travels with the addLeave
     * request rather than inside the parameter map.
     */
    String token = "";
    String widget_chan_id;
    String kefu_id;
    String visitor_id;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_online_message;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        token = SPUtil.get("token", "");
        tvTitle.setText("留言板");
        // The project id comes from preferences under the key "userpoject", not from the intent.
        project_id = SPUtil.get("userpoject", "");
        // The launching intent must carry extras: getExtras() returns null otherwise and this
        // chain would throw.
        company_id = getIntent().getExtras().getString("company_id");
        widget_chan_id = getIntent().getExtras().getString("widget_chan_id");
        visitor_id = getIntent().getExtras().getString("visitor_id");
        kefu_id = getIntent().getExtras().getString("kefu_id");
        // Each field has an active flag and a required flag from VisitorChatActivity.listDTO,
        // which must already be filled before this screen opens. Active 0 removes the whole row
        // with GONE. Otherwise, required 0 hides only the star with INVISIBLE, which keeps its
        // space. For example, active 1 and required 0 gives a visible row with no star.
        if (VisitorChatActivity.listDTO.getName().getActive() == 0) {
            llName.setVisibility(View.GONE);
        } else if (VisitorChatActivity.listDTO.getName().getRequired() == 0) {
            tvStarName.setVisibility(View.INVISIBLE);
        }
        if (VisitorChatActivity.listDTO.getEnterprise().getActive() == 0) {
            llCompanyName.setVisibility(View.GONE);
        } else if (VisitorChatActivity.listDTO.getEnterprise().getRequired() == 0) {
            tvStarCompanyName.setVisibility(View.INVISIBLE);
        }
        if (VisitorChatActivity.listDTO.getPhone().getActive() == 0) {
            llPhone.setVisibility(View.GONE);
        } else if (VisitorChatActivity.listDTO.getPhone().getRequired() == 0) {
            tvStarPhone.setVisibility(View.INVISIBLE);
        }
        if (VisitorChatActivity.listDTO.getQq().getActive() == 0) {
            llQQ.setVisibility(View.GONE);
        } else if (VisitorChatActivity.listDTO.getQq().getRequired() == 0) {
            tvStarQQ.setVisibility(View.INVISIBLE);
        }
        if (VisitorChatActivity.listDTO.getWx().getActive() == 0) {
            llWechat.setVisibility(View.GONE);
        } else if (VisitorChatActivity.listDTO.getWx().getRequired() == 0) {
            tvStarWechat.setVisibility(View.INVISIBLE);
        }
        // For the message field, both the row and etContent are hidden when it is inactive.
        if (VisitorChatActivity.listDTO.getLeave().getActive() == 0) {
            llLeave.setVisibility(View.GONE);
            etContent.setVisibility(View.GONE);
        } else if (VisitorChatActivity.listDTO.getLeave().getRequired() == 0) {
            tvStarLeave.setVisibility(View.INVISIBLE);
        }

    }


    @Override
    public IChatContract.Presenter createPresenter() {
        return new ChatPresenter();
    }

    @Override
    public IChatContract.View createView() {
        return this;
    }

    /**
     * Finishes at once with no confirmation, so anything typed is discarded.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick(R.id.ivBack)
    void ivBack() {
        onBackPressed();
    }

    /**
     * Fields are checked in a fixed order: name, company, phone, QQ, WeChat, message. The first
     * active, required and empty field shows a prompt and stops, so only one prompt appears per
     * tap. For example, if name is active and required and left blank, the name prompt is shown
     * and no request is made. Fields that are inactive or optional are never checked.
     */
    @OnClick(R.id.tvSubmit)
    void tvSubmit() {
        String name = etName.getText().toString();
        String company = etCompanyName.getText().toString();
        String phone = etPhone.getText().toString();
        String qq = etQQ.getText().toString();
        String wx = etWechat.getText().toString();
        String content = etContent.getText().toString();
        // TextUtils.isEmpty only rejects zero-length text, so a value made only of spaces passes.
        if (VisitorChatActivity.listDTO.getName().getActive() == 1 && VisitorChatActivity.listDTO.getName().getRequired() == 1 && TextUtils.isEmpty(name)) {
            ToastUtils.showCenter(mActivity, "请输入姓名！");
            return;
        }
        if (VisitorChatActivity.listDTO.getEnterprise().getActive() == 1 && VisitorChatActivity.listDTO.getEnterprise().getRequired() == 1 && TextUtils.isEmpty(company)) {
            ToastUtils.showCenter(mActivity, "请输入企业名称！");
            return;
        }
        if (VisitorChatActivity.listDTO.getPhone().getActive() == 1 && VisitorChatActivity.listDTO.getPhone().getRequired() == 1 && TextUtils.isEmpty(phone)) {
            ToastUtils.showCenter(mActivity, "请输入手机！");
            return;
        }
        if (VisitorChatActivity.listDTO.getQq().getActive() == 1 && VisitorChatActivity.listDTO.getQq().getRequired() == 1 && TextUtils.isEmpty(qq)) {
            ToastUtils.showCenter(mActivity, "请输入QQ！");
            return;
        }
        if (VisitorChatActivity.listDTO.getWx().getActive() == 1 && VisitorChatActivity.listDTO.getWx().getRequired() == 1 && TextUtils.isEmpty(wx)) {
            ToastUtils.showCenter(mActivity, "请输入微信！");
            return;
        }
        if (VisitorChatActivity.listDTO.getLeave().getActive() == 1 && VisitorChatActivity.listDTO.getLeave().getRequired() == 1 && TextUtils.isEmpty(content)) {
            ToastUtils.showCenter(mActivity, "请输入留言！");
            return;
        }
        // All eleven keys are always sent. An inactive field sends whatever its hidden EditText
        // holds, normally an empty string.
        Map<String, String> params = new HashMap<>();
        params.put("company_id", company_id);
        params.put("project_id", project_id);
        params.put("widget_chan_id", widget_chan_id);
        params.put("visitor_id", visitor_id);
        params.put("kefu_id", kefu_id);
        params.put("leave_word_mess", content);
        params.put("name", name);
        params.put("phone", phone);
        params.put("qq", qq);
        params.put("wx", wx);
        params.put("enterprise", company);
        // The reply arrives through the addLeave(EmptyBean) callback below. Nothing is shown while
        // the request is pending, because showLoading does nothing.
        mPresenter.addLeave(token, params);
    }

    /**
     * Any touch-down while some view has focus closes the soft keyboard. The event is then passed
     * on unchanged, so taps still reach their targets.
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


    /**
     * Failures reported here have no visible effect on this screen.
     */
    @Override
    public void showError(String errorCode, String errorMsg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * This screen's code calls only addLeave on the presenter, so the callbacks that follow are
     * left empty.
     */
    @Override
    public void updateVisitorTransfer(String result) {

    }

    @Override
    public void visitorInfo(VisitorInfoBean result) {

    }

    @Override
    public void uploadFile(BaseResBean<FileBean> result) {

    }

    @Override
    public void downFile(String filePath) {

    }

    @Override
    public void visitorMessages(MessageListBean result) {

    }


    @Override
    public void visitorMessagesV2(MessageListBean result) {

    }

    @Override
    public void visitorLogin(VisitorLoginBean result) {

    }

    @Override
    public void visitorListV2(VisitorNewListBean result) {

    }

    @Override
    public void customVisitorInfo(EmptyBean result) {

    }

    @Override
    public void messSetting(MessSettingBean result) {

    }

    @Override
    public void widgetInfo(WidgetInfoBean result) {

    }

    @Override
    public void addEvaluate(EmptyBean result) {

    }

    @Override
    public void visitorUpdate(EmptyBean result) {

    }

    @Override
    public void sendMessage(EmptyBean result) {

    }

    @Override
    public void getLabels(TagListBean result) {

    }

    @Override
    public void withdrawMessage(EmptyBean result) {

    }

    @Override
    public void logout() {

    }

    @Override
    public void invitEvaluate(EmptyBean result) {

    }

    @Override
    public void getFollowLog(BasePageBean<FollowLogBean> result) {

    }

    /**
     * Success toasts and then finishes, returning to the previous screen.
     */
    @Override
    public void addLeave(EmptyBean result) {
        ToastUtils.showCenter(mActivity, "提交成功！");
        finish();

    }

    @Override
    public void getFollowStatus(BasePageBean<FollowStatusBean> result) {

    }

    @Override
    public void getStatus(List<StatusBean> result) {

    }

    @Override
    public void getBelong(BelongListBean result) {

    }

    @Override
    public void getTranslateConfig(TranslateInfoBean result) {

    }

    @Override
    public void getTranslateLang(TranslateListBean result) {

    }

    @Override
    public void updateTranslateConfig(EmptyBean result) {

    }

    @Override
    public void getPhrases(BasePageBean<ReplyBean> result) {

    }

    @Override
    public void updateLabels(EmptyBean result) {

    }

    @Override
    public void getVisitorInfoById(VisitorIdBean result) {

    }
}
