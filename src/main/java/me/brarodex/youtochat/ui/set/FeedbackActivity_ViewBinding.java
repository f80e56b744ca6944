/*
 * Connects FeedbackActivity to its layout. The constructor fills eight fields: the root, the
 * title, three text inputs and three picture slots. It routes six click targets to methods of the
 * same name. The three picture slots are both fields and click targets. The back, right and submit
 * views are click targets only. unbind clears the fields and then all six listeners, and it may
 * run only once.
 */
package me.brarodex.youtochat.ui.set;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.brarodex.youtochat.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * This and the next five fields keep the six click targets so unbind can detach each listener,
   * including back, right and submit, which have no activity field.
   */
  private View viewIvAdd1;

  private View viewIvAdd2;

  private View viewIvAdd3;

  private View viewIvBack;

  private View viewTvRight;

  private View viewTvSubmit;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the decor view as the search root, so every id below must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong class. The quoted text
    // names the field.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    // Each picture slot is looked up once, cast to an ImageView for the field, and given its own
    // click handler.
    view = Utils.findRequiredView(source, R.id.ivAdd1, "field 'ivAdd1' and method 'ivAdd1'");
    target.ivAdd1 = Utils.castView(view, R.id.ivAdd1, "field 'ivAdd1'", ImageView.class);
    viewIvAdd1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivAdd1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAdd2, "field 'ivAdd2' and method 'ivAdd2'");
    target.ivAdd2 = Utils.castView(view, R.id.ivAdd2, "field 'ivAdd2'", ImageView.class);
    viewIvAdd2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivAdd2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAdd3, "field 'ivAdd3' and method 'ivAdd3'");
    target.ivAdd3 = Utils.castView(view, R.id.ivAdd3, "field 'ivAdd3'", ImageView.class);
    viewIvAdd3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivAdd3();
      }
    });
    // From here on the views are click targets only, so they are kept here and not in activity
    // fields.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'tvRight'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRight();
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
    FeedbackActivity target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.tvTitle = null;
    target.etEmail = null;
    target.etPhone = null;
    target.etContent = null;
    target.ivAdd1 = null;
    target.ivAdd2 = null;
    target.ivAdd3 = null;

    // Each of the six listeners is removed so no view can call into the activity after unbinding.
    viewIvAdd1.setOnClickListener(null);
    viewIvAdd1 = null;
    viewIvAdd2.setOnClickListener(null);
    viewIvAdd2 = null;
    viewIvAdd3.setOnClickListener(null);
    viewIvAdd3 = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
