/*
 * Shows and edits the chat translation settings: an on/off switch, plus a target language for each
 * of two sides, visitor and service. init reads the saved token and asks the presenter for the
 * language list and the current config. The presenter answers through getTranslateLang and
 * getTranslateConfig, which fill the shared list and set the screen. Picking a language in a
 * bottom dialog only changes local state. Nothing reaches the server until tvSubmit sends one
 * TranslateParam, and a successful save closes the screen.
 */
package me.brarodex.youtochat.ui.set;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.base.BaseActivity;
import me.brarodex.youtochat.bean.net.param.TranslateParam;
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
import me.brarodex.youtochat.util.SPUtil;
import me.brarodex.youtochat.util.ToastUtils;
import me.brarodex.youtochat.view.recyclerView.CommonAdapter;
import me.brarodex.youtochat.view.recyclerView.CommonViewHolder;
import me.brarodex.youtochat.view.recyclerView.LinearDividerItemDecoration;

public class TranslateActivity extends BaseActivity<ISetContract.View, ISetContract.Presenter> implements ISetContract.View {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivTranslate)
    ImageView ivTranslate;
    @BindView(R.id.rlVisitorLayout)
    RelativeLayout rlVisitorLayout;
    @BindView(R.id.rlServiceLayout)
    RelativeLayout rlServiceLayout;
    @BindView(R.id.tvVName)
    TextView tvVName;
    @BindView(R.id.tvServiceName)
    TextView tvServiceName;
    /**
     * Local mirror of the switch. It starts true, so the rows stay visible and a submit sends
     * status 1 if the config reply never arrives or carries a status other than 1 or 2.
     */
    boolean isTranslate = true;
    /**
     * Holds the most recently built language dialog; the item click handlers dismiss through this
     * field rather than through their own dialog argument.
     */
    BottomDialog bottomDialog = null;
    /**
     * Rebuilt each time a language dialog opens, so it always points at the adapter of the latest
     * dialog.
     */
    private CommonAdapter<TranslateListBean.TranslateDTO> mAdapter;
    /**
     * Language list shared by both dialogs; it stays empty until getTranslateLang has run, and a
     * dialog opened before then shows no rows.
     */
    List<TranslateListBean.TranslateDTO> datas = new ArrayList<>();
    /**
     * Created lazily by whichever dialog opens first and reused by every later one.
     */
    LinearDividerItemDecoration divider = null;
    private TranslateInfoBean translateInfoBean;
    /**
     * Read once in init and reused for every presenter call on this screen.
     */
    private String token = "";
    /**
     * Visitor-side translate key. It starts empty, is overwritten by the loaded config and by
     * dialog picks, and is sent only while the switch is on.
     */
    private String currentVTK = "";
    /**
     * Service-side counterpart of currentVTK, with the same life cycle.
     */
    private String currentSTK = "";

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_translate;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvTitle.setText("翻译设置");
        // With the empty default, a missing saved token is still passed on as an empty string; the
        // requests are not skipped.
        token = SPUtil.get("token", "");
        // The language list and the current config are requested independently; their replies come
        // back through getTranslateLang and getTranslateConfig below.
        mPresenter.getTranslateLang(token);
        // The config request takes a parameter map, but no entries are added here.
        HashMap<String, String> map = new HashMap<>();
        mPresenter.getTranslateConfig(token, map);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorCode, String errorMsg) {
        // errorCode is ignored; only the message is shown.
        ToastUtils.showCenter(this, errorMsg);
    }

    @Override
    public ISetContract.View createView() {
        return this;
    }

    @Override
    public ISetContract.Presenter createPresenter() {
        return new SetPresenter();
    }

    /**
     * This screen only issues the three translate requests, so these contract callbacks through
     * delPhrases are left empty.
     */
    @Override
    public void logout() {

    }

    @Override
    public void cancelAccount(EmptyBean result) {

    }

    @Override
    public void changePass(EmptyBean result) {

    }

    @Override
    public void changeProject(EmptyBean result) {

    }

    @Override
    public void uploadFile(BaseResBean<FileBean> result) {

    }

    @Override
    public void downFile(String filePath) {

    }

    @Override
    public void feedback(EmptyBean result) {

    }

    @Override
    public void getFeedbacks(FeedbackListBean result) {

    }

    @Override
    public void feedbackInfo(FeedbackBean result) {

    }

    @Override
    public void sendsms(EmptyBean result) {

    }

    @Override
    public void checkVersion(VersionBean result) {

    }

    @Override
    public void getPhrases(BasePageBean<ReplyBean> result) {

    }

    @Override
    public void updatePhrases(EmptyBean result) {

    }

    @Override
    public void delPhrases(EmptyBean result) {

    }

    @Override
    public void getTranslateLang(TranslateListBean result) {
        // Replaces rather than appends, so a repeated reply does not duplicate rows; a null result
        // leaves the previous list in place.
        if (result != null) {
            datas.clear();
            datas.addAll(result.getList());
        }
    }

    @Override
    public void getTranslateConfig(TranslateInfoBean result) {
        if (result != null) {
            translateInfoBean = result;
            // Status 2 means off and 1 means on. For example, status 2 sets isTranslate false,
            // shows the closed switch and hides both language rows, while any other value leaves
            // the switch and rows as they were.
            if (result.getInfo().getTranslate_status() == 2) {
                isTranslate = false;
                ivTranslate.setImageResource(R.drawable.icon_switch_close);
                rlServiceLayout.setVisibility(View.GONE);
                rlVisitorLayout.setVisibility(View.GONE);
            } else if (translateInfoBean.getInfo().getTranslate_status() == 1) {
                isTranslate = true;
                ivTranslate.setImageResource(R.drawable.icon_switch_open);
                rlServiceLayout.setVisibility(View.VISIBLE);
                rlVisitorLayout.setVisibility(View.VISIBLE);
            }
            // The keys are copied even when empty, so a config without a saved language resets the
            // pending key to empty. The name labels change only when a key exists, and otherwise
            // keep their layout text.
            currentSTK = result.getInfo().getTo_kefu_translate();
            currentVTK = result.getInfo().getTo_visitor_translate();
            if (!TextUtils.isEmpty(result.getInfo().getTo_visitor_translate())) {
                tvVName.setText(translateInfoBean.getInfo().getTo_visitor_translate_name());
            }
            if (!TextUtils.isEmpty(result.getInfo().getTo_kefu_translate())) {
                tvServiceName.setText(translateInfoBean.getInfo().getTo_kefu_translate_name());
            }
        }
    }

    @Override
    public void updateTranslateConfig(EmptyBean result) {
        // A successful save closes the screen, returning the user to the previous page after the
        // toast.
        ToastUtils.showCenter(mActivity, "保存成功！");
        finish();
    }

    @OnClick(R.id.ivBack)
    void ivBack() {
        onBackPressed();
    }

    @OnClick(R.id.ivTranslate)
    void ivTranslate() {
        // Flips only the local switch state and row visibility; the server learns of it only
        // through tvSubmit.
        if (isTranslate) {
            isTranslate = false;
            ivTranslate.setImageResource(R.drawable.icon_switch_close);
            rlServiceLayout.setVisibility(View.GONE);
            rlVisitorLayout.setVisibility(View.GONE);
        } else {
            isTranslate = true;
            ivTranslate.setImageResource(R.drawable.icon_switch_open);
            rlServiceLayout.setVisibility(View.VISIBLE);
            rlVisitorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens a bottom sheet listing datas. Tapping row N copies that row's name into tvVName and
     * its key into currentVTK, then closes the sheet. A new dialog, RecyclerView and adapter are
     * built on every click.
     */
    @OnClick(R.id.rlVisitor)
    void rlVisitor() {
        bottomDialog = BottomDialog.build(new OnBindView<BottomDialog>(R.layout.dialog_lang) {
                    @Override
                    public void onBind(final BottomDialog dialog, View v) {
                        v.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        RecyclerView rv = v.findViewById(R.id.rv);
                        rv.setLayoutManager(new LinearLayoutManager(mActivity));
                        mAdapter = new CommonAdapter<>(datas, new CommonAdapter.OnBindDataListener<TranslateListBean.TranslateDTO>() {
                            @Override
                            public void onBindViewHolder(TranslateListBean.TranslateDTO model, CommonViewHolder viewHolder, int type, final int position) {
                                ((TextView) viewHolder.getView(R.id.tvName)).setText(model.getTranslate_name());
                            }

                            @Override
                            public int getLayoutId(int type) {
                                return R.layout.item_lang;
                            }
                        });
                        rv.setAdapter(mAdapter);

                        mAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // position indexes datas directly, which matches because the
                                // adapter was built over the same list.
                                tvVName.setText(datas.get(position).getTranslate_name());
                                currentVTK = datas.get(position).getTranslate_key();
                                // Dismisses through the field, which at this point holds the
                                // dialog built by this same click.
                                bottomDialog.dismiss();
                            }

                            @Override
                            public void onItemLongClick(View view, int position) {

                            }
                        });
                        rv.setNestedScrollingEnabled(false);
                        // Built once, then added to each new RecyclerView of either dialog.
                        if (divider == null) {
                            divider = new LinearDividerItemDecoration(mActivity, LinearLayout.VERTICAL);
                        }
                        divider.setDrawable(getResources().getColor(R.color.transparent), 1);
                        rv.addItemDecoration(divider);

                    }
                }).setRadius(50.0F)
                .setAllowInterceptTouch(false)
                .setCancelable(true)
                .setMaskColor(getResources().getColor(R.color.translucent));
        bottomDialog.show();
    }

    /**
     * Same flow as rlVisitor, except that a pick writes tvServiceName and currentSTK.
     */
    @OnClick(R.id.rlService)
    void rlService() {
        bottomDialog = BottomDialog.build(new OnBindView<BottomDialog>(R.layout.dialog_lang) {
                    @Override
                    public void onBind(final BottomDialog dialog, View v) {
                        v.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        RecyclerView rv = v.findViewById(R.id.rv);
                        rv.setLayoutManager(new LinearLayoutManager(mActivity));
                        mAdapter = new CommonAdapter<>(datas, new CommonAdapter.OnBindDataListener<TranslateListBean.TranslateDTO>() {
                            @Override
                            public void onBindViewHolder(TranslateListBean.TranslateDTO model, CommonViewHolder viewHolder, int type, final int position) {
                                ((TextView) viewHolder.getView(R.id.tvName)).setText(model.getTranslate_name());
                            }

                            @Override
                            public int getLayoutId(int type) {
                                return R.layout.item_lang;
                            }
                        });
                        rv.setAdapter(mAdapter);

                        mAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                tvServiceName.setText(datas.get(position).getTranslate_name());
                                currentSTK = datas.get(position).getTranslate_key();
                                bottomDialog.dismiss();
                            }

                            @Override
                            public void onItemLongClick(View view, int position) {

                            }
                        });
                        rv.setNestedScrollingEnabled(false);
                        if (divider == null) {
                            divider = new LinearDividerItemDecoration(mActivity, LinearLayout.VERTICAL);
                        }
                        divider.setDrawable(getResources().getColor(R.color.transparent), 1);
                        rv.addItemDecoration(divider);

                    }
                }).setRadius(50.0F)
                .setAllowInterceptTouch(false)
                .setCancelable(true)
                .setMaskColor(getResources().getColor(R.color.translucent));
        bottomDialog.show();
    }

    @OnClick(R.id.tvSubmit)
    void tvSubmit() {
        TranslateParam param = new TranslateParam();
        // With the switch on, both keys go out with status 1, even if one is still empty. With it
        // off, only status 2 is set and the param carries no keys.
        if (isTranslate) {
            param.setTo_visitor_translate(currentVTK);
            param.setTo_kefu_translate(currentSTK);
            param.setTranslate_status(1);
        } else {
            param.setTranslate_status(2);
        }
        // The reply arrives through updateTranslateConfig, which shows a toast and closes the
        // screen.
        mPresenter.updateTranslateConfig(token, param);
    }

    /**
     * Back simply finishes, so any switch change or language pick not yet submitted is dropped.
     */
    @Override
    public void onBackPressed() {
        this.finish();
    }
}
