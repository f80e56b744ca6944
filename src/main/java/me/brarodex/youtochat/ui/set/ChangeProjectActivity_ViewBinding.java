/*
 * Connects ChangeProjectActivity to its layout. The constructor fills the title and list fields
 * and routes back-view clicks to ivBack. unbind clears them again and throws if it is called a
 * second time.
 */
package me.brarodex.youtochat.ui.set;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.brarodex.youtochat.R;

public class ChangeProjectActivity_ViewBinding implements Unbinder {
  private ChangeProjectActivity target;

  /**
   * Holds the back view, which has no activity field, so unbind can detach its listener.
   */
  private View view7f0a01d6;

  public ChangeProjectActivity_ViewBinding(ChangeProjectActivity target) {
    // Uses the window's decor view as the root, so both ids must be in the activity's content
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeProjectActivity_ViewBinding(final ChangeProjectActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view class makes the lookup throw. The quoted text names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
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
    ChangeProjectActivity target = this.target;
    // target is cleared first, so a repeat unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rv = null;

    // Removes the listener so the back view stops calling ivBack after unbinding.
    view7f0a01d6.setOnClickListener(null);
    view7f0a01d6 = null;
  }
}
