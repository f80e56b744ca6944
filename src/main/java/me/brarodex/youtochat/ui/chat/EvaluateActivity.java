/*
 * Lets a visitor rate a support agent and send that rating with optional text. init reads the
 * company, channel, visitor and agent ids from the launching Intent and the project id from
 * SPUtil. Each of the lle0–lle3 handlers picks one level and highlights its icon and label while
 * greying the other three. tvSubmit packs the ids, the text and the chosen level into a map and
 * hands it to the ChatPresenter's addEvaluate. Of the chat contract's result callbacks, only
 * addEvaluate does anything here: it shows a toast and closes the screen.
 */
package me.brarodex.youtochat.ui.chat;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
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
import me.brarodex.youtochat.util.SPUtil;
import me.brarodex.youtochat.util.ToastUtils;

public class EvaluateActivity extends BaseActivity<IChatContract.View, IChatContract.Presenter> implements IChatContract.View {
    @BindView(R.id.tvTitle)
    TextView  tvTitle;
    @BindView(R.id.ivE0)
    ImageView ivE0;
    @BindView(R.id.tvE0)
    TextView  tvE0;
    @BindView(R.id.ivE1)
    ImageView ivE1;
    @BindView(R.id.tvE1)
    TextView  tvE1;
    @BindView(R.id.ivE2)
    ImageView ivE2;
    @BindView(R.id.tvE2)
    TextView  tvE2;
    @BindView(R.id.ivE3)
    ImageView ivE3;
    @BindView(R.id.tvE3)
    TextView  tvE3;
    @BindView(R.id.etContent)
    EditText  etContent;
    /**
     * Level sent on submit: lle0, lle1, lle2 and lle3 set it to 1, 2, 3 and 4. It starts at 4,
     * and init sets it back to 4 each time a screen opens.
     */
    static int    index = 4;

    /**
     * Filled once by init. An extra missing from the Intent leaves its field null, and tvSubmit
     * puts that null into the HashMap as it is.
     */
    String company_id, widget_chan_id, visitor_id, kefu_id, project_id;

    @Override
    public void init(Bundle savedInstanceState) {
        tvTitle.setText("客服评价");
        // The reset is needed because index is static and outlives any one screen. Without it, a
        // level picked on an earlier visit would become the default for the next.
        index = 4;
        // Reads the project id from SPUtil under the key "userpoject", with an empty string when
        // nothing is stored.
        project_id = SPUtil.get("userpoject", "");
        // The launching Intent must carry extras. getExtras() returns null when there are none,
        // and each of these calls would then throw a NullPointerException.
        company_id = getIntent().getExtras().getString("company_id");
        widget_chan_id = getIntent().getExtras().getString("widget_chan_id");
        visitor_id = getIntent().getExtras().getString("visitor_id");
        kefu_id = getIntent().getExtras().getString("kefu_id");
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_evaluate;
    }

    @Override
    public IChatContract.View createView() {
        return this;
    }

    @Override
    public IChatContract.Presenter createPresenter() {
        return new ChatPresenter();
    }

    /**
     * Loading and error callbacks are empty, so this screen shows no progress or error state of
     * its own.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorCode, String errorMsg) {

    }

    /**
     * From here to updateTranslateConfig, every callback except addEvaluate is an empty body. They
     * are present only because IChatContract.View declares them.
     */
    @Override
    public void visitorLogin(VisitorLoginBean result) {

    }

    @Override
    public void visitorInfo(VisitorInfoBean result) {

    }

    @Override
    public void visitorListV2(VisitorNewListBean result) {

    }

    @Override
    public void logout() {

    }

    @Override
    public void visitorMessages(MessageListBean result) {

    }

    @Override
    public void visitorMessagesV2(MessageListBean result) {

    }

    @Override
    public void sendMessage(EmptyBean result) {

    }

    @Override
    public void updateVisitorTransfer(String result) {

    }

    @Override
    public void visitorUpdate(EmptyBean result) {

    }

    @Override
    public void uploadFile(BaseResBean<FileBean> result) {

    }

    @Override
    public void downFile(String filePath) {

    }

    @Override
    public void widgetInfo(WidgetInfoBean result) {

    }

    @Override
    public void messSetting(MessSettingBean result) {

    }

    @Override
    public void addEvaluate(EmptyBean result) {
        // On an EmptyBean result, shows a centered confirmation toast and then closes the screen.
        ToastUtils.showCenter(mActivity, "评价成功！");
        finish();
    }

    @Override
    public void invitEvaluate(EmptyBean result) {

    }

    @Override
    public void getVisitorInfoById(VisitorIdBean result) {

    }

    @Override
    public void customVisitorInfo(EmptyBean result) {

    }

