/*
 * Binds the item_chat_message_update1 layout and exposes forty-two of its views as final fields,
 * each set once in the constructor. Most names contain Service or Visitor, splitting containers
 * and text, image and file views into two groups; the Visitor group also has audio and video
 * views, and a few, such as tvWarn and ivHeader, belong to neither. The inflate overloads build
 * the tree from the layout and bind wraps an existing view. Component-free overloads pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that call ViewDataBinding.
 */
package me.brarodex.youtochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.view.RoundedImageView;

public abstract class ItemChatMessageUpdate1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ImgVoiceAnim;

  /**
   * A LinearLayout, while LLVisitor below is a FrameLayout, so code that touches both must use
   * their separate types.
   */
  @NonNull
  public final LinearLayout LLService;

  @NonNull
  public final FrameLayout LLVisitor;

  @NonNull
  public final LinearLayout LLVisitorAudio;

  @NonNull
  public final LinearLayout LLVisitorFile;

  /**
   * Typed as RoundedImageView from this app's view package, so the layout must use that class for
   * this id.
   */
  @NonNull
  public final RoundedImageView LLVisitorImg;

  /**
   * LLVisitorMessage and llVisitorMessage are distinct fields that differ only in case; both are
   * LinearLayouts, so mixing them up compiles without any warning.
   */
  @NonNull
  public final LinearLayout LLVisitorMessage;

  @NonNull
  public final FrameLayout LLVisitorVideo;

  @NonNull
  public final TextView TvServiceDate;

  @NonNull
  public final TextView TvVoiceLength;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivServiceFileLogo;

  @NonNull
  public final ImageView ivServiceHeader;

  @NonNull
  public final RoundedImageView ivServicePic;

  @NonNull
  public final ImageView ivServicePicHeader;

  @NonNull
  public final ImageView ivVisitorFileLogo;

  /**
   * Another RoundedImageView, like LLVisitorImg and ivServicePic.
   */
  @NonNull
  public final RoundedImageView ivVisitorVideo;

  @NonNull
  public final LinearLayout llServiceFile;

  @NonNull
  public final LinearLayout llServiceMessageBg;

  @NonNull
  public final LinearLayout llVisitorMessage;

  @NonNull
  public final RelativeLayout rlServiceMessage;

  @NonNull
  public final RelativeLayout rlServicePic;

  @NonNull
  public final TextView tvServiceFileName;

  @NonNull
  public final TextView tvServiceFileState;

  /**
   * The Service group has withdraw-state TextViews for text, picture and file views:
   * tvServiceWithdrawState, tvServicePicWithdrawState and this one.
   */
  @NonNull
  public final TextView tvServiceFileWithdrawState;

  @NonNull
  public final TextView tvServiceMessage;

  /**
   * tvServiceMessage2 and tvVisitorMessage2 are separate TextViews that sit beside their
   * unnumbered counterparts.
   */
  @NonNull
  public final TextView tvServiceMessage2;

  @NonNull
  public final TextView tvServicePicDate;

  @NonNull
  public final TextView tvServicePicState;

  @NonNull
  public final TextView tvServicePicWithdrawState;

  @NonNull
  public final TextView tvServiceSee;

  @NonNull
  public final TextView tvServiceState;

  @NonNull
  public final TextView tvServiceWithdrawState;

  /**
   * Shares its name with a field in ItemChatBinding, but each binding holds a different view from
   * its own layout.
   */
  @NonNull
  public final TextView tvVName;

  @NonNull
  public final TextView tvVisitorDate;

  @NonNull
  public final TextView tvVisitorFileName;

  @NonNull
  public final TextView tvVisitorMessage;

  @NonNull
  public final TextView tvVisitorMessage2;

  @NonNull
  public final TextView tvVisitorSee;

  @NonNull
  public final TextView tvWarn;

  /**
   * vServiceMessage and vVisitorMessage are plain Views, so only View methods apply to them
   * without a cast.
   */
  @NonNull
  public final View vServiceMessage;

  @NonNull
  public final View vVisitorMessage;

  /**
   * The 42 views follow the three base arguments in the same order as the fields, sorted by name
   * with uppercase before lowercase. Many of them share the TextView, LinearLayout or ImageView
   * type, so a swapped argument compiles and binds the wrong view.
   */
  protected ItemChatMessageUpdate1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ImgVoiceAnim, LinearLayout LLService, FrameLayout LLVisitor,
      LinearLayout LLVisitorAudio, LinearLayout LLVisitorFile, RoundedImageView LLVisitorImg,
      LinearLayout LLVisitorMessage, FrameLayout LLVisitorVideo, TextView TvServiceDate,
      TextView TvVoiceLength, ImageView ivHeader, ImageView ivServiceFileLogo,
      ImageView ivServiceHeader, RoundedImageView ivServicePic, ImageView ivServicePicHeader,
      ImageView ivVisitorFileLogo, RoundedImageView ivVisitorVideo, LinearLayout llServiceFile,
      LinearLayout llServiceMessageBg, LinearLayout llVisitorMessage,
      RelativeLayout rlServiceMessage, RelativeLayout rlServicePic, TextView tvServiceFileName,
      TextView tvServiceFileState, TextView tvServiceFileWithdrawState, TextView tvServiceMessage,
      TextView tvServiceMessage2, TextView tvServicePicDate, TextView tvServicePicState,
      TextView tvServicePicWithdrawState, TextView tvServiceSee, TextView tvServiceState,
      TextView tvServiceWithdrawState, TextView tvVName, TextView tvVisitorDate,
      TextView tvVisitorFileName, TextView tvVisitorMessage, TextView tvVisitorMessage2,
      TextView tvVisitorSee, TextView tvWarn, View vServiceMessage, View vVisitorMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ImgVoiceAnim = ImgVoiceAnim;
    this.LLService = LLService;
    this.LLVisitor = LLVisitor;
    this.LLVisitorAudio = LLVisitorAudio;
    this.LLVisitorFile = LLVisitorFile;
    this.LLVisitorImg = LLVisitorImg;
    this.LLVisitorMessage = LLVisitorMessage;
    this.LLVisitorVideo = LLVisitorVideo;
    this.TvServiceDate = TvServiceDate;
    this.TvVoiceLength = TvVoiceLength;
    this.ivHeader = ivHeader;
    this.ivServiceFileLogo = ivServiceFileLogo;
    this.ivServiceHeader = ivServiceHeader;
    this.ivServicePic = ivServicePic;
    this.ivServicePicHeader = ivServicePicHeader;
    this.ivVisitorFileLogo = ivVisitorFileLogo;
    this.ivVisitorVideo = ivVisitorVideo;
    this.llServiceFile = llServiceFile;
    this.llServiceMessageBg = llServiceMessageBg;
    this.llVisitorMessage = llVisitorMessage;
    this.rlServiceMessage = rlServiceMessage;
    this.rlServicePic = rlServicePic;
    this.tvServiceFileName = tvServiceFileName;
    this.tvServiceFileState = tvServiceFileState;
    this.tvServiceFileWithdrawState = tvServiceFileWithdrawState;
    this.tvServiceMessage = tvServiceMessage;
    this.tvServiceMessage2 = tvServiceMessage2;
    this.tvServicePicDate = tvServicePicDate;
    this.tvServicePicState = tvServicePicState;
    this.tvServicePicWithdrawState = tvServicePicWithdrawState;
    this.tvServiceSee = tvServiceSee;
    this.tvServiceState = tvServiceState;
    this.tvServiceWithdrawState = tvServiceWithdrawState;
    this.tvVName = tvVName;
    this.tvVisitorDate = tvVisitorDate;
    this.tvVisitorFileName = tvVisitorFileName;
    this.tvVisitorMessage = tvVisitorMessage;
    this.tvVisitorMessage2 = tvVisitorMessage2;
    this.tvVisitorSee = tvVisitorSee;
    this.tvWarn = tvWarn;
    this.vServiceMessage = vServiceMessage;
    this.vVisitorMessage = vVisitorMessage;
  }

  @NonNull
  public static ItemChatMessageUpdate1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot true adds the new tree to root, while false only
    // takes layout parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemChatMessageUpdate1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChatMessageUpdate1Binding>inflateInternal(inflater, R.layout.item_chat_message_update1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatMessageUpdate1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload below, which inflates with no parent and leaves adding the view to
    // the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemChatMessageUpdate1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChatMessageUpdate1Binding>inflateInternal(inflater, R.layout.item_chat_message_update1, null, false, component);
  }

  public static ItemChatMessageUpdate1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemChatMessageUpdate1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_chat_message_update1.
    return (ItemChatMessageUpdate1Binding)bind(component, view, R.layout.item_chat_message_update1);
  }
}
