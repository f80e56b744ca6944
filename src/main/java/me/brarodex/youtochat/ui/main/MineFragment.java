/*
 * Shows the signed-in user's profile page. It reads the name, phone, project and company strings
 * saved in SPUtil, fills the bound text views in initView, refreshes the project name on every
 * onResume, and hides a row whose value is empty. Each settings row opens its screen through
 * AppUtil, while the logout row first asks for confirmation and then calls the presenter. As a
 * view of the shared main contract it also receives session callbacks: logout, logout(EmptyBean)
 * and tokenExpired each replace the current activity with LoginActivity and pass the saved phone
 * in a bundle.
 */
package me.brarodex.youtochat.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.util.List;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.base.BaseFragment;
import me.brarodex.youtochat.base.MsgEvent;
import me.brarodex.youtochat.bean.net.res.BasePageBean;
import me.brarodex.youtochat.bean.net.res.BelongListBean;
import me.brarodex.youtochat.bean.net.res.ChannelPageBean;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.bean.net.res.PriorityBean;
import me.brarodex.youtochat.bean.net.res.StatisticsBean;
import me.brarodex.youtochat.bean.net.res.StatusBean;
import me.brarodex.youtochat.bean.net.res.UserCompanyBean;
import me.brarodex.youtochat.bean.net.res.VersionBean;
import me.brarodex.youtochat.bean.net.res.VisitorIdBean;
import me.brarodex.youtochat.bean.net.res.VisitorListBean;
import me.brarodex.youtochat.bean.net.res.VisitorNewListBean;
import me.brarodex.youtochat.bean.net.res.WorkBean;
import me.brarodex.youtochat.ui.login.LoginActivity;
import me.brarodex.youtochat.ui.set.AboutUsActivity;
import me.brarodex.youtochat.ui.set.ChangeProjectActivity;
import me.brarodex.youtochat.ui.set.FeedbackListActivity;
import me.brarodex.youtochat.ui.set.NoticeActivity;
import me.brarodex.youtochat.ui.set.Quick1Activity;
import me.brarodex.youtochat.ui.set.TranslateActivity;
import me.brarodex.youtochat.ui.set.UpdatePwdActivity;
import me.brarodex.youtochat.util.AppUtil;
import me.brarodex.youtochat.util.SPUtil;
import me.brarodex.youtochat.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class MineFragment extends BaseFragment<IMainContract.View, IMainContract.Presenter> implements IMainContract.View {
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvProjectName)
    TextView tvProjectName;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.llProject)
    LinearLayout llProject;
    /**
     * Local copies of the SPUtil values. initView fills all five, while onResume re-reads only
     * userprojectname. Each defaults to the empty string, so TextUtils.isEmpty decides visibility.
     */
    String name = "";
    String phone = "";
    String userprojectname = "";
    String userproject = "";
    String companyname = "";

    BottomDialog bottomDialog = null;


    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the status bar style each time the fragment resumes: light icons on a
        // transparent bar, with automatic dark-mode adjustment.
        ImmersionBar.with(getActivity()).
                statusBarDarkFont(false).
                autoDarkModeEnable(true).
                barColor(R.color.transparent).init();
        // Re-read here as well as in initView, so a value saved while another screen was in front
        // shows when the user returns. An empty value hides the whole project row, which also
        // removes its click target.
        userprojectname = SPUtil.get("userpojectname", "");
        tvProjectName.setText(userprojectname);
        if (TextUtils.isEmpty(userprojectname)) {
            llProject.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void managerArguments() {

    }

    @Override
    public void initView() {
        // Each profile value is read once when the view is set up, and a missing key falls back to
        // the empty string.
        name = SPUtil.get("username", "");
        phone = SPUtil.get("userphone", "");
        userprojectname = SPUtil.get("userpojectname", "");
        userproject = SPUtil.get("userpoject", "");
        companyname = SPUtil.get("companyname", "");
        tvPhone.setText(phone);
        tvUserName.setText(name);
        tvProjectName.setText(userprojectname);
        tvCompanyName.setText(companyname);
        // An empty project name hides the whole llProject row, but an empty company name hides
        // only its own text view.
        if (TextUtils.isEmpty(userprojectname)) {
            llProject.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(companyname)) {
            tvCompanyName.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Adds the DialogX wait dialog singleton to the base behaviour; hideLoading dismisses that
        // same instance.
        WaitDialog.getInstance().show();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        WaitDialog.getInstance().doDismiss();
    }

    @Override
    public void showError(String errorCode, String errorMsg) {
        // The error code is ignored; only the message is shown, centered, over the fragment's
        // activity.
        ToastUtils.showCenter(getActivity(), errorMsg);
    }

    @Override
    public void logout() {
        // The phone is read before it is cleared, so it can still be passed to LoginActivity in
        // the bundle below.
        String phone = SPUtil.get("userphone", "");
        SPUtil.put("token", "");
        SPUtil.put("username", "");
        SPUtil.put("userphone", "");
        // Posted sticky, so a subscriber that registers later still receives the
        // event_logout_with_ws event.
        EventBus.getDefault().postSticky(new MsgEvent("event_logout_with_ws", "id", ""));
        ToastUtils.showCenter(mActivity, "退出成功!");
        // The same three extras are built in logout(EmptyBean) and tokenExpired, with isShow and
        // isCheckVersion always false.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow", false);
        bundle.putBoolean("isCheckVersion", false);
        bundle.putString("phone",phone);
        AppUtil.startActivityAndFinishWithBundle(mActivity, LoginActivity.class, bundle);
    }

    @Override
    public IMainContract.Presenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public IMainContract.View createView() {
        // The fragment itself implements the contract view, so it returns itself.
        return this;
    }

    @Override
    public void logout(EmptyBean result) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow", false);
        bundle.putBoolean("isCheckVersion", false);
        bundle.putString("phone",SPUtil.get("userphone",""));
        AppUtil.startActivityAndFinishWithBundle(mActivity, LoginActivity.class, bundle);
    }

    @OnClick(R.id.llProject)
    void llProject() {
        AppUtil.startActivity(getActivity(), ChangeProjectActivity.class);
    }

    @OnClick(R.id.rlNew)
    void rlNew() {
        AppUtil.startActivity(getActivity(), NoticeActivity.class);
    }

    @OnClick(R.id.rlPwd)
    void rlPwd() {
        AppUtil.startActivity(getActivity(), UpdatePwdActivity.class);
    }

    @OnClick(R.id.rlAboutUS)
    void rlAboutUS() {
        AppUtil.startActivity(getActivity(), AboutUsActivity.class);
    }


    @OnClick(R.id.rlFeedback)
    void rlFeedback() {
        AppUtil.startActivity(getActivity(), FeedbackListActivity.class);
    }


    @OnClick(R.id.rlTranslate)
    void rlTranslate() {
        AppUtil.startActivity(getActivity(), TranslateActivity.class);
    }


    @OnClick(R.id.rlQuick)
    void rlQuick() {
        AppUtil.startActivity(getActivity(), Quick1Activity.class);
    }


    @OnClick(R.id.rlLogout)
    void rlLogout() {
        // Builds a confirmation dialog from R.layout.dialog_stand with its title hidden; only the
        // OK button leads to logout.
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_stand) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tv_title = v.findViewById(R.id.tv_title);
                tv_title.setVisibility(View.GONE);
                TextView tv_content = v.findViewById(R.id.tv_content);
                tv_content.setText("\n您确定退出账号吗？");
                // The cancel button's id is tv_cancle in the layout, and pressing it only
                // dismisses the dialog.
                TextView tv_cancel = v.findViewById(R.id.tv_cancle);
                TextView tv_ok = v.findViewById(R.id.tv_ok);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
               tv_ok.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // OK closes the dialog and hands logout to the presenter; no stored state
                       // is cleared at this point.
                       dialog.dismiss();
                       mPresenter.logout();
                   }
               });
            }
        }).setMaskColor(getResources().getColor(R.color.translucent));
    }

    /**
     * Results the contract delivers but this screen does not use are left as empty bodies from
     * here to the end of the class.
     */
    @Override
    public void bindLanguage(EmptyBean result) {

    }

    @Override
    public void tokenExpired() {
        // Only the token is cleared, so the saved phone is still there to reach LoginActivity
        // below.
        SPUtil.put("token", "");
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow", false);
        bundle.putBoolean("isCheckVersion", false);
        bundle.putString("phone",SPUtil.get("userphone","") );
        AppUtil.startActivityAndFinishWithBundle(mActivity, LoginActivity.class, bundle);
    }

    @Override
    public void changeProject(EmptyBean result) {

    }

    @Override
    public void getProjects(List<UserCompanyBean> result) {

    }

    @Override
    public void getWidgets(ChannelPageBean result) {

    }

    @Override
    public void getPrioritys(List<PriorityBean> result) {

    }

    @Override
    public void getStatus(List<StatusBean> result) {

    }

    @Override
    public void visitorList(VisitorListBean result) {
    }

    @Override
    public void visitorListV2(VisitorNewListBean result) {
    }

    @Override
    public void updateWork(EmptyBean result) {
    }

    @Override
    public void getBelong(BelongListBean result) {
    }

    @Override
    public void getOrderList(BasePageBean<WorkBean> result) {
    }

    @Override
    public void checkVersion(VersionBean result) {
    }

    @Override
    public void setPushTokenState(EmptyBean result) {
    }

    /**
     * Statistics, file download, service log and visitor lookup results are ignored on this screen
     * as well.
     */
    @Override
    public void getStatisticsInfo(StatisticsBean result) {

    }

    @Override
    public void downFile(String filePath) {

    }

    @Override
    public void addServiceLog(EmptyBean result) {

    }

    @Override
    public void getVisitorInfoById(VisitorIdBean result) {

    }
}
