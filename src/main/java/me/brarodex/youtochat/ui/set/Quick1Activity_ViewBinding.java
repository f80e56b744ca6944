/*
 * Binder for Quick1Activity's views: the constructor looks up the title view and the three
 * clickable views under a root view and attaches debouncing click listeners that call the
 * activity's handlers. unbind reverses this, and it may run only once.
 */
package me.brarodex.youtochat.ui.set;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.brarodex.youtochat.R;

public class Quick1Activity_ViewBinding implements Unbinder {
  private Quick1Activity target;

  private View ivBackView;

  private View rlAddView;

  private View rlManagerView;

  public Quick1Activity_ViewBinding(Quick1Activity target) {
    // With no root view given, lookups start from the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Quick1Activity_ViewBinding(final Quick1Activity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one it has already
    // handled, so a fast double tap does not call ivBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAdd, "method 'rlAdd'");
    rlAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlManager, "method 'rlManager'");
    rlManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlManager();
      }
    });
  }

  @Override
  public void unbind() {
    Quick1Activity target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removing the listeners drops each view's reference to the activity through the anonymous
    // listener classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlAddView.setOnClickListener(null);
    rlAddView = null;
    rlManagerView.setOnClickListener(null);
    rlManagerView = null;
  }
}
