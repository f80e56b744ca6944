/*
 * ButterKnife-style binder that attaches UpdatePwdActivity's layout views to the activity's fields
 * and routes five clicks to its handler methods. The constructor looks up every view once, stores
 * typed references on the target and keeps its own references to the clickable views. Each click
 * goes through a DebouncingOnClickListener, which suppresses rapid repeat taps. unbind() reverses
 * the work, nulls the target's fields and detaches every listener, and it may run only once per
 * binder.
 */
package me.brarodex.youtochat.ui.set;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.brarodex.youtochat.R;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses null here as its marker that the
     * bindings are already gone.
     */
    private UpdatePwdActivity target;

    /**
     * References to the five clickable views are kept here, not just on the target, because
     * unbind() must detach their listeners; the back and submit views have no field on the
     * activity.
     */
    private View ivEyeView;
    private View ivEye2View;
    private View ivEye3View;
    private View ivBackView;
    private View tvSubmitView;

    /**
     * Binds against the window's decor view, so every id is searched in the activity's whole view
     * tree.
     */
    public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is absent or the view has the wrong class, so a layout
     * change shows up as a failure here, at bind time, and not later at a click.
     */
    public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
        this.target = target;

        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.etOldPwd, "field 'etOldPwd'", EditText.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", EditText.class);
        target.etNewPwd2 = Utils.findRequiredViewAsType(source, R.id.etNewPwd2, "field 'etNewPwd2'", EditText.class);

        // One lookup serves both the field and the click handler, which is why the description
        // string names both.
        View view = Utils.findRequiredView(source, R.id.ivEye, "field 'ivEye' and method 'ivEye'");
        target.ivEye = Utils.castView(view, R.id.ivEye, "field 'ivEye'", ImageView.class);
        ivEyeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivEye();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivEye2, "field 'ivEye2' and method 'ivEye2'");
        target.ivEye2 = Utils.castView(view, R.id.ivEye2, "field 'ivEye2'", ImageView.class);
        ivEye2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivEye2();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivEye3, "field 'ivEye3' and method 'ivEye3'");
        target.ivEye3 = Utils.castView(view, R.id.ivEye3, "field 'ivEye3'", ImageView.class);
        ivEye3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivEye3();
            }
        });
        // Only a listener is attached here; the activity gets no field for the back view, and the
        // same holds for the submit view below.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'tvSubmit'");
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before clearing the field, so the rest of the method still has the
        // activity while the binder already counts as unbound.
        UpdatePwdActivity target = this.target;
        // A second call to unbind() fails here instead of throwing a null-pointer error on the
        // view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.tvTitle = null;
        target.etOldPwd = null;
        target.etNewPwd = null;
        target.etNewPwd2 = null;
        target.ivEye = null;
        target.ivEye2 = null;
        target.ivEye3 = null;

        // Detaching the listeners drops the anonymous handlers, which hold the activity, so the
        // views no longer keep it reachable.
        ivEyeView.setOnClickListener(null);
        ivEyeView = null;
        ivEye2View.setOnClickListener(null);
        ivEye2View = null;
        ivEye3View.setOnClickListener(null);
        ivEye3View = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
