/*
 * Edits one visitor's profile. init copies the static VisitorActivity.visitorInfo into the form
 * fields, toggles and tag chips, then asks ChatPresenter for all tags and the first page of
 * owners. Tags are saved at once: removing a chip, or picking one in the tag dialog, calls
 * submitLabels, and updateLabels then posts a sticky EventBus event. The owner picker dialog and
 * the startup fetch both feed getBelong, which refills the shared datas list and, while no owner
 * is chosen, resolves the current kf_name to its secret. tvSubmit gathers the form, encrypting
 * most contact fields, and visitorUpdate shows a toast, posts an event and closes the screen.
 */
package me.brarodex.youtochat.ui.chat;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.OnBackgroundMaskClickListener;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.base.BaseActivity;
import me.brarodex.youtochat.base.MsgEvent;
import me.brarodex.youtochat.bean.net.param.VisitorUpdateParam;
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
import me.brarodex.youtochat.bean.net.res.TagBean;
import me.brarodex.youtochat.bean.net.res.TagListBean;
import me.brarodex.youtochat.bean.net.res.TranslateInfoBean;
import me.brarodex.youtochat.bean.net.res.TranslateListBean;
import me.brarodex.youtochat.bean.net.res.VisitorIdBean;
import me.brarodex.youtochat.bean.net.res.VisitorInfoBean;
import me.brarodex.youtochat.bean.net.res.VisitorLoginBean;
import me.brarodex.youtochat.bean.net.res.VisitorNewListBean;
import me.brarodex.youtochat.bean.net.res.WidgetInfoBean;
import me.brarodex.youtochat.util.AppUtil;
import me.brarodex.youtochat.util.EncryptionUtils;
import me.brarodex.youtochat.util.SPUtil;
import me.brarodex.youtochat.util.ToastUtils;
import me.brarodex.youtochat.view.recyclerView.CommonAdapter;
import me.brarodex.youtochat.view.recyclerView.CommonViewHolder;
import me.brarodex.youtochat.view.recyclerView.LinearDividerItemDecoration;

import org.greenrobot.eventbus.EventBus;

/**
 * createView returns this and createPresenter builds a ChatPresenter. Of the callbacks below, only
 * getLabels, getBelong, updateLabels and visitorUpdate handle results of this screen's own
 * requests.
 */
