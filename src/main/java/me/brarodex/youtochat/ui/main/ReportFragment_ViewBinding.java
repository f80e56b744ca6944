/*
 * Connects ReportFragment's view fields and click handlers to the inflated layout, and later
 * disconnects them. The constructor looks up each id in the source view and stores the typed view
 * in the fragment's field. For each clickable id it attaches a debouncing listener that calls the
 * fragment method of the same name, and it keeps that view in one of this object's own fields.
 * unbind reverses both steps: it nulls the fragment's fields, then removes each stored listener,
 * and it may run only once per binding.
 */
package me.brarodex.youtochat.ui.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bin.david.form.core.SmartTable;

import me.brarodex.youtochat.R;

public class ReportFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets this to null, and that null is how a second unbind
     * call knows the binding was already cleared.
     */
    private ReportFragment target;

    /**
     * Each view that received a click listener is kept here so unbind can remove that listener.
     * The start date, end date and submit views have no matching fragment field, so these fields
     * are the only references this class holds to them.
     */
    private View todayClickView;
    private View weekClickView;
    private View monthClickView;
    private View selectProClickView;
    private View selectChannelClickView;
    private View selectStartDateClickView;
    private View selectEndDateClickView;
    private View submitClickView;

    /**
     * Every listed id must exist under source with the expected type. If a view is missing or of
     * the wrong type, Utils throws an exception that quotes the description string, so a layout
     * change that drops or retypes one of these views fails here rather than later.
     */
    public ReportFragment_ViewBinding(final ReportFragment target, View source) {
        this.target = target;

        target.tvSelectStartDate = Utils.findRequiredViewAsType(source, R.id.tvSelectStartDate, "field 'tvSelectStartDate'", TextView.class);
        target.tvSelectEndDate = Utils.findRequiredViewAsType(source, R.id.tvSelectEndDate, "field 'tvSelectEndDate'", TextView.class);
        View view;
        // One lookup serves both the field and the click handler. The view is fetched untyped,
        // then cast to TextView for the field, and that same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.tvToday, "field 'tvToday' and method 'tvToday'");
        target.tvToday = Utils.castView(view, R.id.tvToday, "field 'tvToday'", TextView.class);
        todayClickView = view;
        // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap calls
        // tvToday once instead of twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvToday();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvWeek, "field 'tvWeek' and method 'tvWeek'");
        target.tvWeek = Utils.castView(view, R.id.tvWeek, "field 'tvWeek'", TextView.class);
        weekClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvWeek();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMonth, "field 'tvMonth' and method 'tvMonth'");
        target.tvMonth = Utils.castView(view, R.id.tvMonth, "field 'tvMonth'", TextView.class);
        monthClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvMonth();
            }
        });
        // This follows the same pattern with a RelativeLayout. The whole rlSelectPro row is both a
        // fragment field and the click target.
        view = Utils.findRequiredView(source, R.id.rlSelectPro, "field 'rlSelectPro' and method 'rlSelectPro'");
        target.rlSelectPro = Utils.castView(view, R.id.rlSelectPro, "field 'rlSelectPro'", RelativeLayout.class);
        selectProClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlSelectPro();
            }
        });
        // These views are display-only. They are bound as fields with no listener, so they need no
        // entry among the click-view fields.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tvChannel, "field 'tvChannel'", TextView.class);
        target.tvResponseTimeV = Utils.findRequiredViewAsType(source, R.id.tvResponseTimeV, "field 'tvResponseTimeV'", TextView.class);
        target.tvCallTimeV = Utils.findRequiredViewAsType(source, R.id.tvCallTimeV, "field 'tvCallTimeV'", TextView.class);
        target.tvReceptionV = Utils.findRequiredViewAsType(source, R.id.tvReceptionV, "field 'tvReceptionV'", TextView.class);
        target.tvValidV = Utils.findRequiredViewAsType(source, R.id.tvValidV, "field 'tvValidV'", TextView.class);
        target.tvGoodV = Utils.findRequiredViewAsType(source, R.id.tvGoodV, "field 'tvGoodV'", TextView.class);
        target.tvBadV = Utils.findRequiredViewAsType(source, R.id.tvBadV, "field 'tvBadV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlSelectChannel, "field 'rlSelectChannel' and method 'rlSelectChannel'");
        target.rlSelectChannel = Utils.castView(view, R.id.rlSelectChannel, "field 'rlSelectChannel'", RelativeLayout.class);
        selectChannelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlSelectChannel();
            }
        });
        target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", SmartTable.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        // From here on, the ids are bound only for clicks. The fragment has no field for them, so
        // the lookup description names just the method.
        view = Utils.findRequiredView(source, R.id.rlSelectStartDate, "method 'rlSelectStartDate'");
        selectStartDateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlSelectStartDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlSelectEndDate, "method 'rlSelectEndDate'");
        selectEndDateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlSelectEndDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'tvSubmit'");
        submitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvSubmit();
            }
        });
    }

    /**
     * Clears the fragment's view fields first, then detaches every stored listener. The anonymous
     * listeners capture target, so removing them drops the views' references back to the fragment.
     * A second call finds target null and throws.
     */
    @Override
    public void unbind() {
        ReportFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSelectStartDate = null;
        target.tvSelectEndDate = null;
        target.tvToday = null;
        target.tvWeek = null;
        target.tvMonth = null;
        target.rlSelectPro = null;
        target.tvContent = null;
        target.tvChannel = null;
        target.tvResponseTimeV = null;
        target.tvCallTimeV = null;
        target.tvReceptionV = null;
        target.tvValidV = null;
        target.tvGoodV = null;
        target.tvBadV = null;
        target.rlSelectChannel = null;
        target.table = null;
        target.scrollView = null;

        // The constructor assigned every click-view field, so none of them is null on the first
        // unbind.
        todayClickView.setOnClickListener(null);
        todayClickView = null;
        weekClickView.setOnClickListener(null);
        weekClickView = null;
        monthClickView.setOnClickListener(null);
        monthClickView = null;
        selectProClickView.setOnClickListener(null);
        selectProClickView = null;
        selectChannelClickView.setOnClickListener(null);
        selectChannelClickView = null;
        selectStartDateClickView.setOnClickListener(null);
        selectStartDateClickView = null;
        selectEndDateClickView.setOnClickListener(null);
        selectEndDateClickView = null;
        submitClickView.setOnClickListener(null);
        submitClickView = null;
    }
}
