/*
 * Binds FeedbackResultActivity's root layout and title. It also sends debounced clicks on the back
 * arrow and the submit button to ivBack and tvSubmit. unbind clears both view fields and both
 * listeners, and it throws if called twice.
 */
package me.brarodex.youtochat.ui.set;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.brarodex.youtochat.R;

public class FeedbackResultActivity_ViewBinding implements Unbinder {
  private FeedbackResultActivity target;

  private View view7f0a01d6;

  private View view7f0a04dd;

  public FeedbackResultActivity_ViewBinding(FeedbackResultActivity target) {
    // The decor view is the search root, so this constructor works only after the content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackResultActivity_ViewBinding(final FeedbackResultActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.rootView is missing or is not a LinearLayout, and the message names the
    // field.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
    view7f0a01d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'tvSubmit'");
    view7f0a04dd = view;
    // Debouncing drops a second tap that arrives while the first is still being handled. That
    // keeps a quick double tap from posting the sticky success event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackResultActivity target = this.target;
    // Guards against a repeated unbind; this.target is nulled right after so the guard holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.tvTitle = null;

    // Removing the listeners breaks the views' references to the activity.
    view7f0a01d6.setOnClickListener(null);
    view7f0a01d6 = null;
    view7f0a04dd.setOnClickListener(null);
    view7f0a04dd = null;
  }
}
