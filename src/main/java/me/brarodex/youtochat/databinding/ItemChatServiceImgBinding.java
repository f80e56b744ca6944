/*
 * Declares final references to six views of the item_chat_service_img layout, one of them a
 * RoundedImageView, together with static ways to get a binding for that layout. inflate creates
 * the view tree and its binding in one step through inflateInternal, while bind wraps a view tree
 * inflated elsewhere. Overloads without a component delegate to the deprecated ones with the
 * default component, which is null when none has been set.
 */
package me.brarodex.youtochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.brarodex.youtochat.R;

@SuppressWarnings("unchecked")
public abstract class ItemChatServiceImgBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ImgError;
    @NonNull
    public final TextView TvServiceDate;
    @NonNull
    public final TextView TvServiceName;
    /**
     * Typed as RoundedImageView, so the subclass cast fails at construction if the layout declares
     * another class for ivServicePic.
     */
    @NonNull
    public final me.brarodex.youtochat.view.RoundedImageView ivServicePic;
    @NonNull
    public final TextView tvServicePicState;
    @NonNull
    public final TextView tvServicePicWithdrawState;

    /**
     * The parameters match the fields one to one; the subclass passes 0 for _localFieldCount.
     */
    protected ItemChatServiceImgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ImgError, TextView TvServiceDate, TextView TvServiceName
        , me.brarodex.youtochat.view.RoundedImageView ivServicePic, TextView tvServicePicState, TextView tvServicePicWithdrawState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ImgError = ImgError;
        this.TvServiceDate = TvServiceDate;
        this.TvServiceName = TvServiceName;
        this.ivServicePic = ivServicePic;
        this.tvServicePicState = tvServicePicState;
        this.tvServicePicWithdrawState = tvServicePicWithdrawState;
    }
    @NonNull
    public static ItemChatServiceImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout params, and attachToRoot decides whether the view is also added to
        // it; the binding is returned either way.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatServiceImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemChatServiceImgBinding>inflateInternal(inflater, R.layout.item_chat_service_img, root, attachToRoot, component);
    }
    @NonNull
    public static ItemChatServiceImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatServiceImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemChatServiceImgBinding>inflateInternal(inflater, R.layout.item_chat_service_img, null, false, component);
    }
    @NonNull
    public static ItemChatServiceImgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatServiceImgBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view's layout being item_chat_service_img; a binding of any other
        // type would throw ClassCastException here.
        return (ItemChatServiceImgBinding)bind(component, view, R.layout.item_chat_service_img);
    }
}
