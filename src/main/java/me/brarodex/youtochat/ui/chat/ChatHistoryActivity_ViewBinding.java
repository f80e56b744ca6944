/*
 * Connects ChatHistoryActivity's fields to the views of its chat-history screen: a search box, a
 * refreshable list, four filter tabs and a back button. Each click goes to the activity method of
 * the same name. The constructor looks up every view by id and fails at once if one is missing or
 * has the wrong class. The clickable views are also kept privately so that unbind can remove their
 * listeners after clearing the activity's fields. unbind may run only once.
 */
package me.brarodex.youtochat.ui.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import me.brarodex.youtochat.R;

public class ChatHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ChatHistoryActivity target;

  /**
   * These private copies are needed because unbind nulls the activity's tvAll, tvImg, tvFile and
   * tvLink fields before it removes their listeners.
   */
  private View viewTvAll;

  private View viewTvImg;

  private View viewTvFile;

  private View viewTvLink;

  /**
   * The back button has no activity field, so this is the only stored reference to it.
   */
  private View viewIvBack;

  /**
   * Searches the activity's window decor view, so the content view must already be set.
   */
  public ChatHistoryActivity_ViewBinding(ChatHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatHistoryActivity_ViewBinding(final ChatHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    // The four tabs are each looked up once, cast to TextView for the activity field, and given a
    // debouncing listener that drops a quick repeat tap.
    view = Utils.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'tvAll'");
    target.tvAll = Utils.castView(view, R.id.tvAll, "field 'tvAll'", TextView.class);
    viewTvAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvImg, "field 'tvImg' and method 'tvImg'");
    target.tvImg = Utils.castView(view, R.id.tvImg, "field 'tvImg'", TextView.class);
    viewTvImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFile, "field 'tvFile' and method 'tvFile'");
    target.tvFile = Utils.castView(view, R.id.tvFile, "field 'tvFile'", TextView.class);
    viewTvFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvFile();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLink, "field 'tvLink' and method 'tvLink'");
    target.tvLink = Utils.castView(view, R.id.tvLink, "field 'tvLink'", TextView.class);
    viewTvLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLink();
      }
    });
    // The back button is bound for its click only, and no activity field receives it.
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
    ChatHistoryActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.refreshLayout = null;
    target.rv = null;
    target.etSearch = null;
    target.tvAll = null;
    target.tvImg = null;
    target.tvFile = null;
    target.tvLink = null;

    // Removing the listeners, which refer to the activity, keeps the views from holding the
    // activity after unbind.
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
    viewTvImg.setOnClickListener(null);
    viewTvImg = null;
    viewTvFile.setOnClickListener(null);
    viewTvFile = null;
    viewTvLink.setOnClickListener(null);
    viewTvLink = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
