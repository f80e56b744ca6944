/*
 * Binds the visitor edit form: it finds the form's views under a root view, assigns the text
 * inputs, check icons and containers to fields of the given VisitorEditActivity, and hooks
 * clickable rows to that activity's handlers. The constructor performs every lookup and throws at
 * the first missing or wrongly typed view. Views with listeners are also kept here, so unbind can
 * remove their listeners after clearing the activity's fields. The instance can be unbound only
 * once.
 */
package me.brarodex.youtochat.ui.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.brarodex.youtochat.R;

public class VisitorEditActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which clears it and treats a later null as already
   * unbound.
   */
  private VisitorEditActivity target;

  /**
   * Only views with click listeners are kept here; besides ivAddC, none of them has a field on the
   * activity.
   */
  private View ivAddCView;
  private View ivBackView;
  private View rlVisitorView;
  private View tvSubmitView;
  private View rlPositionCheckYesView;
  private View rlPositionNoView;
  private View rlTypeCheckYesView;
  private View rlTypeNoView;

  @UiThread
  public VisitorEditActivity_ViewBinding(VisitorEditActivity target) {
    // The decor view is the lookup root, so this must run after the activity's content view is
    // set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorEditActivity_ViewBinding(final VisitorEditActivity target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // ivAddC is both an activity field and a click source, so the same found view is cast for the
    // field and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.ivAddC, "field 'ivAddC' and method 'ivAddC'");
    target.ivAddC = Utils.castView(view, R.id.ivAddC, "field 'ivAddC'", ImageView.class);
    ivAddCView = view;
    // DebouncingOnClickListener discards a click that arrives before the main thread has finished
    // handling an earlier one, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivAddC();
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.etCompany, "field 'etCompany'", EditText.class);
    target.etPosition = Utils.findRequiredViewAsType(source, R.id.etPosition, "field 'etPosition'", EditText.class);
    // The four check icons are fields only and get no listener; clicks arrive through the
    // rlPositionCheckYes, rlPositionNo, rlTypeCheckYes and rlTypeNo views bound below.
    target.ivPositionCheckYes = Utils.findRequiredViewAsType(source, R.id.ivPositionCheckYes, "field 'ivPositionCheckYes'", ImageView.class);
    target.ivPositionCheckNo = Utils.findRequiredViewAsType(source, R.id.ivPositionCheckNo, "field 'ivPositionCheckNo'", ImageView.class);
    target.ivTypeCheckYes = Utils.findRequiredViewAsType(source, R.id.ivTypeCheckYes, "field 'ivTypeCheckYes'", ImageView.class);
    target.ivTypeCheckNo = Utils.findRequiredViewAsType(source, R.id.ivTypeCheckNo, "field 'ivTypeCheckNo'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.etTel, "field 'etTel'", EditText.class);
    target.etQQ = Utils.findRequiredViewAsType(source, R.id.etQQ, "field 'etQQ'", EditText.class);
    target.etWeChat = Utils.findRequiredViewAsType(source, R.id.etWeChat, "field 'etWeChat'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etFacebook = Utils.findRequiredViewAsType(source, R.id.etFacebook, "field 'etFacebook'", EditText.class);
    target.etTwitter = Utils.findRequiredViewAsType(source, R.id.etTwitter, "field 'etTwitter'", EditText.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'etNote'", EditText.class);
    target.tvBelongName = Utils.findRequiredViewAsType(source, R.id.tvBelongName, "field 'tvBelongName'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // From here, views get a listener but no activity field, so the reference stored in this
    // object is what unbind uses to detach them.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlVisitor, "method 'rlVisitor'");
    rlVisitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlVisitor();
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
    // Each of the four rows calls its own handler, so the yes and no choices for position and type
    // reach the activity as separate method calls.
    view = Utils.findRequiredView(source, R.id.rlPositionCheckYes, "method 'rlPositionCheckYes'");
    rlPositionCheckYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlPositionCheckYes();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPositionNo, "method 'rlPositionNo'");
    rlPositionNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlPositionNo();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTypeCheckYes, "method 'rlTypeCheckYes'");
    rlTypeCheckYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlTypeCheckYes();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTypeNo, "method 'rlTypeNo'");
    rlTypeNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlTypeNo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets each activity field that the constructor set, so activity code that reads them after
    // unbind gets null.
    target.rootView = null;
    target.tvTitle = null;
    target.ivAddC = null;
    target.rv = null;
    target.etName = null;
    target.etCompany = null;
    target.etPosition = null;
    target.ivPositionCheckYes = null;
    target.ivPositionCheckNo = null;
    target.ivTypeCheckYes = null;
    target.ivTypeCheckNo = null;
    target.etPhone = null;
    target.etTel = null;
    target.etQQ = null;
    target.etWeChat = null;
    target.etEmail = null;
    target.etFacebook = null;
    target.etTwitter = null;
    target.etNote = null;
    target.tvBelongName = null;
    target.scrollView = null;

    // Removing the listeners breaks each view's reference to the activity held through the
    // captured target; then the stored views are released.
    ivAddCView.setOnClickListener(null);
    ivAddCView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlVisitorView.setOnClickListener(null);
    rlVisitorView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    rlPositionCheckYesView.setOnClickListener(null);
    rlPositionCheckYesView = null;
    rlPositionNoView.setOnClickListener(null);
    rlPositionNoView = null;
    rlTypeCheckYesView.setOnClickListener(null);
    rlTypeCheckYesView = null;
    rlTypeNoView.setOnClickListener(null);
    rlTypeNoView = null;
  }
}
