/*
 * Exposes the two ImageViews and the value TextView of the item_popup_chat_channel layout, plus
 * static ways to create them. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to deprecated variants, which pass the fixed
 * layout id to ViewDataBinding's inflateInternal or bind; the three final fields are set only
 * through the protected constructor.
 */
package me.brarodex.youtochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.brarodex.youtochat.R;

@SuppressWarnings("unchecked")
public abstract class ItemPopupChatChannelBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ImgRes;
    @NonNull
    public final ImageView ImgTag;
    @NonNull
    public final TextView TvValue;

    /**
     * ImgRes and ImgTag share a type, so a subclass must keep ImgRes before ImgTag or the two
     * fields end up on each other's views.
     */
    protected ItemPopupChatChannelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ImgRes, ImageView ImgTag, TextView TvValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ImgRes = ImgRes;
        this.ImgTag = ImgTag;
        this.TvValue = TvValue;
    }
    @NonNull
    public static ItemPopupChatChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPopupChatChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root gives the layout params and, if attachToRoot is true, the parent the view is added
        // to.
        return ViewDataBinding.<ItemPopupChatChannelBinding>inflateInternal(inflater, R.layout.item_popup_chat_channel, root, attachToRoot, component);
    }
    @NonNull
    public static ItemPopupChatChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPopupChatChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent leaves the view detached and without parent layout params.
        return ViewDataBinding.<ItemPopupChatChannelBinding>inflateInternal(inflater, R.layout.item_popup_chat_channel, null, false, component);
    }
    @NonNull
    public static ItemPopupChatChannelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPopupChatChannelBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind looks up the binding for item_popup_chat_channel and maps view onto it.
        return (ItemPopupChatChannelBinding)bind(component, view, R.layout.item_popup_chat_channel);
    }
}
