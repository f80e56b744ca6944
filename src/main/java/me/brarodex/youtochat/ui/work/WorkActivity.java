/*
 * Drives a screen that either creates a work order or shows an existing one's result, chosen by
 * the boolean "isAdd" intent extra. On startup it loads the recipient, priority and type lists
 * through the presenter, whose callbacks fill lists shared with the pickers. In create mode the
 * user fills the form and attaches up to three pictures. On submit, the pictures upload one after
 * another, each upload callback storing the returned URL and starting the next, and the last one
 * builds the order. In view mode the inputs are disabled and filled from the order detail, and
 * picture deletions arrive as "event_work_del_pic" events that shift later slots forward.
 */
package me.brarodex.youtochat.ui.work;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBackgroundMaskClickListener;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.base.App;
import me.brarodex.youtochat.base.BaseActivity;
import me.brarodex.youtochat.base.MsgEvent;
import me.brarodex.youtochat.bean.net.param.WorkParam;
import me.brarodex.youtochat.bean.net.res.BasePageBean;
import me.brarodex.youtochat.bean.net.res.BaseResBean;
import me.brarodex.youtochat.bean.net.res.BelongBean;
import me.brarodex.youtochat.bean.net.res.BelongListBean;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.bean.net.res.FileBean;
import me.brarodex.youtochat.bean.net.res.PriorityBean;
import me.brarodex.youtochat.bean.net.res.TypeBean;
import me.brarodex.youtochat.bean.net.res.UserCompanyBean;
import me.brarodex.youtochat.bean.net.res.WorkBean;
import me.brarodex.youtochat.bean.net.res.WorkInfoBean;
import me.brarodex.youtochat.ui.chat.PhotoActivity;
import me.brarodex.youtochat.util.AppUtil;
import me.brarodex.youtochat.util.DateUtil;
import me.brarodex.youtochat.util.ImageLoadUtil;
import me.brarodex.youtochat.util.SPUtil;
import me.brarodex.youtochat.util.ToastUtils;
import me.brarodex.youtochat.view.recyclerView.CommonAdapter;
import me.brarodex.youtochat.view.recyclerView.CommonViewHolder;
import me.brarodex.youtochat.view.recyclerView.LinearDividerItemDecoration;
import me.shaohui.advancedluban.Luban;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * View half of IWorkContract. The presenter made in createPresenter answers asynchronously through
 * the overridden getPrioritys, getTypes, getBelong, uploadFile, createWorkOrder and getOrderDetail
 * methods, so the form state kept in the fields below must stay consistent between a request and
 * its callback.
 */
public class WorkActivity extends BaseActivity<IWorkContract.View, IWorkContract.Presenter> implements IWorkContract.View {

