/*
 * Declares the view references for the item_chat_message_update layout and the static ways to
 * obtain a binding for it. Each public final field holds one view, set once by the protected
 * constructor, which a concrete subclass calls with views in parameter order. The inflate
 * overloads build the view tree and its binding through ViewDataBinding.inflateInternal. The bind
 * overloads attach a binding to a view that already exists. Both resolve the layout by
 * R.layout.item_chat_message_update, and the short forms pass DataBindingUtil's default component.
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

/**
 * Abstract: callers obtain instances only through inflate or bind and reach views through the
 * fields, with no variables to set.
 */
public abstract class ItemChatMessageUpdateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ImgVoiceAnim;

  @NonNull
  public final FrameLayout LLVideo;

  @NonNull
  public final TextView TvVoiceLength;

  /**
   * flBg is typed as a plain View, so only View methods such as visibility or background apply
   * without a cast.
   */
  @NonNull
  public final View flBg;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final FrameLayout flVisitorFileHeader;

  @NonNull
  public final FrameLayout flVisitorPicHeader;

  @NonNull
  public final FrameLayout flVisitorVideoHeader;

  @NonNull
  public final FrameLayout flVisitorVoiceHeader;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivHeader2;

  @NonNull
  public final ImageView ivServiceFileHeader;

  @NonNull
  public final ImageView ivServiceFileHeader2;

  @NonNull
  public final ImageView ivServiceFileLogo;

  @NonNull
  public final ImageView ivServiceHeader;

  /**
   * ivServicePic, ivVisitorPic and ivVisitorVideo are RoundedImageView rather than ImageView; code
   * loading images into them receives that type.
   */
  @NonNull
  public final RoundedImageView ivServicePic;

  @NonNull
  public final ImageView ivServicePicHeader;

  @NonNull
  public final ImageView ivVisitorFileHeader;

  @NonNull
  public final ImageView ivVisitorFileHeader2;

  @NonNull
  public final ImageView ivVisitorFileLogo;

  @NonNull
  public final RoundedImageView ivVisitorPic;

  @NonNull
  public final ImageView ivVisitorPicHeader;

  @NonNull
  public final RoundedImageView ivVisitorVideo;

  @NonNull
  public final ImageView ivVisitorVideoHeader;

  @NonNull
  public final ImageView ivVisitorVoiceHeader;

  @NonNull
  public final LinearLayout llServiceFile;

  @NonNull
  public final LinearLayout llServiceMessage;

  @NonNull
  public final LinearLayout llServiceMessageBg;

  @NonNull
  public final LinearLayout llVisitorFile;

  @NonNull
  public final LinearLayout llVisitorMessage;

  @NonNull
  public final RelativeLayout rlServiceFile;

  @NonNull
  public final RelativeLayout rlServiceMessage;

  @NonNull
  public final RelativeLayout rlServicePic;

  @NonNull
  public final RelativeLayout rlVisitorFile;

  @NonNull
  public final RelativeLayout rlVisitorMessage;

  @NonNull
  public final RelativeLayout rlVisitorPic;

  @NonNull
  public final RelativeLayout rlVisitorVideo;

  @NonNull
  public final RelativeLayout rlVisitorVoice;

  @NonNull
  public final TextView tvServiceDate;

  @NonNull
  public final TextView tvServiceFileDate;

  @NonNull
  public final TextView tvServiceFileName;

  @NonNull
  public final TextView tvServiceFileState;

  @NonNull
  public final TextView tvServiceFileWithdrawState;

  @NonNull
  public final TextView tvServiceMessage;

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

  @NonNull
  public final TextView tvVFileName;

  @NonNull
  public final TextView tvVName;

  @NonNull
  public final TextView tvVisitorDate;

  @NonNull
  public final TextView tvVisitorFileDate;

  @NonNull
  public final TextView tvVisitorFileName;

  @NonNull
  public final TextView tvVisitorMessage;

  @NonNull
  public final TextView tvVisitorMessage2;

  @NonNull
  public final TextView tvVisitorPicDate;

  @NonNull
  public final TextView tvVisitorPicName;

  @NonNull
  public final TextView tvVisitorSee;

  @NonNull
  public final TextView tvVisitorVideoDate;

  @NonNull
  public final TextView tvVisitorVideoName;

  @NonNull
  public final TextView tvVisitorVoiceDate;

  @NonNull
  public final TextView tvVisitorVoiceName;

  @NonNull
  public final TextView tvWarn;

  /**
   * vServiceMessage and vVisitorMessage are plain Views, like flBg.
   */
  @NonNull
  public final View vServiceMessage;

  @NonNull
  public final View vVisitorMessage;

  /**
   * Parameters follow the field order. Dozens share the TextView or ImageView type, so passing two
   * in swapped positions still compiles yet points fields at the wrong views. _localFieldCount
   * tells ViewDataBinding how many observable fields to track.
   */
  protected ItemChatMessageUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ImgVoiceAnim, FrameLayout LLVideo, TextView TvVoiceLength, View flBg,
      FrameLayout flHeader, FrameLayout flVisitorFileHeader, FrameLayout flVisitorPicHeader,
      FrameLayout flVisitorVideoHeader, FrameLayout flVisitorVoiceHeader, ImageView ivHeader,
      ImageView ivHeader2, ImageView ivServiceFileHeader, ImageView ivServiceFileHeader2,
      ImageView ivServiceFileLogo, ImageView ivServiceHeader, RoundedImageView ivServicePic,
      ImageView ivServicePicHeader, ImageView ivVisitorFileHeader, ImageView ivVisitorFileHeader2,
      ImageView ivVisitorFileLogo, RoundedImageView ivVisitorPic, ImageView ivVisitorPicHeader,
      RoundedImageView ivVisitorVideo, ImageView ivVisitorVideoHeader,
      ImageView ivVisitorVoiceHeader, LinearLayout llServiceFile, LinearLayout llServiceMessage,
      LinearLayout llServiceMessageBg, LinearLayout llVisitorFile, LinearLayout llVisitorMessage,
      RelativeLayout rlServiceFile, RelativeLayout rlServiceMessage, RelativeLayout rlServicePic,
      RelativeLayout rlVisitorFile, RelativeLayout rlVisitorMessage, RelativeLayout rlVisitorPic,
      RelativeLayout rlVisitorVideo, RelativeLayout rlVisitorVoice, TextView tvServiceDate,
      TextView tvServiceFileDate, TextView tvServiceFileName, TextView tvServiceFileState,
      TextView tvServiceFileWithdrawState, TextView tvServiceMessage, TextView tvServiceMessage2,
      TextView tvServicePicDate, TextView tvServicePicState, TextView tvServicePicWithdrawState,
      TextView tvServiceSee, TextView tvServiceState, TextView tvServiceWithdrawState,
      TextView tvVFileName, TextView tvVName, TextView tvVisitorDate, TextView tvVisitorFileDate,
      TextView tvVisitorFileName, TextView tvVisitorMessage, TextView tvVisitorMessage2,
      TextView tvVisitorPicDate, TextView tvVisitorPicName, TextView tvVisitorSee,
      TextView tvVisitorVideoDate, TextView tvVisitorVideoName, TextView tvVisitorVoiceDate,
      TextView tvVisitorVoiceName, TextView tvWarn, View vServiceMessage, View vVisitorMessage) {
    // The superclass records the component and the root view before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment keeps a reference only; the views stay part of the inflated hierarchy.
    this.ImgVoiceAnim = ImgVoiceAnim;
    this.LLVideo = LLVideo;
    this.TvVoiceLength = TvVoiceLength;
    this.flBg = flBg;
    this.flHeader = flHeader;
    this.flVisitorFileHeader = flVisitorFileHeader;
    this.flVisitorPicHeader = flVisitorPicHeader;
    this.flVisitorVideoHeader = flVisitorVideoHeader;
    this.flVisitorVoiceHeader = flVisitorVoiceHeader;
    this.ivHeader = ivHeader;
    this.ivHeader2 = ivHeader2;
    this.ivServiceFileHeader = ivServiceFileHeader;
    this.ivServiceFileHeader2 = ivServiceFileHeader2;
    this.ivServiceFileLogo = ivServiceFileLogo;
    this.ivServiceHeader = ivServiceHeader;
    this.ivServicePic = ivServicePic;
    this.ivServicePicHeader = ivServicePicHeader;
    this.ivVisitorFileHeader = ivVisitorFileHeader;
    this.ivVisitorFileHeader2 = ivVisitorFileHeader2;
    this.ivVisitorFileLogo = ivVisitorFileLogo;
    this.ivVisitorPic = ivVisitorPic;
    this.ivVisitorPicHeader = ivVisitorPicHeader;
    this.ivVisitorVideo = ivVisitorVideo;
    this.ivVisitorVideoHeader = ivVisitorVideoHeader;
    this.ivVisitorVoiceHeader = ivVisitorVoiceHeader;
    this.llServiceFile = llServiceFile;
    this.llServiceMessage = llServiceMessage;
    this.llServiceMessageBg = llServiceMessageBg;
    this.llVisitorFile = llVisitorFile;
    this.llVisitorMessage = llVisitorMessage;
    this.rlServiceFile = rlServiceFile;
    this.rlServiceMessage = rlServiceMessage;
    this.rlServicePic = rlServicePic;
    this.rlVisitorFile = rlVisitorFile;
    this.rlVisitorMessage = rlVisitorMessage;
    this.rlVisitorPic = rlVisitorPic;
    this.rlVisitorVideo = rlVisitorVideo;
    this.rlVisitorVoice = rlVisitorVoice;
    this.tvServiceDate = tvServiceDate;
    this.tvServiceFileDate = tvServiceFileDate;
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
    this.tvVFileName = tvVFileName;
    this.tvVName = tvVName;
    this.tvVisitorDate = tvVisitorDate;
    this.tvVisitorFileDate = tvVisitorFileDate;
    this.tvVisitorFileName = tvVisitorFileName;
    this.tvVisitorMessage = tvVisitorMessage;
    this.tvVisitorMessage2 = tvVisitorMessage2;
    this.tvVisitorPicDate = tvVisitorPicDate;
    this.tvVisitorPicName = tvVisitorPicName;
    this.tvVisitorSee = tvVisitorSee;
    this.tvVisitorVideoDate = tvVisitorVideoDate;
    this.tvVisitorVideoName = tvVisitorVideoName;
    this.tvVisitorVoiceDate = tvVisitorVoiceDate;
    this.tvVisitorVoiceName = tvVisitorVoiceName;
    this.tvWarn = tvWarn;
    this.vServiceMessage = vServiceMessage;
    this.vVisitorMessage = vVisitorMessage;
  }

  /**
   * Uses the default component from DataBindingUtil. With attachToRoot true, the new view is added
   * to root. With false, a non-null root only supplies layout parameters and the view is left
   * detached.
   */
  @NonNull
  public static ItemChatMessageUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload for a caller-supplied component. inflateInternal inflates the layout and
   * returns its binding, typed by the explicit type argument.
   */
  @Deprecated
  @NonNull
  public static ItemChatMessageUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChatMessageUpdateBinding>inflateInternal(inflater, R.layout.item_chat_message_update, root, attachToRoot, component);
  }

  /**
   * For inflation with no parent: the result is detached and gets no parent layout parameters.
   */
  @NonNull
  public static ItemChatMessageUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatMessageUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with attachToRoot false, the same as the parent-less overload above.
    return ViewDataBinding.<ItemChatMessageUpdateBinding>inflateInternal(inflater, R.layout.item_chat_message_update, null, false, component);
  }

  /**
   * For a view already inflated from item_chat_message_update, such as a reused item view; uses
   * the default component.
   */
  @NonNull
  public static ItemChatMessageUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatMessageUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind finds the binding for the view by layout id; the cast assumes that
    // lookup returns this type.
    return (ItemChatMessageUpdateBinding)bind(component, view, R.layout.item_chat_message_update);
  }
}
