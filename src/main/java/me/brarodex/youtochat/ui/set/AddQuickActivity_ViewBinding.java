/*
 * Wires AddQuickActivity to its layout. The constructor looks up each bound view by id under the
 * given root and casts it into the matching field, then attaches debounced click listeners that
 * call tvSubmit() and ivBack(). unbind reverses this once, clearing the fields and listeners, and
 * a second call throws IllegalStateException.
 */
package me.brarodex.youtochat.ui.set;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.brarodex.youtochat.R;

public class AddQuickActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a repeated call.
   */
  private AddQuickActivity target;

  /**
   * view7f0a04dd and view7f0a01d6 keep the clickable views, so unbind can remove their listeners.
   */
  private View view7f0a04dd;

  private View view7f0a01d6;

  /**
   * Uses the activity window's decor view as the root to search.
   */
  public AddQuickActivity_ViewBinding(AddQuickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddQuickActivity_ViewBinding(final AddQuickActivity target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvW = Utils.findRequiredViewAsType(source, R.id.tvW, "field 'tvW'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    // tvSubmit is both a field and a click target, so it is found once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'tvSubmit'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    view7f0a04dd = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not send the
    // submit request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSubmit();
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    // ivBack has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
    view7f0a01d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
  }

  @Override
  public void unbind() {
    AddQuickActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.tvTitle = null;
    target.tvW = null;
    target.etTitle = null;
    target.etContent = null;
    target.tvSubmit = null;
    target.tvRight = null;

    view7f0a04dd.setOnClickListener(null);
    view7f0a04dd = null;
    view7f0a01d6.setOnClickListener(null);
    view7f0a01d6 = null;
  }
}
