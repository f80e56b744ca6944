/*
 * Connects MineFragment to its inflated layout. The constructor looks up four TextViews and the
 * project LinearLayout by id and stores them in the fragment's fields. It also attaches a click
 * listener to eight rows, each calling the matching fragment method. Every clicked view is kept so
 * unbind can detach its listener and clear the fragment's references; unbind works once, and a
 * second call throws.
 */
package me.brarodex.youtochat.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.brarodex.youtochat.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private MineFragment target;

    /**
     * These clicked views are kept only so unbind can remove their listeners.
     */
    private View llProjectView;
    private View rlNewView;
    private View rlPwdView;
    private View rlAboutUsView;
    private View rlFeedbackView;
    private View rlTranslateView;
    private View rlQuickView;
    private View rlLogoutView;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // the quoted string names the field in that error.
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tvProjectName, "field 'tvProjectName'", TextView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
        // llProject is both a field and a click target, so it is found once, cast to LinearLayout,
        // and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.llProject, "field 'llProject' and method 'llProject'");
        target.llProject = Utils.castView(view, R.id.llProject, "field 'llProject'", LinearLayout.class);
        llProjectView = view;
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a double
        // tap triggers the fragment method only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llProject();
            }
        });
        // The remaining rows have no field, only a click method, and the local view variable is
        // reused for each lookup.
        view = Utils.findRequiredView(source, R.id.rlNew, "method 'rlNew'");
        rlNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlNew();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlPwd, "method 'rlPwd'");
        rlPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlPwd();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlAboutUS, "method 'rlAboutUS'");
        rlAboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlAboutUS();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlFeedback, "method 'rlFeedback'");
        rlFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlFeedback();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlTranslate, "method 'rlTranslate'");
        rlTranslateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlTranslate();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlQuick, "method 'rlQuick'");
        rlQuickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlQuick();
            }
        });
        // rlLogout only opens the confirmation dialog; the actual logout waits for that dialog's
        // OK button.
        view = Utils.findRequiredView(source, R.id.rlLogout, "method 'rlLogout'");
        rlLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlLogout();
            }
        });
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the fragment's view references lets the layout be released while the fragment
        // object lives on.
        target.tvUserName = null;
        target.tvPhone = null;
        target.tvProjectName = null;
        target.tvCompanyName = null;
        target.llProject = null;

        // Each listener captures target, so removing it also ends that reference; the stored view
        // is then nulled.
        llProjectView.setOnClickListener(null);
        llProjectView = null;
        rlNewView.setOnClickListener(null);
        rlNewView = null;
        rlPwdView.setOnClickListener(null);
        rlPwdView = null;
        rlAboutUsView.setOnClickListener(null);
        rlAboutUsView = null;
        rlFeedbackView.setOnClickListener(null);
        rlFeedbackView = null;
        rlTranslateView.setOnClickListener(null);
        rlTranslateView = null;
        rlQuickView.setOnClickListener(null);
        rlQuickView = null;
        rlLogoutView.setOnClickListener(null);
        rlLogoutView = null;
    }
}
