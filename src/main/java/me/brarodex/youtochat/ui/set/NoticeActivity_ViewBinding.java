/*
 * Connects NoticeActivity's title and four switch icons to their views. It sends debounced clicks
 * on those icons and on the back arrow to the matching handlers. For each switch icon, one lookup
 * both fills an activity field and receives the click listener; the back arrow gets only a
 * listener. unbind nulls the five fields, detaches the five listeners and refuses a second call.
 */
package me.brarodex.youtochat.ui.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.brarodex.youtochat.R;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  private View view7f0a022b;

  private View view7f0a0216;

  private View view7f0a01de;

  private View view7f0a022d;

  private View view7f0a01d6;

  public NoticeActivity_ViewBinding(NoticeActivity target) {
    // The decor view is the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // findRequiredView fetches the view, castView checks that it is an ImageView, and the same
    // reference is kept for unbind. The description names both the field and the method, so a
    // missing-id error points at both uses.
    view = Utils.findRequiredView(source, R.id.ivVoice, "field 'ivVoice' and method 'ivVoice'");
    target.ivVoice = Utils.castView(view, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    view7f0a022b = view;
    // Taps that arrive before the previous click has been handled are dropped, so a quick double
    // tap does not toggle the switch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShock, "field 'ivShock' and method 'ivShock'");
    target.ivShock = Utils.castView(view, R.id.ivShock, "field 'ivShock'", ImageView.class);
    view7f0a0216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivShock();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'ivClose'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    view7f0a01de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivClose();
      }
    });
    // The layout id uses snake_case while the field and handler are camelCase; the link between
    // them is made only here.
    view = Utils.findRequiredView(source, R.id.iv_channel_open, "field 'ivChannelOpen' and method 'ivChannelOpen'");
    target.ivChannelOpen = Utils.castView(view, R.id.iv_channel_open, "field 'ivChannelOpen'", ImageView.class);
    view7f0a022d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivChannelOpen();
      }
    });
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
    NoticeActivity target = this.target;
    // Refuses a second unbind; this.target is nulled right after so the check keeps holding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivVoice = null;
    target.ivShock = null;
    target.ivClose = null;
    target.ivChannelOpen = null;

    // Detaching each listener removes the views' references to the activity so it can be released.
    view7f0a022b.setOnClickListener(null);
    view7f0a022b = null;
    view7f0a0216.setOnClickListener(null);
    view7f0a0216 = null;
    view7f0a01de.setOnClickListener(null);
    view7f0a01de = null;
    view7f0a022d.setOnClickListener(null);
    view7f0a022d = null;
    view7f0a01d6.setOnClickListener(null);
    view7f0a01d6 = null;
  }
}
