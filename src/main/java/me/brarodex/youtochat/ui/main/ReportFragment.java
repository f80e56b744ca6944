/*
 * Shows a statistics report for a chosen project, reception channel and date range, and fills six
 * summary labels and a table from the server's reply. On start it reads the saved token and
 * project list, prepends an "all" project with id 0, asks for that project's channels, then
 * selects the "today" preset, which sends the first statistics request. Preset taps (today, week,
 * month) request at once, while picked dates only change the shared startDate and endDate fields
 * until submit is tapped. Replies come back through the presenter's view callbacks, and most of
 * them are left empty here.
 */
package me.brarodex.youtochat.ui.main;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.format.bg.IBackgroundFormat;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.base.BaseFragment;
import me.brarodex.youtochat.bean.net.res.BasePageBean;
import me.brarodex.youtochat.bean.net.res.BelongListBean;
import me.brarodex.youtochat.bean.net.res.ChannelBean;
import me.brarodex.youtochat.bean.net.res.ChannelPageBean;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.bean.net.res.PriorityBean;
import me.brarodex.youtochat.bean.net.res.RecordBean;
import me.brarodex.youtochat.bean.net.res.StatisticsBean;
import me.brarodex.youtochat.bean.net.res.StatusBean;
import me.brarodex.youtochat.bean.net.res.UserCompanyBean;
import me.brarodex.youtochat.bean.net.res.VersionBean;
import me.brarodex.youtochat.bean.net.res.VisitorIdBean;
import me.brarodex.youtochat.bean.net.res.VisitorListBean;
import me.brarodex.youtochat.bean.net.res.VisitorNewListBean;
import me.brarodex.youtochat.bean.net.res.WorkBean;
import me.brarodex.youtochat.ui.login.LoginActivity;
import me.brarodex.youtochat.util.AppUtil;
import me.brarodex.youtochat.util.DateUtil;
import me.brarodex.youtochat.util.SPUtil;
import me.brarodex.youtochat.util.ToastUtils;
import me.brarodex.youtochat.view.recyclerView.CommonAdapter;
import me.brarodex.youtochat.view.recyclerView.CommonViewHolder;
import me.brarodex.youtochat.view.recyclerView.LinearDividerItemDecoration;

/**
 * Acts as its own contract view, so the MainPresenter built in createPresenter calls getWidgets,
 * getStatisticsInfo and tokenExpired on this instance.
 */
public class ReportFragment extends BaseFragment<IMainContract.View, IMainContract.Presenter> implements IMainContract.View {

    @BindView(R.id.rlSelectPro)
    RelativeLayout rlSelectPro;

    @BindView(R.id.tvContent)
    TextView tvContent;

    @BindView(R.id.rlSelectChannel)
    RelativeLayout rlSelectChannel;

    @BindView(R.id.tvChannel)
    TextView tvChannel;

    @BindView(R.id.tvToday)
    TextView tvToday;
    @BindView(R.id.tvWeek)
    TextView tvWeek;
    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(R.id.tvResponseTimeV)
    TextView tvResponseTimeV;
    @BindView(R.id.tvCallTimeV)
    TextView tvCallTimeV;
    @BindView(R.id.tvReceptionV)
    TextView tvReceptionV;
    @BindView(R.id.tvValidV)
    TextView tvValidV;
    @BindView(R.id.tvGoodV)
    TextView tvGoodV;
    @BindView(R.id.tvBadV)
    TextView tvBadV;
    @BindView(R.id.tvSelectStartDate)
    TextView tvSelectStartDate;
    @BindView(R.id.tvSelectEndDate)
    TextView tvSelectEndDate;

    @BindView(R.id.table)
    SmartTable table;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Both dates stay empty until a preset or the picker sets them. Strings are sent exactly as
     * stored: preset ranges come from DateUtil.getDateRange, and picked dates are built as
     * year-month-day without zero padding.
     */
    private String startDate = "";
    private String endDate = "";

    /**
     * The selected project and channel are both kept as decimal strings of the bean ids, and "0"
     * stands for the prepended "全部" entry.
     */
    private String currentProjectId = "";
    private String currentProjectName = "";
    private String currentChannelId = "";
    private String currentChannelName = "";

