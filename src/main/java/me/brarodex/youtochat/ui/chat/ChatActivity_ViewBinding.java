/*
 * Connects ChatActivity's fields to the views of its chat screen and routes clicks on buttons and
 * panels to the activity's handler methods. The constructor looks up every view by id under a root
 * view and fails at once if one is missing or has the wrong class. Each clickable view is also
 * kept in a private field so that unbind can later remove its listener. unbind may run only once:
 * it clears the activity's view fields and all listeners, and a second call throws.
 */
package me.brarodex.youtochat.ui.chat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.keyboard.view.CExpressionPanel;
import me.brarodex.youtochat.keyboard.view.CMorePanel;
import me.brarodex.youtochat.keyboard.widget.CEditText;
import me.brarodex.youtochat.view.PreloadSmartRefreshLayout;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first by unbind; null means the bindings were already
   * released.
   */
  private ChatActivity target;

  /**
   * ivPull is also stored on the activity, but unbind clears that field before removing listeners,
   * so this private copy is what reaches the view then.
   */
  private View viewIvPull;

  /**
   * This view and the ones below are bound only for clicks and get no field on the activity, so
   * these references are what unbind uses to detach their listeners.
   */
  private View viewIvBack;

  private View viewTvSend;

  private View viewExpression;

  private View viewMore;

  private View viewRlPush;

  private View viewIvQuick;

  private View viewIvRight;

  private View viewIvReport;

  private View viewLlPhoto;

  private View viewLlCarme;

  private View viewLlFile;

  /**
   * Searches the activity's window decor view, so the activity's content must already be set or
   * the required lookups throw.
   */
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are searched under source. The quoted descriptions name the field or method in the
   * exception raised when a view is absent or has the wrong class.
   */
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws instead of returning null, so once construction finishes,
    // every field assigned here is non-null.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", FrameLayout.class);
    target.layout_body = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'layout_body'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PreloadSmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.llPush = Utils.findRequiredViewAsType(source, R.id.llPush, "field 'llPush'", LinearLayout.class);
    // ivPull is both a field and a click target. It is looked up once, cast to ImageView for the
    // field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.ivPull, "field 'ivPull' and method 'ivPull'");
    target.ivPull = Utils.castView(view, R.id.ivPull, "field 'ivPull'", ImageView.class);
    viewIvPull = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // re-enabled, so a quick double tap calls ivPull once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivPull();
      }
    });
    target.tvWedgetNameV = Utils.findRequiredViewAsType(source, R.id.tvWedgetNameV, "field 'tvWedgetNameV'", TextView.class);
    target.tvFromV = Utils.findRequiredViewAsType(source, R.id.tvFromV, "field 'tvFromV'", TextView.class);
    target.tvOtherNameV = Utils.findRequiredViewAsType(source, R.id.tvOtherNameV, "field 'tvOtherNameV'", TextView.class);
    target.tvZoneV = Utils.findRequiredViewAsType(source, R.id.tvZoneV, "field 'tvZoneV'", TextView.class);
    target.tvLinkV = Utils.findRequiredViewAsType(source, R.id.tvLinkV, "field 'tvLinkV'", TextView.class);
    // The field is named mEtContent but bound from id ev_chat; the layout must keep that id and
    // the CEditText class.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.ev_chat, "field 'mEtContent'", CEditText.class);
    target.expression_panel = Utils.findRequiredViewAsType(source, R.id.c_ExpressionPanel, "field 'expression_panel'", CExpressionPanel.class);
    target.more_panel = Utils.findRequiredViewAsType(source, R.id.c_MorePanel, "field 'more_panel'", CMorePanel.class);
    target.mFrInput = Utils.findRequiredViewAsType(source, R.id.fr_input, "field 'mFrInput'", FrameLayout.class);
    // Bound as a plain View, so no class check is made for this id.
    target.mViewCover = Utils.findRequiredView(source, R.id.view_cover, "field 'mViewCover'");
    // From here on, views are looked up only for their clicks, and no activity field receives
    // them.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSend, "method 'tvSend'");
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSend();
      }
    });
    // A click on the ivTool view calls expression(); the handler is not named after the id.
    view = Utils.findRequiredView(source, R.id.ivTool, "method 'expression'");
    viewExpression = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expression();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMore, "method 'more'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPush, "method 'rlPush'");
    viewRlPush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlPush();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQuick, "method 'ivQuick'");
    viewIvQuick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivQuick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "method 'ivRight'");
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivReport, "method 'ivReport'");
    viewIvReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.llPhoto, "method 'llPhoto'");
    viewLlPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.llCarme, "method 'llCarme'");
    viewLlCarme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llCarme();
      }
    });
    view = Utils.findRequiredView(source, R.id.llFile, "method 'llFile'");
    viewLlFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llFile();
      }
    });
  }

  /**
   * Releases in a fixed order: target first, so a repeat call fails; then the activity's fields;
   * then the listeners on the saved views.
   */
  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // A second unbind throws IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the activity drop its view references once it has unbound.
    target.rlRoot = null;
    target.layout_body = null;
    target.tvTitle = null;
    target.refreshLayout = null;
    target.rv = null;
    target.llPush = null;
    target.ivPull = null;
    target.tvWedgetNameV = null;
    target.tvFromV = null;
    target.tvOtherNameV = null;
    target.tvZoneV = null;
    target.tvLinkV = null;
    target.mEtContent = null;
    target.expression_panel = null;
    target.more_panel = null;
    target.mFrInput = null;
    target.mViewCover = null;

    // Each anonymous listener refers to the activity, so removing it stops the views from keeping
    // the old activity reachable.
    viewIvPull.setOnClickListener(null);
    viewIvPull = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewExpression.setOnClickListener(null);
    viewExpression = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewRlPush.setOnClickListener(null);
    viewRlPush = null;
    viewIvQuick.setOnClickListener(null);
    viewIvQuick = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewIvReport.setOnClickListener(null);
    viewIvReport = null;
    viewLlPhoto.setOnClickListener(null);
    viewLlPhoto = null;
    viewLlCarme.setOnClickListener(null);
    viewLlCarme = null;
    viewLlFile.setOnClickListener(null);
    viewLlFile = null;
  }
}
