/*
 * Shows one visitor's profile and lets an agent set that visitor's chat translation languages and
 * follow-up status. init reads the visitor name and id from the launching intent and the saved
 * token, then asks the presenter for the language list and the follow-up statuses; onResume
 * requests the visitor's details each time the screen comes back to the foreground. Results arrive
 * through the IChatContract.View callbacks: visitorInfo decrypts and displays the profile,
 * getTranslateLang fills the language list that both pickers read, and getFollowStatus fills the
 * list behind the follow-up popup. Saving translation settings or a follow-up status sends a
 * request, and its success callback confirms with a toast.
 */
package me.brarodex.youtochat.ui.chat;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.base.App;
import me.brarodex.youtochat.base.BaseActivity;
import me.brarodex.youtochat.bean.net.param.CustomerParam;
import me.brarodex.youtochat.bean.net.param.TranslateParam;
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
import me.brarodex.youtochat.bean.net.res.TagBean;
import me.brarodex.youtochat.bean.net.res.TagListBean;
import me.brarodex.youtochat.bean.net.res.TranslateInfoBean;
import me.brarodex.youtochat.bean.net.res.TranslateListBean;
import me.brarodex.youtochat.bean.net.res.VisitorExtraBean;
import me.brarodex.youtochat.bean.net.res.VisitorIdBean;
import me.brarodex.youtochat.bean.net.res.VisitorInfoBean;
import me.brarodex.youtochat.bean.net.res.VisitorLoginBean;
import me.brarodex.youtochat.bean.net.res.VisitorNewListBean;
import me.brarodex.youtochat.bean.net.res.WidgetInfoBean;
import me.brarodex.youtochat.util.AppUtil;
import me.brarodex.youtochat.util.Base64Utils;
import me.brarodex.youtochat.util.EncryptionUtils;
import me.brarodex.youtochat.util.SPUtil;
import me.brarodex.youtochat.util.StringUtil;
import me.brarodex.youtochat.util.ToastUtils;
import me.brarodex.youtochat.view.RoundedCornerDrawable;
import me.brarodex.youtochat.view.recyclerView.CommonAdapter;
import me.brarodex.youtochat.view.recyclerView.CommonViewHolder;
import me.brarodex.youtochat.view.recyclerView.LinearDividerItemDecoration;

/**
 * Implements every IChatContract.View callback, but only the profile, translation and follow-up
 * callbacks do work here; the rest are empty.
 */
public class VisitorActivity extends BaseActivity<IChatContract.View, IChatContract.Presenter> implements IChatContract.View {
    @Override
    protected int getLayoutResID() {
        return R.layout.activity_visitor;
    }

