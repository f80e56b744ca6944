/*
 * Binds WorkFragment's views from the given layout root. tvMine and tvAll become fields with
 * debounced click listeners that call the fragment methods of the same names. The refresh layout
 * and the two RecyclerViews are bound as plain fields with no listener. unbind is allowed once: it
 * nulls those fields, removes both listeners, and throws if the binding was already cleared.
 */
package me.brarodex.youtochat.ui.main;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import me.brarodex.youtochat.R;

public class WorkFragment_ViewBinding implements Unbinder {
    private WorkFragment target;

    /**
     * These are kept only so unbind can detach the listeners set on the two views.
     */
    private View mineClickView;
    private View allClickView;

    public WorkFragment_ViewBinding(final WorkFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvMine, "field 'tvMine' and method 'tvMine'");
        target.tvMine = Utils.castView(view, R.id.tvMine, "field 'tvMine'", TextView.class);
        mineClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvMine();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'tvAll'");
        target.tvAll = Utils.castView(view, R.id.tvAll, "field 'tvAll'", TextView.class);
        allClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvAll();
            }
        });
        // Fails with an exception naming the field if refreshLayout, rv or rv2 is absent from the
        // layout or has another type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WorkFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMine = null;
        target.tvAll = null;
        target.refreshLayout = null;
        target.rv = null;
        target.rv2 = null;

        mineClickView.setOnClickListener(null);
        mineClickView = null;
        allClickView.setOnClickListener(null);
        allClickView = null;
    }
}
