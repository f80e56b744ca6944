/*
 * Connects ChatFragment to its inflated view. It fills twelve view fields and routes three click
 * targets: the project switcher to getProjectStart, the network-error panel to rlNetError, and the
 * search bar to llSearch. There is only the constructor that takes a view, so the fragment must
 * supply its own root. unbind clears everything and works only once.
 */
package me.brarodex.youtochat.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import me.brarodex.youtochat.R;

/**
 * Binds ChatFragment's view fields and its three click handlers to fragment_chat.
 */
public class ChatFragment_ViewBinding implements Unbinder {
    private ChatFragment target;

    /**
     * This and the next two fields keep the three click targets so unbind can detach their
     * listeners, including llSearch, which has no fragment field.
     */
    private View llChangeProjectView;
    private View rlNetErrorView;
    private View llSearchView;

    /**
     * The source must be the fragment's inflated root. Each lookup below throws if an id is
     * missing or the view has the wrong class.
     */
    public ChatFragment_ViewBinding(final ChatFragment target, View source) {
        this.target = target;

        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tvProjectName, "field 'tvProjectName'", TextView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
        // This view is both a field and a click target, so it is looked up once and then cast with
        // castView instead of being looked up twice.
        view = Utils.findRequiredView(source, R.id.llChangeProject, "field 'llChangeProject' and method 'getProjectStart'");
        target.llChangeProject = Utils.castView(view, R.id.llChangeProject, "field 'llChangeProject'", LinearLayout.class);
        llChangeProjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getProjectStart();
            }
        });
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
        // The field names differ from the ids here (LL_channel, Img_channel_arrow, Tv_channel), so
        // a rename has to be made on both sides.
        target.LLChannel = Utils.findRequiredViewAsType(source, R.id.LL_channel, "field 'LLChannel'", LinearLayout.class);
        target.mImgChannelArrow = Utils.findRequiredViewAsType(source, R.id.Img_channel_arrow, "field 'mImgChannelArrow'", ImageView.class);
        target.mTvChannel = Utils.findRequiredViewAsType(source, R.id.Tv_channel, "field 'mTvChannel'", TextView.class);
        // Tapping the error panel calls rlNetError on the fragment, and the panel itself is also
        // kept in a field.
        view = Utils.findRequiredView(source, R.id.rlNetError, "field 'rlNetError' and method 'rlNetError'");
        target.rlNetError = Utils.castView(view, R.id.rlNetError, "field 'rlNetError'", RelativeLayout.class);
        rlNetErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlNetError();
            }
        });
        target.LLTopSearch = Utils.findRequiredViewAsType(source, R.id.LL_top_search, "field 'LLTopSearch'", LinearLayout.class);
        target.tvTitleChat = Utils.findRequiredViewAsType(source, R.id.tvTitleChat, "field 'tvTitleChat'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llSearch, "method 'llSearch'");
        llSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llSearch();
            }
        });
    }

    @Override
    public void unbind() {
        ChatFragment target = this.target;
        // target is cleared first, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rv = null;
        target.tvProjectName = null;
        target.rlTop = null;
        target.llChangeProject = null;
        target.rlEmpty = null;
        target.LLChannel = null;
        target.mImgChannelArrow = null;
        target.mTvChannel = null;
        target.rlNetError = null;
        target.LLTopSearch = null;
        target.tvTitleChat = null;

        // Removing the listeners stops the three views from calling the fragment once it has been
        // unbound.
        llChangeProjectView.setOnClickListener(null);
        llChangeProjectView = null;
        rlNetErrorView.setOnClickListener(null);
        rlNetErrorView = null;
        llSearchView.setOnClickListener(null);
        llSearchView = null;
    }
}
