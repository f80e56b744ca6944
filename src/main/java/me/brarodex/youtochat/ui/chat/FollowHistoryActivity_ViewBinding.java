/*
 * Connects FollowHistoryActivity to its layout. The constructor looks up the list, refresh layout
 * and empty-state views by id and stores them in the activity's fields. It also routes clicks on
 * the back view to the activity's ivBack. unbind reverses both steps, so it must come after
 * construction and may run only once.
 */
package me.brarodex.youtochat.ui.chat;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import me.brarodex.youtochat.R;

public class FollowHistoryActivity_ViewBinding implements Unbinder {
  private FollowHistoryActivity target;

  /**
   * Held here because the activity has no field for the back view, yet unbind still needs it to
   * detach the click listener.
   */
  private View viewIvBack;

  public FollowHistoryActivity_ViewBinding(FollowHistoryActivity target) {
    // Searches from the window's decor view, so every id looked up below must exist somewhere in
    // the activity's whole content tree.
    this(target, target.getWindow().getDecorView());
  }

  public FollowHistoryActivity_ViewBinding(final FollowHistoryActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, makes this lookup throw. The quoted text names the
    // field in that error.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
  }

  @Override
  public void unbind() {
    FollowHistoryActivity target = this.target;
    // Because target is cleared first, a second unbind fails here instead of clearing fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refreshLayout = null;
    target.rlEmpty = null;

    // The listener is removed so the back view stops calling into the activity once the bindings
    // are gone.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
