/*
 * Binds the item_chat layout and exposes ten of its views as final fields: one FrameLayout, two
 * ImageViews, six TextViews and a plain View. The inflate overloads build the tree from
 * R.layout.item_chat, and bind wraps an existing view. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() before delegating to the deprecated overloads that reach
 * ViewDataBinding. ItemChatBindingImpl extends this class and supplies the actual views.
 */
package me.brarodex.youtochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.brarodex.youtochat.R;

public abstract class ItemChatBinding extends ViewDataBinding {
  /**
   * Filled from the view with id Img_icon, so the field name differs from that id.
   */
  @NonNull
  public final ImageView ImgIcon;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvLelve;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVName;

  @NonNull
  public final View vLine;

  /**
   * Views arrive by position, and several parameters share the TextView or ImageView type, so
   * swapping two of them would still compile but would bind the wrong views.
   */
  protected ItemChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ImgIcon, FrameLayout flHeader, ImageView ivHeader, TextView tvLelve,
      TextView tvMessage, TextView tvMessageNum, TextView tvName, TextView tvTime,
      TextView tvVName, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ImgIcon = ImgIcon;
    this.flHeader = flHeader;
    this.ivHeader = ivHeader;
    this.tvLelve = tvLelve;
    this.tvMessage = tvMessage;
    this.tvMessageNum = tvMessageNum;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvVName = tvVName;
    this.vLine = vLine;
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChatBinding>inflateInternal(inflater, R.layout.item_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned root view is not yet in any container.
    return ViewDataBinding.<ItemChatBinding>inflateInternal(inflater, R.layout.item_chat, null, false, component);
  }

  public static ItemChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_chat.
    return (ItemChatBinding)bind(component, view, R.layout.item_chat);
  }
}
