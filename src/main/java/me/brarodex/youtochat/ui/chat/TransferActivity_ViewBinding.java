/*
 * Connects TransferActivity to its layout: the constructor looks up each required view, stores it
 * in the activity's fields and attaches click listeners that call the matching activity methods.
 * unbind reverses this by clearing those fields and detaching the listeners, which is why the
 * clickable views are also kept here.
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

public class TransferActivity_ViewBinding implements Unbinder {
  private TransferActivity target;

  private View tvServiceView;

  private View tvGroupView;

  private View tvCheckView;

  private View ivBackView;

  private View tvSubmitView;

  public TransferActivity_ViewBinding(TransferActivity target) {
    // Without an explicit view, the window's decor view serves as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public TransferActivity_ViewBinding(final TransferActivity target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast to its field type and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvService, "field 'tvService' and method 'tvService'");
    target.tvService = Utils.castView(view, R.id.tvService, "field 'tvService'", TextView.class);
    tvServiceView = view;
    // DebouncingOnClickListener passes clicks to doClick, which calls into the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvService();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGroup, "field 'tvGroup' and method 'tvGroup'");
    target.tvGroup = Utils.castView(view, R.id.tvGroup, "field 'tvGroup'", TextView.class);
    tvGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvGroup();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCheck, "field 'tvCheck' and method 'tvCheck'");
    target.tvCheck = Utils.castView(view, R.id.tvCheck, "field 'tvCheck'", TextView.class);
    tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCheck();
      }
    });
    target.etProblem = Utils.findRequiredViewAsType(source, R.id.etProblem, "field 'etProblem'", EditText.class);
    // The back and submit views are click targets only, so no field on the activity receives them.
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
    TransferActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.tvTitle = null;
    target.tvService = null;
    target.tvGroup = null;
    target.tvName = null;
    target.tvCheck = null;
    target.etProblem = null;

    // Detaching listeners releases the anonymous classes holding the activity before the
    // references are dropped.
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvGroupView.setOnClickListener(null);
    tvGroupView = null;
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