    @BindView(R.id.tvHName)
    TextView tvHName;
    @BindView(R.id.ivTranslate)
    ImageView ivTranslate;
    @BindView(R.id.rlServiceLayout)
    RelativeLayout rlServiceLayout;
    @BindView(R.id.rlVisitorLayout)
    RelativeLayout rlVisitorLayout;
    @BindView(R.id.tvVisitorLanguage)
    TextView tvVisitorLanguage;
    @BindView(R.id.tvServiceLanguage)
    TextView tvServiceLanguage;
    @BindView(R.id.tvLelve)
    TextView tvLelve;
    @BindView(R.id.tvLelve2)
    TextView tvLelve2;
    @BindView(R.id.tvLelve3)
    TextView tvLelve3;
    @BindView(R.id.tvFollowStateV)
    TextView tvFollowStateV;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvChannl)
    TextView tvChannl;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvFacebook)
    TextView tvFacebook;
    @BindView(R.id.tvIP)
    TextView tvIP;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNote)
    TextView tvNote;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.tvPower)
    TextView tvPower;
    @BindView(R.id.tvQQ)
    TextView tvQQ;
    @BindView(R.id.tvSystem)
    TextView tvSystem;
    @BindView(R.id.tvTel)
    TextView tvTel;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTwitter)
    TextView tvTwitter;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvVName)
    TextView tvVName;
    @BindView(R.id.tvWeChat)
    TextView tvWeChat;
    /**
     * Whether translation is on. It starts true, is replaced by the visitor's translate_status
     * when visitorInfo arrives, and is then flipped by the switch.
     */
    boolean isTranslate = true;
    private TranslateInfoBean translateInfoBean;
    BottomDialog bottomDialog = null;
    /**
     * Translation languages from getTranslateLang. Both pickers list it, and keyForName and
     * getTranslateConfig search it to map between names and keys, so it is empty until that
     * response arrives.
     */
    List<TranslateListBean.TranslateDTO> datas = new ArrayList<>();
    private CommonAdapter<TranslateListBean.TranslateDTO> mAdapter;
    /**
     * Created the first time either picker opens, then added to each newly built picker list.
     */
    LinearDividerItemDecoration divider = null;
    private String visitorId = "";//访客id
    private String name = "";//访客名称
    String token = "";
    private String currentVTK = "";//当前选择的访客翻译语言
    private String currentSTK = "";//当前选择的客服翻译语言
    /**
     * Static, so it outlives this activity and is shared by every instance. Each visitorInfo
     * response overwrites it, and ivRight, llHistory, updateTranslateUI and the follow-up OK
     * button all read it.
     */
    public static VisitorInfoBean visitorInfo;
    PopupWindow projectPop = null;
    /**
     * Static follow-up statuses refilled by getFollowStatus. The popup adapter binds this same
     * list, so a refill changes what the next bind shows.
     */
    public static List<FollowStatusBean> status_ = new ArrayList<>();
    /**
     * Only ever set to false here, by the follow-up dialog's OK and close buttons.
     */
    static boolean isShowPop = false;
    private int currentSate = -1;//选中的状态
    private CommonAdapter<FollowStatusBean> mAdapter_;
    /**
     * Zero means nothing has been picked yet. The OK button sends the update only when this is
     * above zero, and the value is kept across dialog openings.
     */
    private int followStatusId = 0;//跟进状态选中的ID
    /**
     * Holds the follow-up dialog that was last confirmed with OK.
     */
    CustomDialog handleDialog = null;
    private String followStatusName = "";//跟进状态选中的名称
    private String followStatusNote = "";//跟进状态选中的备注


    @Override
    public void init(Bundle savedInstanceState) {
        // The launching intent must carry extras with name and visitorId; visitorId is sent with
        // the visitor-info request and the translation-save request.
        name = getIntent().getExtras().getString("name");
        visitorId = getIntent().getExtras().getString("visitorId");
        token = SPUtil.get("token", "");
        // The header shows the name after StringUtil.extractAndTrimNumbers, not the raw extra.
        tvHName.setText(StringUtil.extractAndTrimNumbers(name));
        // Both lists load once per creation, while visitor details reload in onResume.
        mPresenter.getTranslateLang(token);
        mPresenter.getFollowStatus(token);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests details on every resume, so the profile is fetched again after returning from
        // any screen this one opens.
        Map<String, String> map = new HashMap<>();
        map.put("visitor_id", visitorId);
        mPresenter.visitorInfo(token, map);
    }

    @Override
    public void showLoading() {
        WaitDialog.getInstance().show();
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
    public IChatContract.Presenter createPresenter() {
        // Returns a new ChatPresenter, which issues the requests behind the mPresenter calls.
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

    @OnClick({R.id.tvRight, R.id.ivRight})
    void ivRight() {
        // visitorInfo is static, so until visitorInfo() runs for this visitor it may still hold the
        // one viewed before; the edit screen opens only once this visitor's info has loaded.
        if (visitorInfo == null || !visitorId.equals(visitorInfo.getVisitor_id())) {
            return;
        }
        // The edit screen receives the numeric id from the loaded info, not the visitorId string
        // taken from the intent.
        Bundle bundle = new Bundle();
        bundle.putString("visitorId", "" + visitorInfo.getId());
        AppUtil.startActivityWithBundle(mActivity, VisitorEditActivity.class, bundle);
    }

    @OnClick(R.id.ivTranslate)
    void ivTranslate() {
        // Only flips the local switch and the visible rows. Nothing is saved until tvSubmit sends
        // it.
        isTranslate = !isTranslate;
        updateTranslateUI(isTranslate);
    }

    /**
     * 根据翻译开关切换翻译语言界面
     */
    private void updateTranslateUI(boolean translate) {
        // Reads the static visitorInfo, so it must run only after a visitorInfo response has
        // stored one. Turning translation on refills both labels from the visitor's stored
        // translation names, or shows the prompt text when a name is empty. This overwrites a
        // label picked earlier but leaves currentVTK and currentSTK unchanged.
        if (translate) {
            ivTranslate.setImageResource(R.drawable.icon_switch_open);
            rlServiceLayout.setVisibility(View.VISIBLE);
            rlVisitorLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(visitorInfo.getTo_visitor_translate_name())) {
                tvVisitorLanguage.setText("请选择");
            } else {
                tvVisitorLanguage.setText(visitorInfo.getTo_visitor_translate_name());
            }

            if (TextUtils.isEmpty(visitorInfo.getTo_kefu_translate_name())) {
                tvServiceLanguage.setText("请选择");
            } else {
                tvServiceLanguage.setText(visitorInfo.getTo_kefu_translate_name());
            }
        } else {
            // Turning translation off only hides the rows. The chosen keys stay in currentVTK and
            // currentSTK, and tvSubmit sends status 2 without them.
            ivTranslate.setImageResource(R.drawable.icon_switch_close);
            rlServiceLayout.setVisibility(View.GONE);
            rlVisitorLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.rlVisitor)
    void rlVisitor() {
        // Each opening builds a new dialog and a new adapter over datas and stores them in
        // bottomDialog and mAdapter, fields that rlService also overwrites.
        bottomDialog = BottomDialog.build(new OnBindView<BottomDialog>(R.layout.dialog_lang) {
            @Override
            public void onBind(BottomDialog dialog, View v) {
                ((ImageView) v.findViewById(R.id.ivClose)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                RecyclerView view = v.findViewById(R.id.rv);
                view.setLayoutManager(new LinearLayoutManager(mActivity));
                mAdapter = new CommonAdapter<>(datas, new CommonAdapter.OnBindDataListener<TranslateListBean.TranslateDTO>() {

                    @Override
                    public void onBindViewHolder(TranslateListBean.TranslateDTO model, CommonViewHolder viewHolder, int type, final int position) {
                        TextView tvName = viewHolder.getView(R.id.tvName);
                        tvName.setText(model.getTranslate_name());
                    }

                    @Override
                    public int getLayoutId(int type) {
                        return R.layout.item_lang;
                    }
                });
                view.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position indexes datas directly, the list the adapter binds. The key is
                        // kept for tvSubmit while the name is shown.
                        tvVisitorLanguage.setText(datas.get(position).getTranslate_name());
                        currentVTK = datas.get(position).getTranslate_key();
                        bottomDialog.dismiss();
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                });
                view.setNestedScrollingEnabled(false);
                // The decoration is created on the first opening of either picker and then added
                // to each newly built list.
                if (divider == null) {

                    divider = new LinearDividerItemDecoration(mActivity, 1);
                }
                divider.setDrawable(getResources().getColor(R.color.transparent), 1);
                view.addItemDecoration(divider);
            }
        }).setRadius(50).setAllowInterceptTouch(false)
                .setCancelable(true).setMaskColor(getResources().getColor(R.color.translucent));
        bottomDialog.show();
    }

    @OnClick(R.id.rlService)
    void rlService() {
        // Same picker as rlVisitor, except that a choice sets the agent-side label and currentSTK.
        bottomDialog = BottomDialog.build(new OnBindView<BottomDialog>(R.layout.dialog_lang) {
            @Override
            public void onBind(BottomDialog dialog, View v) {
                ((ImageView) v.findViewById(R.id.ivClose)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                RecyclerView view = v.findViewById(R.id.rv);
                view.setLayoutManager(new LinearLayoutManager(mActivity));
                mAdapter = new CommonAdapter<>(datas, new CommonAdapter.OnBindDataListener<TranslateListBean.TranslateDTO>() {

                    @Override
                    public void onBindViewHolder(TranslateListBean.TranslateDTO model, CommonViewHolder viewHolder, int type, final int position) {
                        TextView tvName = viewHolder.getView(R.id.tvName);
                        tvName.setText(model.getTranslate_name());
                    }

                    @Override
                    public int getLayoutId(int type) {
                        return R.layout.item_lang;
                    }
                });
                view.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // This agent-side choice is what tvSubmit sends as to_kefu_translate.
                        tvServiceLanguage.setText(datas.get(position).getTranslate_name());
                        currentSTK = datas.get(position).getTranslate_key();
                        bottomDialog.dismiss();
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                });
                view.setNestedScrollingEnabled(false);
                if (divider == null) {

                    divider = new LinearDividerItemDecoration(mActivity, 1);
                }
                divider.setDrawable(getResources().getColor(R.color.transparent), 1);
                view.addItemDecoration(divider);
            }
        }).setRadius(50).setAllowInterceptTouch(false)
                .setCancelable(true).setMaskColor(getResources().getColor(R.color.translucent));
        bottomDialog.show();
    }


    @OnClick(R.id.llState)
    void llState() {
        showFollowStateDialog();
    }

    @OnClick(R.id.llHistory)
    void llHistory() {
        Bundle bundle = new Bundle();
        // Passes the numeric id from the loaded info under the visitor_id key, so the history
        // screen needs visitorInfo to have arrived.
        bundle.putString("visitor_id", "" + visitorInfo.getId());
        AppUtil.startActivityWithBundle(mActivity, FollowHistoryActivity.class, bundle);
    }


    @OnClick(R.id.tvSubmit)
    void tvSubmit() {
        TranslateParam param = new TranslateParam();
        // With translation on, both keys are sent. If a side was never picked in this visit, its
        // key is recovered from the label text, which visitorInfo filled from the stored name. For
        // example, if a label shows a name whose entry in datas has key k, then k is sent; a label
        // with no matching name yields an empty key.
        if (isTranslate) {
            if (TextUtils.isEmpty(currentVTK)) {
                currentVTK = keyForName(tvVisitorLanguage.getText().toString());
            }
            if (TextUtils.isEmpty(currentSTK)) {
                currentSTK = keyForName(tvServiceLanguage.getText().toString());
            }
            param.setTo_visitor_translate(currentVTK);
            param.setTo_kefu_translate(currentSTK);
            // Status 1 means on and 2 means off, the same codes visitorInfo reads back through
            // translate_status.
            param.setTranslate_status(1);
        } else {
            param.setTranslate_status(2);
        }
        param.setVisitor_id(visitorId);
        // On success, updateTranslateConfig shows a toast and closes this screen.
        mPresenter.updateTranslateConfig(token, param);
    }

    private String keyForName(String langName) {
        // Searches datas by display name, and the first match wins. An empty name or no match
        // returns an empty string, so the result depends on getTranslateLang having filled datas.
        for (TranslateListBean.TranslateDTO dto : datas) {
            if (!TextUtils.isEmpty(langName) && langName.equals(dto.getTranslate_name())) {
                return dto.getTranslate_key();
            }
        }
        return "";
    }


    /**
     * Callbacks left empty belong to the shared chat contract and are not acted on by this screen.
     */
    @Override
    public void visitorMessages(MessageListBean result) {

    }

    @Override
    public void visitorMessagesV2(MessageListBean result) {

    }

    @Override
    public void visitorInfo(VisitorInfoBean result) {
        // A null result changes nothing, and the screen keeps its previous content.
        if (result != null) {
            // result and visitorInfo are the same object, so the in-place decryptions below also
            // update the static copy read by the other handlers.
            visitorInfo = result;
            // Each of these fields arrives encrypted and is replaced in place by
            // EncryptionUtils.decrypt before anything is displayed. Fields not listed, such as
            // remark, enterprise and post, are shown as received.
            result.setName(EncryptionUtils.decrypt(result.getName()));
            visitorInfo.setEmail(EncryptionUtils.decrypt(result.getEmail()));
            visitorInfo.setPhone(EncryptionUtils.decrypt(result.getPhone()));
            visitorInfo.setCity(EncryptionUtils.decrypt(result.getCity()));
            visitorInfo.setSource_ip(EncryptionUtils.decrypt(result.getSource_ip()));
            visitorInfo.setClient_ip(EncryptionUtils.decrypt(result.getClient_ip()));
            visitorInfo.setWeixin(EncryptionUtils.decrypt(result.getWeixin()));
            visitorInfo.setQq(EncryptionUtils.decrypt(result.getQq()));
            visitorInfo.setTelephone(EncryptionUtils.decrypt(result.getTelephone()));
            visitorInfo.setTwitter(EncryptionUtils.decrypt(result.getTwitter()));
            visitorInfo.setVisitor_name(EncryptionUtils.decrypt(result.getVisitor_name()));
            tvName.setText(visitorInfo.getName());
            // Kept so customVisitorInfo can show it again; a later pick in the status popup
            // replaces it.
            followStatusName = visitorInfo.getFollow_name();
            tvFollowStateV.setText(visitorInfo.getFollow_name());
            tvVName.setText("昵称：" + visitorInfo.getVisitor_name());
            tvCompany.setText("公司：" + visitorInfo.getEnterprise());
            tvPosition.setText("职位：" + visitorInfo.getPost());
            // Only 1 counts as yes for power and company_type; any other value shows the no text.
            tvPower.setText("决策权：" + (visitorInfo.getPower() == 1 ? "有" : "无"));
            tvType.setText("企业：" + (visitorInfo.getCompany_type() == 1 ? "是" : "否"));
            tvPhone.setText("手机号：" + visitorInfo.getPhone());
            tvTel.setText("固话：" + visitorInfo.getTelephone());
            tvQQ.setText("QQ：" + visitorInfo.getQq());
            tvWeChat.setText("微信：" + visitorInfo.getWeixin());
            tvEmail.setText("邮箱：" + visitorInfo.getEmail());
            tvFacebook.setText("Facebook：" + visitorInfo.getFeacebook());
            tvTwitter.setText("Twitter：" + visitorInfo.getTwitter());
            tvNote.setText(visitorInfo.getRemark());
            tvAddress.setText(visitorInfo.getCity());
            tvIP.setText(visitorInfo.getClient_ip());
            tvChannl.setText(visitorInfo.getWidget_chan_name());
            // extra is Base64-encoded JSON. The OS line is set only when the field, its decoded
            // text and the parsed object are all non-empty; otherwise tvSystem keeps whatever it
            // showed before.
            if (!TextUtils.isEmpty(visitorInfo.getExtra())) {
                String json = Base64Utils.decode(visitorInfo.getExtra());
                if (!TextUtils.isEmpty(json)) {
                    VisitorExtraBean time = new Gson().fromJson(json, VisitorExtraBean.class);
                    if (time != null) {
                        tvSystem.setText(time.getGetOS());
                    }
                }
            }
            // Any status other than 2, such as 0 or 1, turns translation on. This replaces any
            // unsaved toggle each time the screen resumes.
            isTranslate = result.getTranslate_status() != 2;
            updateTranslateUI(isTranslate);
            // Shows up to three tag chips in list order. With one or two tags the unused chips are
            // hidden, and with three or more only the first three appear.
            if (result.getTags_list() != null && result.getTags_list().size() > 0) {

                switch (result.getTags_list().size()) {
                    case 1:
                        tvLelve.setVisibility(View.VISIBLE);
                        tvLelve2.setVisibility(View.GONE);
                        tvLelve3.setVisibility(View.GONE);
                        // color_value must be a string that Color.parseColor accepts, such as
                        // #RRGGBB; otherwise it throws IllegalArgumentException.
                        int colorBackground = Color.parseColor(result.getTags_list().get(0).getColor_value());
                        //创建圆角矩形背景
                        RoundedCornerDrawable drawable = new RoundedCornerDrawable(colorBackground, 25);
                        tvLelve.setText(result.getTags_list().get(0).getLabels_name());
                        tvLelve.setBackground(drawable);
                        break;
                    case 2:
                        tvLelve.setVisibility(View.VISIBLE);
                        tvLelve2.setVisibility(View.VISIBLE);
                        tvLelve3.setVisibility(View.GONE);
                        int colorBackground1 = Color.parseColor(result.getTags_list().get(0).getColor_value());
                        //创建圆角矩形背景
                        RoundedCornerDrawable drawable1 = new RoundedCornerDrawable(colorBackground1, 25);
                        int colorBackground2 = Color.parseColor(result.getTags_list().get(1).getColor_value());
                        //创建圆角矩形背景
                        RoundedCornerDrawable drawable2 = new RoundedCornerDrawable(colorBackground2, 25);
                        tvLelve.setText(result.getTags_list().get(0).getLabels_name());
                        tvLelve2.setText(result.getTags_list().get(1).getLabels_name());
                        tvLelve.setBackground(drawable1);
                        tvLelve2.setBackground(drawable2);
                        break;
                    // Three or more tags take this branch, so the fourth tag onward is never
                    // shown.
                    default:
                        tvLelve.setVisibility(View.VISIBLE);
                        tvLelve2.setVisibility(View.VISIBLE);
                        tvLelve3.setVisibility(View.VISIBLE);
                        int colorBackground3 = Color.parseColor(result.getTags_list().get(0).getColor_value());
                        //创建圆角矩形背景
                        RoundedCornerDrawable drawable3 = new RoundedCornerDrawable(colorBackground3, 25);
                        int colorBackground4 = Color.parseColor(result.getTags_list().get(1).getColor_value());
                        //创建圆角矩形背景
                        RoundedCornerDrawable drawable4 = new RoundedCornerDrawable(colorBackground4, 25);
                        int colorBackground5 = Color.parseColor(result.getTags_list().get(2).getColor_value());
                        //创建圆角矩形背景
                        RoundedCornerDrawable drawable5 = new RoundedCornerDrawable(colorBackground5, 25);
                        tvLelve.setText(result.getTags_list().get(0).getLabels_name());
                        tvLelve2.setText(result.getTags_list().get(1).getLabels_name());
                        tvLelve3.setText(result.getTags_list().get(2).getLabels_name());
                        tvLelve.setBackground(drawable3);
                        tvLelve2.setBackground(drawable4);
                        tvLelve3.setBackground(drawable5);
                        break;
                }
            } else {
                // A missing or empty tag list hides all three chips.
                tvLelve.setVisibility(View.GONE);
                tvLelve2.setVisibility(View.GONE);
                tvLelve3.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void visitorLogin(VisitorLoginBean result) {

    }

    @Override
    public void visitorUpdate(EmptyBean s) {

    }

    @Override
    public void sendMessage(EmptyBean s) {

    }

    @Override
    public void downFile(String filePath) {

    }

    @Override
    public void uploadFile(BaseResBean<FileBean> s) {

    }

    @Override
    public void getLabels(TagListBean result) {

    }

    @Override
    public void updateLabels(EmptyBean s) {

    }

    @Override
    public void getPhrases(BasePageBean<ReplyBean> result) {

    }

    @Override
    public void visitorListV2(VisitorNewListBean result) {

    }

    @Override
    public void getBelong(BelongListBean result) {

    }

    @Override
    public void getStatus(List<StatusBean> result) {

    }

    @Override
    public void invitEvaluate(EmptyBean result) {

    }

    @Override
    public void messSetting(MessSettingBean result) {

    }

    @Override
    public void withdrawMessage(EmptyBean result) {

    }

    @Override
    public void logout() {

    }

    @Override
    public void getTranslateLang(TranslateListBean result) {
        if (result != null) {
            // The list is cleared before refilling, so a repeated response replaces the entries
            // rather than appending them; a null result leaves the previous list in place.
            datas.clear();
            datas.addAll(result.getList());
        }
    }

    @Override
    public void getTranslateConfig(TranslateInfoBean result) {
        if (result != null) {
            translateInfoBean = result;
            // The ivTranslate() calls below redraw through updateTranslateUI, which needs
            // visitorInfo to be loaded.
            if (result.getInfo().getTranslate_status() == 1) {
                isTranslate = true;
                ivTranslate();
            } else {
                isTranslate = false;
                ivTranslate();

                // The stored keys become the current choices, and each key is turned into a label
                // by searching datas for a matching key. The first match stops the search, and no
                // match leaves the label unchanged, so datas must already hold the language list.
                currentSTK = result.getInfo().getTo_kefu_translate();
                currentVTK = result.getInfo().getTo_visitor_translate();
                if (!TextUtils.isEmpty(result.getInfo().getTo_visitor_translate())) {
                    for (int i = 0; i < datas.size(); i++) {
                        TranslateListBean.TranslateDTO dto = datas.get(i);
                        if (dto.getTranslate_key().equals(result.getInfo().getTo_visitor_translate())) {

                            tvVisitorLanguage.setText(dto.getTranslate_name());
                            break;
                        }
                    }
                }
                if (!TextUtils.isEmpty(result.getInfo().getTo_kefu_translate())) {
                    for (int i = 0; i < datas.size(); i++) {
                        TranslateListBean.TranslateDTO dto = datas.get(i);
                        if (dto.getTranslate_key().equals(result.getInfo().getTo_kefu_translate())) {

                            tvServiceLanguage.setText(dto.getTranslate_name());
                            break;
                        }
                    }
                }
            }

        }
    }

    @Override
    public void addEvaluate(EmptyBean result) {

    }

    @Override
    public void addLeave(EmptyBean result) {

    }

    @Override
    public void updateTranslateConfig(EmptyBean result) {
        // Because the screen closes after the toast, the next visit loads everything again.
        ToastUtils.showCenter(mActivity, "保存成功！");
        finish();
    }

    @Override
    public void getFollowLog(BasePageBean<FollowLogBean> result) {

    }

    @Override
    public void getFollowStatus(BasePageBean<FollowStatusBean> result) {
        // Fills both the app-wide App.followStatus and the static status_ from the same rows. Each
        // is cleared first, so repeated responses do not duplicate entries.
        App.followStatus.clear();
        App.followStatus.addAll(result.getRows());
        status_.clear();
        status_.addAll(result.getRows());
    }

    @Override
    public void customVisitorInfo(EmptyBean result) {
        // Shows the name picked in the popup. visitorInfo keeps its old follow_name until the next
        // visitorInfo response.
        ToastUtils.showCenter(mActivity, "跟进状态已更新！");
        tvFollowStateV.setText(followStatusName);
    }

    @Override
    public void getVisitorInfoById(VisitorIdBean result) {

    }

    @Override
    public void widgetInfo(WidgetInfoBean result) {

    }


    /**
     * 选择跟进状态自定义弹窗
     */
    private void showFollowStateDialog() {
        // Each call builds a fresh dialog whose views are captured by the listeners below. The
        // status popup is tied to the label of the dialog that first built it, which is why both
        // buttons drop projectPop.
        CustomDialog customDialog = CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_followstate) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                RelativeLayout rlSelectState = v.findViewById(R.id.rlSelectState);
                TextView tvState = v.findViewById(R.id.tvState);
                TextView tv_ok = v.findViewById(R.id.tv_ok);
                EditText etNote = v.findViewById(R.id.etNote);
                etNote.addTextChangedListener(new TextWatcher() {
                    // Holds the latest full text from onTextChanged; afterTextChanged checks its
                    // length.
                    private CharSequence wordNum;//记录输入的内容
                    private int selectionStart;
                    private int selectionEnd;

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        //变化前的内容
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        //变化后的内容
                        wordNum = s;
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        //变化结束后的内容
                        //限制输入30字
                        selectionStart = etNote.getSelectionStart();
                        selectionEnd = etNote.getSelectionEnd();
                        // Over 30 characters, it removes the text from one before the selection
                        // start up to the selection end and writes the text back. Typing a 31st
                        // character at the end gives a start and end of 31, so delete(30, 31)
                        // drops that character.
                        if (wordNum.length() > 30) {

                            s.delete(selectionStart - 1, selectionEnd);
                            int tempSelection = selectionEnd;
                            etNote.setText(s);
                            etNote.setSelection(tempSelection);
                        }
                    }
                });
                tvState.setTextColor(getResources().getColor(R.color.black_FF333333));

                // Resets the chosen position on each opening; followStatusId and followStatusName
                // are not reset here.
                currentSate = 0;
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isShowPop = false;
                        // The popup is dismissed and dropped so that a later dialog builds a new
                        // one bound to its own status label. A reused popup would keep updating
                        // this dialog's label.
                        if (projectPop != null) {
                            projectPop.dismiss();
                            projectPop = null;
                        }
                        // Confirmation is refused while the label still shows its prompt text, and
                        // then a non-empty note is required.
                        if (tvState.getText().toString().equals("选择跟进状态")) {
                            ToastUtils.showCenter(mActivity, "请选择跟进状态！");
                            return;
                        }
                        if (TextUtils.isEmpty(etNote.getText().toString())) {
                            ToastUtils.showCenter(mActivity, "请输入跟进备注！");
                            return;
                        }
                        followStatusNote = etNote.getText().toString();
                        handleDialog = dialog;
                        // The request goes out only for a positive status id. The dialog closes
                        // either way, and customVisitorInfo confirms the update.
                        if (followStatusId > 0) {

                            CustomerParam param = new CustomerParam();
                            // visitorInfo must have arrived; its id is sent as a Long with
                            // set_type 3, the status id and the note.
                            param.setVisitor_id(Long.valueOf(visitorInfo.getId()));
                            param.setSet_type(3);
                            param.setFollow_status(followStatusId);
                            param.setFollow_desc(followStatusNote);
                            mPresenter.customVisitorInfo(token, param);
                        }
                        dialog.dismiss();
                    }
                });
                ImageView tv_cancle = v.findViewById(R.id.tv_cancle);
                tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isShowPop = false;
                        if (projectPop != null) {
                            projectPop.dismiss();
                            projectPop = null;
                        }
                        dialog.dismiss();
                    }
                });
                rlSelectState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlSelectPro(rlSelectState, tvState);
                    }
                });
            }
        });
        // Not cancelable, so only the OK and close buttons dismiss it, and both of them also clear
        // the popup.
        customDialog.setCancelable(false);
        customDialog.setMaskColor(getResources().getColor(R.color.translucent));
    }

    /**
     * Toggles the status popup under the anchor. The popup is built on first use and reused after
     * that, so tvProName takes effect only when the popup is created.
     */
    void rlSelectPro(View v, TextView tvProName) {
        if (projectPop != null) {
            if (projectPop.isShowing()) {
                projectPop.dismiss();
            } else {
                projectPop.showAsDropDown(v);
            }
        } else {
            // The popup is 45 px wider than the anchor row.
            int width = v.getWidth() + 45;
            projectPop = new PopupWindow(mActivity);
            View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_state_list, null);
            RecyclerView rv = view.findViewById(R.id.rv);
            NestedScrollView scrollView = view.findViewById(R.id.scrollView);
            // More than three statuses cap the list's scroll area at 430 px; with three or fewer
            // the list wraps its content.
            if (status_ != null && status_.size() > 3) {
                ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
                layoutParams.height = 430;
                scrollView.setLayoutParams(layoutParams);
            }

            initSubListView(rv, tvProName);
            // The popup has a transparent background, is not dismissed by outside touches, and is
            // focusable so that it takes input while shown.
            projectPop.setBackgroundDrawable(new ColorDrawable(0));
            projectPop.setContentView(view);
            projectPop.setWidth(width);
            projectPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            projectPop.setOutsideTouchable(false);
            projectPop.setFocusable(true);

            projectPop.showAsDropDown(v);
        }
    }

    /**
     * Binds the popup list to the static status_ list, so the rows are whatever getFollowStatus
     * last loaded.
     */
    private void initSubListView(RecyclerView rv, TextView tvState) {
        rv.setLayoutManager(new LinearLayoutManager(mActivity));

        mAdapter_ = new CommonAdapter<>(status_, new CommonAdapter.OnBindDataListener<FollowStatusBean>() {

            @Override
            public void onBindViewHolder(FollowStatusBean model, CommonViewHolder viewHolder, int type, final int position) {
                TextView tvName = viewHolder.getView(R.id.tvName);
                tvName.setText(model.getStatus_name());
            }

            @Override
            public int getLayoutId(int type) {
                return R.layout.item_project2;
            }
        });
        rv.setAdapter(mAdapter_);
        mAdapter_.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes status_. The chosen name and id are kept for the OK button and
                // for customVisitorInfo, and the name is shown in the dialog's label.
                followStatusName = status_.get(position).getStatus_name();
                followStatusId = status_.get(position).getId();
                tvState.setText(followStatusName);
                currentSate = position;
                projectPop.dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        rv.setNestedScrollingEnabled(false);
    }

    /**
     * Empty here, like the other contract callbacks this screen does not use.
     */
    @Override
    public void updateVisitorTransfer(String result) {

    }
}
