/*
 * Connects AboutUsActivity to its layout. The constructor fills the title and version text fields
 * and routes back-view clicks to ivBack. unbind clears the fields and the listener, and a second
 * call throws.
 */
package me.brarodex.youtochat.ui.set;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.brarodex.youtochat.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
  private AboutUsActivity target;

  /**
   * Holds the back view, which has no activity field, so unbind can remove its listener.
   */
  private View view7f0a01d6;

  public AboutUsActivity_ViewBinding(AboutUsActivity target) {
    // Uses the decor view as the search root, so the ids must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public AboutUsActivity_ViewBinding(final AboutUsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view class makes the lookup throw. The quoted text names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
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
    AboutUsActivity target = this.target;
    // target is cleared first, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvVersion = null;

    // Detaches the back listener so the view no longer calls into the activity.
    view7f0a01d6.setOnClickListener(null);
    view7f0a01d6 = null;
  }
}
