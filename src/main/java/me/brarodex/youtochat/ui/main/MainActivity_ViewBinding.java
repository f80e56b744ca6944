/*
 * Binds MainActivity's views and tab click handlers from a root view, and later clears them. The
 * constructor looks up each field by resource id and stores it into the activity. It then attaches
 * debounced click listeners to four tab containers, which call the activity's tab methods. The
 * containers are kept in fields so that unbind can detach them. unbind may run only once after
 * construction, and it nulls every field it set.
 */
package me.brarodex.youtochat.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.brarodex.youtochat.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The tab container views are held only so that unbind can remove the listeners set on them.
   */
  private View view7f0a03e2;

  private View view7f0a03e3;

  private View view7f0a03e7;

  private View view7f0a03e5;

  /**
   * Uses the activity window's decor view as the root, so every id below must exist somewhere in
   * the activity's layout.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the stated type; the quoted
    // string names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.ivAccount = Utils.findRequiredViewAsType(source, R.id.ivAccount, "field 'ivAccount'", ImageView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.ivDevice, "field 'ivDevice'", ImageView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tvDevice, "field 'tvDevice'", TextView.class);
    target.ivTeam = Utils.findRequiredViewAsType(source, R.id.ivTeam, "field 'ivTeam'", ImageView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tvTeam, "field 'tvTeam'", TextView.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.ivMine, "field 'ivMine'", ImageView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tvMine, "field 'tvMine'", TextView.class);
    target.mTvTicketNum = Utils.findRequiredViewAsType(source, R.id.tvTicketNum, "field 'mTvTicketNum'", TextView.class);
    target.mTvMsgNum = Utils.findRequiredViewAsType(source, R.id.tvMsgNum, "field 'mTvMsgNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tabAccount, "method 'tabAccount'");
    view7f0a03e2 = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap calls tabAccount once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.tabDevice, "method 'tabDevice'");
    view7f0a03e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabDevice();
      }
    });
    view = Utils.findRequiredView(source, R.id.tabTeam, "method 'tabTeam'");
    view7f0a03e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabTeam();
      }
    });
    // The tabMine container triggers goMine, not a method named after its id.
    view = Utils.findRequiredView(source, R.id.tabMine, "method 'goMine'");
    view7f0a03e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMine();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so even if a later step throws, any further unbind call reports
    // the bindings as already cleared.
    this.target = null;

    target.viewPager = null;
    target.ivAccount = null;
    target.tvAccount = null;
    target.ivDevice = null;
    target.tvDevice = null;
    target.ivTeam = null;
    target.tvTeam = null;
    target.ivMine = null;
    target.tvMine = null;
    target.mTvTicketNum = null;
    target.mTvMsgNum = null;

    // Each anonymous listener captures the activity, so removing the listeners stops the views
    // from keeping the activity reachable.
    view7f0a03e2.setOnClickListener(null);
    view7f0a03e2 = null;
    view7f0a03e3.setOnClickListener(null);
    view7f0a03e3 = null;
    view7f0a03e7.setOnClickListener(null);
    view7f0a03e7 = null;
    view7f0a03e5.setOnClickListener(null);
    view7f0a03e5 = null;
  }
}
