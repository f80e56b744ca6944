/*
 * Connects EvaluateActivity's annotated fields and click methods to the views in its layout. The
 * constructor looks up ten views by id and stores them in the activity's fields. It also attaches
 * click listeners to six more views, which call ivBack, lle0–lle3 and tvSubmit, and keeps those
 * six so unbind can later detach them. unbind clears the fields and listeners and may run only
 * once per binding object.
 */
package me.brarodex.youtochat.ui.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.brarodex.youtochat.R;

public class EvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind call is detected.
   */
  private EvaluateActivity target;

  /**
   * These click views are held here only so unbind can remove their listeners. The activity has no
   * fields for them.
   */
  private View viewIvBack;

  private View viewLle0;

  private View viewLle1;

  private View viewLle2;

  private View viewLle3;

  private View viewTvSubmit;

  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted string names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivE0 = Utils.findRequiredViewAsType(source, R.id.ivE0, "field 'ivE0'", ImageView.class);
    target.tvE0 = Utils.findRequiredViewAsType(source, R.id.tvE0, "field 'tvE0'", TextView.class);
    target.ivE1 = Utils.findRequiredViewAsType(source, R.id.ivE1, "field 'ivE1'", ImageView.class);
    target.tvE1 = Utils.findRequiredViewAsType(source, R.id.tvE1, "field 'tvE1'", TextView.class);
    target.ivE2 = Utils.findRequiredViewAsType(source, R.id.ivE2, "field 'ivE2'", ImageView.class);
    target.tvE2 = Utils.findRequiredViewAsType(source, R.id.tvE2, "field 'tvE2'", TextView.class);
    target.ivE3 = Utils.findRequiredViewAsType(source, R.id.ivE3, "field 'ivE3'", ImageView.class);
    target.tvE3 = Utils.findRequiredViewAsType(source, R.id.tvE3, "field 'tvE3'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
    viewIvBack = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the previous click's
    // reset has run. A fast double tap on any of these views therefore triggers its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.lle0, "method 'lle0'");
    viewLle0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lle0();
      }
    });
    view = Utils.findRequiredView(source, R.id.lle1, "method 'lle1'");
    viewLle1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lle1();
      }
    });
    view = Utils.findRequiredView(source, R.id.lle2, "method 'lle2'");
    viewLle2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lle2();
      }
    });
    view = Utils.findRequiredView(source, R.id.lle3, "method 'lle3'");
    viewLle3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lle3();
      }
    });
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
    EvaluateActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding stops referring to the activity even if
    // a later step fails.
    this.target = null;

    target.tvTitle = null;
    target.ivE0 = null;
    target.tvE0 = null;
    target.ivE1 = null;
    target.tvE1 = null;
    target.ivE2 = null;
    target.tvE2 = null;
    target.ivE3 = null;
    target.tvE3 = null;
    target.etContent = null;

    // Removing each listener drops the anonymous class's reference to the activity. Otherwise a
    // view outliving the activity would keep it from being collected.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLle0.setOnClickListener(null);
    viewLle0 = null;
    viewLle1.setOnClickListener(null);
    viewLle1 = null;
    viewLle2.setOnClickListener(null);
    viewLle2 = null;
    viewLle3.setOnClickListener(null);
    viewLle3 = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
