/*
 * Connects FeedbackListActivity to its view hierarchy and later releases it. The constructor finds
 * three views and stores them in the activity's fields. It also attaches debounced click listeners
 * that forward to ivBack, tvAdd and tvService. unbind undoes this by nulling the fields and
 * detaching the listeners, and it may run only once per binding.
 */
package me.brarodex.youtochat.ui.set;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import me.brarodex.youtochat.R;

public class FeedbackListActivity_ViewBinding implements Unbinder {
  private FeedbackListActivity target;

  /**
   * Kept only so unbind can detach the listener from the back view; the other two view fields
   * serve the same purpose for their buttons.
   */
  private View view7f0a01d6;

  private View view7f0a0431;

  private View view7f0a04bd;

  public FeedbackListActivity_ViewBinding(FeedbackListActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // window or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackListActivity_ViewBinding(final FeedbackListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
    view7f0a01d6 = view;
    // With the debounced listener, a tap that arrives while a previous click is still being
    // handled is dropped rather than calling ivBack again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'tvAdd'");
    view7f0a0431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvService, "method 'tvService'");
    view7f0a04bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvService();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackListActivity target = this.target;
    // A second unbind fails here instead of silently touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above trips on any later call.
    this.target = null;

    target.rv = null;
    target.rlEmpty = null;
    target.refreshLayout = null;

    // Detaching drops the anonymous listeners, and with them their reference to the activity, even
    // if the views outlive it.
    view7f0a01d6.setOnClickListener(null);
    view7f0a01d6 = null;
    view7f0a0431.setOnClickListener(null);
    view7f0a0431 = null;
    view7f0a04bd.setOnClickListener(null);
    view7f0a04bd = null;
  }
}