public class VisitorEditActivity extends BaseActivity<IChatContract.View, IChatContract.Presenter> implements IChatContract.View {

    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.ivAddC)
    ImageView ivAddC;
    @BindView(R.id.tvBelongName)
    TextView tvBelongName;//所属
    /**
     * Mirrors the add-to-library switch and is sent as add_lib 1 or 0 by tvSubmit. The true
     * default only matters when visitorInfo is null, since init otherwise sets it from is_lib.
     */
    boolean isAddC = true;
    /**
     * isPower and isCompany hold the two yes/no radio pairs. Each click handler sets its flag and
     * swaps both check icons, so exactly one icon of a pair shows as checked.
     */
    boolean isPower = false, isCompany = false;
    /**
     * Owner picker dialog. getBelong checks whether it is showing to decide between only
     * refreshing the list and also resolving the existing owner.
     */
    BottomDialog bottomDialog = null;
    /**
     * Owner rows from the latest getBelong response. The picker adapter binds to this same list,
     * so getBelong clears and refills it in place rather than swapping the reference.
     */
    List<BelongBean> datas = new ArrayList<>();
    /**
     * Built on the first picker open and reused by every later dialog.
     */
    LinearDividerItemDecoration divider = null;
    private CommonAdapter<BelongBean> mAdapter;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivPositionCheckYes)
    ImageView ivPositionCheckYes;
    @BindView(R.id.ivPositionCheckNo)
    ImageView ivPositionCheckNo;
    @BindView(R.id.ivTypeCheckYes)
    ImageView ivTypeCheckYes;
    @BindView(R.id.ivTypeCheckNo)
    ImageView ivTypeCheckNo;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.etCompany)
    EditText etCompany;
    @BindView(R.id.etPosition)
    EditText etPosition;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etTel)
    EditText etTel;
    @BindView(R.id.etWeChat)
    EditText etWeChat;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etQQ)
    EditText etQQ;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etFacebook)
    EditText etFacebook;
    @BindView(R.id.etTwitter)
    EditText etTwitter;
    @BindView(R.id.etNote)
    EditText etNote;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    BottomDialog labelDialog = null;
    /**
     * Every tag available for the project, filled by getLabels and listed in the tag picker.
     */
    List<TagBean> labelAllDatas = new ArrayList<>();
    LinearDividerItemDecoration labelAllDivider = null;
    /**
     * The visitor's tags plus one trailing empty TagBean, which the chip list draws as the add
     * button. Code that adds or removes tags keeps that placeholder last and treats size 1 as no
     * tags.
     */
    List<TagBean> labeldatas = new ArrayList<>();//标签
    List<TagBean> tempdatas = new ArrayList<>();
    /**
     * Auth token, read once in init and passed to every presenter call.
     */
    String token = "";
    private String visitorId = "";//访客id
    private CommonAdapter<TagBean> labelAdapter, labelAllAdapter;
    /**
     * Secret of the selected owner. Empty means none has been resolved yet, and then tvSubmit
     * leaves kefu_secret unset.
     */
    private String currentBelong = "";

    @Override
    public void init(Bundle savedInstanceState) {
        // The launching intent must carry extras with a visitorId. It is later parsed as a Long in
        // tvSubmit and sent as visitor_id with tag updates.
        visitorId = getIntent().getExtras().getString("visitorId");
        token = SPUtil.get("token", "");
        // Giving the root layout focus keeps the first EditText from taking focus, and so from
        // raising the keyboard, when the screen opens.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        // All form setup and the first requests depend on the static visitorInfo set by
        // VisitorActivity. When it is null, the form stays blank, the chip list is never built and
        // no tags or owners are loaded.
        if (VisitorActivity.visitorInfo != null) {
            //所属
            if (TextUtils.isEmpty(VisitorActivity.visitorInfo.getKf_name())) {
                // With no owner name, the label shows a grey prompt; the picker replaces it with
                // black text once an owner is chosen.
                tvBelongName.setText("请选择");
                tvBelongName.setTextColor(getColor(R.color.grey_999999));
            } else {
                tvBelongName.setText(VisitorActivity.visitorInfo.getKf_name());
                tvBelongName.setTextColor(getColor(R.color.black_FF333333));
            }
            // power and company_type arrive as ints, and any value other than 1 is shown as the No
            // option.
            if (VisitorActivity.visitorInfo.getPower() == 1) {
                isPower = true;
                ivPositionCheckYes.setImageResource(R.drawable.icon_check_ed);
                ivPositionCheckNo.setImageResource(R.drawable.icon_check_un);
            } else {
                isPower = false;
                ivPositionCheckYes.setImageResource(R.drawable.icon_check_un);
                ivPositionCheckNo.setImageResource(R.drawable.icon_check_ed);
            }
            //客户类型:0 个人,1 企业
            if (VisitorActivity.visitorInfo.getCompany_type() == 1) {
                isCompany = true;
                ivTypeCheckYes.setImageResource(R.drawable.icon_check_ed);
                ivTypeCheckNo.setImageResource(R.drawable.icon_check_un);
            } else {
                isCompany = false;
                ivTypeCheckYes.setImageResource(R.drawable.icon_check_un);
                ivTypeCheckNo.setImageResource(R.drawable.icon_check_ed);
            }
            etName.setText(VisitorActivity.visitorInfo.getVisitor_name());
            etCompany.setText(VisitorActivity.visitorInfo.getEnterprise());
            etPosition.setText(VisitorActivity.visitorInfo.getPost());
            etPhone.setText(VisitorActivity.visitorInfo.getPhone());
            etTel.setText(VisitorActivity.visitorInfo.getTelephone());
            etQQ.setText(VisitorActivity.visitorInfo.getQq());
            etWeChat.setText(VisitorActivity.visitorInfo.getWeixin());
            etEmail.setText(VisitorActivity.visitorInfo.getEmail());
            etFacebook.setText(VisitorActivity.visitorInfo.getFeacebook());
            etTwitter.setText(VisitorActivity.visitorInfo.getTwitter());
            etNote.setText(VisitorActivity.visitorInfo.getRemark());//备注
            // is_lib 1 turns the add-to-library switch on; any other value shows it off.
            if (VisitorActivity.visitorInfo.getIs_lib() == 1) {
                isAddC = true;
                ivAddC.setImageResource(R.drawable.icon_switch_open);
            } else {
                isAddC = false;
                ivAddC.setImageResource(R.drawable.icon_switch_close);
            }
            //标签
            labeldatas.addAll(VisitorActivity.visitorInfo.getTags_list());
            labeldatas.add(new TagBean());
            initListView();
            // An empty parameter map asks for the tag list without filters; the rows arrive in
            // getLabels.
            Map<String, String> map = new HashMap<>();
            mPresenter.getLabels(token, map);
            // Fetch owners with no keyword, so getBelong can match the visitor's current kf_name
            // to an owner secret before any picker is opened.
            getBelongs("");
        }
        // The note and Twitter fields sit near the bottom of the form. Focusing either one scrolls
        // down to y 450 pixels, and losing focus scrolls back to the top; post defers the scroll
        // until work already queued on the UI thread has run.
        etNote.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    scrollView.post(new Runnable() {
                        public void run() {
                            scrollView.smoothScrollTo(0, 450);
                        }
                    });
                } else {
                    scrollView.post(new Runnable() {
                        public void run() {
                            scrollView.smoothScrollTo(0, 0);
                        }
                    });
                }
            }
        });
        etTwitter.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    scrollView.post(new Runnable() {
                        public void run() {
                            scrollView.smoothScrollTo(0, 450);
                        }
                    });
                } else {
                    scrollView.post(new Runnable() {
                        public void run() {
                            scrollView.smoothScrollTo(0, 0);
                        }
                    });
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Lays tag chips out in wrapping rows with a FlexboxLayoutManager. The adapter holds
     * labeldatas itself, so later changes only need notifyDataSetChanged.
     */
    private void initListView() {
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);//flex_direction
        rv.setLayoutManager(manager);
        labelAdapter = new CommonAdapter<TagBean>(labeldatas, new CommonAdapter.OnBindDataListener<TagBean>() {
            @Override
            public void onBindViewHolder(final TagBean model, CommonViewHolder viewHolder, int type, final int position) {
                LinearLayout llLabel = viewHolder.getView(R.id.llLabel);
                TextView tvName = viewHolder.getView(R.id.tvName);
                ImageView ivDel = viewHolder.getView(R.id.ivDel);
                ImageView ivAddLabel = viewHolder.getView(R.id.ivAddLabel);
                // The last position is the placeholder and shows only the add icon. It skips the
                // color code, so the empty TagBean's color is never parsed.
                if (position == labeldatas.size() - 1) {
                    ivAddLabel.setVisibility(View.VISIBLE);
                    llLabel.setVisibility(View.GONE);
                } else {
                    ivAddLabel.setVisibility(View.GONE);
                    llLabel.setVisibility(View.VISIBLE);
                    // Eight radii of 50, an x and a y value for each corner, give a pill-shaped
                    // chip filled with the tag's color. Color.parseColor throws
                    // IllegalArgumentException if color_value is not a valid color string.
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setShape(GradientDrawable.RECTANGLE);
                    drawable.setCornerRadii(new float[]{50, 50, 50, 50, 50, 50, 50, 50});
                    drawable.setColor(Color.parseColor(model.getColor_value()));
                    llLabel.setBackground(drawable);
                    tvName.setText(model.getLabels_name());
                }


            }

            @Override
            public int getLayoutId(int type) {
                return R.layout.item_tag;
            }
        });
        rv.setAdapter(labelAdapter);
        labelAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping the add icon opens the tag picker. Tapping any real chip removes that
                // tag at once and saves the new set, with no confirmation: with chips A, B and the
                // placeholder, tapping B leaves A and the placeholder and submits only A's id.
                if (position == labeldatas.size() - 1) {
                    showAllLabel();
                } else {
                    labeldatas.remove(position);
                    labelAdapter.notifyDataSetChanged();
                    submitLabels();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Turning off nested scrolling lets the chip list move with the surrounding
        // NestedScrollView instead of scrolling on its own.
        rv.setNestedScrollingEnabled(false);
    }

    @Override
    public void logout() {

    }

    @Override
    public IChatContract.View createView() {
        return this;
    }

    @Override
    public IChatContract.Presenter createPresenter() {
        return new ChatPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_visitor_edit;
    }

    /**
     * The loading and error callbacks are empty. A failed request shows no message here, and the
     * screen stays open with the user's edits.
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
     * This and the other empty callbacks belong to the shared chat contract; this screen never
     * makes the requests they answer.
     */
    @Override
    public void visitorListV2(VisitorNewListBean visitorNewListBean) {

    }

    @Override
    public void visitorMessages(MessageListBean messageBeans) {

    }

    @Override
    public void visitorMessagesV2(MessageListBean messageBeans) {

    }

    @Override
    public void sendMessage(EmptyBean emptyBean) {

    }

    @Override
    public void withdrawMessage(EmptyBean emptyBean) {

    }

    @Override
    public void getPhrases(BasePageBean<ReplyBean> replyBeans) {

    }

    @Override
    public void getStatus(List<StatusBean> statusBeans) {

    }

    @Override
    public void getFollowStatus(BasePageBean<FollowStatusBean> followStatusBeans) {

    }

    @Override
    public void getFollowLog(BasePageBean<FollowLogBean> followLogBeans) {

    }

    @Override
    public void addEvaluate(EmptyBean emptyBean) {

    }

    @Override
    public void addLeave(EmptyBean emptyBean) {

    }

    @Override
    public void customVisitorInfo(EmptyBean emptyBean) {

    }

    @Override
    public void getVisitorInfoById(VisitorIdBean visitorInfoBeans) {

    }

    @Override
    public void updateVisitorTransfer(String o) {

    }

    @Override
    public void invitEvaluate(EmptyBean emptyBean) {

    }

    @Override
    public void uploadFile(BaseResBean<FileBean> fileBeansBaseResBean) {

    }

    @Override
    public void downFile(String filePath) {

    }

    /**
     * Reached after a successful save. The sticky event keeps the visitor id, so a subscriber that
     * registers later can still refresh the name; then the screen closes.
     */
    @Override
    public void visitorUpdate(EmptyBean baseBean) {

        ToastUtils.showCenter(mActivity, "保存成功!");
        if (VisitorActivity.visitorInfo != null) {
            EventBus.getDefault().postSticky(new MsgEvent("event_update_visitor_name", "id", VisitorActivity.visitorInfo.getVisitor_id()));
        }
        this.finish();

    }

    @OnClick(R.id.ivBack)
    void ivBack() {
        onBackPressed();
    }

    /**
     * Back, like the back arrow, closes without saving. Form edits are dropped, while tag changes
     * have already been sent.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Flips the local switch only; the value goes to the server with the next save.
     */
    @OnClick(R.id.ivAddC)
    void ivAddC() {
        if (isAddC) {
            isAddC = false;
            ivAddC.setImageResource(R.drawable.icon_switch_close);
        } else {
            isAddC = true;
            ivAddC.setImageResource(R.drawable.icon_switch_open);
        }
    }

    /**
     * Opens the owner picker. Each open builds a new RecyclerView and adapter, but both bind to
     * the shared datas list, so getBelong results show up in it. Closing it with the X, by picking
     * an owner or by tapping the mask reloads owners with no keyword, so a search filter does not
     * carry into the next open.
     */
    @OnClick(R.id.rlVisitor)
    void rlVisitor() {
        bottomDialog = BottomDialog.build(new OnBindView<BottomDialog>(R.layout.dialog_common_search) {
            @Override
            public void onBind(final BottomDialog dialog, View v) {
                final EditText etSearch = v.findViewById(R.id.etSearch);
                ImageView ivClose = v.findViewById(R.id.ivClose);
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        getBelongs("");
                    }
                });
                RecyclerView rv = v.findViewById(R.id.rv);
                rv.setLayoutManager(new LinearLayoutManager(mActivity));
                mAdapter = new CommonAdapter<BelongBean>(datas, new CommonAdapter.OnBindDataListener<BelongBean>() {
                    @Override
                    public void onBindViewHolder(final BelongBean model, CommonViewHolder viewHolder, int type, final int position) {
                        TextView tvName = viewHolder.getView(R.id.tvName);
                        tvName.setText(model.getUser_name());
                    }

                    @Override
                    public int getLayoutId(int type) {
                        return R.layout.item_common_left;
                    }
                });
                rv.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Stores the chosen owner's secret for tvSubmit and shows the name in
                        // black, replacing the grey prompt style.
                        currentBelong = datas.get(position).getSecret();
                        tvBelongName.setText(datas.get(position).getUser_name());
                        tvBelongName.setTextColor(getColor(R.color.black_FF333333));
                        bottomDialog.dismiss();
                        getBelongs("");
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                });
                rv.setNestedScrollingEnabled(false);
                if (divider == null) {
                    divider = new LinearDividerItemDecoration(mActivity, 1);
                }
                // A transparent divider only adds spacing between rows, and it is attached to each
                // newly built RecyclerView.
                divider.setDrawable(getResources().getColor(R.color.transparent), 1);
                rv.addItemDecoration(divider);
                etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Only the keyboard's search action runs a query. Other editor actions
                        // return false, so the default handling still applies.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            getBelongs(etSearch.getText().toString());
                            return true;
                        }
                        return false;
                    }
                });

            }
        }).setRadius(50).setAllowInterceptTouch(false).setCancelable(true).setMaskColor(getResources().getColor(R.color.translucent));
        bottomDialog.setOnBackgroundMaskClickListener(new OnBackgroundMaskClickListener<BottomDialog>() {
            @Override
            public boolean onClick(BottomDialog dialog, View v) {
                getBelongs("");
                // Returning false leaves the dialog library's own mask handling in place after the
                // reload request.
                return false;
            }
        });
        bottomDialog.show();
    }

    /**
     * Requests page 1, up to 100 owners, in the saved project whose name matches keyWords; an
     * empty string means no filter. Only that page is loaded, so owners beyond the first hundred
     * matches can't be picked here. The response arrives in getBelong.
     */
    private void getBelongs(String keyWords) {
        Map<String, String> map = new HashMap<>();
        map.put("project_id", SPUtil.get("userpoject", ""));
        map.put("name", keyWords);
        map.put("page_size", "100");
        map.put("page", "1");
        mPresenter.getBelong(token, map);
    }

    /**
     * Builds the update from the current form. Phone, WeChat, email, QQ, name, Twitter and
     * telephone go through EncryptionUtils.encrypt; company, Facebook, note and position are sent
     * as typed; the three toggles become 1 or 0.
     */
    @OnClick(R.id.tvSubmit)
    void tvSubmit() {
        VisitorUpdateParam param = new VisitorUpdateParam();
        // Long.valueOf throws NumberFormatException if visitorId is not a decimal number.
        param.setId(Long.valueOf(visitorId));
        param.setEnterprise(etCompany.getText().toString());
        param.setPhone(EncryptionUtils.encrypt(etPhone.getText().toString()));
        param.setWeixin(EncryptionUtils.encrypt(etWeChat.getText().toString()));
        param.setEmail(EncryptionUtils.encrypt(etEmail.getText().toString()));
        param.setQq(EncryptionUtils.encrypt(etQQ.getText().toString()));
        param.setVisitor_name(EncryptionUtils.encrypt(etName.getText().toString()));
        param.setFeacebook(etFacebook.getText().toString());
        param.setTwitter(EncryptionUtils.encrypt(etTwitter.getText().toString()));
        param.setRemark(etNote.getText().toString());
        param.setTelephone(EncryptionUtils.encrypt(etTel.getText().toString()));
        param.setAdd_lib(isAddC ? 1 : 0);
        param.setPost(etPosition.getText().toString());
        param.setPower(isPower ? 1 : 0);
        param.setCompany_type(isCompany ? 1 : 0);
        // With no owner resolved or chosen, kefu_secret keeps the param's default instead of being
        // set to an empty string.
        if (TextUtils.isEmpty(currentBelong)) {
        } else {
            param.setKefu_secret(currentBelong);
        }
        mPresenter.visitorUpdate(token, param);
    }

    @Override
    public void visitorLogin(VisitorLoginBean visitorLoginBean) {

    }

    @Override
    public void visitorInfo(VisitorInfoBean visitorInfoBean) {

    }

    @Override
    public void getTranslateLang(TranslateListBean translateListBeans) {

    }

    @Override
    public void getTranslateConfig(TranslateInfoBean translateInfoBean) {

    }

    @Override
    public void updateTranslateConfig(EmptyBean emptyBean) {

    }

    /**
     * 显示全部的标签
     */
    void showAllLabel() {
        // Tag picker built on the same search dialog layout, with the search bar hidden. It lists
        // labelAllDatas as filled by getLabels, so it is empty if that response has not arrived
        // yet.
        labelDialog = BottomDialog.build(new OnBindView<BottomDialog>(R.layout.dialog_common_search) {
            @Override
            public void onBind(final BottomDialog dialog, View v) {
                LinearLayout llSearch = v.findViewById(R.id.llSearch);
                llSearch.setVisibility(View.GONE);
                ImageView ivClose = v.findViewById(R.id.ivClose);
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                RecyclerView rv = v.findViewById(R.id.rv);
                rv.setLayoutManager(new LinearLayoutManager(mActivity));
                labelAllAdapter = new CommonAdapter<TagBean>(labelAllDatas, new CommonAdapter.OnBindDataListener<TagBean>() {
                    @Override
                    public void onBindViewHolder(final TagBean model, CommonViewHolder viewHolder, int type, final int position) {
                        TextView tvName = viewHolder.getView(R.id.tvName);
                        tvName.setText(model.getLabels_name());
                    }

                    @Override
                    public int getLayoutId(int type) {
                        return R.layout.item_common_left;
                    }
                });
                rv.setAdapter(labelAllAdapter);
                labelAllAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The tapped tag is matched by id against the current tags, placeholder
                        // included. A match only shows a toast and keeps the dialog open.
                        boolean have = false;
                        if (labeldatas.size() > 0) {
                            for (int i = 0; i < labeldatas.size(); i++) {
                                if (labeldatas.get(i).getId() == labelAllDatas.get(position).getId()) {
                                    have = true;
                                }
                            }
                        }
                        if (!have) {
                            // Remove the placeholder, append the new tag, then append a fresh
                            // placeholder so the add icon stays last. submitLabels runs after
                            // this, so the new tag is included.
                            labeldatas.remove(labeldatas.size() - 1);
                            labeldatas.add(labelAllDatas.get(position));
                            labeldatas.add(new TagBean());
                            submitLabels();
                            labelAdapter.notifyDataSetChanged();
                            labelDialog.dismiss();
                        } else {
                            ToastUtils.showCenter(mActivity, "已经添加,请重新选择！");
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                });
                rv.setNestedScrollingEnabled(false);
                if (labelAllDivider == null) {
                    labelAllDivider = new LinearDividerItemDecoration(mActivity, 1);
                }
                labelAllDivider.setDrawable(getResources().getColor(R.color.transparent), 1);
                rv.addItemDecoration(labelAllDivider);
            }
        }).setRadius(50).setAllowInterceptTouch(false).setCancelable(true).setMaskColor(getResources().getColor(R.color.translucent));
        labelDialog.show();
    }

    @Override
    public void getLabels(TagListBean tagListBeans) {
        // Rows are appended to labelAllDatas, not swapped in for it; a null or empty row list
        // leaves it unchanged.
        if (tagListBeans.getRows() != null && tagListBeans.getRows().size() > 0) {
            labelAllDatas.addAll(tagListBeans.getRows());
        }
    }


    /**
     * Joins the ids of every tag except the trailing placeholder with commas and sends them as
     * labels_ids for this visitor. For ids 3 and 7 the loop builds "3,7," and substring drops the
     * last comma to give "3,7". With only the placeholder the loop does nothing and an empty
     * string is sent.
     */
    private void submitLabels() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < labeldatas.size() - 1; i++) {
            sb.append(labeldatas.get(i).getId());
            sb.append(",");
        }
        String labelStr = "";
        if (labeldatas.size() > 1) {
            String str = sb.toString();
            labelStr = str.substring(0, str.length() - 1);
        } else {
            labelStr = "";
        }
        Map<String, String> map = new HashMap<>();
        map.put("visitor_id", visitorId);
        map.put("labels_ids", labelStr);
        mPresenter.updateLabels(token, map);


    }

    @Override
    public void updateLabels(EmptyBean emptyBean) {
        // The sticky event carries visitorId, the first tag's name and its color joined by percent
        // signs, so listeners see only the first tag. With no real tags it carries the id followed
        // by two percent signs.
        if (labeldatas != null && labeldatas.size() > 1) {
            EventBus.getDefault().postSticky(new MsgEvent("event_update_visitor_tag", "id", visitorId + "%" + labeldatas.get(0).getLabels_name() + "%" + labeldatas.get(0).getColor_value()));
        } else {
            EventBus.getDefault().postSticky(new MsgEvent("event_update_visitor_tag", "id", visitorId + "%%"));
        }
    }

    @Override
    public void messSetting(MessSettingBean messSettingBeans) {

    }

    @Override
    public void getBelong(BelongListBean belongBeans) {
        // Results replace the list; while the owner dialog is closed, kf_name is also matched.
        if (bottomDialog != null && bottomDialog.isShow()) {
            datas.clear();
            datas.addAll(belongBeans.getRows());
            mAdapter.notifyDataSetChanged();
        } else {
            datas.clear();
            datas.addAll(belongBeans.getRows());
            // mAdapter is null until the picker has been opened once, so the startup response
            // fills datas before any adapter exists.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            // When nothing is chosen yet and the visitor has an owner name, look that name up
            // among the fetched rows by exact user name to get its secret. The loop does not stop
            // at a match, so with duplicate names the last one wins; with no match, currentBelong
            // stays empty.
            if (TextUtils.isEmpty(currentBelong) && VisitorActivity.visitorInfo != null && !TextUtils.isEmpty(VisitorActivity.visitorInfo.getKf_name())) {
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).getUser_name().equals(VisitorActivity.visitorInfo.getKf_name())) {
                        currentBelong = datas.get(i).getSecret();
                    }
                }
            }
        }
    }

    /**
     * These four handlers set their flag and swap both icons of the pair; tvSubmit reads the flags
     * only when the user saves.
     */
    @OnClick(R.id.rlPositionCheckYes)
    void rlPositionCheckYes() {
        isPower = true;
        ivPositionCheckYes.setImageResource(R.drawable.icon_check_ed);
        ivPositionCheckNo.setImageResource(R.drawable.icon_check_un);
    }

    @OnClick(R.id.rlPositionNo)
    void rlPositionNo() {
        isPower = false;
        ivPositionCheckNo.setImageResource(R.drawable.icon_check_ed);
        ivPositionCheckYes.setImageResource(R.drawable.icon_check_un);
    }

    @OnClick(R.id.rlTypeCheckYes)
    void rlTypeCheckYes() {
        isCompany = true;
        ivTypeCheckYes.setImageResource(R.drawable.icon_check_ed);
        ivTypeCheckNo.setImageResource(R.drawable.icon_check_un);
    }

    @OnClick(R.id.rlTypeNo)
    void rlTypeNo() {
        isCompany = false;
        ivTypeCheckNo.setImageResource(R.drawable.icon_check_ed);
        ivTypeCheckYes.setImageResource(R.drawable.icon_check_un);
    }


    @Override
    public void widgetInfo(WidgetInfoBean widgetInfoBean) {

    }

    /**
     * Any touch-down while a view has focus closes the keyboard first. The event is still passed
     * on, so the tap also reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null) {
                AppUtil.closeKeybord(mActivity);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}
