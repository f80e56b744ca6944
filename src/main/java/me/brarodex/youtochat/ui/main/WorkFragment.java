/*
 * Shows a paged list of work orders in two tabs: the orders of the current user, and the open
 * orders of the whole project. The user can act on each order from its row. initView loads
 * priorities, statuses and the assignee list through the presenter, wires pull-to-refresh and load
 * more, and then calls initData; the reply lands in getOrderList, which fills mydatas or alldatas
 * depending on type. The fields page, model and type are shared state: every request reads them
 * and every reply is read through them, so they must be set before initData runs. Row buttons
 * build an UpdateWorkParam for mPresenter.updateWork, and its callback closes handleDialog, may
 * show a result popup, and reloads page 1 of the current tab.
 */
package me.brarodex.youtochat.ui.main;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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

import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBackgroundMaskClickListener;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.base.App;
import me.brarodex.youtochat.base.BaseFragment;
import me.brarodex.youtochat.bean.net.param.UpdateWorkParam;
import me.brarodex.youtochat.bean.net.res.BasePageBean;
import me.brarodex.youtochat.bean.net.res.BelongBean;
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
import me.brarodex.youtochat.ui.work.WorkActivity;
import me.brarodex.youtochat.util.AppUtil;
import me.brarodex.youtochat.util.SPUtil;
import me.brarodex.youtochat.util.ToastUtils;
import me.brarodex.youtochat.view.recyclerView.CommonAdapter;
import me.brarodex.youtochat.view.recyclerView.CommonViewHolder;
import me.brarodex.youtochat.view.recyclerView.LinearDividerItemDecoration;

/**
 * Serves as the View of IMainContract and also creates its presenter: createView returns this and
 * createPresenter supplies a MainPresenter, so every presenter callback below runs on this
 * fragment. Most requests pass the token field, so initView has to run before anything else.
 */
