/*
 * Finds the visitor detail screen's views under a root view and stores them in fields of the given
 * VisitorActivity. It also attaches click listeners that call that activity's handler methods. The
 * constructor does every lookup in one pass and stops with an exception at the first missing or
 * wrongly typed view, so the layout must already be inflated. Each view that gets a listener is
 * also kept in this object, so that unbind can detach the listener and then clear every activity
 * field the constructor filled. unbind works once per instance; a second call throws.
 */
package me.brarodex.youtochat.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.brarodex.youtochat.R;

/**
 * One instance per binding; the caller keeps it until teardown and then calls unbind.
 */
public class VisitorActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind, so a null value here means the
   * bindings are already cleared.
   */
  private VisitorActivity target;

  /**
   * These fields hold only views that received a click listener, so that unbind can remove the
   * listeners later; several of them (ivBack, ivRight, tvRight and the rest) have no matching
   * field on the activity at all.
   */
  private View ivTranslateView;
  private View ivBackView;
  private View ivRightView;
  private View tvRightView;
  private View rlVisitorView;
  private View rlServiceView;
  private View llStateView;
  private View llHistoryView;
  private View tvSubmitView;

  @UiThread
  public VisitorActivity_ViewBinding(VisitorActivity target) {
    // Uses the window's decor view as the lookup root, so this only succeeds after the activity's
    // content view is set; before that, each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorActivity_ViewBinding(final VisitorActivity target, View source) {
    // Lookups go through ButterKnife's Utils, which throws an IllegalStateException naming the
    // field or method when the id is absent under source, or when the view has another class;
    // earlier assignments stay in place when a later one fails.
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlVisitorLayout = Utils.findRequiredViewAsType(source, R.id.rlVisitorLayout, "field 'rlVisitorLayout'", RelativeLayout.class);
    target.rlServiceLayout = Utils.findRequiredViewAsType(source, R.id.rlServiceLayout, "field 'rlServiceLayout'", RelativeLayout.class);
    // ivTranslate is both a field and a click source, so the view is found once, cast for the
    // activity field, and kept uncast here for unbind.
    view = Utils.findRequiredView(source, R.id.ivTranslate, "field 'ivTranslate' and method 'ivTranslate'");
    target.ivTranslate = Utils.castView(view, R.id.ivTranslate, "field 'ivTranslate'", ImageView.class);
    ivTranslateView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has finished
    // handling an earlier click on any debouncing listener, so a fast double tap reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivTranslate();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvVName = Utils.findRequiredViewAsType(source, R.id.tvVName, "field 'tvVName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tvPower, "field 'tvPower'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'tvTel'", TextView.class);
    target.tvQQ = Utils.findRequiredViewAsType(source, R.id.tvQQ, "field 'tvQQ'", TextView.class);
    target.tvWeChat = Utils.findRequiredViewAsType(source, R.id.tvWeChat, "field 'tvWeChat'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvFacebook = Utils.findRequiredViewAsType(source, R.id.tvFacebook, "field 'tvFacebook'", TextView.class);
    target.tvTwitter = Utils.findRequiredViewAsType(source, R.id.tvTwitter, "field 'tvTwitter'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvIP = Utils.findRequiredViewAsType(source, R.id.tvIP, "field 'tvIP'", TextView.class);
    target.tvChannl = Utils.findRequiredViewAsType(source, R.id.tvChannl, "field 'tvChannl'", TextView.class);
    target.tvSystem = Utils.findRequiredViewAsType(source, R.id.tvSystem, "field 'tvSystem'", TextView.class);
    target.tvVisitorLanguage = Utils.findRequiredViewAsType(source, R.id.tvVisitorLanguage, "field 'tvVisitorLanguage'", TextView.class);
    target.tvServiceLanguage = Utils.findRequiredViewAsType(source, R.id.tvServiceLanguage, "field 'tvServiceLanguage'", TextView.class);
    target.tvLelve = Utils.findRequiredViewAsType(source, R.id.tvLelve, "field 'tvLelve'", TextView.class);
    target.tvLelve2 = Utils.findRequiredViewAsType(source, R.id.tvLelve2, "field 'tvLelve2'", TextView.class);
    target.tvLelve3 = Utils.findRequiredViewAsType(source, R.id.tvLelve3, "field 'tvLelve3'", TextView.class);
    target.tvHName = Utils.findRequiredViewAsType(source, R.id.tvHName, "field 'tvHName'", TextView.class);
    target.tvFollowStateV = Utils.findRequiredViewAsType(source, R.id.tvFollowStateV, "field 'tvFollowStateV'", TextView.class);
    // Only a listener is bound here; the activity has no ivBack field, so this object's copy is
    // the sole reference unbind can use.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "method 'ivRight'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivRight();
      }
    });
    // tvRight calls the same target.ivRight() as the ivRight image, so tapping either view runs
    // one handler, and each view still needs its own listener removed in unbind.
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'ivRight'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivRight();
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
    view = Utils.findRequiredView(source, R.id.rlService, "method 'rlService'");
    rlServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlService();
      }
    });
    view = Utils.findRequiredView(source, R.id.llState, "method 'llState'");
    llStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llState();
      }
    });
    view = Utils.findRequiredView(source, R.id.llHistory, "method 'llHistory'");
    llHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llHistory();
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
  @CallSuper
  public void unbind() {
    VisitorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field assigned in the constructor is reset here; after unbind, activity code
    // that reads them gets null.
    target.tvTitle = null;
    target.rlVisitorLayout = null;
    target.rlServiceLayout = null;
    target.ivTranslate = null;
    target.tvName = null;
    target.tvVName = null;
    target.tvCompany = null;
    target.tvPosition = null;
    target.tvPower = null;
    target.tvType = null;
    target.tvPhone = null;
    target.tvTel = null;
    target.tvQQ = null;
    target.tvWeChat = null;
    target.tvEmail = null;
    target.tvFacebook = null;
    target.tvTwitter = null;
    target.tvNote = null;
    target.tvAddress = null;
    target.tvIP = null;
    target.tvChannl = null;
    target.tvSystem = null;
    target.tvVisitorLanguage = null;
    target.tvServiceLanguage = null;
    target.tvLelve = null;
    target.tvLelve2 = null;
    target.tvLelve3 = null;
    target.tvHName = null;
    target.tvFollowStateV = null;

    // The anonymous listeners capture target, so removing them cuts each view's reference back to
    // the activity; the views are then dropped from this object too.
    ivTranslateView.setOnClickListener(null);
    ivTranslateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    rlVisitorView.setOnClickListener(null);
    rlVisitorView = null;
    rlServiceView.setOnClickListener(null);
    rlServiceView = null;
    llStateView.setOnClickListener(null);
    llStateView = null;
    llHistoryView.setOnClickListener(null);
    llHistoryView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
