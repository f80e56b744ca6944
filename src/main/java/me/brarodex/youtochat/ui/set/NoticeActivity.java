/*
 * Lets the user toggle four notification preferences: push, sound, vibration and a channel switch.
 * init reads each flag from SPUtil and paints each switch icon; push, sound and vibration default
 * to on, and the channel switch defaults to off. Each click handler flips its flag, swaps the icon
 * and writes the flag back under the same key. The sound and vibration handlers also post sticky
 * EventBus events with the new value and give a sample sound or buzz when switched on. Each
 * handler decides from the in-memory field, so the fields must match what was stored.
 */
package me.brarodex.youtochat.ui.set;

import android.app.Service;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.base.BaseActivity;
import me.brarodex.youtochat.base.MsgEvent;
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
import me.brarodex.youtochat.util.RingtonePlayer;
import me.brarodex.youtochat.util.SPUtil;
import me.brarodex.youtochat.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 新消息通知
 */
public class NoticeActivity extends BaseActivity<ISetContract.View, ISetContract.Presenter> implements ISetContract.View {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    @BindView(R.id.ivShock)
    ImageView ivShock;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.iv_channel_open)
    ImageView ivChannelOpen;

    /**
     * These initializers are overwritten in init from stored values.
     */
    boolean isVoice=true,isShock=true;//声音、震动
    boolean isChannelOpen = true;
    private boolean pushOpen=true;//推送开启、关闭
    /**
     * Assigned in init, and ivShock and vibratorOne dereference it, so those must not run before
     * init.
     */
    Vibrator vibrator = null;    //震动器

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_notice;
    }

    @Override
    public void init(Bundle savedState) {
        tvTitle.setText("新消息通知");
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        pushOpen=SPUtil.get("pushOpen",true);
        isVoice=SPUtil.get("isVoice",true);
        isShock=SPUtil.get("isShock",true);
        // The stored-value default here is false, unlike the field initializer, so on first launch
        // this switch shows off.
        isChannelOpen=SPUtil.get("isChannelOpen",false);

        if(pushOpen){
            ivClose.setImageResource(R.drawable.icon_switch_open);
        }else{
            ivClose.setImageResource(R.drawable.icon_switch_close);
        }

        if(isVoice){
            ivVoice.setImageResource(R.drawable.icon_switch_open);
        }else{
            ivVoice.setImageResource(R.drawable.icon_switch_close);
        }

        if (isChannelOpen) {
            ivChannelOpen.setImageResource(R.drawable.icon_switch_open);
        } else {
            ivChannelOpen.setImageResource(R.drawable.icon_switch_close);
        }

        // A stored "on" is honoured only if the hardware can vibrate. For example, a stored true
        // on a device without a vibrator sets isShock to false, shows the closed icon and rewrites
        // "isShock" as false, so later reads agree.
        if(isShock){
            if (!vibrator.hasVibrator()) {
                isShock=false;
                ivShock.setImageResource(R.drawable.icon_switch_close);
                SPUtil.put("isShock", isShock);
            }else{
                ivShock.setImageResource(R.drawable.icon_switch_open);
            }

        }else{
            ivShock.setImageResource(R.drawable.icon_switch_close);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showError(String errorCode, String msg) {
        ToastUtils.showCenter(this, msg);
    }

    @Override
    public ISetContract.Presenter createPresenter() {
        return new SetPresenter();
    }

    @Override
    public ISetContract.View createView() {
        return this;
    }

    @Override
    public void onBackPressed() {
        finish();
    }


    @OnClick(R.id.ivBack)
    void ivBack() {
        onBackPressed();
    }


    /**
     * 声音开关
     */
    @OnClick(R.id.ivVoice)
    void ivVoice() {
        if(isVoice){
            isVoice=false;
            ivVoice.setImageResource(R.drawable.icon_switch_close);
        }else{
            isVoice=true;
            ivVoice.setImageResource(R.drawable.icon_switch_open);
            // A sample plays only when sound is turned on; turning it off is silent.
            RingtonePlayer.playNotificationSound(mActivity);
        }
        // The value is persisted before it is broadcast. The sticky event carries the new boolean
        // under key "id".
        SPUtil.put("isVoice", isVoice);
        // Because the event is sticky, it is retained and reaches subscribers that register later,
        // which then still get the latest sound setting.
        EventBus.getDefault().postSticky(new MsgEvent("event_set_voice", "id", isVoice));
    }


    /**
     * 震动开关
     */
    @OnClick(R.id.ivShock)
    void ivShock() {
        // Without a vibrator the toggle is refused with a toast, and neither the field nor storage
        // changes.
        if (!vibrator.hasVibrator()) {
            ToastUtils.showCenter(mActivity, "设备不支持震动！");
            return;
        }

        if(isShock){
            isShock=false;
            ivShock.setImageResource(R.drawable.icon_switch_close);
        }else{
            isShock=true;
            ivShock.setImageResource(R.drawable.icon_switch_open);
            // Gives one short buzz as feedback when vibration is enabled.
            vibratorOne();
        }
        SPUtil.put("isShock", isShock);
        EventBus.getDefault().postSticky(new MsgEvent("event_set_shock", "id", isShock));
    }

    /**
     * 关闭通知按钮
     */
    @OnClick(R.id.ivClose)
    void ivClose() {
        if(pushOpen){
            pushOpen = false;
            ivClose.setImageResource(R.drawable.icon_switch_close);
        }else{
            pushOpen = true;
            ivClose.setImageResource(R.drawable.icon_switch_open);
        }
        // Unlike sound and vibration, the push toggle only persists and posts no event, so other
        // code sees the change only by reading "pushOpen".
        SPUtil.put("pushOpen", pushOpen);
    }

    @OnClick(R.id.iv_channel_open)
    void ivChannelOpen() {
        if (isChannelOpen) {
            isChannelOpen = false;
            ivChannelOpen.setImageResource(R.drawable.icon_switch_close);
        } else {
            isChannelOpen = true;
            ivChannelOpen.setImageResource(R.drawable.icon_switch_open);
        }
        // Like push, this toggle is only persisted and posts no event.
        SPUtil.put("isChannelOpen", isChannelOpen);
    }


    private void vibratorOne() {
        if (vibrator.hasVibrator()) {
            // The pattern alternates off and on durations in milliseconds, starting with off: no
            // delay, then 500 ms of vibration. A repeat index of -1 plays it once.
            long[] pattern = { 0, 500 };
            vibrator.vibrate(pattern,-1);
        }
    }


    /**
     * This screen makes no presenter requests, so this callback and those below only satisfy the
     * interface.
     */
    @Override
    public void sendsms(EmptyBean bean) {

    }

    @Override
    public void logout() {

    }

    @Override
    public void changePass(EmptyBean bean) {

    }

    @Override
    public void cancelAccount(EmptyBean bean) {

    }

    @Override
    public void feedback(EmptyBean bean) {

    }

    @Override
    public void feedbackInfo(FeedbackBean bean) {

    }

    @Override
    public void getFeedbacks(FeedbackListBean bean) {

    }

    @Override
    public void uploadFile(BaseResBean<FileBean> bean) {

    }

    @Override
    public void downFile(String path) {

    }

    @Override
    public void checkVersion(VersionBean bean) {

    }

    /**
     * No-op, since no request ever starts from this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getPhrases(BasePageBean<ReplyBean> bean) {

    }

    @Override
    public void updatePhrases(EmptyBean bean) {

    }

    @Override
    public void delPhrases(EmptyBean bean) {

    }

    @Override
    public void changeProject(EmptyBean bean) {

    }

    @Override
    public void getTranslateLang(TranslateListBean bean) {

    }

    @Override
    public void getTranslateConfig(TranslateInfoBean bean) {

    }

    @Override
    public void updateTranslateConfig(EmptyBean bean) {

    }

}
