/*
 * Looks up the visitor chat screen's views under a root view, assigns them to fields of the given
 * VisitorChatActivity, and sets click listeners that call its methods for more, emoji, back, send,
 * photo, camera and file. Every lookup happens in the constructor, and the first missing or
 * mis-typed view throws, so the layout must exist first. Views with listeners are kept here so
 * that unbind can detach them after nulling the activity's fields. unbind may run only once.
 */
package me.brarodex.youtochat.ui.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import me.brarodex.youtochat.R;

public class VisitorChatActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to reject a second call.
   */
  private VisitorChatActivity target;

  /**
   * Kept only so unbind can remove click listeners; back, send, photo, camera and file have no
   * field on the activity.
   */
  private View ivMoreView;
  private View ivEmojiView;
  private View ivBackView;
  private View tvSendView;
  private View llPhotoView;
  private View llCarmeView;
  private View llFileView;

  @UiThread
  public VisitorChatActivity_ViewBinding(VisitorChatActivity target) {
    // Uses the decor view as the lookup root, so the activity's content view must already be set
    // or every lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorChatActivity_ViewBinding(final VisitorChatActivity target, View source) {
    this.target = target;

    View view;
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // ivMore is found once and serves both as the activity's ImageView field and as the click
    // source kept here.
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'ivMore'");
    target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    // The debouncing listener drops a click that comes before the main thread has handled a
    // previous one, so a double tap calls ivMore() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivMore();
      }
    });
    target.llMore = Utils.findRequiredViewAsType(source, R.id.llMore, "field 'llMore'", LinearLayout.class);
    target.llEmoil = Utils.findRequiredViewAsType(source, R.id.llEmoil, "field 'llEmoil'", LinearLayout.class);
    // The view under refreshLayout must really be a SmartRefreshLayout, and rv, scrollView and
    // topicViewPager must be of their declared classes; any mismatch throws here with the field
    // named.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.rlInput = Utils.findRequiredViewAsType(source, R.id.rlInput, "field 'rlInput'", RelativeLayout.class);
    target.vKShow = Utils.findRequiredViewAsType(source, R.id.vKShow, "field 'vKShow'", LinearLayout.class);
    target.topicViewPager = Utils.findRequiredViewAsType(source, R.id.topicViewPager, "field 'topicViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivEmoji, "field 'ivEmoji' and method 'ivEmoji'");
    target.ivEmoji = Utils.castView(view, R.id.ivEmoji, "field 'ivEmoji'", ImageView.class);
    ivEmojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivEmoji();
      }
    });
    // From here on, views get only a listener and no activity field; a missing id throws with the
    // handler method named.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSend, "method 'tvSend'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.llPhoto, "method 'llPhoto'");
    llPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.llCarme, "method 'llCarme'");
    llCarmeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llCarme();
      }
    });
    view = Utils.findRequiredView(source, R.id.llFile, "method 'llFile'");
    llFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llFile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets each activity field filled by the constructor, including ivMore and ivEmoji, which
    // were also click sources.
    target.rlRoot = null;
    target.rlBottom = null;
    target.rlTitle = null;
    target.tvTitle = null;
    target.ivMore = null;
    target.llMore = null;
    target.llEmoil = null;
    target.refreshLayout = null;
    target.rv = null;
    target.etMessage = null;
    target.scrollView = null;
    target.rlInput = null;
    target.vKShow = null;
    target.topicViewPager = null;
    target.ivEmoji = null;

    // The listeners hold the activity through the captured target, so removing them drops each
    // view's link back to the activity before the views are released.
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivEmojiView.setOnClickListener(null);
    ivEmojiView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    llPhotoView.setOnClickListener(null);
    llPhotoView = null;
    llCarmeView.setOnClickListener(null);
    llCarmeView = null;
    llFileView.setOnClickListener(null);
    llFileView = null;
  }
}