public class WorkFragment extends BaseFragment<IMainContract.View, IMainContract.Presenter> implements IMainContract.View {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * rv shows the own tab backed by mydatas, and rv2 the project tab backed by alldatas;
     * changeTab and the tab click handlers keep only one of them visible.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv2)
    RecyclerView rv2;

    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvMine)
    TextView tvMine;

    /**
     * 1-based page to request next. Load more increments it before the request, and showError
     * gives the increment back if that request fails.
     */
    int page = 1;
    /**
     * Rows per page, sent as page_size.
     */
    int limit = 10;
    /**
     * 1 when the next reply should replace the list (refresh, tab switch, after an update), 0 when
     * it should be appended (load more). getOrderList also uses it to choose between finishRefresh
     * and finishLoadMore.
     */
    private int model = 1;
    /**
     * Selects the tab. It changes the filter initData sends and which list getOrderList fills.
     */
    private int type = 0; // 0 我的， 1 所有
    /**
     * Set true only by the take-order button in the project tab. updateWork reads and clears it to
     * decide whether to show the dialog_work_result popup after a successful update.
     */
    boolean isShowSuccessDialog = false;

    LinearDividerItemDecoration mydivider = null;
    /**
     * Backing list for myAdapter. It is final so the adapter keeps the same instance while
     * getOrderList clears and refills it.
     */
    private final List<WorkBean> mydatas = new ArrayList<>();
    private CommonAdapter<WorkBean> myAdapter;

    LinearDividerItemDecoration alldivider = null;
    private final List<WorkBean> alldatas = new ArrayList<>();
    private CommonAdapter<WorkBean> allAdapter;

    /**
     * Adapter of the status popup list, rebuilt each time initSubListView runs over status_.
     */
    private CommonAdapter<StatusBean> mAdapter;
    private CommonAdapter<BelongBean> recipientAdapter; // 处理人adapter
    /**
     * Index into status_ of the status chosen in the handle dialog, or -1 for none. It is reset
     * each time that dialog opens and updated by the popup's item click.
     */
    private int currentSate = -1;
    /**
     * Static and public. getStatus refills it with only those entries of App.status named "已处理".
     * It is the list shown in the status popup and indexed by currentSate.
     */
    public static List<StatusBean> status_ = new ArrayList<>();
    /**
     * Priority names that rows look up by id when bound; filled by getPrioritys.
     */
    List<PriorityBean> prioritys = new ArrayList<>();
    /**
     * Status popup of the handle dialog. rlSelectPro creates it lazily, and the dialog's ok and
     * close buttons set it back to null, so the next dialog builds a fresh popup bound to its own
     * tvState.
     */
    PopupWindow projectPop = null;
    static boolean isShowPop;

    /**
     * Token passed to most presenter calls; read in initView.
     */
    String token = "";
    /**
     * Dialog that updateWork closes on success. It is set by the handle dialog's ok button and by
     * the reject confirmation.
     */
    CustomDialog handleDialog = null;

    /**
     * Bottom sheet for choosing an assignee. It is kept in a field so its item click can dismiss
     * it.
     */
    BottomDialog recipientDialog = null;
    /**
     * Assignee candidates shared by every recipient sheet; getBelong(BelongListBean) replaces its
     * contents.
     */
    List<BelongBean> recipientDatas = new ArrayList<>();
    LinearDividerItemDecoration recipientDivider = null;
    /**
     * Position of the assignee last tapped in the recipient sheet, used as the index into
     * recipientDatas.
     */
    private int currentRecipient = -1;

    @Override
    protected void managerArguments() {

    }

    @Override
    public IMainContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_work;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets a white bar with dark status bar text each time the fragment resumes.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .autoDarkModeEnable(true)
                .barColor(R.color.white)
                .init();
    }

    @Override
    public void initView() {
        // Read before any request below, because getBelong and the presenter calls pass this
        // field.
        token = SPUtil.get("token", "");

        // Preloads the unfiltered assignee list, so the recipient sheet has entries the first time
        // it opens.
        getBelong("");

        // Priority and status lists arrive asynchronously through getPrioritys and getStatus. Row
        // labels, button sets and the status popup all depend on them.
        mPresenter.getPrioritys(token);
        mPresenter.getStatus(token);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from page 1 and replaces the current tab's list.
                model = 1;
                page = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load more asks for the next page and appends it. showError undoes the increment
                // if the request fails.
                model = 0;
                page++;
                initData();
            }
        });

        // The adapters must exist before initData, because getOrderList notifies them.
        initListView();
        changeTab();
        initData();
    }

    /**
     * Requests one page of orders for the current tab; the reply arrives in getOrderList. The
     * project id comes from the stored "userpoject" value. Type 0 sends is_own=1 with status
     * "1,2,3,4", and type 1 sends only status "1". For example, the second page of the own tab
     * sends page=2 and page_size=10.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("project_id", SPUtil.get("userpoject", ""));
        if (type == 0) {
            map.put("is_own", "1");
            map.put("status", "1,2,3,4");
        } else {
            map.put("status", "1");
        }
        map.put("page", page + "");
        map.put("page_size", limit + "");
        Logger.d("工单列表" + " params = %s ", map.toString());
        // The token is read from SPUtil here rather than from the token field.
        mPresenter.getOrderList(SPUtil.get("token", ""), map);
    }

    /**
     * Builds the adapters of both tabs. Each row's labels come from looking up the order's status
     * and priority ids in App.status and prioritys. The row's buttons open dialogs that end in
     * mPresenter.updateWork. Handlers capture model and position at bind time, so they act on the
     * order shown in that row.
     */
    private void initListView() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        myAdapter = new CommonAdapter<WorkBean>(mydatas, new CommonAdapter.OnBindDataListener<WorkBean>() {
            @Override
            public void onBindViewHolder(WorkBean model, CommonViewHolder viewHolder, int type, final int position) {
                TextView tvPriority = viewHolder.getView(R.id.tvState);
                TextView tvTitle = viewHolder.getView(R.id.tvName);
                TextView tvStatus = viewHolder.getView(R.id.tvState2);
                TextView tvProjectName = viewHolder.getView(R.id.tvProjectName);
                TextView tvTime = viewHolder.getView(R.id.tvTimeV);
                TextView tvCreator = viewHolder.getView(R.id.tvCreaterV);

                TextView tvSubmit = viewHolder.getView(R.id.tvSubmit);
                TextView tvSubmit2 = viewHolder.getView(R.id.tvSubmit2);
                TextView tvSubmit3 = viewHolder.getView(R.id.tvSubmit3);

                tvTitle.setText(model.getTitle());
                tvProjectName.setText(model.getProject_name());
                // Shows at most the first 10 characters of reckon_time: a 19-character value is
                // cut to 10, a value of 10 or fewer characters is shown whole, and an empty or
                // null value shows nothing.
                if (TextUtils.isEmpty(model.getReckon_time())) {
                    tvTime.setText("");
                } else {
                    tvTime.setText(model.getReckon_time().length() > 10 ? model.getReckon_time().substring(0, 10) : model.getReckon_time());
                }
                tvCreator.setText(model.getCreator_name());

                // Finds the status name by id in App.status, and the first match wins. If nothing
                // matches, the label is not set in this pass.
                if (App.status != null && App.status.size() > 0) {
                    for (int i = 0; i < App.status.size(); i++) {
                        if (App.status.get(i).getId() == model.getStatus()) {
                            tvStatus.setText(App.status.get(i).getName());
                            break;
                        }
                    }
                }

                // The priority lookup works the same way against prioritys.
                if (prioritys != null && prioritys.size() > 0) {
                    for (int i = 0; i < prioritys.size(); i++) {
                        if (prioritys.get(i).getId() == model.getPriority()) {
                            tvPriority.setText(prioritys.get(i).getName());
                            break;
                        }
                    }
                }


                // The badge style is chosen by the label text: "紧急" gets the yellow style, "非常紧急"
                // the red one, and any other text hides the badge.
                tvPriority.setVisibility(View.VISIBLE);
                if (tvPriority.getText().equals("紧急")) { // 黄色
                    tvPriority.setBackgroundResource(R.drawable.work_state_yellow_bg);
                    tvPriority.setTextColor(getResources().getColor(R.color.yellow_FFFF8500));
                } else if (tvPriority.getText().equals("非常紧急")) { // 红色
                    tvPriority.setBackgroundResource(R.drawable.work_state_red_bg);
                    tvPriority.setTextColor(getResources().getColor(R.color.red_FFFF0000));
                } else {
                    tvPriority.setVisibility(View.GONE); // 正常隐藏，
                }

                // The status text decides the button set. "待处理" and "处理中" show red text with
                // "立即处理", "已处理" shows green text with "查看结果", and any other text falls to the last
                // branch.
                if (tvStatus.getText().equals("待处理")) {
                    tvStatus.setTextColor(getResources().getColor(R.color.red_FFFF0000));
                    tvSubmit.setText("立即处理");
                    tvSubmit2.setVisibility(View.VISIBLE);
                    tvSubmit3.setVisibility(View.VISIBLE);
                } else if (tvStatus.getText().equals("处理中")) {
                    tvStatus.setTextColor(getResources().getColor(R.color.red_FFFF0000));
                    tvSubmit.setText("立即处理");
                    tvSubmit2.setVisibility(View.VISIBLE);
                    tvSubmit3.setVisibility(View.VISIBLE);
                } else if (tvStatus.getText().equals("已处理")) {
                    tvStatus.setTextColor(getResources().getColor(R.color.green_FF4CD964));
                    tvSubmit3.setVisibility(View.INVISIBLE);
                    tvSubmit.setText("查看结果");
                    tvSubmit2.setVisibility(View.INVISIBLE);
                } else {
                    // 已驳回: a tap opens the handle dialog, as for the open states
                    tvSubmit.setText("立即处理");
                }


                // The action depends on the button text set above, not on the status id: "查看结果"
                // opens the details screen, and any other text opens the handle dialog.
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tvSubmit.getText().equals("查看结果")) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isAdd", false);
                            bundle.putString("id", mydatas.get(position).getId() + "");
                            // WorkActivity receives the order through App.currentWorBean as well
                            // as through the id in the bundle.
                            App.currentWorBean = mydatas.get(position);
                            AppUtil.startActivityWithBundle(mActivity, WorkActivity.class, bundle);
                        } else {
                            // Handle dialog: the user enters a result description and may pick a
                            // status from the popup. setCancelable(false) keeps back presses and
                            // mask taps from closing it, so only the close icon or a successful
                            // update closes it.
                            CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_work) {
                                @Override
                                public void onBind(CustomDialog dialog, View v) {

                                    RelativeLayout rlSelectState = v.findViewById(R.id.rlSelectState);
                                    TextView tvState = v.findViewById(R.id.tvState);
                                    TextView tvOk = v.findViewById(R.id.tv_ok);
                                    EditText etNote = v.findViewById(R.id.etNote);

                                    // Starts with "已处理" shown and currentSate at 0. That matches
                                    // the first entry of status_, because getStatus keeps only
                                    // entries with that name.
                                    tvState.setText("已处理");
                                    tvState.setTextColor(getResources().getColor(R.color.black_FF333333));
                                    currentSate = status_.isEmpty() ? -1 : 0;
                                    tvOk.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Closes the status popup first so it does not stay on
                                            // screen after the dialog.
                                            isShowPop = false;
                                            if (projectPop != null) {
                                                projectPop.dismiss();
                                                projectPop = null;
                                            }
                                            // An empty description is rejected with a toast, and
                                            // nothing is sent.
                                            if (TextUtils.isEmpty(etNote.getText().toString())) {
                                                ToastUtils.showCenter(mActivity, "请输入处理结果描述！");
                                                return;
                                            }
                                            UpdateWorkParam param = new UpdateWorkParam();
                                            param.setId(model.getId());
                                            // If currentSate is -1, no status is set and only the
                                            // result text is sent. The handle dialog sets it to 0
                                            // first unless status_ is empty, so it is normally an index
                                            // into status_.
                                            if (currentSate != -1)
                                                param.setStatus(status_.get(currentSate).getId());
                                            param.setResult_desc(etNote.getText().toString());
                                            // No result popup after this update; only the project
                                            // tab's take-order button asks for one.
                                            isShowSuccessDialog = false;
                                            mPresenter.updateWork(token, param);
                                            // Stored so updateWork can close this dialog once the
                                            // server confirms. showError does not touch it, so on
                                            // failure the dialog stays open.
                                            handleDialog = dialog;
                                        }
                                    });

                                    ImageView ivCancel = v.findViewById(R.id.tv_cancle);
                                    ivCancel.setOnClickListener(new View.OnClickListener() {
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


                                    // Tapping the state row shows or hides the status popup below
                                    // it.
                                    rlSelectState.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            rlSelectPro(rlSelectState, tvState);
                                        }
                                    });
                                }
                            }).setCancelable(false).setMaskColor(getResources().getColor(R.color.translucent));
                        }

                    }
                });

                // Opens the assignee sheet; picking a person reassigns this order.
                tvSubmit2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each open builds a new adapter over the shared recipientDatas and stores
                        // it in recipientAdapter, so later getBelong replies refresh the sheet now
                        // on screen.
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
                                RecyclerView rvRecipient = v.findViewById(R.id.rv);

                                rvRecipient.setLayoutManager(new LinearLayoutManager(mActivity));
                                recipientAdapter = new CommonAdapter<BelongBean>(recipientDatas, new CommonAdapter.OnBindDataListener<BelongBean>() {
                                    @Override
                                    public void onBindViewHolder(BelongBean model, CommonViewHolder viewHolder, int type, final int position) {
                                        ((TextView) viewHolder.getView(R.id.tvName)).setText(model.getUser_name());
                                    }

                                    @Override
                                    public int getLayoutId(int type) {
                                        return R.layout.item_common_left;
                                    }
                                });
                                rvRecipient.setAdapter(recipientAdapter);
                                recipientAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        currentRecipient = position;

                                        // Reassignment request: status 2 and is_active 1, with the
                                        // chosen user's id as kefu_id. The sheet closes at once,
                                        // without waiting for the reply.
                                        UpdateWorkParam param = new UpdateWorkParam();
                                        param.setId(model.getId());
                                        param.setStatus(2);
                                        param.setIs_active(1);
                                        param.setKefu_id(recipientDatas.get(currentRecipient).getUser_id());
                                        isShowSuccessDialog = false;
                                        mPresenter.updateWork(token, param);
                                        recipientDialog.dismiss();
                                    }

                                    @Override
                                    public void onItemLongClick(View view, int position) {

                                    }
                                });

                                rvRecipient.setNestedScrollingEnabled(false);
                                // The divider object is created once and reused by every sheet.
                                if (recipientDivider == null) {
                                    recipientDivider = new LinearDividerItemDecoration(mActivity, 1);
                                }
                                recipientDivider.setDrawable(getResources().getColor(R.color.transparent), 1);
                                rvRecipient.addItemDecoration(recipientDivider);

                                // Every text change starts a new assignee search with the full
                                // current text.
                                etSearch.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        getBelong(etSearch.getText().toString());
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {

                                    }
                                });

                                // The keyboard's search action also searches and hides the
                                // keyboard. Returning true consumes that action, and other actions
                                // return false.
                                etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                    @Override
                                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                            getBelong(etSearch.getText().toString());
                                            AppUtil.closeKeybord(mActivity); // 关闭键盘
                                            return true;
                                        }
                                        return false;
                                    }
                                });

                            }
                        }).setRadius(50).setAllowInterceptTouch(false).setCancelable(true)
                                .setMaskColor(getResources().getColor(R.color.translucent));
                        // Tapping the mask refetches the unfiltered assignee list, so the next
                        // sheet does not start from the last search.
                        recipientDialog.setOnBackgroundMaskClickListener(new OnBackgroundMaskClickListener<BottomDialog>() {
                            @Override
                            public boolean onClick(BottomDialog dialog, View v) {
                                getBelong("");
                                return false;
                            }
                        });
                        recipientDialog.show();
                    }
                });


                // Reject button: asks for confirmation, then sends status 4 for this order.
                tvSubmit3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_stand_notitle) {
                            @Override
                            public void onBind(CustomDialog dialog, View v) {
                                TextView tvContent = v.findViewById(R.id.tv_content);
                                tvContent.setText("确定驳回本条工单吗？");
                                TextView tvCancel = v.findViewById(R.id.tv_cancle);
                                tvCancel.setOnClickListener(new View.OnClickListener() {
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
                                        // Stored so the confirmation closes when updateWork
                                        // succeeds.
                                        handleDialog = dialog;
                                        UpdateWorkParam param = new UpdateWorkParam();
                                        param.setId(model.getId());
                                        param.setStatus(4);
                                        isShowSuccessDialog = false;
                                        mPresenter.updateWork(token, param);
                                    }
                                });
                            }
                        }).setMaskColor(getResources().getColor(R.color.translucent));

                    }
                });

                // These two buttons end up hidden for every row of this list, whatever the status
                // branch above set.
                tvSubmit2.setVisibility(View.GONE);
                tvSubmit3.setVisibility(View.GONE);
            }

            @Override
            public int getLayoutId(int type) {
                return R.layout.item_work;
            }
        });
        rv.setAdapter(myAdapter);
        // Tapping a row outside its buttons opens the order details, the same way "查看结果" does.
        myAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAdd", false);
                bundle.putString("id", mydatas.get(position).getId() + "");
                App.currentWorBean = mydatas.get(position);
                AppUtil.startActivityWithBundle(mActivity, WorkActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        rv.setNestedScrollingEnabled(false);
        // Built once; it gives a transparent gap of size 10 between rows.
        if (null == mydivider) {
            mydivider = new LinearDividerItemDecoration(getActivity(), 1);
        }
        mydivider.setDrawable(getResources().getColor(R.color.transparent), (int) 10);
        rv.addItemDecoration(mydivider);


        // Project tab list: the same row layout and label lookups, but its buttons do not depend
        // on the status.
        rv2.setLayoutManager(new LinearLayoutManager(getActivity()));
        allAdapter = new CommonAdapter<WorkBean>(alldatas, new CommonAdapter.OnBindDataListener<WorkBean>() {
            @Override
            public void onBindViewHolder(WorkBean model, CommonViewHolder viewHolder, int type, final int position) {
                TextView tvPriority = viewHolder.getView(R.id.tvState);
                TextView tvTitle = viewHolder.getView(R.id.tvName);
                TextView tvStatus = viewHolder.getView(R.id.tvState2);
                TextView tvProjectName = viewHolder.getView(R.id.tvProjectName);
                TextView tvTime = viewHolder.getView(R.id.tvTimeV);
                TextView tvCreator = viewHolder.getView(R.id.tvCreaterV);

                TextView tvSubmit = viewHolder.getView(R.id.tvSubmit);
                TextView tvSubmit2 = viewHolder.getView(R.id.tvSubmit2);
                TextView tvSubmit3 = viewHolder.getView(R.id.tvSubmit3);

                tvTitle.setText(model.getTitle());
                tvProjectName.setText(model.getProject_name());
                if (TextUtils.isEmpty(model.getReckon_time())) {
                    tvTime.setText("");
                } else {
                    tvTime.setText(model.getReckon_time().length() > 10 ? model.getReckon_time().substring(0, 10) : model.getReckon_time());
                }
                tvCreator.setText(model.getCreator_name());

                if (App.status != null && App.status.size() > 0) {
                    for (int i = 0; i < App.status.size(); i++) {
                        if (App.status.get(i).getId() == model.getStatus()) {
                            tvStatus.setText(App.status.get(i).getName());
                            break;
                        }
                    }
                }

                if (prioritys != null && prioritys.size() > 0) {
                    for (int i = 0; i < prioritys.size(); i++) {
                        if (prioritys.get(i).getId() == model.getPriority()) {
                            tvPriority.setText(prioritys.get(i).getName());
                            break;
                        }
                    }
                }


                tvPriority.setVisibility(View.VISIBLE);
                if (tvPriority.getText().equals("紧急")) { // 黄色
                    tvPriority.setBackgroundResource(R.drawable.work_state_yellow_bg);
                    tvPriority.setTextColor(getResources().getColor(R.color.yellow_FFFF8500));
                } else if (tvPriority.getText().equals("非常紧急")) { // 红色
                    tvPriority.setBackgroundResource(R.drawable.work_state_red_bg);
                    tvPriority.setTextColor(getResources().getColor(R.color.red_FFFF0000));
                } else {
                    tvPriority.setVisibility(View.GONE); // 正常隐藏，
                }

                // Every row here offers take, assign and reject.
                tvSubmit.setText("接单");
                tvSubmit2.setVisibility(View.VISIBLE);
                tvSubmit3.setVisibility(View.VISIBLE);

                // Tapping the status label only shows the result popup, and both of its buttons
                // just close it.
                tvStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_work_result) {
                            @Override
                            public void onBind(CustomDialog dialog, View v) {
                                ImageView ivCancel = v.findViewById(R.id.tv_cancle);
                                TextView tvOk = v.findViewById(R.id.tv_ok);
                                ivCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                tvOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }).setMaskColor(getResources().getColor(R.color.translucent));

                    }
                });


                // Take order: sends status 2 with the stored "userid" as kefu_id (0 if none is
                // stored).
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpdateWorkParam param = new UpdateWorkParam();
                        param.setId(model.getId());
                        param.setStatus(2);
                        param.setKefu_id(SPUtil.get("userid", 0));
                        mPresenter.updateWork(token, param);
                        // Set after the request is issued. updateWork reads it when the reply
                        // arrives and shows the result popup once.
                        isShowSuccessDialog = true;
                    }
                });

                tvSubmit2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same assignee sheet as in the own tab, acting on this row's order.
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
                                RecyclerView rvRecipient = v.findViewById(R.id.rv);

                                rvRecipient.setLayoutManager(new LinearLayoutManager(mActivity));
                                recipientAdapter = new CommonAdapter<BelongBean>(recipientDatas, new CommonAdapter.OnBindDataListener<BelongBean>() {
                                    @Override
                                    public void onBindViewHolder(BelongBean model, CommonViewHolder viewHolder, int type, final int position) {
                                        ((TextView) viewHolder.getView(R.id.tvName)).setText(model.getUser_name());
                                    }

                                    @Override
                                    public int getLayoutId(int type) {
                                        return R.layout.item_common_left;
                                    }
                                });
                                rvRecipient.setAdapter(recipientAdapter);
                                recipientAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        currentRecipient = position;

                                        UpdateWorkParam param = new UpdateWorkParam();
                                        param.setId(model.getId());
                                        param.setStatus(2);
                                        param.setIs_active(1);
                                        param.setKefu_id(recipientDatas.get(currentRecipient).getUser_id());
                                        isShowSuccessDialog = false;
                                        mPresenter.updateWork(token, param);
                                        recipientDialog.dismiss();
                                    }

                                    @Override
                                    public void onItemLongClick(View view, int position) {

                                    }
                                });

                                rvRecipient.setNestedScrollingEnabled(false);
                                if (recipientDivider == null) {
                                    recipientDivider = new LinearDividerItemDecoration(mActivity, 1);
                                }
                                recipientDivider.setDrawable(getResources().getColor(R.color.transparent), 1);
                                rvRecipient.addItemDecoration(recipientDivider);

                                etSearch.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        getBelong(etSearch.getText().toString());
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {

                                    }
                                });

                                etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                    @Override
                                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                            getBelong(etSearch.getText().toString());
                                            AppUtil.closeKeybord(mActivity); // 关闭键盘
                                            return true;
                                        }
                                        return false;
                                    }
                                });

                            }
                        }).setRadius(50).setAllowInterceptTouch(false).setCancelable(true)
                                .setMaskColor(getResources().getColor(R.color.translucent));
                        recipientDialog.setOnBackgroundMaskClickListener(new OnBackgroundMaskClickListener<BottomDialog>() {
                            @Override
                            public boolean onClick(BottomDialog dialog, View v) {
                                getBelong("");
                                return false;
                            }
                        });
                        recipientDialog.show();
                    }
                });

                // The same reject confirmation as in the own tab: status 4 for this row's order.
                tvSubmit3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_stand_notitle) {
                            @Override
                            public void onBind(CustomDialog dialog, View v) {
                                TextView tvContent = v.findViewById(R.id.tv_content);
                                tvContent.setText("确定驳回本条工单吗？");
                                TextView tvCancel = v.findViewById(R.id.tv_cancle);
                                tvCancel.setOnClickListener(new View.OnClickListener() {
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
                                        handleDialog = dialog;
                                        UpdateWorkParam param = new UpdateWorkParam();
                                        param.setId(model.getId());
                                        param.setStatus(4);
                                        isShowSuccessDialog = false;
                                        mPresenter.updateWork(token, param);
                                    }
                                });
                            }
                        }).setMaskColor(getResources().getColor(R.color.translucent));
                    }
                });
            }

            @Override
            public int getLayoutId(int type) {
                return R.layout.item_work;
            }
        });
        rv2.setAdapter(allAdapter);
        // Opens the details of the tapped order, passing it in App.currentWorBean and by id.
        allAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAdd", false);
                bundle.putString("id", alldatas.get(position).getId() + "");
                App.currentWorBean = alldatas.get(position);
                AppUtil.startActivityWithBundle(mActivity, WorkActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        rv2.setNestedScrollingEnabled(false);
        if (null == alldivider) {
            alldivider = new LinearDividerItemDecoration(getActivity(), 1);
        }
        alldivider.setDrawable(getResources().getColor(R.color.transparent), (int) 10);
        rv2.addItemDecoration(alldivider);

    }

    /**
     * Requests up to 100 assignee candidates of the stored project on page 1, with searchTIp as
     * the name filter; the sheet sends "" for the unfiltered list. The reply replaces
     * recipientDatas in getBelong(BelongListBean).
     */
    private void getBelong(String searchTIp) {
        Map<String, String> map = new HashMap<>();
        map.put("project_id", SPUtil.get("userpoject", ""));
        map.put("name", searchTIp);
        map.put("page_size", 100 + "");
        map.put("page", 1 + "");
        mPresenter.getBelong(token, map);
    }

    /**
     * Shows or hides the status popup below view. The first call builds it with a width of the
     * anchor's width plus 45 px; for example, a 300 px row gives 345. When status_ has more than 3
     * entries, the scroll view is fixed at 430 px high; otherwise it wraps its content. Later
     * calls only show or hide the same popup, which stays bound to the tvState it was built with
     * until the handle dialog nulls projectPop.
     */
    void rlSelectPro(View view, TextView tvState) {
        if (projectPop != null) {
            if (projectPop.isShowing())
                projectPop.dismiss();
            else {
                projectPop.showAsDropDown(view);
            }
        } else {
            int dx = view.getWidth() + 45;
            projectPop = new PopupWindow(getActivity());
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_state_list, null);
            RecyclerView rvState = contentView.findViewById(R.id.rv);

            NestedScrollView scrollView = (NestedScrollView) contentView.findViewById(R.id.scrollView);
            if (status_ != null && status_.size() > 3) {
                ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
                layoutParams.height = 430;
                scrollView.setLayoutParams(layoutParams);
            }

            // The list is bound before the popup is shown, so the popup opens already filled.
            initSubListView(rvState, tvState);

            projectPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            projectPop.setContentView(contentView);
            projectPop.setWidth(dx);
            projectPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            projectPop.setOutsideTouchable(false);
            projectPop.setFocusable(true);
            projectPop.showAsDropDown(view);
        }
    }

    /**
     * Binds status_ to the popup's list. A click writes the chosen name into tvState, stores its
     * index in currentSate for the ok button, and closes the popup.
     */
    private void initSubListView(RecyclerView rv, TextView tvState) {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CommonAdapter<StatusBean>(status_, new CommonAdapter.OnBindDataListener<StatusBean>() {
            @Override
            public void onBindViewHolder(StatusBean model, CommonViewHolder viewHolder, int type, final int position) {
                ((TextView) viewHolder.getView(R.id.tvName)).setText(model.getName());
            }

            @Override
            public int getLayoutId(int type) {
                return R.layout.item_project2;
            }
        });
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                tvState.setText(status_.get(position).getName());
                currentSate = position;
                projectPop.dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        rv.setNestedScrollingEnabled(false);
    }


    @Override
    public void showError(String errorCode, String errorMsg) {
        // Every error is shown as a centred toast with the server message.
        ToastUtils.showCenter(getActivity(), errorMsg);
        // A failed load more gives its page back and ends the footer, so the next pull asks for
        // the same page again.
        if (refreshLayout.getState() == RefreshState.Loading) {
            page--;
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public IMainContract.Presenter createPresenter() {
        return new MainPresenter();
    }

    /**
     * The empty callbacks in this class answer requests this fragment never makes.
     */
    @Override
    public void logout() {

    }

    @Override
    public void logout(EmptyBean result) {

    }

    @Override
    public void downFile(String filePath) {

    }

    @Override
    public void visitorList(VisitorListBean result) {

    }

    @Override
    public void visitorListV2(VisitorNewListBean result) {

    }

    /**
     * Receives one page for the current tab. It first ends the header or footer animation that
     * matches model. With rows present, it replaces (model 1) or extends (model 0) the tab's list
     * and decides whether load more stays on. An empty or null row list turns load more off; on a
     * refresh it also clears the tab's list and shows a toast, while an empty load-more page
     * leaves the list as it was. A null result only ends the animation.
     */
    @Override
    public void getOrderList(BasePageBean<WorkBean> result) {
        if (model == 0) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishRefresh(true);
        }
        if (result != null) {
            if (result.getRows() != null && result.getRows().size() > 0) {
                if (type == 0) { // 我的工单
                    if (model == 1)
                        mydatas.clear();
                    mydatas.addAll(result.getRows());
                    myAdapter.notifyDataSetChanged();
                    // Shows the list whenever page 1 comes back with rows.
                    if (page == 1) {
                        if (result.getRows() == null || result.getRows().size() == 0)
                            rv.setVisibility(View.GONE);
                        else
                            rv.setVisibility(View.VISIBLE);
                    }
                    // Load more stays on until the page just loaded equals total_pages.
                    refreshLayout.setEnableLoadMore(page == result.getTotal_pages() ? false : true);
                } else { // 所有
                    if (model == 1)
                        alldatas.clear();
                    alldatas.addAll(result.getRows());
                    allAdapter.notifyDataSetChanged();
                    if (page == 1) {
                        if (result.getRows() == null || result.getRows().size() == 0)
                            rv2.setVisibility(View.GONE);
                        else
                            rv2.setVisibility(View.VISIBLE);
                    }
                    // The load-more switch is recalculated for both tabs. Example: with
                    // total_pages 3, pages 1 and 2 keep it on and page 3 turns it off. An empty
                    // page also turns it off.
                    refreshLayout.setEnableLoadMore(page == result.getTotal_pages() ? false : true);
                }
            } else {
                refreshLayout.setEnableLoadMore(false);
                if (model == 1) {
                    if (type == 0) {
                        mydatas.clear();
                        myAdapter.notifyDataSetChanged();
                    } else {
                        alldatas.clear();
                        allAdapter.notifyDataSetChanged();
                    }
                    ToastUtils.showCenter(mActivity, "查询数据为空！");
                }

            }
        }

    }

    @Override
    public void changeProject(EmptyBean result) {

    }

    @Override
    public void getStatisticsInfo(StatisticsBean result) {

    }

    @Override
    public void getProjects(List<UserCompanyBean> result) {

    }

    @Override
    public void getVisitorInfoById(VisitorIdBean result) {

    }

    @Override
    public void getWidgets(ChannelPageBean result) {

    }

    @Override
    public void checkVersion(VersionBean result) {

    }

    @Override
    public void setPushTokenState(EmptyBean result) {

    }

    @Override
    public void addServiceLog(EmptyBean result) {

    }

    @Override
    public void bindLanguage(EmptyBean result) {

    }

    /**
     * Replaces the cached priority list; rows bound afterwards show the new names.
     */
    @Override
    public void getPrioritys(List<PriorityBean> result) {
        prioritys.clear();
        prioritys.addAll(result);
    }

    /**
     * Refreshes the shared App.status list, then rebuilds status_ from it with only the entries
     * named "已处理", so the handle dialog offers only that status. For example, a reply of four
     * statuses with one of them named that way leaves status_ with a single entry.
     */
    @Override
    public void getStatus(List<StatusBean> result) {
        App.status.clear();
        App.status.addAll(result);
        status_.clear();
        for (int i = 0; i < App.status.size(); i++) {
            if (App.status.get(i).getName().equals("已处理")) {
                status_.add(App.status.get(i));
            }
        }
    }

    /**
     * Runs after a successful order update. It closes handleDialog if one is set, shows a toast,
     * shows the result popup once if the take-order button asked for it, and reloads page 1 of the
     * current tab so the changed row is redrawn.
     */
    @Override
    public void updateWork(EmptyBean result) {
        if (handleDialog != null)
            handleDialog.dismiss();
        ToastUtils.showCenter(mActivity, "操作成功！");
        if (isShowSuccessDialog) {
            isShowSuccessDialog = false;
            CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_work_result) {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    ImageView ivCancel = v.findViewById(R.id.tv_cancle);
                    TextView tvOk = v.findViewById(R.id.tv_ok);
                    ivCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    tvOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            }).setMaskColor(getResources().getColor(R.color.translucent));
        }
        // Resetting page and model makes the reload replace the list instead of appending to it.
        page = 1;
        model = 1;
        initData();
    }

    @Override
    public void getBelong(BelongListBean result) {
        // The reply is expected to carry a row list, which is read without a null check.
        Logger.d("result size = %s ", result.getRows().size());
        recipientDatas.clear();
        recipientDatas.addAll(result.getRows());
        // recipientAdapter exists only after a recipient sheet has been opened, hence the null
        // check.
        if (recipientAdapter != null)
            recipientAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the stored token and switches to LoginActivity with the stored phone number in the
     * bundle and with isShow and isCheckVersion both false.
     */
    @Override
    public void tokenExpired() {
        SPUtil.put("token", "");
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow", false);
        bundle.putBoolean("isCheckVersion", false);
        bundle.putString("phone", SPUtil.get("userphone", ""));
        AppUtil.startActivityAndFinishWithBundle(mActivity, LoginActivity.class, bundle);
    }

    /**
     * Switches to the own tab and reloads it from page 1, replacing its list.
     */
    @OnClick(R.id.tvMine)
    void tvMine() {
        type = 0;
        changeTab();
        model = 1;
        page = 1;
        initData();
        rv.setVisibility(View.VISIBLE);
        rv2.setVisibility(View.GONE);
    }

    /**
     * Switches to the project tab and reloads it from page 1, replacing its list.
     */
    @OnClick(R.id.tvAll)
    void tvAll() {
        type = 1;
        changeTab();
        model = 1;
        page = 1;
        initData();
        rv2.setVisibility(View.VISIBLE);
        rv.setVisibility(View.GONE);
    }

    /**
     * Restyles the tab labels for type: the active tab gets white text on the green button
     * background, the other gets grey text on a transparent one. It also shows only the matching
     * list.
     */
    private void changeTab() {
        if (type == 0) {
            tvAll.setTextColor(getResources().getColor(R.color.grey_999999));
            tvAll.setBackgroundResource(R.color.transparent);
            tvMine.setTextColor(getResources().getColor(R.color.white));
            tvMine.setBackgroundResource(R.drawable.btn_green_btn);
            rv.setVisibility(View.VISIBLE);
            rv2.setVisibility(View.GONE);
        } else {
            tvMine.setTextColor(getResources().getColor(R.color.grey_999999));
            tvMine.setBackgroundResource(R.color.transparent);
            tvAll.setTextColor(getResources().getColor(R.color.white));
            tvAll.setBackgroundResource(R.drawable.btn_green_btn);
            rv.setVisibility(View.GONE);
            rv2.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showLoading() {
        super.showLoading();
        // Adds the shared WaitDialog on top of the base loading behaviour; hideLoading dismisses
        // the same instance.
        WaitDialog.getInstance().show();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        WaitDialog.getInstance().doDismiss();
    }
}
