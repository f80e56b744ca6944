/*
 * Runs the screen that hands a visitor's chat over to another agent: it loads a list of candidate
 * recipients, lets the user pick one from a searchable bottom dialog, and submits the transfer
 * with a short problem summary. Data flows from init through getBelong(String) to the presenter,
 * which answers in the getBelong(BelongListBean) callback that refills the shared recipientDatas
 * list shown by the dialog's adapter. Picking a row stores its index and secret, and tvSubmit
 * reads both, together with the token, project id and visitor id loaded in init. A successful
 * transfer posts a sticky event carrying the visitor id and closes the screen.
 */
package me.brarodex.youtochat.ui.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.OnBackgroundMaskClickListener;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.base.BaseActivity;
import me.brarodex.youtochat.base.MsgEvent;
import me.brarodex.youtochat.bean.net.param.VisitorTransferParam;
import me.brarodex.youtochat.bean.net.res.BasePageBean;
import me.brarodex.youtochat.bean.net.res.BaseResBean;
import me.brarodex.youtochat.bean.net.res.BelongBean;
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
import me.brarodex.youtochat.view.recyclerView.CommonAdapter;
import me.brarodex.youtochat.view.recyclerView.CommonViewHolder;
import me.brarodex.youtochat.view.recyclerView.LinearDividerItemDecoration;

import org.greenrobot.eventbus.EventBus;

