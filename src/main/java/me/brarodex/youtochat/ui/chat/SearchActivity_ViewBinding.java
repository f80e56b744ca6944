/*
 * Connects SearchActivity to its layout. It fills six view fields: the root, the tabs, the search
 * box, the list, the empty-state view and the refresh layout. Clicks on the back view go to ivBack
 * and clicks on the submit view go to tvSubmit. unbind nulls those fields and detaches both
 * listeners, and it may run only once after construction.
 */
package me.brarodex.youtochat.ui.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.view.recyclerView.EmptyRecyclerView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Holds the back view, which has no activity field, so unbind can remove its listener.
   */
  private View viewIvBack;

  /**
   * Holds the submit view for the same reason as viewIvBack.
   */
  private View viewTvSubmit;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong class. The quoted text
    // tells which field failed.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", EmptyRecyclerView.class);
    // The field is called mRlEmpty but the id is rlEmpty, so renaming either one means changing
    // this mapping.
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'mRlEmpty'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
    // The local view variable is reused here. The back view is already saved in viewIvBack, so
    // overwriting it loses nothing.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'tvSubmit'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // target is cleared before anything else, so calling unbind twice throws instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.tabLayout = null;
    target.etSearch = null;
    target.rv = null;
    target.mRlEmpty = null;
    target.refreshLayout = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    // Both listeners are removed so the back and submit views can no longer call into the
    // activity.
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
