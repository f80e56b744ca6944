/*
 * Connects FeedbackDetailActivity's view fields to the views in its layout by id. It also routes
 * taps on the three thumbnails, the back button and the right-hand text to the activity's handler
 * methods. The constructor looks everything up under the given root; the one-argument form uses
 * the window's decor view as that root. unbind later nulls the fields and detaches the listeners,
 * and it may be called only once.
 */
package me.brarodex.youtochat.ui.set;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.brarodex.youtochat.R;

public class FeedbackDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private FeedbackDetailActivity target;

  /**
   * Every clicked view is kept here so that unbind can detach its listener.
   */
  private View viewIvAdd1;

  private View viewIvAdd2;

  private View viewIvAdd3;

  private View viewIvBack;

  private View viewTvRight;

  public FeedbackDetailActivity_ViewBinding(FeedbackDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackDetailActivity_ViewBinding(final FeedbackDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    View view;
    // The thumbnails are both fields and click targets, so each is found once, then cast to
    // ImageView and given a listener.
    view = Utils.findRequiredView(source, R.id.ivAdd1, "field 'ivAdd1' and method 'ivAdd1'");
    target.ivAdd1 = Utils.castView(view, R.id.ivAdd1, "field 'ivAdd1'", ImageView.class);
    viewIvAdd1 = view;
    // DebouncingOnClickListener ignores further clicks until the previous one has been handled, so
    // a quick double tap calls the handler once.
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
    target.tvCreateTimeV = Utils.findRequiredViewAsType(source, R.id.tvCreateTimeV, "field 'tvCreateTimeV'", TextView.class);
    target.tvStateV = Utils.findRequiredViewAsType(source, R.id.tvStateV, "field 'tvStateV'", TextView.class);
    target.tvHandleTimeV = Utils.findRequiredViewAsType(source, R.id.tvHandleTimeV, "field 'tvHandleTimeV'", TextView.class);
    target.etHandleNote = Utils.findRequiredViewAsType(source, R.id.etHandleNote, "field 'etHandleNote'", EditText.class);
    // The back and right-hand views have no field, only a click handler, so they are not cast.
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
  }

  @Override
  public void unbind() {
    FeedbackDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etContent = null;
    target.etPhone = null;
    target.ivAdd1 = null;
    target.ivAdd2 = null;
    target.ivAdd3 = null;
    target.tvCreateTimeV = null;
    target.tvStateV = null;
    target.tvHandleTimeV = null;
    target.etHandleNote = null;

    // Clearing the listeners stops these views from calling into the released activity.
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
  }
}
