/*
 * Connects TranslateActivity's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each view by id and casts it into the matching activity field. It attaches
 * a DebouncingOnClickListener that forwards each click to the handler method of the same name.
 * unbind reverses this by clearing the fields and listeners.
 */
package me.brarodex.youtochat.ui.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.brarodex.youtochat.R;

public class TranslateActivity_ViewBinding implements Unbinder {
  private TranslateActivity target;

  private View ivTranslateView;

  private View ivBackView;

  private View rlVisitorView;

  private View rlServiceView;

  private View tvSubmitView;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the activity's whole
   * content.
   */
  public TranslateActivity_ViewBinding(TranslateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TranslateActivity_ViewBinding(final TranslateActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups fail at bind time with the quoted description when an id is
    // missing from the layout, rather than leaving a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivTranslate, "field 'ivTranslate' and method 'ivTranslate'");
    target.ivTranslate = Utils.castView(view, R.id.ivTranslate, "field 'ivTranslate'", ImageView.class);
    // Each clickable view is also kept in a field so that unbind can later remove its listener.
    ivTranslateView = view;
    // ButterKnife's debouncing listener ignores a click that closely follows another, so a rapid
    // double tap does not open two dialogs or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivTranslate();
      }
    });
    target.rlVisitorLayout = Utils.findRequiredViewAsType(source, R.id.rlVisitorLayout, "field 'rlVisitorLayout'", RelativeLayout.class);
    target.rlServiceLayout = Utils.findRequiredViewAsType(source, R.id.rlServiceLayout, "field 'rlServiceLayout'", RelativeLayout.class);
    target.tvVName = Utils.findRequiredViewAsType(source, R.id.tvVName, "field 'tvVName'", TextView.class);
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tvServiceName, "field 'tvServiceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlVisitor, "method 'rlVisitor'");
    rlVisitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlVisitor();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlService, "method 'rlService'");
    rlServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlService();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'tvSubmit'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    TranslateActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivTranslate = null;
    target.rlVisitorLayout = null;
    target.rlServiceLayout = null;
    target.tvVName = null;
    target.tvServiceName = null;

    // Clearing listeners stops these views from calling back into the activity after unbinding.
    ivTranslateView.setOnClickListener(null);
    ivTranslateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlVisitorView.setOnClickListener(null);
    rlVisitorView = null;
    rlServiceView.setOnClickListener(null);
    rlServiceView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
