/*
 * Wires the login layout into LoginActivity: the constructor looks up each view by id, stores the
 * ones the activity keeps as fields, and attaches debounced click listeners that call the
 * activity's handler methods. Views that only carry a click handler are held in this class's own
 * fields so that unbind can detach their listeners. unbind may run once after construction; it
 * clears the activity's view fields and then removes every listener it attached.
 */
package me.brarodex.youtochat.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.brarodex.youtochat.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which also marks the bindings as
   * cleared.
   */
  private LoginActivity target;

  /**
   * Each of these ...View fields keeps a clicked view so unbind can remove its listener; tvSubmit,
   * tvForget, tv1, tv2, tv4 and tvVisitor are referenced only here, not on the activity.
   */
  private View tvChangeTypeView;

  private View ivCheckView;

  private View ivUEyeView;

  private View tvSendView;

  private View tvSubmitView;

  private View tvForgetView;

  private View tv1View;

  private View tv2View;

  private View tv4View;

  private View tvVisitorView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found by id.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Required lookups fail during binding if the id is missing from the layout or the view is not
    // of the given class, and the quoted text names the field in that error.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rlLogin, "field 'rlLogin'", RelativeLayout.class);
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.llPwd, "field 'llPwd'", LinearLayout.class);
    target.llVCode = Utils.findRequiredViewAsType(source, R.id.llVCode, "field 'llVCode'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvChangeType, "field 'tvChangeType' and method 'tvChangeType'");
    target.tvChangeType = Utils.castView(view, R.id.tvChangeType, "field 'tvChangeType'", TextView.class);
    tvChangeTypeView = view;
    // ButterKnife's debouncing listener ignores rapid repeated clicks, so a quick double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvChangeType();
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.etVCode = Utils.findRequiredViewAsType(source, R.id.etVCode, "field 'etVCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivCheck, "field 'ivCheck' and method 'ivCheck'");
    target.ivCheck = Utils.castView(view, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    ivCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivCheck();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivUEye, "field 'ivUEye' and method 'ivUEye'");
    target.ivUEye = Utils.castView(view, R.id.ivUEye, "field 'ivUEye'", ImageView.class);
    ivUEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivUEye();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'sendSMS'");
    target.tvSend = Utils.castView(view, R.id.tvSend, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSMS();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'userLogin'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForget, "method 'tvForget'");
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvForget();
      }
    });
    // tv1 is wired to the same ivCheck handler as the check icon, so tapping either view runs one
    // method.
    view = Utils.findRequiredView(source, R.id.tv1, "method 'ivCheck'");
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivCheck();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "method 'tv2'");
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4, "method 'tv4'");
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv4();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVisitor, "method 'tvVisitor'");
    tvVisitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvVisitor();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read null rather than pointing at views from the old
    // layout.
    target.rootView = null;
    target.rlLogin = null;
    target.llPwd = null;
    target.llVCode = null;
    target.tvChangeType = null;
    target.etPhone = null;
    target.etPwd = null;

    target.etVCode = null;
    target.ivCheck = null;
    target.ivUEye = null;
    target.tvSend = null;

    // Each anonymous listener holds the activity as target, so removing the listeners breaks the
    // link from the views back to the activity.
    tvChangeTypeView.setOnClickListener(null);
    tvChangeTypeView = null;
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
    ivUEyeView.setOnClickListener(null);
    ivUEyeView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
    tvVisitorView.setOnClickListener(null);
    tvVisitorView = null;
  }
}
