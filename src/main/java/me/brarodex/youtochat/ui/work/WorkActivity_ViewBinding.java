/*
 * Connects the work order screen's layout to WorkActivity. Each view field is filled from the
 * layout, and taps on nine views call the activity method of the same name. The constructor must
 * run while those views exist. unbind may be called only once; it drops the fields and detaches
 * the listeners, whose anonymous classes hold the activity. The nine clicked views are kept in
 * private fields so that unbind can reach them, including those that have no field of their own on
 * the activity.
 */
package me.brarodex.youtochat.ui.work;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.brarodex.youtochat.R;

/**
 * ButterKnife binding for WorkActivity. It looks up the bound views and wires the click handlers.
 * unbind releases both.
 */
public class WorkActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null so that a second unbind throws instead of clearing
   * twice.
   */
  private WorkActivity target;

  /**
   * Each of these fields keeps one clicked view so that unbind can remove its listener: this one
   * holds tvSubmit, and the next ones hold rlPriority, rlType, ivAdd1, ivAdd2, ivAdd3, ivBack,
   * rlRecipient and rlSelectDate.
   */
  private View view7f0a04dd;

  private View view7f0a0381;

  private View view7f0a038b;

  private View view7f0a01c6;

  private View view7f0a01c7;

  private View view7f0a01c8;

  private View view7f0a01d6;

  private View view7f0a0384;

  private View view7f0a0387;

  /**
   * Searches the whole window by using its decor view as the root, so it works only after the
   * activity's content view has been set.
   */
  public WorkActivity_ViewBinding(WorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns target first; every later lookup writes straight into the activity's fields.
   */
  public WorkActivity_ViewBinding(final WorkActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when its id is not found under the root, and the quoted
    // description names the field in the error message. A layout that lacks any of these ids
    // therefore fails at binding time rather than later.
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.llCheck, "field 'llCheck'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the click handler, hence the combined description.
    // castView then checks the type before the field is assigned.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'tvSubmit'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    view7f0a04dd = view;
    // The debouncing listener drops a tap that arrives before the main thread has finished with
    // the previous one, so rapid repeated taps do not queue several tvSubmit calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSubmit();
      }
    });
    // vTemp is bound as a plain View, so no type check is made.
    target.vTemp = Utils.findRequiredView(source, R.id.vTemp, "field 'vTemp'");
    target.ivPriority = Utils.findRequiredViewAsType(source, R.id.ivPriority, "field 'ivPriority'", ImageView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tvProject, "field 'tvProject'", TextView.class);
    target.ivProject = Utils.findRequiredViewAsType(source, R.id.ivProject, "field 'ivProject'", ImageView.class);
    // rlProject is bound as a field only; no click handler is attached to it here.
    target.rlProject = Utils.findRequiredViewAsType(source, R.id.rlProject, "field 'rlProject'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlPriority, "field 'rlPriority' and method 'rlPriority'");
    target.rlPriority = Utils.castView(view, R.id.rlPriority, "field 'rlPriority'", RelativeLayout.class);
    view7f0a0381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlPriority();
      }
    });
    target.tvPriority = Utils.findRequiredViewAsType(source, R.id.tvPriority, "field 'tvPriority'", TextView.class);
    target.tvPTitleStr = Utils.findRequiredViewAsType(source, R.id.tvPTitleStr, "field 'tvPTitleStr'", TextView.class);
    target.tvPTitleStar = Utils.findRequiredViewAsType(source, R.id.tvPTitleStar, "field 'tvPTitleStar'", TextView.class);
    target.tvProjectStar = Utils.findRequiredViewAsType(source, R.id.tvProjectStar, "field 'tvProjectStar'", TextView.class);
    target.tvProblemStar = Utils.findRequiredViewAsType(source, R.id.tvProblemStar, "field 'tvProblemStar'", TextView.class);
    target.tvPriorityStar = Utils.findRequiredViewAsType(source, R.id.tvPriorityStar, "field 'tvPriorityStar'", TextView.class);
    target.etPTitle = Utils.findRequiredViewAsType(source, R.id.etPTitle, "field 'etPTitle'", EditText.class);
    target.etProblem = Utils.findRequiredViewAsType(source, R.id.etProblem, "field 'etProblem'", EditText.class);
    target.ivRecipient = Utils.findRequiredViewAsType(source, R.id.ivRecipient, "field 'ivRecipient'", ImageView.class);
    target.tvRecipient = Utils.findRequiredViewAsType(source, R.id.tvRecipient, "field 'tvRecipient'", TextView.class);
    target.tvSelectDate = Utils.findRequiredViewAsType(source, R.id.tvSelectDate, "field 'tvSelectDate'", TextView.class);
    target.tvSelectDateStar = Utils.findRequiredViewAsType(source, R.id.tvSelectDateStar, "field 'tvSelectDateStar'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlType, "field 'rlType' and method 'rlType'");
    target.rlType = Utils.castView(view, R.id.rlType, "field 'rlType'", RelativeLayout.class);
    view7f0a038b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlType();
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvTypeStar = Utils.findRequiredViewAsType(source, R.id.tvTypeStar, "field 'tvTypeStar'", TextView.class);
    target.llAddPic = Utils.findRequiredViewAsType(source, R.id.llAddPic, "field 'llAddPic'", LinearLayout.class);
    // The three add buttons are wired separately, ivAdd1 to ivAdd3, each to its own method.
    view = Utils.findRequiredView(source, R.id.ivAdd1, "field 'ivAdd1' and method 'ivAdd1'");
    target.ivAdd1 = Utils.castView(view, R.id.ivAdd1, "field 'ivAdd1'", ImageView.class);
    view7f0a01c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivAdd1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAdd2, "field 'ivAdd2' and method 'ivAdd2'");
    target.ivAdd2 = Utils.castView(view, R.id.ivAdd2, "field 'ivAdd2'", ImageView.class);
    view7f0a01c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivAdd2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAdd3, "field 'ivAdd3' and method 'ivAdd3'");
    target.ivAdd3 = Utils.castView(view, R.id.ivAdd3, "field 'ivAdd3'", ImageView.class);
    view7f0a01c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivAdd3();
      }
    });
    target.llPics = Utils.findRequiredViewAsType(source, R.id.llPics, "field 'llPics'", LinearLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tvHandler = Utils.findRequiredViewAsType(source, R.id.tvHandler, "field 'tvHandler'", TextView.class);
    target.tvHandlerDate = Utils.findRequiredViewAsType(source, R.id.tvHandlerDate, "field 'tvHandlerDate'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    // ivBack, rlRecipient and rlSelectDate have no field on the activity. The private fields here
    // are the only references to them, and unbind needs those references to detach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
    view7f0a01d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlRecipient, "method 'rlRecipient'");
    view7f0a0384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlRecipient();
      }
    });
    // rlSelectDate is the last binding. Any new clicked view needs a matching private field and a
    // line in unbind.
    view = Utils.findRequiredView(source, R.id.rlSelectDate, "method 'rlSelectDate'");
    view7f0a0387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlSelectDate();
      }
    });
  }

  /**
   * Nulls target before anything else, so a second call finds null and throws instead of touching
   * views that may already be gone.
   */
  @Override
  public void unbind() {
    WorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected once the activity drops its layout, even
    // while the activity object itself is still referenced.
    target.llCheck = null;
    target.tvTitle = null;
    target.tvSubmit = null;
    target.vTemp = null;
    target.ivPriority = null;
    target.tvProject = null;
    target.ivProject = null;
    target.rlProject = null;
    target.rlPriority = null;
    target.tvPriority = null;
    target.tvPTitleStr = null;
    target.tvPTitleStar = null;
    target.tvProjectStar = null;
    target.tvProblemStar = null;
    target.tvPriorityStar = null;
    target.etPTitle = null;
    target.etProblem = null;
    target.ivRecipient = null;
    target.tvRecipient = null;
    target.tvSelectDate = null;
    target.tvSelectDateStar = null;
    target.ivType = null;
    target.rlType = null;
    target.tvType = null;
    target.tvTypeStar = null;
    target.llAddPic = null;
    target.ivAdd1 = null;
    target.ivAdd2 = null;
    target.ivAdd3 = null;
    target.llPics = null;
    target.tvState = null;
    target.tvResult = null;
    target.tvHandler = null;
    target.tvHandlerDate = null;
    target.rootView = null;

    // Detaching each listener breaks the link from the view back to the activity, which the
    // anonymous class holds. The private fields are then nulled as well.
    view7f0a04dd.setOnClickListener(null);
    view7f0a04dd = null;
    view7f0a0381.setOnClickListener(null);
    view7f0a0381 = null;
    view7f0a038b.setOnClickListener(null);
    view7f0a038b = null;
    view7f0a01c6.setOnClickListener(null);
    view7f0a01c6 = null;
    view7f0a01c7.setOnClickListener(null);
    view7f0a01c7 = null;
    view7f0a01c8.setOnClickListener(null);
    view7f0a01c8 = null;
    view7f0a01d6.setOnClickListener(null);
    view7f0a01d6 = null;
    view7f0a0384.setOnClickListener(null);
    view7f0a0384 = null;
    view7f0a0387.setOnClickListener(null);
    view7f0a0387 = null;
  }
}