public class TransferActivity extends BaseActivity<IChatContract.View, IChatContract.Presenter> implements IChatContract.View {
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvService)
    TextView tvService;
    @BindView(R.id.tvGroup)
    TextView tvGroup;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCheck)
    TextView tvCheck;
    @BindView(R.id.etProblem)
    EditText etProblem;
    /**
     * Tab selector read by changeTab: 0 styles the service tab as active, 1 the group tab.
     */
    private int type = 0;
    /**
     * Index into recipientDatas of the picked row; -1 means nothing picked yet, and tvSubmit
     * refuses to send in that state.
     */
    private int currentRecipient = -1;
    /** Secret of the picked entry, kept because a later search refills recipientDatas. */
    private String recipientSecret = "";
    private CommonAdapter<BelongBean> recipientAdapter;
    /**
     * The signed-in user's id, used to drop the user's own entry from the recipient list; -1 when
     * nothing is stored.
     */
    private int userid = -1;
    /**
     * Rebuilt on every tvCheck click; the item click handler dismisses whichever dialog was built
     * last.
     */
    BottomDialog recipientDialog = null;
    /**
     * Shared by reference with the dialog's adapter, so the belong callback must refill this same
     * list instead of replacing it.
     */
    List<BelongBean> recipientDatas = new ArrayList<>();
    /**
     * Created once and reused by every dialog, so each new RecyclerView gets the same decoration
     * instance.
     */
    LinearDividerItemDecoration recipientDivider = null;

    String token = "";
    String projectId = "";
    String visitorId = "";

    @Override
    public void init(Bundle savedInstanceState) {
        // Without extras there is no visitor id, so the screen stays unloaded: no stored values
        // are read and no list is requested.
        if (getIntent().getExtras() == null) {
            return;
        }
        // Giving the root layout focus keeps etProblem from taking focus and opening the keyboard
        // when the screen appears.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        tvTitle.setText("转接对话");
        visitorId = getIntent().getExtras().getString("visitorId");
        token = SPUtil.get("token", "");
        projectId = SPUtil.get("userpoject", "");
        userid = SPUtil.get("userid", -1);
        // Preloads the unfiltered list so the dialog already has rows the first time it opens.
        getBelong("");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Requests only the first page with a page size of 100, filtered by name; an empty name asks
     * for no filter, and the rows arrive later in getBelong(BelongListBean).
     */
    private void getBelong(String name) {
        Map<String, String> map = new HashMap<>();
        map.put("project_id", projectId);
        map.put("name", name);
        map.put("page_size", "100");
        map.put("page", "1");
        mPresenter.getBelong(token, map);
    }

    @Override
    public void showError(String errorCode, String errorMsg) {
        ToastUtils.showCenter(mActivity, errorMsg);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_transfer;
    }

    @Override
    public IChatContract.Presenter createPresenter() {
        return new ChatPresenter();
    }

    @Override
    public IChatContract.View createView() {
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

    @OnClick(R.id.tvSubmit)
    void tvSubmit() {
        // Checks run in order: recipient first, then a non-empty problem text, each with its own
        // toast, and only then is the request built.
        if (currentRecipient == -1) {
            ToastUtils.showCenter(mActivity, "请选择转接人！");
        } else if (TextUtils.isEmpty(etProblem.getText().toString())) {
            ToastUtils.showCenter(mActivity, "请简要概括客户问题！");
        } else {
            VisitorTransferParam visitorTransferParam = new VisitorTransferParam();
            visitorTransferParam.setVisitor_id(visitorId);
            // projectId comes from preferences as a string and must hold a whole number for the
            // parameter.
            visitorTransferParam.setProject_id(Integer.valueOf(projectId));
            visitorTransferParam.setStatus(1);
            visitorTransferParam.setDesc(etProblem.getText().toString());
            // Uses the saved secret instead of re-reading recipientDatas[currentRecipient],
            // because a later search may have refilled the list with other rows.
            visitorTransferParam.setKefu_id(recipientSecret);
            mPresenter.updateVisitorTransfer(token, visitorTransferParam);
        }
    }

    @OnClick(R.id.tvService)
    void tvService() {
        type = 0;
        changeTab();
    }

    @OnClick(R.id.tvGroup)
    void tvGroup() {
        type = 1;
        changeTab();
    }

    /**
     * Only switches colors, backgrounds and label texts between the two tabs; it does not reset
     * the picked recipient or reload the list.
     */
    private void changeTab() {
        if (type == 0) {
            tvGroup.setTextColor(getResources().getColor(R.color.grey_999999));
            tvGroup.setBackgroundResource(R.color.transparent);
            tvService.setTextColor(getResources().getColor(R.color.white));
            tvService.setBackgroundResource(R.drawable.btn_green_btn);
            tvName.setText("转接人");
            tvCheck.setText("请选择转接人");
        } else {
            tvService.setTextColor(getResources().getColor(R.color.grey_999999));
            tvService.setBackgroundResource(R.color.transparent);
            tvGroup.setTextColor(getResources().getColor(R.color.white));
            tvGroup.setBackgroundResource(R.drawable.btn_green_btn);
            tvName.setText("转接组");
            tvCheck.setText("请选择转接分组");
        }
    }

    @OnClick(R.id.tvCheck)
    void tvCheck() {
        // Each click inflates a fresh search dialog whose adapter wraps recipientDatas, so rows
        // already loaded appear at once and later callbacks update it through recipientAdapter.
        recipientDialog = BottomDialog.build(new OnBindView<BottomDialog>(R.layout.dialog_common_search) {
            @Override
            public void onBind(BottomDialog dialog, View v) {
                EditText etSearch = v.findViewById(R.id.etSearch);
                ImageView ivClose = v.findViewById(R.id.ivClose);
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                RecyclerView rv = v.findViewById(R.id.rv);
                rv.setLayoutManager(new LinearLayoutManager(mActivity));
                recipientAdapter = new CommonAdapter<>(recipientDatas, new CommonAdapter.OnBindDataListener<BelongBean>() {
                    @Override
                    public void onBindViewHolder(BelongBean model, CommonViewHolder viewHolder, int type, final int position) {
                        TextView tvName = viewHolder.getView(R.id.tvName);
                        tvName.setText(model.getUser_name());
                    }

                    @Override
                    public int getLayoutId(int type) {
                        return R.layout.item_common_left;
                    }
                });
                rv.setAdapter(recipientAdapter);
                recipientAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The position counts within the current, possibly search-filtered,
                        // recipientDatas, which is why the secret and name are copied out right
                        // away.
                        currentRecipient = position;
                        recipientSecret = recipientDatas.get(position).getSecret();
                        tvCheck.setText(recipientDatas.get(currentRecipient).getUser_name());
                        tvCheck.setTextColor(getColor(R.color.black));
                        recipientDialog.dismiss();
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                });
                rv.setNestedScrollingEnabled(false);
                if (recipientDivider == null) {
                    recipientDivider = new LinearDividerItemDecoration(mActivity, 1);
                }
                // Sets a transparent 1-unit divider, so rows get spacing without a visible line.
                recipientDivider.setDrawable(getResources().getColor(R.color.transparent), 1);
                rv.addItemDecoration(recipientDivider);
                //搜索监听
                etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Only the keyboard's search action triggers a lookup; returning true
                        // consumes it, while other actions fall through to default handling.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            getBelong(etSearch.getText().toString());
                            AppUtil.closeKeybord(mActivity);
                            return true;
                        }
                        return false;
                    }
                });
            }
        }).setRadius(50)
                .setAllowInterceptTouch(false)
                .setCancelable(true)
                .setMaskColor(getResources().getColor(R.color.translucent));
        // Tapping outside the dialog reloads the unfiltered list, so a search typed here does not
        // carry over to the next opening.
        recipientDialog.setOnBackgroundMaskClickListener(new OnBackgroundMaskClickListener<BottomDialog>() {
            @Override
            public boolean onClick(BottomDialog dialog, View v) {
                getBelong("");
                // Returning false leaves the dialog's own mask-click handling in place.
                return false;
            }
        });
        recipientDialog.show();
    }

    /**
     * This and the other empty IChatContract.View callbacks take no action on this screen; it uses
     * only the error, belong-list and transfer results.
     */
    @Override
    public void visitorInfo(VisitorInfoBean result) {

    }

    @Override
    public void customVisitorInfo(EmptyBean result) {

    }

    @Override
    public void visitorLogin(VisitorLoginBean result) {

    }

    @Override
    public void visitorMessages(MessageListBean messageListBean) {

    }

    @Override
    public void visitorMessagesV2(MessageListBean messageListBean) {

    }

    @Override
    public void getStatus(List<StatusBean> result) {

    }

    @Override
    public void visitorListV2(VisitorNewListBean result) {

    }

    @Override
    public void sendMessage(EmptyBean result) {

    }

    @Override
    public void withdrawMessage(EmptyBean result) {

    }

    @Override
    public void downFile(String filePath) {

    }

    @Override
    public void uploadFile(BaseResBean<FileBean> result) {

    }

    @Override
    public void visitorUpdate(EmptyBean result) {

    }

    @Override
    public void addEvaluate(EmptyBean result) {

    }

    @Override
    public void logout() {

    }

    @Override
    public void getPhrases(BasePageBean<ReplyBean> result) {

    }

    /**
     * Rebuilds recipientDatas from the response, leaving out the current user: for rows with user
     * ids 5 and 7 and userid 5, only the row for 7 is kept. Null or empty rows leave the list
     * empty.
     */
    @Override
    public void getBelong(BelongListBean result) {
        Logger.d("result size = %s ", result.getRows() == null ? 0 : result.getRows().size());
        recipientDatas.clear();
        if (result.getRows() != null && result.getRows().size() > 0) {
            for (int i = 0; i < result.getRows().size(); i++) {
                BelongBean belongBean = result.getRows().get(i);
                if (belongBean.getUser_id() != userid) {
                    recipientDatas.add(belongBean);
                }
            }
        }
        // The adapter exists only once the dialog has been opened, so the preload in init just
        // fills the list.
        if (recipientAdapter != null) {
            recipientAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getFollowStatus(BasePageBean<FollowStatusBean> result) {

    }

    @Override
    public void getFollowLog(BasePageBean<FollowLogBean> result) {

    }

    @Override
    public void addLeave(EmptyBean result) {

    }

    @Override
    public void getLabels(TagListBean result) {

    }

    @Override
    public void updateLabels(EmptyBean result) {

    }

    @Override
    public void invitEvaluate(EmptyBean result) {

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
    public void messSetting(MessSettingBean result) {

    }

    @Override
    public void getVisitorInfoById(VisitorIdBean result) {

    }

    /**
     * Shows the server's message, then posts a sticky event so a subscriber that registers later
     * still receives the visitor id, and closes the screen.
     */
    @Override
    public void updateVisitorTransfer(String result) {
        ToastUtils.showCenter(mActivity, result);
        EventBus.getDefault().postSticky(new MsgEvent("event_transfer_success", "id", visitorId));
        finish();
    }

    @Override
    public void widgetInfo(WidgetInfoBean result) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch-down while some view has focus hides the keyboard, and the event is still
        // passed on so taps reach their targets.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null) {
                AppUtil.closeKeybord(mActivity);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