    @BindView(R.id.llCheck)
    LinearLayout llCheck;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.vTemp)
    View vTemp;

    @BindView(R.id.ivPriority)
    ImageView ivPriority;

    @BindView(R.id.tvProject)
    TextView tvProject;
    @BindView(R.id.ivProject)
    ImageView ivProject;
    @BindView(R.id.rlProject)
    RelativeLayout rlProject;

    @BindView(R.id.rlPriority)
    RelativeLayout rlPriority;
    @BindView(R.id.tvPriority)
    TextView tvPriority;

    @BindView(R.id.tvPTitleStr)
    TextView tvPTitleStr;
    @BindView(R.id.tvPTitleStar)
    TextView tvPTitleStar;
    @BindView(R.id.tvProjectStar)
    TextView tvProjectStar;
    @BindView(R.id.tvProblemStar)
    TextView tvProblemStar;

    @BindView(R.id.tvPriorityStar)
    TextView tvPriorityStar;

    @BindView(R.id.etPTitle)
    EditText etPTitle;
    @BindView(R.id.etProblem)
    EditText etProblem;

    @BindView(R.id.ivRecipient)
    ImageView ivRecipient;
    @BindView(R.id.tvRecipient)
    TextView tvRecipient;

    @BindView(R.id.tvSelectDate)
    TextView tvSelectDate;
    @BindView(R.id.tvSelectDateStar)
    TextView tvSelectDateStar;
    @BindView(R.id.ivType)
    ImageView ivType;
    @BindView(R.id.rlType)
    RelativeLayout rlType;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvTypeStar)
    TextView tvTypeStar;
    @BindView(R.id.llAddPic)
    LinearLayout llAddPic;
    @BindView(R.id.ivAdd1)
    ImageView ivAdd1;
    @BindView(R.id.ivAdd2)
    ImageView ivAdd2;
    @BindView(R.id.ivAdd3)
    ImageView ivAdd3;
    @BindView(R.id.llPics)
    LinearLayout llPics;

    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tvHandler)
    TextView tvHandler;
    @BindView(R.id.tvHandlerDate)
    TextView tvHandlerDate;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    /**
     * Read from the intent in init; when false, every picker click handler returns at once and the
     * picture slots open the server image instead of the gallery.
     */
    private boolean isAdd = true;
    /**
     * Set only in view mode from App.currentWorBean; ivAdd1..ivAdd3 read picture URLs from its
     * work_tick_img list at index 0, 1 and 2.
     */
    private WorkBean workBean;
    /**
     * Ranges 0..3 and is also the number of the next free slot: updateUploadPic raises it after a
     * picture is shown, and onEvent lowers it when one is deleted.
     */
    private int addPicNum = 0; // 图片个数
    /**
     * Countdown of uploads still to finish. tvSubmit sets it to addPicNum, and each uploadFile
     * callback decrements it; together with addPicNum it tells which img field receives the
     * returned URL.
     */
    private int updateNum = 0;
    /**
     * Server URLs of the uploaded pictures, written by uploadFile; createWorkOrder skips the empty
     * ones, so a gap never becomes an image entry.
     */
    private String img1 = "";
    private String img2 = "";
    private String img3 = "";
    /**
     * Local gallery path per slot; non-empty means the slot holds a picture, so tapping it opens a
     * preview instead of the gallery.
     */
    private String realPath1 = "";
    private String realPath2 = "";
    private String realPath3 = "";
    /**
     * The file that will be uploaded for each slot; after a successful compression it is replaced
     * by the compressed output, while realPath keeps the original path.
     */
    private File file1 = null;
    private File file2 = null;
    private File file3 = null;
    /**
     * Milliseconds within which a second submit tap is ignored; a tap 2000 ms after an accepted
     * one is dropped, a tap 2600 ms after goes through.
     */
    private static final long CLICK_INTERVAL = 2500;
    /**
     * Updated only after validation passes, so a tap rejected for a missing field does not start
     * the 2.5 s window.
     */
    private long lastClickTime = 0;
    /**
     * Rebuilt on every tap of the recipient row; the mask listener and the item click both reach
     * it through this field.
     */
    BottomDialog recipientDialog = null;
    private CommonAdapter<BelongBean> recipientAdapter;
    /**
     * Shared by reference with recipientAdapter; the getBelong callback clears and refills this
     * same list so the adapter sees the new rows.
     */
    List<BelongBean> recipientDatas=new ArrayList<>();
    LinearDividerItemDecoration recipientDivider = null;
    /**
     * Index into recipientDatas at the time of picking; -1 means no recipient picked. The picked
     * entry itself is kept in pickedRecipient, since the list may reload afterwards.
     */
    private int currentRecipient =-1;
    private BelongBean pickedRecipient = null;
    PopupWindow projectPop=null;
    private CommonAdapter<UserCompanyBean> projectAdapter;
    private List<UserCompanyBean> projectDatas = new ArrayList<>();
    LinearDividerItemDecoration projectDivider = null;
    /**
     * Index into projectDatas; init points it at the entry whose id equals the stored "userpoject"
     * value, leaving 0 if none matches, and createWorkOrder sends that entry's id as project_id.
     */
    private int currentProject =0 ;
    PopupWindow priorityPop=null;
    private CommonAdapter<PriorityBean> priorityAdapter;
    private final List<PriorityBean> priorityDatas = new ArrayList<>();
    /**
     * Index into priorityDatas, -1 until the user picks one; tvSubmit refuses to continue while it
     * is -1.
     */
    private int currentPriority =-1 ;
    /** The priority id of the order shown in view mode, once its detail has arrived. */
    private Integer detailPriority;
    LinearDividerItemDecoration priorityDivider = null;
    PopupWindow typePop=null;
    private CommonAdapter<TypeBean> typeAdapter;
    private final List<TypeBean> typeDatas = new ArrayList<>();
    /**
     * Index into typeDatas, -1 until picked; tvSubmit rejects -1 and createWorkOrder sends the
     * picked entry's id as work_status.
     */
    private int currentType =-1 ;
    LinearDividerItemDecoration typeDivider = null;
    /**
     * Read once in init and passed to the list, detail and create requests; the upload calls read
     * "token" from SPUtil again instead.
     */
    String token = "";
    /**
     * JSON array of UserCompanyBean stored under "userpojects"; an empty value leaves projectDatas
     * as the empty list it was created with.
     */
    private String projectJson = "";
    /**
     * Given by the intent only in create mode and sent unchanged as visitor_id.
     */
    private String visitorId = "";
    /**
     * Order id from the intent in view mode; it is the only parameter of the detail request.
     */
    private String id = "";

    /**
     * Sets up both modes. The three list requests are issued before the mode branch, so the
     * pickers in create mode and the priority name in view mode can be filled whichever mode is
     * active. The view-mode detail request is asynchronous: its project name overwrites the
     * current-project text set at the end of this method once the reply arrives.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        isAdd = getIntent().getExtras().getBoolean("isAdd");
        token = SPUtil.get("token", "");
        projectJson = SPUtil.get("userpojects", "");

        // Giving the root layout the focus keeps the EditTexts from being focused when the screen
        // opens.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();

        // Gson builds a new list from the stored JSON, replacing the empty default; the loop below
        // then looks up the current project in it.
        if(!TextUtils.isEmpty(projectJson)) {
            projectDatas = new Gson().fromJson(projectJson, new TypeToken<List<UserCompanyBean>>() {
            }.getType());
        }
        // Compares ids as strings against the stored project id; if several match, the last one
        // wins because the loop does not break.
        for (int i = 0; i < projectDatas.size(); i++) {
            if (String.valueOf(projectDatas.get(i).getId()).equals(SPUtil.get("userpoject", ""))) currentProject = i;
        }

        // An empty name asks for the unfiltered first page of recipients.
        getBelong("");
        mPresenter.getPrioritys(token);
        mPresenter.getTypes(token);

        // Create mode shows the required-field stars and the drop-down arrows and hides the result
        // section (llCheck).
        if(isAdd) {
            visitorId = getIntent().getExtras().getString("visitorId");
            tvTitle.setText("创建工单");
            vTemp.setVisibility(View.VISIBLE);
            tvSubmit.setVisibility(View.VISIBLE);
            llCheck.setVisibility(View.GONE);

            tvProjectStar.setVisibility(View.VISIBLE);
            tvPTitleStar.setVisibility(View.VISIBLE);
            tvProblemStar.setVisibility(View.VISIBLE);
            ivRecipient.setVisibility(View.VISIBLE);
            tvPriorityStar.setVisibility(View.VISIBLE);
            ivPriority.setVisibility(View.VISIBLE);
            tvSelectDateStar.setVisibility(View.VISIBLE);
            tvTypeStar.setVisibility(View.VISIBLE);
            ivType.setVisibility(View.VISIBLE);
        }else{
            // View mode hides the submit button, shows the result section and disables the two
            // text inputs; the pickers stay reachable only as rows, since their handlers check
            // isAdd.
            workBean = App.currentWorBean;
            id = getIntent().getExtras().getString("id");
            tvTitle.setText("查看结果");
            vTemp.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.GONE);
            llCheck.setVisibility(View.VISIBLE);

            tvProjectStar.setVisibility(View.GONE);
            tvProject.setTextColor(getColor(R.color.black_FF333333));
            etPTitle.setTextColor(getColor(R.color.black_FF333333));
            etPTitle.setEnabled(false);
            tvPTitleStar.setVisibility(View.GONE);
            tvProblemStar.setVisibility(View.GONE);
            ivRecipient.setVisibility(View.GONE);
            tvPriorityStar.setVisibility(View.GONE);
            ivPriority.setVisibility(View.GONE);
            tvSelectDateStar.setVisibility(View.GONE);
            tvTypeStar.setVisibility(View.GONE);
            ivType.setVisibility(View.GONE);
            etProblem.setTextColor(getColor(R.color.black_FF333333));
            etProblem.setEnabled(false);

            tvRecipient.setTextColor(getColor(R.color.black_FF333333));
            tvPriority.setTextColor(getColor(R.color.black_FF333333));
            tvSelectDate.setTextColor(getColor(R.color.black_FF333333));
            tvType.setTextColor(getColor(R.color.black_FF333333));

            // The id goes in as a string; the reply lands in getOrderDetail, which fills every
            // field shown in view mode.
            Map <String,String> params = new HashMap<>();
            params.put("id",""+id);
            mPresenter.getOrderDetail(token, params);
        }

        // The project starts at the current one (userpoject), the one the recipients come from,
        // so the stored project list must be non-empty here.
        tvProject.setText(projectDatas.get(currentProject).getProj_nane());
        // Black text marks a chosen value; the other rows switch to black in their pick callbacks,
        // which separates picked values from the placeholder colour.
        tvProject.setTextColor(getColor(R.color.black));

    }

    /**
     * Requests the first page of up to 100 recipients of the stored project, passing name as the
     * search term. The rows arrive in getBelong(BelongListBean), which replaces recipientDatas, so
     * the last reply to arrive decides what the list shows.
     */
    private void getBelong(String name) {
        Map <String,String> params = new HashMap<>();
        params.put("project_id", SPUtil.get("userpoject", ""));
        params.put("name", name);
        params.put("page_size","100");
        params.put("page","1");
        mPresenter.getBelong(token,params);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * showLoading and hideLoading share the WaitDialog singleton; the upload chain shows it in
     * tvSubmit and the create callback hides it.
     */
    @Override
    public void showLoading() {
        WaitDialog.getInstance().show();
    }

    @Override
    public void hideLoading() {
        WaitDialog.getInstance().doDismiss();
    }

    @Override
    public IWorkContract.Presenter createPresenter() {
        return new WorkPresenter();
    }

    /**
     * Finishes directly instead of deferring to the default back handling, so the form is dropped
     * without a prompt.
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
     * Opens a bottom sheet with a searchable recipient list. The dialog and its adapter are
     * rebuilt on every tap over the same recipientDatas, so the sheet shows whatever the latest
     * getBelong reply left in the list.
     */
    @OnClick(R.id.rlRecipient)
    void rlRecipient(){
        if(!isAdd) return;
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
                // The new adapter replaces the field, which is why the getBelong callback notifies
                // whichever sheet was opened last.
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
                        // Stores both the index and the bean; createWorkOrder reads the bean, so a
                        // later reload of recipientDatas cannot change the recipient already
                        // picked.
                        currentRecipient = position;
                        pickedRecipient = recipientDatas.get(currentRecipient);
                        tvRecipient.setText(recipientDatas.get(currentRecipient).getUser_name());
                        tvRecipient.setTextColor(getColor(R.color.black));
                        recipientDialog.dismiss();
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                });
                rv.setNestedScrollingEnabled(false);
                // The divider object is created once and reused, but it is added again to the new
                // RecyclerView each time the sheet is bound.
                if (recipientDivider == null) {

                    recipientDivider = new LinearDividerItemDecoration(mActivity, 1);
                }
                // A 1 px transparent divider, which gives spacing between rows without a visible
                // line.
                recipientDivider.setDrawable(getResources().getColor(R.color.transparent), 1);
                rv.addItemDecoration(recipientDivider);

                // Only the keyboard's search action runs a query; the reply refills recipientDatas
                // and refreshes this sheet's adapter, and other editor actions return false so the
                // IME keeps its default handling.
                etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if(actionId == EditorInfo.IME_ACTION_SEARCH){
                            //点击搜索
                            getBelong(etSearch.getText().toString());
                            AppUtil.closeKeybord(mActivity);
                            return true;
                        }
                        return false;
                    }
                });

            }
        }).setRadius(50).setAllowInterceptTouch(false).setCancelable(true).setMaskColor(getResources().getColor(R.color.translucent));
        // Tapping the mask reloads the unfiltered list, so a search typed in this sheet does not
        // carry over to the next one.
        recipientDialog.setOnBackgroundMaskClickListener(new OnBackgroundMaskClickListener<BottomDialog>() {
            @Override
            public boolean onClick(BottomDialog dialog, View v) {
                getBelong("");
                return false;
            }
        });
        recipientDialog.show();
    }

    /**
     * Builds the project list with the same adapter pattern as the other pickers: rows show
     * getProj_nane, and a tap stores the index in currentProject, shows the name and dismisses
     * projectPop.
     */
    private void initProjectListView(RecyclerView rv) {
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        projectAdapter = new CommonAdapter<>(projectDatas, new CommonAdapter.OnBindDataListener<UserCompanyBean>() {
            @Override
            public void onBindViewHolder(UserCompanyBean model, CommonViewHolder viewHolder, int type, final int position) {
                TextView tvName = viewHolder.getView(R.id.tvName);
                tvName.setText(model.getProj_nane());
            }

            @Override
            public int getLayoutId(int type) {
                return R.layout.item_project2;
            }
        });
        rv.setAdapter(projectAdapter);
        projectAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                currentProject = position;
                tvProject.setText(projectDatas.get(currentProject).getProj_nane());
                tvProject.setTextColor(getColor(R.color.black));
                projectPop.dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        rv.setNestedScrollingEnabled(false);
        if (projectDivider == null) {
            projectDivider = new LinearDividerItemDecoration(mActivity, 1);
        }
        projectDivider.setDrawable(getResources().getColor(R.color.transparent), 1);
        rv.addItemDecoration(projectDivider);
    }

    /**
     * The popup is built on the first tap and reused; later taps toggle it. Row width is read at
     * tap time, so the popup is 5 px wider than the priority row it drops under.
     */
    @OnClick(R.id.rlPriority)
    void rlPriority(){
        if(!isAdd) return;
        AppUtil.closeKeybord(mActivity);
        if(priorityPop != null){
            if(priorityPop.isShowing()){
                priorityPop.dismiss();
            }else{
                priorityPop.showAsDropDown(rlPriority);
            }
        }else{
            // Width comes from the laid-out row, so it is non-zero only once the row has been
            // measured, which is the case by the time a click can arrive.
            int width = rlPriority.getWidth();
            priorityPop=new PopupWindow(mActivity);
            View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_list, null);

            RecyclerView rv = view.findViewById(R.id.rv);
            NestedScrollView scrollView = view.findViewById(R.id.scrollView);
            // With more than three priorities the list's scroll view is capped at 430 px high;
            // with three or fewer it wraps its content. The check runs once, when the popup is
            // built.
            if(priorityDatas != null && priorityDatas.size()>3){
                //设置高度
                ViewGroup.LayoutParams params = scrollView.getLayoutParams();
                params.height = 430;
                params.width= width+5;
                scrollView.setLayoutParams(params);
            }

            initPriorityListView(rv);

            //设置弹窗的View
            priorityPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            priorityPop.setContentView(view);
            //设置弹窗的宽
            priorityPop.setWidth(width+5);
            //设置弹窗的高
            priorityPop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

            // Outside taps dismiss the popup, and focusable lets it take touches and the back key
            // while shown.
            priorityPop.setOutsideTouchable(true);//点击Popup以外部分Popup窗口会消失
            priorityPop.setFocusable(true);
            priorityPop.showAsDropDown(rlPriority);
        }
    }

    /**
     * Rows show the priority name; a tap records the index in currentPriority, which
     * createWorkOrder turns into the priority id sent to the server.
     */
    private void initPriorityListView(RecyclerView rv) {
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        priorityAdapter = new CommonAdapter<>(priorityDatas, new CommonAdapter.OnBindDataListener<PriorityBean>() {
            @Override
            public void onBindViewHolder(PriorityBean model, CommonViewHolder viewHolder, int type, final int position) {
                TextView tvName = viewHolder.getView(R.id.tvName);
                tvName.setText(model.getName());
            }

            @Override
            public int getLayoutId(int type) {
                return R.layout.item_project2;
            }
        });
        rv.setAdapter(priorityAdapter);
        priorityAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                currentPriority = position;
                tvPriority.setText(priorityDatas.get(currentPriority).getName());
                tvPriority.setTextColor(getColor(R.color.black));
                priorityPop.dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        rv.setNestedScrollingEnabled(false);
        if (priorityDivider == null) {
            priorityDivider = new LinearDividerItemDecoration(mActivity, 1);
        }
        priorityDivider.setDrawable(getResources().getColor(R.color.transparent), 1);
        rv.addItemDecoration(priorityDivider);
    }

    /**
     * Hides the keyboard first so the wheel picker is not covered.
     */
    @OnClick(R.id.rlSelectDate)
    void rlSelectDate(){
        if(!isAdd) return;
        AppUtil.closeKeybord(mActivity);
        showDatePicker();
    }

    DatePicker picker = null;
    /**
     * The picker is built once and reused, so its range starts at the day of the first opening and
     * ends at the last day of 2050, defaulting to today.
     */
    private void showDatePicker() {
        if (picker == null) {
            picker = new DatePicker(mActivity);
            picker.getWheelLayout().setRange(DateEntity.target(DateUtil.getCurrentYear(), DateUtil.getCurrentMonth(), DateUtil.getCurrentDay()),
                    DateEntity.target(2050, 12, 31), DateEntity.today());
            picker.getWheelLayout().setResetWhenLinkage(false);
            picker.setOnDatePickedListener(new OnDatePickedListener() {
                @Override
                public void onDatePicked(int year, int month, int day) {
                    // Zero-pads to two digits: month 3 and day 7 become "03" and "07", while 11
                    // stays "11", giving the same fixed-width text that tvSubmit checks and sends
                    // as reckon_time.
                    tvSelectDate.setText(year+"-"+(month<10?("0"+month):(month))+"-"+(day<10?("0"+day):(day)));
                    tvSelectDate.setTextColor(getColor(R.color.black));
                }
            });
        }
        picker.show();
    }

    /**
     * Same lazy popup as rlPriority, anchored under the type row and listing typeDatas.
     */
    @OnClick(R.id.rlType)
    void rlType(){

        if(!isAdd) return;
        AppUtil.closeKeybord(mActivity);
        if(typePop != null){
            if(typePop.isShowing()){
                typePop.dismiss();
            }else{
                typePop.showAsDropDown(rlType);
            }
        }else{
            int width = rlType.getWidth();
            typePop=new PopupWindow(mActivity);
            View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_list, null);

            RecyclerView rv = view.findViewById(R.id.rv);
            NestedScrollView scrollView = view.findViewById(R.id.scrollView);
            // Above three types the list height is capped at 430 px, measured once when the popup
            // is built.
            if(typeDatas != null && typeDatas.size()>3){
                //设置高度
                ViewGroup.LayoutParams params = scrollView.getLayoutParams();
                params.height = 430;
                params.width= width+5;
                scrollView.setLayoutParams(params);
            }

            initTypeListView(rv);

            //设置弹窗的View
            typePop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            typePop.setContentView(view);
            //设置弹窗的宽
            typePop.setWidth(width+5);
            //设置弹窗的高
            typePop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

            typePop.setOutsideTouchable(true);//点击Popup以外部分Popup窗口会消失
            typePop.setFocusable(true);
            typePop.showAsDropDown(rlType);
        }
    }

    /**
     * Slot 1 has three behaviours: in view mode it opens the first server image in PhotoActivity;
     * in create mode with a picture it opens the local file with type 1 and picIndex 1; otherwise
     * it picks a new picture from the system gallery if storage read access is granted, and asks
     * for it if not.
     */
    @OnClick(R.id.ivAdd1)
    void ivAdd1(){
        if(!isAdd){
            Bundle bundle = new Bundle();
            bundle.putString("path",workBean.getWork_tick_img().get(0).getImage());
            AppUtil.startActivityWithBundle(mActivity, PhotoActivity.class, bundle);
            return;
        }
        if (!TextUtils.isEmpty(realPath1)){
            Bundle bundle = new Bundle();
            bundle.putString("path",realPath1);
            bundle.putInt("type",1);
            bundle.putInt("picIndex",1);
            AppUtil.startActivityWithBundle(mActivity, PhotoActivity.class, bundle);
        }else{
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                 // 有权限
                 PictureSelector.create(this)
                        .openSystemGallery(SelectMimeType.ofImage())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .forSystemResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                String picturePath="";
                                // An empty or null result leaves the slot as it was.
                                if(result!=null && result.size()>0) {
                                    picturePath = result.get(0).getPath();
                                    realPath1 = result.get(0).getRealPath();
                                    Logger.e("相册路径 --> getRealPath " + result.get(0).getRealPath());
                                    Logger.d("picturePath --> "+picturePath);
                                    file1 = new File(realPath1);
                                    if(file1.exists()){
                                        // 512000 bytes is 500 KB: a 700 KB photo goes through
                                        // Luban to a JPEG of at most 500 KB, while a 300 KB one is
                                        // shown as is.
                                        if(file1.length()>512000){
                                            showLoading();
                                            Luban.compress(mActivity, file1)
                                                    .setMaxSize(500)                // limit the final image size（unit：Kb）
                                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)   //set the compress format
                                                    .putGear(4)      //set the compress mode
                                                    .asObservable()
                                                    .subscribe(new Consumer<File>() {
                                                        @Override
                                                        public void accept(File file) throws Exception {
                                                            // On success the compressed file replaces file1, so
                                                            // the upload sends the smaller image.
                                                            hideLoading();
                                                            file1 = file;
                                                            Logger.e("picturePath --> 文件是否存在" + file.exists());
                                                            Glide.with(mActivity).load(file1).into(ivAdd1);
                                                            updateUploadPic();
                                                        }
                                                    }, new Consumer<Throwable>() {
                                                        @Override
                                                        public void accept(Throwable throwable) throws Exception {
                                                            // On failure file1 still holds the original, so the
                                                            // picture is kept and uploaded uncompressed rather
                                                            // than dropped.
                                                            hideLoading();
                                                            Logger.e("picturePath --> 文件是否存在" + file1.exists());
                                                            Glide.with(mActivity).load(file1).into(ivAdd1);
                                                            updateUploadPic();
                                                        }
                                                    });
                                        }else{
                                            Logger.e("picturePath --> 文件是否存在" + file1.exists());
                                            Glide.with(mActivity).load(file1).into(ivAdd1);
                                            updateUploadPic();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            } else {
                // 没有权限，给用户提示
                showLocalFilePermissionDialog();
            }
        }
    }

    /**
     * Explains why storage access is needed; OK starts the system request in getFilePermission,
     * cancel just closes the dialog.
     */
    private void showLocalFilePermissionDialog() {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_stand) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tv_title = v.findViewById(R.id.tv_title);
                tv_title.setVisibility(View.GONE);

                TextView tv_content = v.findViewById(R.id.tv_content);
                tv_content.setText("读取手机上的文件需要您授权存储权限，您是否同意授权该权限吗？\n拒绝该权限将会导致您无法使用本功能。");

                TextView tv_cancle = v.findViewById(R.id.tv_cancle);
                tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                TextView tv_ok = v.findViewById(R.id.tv_ok);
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
     * Asks for storage read and write. Once granted, it runs the same pick, compress and display
     * flow as ivAdd1, writing to slot 1 fields. A permanent denial (never true) shows the
     * explanation dialog again, and an ordinary denial shows a toast.
     */
    private void getFilePermission() {
        XXPermissions.with(mActivity)
                .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        PictureSelector.create(mActivity)
                                .openSystemGallery(SelectMimeType.ofImage())
                                .setSelectionMode(SelectModeConfig.SINGLE)
                                .forSystemResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        String picturePath="";
                                        if(result!=null && result.size()>0) {
                                            picturePath = result.get(0).getPath();
                                            realPath1 = result.get(0).getRealPath();
                                            Logger.e("相册路径 --> getRealPath " + result.get(0).getRealPath());
                                            Logger.d("picturePath --> "+picturePath);
                                            file1 = new File(realPath1);
                                            if(file1.exists()){
                                                if(file1.length()>512000){
                                                    showLoading();
                                                    Luban.compress(mActivity, file1)
                                                            .setMaxSize(500)                // limit the final image size（unit：Kb）
                                                            .setCompressFormat(Bitmap.CompressFormat.JPEG)   //set the compress format
                                                            .putGear(4)      //set the compress mode
                                                            .asObservable()
                                                            .subscribe(new Consumer<File>() {
                                                                @Override
                                                                public void accept(File file) throws Exception {
                                                                    hideLoading();
                                                                    file1 = file;
                                                                    Logger.e("picturePath --> 文件是否存在" + file.exists());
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
                                                }else{
                                                    Logger.e("picturePath --> 文件是否存在" + file1.exists());
                                                    Glide.with(mActivity).load(file1).into(ivAdd1);
                                                    updateUploadPic();
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            showLocalFilePermissionDialog();
                        } else {
                            ToastUtils.showCenter(mActivity, "获取文件读写权限失败");
                        }
                    }
                });
    }

    /**
     * Slot 2 mirrors ivAdd1 with index 1 and picIndex 2, but in the empty case it opens the
     * gallery directly without the permission check.
     */
    @OnClick(R.id.ivAdd2)
    void ivAdd2(){
        if(!isAdd){
            Bundle bundle = new Bundle();
            bundle.putString("path",workBean.getWork_tick_img().get(1).getImage());
            AppUtil.startActivityWithBundle(mActivity, PhotoActivity.class, bundle);
            return;
        }
        if (!TextUtils.isEmpty(realPath2)){
            Bundle bundle = new Bundle();
            bundle.putString("path",realPath2);
            bundle.putInt("type",1);
            bundle.putInt("picIndex",2);
            AppUtil.startActivityWithBundle(mActivity, PhotoActivity.class, bundle);
        }else{
            PictureSelector.create(WorkActivity.this)
                    .openSystemGallery(SelectMimeType.ofImage())
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .forSystemResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            String picturePath="";
                            if(result!=null && result.size()>0) {
                                picturePath = result.get(0).getPath();
                                realPath2 = result.get(0).getRealPath();
                                Logger.e("相册路径 --> getRealPath " + result.get(0).getRealPath());
                                Logger.d("picturePath --> "+picturePath);
                                file2 = new File(realPath2);
                                if(file2.exists()){
                                    // Same 512000-byte threshold as slot 1: larger files are
                                    // compressed to at most 500 KB, and on failure the original is
                                    // kept.
                                    if(file2.length()>512000){
                                        //大于500K
                                        showLoading();
                                        Luban.compress(mActivity, file2)
                                                .setMaxSize(500)                // limit the final image size（unit：Kb）
                                                .setCompressFormat(Bitmap.CompressFormat.JPEG)   //set the compress format
                                                .putGear(4)      //set the compress mode
                                                .asObservable()
                                                .subscribe(new Consumer<File>() {
                                                    @Override
                                                    public void accept(File file) throws Exception {
                                                        file2 = file;
                                                        hideLoading();
                                                        Logger.e("picturePath --> 文件是否存在"+file.exists());
                                                        Glide.with(mActivity).load(file2).into(ivAdd2);
                                                        updateUploadPic();
                                                    }
                                                }, new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {
                                                        hideLoading();
                                                        Logger.e("picturePath --> 文件是否存在"+file2.exists());
                                                        Glide.with(mActivity).load(file2).into(ivAdd2);
                                                        updateUploadPic();
                                                    }
                                                });
                                    }else{
                                        Logger.e("picturePath --> 文件是否存在"+file2.exists());
                                        Glide.with(mActivity).load(file2).into(ivAdd2);
                                        updateUploadPic();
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

    /**
     * Slot 3 mirrors ivAdd2 with index 2 and picIndex 3.
     */
    @OnClick(R.id.ivAdd3)
    void ivAdd3(){
        if(!isAdd){
            Bundle bundle = new Bundle();
            bundle.putString("path",workBean.getWork_tick_img().get(2).getImage());
            AppUtil.startActivityWithBundle(mActivity, PhotoActivity.class, bundle);
            return;
        }
        if (!TextUtils.isEmpty(realPath3)){
            Bundle bundle = new Bundle();
            bundle.putString("path",realPath3);
            bundle.putInt("type",1);
            bundle.putInt("picIndex",3);
            AppUtil.startActivityWithBundle(mActivity, PhotoActivity.class, bundle);
        }else{
            PictureSelector.create(WorkActivity.this)
                    .openSystemGallery(SelectMimeType.ofImage())
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .forSystemResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            String picturePath="";
                            if(result!=null && result.size()>0) {
                                picturePath = result.get(0).getPath();
                                realPath3 = result.get(0).getRealPath();
                                Logger.e("相册路径 --> getRealPath " + result.get(0).getRealPath());
                                Logger.d("picturePath --> "+picturePath);
                                file3 = new File(realPath3);
                                if(file3.exists()){
                                    if(file3.length()>512000){
                                        //大于500K
                                        showLoading();
                                        Luban.compress(mActivity, file3)
                                                .setMaxSize(500)                // limit the final image size（unit：Kb）
                                                .setCompressFormat(Bitmap.CompressFormat.JPEG)   //set the compress format
                                                .putGear(4)      //set the compress mode
                                                .asObservable()
                                                .subscribe(new Consumer<File>() {
                                                    @Override
                                                    public void accept(File file) throws Exception {
                                                        hideLoading();
                                                        file3 = file;
                                                        Logger.e("picturePath --> 文件是否存在"+file.exists());
                                                        Glide.with(mActivity).load(file3).into(ivAdd3);
                                                        updateUploadPic();
                                                    }
                                                }, new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {
                                                        hideLoading();
                                                        Logger.e("picturePath --> 文件是否存在"+file3.exists());
                                                        Glide.with(mActivity).load(file3).into(ivAdd3);
                                                        updateUploadPic();
                                                    }
                                                });
                                    }else{
                                        Logger.e("picturePath --> 文件是否存在"+file3.exists());
                                        Glide.with(mActivity).load(file3).into(ivAdd3);
                                        updateUploadPic();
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

    /**
     * Validates title, description, priority, date and type in that order, stopping at the first
     * missing one with a toast. It then either creates the order at once or starts the picture
     * upload chain that ends in createWorkOrder.
     */
    @OnClick(R.id.tvSubmit)
    void tvSubmit(){
        if (System.currentTimeMillis() - lastClickTime <= CLICK_INTERVAL) {
            Logger.e("您的点击太快了...");
            return;
        }
        if(TextUtils.isEmpty(etPTitle.getText().toString())) {
            ToastUtils.showCenter(mActivity,"请输入标题！");
            return;
        }
        if(TextUtils.isEmpty(etProblem.getText().toString())) {
            ToastUtils.showCenter(mActivity,"请输入工单问题描述！");
            return;
        }
        if(currentPriority ==-1) {
            ToastUtils.showCenter(mActivity,"请选择优先级！");
            return;
        }
        String region_txt = tvSelectDate.getText().toString();
        // The date text still equal to the placeholder means no date was picked; any picked date
        // replaces it in the picker callback.
        if(region_txt.equals("请选择时间"))
        {
            ToastUtils.showCenter(mActivity, "请选择预计处理完成时间！");
            return;
        }
        if(currentType ==-1) {
            ToastUtils.showCenter(mActivity,"请选择工单种类！");
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // With pictures, only file1 is uploaded here; uploadFile sends the rest one at a time. For
        // two pictures: updateNum 2 uploads file1, its reply stores img1 and uploads file2, and
        // that reply stores img2 and creates the order.
        if(addPicNum == 0) {
            createWorkOrder();
        }else{
            showLoading();
            updateNum = addPicNum;
            // The whole file is sent as a multipart part named "file" under its own file name,
            // with "images" as the last presenter argument.
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file1.getName(), body);
            mPresenter.uploadFile(SPUtil.get("token", ""), part, file1.getName(), "images");
            Logger.e("正在上传附件图片1 %s",file1.getName());
        }
    }

    /**
     * Builds the WorkParam from the current form state and sends it; the reply arrives in
     * createWorkOrder(EmptyBean). It depends on tvSubmit having checked that currentPriority and
     * currentType are not -1, because both index their lists directly.
     */
    private void createWorkOrder() {
        String title = etPTitle.getText().toString();
        String desc = etProblem.getText().toString();
        String region_txt = tvSelectDate.getText().toString();
        WorkParam param = new WorkParam();
        param.setProject_id(projectDatas.get(currentProject).getId());
        param.setTitle(title);
        param.setDesc(desc);
        // The recipient is optional: kefu_id is set only after a pick, and it comes from
        // pickedRecipient rather than the possibly reloaded list.
        if(currentRecipient>-1){
            param.setKefu_id(pickedRecipient.getUser_id());
        }
        param.setPriority(priorityDatas.get(currentPriority).getId());
        param.setReckon_time(region_txt);
        param.setWork_status(typeDatas.get(currentType).getId());
        param.setVisitor_id(visitorId);

        // Non-empty URLs are added in slot order, so with img1 and img3 set the request carries
        // two images, first img1 then img3.
        if(addPicNum > 0){
            List<WorkParam.ImagesDTO> images = new ArrayList<>();
            if(!TextUtils.isEmpty(img1)) {
                WorkParam.ImagesDTO img = new WorkParam.ImagesDTO();
                img.setImage(img1);
                images.add(img);
            }
            if(!TextUtils.isEmpty(img2)) {
                WorkParam.ImagesDTO img = new WorkParam.ImagesDTO();
                img.setImage(img2);
                images.add(img);
            }
            if(!TextUtils.isEmpty(img3)) {
                WorkParam.ImagesDTO img = new WorkParam.ImagesDTO();
                img.setImage(img3);
                images.add(img);
            }
            param.setImages(images);
        }
        mPresenter.createWorkOrder(token,param);
    }

    /**
     * Runs after a picture is shown in the next free slot and reveals the following one. After the
     * first picture, slot 2 shows the add icon and slot 3 stays INVISIBLE so the row keeps its
     * layout; after the second, slot 3 shows the add icon; the third just raises the count to 3.
     */
    private void updateUploadPic() {
        if(addPicNum == 0){
            addPicNum++;
            ivAdd2.setVisibility(View.VISIBLE);
            ivAdd2.setImageResource(R.mipmap.work_add_pic);
            ivAdd3.setVisibility(View.INVISIBLE);
        }else if(addPicNum == 1){
            addPicNum++;
            ivAdd3.setVisibility(View.VISIBLE);
            ivAdd3.setImageResource(R.mipmap.work_add_pic);
        }else if(addPicNum == 2) {
            addPicNum++;
            ivAdd3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rows show getWd_nane; a tap stores the index in currentType and dismisses typePop.
     */
    private void initTypeListView(RecyclerView rv) {
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        typeAdapter = new CommonAdapter<>(typeDatas, new CommonAdapter.OnBindDataListener<TypeBean>() {
            @Override
            public void onBindViewHolder(TypeBean model, CommonViewHolder viewHolder, int type, final int position) {
                TextView tvName = viewHolder.getView(R.id.tvName);
                tvName.setText(model.getWd_nane());
            }

            @Override
            public int getLayoutId(int type) {
                return R.layout.item_project2;
            }
        });
        rv.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                currentType = position;
                tvType.setText(typeDatas.get(currentType).getWd_nane());
                tvType.setTextColor(getColor(R.color.black));
                typePop.dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        rv.setNestedScrollingEnabled(false);
        if (typeDivider == null) {
            typeDivider = new LinearDividerItemDecoration(mActivity, 1);
        }
        typeDivider.setDrawable(getResources().getColor(R.color.transparent), 1);
        rv.addItemDecoration(typeDivider);
    }

    /**
     * Required by the view contract; nothing happens here.
     */
    @Override
    public void logout() {

    }

    /**
     * Appends to the list already bound to the priority popup, then retries the priority name in
     * case the order detail arrived first.
     */
    @Override
    public void getPrioritys(List<PriorityBean> result) {
        Logger.d("result size = %s ", result.size());
        priorityDatas.addAll(result);
        // a detail that came first gets its priority's name now
        showDetailPriority();
    }

    /**
     * Appends the rows of the returned page to the list the type popup shows.
     */
    @Override
    public void getTypes(BasePageBean<TypeBean> result) {
        Logger.d("result size = %s ", result.getRows().size());
        typeDatas.addAll(result.getRows());
    }

    /**
     * Replaces the list contents in place; the refresh is skipped until a recipient sheet has
     * created an adapter, which then binds the filled list when it opens.
     */
    @Override
    public void getBelong(BelongListBean result) {
        Logger.d("result size = %s ", result.getRows().size());
        recipientDatas.clear();
        recipientDatas.addAll(result.getRows());
        if(recipientAdapter != null) {
            recipientAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Closes the wait dialog opened for uploads, shows a success toast and leaves the screen.
     */
    @Override
    public void createWorkOrder(EmptyBean result) {
        hideLoading();
        ToastUtils.showCenter(mActivity, "创建成功!");
        finish();
    }

    /**
     * Fills the view-mode fields from the detail reply; a null reply leaves the screen as init set
     * it. The priority id is stored and resolved by showDetailPriority, since the priority list
     * may not have arrived yet.
     */
    @Override
    public void getOrderDetail(WorkInfoBean result) {
        if(result != null) {
            tvProject.setText(result.getInfo().getProject_name());
            etPTitle.setText(result.getInfo().getTitle());
            etProblem.setText(result.getInfo().getDesc());
            tvRecipient.setText(result.getInfo().getKefu_name());
            detailPriority = result.getInfo().getPriority();
            showDetailPriority();
            // Keeps the first 10 characters, the date part of a date-time: a 19-character
            // "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd", and shorter text is shown whole.
            if(TextUtils.isEmpty(result.getInfo().getReckon_time()))
                tvSelectDate.setText("");
            else
                tvSelectDate.setText(result.getInfo().getReckon_time().length()>10?result.getInfo().getReckon_time().substring(0,10):result.getInfo().getReckon_time());
            tvType.setText(result.getInfo().getWork_status_name());
            // One to three server images fill the slots from the left and the unused ones turn
            // INVISIBLE; a size above three matches no branch and leaves the slots as the layout
            // set them.
            if(result.getInfo().getWork_tick_img() != null && result.getInfo().getWork_tick_img().size()>0) {
                if (result.getInfo().getWork_tick_img().size() == 1) {
                    ivAdd1.setVisibility(View.VISIBLE);
                    ImageLoadUtil.getInstance().loadImage(ivAdd1, result.getInfo().getWork_tick_img().get(0).getImage(), R.mipmap.icon_default_pic);
                    ivAdd2.setVisibility(View.INVISIBLE);
                    ivAdd3.setVisibility(View.INVISIBLE);
                } else if (result.getInfo().getWork_tick_img().size() == 2) {
                    ivAdd1.setVisibility(View.VISIBLE);
                    ImageLoadUtil.getInstance().loadImage(ivAdd1, result.getInfo().getWork_tick_img().get(0).getImage(), R.mipmap.icon_default_pic);
                    ivAdd2.setVisibility(View.VISIBLE);
                    ImageLoadUtil.getInstance().loadImage(ivAdd2, result.getInfo().getWork_tick_img().get(1).getImage(), R.mipmap.icon_default_pic);
                    ivAdd3.setVisibility(View.INVISIBLE);
                } else if (result.getInfo().getWork_tick_img().size() == 3) {
                    ivAdd1.setVisibility(View.VISIBLE);
                    ImageLoadUtil.getInstance().loadImage(ivAdd1, result.getInfo().getWork_tick_img().get(0).getImage(), R.mipmap.icon_default_pic);
                    ivAdd2.setVisibility(View.VISIBLE);
                    ImageLoadUtil.getInstance().loadImage(ivAdd2, result.getInfo().getWork_tick_img().get(1).getImage(), R.mipmap.icon_default_pic);
                    ivAdd3.setVisibility(View.VISIBLE);
                    ImageLoadUtil.getInstance().loadImage(ivAdd3, result.getInfo().getWork_tick_img().get(2).getImage(), R.mipmap.icon_default_pic);
                }
            }else{
                // Without images both picture sections are hidden.
                llAddPic.setVisibility(View.GONE);
                llPics.setVisibility(View.GONE);
            }

            // The status name is looked up by id in App.status; if nothing matches or the list is
            // empty, tvState keeps its layout text.
            if(App.status != null && App.status.size()>0) {
                for (int i = 0; i < App.status.size(); i++) {
                    if (App.status.get(i).getId() == result.getInfo().getStatus()) {
                        tvState.setText(App.status.get(i).getName());
                        break;
                    }
                }
            }
            tvResult.setText(result.getInfo().getResult_desc());
            tvHandler.setText(result.getInfo().getKefu_name());
            // Reality time gets the same 10-character date cut as the expected time, and is blank
            // when missing.
            if(TextUtils.isEmpty(result.getInfo().getReality_time())){
                tvHandlerDate.setText("");
            } else {
                tvHandlerDate.setText(result.getInfo().getReality_time().length()>10?result.getInfo().getReality_time().substring(0,10):result.getInfo().getReality_time());
            }
        }
    }

    /**
     * The priority name is resolved from priorityDatas by id. It shows once both the detail and
     * the priority list have arrived, whichever comes last calling this.
     */
    private void showDetailPriority() {
        // Null means the detail has not arrived yet, so there is nothing to resolve.
        if (detailPriority == null) return;
        for(int i =0;i<priorityDatas.size();i++) {
            if(priorityDatas.get(i).getId() == detailPriority) {
                tvPriority.setText(priorityDatas.get(i).getName());
                break;
            }
        }
    }

    /**
     * Each reply stores one URL and starts the next upload, or creates the order once updateNum
     * reaches 0. The slot number is addPicNum - updateNum + 1: with three pictures, updateNum 3,
     * 2, 1 fills img1, img2, img3 in turn. A null reply starts nothing further.
     */
    @Override
    public void uploadFile(BaseResBean<FileBean> s) {
        if(s != null){
            // With three pictures, the first two replies each upload the next file and the third
            // creates the order.
            if(addPicNum == 3) {
                if(updateNum == 3) {
                    img1 = s.getData().getFile_info().getFile_url();
                    updateNum--;
                    RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file2);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file2.getName(), body);
                    mPresenter.uploadFile(SPUtil.get("token", ""), part, file2.getName(), "images");
                    Logger.e("正在上传附件图片2 %s",file2.getName());
                }else if(updateNum == 2){
                    img2 = s.getData().getFile_info().getFile_url();
                    updateNum--;
                    RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file3);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file3.getName(), body);
                    mPresenter.uploadFile(SPUtil.get("token", ""), part, file3.getName(), "images");
                    Logger.e("正在上传附件图片3 %s",file3.getName());
                }else if(updateNum == 1){
                    img3 = s.getData().getFile_info().getFile_url();
                    updateNum--;
                    createWorkOrder();
                }
            }else if(addPicNum == 2) {
                if(updateNum == 2) {
                    img1 = s.getData().getFile_info().getFile_url();
                    updateNum--;
                    RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file2);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file2.getName(), body);
                    mPresenter.uploadFile(SPUtil.get("token", ""), part, file2.getName(), "images");
                    Logger.e("正在上传附件图片2 %s",file2.getName());
                }else if(updateNum == 1){
                    img2 = s.getData().getFile_info().getFile_url();
                    updateNum--;
                    createWorkOrder();
                }
            }else if(addPicNum == 1) {
                img1 = s.getData().getFile_info().getFile_url();
                updateNum--;
                createWorkOrder();
            }
        }
    }

    /**
     * Required by the contract; errors produce no message here.
     */
    @Override
    public void showError(String errorCode, String errorMsg) {

    }


    /**
     * Passes straight to the superclass; the gallery results come back through PictureSelector
     * callbacks instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles "event_work_del_pic", whose data is the slot number as a string. Removing a slot
     * shifts later slots forward so filled slots stay contiguous from slot 1. With three pictures,
     * deleting slot 1 moves 2 to 1 and 3 to 2, resets slot 3 to the add icon and sets the count to
     * 2.
     */
    @Override
    public void onEvent(MsgEvent event) {
        super.onEvent(event);
        if (event.getRequest().equals("event_work_del_pic")) {
            // Integer.valueOf throws NumberFormatException if the data is not a decimal string.
            int position = Integer.valueOf((String) event.getData());
            if(position == 1){
                // Deleting the only picture resets slot 1 to the add icon and hides slots 2 and 3,
                // the same layout as before any picture was added.
                if(addPicNum == 1){
                    ivAdd1.setImageResource(R.mipmap.work_add_pic);
                    img1 = "";
                    realPath1 = "";
                    file1 = null;
                    addPicNum = 0;
                    ivAdd2.setVisibility(View.INVISIBLE);
                    ivAdd3.setVisibility(View.INVISIBLE);
                }else if(addPicNum == 2){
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
                }else if(addPicNum == 3){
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
                
            }else if(position == 2){
                // Removing the last of two pictures turns slot 2 back into the add slot and hides
                // slot 3.
                if(addPicNum == 2){
                    img2 = "";
                    realPath2 = "";
                    file2 = null;
                    addPicNum = 1;
                    ivAdd2.setImageResource(R.mipmap.work_add_pic);
                    ivAdd3.setVisibility(View.INVISIBLE);
                }else if(addPicNum == 3){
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
            }else if(position == 3){
                // Slot 3 can only be removed when it is filled; the count drops to 2 and the slot
                // shows the add icon.
                if(addPicNum == 3){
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
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch down while a view has focus closes the soft keyboard before the touch is
        // dispatched normally, so tapping a picker row or outside a field dismisses it.
        if(ev.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null) {
            //调用键盘管理器，隐藏软键盘

            AppUtil.closeKeybord(mActivity);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_work;
    }

    /**
     * The activity is its own contract view, handed to the presenter created by createPresenter.
     */
    @Override
    public IWorkContract.View createView() {
        return this;
    }


}