    /**
     * Set by the start or end row click just before the shared picker opens, and read by its
     * single listener to decide which date a pick replaces.
     */
    private boolean isStart = true;

    //0 今天  1本周 2本月
    private int dateType = 0;

    //顶部菜单,公司列表
    PopupWindow projectPop = null;
    private CommonAdapter<UserCompanyBean> mAdapter;
    /**
     * Replaced wholesale in initView by the parsed project list, before any project popup exists,
     * so mAdapter is only ever built over the final list.
     */
    private List<UserCompanyBean> datas = new ArrayList<>();

    //顶部菜单,接待组列表
    PopupWindow channelPop = null;
    private CommonAdapter<ChannelBean> channelAdapter;
    private List<ChannelBean> channelDatas = new ArrayList<>();

    /**
     * One decoration instance is shared by the project list and the channel list, and its drawable
     * is set again each time a list is built.
     */
    LinearDividerItemDecoration divider = null;

    /**
     * Raw JSON from the shared preference key "userpojects". It is only parsed here, never written
     * back.
     */
    private String projectJson = "";

    private String token = "";

    @Override
    protected void managerArguments() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_report;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the status bar returns to dark text on white after another
        // screen changes it.
        ImmersionBar.with(this).statusBarDarkFont(true).autoDarkModeEnable(true).barColor(R.color.white).init();
    }

    @Override
    public void initView() {

        // An empty default means requests go out with an empty token; an expired one is reported
        // through tokenExpired.
        token = SPUtil.get("token", "");

        projectJson = SPUtil.get("userpojects", "");
        if (!TextUtils.isEmpty(projectJson)) {
            Gson gson = new Gson();
            // Gson fills a fresh list, and the "全部" entry is inserted at index 0 so the default
            // selection covers every project.
            datas = gson.fromJson(projectJson, new TypeToken<List<UserCompanyBean>>() {
            }.getType());

            datas.add(0, new UserCompanyBean(0, "全部", false));

            if (datas != null && datas.size() > 0) {
                // Index 0 is always the inserted "全部" entry here, so the first channel request
                // goes out with project id "0".
                currentProjectId = "" + datas.get(0).getId();
                currentProjectName = datas.get(0).getProj_nane();
                tvContent.setText(currentProjectName);
                getChannels();
            }

        }

        // Called directly rather than by a tap: it resets the date labels, highlights today and
        // sends the first statistics request with whatever project and channel are set by now.
        // With no saved projects, the project id is still empty.
        tvToday();

    }

    private void initData() {

        // The request sends project id, channel and the date pair as they are at this moment. The
        // key is spelled "begain_date".
        String queryEndDate = endDate;
        // An equal start and end, as a single-day range can give, would be an empty span, so the
        // end sent is moved one day later through DateUtil.addDaysToDate (day D is sent as D to
        // D+1). The stored endDate is left unchanged.
        if (startDate.equals(endDate)) {
            queryEndDate = DateUtil.addDaysToDate(startDate, 1);
        }

        Map<String, String> map = new HashMap<>();
        map.put("project_id", currentProjectId);
        map.put("begain_date", startDate);
        map.put("end_date", queryEndDate);
        map.put("widget_chan_id", currentChannelId);

        Logger.d("getStatisticsInfo 参数 params=%s", map.toString());
        // The reply arrives in getStatisticsInfo; loading is shown and hidden by the presenter
        // through showLoading and hideLoading.
        mPresenter.getStatisticsInfo(token, map);
    }

    private void getChannels() {
        Map<String, String> map = new HashMap<>();
        // Only the project id is sent, and the reply arrives in getWidgets, which also resets the
        // channel choice to "全部".
        map.put("project_id", currentProjectId);
        mPresenter.getWidgets(token, map);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // WaitDialog is used as a single shared instance, so only one wait dialog is ever on
        // screen for this fragment.
        WaitDialog.getInstance().show();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        WaitDialog.getInstance().doDismiss();
    }

    @Override
    public void showError(String errorCode, String errorMsg) {
        // Only the message is shown; the error code is ignored.
        ToastUtils.showCenter(getActivity(), errorMsg);
    }

    @Override
    public IMainContract.Presenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public IMainContract.View createView() {
        return this;
    }

    @Override
    public void visitorList(VisitorListBean result) {

    }

    @Override
    public void visitorListV2(VisitorNewListBean result) {

    }

    @Override
    public void getBelong(BelongListBean result) {

    }

    @Override
    public void getStatisticsInfo(StatisticsBean result) {

        // A null reply leaves all labels and the table as they were. A non-null reply always
        // rewrites the six labels, each turned into text by concatenation with an empty string.
        if (result != null) {
            StatisticsBean.NumDTO num = result.getNum();
            tvResponseTimeV.setText("" + num.getAverage_response_duration());
            tvCallTimeV.setText("" + num.getAverage_server_duration());
            tvReceptionV.setText("" + num.getReception_num());
            tvValidV.setText("" + num.getDialogue_valid());
            tvGoodV.setText("" + num.getReviews_num());
            tvBadV.setText("" + num.getNegative_reviews_num());

            if (result.getList() != null) {
                List<RecordBean> newList = new ArrayList<>();
                // Rows are copied into a new list before being handed to the table.
                newList.addAll(result.getList());

                table.getConfig().setShowColumnTitle(true);
                table.getConfig().setShowYSequence(false);
                table.getConfig().setShowXSequence(false);
                // Table settings are applied again on every reply, and the background formats
                // replace the ones from the previous reply.
                table.getConfig().setMinTableWidth(165);

                table.getConfig().setVerticalPadding(35);
                table.getConfig().setColumnTitleVerticalPadding(45);

                //表格背景
                table.getConfig().setContentBackground(new IBackgroundFormat() {
                    @Override
                    public void drawBackground(Canvas c, Rect rect, Paint paint) {
                        paint.setColor(Color.WHITE);
                        c.drawRect(rect, paint);
                    }
                });

                //标题头背景
                table.getConfig().setColumnTitleBackground(new IBackgroundFormat() {
                    @Override
                    public void drawBackground(Canvas c, Rect rect, Paint paint) {
                        paint.setColor(Color.RED);
                        c.drawRect(rect, paint);
                    }
                });

                table.setData(newList);
                if (newList != null && newList.size() > 0) {
                    table.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = table.getLayoutParams();
                    if (newList.size() < 5) {
                        // The height is in pixels and is picked by row count: fewer than 5 rows
                        // use 256 each, others 156 each. For example 3 rows give 768, 4 rows give
                        // 1024, and 5 rows give 780.
                        layoutParams.height = newList.size() * 256;
                    } else {
                        layoutParams.height = newList.size() * 156;
                    }
                    table.setLayoutParams(layoutParams);
                } else {
                    // An empty list or a missing list both hide the table, while the summary
                    // labels above still show the new numbers.
                    table.setVisibility(View.GONE);
                }

            } else {
                table.setVisibility(View.GONE);

            }


        }

    }

    @Override
    public void getOrderList(BasePageBean<WorkBean> result) {

    }

    @Override
    public void getPrioritys(List<PriorityBean> workBeanList) {

    }

    @Override
    public void getProjects(List<UserCompanyBean> userCompanyBeans) {

    }

    @Override
    public void logout() {

    }

    @Override
    public void updateWork(EmptyBean workBeanList) {

    }

    @Override
    public void getStatus(List<StatusBean> workBeanList) {

    }

    @Override
    public void logout(EmptyBean emptyBean) {

    }

    @Override
    public void setPushTokenState(EmptyBean emptyBean) {

    }

    @Override
    public void tokenExpired() {
        // The stored token is cleared before LoginActivity opens, and the current activity is
        // finished. The saved phone number is passed along, with the show and version-check flags
        // off.
        SPUtil.put("token", "");
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow", false);
        bundle.putBoolean("isCheckVersion", false);
        bundle.putString("phone", SPUtil.get("userphone", ""));
        AppUtil.startActivityAndFinishWithBundle(mActivity, LoginActivity.class, bundle);
    }

    @Override
    public void checkVersion(VersionBean versionBean) {

    }

    @Override
    public void downFile(String path) {

    }

    @Override
    public void changeProject(EmptyBean result) {

    }

    @Override
    public void getVisitorInfoById(VisitorIdBean visitorIdBean) {

    }

    @Override
    public void getWidgets(ChannelPageBean result) {
        if (result != null) {
            channelDatas.clear();
            // channelDatas is refilled in place rather than replaced, so the same list object
            // given to channelAdapter is the one that item clicks read by position.
            channelDatas.addAll(result.getRows());

            ChannelBean bean = new ChannelBean();
            bean.setId(0);
            bean.setName("全部");
            // The synthetic "全部" entry with id 0 is put first, and the selection is reset to it,
            // so a channel chosen for the previous project is never sent with a new one.
            channelDatas.add(0, bean);

            tvChannel.setText("全部");
            currentChannelId = "0";
            currentChannelName = "全部";

            if (channelAdapter != null) {
                // Only present after the channel popup has been opened once; before that, the new
                // list is bound when the popup is first built.
                channelAdapter.notifyDataSetChanged();
            }
            // A hidden popup is rebuilt on the next tap so its height follows the new list.
            if (channelPop != null && !channelPop.isShowing()) {
                channelPop = null;
            }
        }
    }

    @Override
    public void addServiceLog(EmptyBean result) {

    }

    @Override
    public void bindLanguage(EmptyBean result) {

    }

    @OnClick(R.id.rlSelectStartDate)
    void rlSelectStartDate() {
        // Start and end rows share one picker, and this flag tells its listener which date to
        // replace.
        isStart = true;
        showDatePicker();
    }

    @OnClick(R.id.rlSelectEndDate)
    void rlSelectEndDate() {
        isStart = false;
        showDatePicker();
    }

    //定义DatePicker并传入参数
    DatePicker picker = null;

    private void showDatePicker() {
        // Built once and reused, so the listener below is the only one set and reads isStart each
        // time it fires.
        if (picker == null) {
            picker = new DatePicker(mActivity);
            // The selectable range is fixed to the years given here, and the wheels open on
            // today's date.
            picker.getWheelLayout().setRange(DateEntity.target(2020, 1, 1), DateEntity.target(2050, 12, 31), DateEntity.today());
            picker.getWheelLayout().setResetWhenLinkage(false);
            picker.setOnDatePickedListener(new OnDatePickedListener() {
                @Override
                public void onDatePicked(int year, int month, int day) {
                    if (isStart) {
                        // Month and day are not zero-padded; for example month 3 gives "-3-"
                        // rather than "-03-". The same text is later sent to the server and
                        // compared in tvSubmit.
                        startDate = year + "-" + month + "-" + day;
                        tvSelectStartDate.setText(startDate);
                        tvSelectStartDate.setTextColor(getResources().getColor(R.color.black_FF333333));
                        tvToday.setTextColor(getResources().getColor(R.color.grey_999999));
                        tvWeek.setTextColor(getResources().getColor(R.color.grey_999999));
                        tvMonth.setTextColor(getResources().getColor(R.color.grey_999999));
                        // The preset taps replace both labels with a placeholder, so after one
                        // date is picked the other label is rewritten from its stored value, which
                        // may still be the preset's boundary.
                        tvSelectEndDate.setText(endDate);
                        tvSelectEndDate.setTextColor(getResources().getColor(R.color.black_FF333333));
                    } else {
                        endDate = year + "-" + month + "-" + day;
                        tvSelectEndDate.setText(endDate);
                        tvSelectEndDate.setTextColor(getResources().getColor(R.color.black_FF333333));
                        tvToday.setTextColor(getResources().getColor(R.color.grey_999999));
                        tvWeek.setTextColor(getResources().getColor(R.color.grey_999999));
                        tvMonth.setTextColor(getResources().getColor(R.color.grey_999999));
                        tvSelectStartDate.setText(startDate);
                        tvSelectStartDate.setTextColor(getResources().getColor(R.color.black_FF333333));
                    }
                    // Picking a date never sends a request by itself; the new range is used only
                    // when submit is tapped.
                    resetDateBtn();
                }
            });
        }
        picker.show();
    }

    @OnClick(R.id.tvSubmit)
    void tvSubmit() {

        // Exactly one empty date is refused with a toast and nothing is sent. Both empty is let
        // through to the comparison and the request.
        if (TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            ToastUtils.showCenter(mActivity, "开始日期不能为空!");
            return;
        }

        if (TextUtils.isEmpty(endDate) && !TextUtils.isEmpty(startDate)) {
            ToastUtils.showCenter(mActivity, "结束日期不能为空!");
            return;
        }

        // When DateUtil.compareDates returns true for (start, end), the two are swapped and both
        // labels rewritten, so the request goes out with the dates in the other order.
        if (DateUtil.compareDates(startDate, endDate)) {
            String temp = startDate;
            startDate = endDate;
            endDate = temp;
            tvSelectStartDate.setText(startDate);
            tvSelectEndDate.setText(endDate);
        }

        initData();

    }

    @OnClick(R.id.rlSelectPro)
    void rlSelectPro() {

        // Tapping the row toggles one popup: an existing popup is shown or dismissed, and it is
        // built only on the first tap.
        if (projectPop != null) {
            if (projectPop.isShowing()) {
                projectPop.dismiss();
            } else {
                projectPop.showAsDropDown(rlSelectPro);
            }
        } else {
            // The popup is 5 pixels wider than the row it drops from.
            int width = rlSelectPro.getWidth() + 5;
            projectPop = new PopupWindow(getActivity());
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_list, null);
            RecyclerView rv = view.findViewById(R.id.rv);
            NestedScrollView scrollView = view.findViewById(R.id.scrollView);
            //如果超过3个 则设置scrollView的高度
            if (datas != null && datas.size() > 3) {
                int height = 430;

                ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
                layoutParams.height = height;
                layoutParams.width = width;
                scrollView.setLayoutParams(layoutParams);
            }
            initListView(rv);

            projectPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            projectPop.setContentView(view);
            projectPop.setWidth(width);
            projectPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Outside-touchable and focusable together let a tap outside close the popup; the
            // transparent background goes with those settings.
            projectPop.setOutsideTouchable(true);
            projectPop.setFocusable(true);
            projectPop.showAsDropDown(rlSelectPro);
        }
    }

    @OnClick(R.id.rlSelectChannel)
    void rlSelectChannel() {

        if (channelPop != null) {
            if (channelPop.isShowing()) {
                channelPop.dismiss();
            } else {
                channelPop.showAsDropDown(rlSelectChannel);
            }
        } else {
            // Same layout as the project popup. getWidgets clears channelPop while it is hidden,
            // so the next tap rebuilds it and the 3-entry height rule sees the new channel count.
            int width = rlSelectChannel.getWidth() + 5;
            channelPop = new PopupWindow(getActivity());
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_list, null);
            RecyclerView rv = view.findViewById(R.id.rv);
            NestedScrollView scrollView = view.findViewById(R.id.scrollView);
            //如果超过3个 则设置scrollView的高度
            if (channelDatas != null && channelDatas.size() > 3) {
                int height = 430;

                ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
                layoutParams.height = height;
                layoutParams.width = width;
                scrollView.setLayoutParams(layoutParams);
            }
            initChannelListView(rv);

            channelPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            channelPop.setContentView(view);
            channelPop.setWidth(width);
            channelPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            channelPop.setOutsideTouchable(true);
            channelPop.setFocusable(true);
            channelPop.showAsDropDown(rlSelectChannel);
        }
    }

    private void initListView(RecyclerView rv) {

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CommonAdapter<>(datas, new CommonAdapter.OnBindDataListener<UserCompanyBean>() {

            @Override
            public void onBindViewHolder(UserCompanyBean model, CommonViewHolder viewHolder, int type, int position) {
                TextView tvName = viewHolder.getView(R.id.tvName);
                tvName.setText(model.getProj_nane());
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
                //修改公司id
                currentProjectId = "" + datas.get(position).getId();
                currentProjectName = "" + datas.get(position).getProj_nane();
                tvContent.setText(currentProjectName);
                projectPop.dismiss();
                getChannels();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        //禁止recyclerView滑动
        rv.setNestedScrollingEnabled(false);

        //分割线
        if (divider == null) {
            divider = new LinearDividerItemDecoration(getActivity(), RecyclerView.VERTICAL);
        }
        // The divider is transparent and 1 pixel thick, so it only spaces the rows.
        divider.setDrawable(getResources().getColor(R.color.transparent), 1);
        rv.addItemDecoration(divider);

    }

    private void initChannelListView(RecyclerView rv) {

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        channelAdapter = new CommonAdapter<>(channelDatas, new CommonAdapter.OnBindDataListener<ChannelBean>() {

            @Override
            public void onBindViewHolder(ChannelBean model, CommonViewHolder viewHolder, int type, int position) {
                TextView tvName = viewHolder.getView(R.id.tvName);
                tvName.setText(model.getName());
            }

            @Override
            public int getLayoutId(int type) {
                return R.layout.item_project2;
            }
        });
        rv.setAdapter(channelAdapter);

        channelAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //修改接待组id
                currentChannelId = "" + channelDatas.get(position).getId();
                currentChannelName = "" + channelDatas.get(position).getName();
                tvChannel.setText(currentChannelName);
                // Choosing a channel only updates the selection and label. Like a project change,
                // it sends no statistics request by itself.
                channelPop.dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        //禁止recyclerView滑动
        rv.setNestedScrollingEnabled(false);

        //分割线
        if (divider == null) {
            divider = new LinearDividerItemDecoration(getActivity(), RecyclerView.VERTICAL);
        }
        divider.setDrawable(getResources().getColor(R.color.transparent), 1);
        rv.addItemDecoration(divider);

    }

    private void resetDateBtn() {

        // -1 marks a hand-picked range, outside the preset values 0, 1 and 2.
        dateType = -1;

        tvToday.setTextColor(getResources().getColor(R.color.grey_999999));
        tvToday.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        tvWeek.setTextColor(getResources().getColor(R.color.grey_999999));
        tvWeek.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        tvMonth.setTextColor(getResources().getColor(R.color.grey_999999));
        tvMonth.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

    }

    @OnClick(R.id.tvToday)
    void tvToday() {

        // Both date labels go back to the grey placeholder, because a preset range is shown only
        // through the highlighted preset button.
        tvSelectEndDate.setText("选择日期");
        tvSelectEndDate.setTextColor(getResources().getColor(R.color.grey_999999));
        tvSelectStartDate.setText("选择日期");
        tvSelectStartDate.setTextColor(getResources().getColor(R.color.grey_999999));

        dateType = 0;

        tvToday.setTextColor(getResources().getColor(R.color.green_FF4FAA74));
        tvToday.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        tvWeek.setTextColor(getResources().getColor(R.color.grey_999999));
        tvWeek.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        tvMonth.setTextColor(getResources().getColor(R.color.grey_999999));
        tvMonth.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        // DateUtil.getDateRange takes the preset number and returns the start in element 0 and the
        // end in element 1, which overwrite any dates picked by hand.
        String[] dates = DateUtil.getDateRange(dateType);
        startDate = dates[0];
        endDate = dates[1];

        // The request goes out at once with the current project and channel.
        initData();

    }

    @OnClick(R.id.tvWeek)
    void tvWeek() {

        tvSelectEndDate.setText("选择日期");
        tvSelectEndDate.setTextColor(getResources().getColor(R.color.grey_999999));
        tvSelectStartDate.setText("选择日期");
        tvSelectStartDate.setTextColor(getResources().getColor(R.color.grey_999999));

        dateType = 1;

        tvToday.setTextColor(getResources().getColor(R.color.grey_999999));
        tvToday.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        tvWeek.setTextColor(getResources().getColor(R.color.green_FF4FAA74));
        tvWeek.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        tvMonth.setTextColor(getResources().getColor(R.color.grey_999999));
        tvMonth.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        // Same steps as tvToday with preset 1: the range is taken from DateUtil and sent at once.
        String[] dates = DateUtil.getDateRange(dateType);
        startDate = dates[0];
        endDate = dates[1];
        initData();

    }

    @OnClick(R.id.tvMonth)
    void tvMonth() {

        tvSelectEndDate.setText("选择日期");
        tvSelectEndDate.setTextColor(getResources().getColor(R.color.grey_999999));
        tvSelectStartDate.setText("选择日期");
        tvSelectStartDate.setTextColor(getResources().getColor(R.color.grey_999999));

        dateType = 2;

        tvToday.setTextColor(getResources().getColor(R.color.grey_999999));
        tvToday.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        tvWeek.setTextColor(getResources().getColor(R.color.grey_999999));
        tvWeek.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        tvMonth.setTextColor(getResources().getColor(R.color.green_FF4FAA74));
        tvMonth.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // Preset 2 gives the month range, which is sent at once like the other presets.
        String[] dates = DateUtil.getDateRange(dateType);
        startDate = dates[0];
        endDate = dates[1];

        initData();

    }

}