    @Override
    public void getLabels(TagListBean result) {

    }

    @Override
    public void addLeave(EmptyBean result) {

    }

    @Override
    public void withdrawMessage(EmptyBean result) {

    }

    @Override
    public void updateLabels(EmptyBean result) {

    }

    @Override
    public void getBelong(BelongListBean result) {

    }

    @Override
    public void getFollowLog(BasePageBean<FollowLogBean> result) {

    }

    @Override
    public void getStatus(List<StatusBean> result) {

    }

    @Override
    public void getFollowStatus(BasePageBean<FollowStatusBean> result) {

    }

    @Override
    public void getPhrases(BasePageBean<ReplyBean> result) {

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
    public void onBackPressed() {
        // Finishes directly instead of calling super, so any back press simply closes the screen.
        finish();

    }

    @OnClick(R.id.ivBack)
    void ivBack() {
        // Routes the toolbar arrow through onBackPressed, so both ways out take the same path.
        onBackPressed();
    }

    /**
     * Each of the four option handlers rewrites all eight views, not just the ones that change.
     * That way the result never depends on the previous choice: tapping lle0 and then lle2 leaves
     * only ivE2/tvE2 checked, with index 3.
     */
    @OnClick(R.id.lle0)
    void lle0() {
        // Option k sets level k+1: lle0 gives 1 and lle3 gives 4.
        index = 1;
        ivE0.setImageResource(R.drawable.icon_e_0_checked);
        tvE0.setTextColor(getResources().getColor(R.color.black_FF333333));
        ivE1.setImageResource(R.drawable.icon_e_1);
        tvE1.setTextColor(getResources().getColor(R.color.grey_999999));
        ivE2.setImageResource(R.drawable.icon_e_2);
        tvE2.setTextColor(getResources().getColor(R.color.grey_999999));
        ivE3.setImageResource(R.drawable.icon_e_3);
        tvE3.setTextColor(getResources().getColor(R.color.grey_999999));
    }

    @OnClick(R.id.lle1)
    void lle1() {
        index = 2;
        ivE0.setImageResource(R.drawable.icon_e_0);
        tvE0.setTextColor(getResources().getColor(R.color.grey_999999));
        ivE1.setImageResource(R.drawable.icon_e_1_checked);
        tvE1.setTextColor(getResources().getColor(R.color.black_FF333333));
        ivE2.setImageResource(R.drawable.icon_e_2);
        tvE2.setTextColor(getResources().getColor(R.color.grey_999999));
        ivE3.setImageResource(R.drawable.icon_e_3);
        tvE3.setTextColor(getResources().getColor(R.color.grey_999999));
    }

    @OnClick(R.id.lle2)
    void lle2() {
        index = 3;
        ivE0.setImageResource(R.drawable.icon_e_0);
        tvE0.setTextColor(getResources().getColor(R.color.grey_999999));
        ivE1.setImageResource(R.drawable.icon_e_1);
        tvE1.setTextColor(getResources().getColor(R.color.grey_999999));
        ivE2.setImageResource(R.drawable.icon_e_2_checked);
        tvE2.setTextColor(getResources().getColor(R.color.black_FF333333));
        ivE3.setImageResource(R.drawable.icon_e_3);
        tvE3.setTextColor(getResources().getColor(R.color.grey_999999));
    }

    @OnClick(R.id.lle3)
    void lle3() {
        index = 4;
        ivE0.setImageResource(R.drawable.icon_e_0);
        tvE0.setTextColor(getResources().getColor(R.color.grey_999999));
        ivE1.setImageResource(R.drawable.icon_e_1);
        tvE1.setTextColor(getResources().getColor(R.color.grey_999999));
        ivE2.setImageResource(R.drawable.icon_e_2);
        tvE2.setTextColor(getResources().getColor(R.color.grey_999999));
        ivE3.setImageResource(R.drawable.icon_e_3_checked);
        tvE3.setTextColor(getResources().getColor(R.color.black_FF333333));
    }

    @OnClick(R.id.tvSubmit)
    void tvSubmit() {
        // Every parameter is a String. desc is whatever is in etContent, which may be empty, and
        // is_ws_push is always "1".
        Map<String, String> params = new HashMap<>();
        params.put("company_id", company_id);
        params.put("project_id", project_id);
        params.put("widget_chan_id", widget_chan_id);
        params.put("visitor_id", visitor_id);
        params.put("kefu_id", kefu_id);
        params.put("desc", etContent.getText().toString());
        // Turns the int into text by concatenation, so index 4 is sent as "4".
        params.put("level", index + "");
        params.put("is_ws_push", "1");
        mPresenter.addEvaluate(params);
    }
}
