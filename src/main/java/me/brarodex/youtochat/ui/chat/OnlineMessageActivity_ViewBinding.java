/*
 * Connects OnlineMessageActivity's view fields and click methods to the views of a layout root,
 * and undoes that connection on unbind. The constructor finds each view by id, casts it to the
 * field's type, and attaches debounced listeners to the back and submit views. It keeps those two
 * views so unbind can detach their listeners. unbind may succeed only once; a second call throws.
 */
package me.brarodex.youtochat.ui.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.brarodex.youtochat.R;

public class OnlineMessageActivity_ViewBinding implements Unbinder {
    /**
     * Set to null on unbind, which also marks the bindings as cleared.
     */
    private OnlineMessageActivity target;

    /**
     * Kept only so unbind can remove the back button's listener. view7f0901b6 plays the same role
     * for the submit view.
     */
    private View view7f0900ee;

    private View view7f0901b6;

    /**
     * Uses the window's decor view as the root, so the activity's layout must already be set.
     * Otherwise the required lookups fail.
     */
    public OnlineMessageActivity_ViewBinding(OnlineMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OnlineMessageActivity_ViewBinding(final OnlineMessageActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, with a message naming the field, if the id is absent from
        // the root or the view has the wrong type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvStarName = Utils.findRequiredViewAsType(source, R.id.tvStarName, "field 'tvStarName'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.tvStarCompanyName = Utils.findRequiredViewAsType(source, R.id.tvStarCompanyName, "field 'tvStarCompanyName'", TextView.class);
        target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
        target.tvStarPhone = Utils.findRequiredViewAsType(source, R.id.tvStarPhone, "field 'tvStarPhone'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.tvStarQQ = Utils.findRequiredViewAsType(source, R.id.tvStarQQ, "field 'tvStarQQ'", TextView.class);
        target.etQQ = Utils.findRequiredViewAsType(source, R.id.etQQ, "field 'etQQ'", EditText.class);
        target.tvStarWechat = Utils.findRequiredViewAsType(source, R.id.tvStarWechat, "field 'tvStarWechat'", TextView.class);
        target.etWechat = Utils.findRequiredViewAsType(source, R.id.etWechat, "field 'etWechat'", EditText.class);
        target.tvStarLeave = Utils.findRequiredViewAsType(source, R.id.tvStarLeave, "field 'tvStarLeave'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        target.llName = Utils.findRequiredViewAsType(source, R.id.llName, "field 'llName'", LinearLayout.class);
        target.llCompanyName = Utils.findRequiredViewAsType(source, R.id.llCompanyName, "field 'llCompanyName'", LinearLayout.class);
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
        target.llQQ = Utils.findRequiredViewAsType(source, R.id.llQQ, "field 'llQQ'", LinearLayout.class);
        target.llWechat = Utils.findRequiredViewAsType(source, R.id.llWechat, "field 'llWechat'", LinearLayout.class);
        target.llLeave = Utils.findRequiredViewAsType(source, R.id.llLeave, "field 'llLeave'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
        view7f0900ee = view;
        // A debounced listener drops a second click that arrives before the first is handled. A
        // quick double tap on submit therefore sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'tvSubmit'");
        view7f0901b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        OnlineMessageActivity target = this.target;
        // Guards against a second unbind, which would otherwise clear an already cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to the views.
        target.tvTitle = null;
        target.tvStarName = null;
        target.etName = null;
        target.tvStarCompanyName = null;
        target.etCompanyName = null;
        target.tvStarPhone = null;
        target.etPhone = null;
        target.tvStarQQ = null;
        target.etQQ = null;
        target.tvStarWechat = null;
        target.etWechat = null;
        target.tvStarLeave = null;
        target.etContent = null;
        target.llName = null;
        target.llCompanyName = null;
        target.llPhone = null;
        target.llQQ = null;
        target.llWechat = null;
        target.llLeave = null;

        // Detaching the listeners stops the views from holding the anonymous listeners, which
        // capture the activity.
        view7f0900ee.setOnClickListener(null);
        view7f0900ee = null;
        view7f0901b6.setOnClickListener(null);
        view7f0901b6 = null;
    }
}
